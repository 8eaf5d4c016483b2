/*
 * Resolves theme colors through ThemeResolver and blends them. The blending helpers composite an
 * overlay color over a base color. blendViewColors resolves both colors from a view's attributes
 * and scales the overlay's alpha before compositing.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import theme.ThemeResolver;

public abstract class ColorUtils {

    public static int getThemeColor(Context context, int colorAttributeResId, String label) {
        return ThemeResolver.resolveColor(context, colorAttributeResId, label);
    }

    public static int getColorFromView(View view, int attrResId) {
        return ThemeResolver.resolveViewColor(view, attrResId);
    }

    public static int getColorFromViewOrDefault(View view, int attrResId, int def) {
        // Unlike getColorFromView, this resolves against the view's context and falls back to def
        // when the attribute is not found.
        return resolveThemeColor(view.getContext(), attrResId, def);
    }

    /**
     * The arguments are handed on in reverse order:
     * androidx.core.graphics.ColorUtils.compositeColors gets the overlay first and the base second.
     */
    public static int compositeColor(int baseColor, int overlayColor) {
        return androidx.core.graphics.ColorUtils.compositeColors(overlayColor, baseColor);
    }

    public static int resolveThemeColor(Context context, int attrRes, int fallback) {
        TypedValue tv = ThemeResolver.resolveAttribute(context, attrRes);
        // Uses the attribute's raw data word, or fallback when ThemeResolver returns null.
        return tv != null ? tv.data : fallback;
    }

    public static int blendWithAlpha(int baseColor, int overlayColor, float alphaMultiplier) {
        int originalAlpha = Color.alpha(overlayColor);
        // Scales the overlay's own alpha. An alpha of 200 with multiplier 0.5 rounds to 100, and
        // results outside 0–255 are rejected by setAlphaComponent.
        int newAlpha = Math.round(originalAlpha * alphaMultiplier);
        int scaledOverlay = androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, newAlpha);
        return compositeColor(baseColor, scaledOverlay);
    }

    public static int blendViewColors(View view, int baseAttrRes, int overlayAttrRes, float alpha) {
        int base = getColorFromView(view, baseAttrRes);
        int overlay = getColorFromView(view, overlayAttrRes);
        return blendWithAlpha(base, overlay, alpha);
    }
}
