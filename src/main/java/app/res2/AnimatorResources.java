/*
 * Holds two int values as mutable public static fields, read by class name.
 */
package app.res2;

public abstract class AnimatorResources

{

	public static int value1 = 2131296270;
	public static int value2 = 2131296258;
}
