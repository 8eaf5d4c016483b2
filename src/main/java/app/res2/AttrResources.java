/*
 * Groups 43 int values as public static fields on an abstract class, so callers read them by class
 * name and never create an instance. The fields are not final, so they are not compile-time
 * constants: each read fetches the current value at run time, any code can reassign a field, and
 * none can be used as a switch case label.
 */
package app.res2;

public abstract class AttrResources

{

	/**
	 * All 43 values are distinct, so an equality test against them matches at most one field. They
	 * run from value20 (2130903085) to value18 (2130903864), a span of 779, and the field order
	 * does not follow numeric order.
	 */
	public static int value1 = 2130903091;
	public static int value2 = 2130903214;
	public static int value3 = 2130903110;
	public static int value4 = 2130903129;
	public static int value5 = 2130903223;
	public static int value6 = 2130903727;
	public static int value7 = 2130903838;
	public static int value8 = 2130903364;
	public static int value9 = 2130903769;
	public static int value10 = 2130903723;
	public static int value11 = 2130903217;
	public static int value12 = 2130903726;
	public static int value13 = 2130903130;
	public static int value14 = 2130903350;
	public static int value15 = 2130903322;
	public static int value16 = 2130903563;
	public static int value17 = 2130903193;
	public static int value18 = 2130903864;
	public static int value19 = 2130903725;
	public static int value20 = 2130903085;
	public static int value21 = 2130903132;
	public static int value22 = 2130903841;
	public static int value23 = 2130903573;
	public static int value24 = 2130903611;
	public static int value25 = 2130903178;
	public static int value26 = 2130903323;
	public static int value27 = 2130903808;
	public static int value28 = 2130903167;
	public static int value29 = 2130903222;
	public static int value30 = 2130903564;
	public static int value31 = 2130903575;
	public static int value32 = 2130903229;
	public static int value33 = 2130903576;
	public static int value34 = 2130903705;
	public static int value35 = 2130903213;
	public static int value36 = 2130903724;
	public static int value37 = 2130903664;
	public static int value38 = 2130903437;
	public static int value39 = 2130903805;
	public static int value40 = 2130903226;
	public static int value41 = 2130903320;
	public static int value42 = 2130903745;
	public static int value43 = 2130903790;
}
