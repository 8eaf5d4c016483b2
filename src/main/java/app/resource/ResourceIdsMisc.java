/*
 * Holds three non-final static int fields, each equal to its name's number.
 */
package app.resource;

public abstract class ResourceIdsMisc {
    public static int res_2131755237 = 2131755237;
    public static int res_2131755238 = 2131755238;
    public static int res_2131755236 = 2131755236;
}
