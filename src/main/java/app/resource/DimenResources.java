/*
 * Holds fifteen public static int fields, each initialized to the number in its name. Because they
 * are not final, the compiler does not inline them, so every caller reads the field's current
 * value at run time.
 */
package app.resource;

public abstract class DimenResources {
    public static int res_2131165284 = 2131165284;
    public static int res_2131165366 = 2131165366;
    public static int res_2131165285 = 2131165285;
    public static int res_2131165286 = 2131165286;
    public static int res_2131165378 = 2131165378;
    public static int res_2131165370 = 2131165370;
    public static int res_2131165297 = 2131165297;
    public static int res_2131165329 = 2131165329;
    public static int res_2131165283 = 2131165283;
    public static int res_2131165322 = 2131165322;
    public static int res_2131165328 = 2131165328;
    public static int res_2131165323 = 2131165323;
    public static int res_2131165377 = 2131165377;
    public static int res_2131165364 = 2131165364;
    public static int res_2131165379 = 2131165379;
}
