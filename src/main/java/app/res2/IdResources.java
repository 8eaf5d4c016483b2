/*
 * Holds 32 int values as public static fields on an abstract class, read by class name without an
 * instance. The fields are not final, so each read sees the latest assignment, and they cannot be
 * switch case labels.
 */
package app.res2;

public abstract class IdResources

{

	/**
	 * All 32 values are distinct, from value14 (2131755233) to value28 (2131755706), so a match
	 * against them identifies exactly one field.
	 */
	public static int value1 = 2131755321;
	public static int value2 = 2131755604;
	public static int value3 = 2131755370;
	public static int value4 = 2131755380;
	public static int value5 = 2131755608;
	public static int value6 = 2131755649;
	public static int value7 = 2131755702;
	public static int value8 = 2131755605;
	public static int value9 = 2131755381;
	public static int value10 = 2131755643;
	public static int value11 = 2131755623;
	public static int value12 = 2131755650;
	public static int value13 = 2131755602;
	public static int value14 = 2131755233;
	public static int value15 = 2131755535;
	public static int value16 = 2131755652;
	public static int value17 = 2131755658;
	public static int value18 = 2131755601;
	public static int value19 = 2131755631;
	public static int value20 = 2131755600;
	public static int value21 = 2131755606;
	public static int value22 = 2131755651;
	public static int value23 = 2131755654;
	public static int value24 = 2131755610;
	public static int value25 = 2131755657;
	public static int value26 = 2131755682;
	public static int value27 = 2131755603;
	public static int value28 = 2131755706;
	public static int value29 = 2131755681;
	public static int value30 = 2131755645;
	public static int value31 = 2131755609;
	public static int value32 = 2131755622;
}
