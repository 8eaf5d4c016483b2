/*
 * Forwards a save of an offscreen layer with the given alpha to the Canvas, returning its save
 * count.
 */
package graphics.canvas;

import android.graphics.Canvas;

public abstract class CanvasUtils {
    public static int saveLayerAlpha(Canvas canvas, float left, float top,
                                     float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
