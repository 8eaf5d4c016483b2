/*
 * Each page is styled from its position. A page at -1..0 is reset to normal, a page at 0..1 is
 * shrunk and faded, and a page beyond ±1 is hidden by alpha only.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Pages slide out to the left; the next page grows and fades in beneath them. */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
        } else if (position <= 0) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(1 - position);
            // Shifting by -position times the width cancels the pager's scroll, so the incoming
            // page stays in place beneath.
            view.setTranslationX(view.getWidth() * -position);
            // For example, at position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is
            // 0.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
