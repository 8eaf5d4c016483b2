/*
 * Holds seven distinct int values as mutable public static fields, read by class name.
 */
package app.res2;

public abstract class DrawableResources

{

	public static int value1 = 2130837506;
	public static int value2 = 2130837511;
	public static int value3 = 2130837512;
	public static int value4 = 2130837513;
	public static int value5 = 2130837505;
	public static int value6 = 2130837517;
	public static int value7 = 2130837518;
}
