// Stand-in for the device-id library's persistent device serial reader, which no registry here
// serves; the device serial cannot be had here, so readSerial answers null (DeviceIdProvider then
// gives its fallback id).
package app.device.id;

import android.content.Context;

public class SerialReader {
    public static SerialReader create(Context context) {
        return new SerialReader();
    }

    public String readSerial() {
        return null;
    }
}
