/*
 * Holds 55 int values as public static fields on an abstract class that has no methods, so callers
 * read them by class name without an instance. Because the fields are not final, the compiler does
 * not copy their values into calling code. A reassignment at run time is therefore seen by every
 * later reader, and none of these fields can serve as a switch case label.
 */
package app.res2;

public abstract class DimenResources
{

	/**
	 * All 55 values are distinct and lie between value27 (2131099739) and value20 (2131099963), a
	 * span of 224. The initializers run once, in declaration order, when the class is first
	 * initialized.
	 */
	public static int value1 = 2131099740;
	public static int value2 = 2131099758;
	public static int value3 = 2131099741;
	public static int value4 = 2131099744;
	public static int value5 = 2131099958;
	public static int value6 = 2131099777;
	public static int value7 = 2131099871;
	public static int value8 = 2131099897;
	public static int value9 = 2131099813;
	public static int value10 = 2131099886;
	public static int value11 = 2131099856;
	public static int value12 = 2131099763;
	public static int value13 = 2131099937;
	public static int value14 = 2131099870;
	public static int value15 = 2131099745;
	public static int value16 = 2131099812;
	public static int value17 = 2131099784;
	public static int value18 = 2131099949;
	public static int value19 = 2131099952;
	public static int value20 = 2131099963;
	public static int value21 = 2131099816;
	public static int value22 = 2131099955;
	public static int value23 = 2131099939;
	public static int value24 = 2131099753;
	public static int value25 = 2131099928;
	public static int value26 = 2131099869;
	public static int value27 = 2131099739;
	public static int value28 = 2131099945;
	public static int value29 = 2131099746;
	public static int value30 = 2131099916;
	public static int value31 = 2131099818;
	public static int value32 = 2131099850;
	public static int value33 = 2131099957;
	public static int value34 = 2131099748;
	public static int value35 = 2131099811;
	public static int value36 = 2131099895;
	public static int value37 = 2131099747;
	public static int value38 = 2131099768;
	public static int value39 = 2131099817;
	public static int value40 = 2131099847;
	public static int value41 = 2131099781;
	public static int value42 = 2131099848;
	public static int value43 = 2131099855;
	public static int value44 = 2131099757;
	public static int value45 = 2131099868;
	public static int value46 = 2131099946;
	public static int value47 = 2131099854;
	public static int value48 = 2131099956;
	public static int value49 = 2131099814;
	public static int value50 = 2131099894;
	public static int value51 = 2131099947;
	public static int value52 = 2131099778;
	public static int value53 = 2131099783;
	public static int value54 = 2131099872;
	public static int value55 = 2131099887;
}
