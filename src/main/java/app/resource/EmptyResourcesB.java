/*
 * Declares an empty abstract class; it holds no values or behavior.
 */
package app.resource;

public abstract class EmptyResourcesB {
}
