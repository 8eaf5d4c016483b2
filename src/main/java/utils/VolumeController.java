package utils;

import android.content.Context;
import android.widget.Toast;

/** Shows the volume level while the player's volume gesture changes it. */
public class VolumeController {
    private final Context context;
    private Toast toast;

    public VolumeController(Context context) {
        this.context = context;
    }

    public void setVolumePercent(int percent) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, "音量 " + percent + "%", Toast.LENGTH_SHORT);
        toast.show();
    }
}
