/*
 * Helpers that measure string width in pixels with a Paint and test CharSequences for blankness.
 * measureTextViewWidth builds on measureTextWidth using the view's size and horizontal scale.
 */
package com.nordetor.app.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

public abstract class TextMeasureUtils {
    public static float measureTextWidth(String text, float textSize) {
        // A new Paint uses the default typeface, so the width ignores any custom font set on a
        // view.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null)
            return true;

        int maxIndex = str.length();
        if (maxIndex == 0)
            return true;
        else if (str.equals("null"))
            return true;
        else {
            for (int i = 0; i < maxIndex; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    public static float measureTextViewWidth(String text, TextView textView) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            // Width is scaled by the view's text scale X; for example, 100 px at scale 1.5 gives
            // 150.
            return measureTextWidth(text, textView.getTextSize()) * textView.getTextScaleX();
        }
        // A null view or a null or empty text gives 0.
        return 0;
    }
}
