/*
 * Looks up theme attributes through the context's theme. resolveColor turns a missing attribute
 * into an exception that names the attribute and the caller's label.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ThemeResolver {

    // null when the theme does not set the attribute
    public static TypedValue resolveAttribute(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        // Passing true follows resource references, so the value returned is the final one, not a
        // reference.
        return context.getTheme().resolveAttribute(attrRes, value, true) ? value : null;
    }

    public static int resolveColor(Context context, int attrRes, String label) {
        TypedValue value = resolveAttribute(context, attrRes);
        if (value == null) {
            throw new IllegalArgumentException(label + " requires a value for the " + context.getResources().getResourceName(attrRes) + " attribute to be set in your app theme.");
        }
        // This is the raw data word, which holds the colour only when the attribute resolves to a
        // colour value.
        return value.data;
    }

    public static int resolveViewColor(View view, int attrRes) {
        // getCanonicalName gives null for anonymous or local view classes, so the message would
        // then say "null".
        return resolveColor(view.getContext(), attrRes, view.getClass().getCanonicalName());
    }
}
