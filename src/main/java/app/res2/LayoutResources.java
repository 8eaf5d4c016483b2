/*
 * Holds 34 int values as public static fields on an abstract class with no methods. Because the
 * fields are non-final, each reader fetches the current value at run time, and any code may
 * overwrite one.
 */
package app.res2;

public abstract class LayoutResources

{

	/**
	 * The values are pairwise distinct and range from value16 (2131230829) to value9 (2131231287),
	 * a span of 458; the declaration order does not follow numeric order.
	 */
	public static int value1 = 2131230850;
	public static int value2 = 2131231051;
	public static int value3 = 2131230869;
	public static int value4 = 2131230870;
	public static int value5 = 2131231055;
	public static int value6 = 2131231067;
	public static int value7 = 2131231214;
	public static int value8 = 2131231053;
	public static int value9 = 2131231287;
	public static int value10 = 2131230956;
	public static int value11 = 2131231063;
	public static int value12 = 2131231061;
	public static int value13 = 2131231073;
	public static int value14 = 2131231049;
	public static int value15 = 2131231216;
	public static int value16 = 2131230829;
	public static int value17 = 2131230991;
	public static int value18 = 2131231165;
	public static int value19 = 2131231211;
	public static int value20 = 2131231048;
	public static int value21 = 2131231062;
	public static int value22 = 2131231046;
	public static int value23 = 2131231054;
	public static int value24 = 2131231131;
	public static int value25 = 2131231166;
	public static int value26 = 2131231057;
	public static int value27 = 2131231167;
	public static int value28 = 2131231213;
	public static int value29 = 2131231050;
	public static int value30 = 2131231215;
	public static int value31 = 2131231212;
	public static int value32 = 2131231069;
	public static int value33 = 2131231056;
	public static int value34 = 2131231060;
}
