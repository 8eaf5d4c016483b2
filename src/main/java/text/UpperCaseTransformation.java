/*
 * Shows text in upper case, using the locale taken from the context's configuration when the
 * instance is built.
 */
package text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * 文字转大写显示
 *
 */
public class UpperCaseTransformation implements TransformationMethod {


    public Locale locale;

    public UpperCaseTransformation(Context context) {
        // The locale is read only here, so a later configuration change is not picked up unless
        // the field is reassigned.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source gives null; otherwise toString drops any spans before upper-casing.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    /**
     * Output depends only on the text and locale, so focus changes are ignored.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

}
