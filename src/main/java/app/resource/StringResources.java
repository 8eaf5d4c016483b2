/*
 * Holds shared string fields. Only wxAppId is a final constant, so the compiler inlines it into
 * callers.
 */
package app.resource;

public abstract class StringResources {
    public static String first = "";
    public static String second = "";
    public static final String wxAppId = "wx0000000000000000";
    public static String replacement = "";
    public static String imageReplacement = "";
}
