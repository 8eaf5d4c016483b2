/*
 * Holds two resource IDs as non-final static ints that any code can read or reassign.
 */
package app.resources;

public abstract class MiscResIds {
    public static int firstResId = 2131231289;
    public static int secondResId = 2131230938;
}
