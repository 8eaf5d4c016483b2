/*
 * Groups public, non-final static mode values, flag values and arrays of attribute ids. Any code
 * can reassign these values at runtime.
 */
package resids;

public abstract class ResourceIds {
    /**
     * MODE_DEFAULT, MODE_NONE and MODE_RESET have no initialiser, so Java sets each of them to 0.
     */
    public static int MODE_DEFAULT;
    public static int MODE_AUTO = 1;
    public static int MODE_FIXED = 2;
    /**
     * MODE_FIXED and MODE_SHIFTING share the value 2, so comparing modes by value cannot tell them
     * apart. The same holds for FLAG_ENABLED and FLAG_VISIBLE, which are both 1.
     */
    public static int MODE_SHIFTING = 2;
    public static int MODE_NONE;
    public static int MODE_UNLABELED = 3;
    public static int MODE_RESET;
    public static int MODE_GROUPED = 4;
    public static int MODE_CUSTOM = 5;
    public static int FLAG_ENABLED = 0b01;
    public static int FLAG_VISIBLE = 0b01;
    /**
     * FLAG_CHECKABLE is 0b0011, which is 3, so it includes bit 0, the bit FLAG_ENABLED and
     * FLAG_VISIBLE use.
     */
    public static int FLAG_CHECKABLE = 0b0011;
    /**
     * STATE_ATTRS_DRAWABLE and STATE_ATTRS_FRAME hold the same ids in the same order but are
     * separate array objects.
     */
    public static int[] STATE_ATTRS_DRAWABLE = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] STATE_ATTRS_CHECKABLE = new int[]{16842960, 16843161};
    public static int[] STATE_ATTRS_CHECKED = new int[]{16843161};
    public static int[] STATE_ATTRS_PRESSED = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] STATE_ATTRS_ENABLED = new int[]{16843173, 16843551, 2130903080};
    public static int[] STATE_ATTRS_FRAME = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};


    /**
     * Each styleable array is an ordered list of attribute ids, so code that reads them by
     * position depends on this order.
     */
    public static int[] STYLEABLE_ATTRS_THEME = new int[]{2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391};
    public static int[] STYLEABLE_ATTRS_TABLE = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903384, 2130903392, 2130903393, 2130903394, 2130903861};
    public static int[] STYLEABLE_ATTRS_TEXT = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] STYLEABLE_ATTRS_ITEM = new int[]{16843173, 16844052};

}
