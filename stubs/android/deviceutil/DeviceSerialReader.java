// Stand-in for the device-id library's phone info reader (IMEI / IMSI), which no registry here
// serves; those device identifiers cannot be had here, so both answer null.
package deviceutil;

import android.content.Context;

public class DeviceSerialReader {
    public static String readDeviceId(Context context) {
        return null;
    }

    public static String readHardwareId(Context context) {
        return null;
    }
}
