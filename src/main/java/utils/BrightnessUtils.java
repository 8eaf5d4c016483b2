package utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/** The brightness of an activity's window, 0-255. */
public class BrightnessUtils {
    /** The window's own brightness if it set one, else the system brightness. */
    public static int getBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        if (window >= 0) {
            return Math.round(window * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /** Sets the window's brightness, kept within 0-255. */
    public static void setBrightness(Activity activity, int brightness) {
        brightness = Math.max(0, Math.min(255, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
