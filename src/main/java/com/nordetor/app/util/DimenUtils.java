/*
 * Scales dp by the display density and rounds, so 1.5 dp at density 2 gives 3 px.
 */
package com.nordetor.app.util;

import android.content.Context;

/** Density-independent pixels to pixels. */
public class DimenUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
