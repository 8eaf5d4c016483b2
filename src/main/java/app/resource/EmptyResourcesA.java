/*
 * Declares an abstract class with no members, holding no state at all.
 */
package app.resource;

public abstract class EmptyResourcesA {
}
