/*
 * Holds one public static int field whose value equals the number in its name.
 */
package app.resource;

public abstract class ResourceIdsSingle {
    public static int res_2130837519 = 2130837519;
}
