/*
 * Holds four public static int fields, each starting at the number its name carries.
 */
package app.resource;

public abstract class ResourceIdsAttr {
    public static int res_2130772007 = 2130772007;
    public static int res_2130772008 = 2130772008;
    public static int res_2130772009 = 2130772009;
    public static int res_2130772006 = 2130772006;
}
