/*
 * Holds six public static int fields, each initialized to the number in its name and declared in
 * unsorted order.
 */
package app.resource;

public abstract class ResourceIdsGeneral {
    public static int res_2131034164 = 2131034164;
    public static int res_2131034167 = 2131034167;
    public static int res_2131034168 = 2131034168;
    public static int res_2131034169 = 2131034169;
    public static int res_2131034161 = 2131034161;
    public static int res_2131034222 = 2131034222;
}
