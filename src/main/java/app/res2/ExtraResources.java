/*
 * Holds eight distinct int values as non-final public static fields, which any code can read by
 * class name or reassign.
 */
package app.res2;

public abstract class ExtraResources

{

	public static int value1 = 2131165311;
	public static int value2 = 2131165330;
	public static int value3 = 2131165332;
	public static int value4 = 2131165338;
	public static int value5 = 2131165307;
	public static int value6 = 2131165339;
	public static int value7 = 2131165346;
	public static int value8 = 2131165341;
}
