/*
 * Holds a mutable public static default drawable resource id.
 */
package resids;

public abstract class DrawableIds {
    public static int DRAWABLE_ID_DEFAULT = 2131165275;
}
