/*
 * Holds one int value as a mutable public static field, read by class name.
 */
package app.res2;

public abstract class ArrayResources

{

	public static int value1 = 2131558400;
}
