/*
 * Maps colour names to resource ID numbers; the fields are static but not final, so each read gets
 * the value stored at that moment.
 */
package app.res;

// 资源 ID
public abstract class ColorResources {
    public static int colorAccent = 2131034118;
    public static int colorPrimary = 2131034131;
    public static int colorPrimaryDark = 2131034132;
    public static int pink_dark = 2131034133;
    public static int gray = 2131034117;
    public static int pink_light = 2131034134;
    public static int text_color = 2131034136;
    public static int pink_search = 2131034135;
}
