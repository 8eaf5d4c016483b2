/*
 * Holds eight public static int fields, each initialized to the number in its name. Being
 * non-final, none of them is a compile-time constant.
 */
package app.resource;

public abstract class ResourceIdsMain {
    public static int res_2131689504 = 2131689504;
    public static int res_2131689505 = 2131689505;
    public static int res_2131689512 = 2131689512;
    public static int res_2131689517 = 2131689517;
    public static int res_2131689502 = 2131689502;
    public static int res_2131689518 = 2131689518;
    public static int res_2131689520 = 2131689520;
    public static int res_2131689519 = 2131689519;
}
