/*
 * Holds 21 int values as non-final public static fields on an abstract class, so every read
 * fetches the current value at run time.
 */
package app.res2;

public abstract class RawResources

{

	/**
	 * The 21 values are pairwise distinct and span value12 (2131689507) to value6 (2131689564), a
	 * range of 57, with fields listed out of numeric order.
	 */
	public static int value1 = 2131689508;
	public static int value2 = 2131689530;
	public static int value3 = 2131689509;
	public static int value4 = 2131689511;
	public static int value5 = 2131689535;
	public static int value6 = 2131689564;
	public static int value7 = 2131689531;
	public static int value8 = 2131689513;
	public static int value9 = 2131689563;
	public static int value10 = 2131689561;
	public static int value11 = 2131689528;
	public static int value12 = 2131689507;
	public static int value13 = 2131689514;
	public static int value14 = 2131689527;
	public static int value15 = 2131689562;
	public static int value16 = 2131689526;
	public static int value17 = 2131689532;
	public static int value18 = 2131689546;
	public static int value19 = 2131689529;
	public static int value20 = 2131689541;
	public static int value21 = 2131689560;
}
