/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package app.records;

public abstract class StubBaseOne {
}
