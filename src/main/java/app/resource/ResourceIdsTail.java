/*
 * Holds two public static int fields, each holding the number written in its name.
 */
package app.resource;

public abstract class ResourceIdsTail {
    public static int res_2131623938 = 2131623938;
    public static int res_2131623936 = 2131623936;
}
