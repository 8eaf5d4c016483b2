/*
 * Groups attribute IDs into int arrays, each in ascending order, beside single int values; all are
 * static and non-final, so the arrays, their entries and the ints can change at run time.
 */
package app.resources;

public abstract class StyleableAttrs {
    public static int[] colorAttrSet = {
            16843173, 16843551, 2130903080
    };
    public static int defaultFlagZero = 0;
    public static int defaultModeOne = 1;
    public static int[] gravityAttrSet = {
            16842755, 16842961
    };
    /**
     * 16842961 is at index 2 here but at index 1 in gravityAttrSet, so an index only holds within
     * its own array.
     */
    public static int[] marginAttrSet = {
            16842755, 16842960, 16842961
    };
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int[] paddingAttrSet = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903384,
            2130903392, 2130903393, 2130903394, 2130903861
    };
    public static int[] sizeAttrSet = {
            2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391
    };
    public static int[] textAttrSet = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };
    /**
     * With no initializer it holds 0, the same value as defaultFlagZero.
     */
    public static int unsetValue;
    public static int[] visibilityAttrSet = {
            16843173, 16844052
    };
}
