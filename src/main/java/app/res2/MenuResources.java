/*
 * Holds 19 int values as mutable public static fields, read by class name without an instance.
 */
package app.res2;

public abstract class MenuResources

{

	/**
	 * All 19 values are distinct, from value10 (2131427385) to value13 (2131427432), and none is a
	 * compile-time constant usable in a switch.
	 */
	public static int value1 = 2131427389;
	public static int value2 = 2131427399;
	public static int value3 = 2131427390;
	public static int value4 = 2131427392;
	public static int value5 = 2131427421;
	public static int value6 = 2131427418;
	public static int value7 = 2131427393;
	public static int value8 = 2131427431;
	public static int value9 = 2131427397;
	public static int value10 = 2131427385;
	public static int value11 = 2131427394;
	public static int value12 = 2131427396;
	public static int value13 = 2131427432;
	public static int value14 = 2131427395;
	public static int value15 = 2131427419;
	public static int value16 = 2131427426;
	public static int value17 = 2131427398;
	public static int value18 = 2131427423;
	public static int value19 = 2131427427;
}
