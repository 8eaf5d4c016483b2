/*
 * Holds 14 distinct int values as non-final public static fields, so each read happens at run time
 * and an assignment anywhere changes what later readers see.
 */
package app.res2;

public abstract class ColorResources
{

	public static int value1 = 2131034202;
	public static int value2 = 2131034280;
	public static int value3 = 2131034203;
	public static int value4 = 2131034204;
	public static int value5 = 2131034302;
	public static int value6 = 2131034298;
	public static int value7 = 2131034205;
	public static int value8 = 2131034249;
	public static int value9 = 2131034198;
	public static int value10 = 2131034246;
	public static int value11 = 2131034248;
	public static int value12 = 2131034247;
	public static int value13 = 2131034299;
	public static int value14 = 2131034250;
}
