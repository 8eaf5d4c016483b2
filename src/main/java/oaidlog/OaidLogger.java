/*
 * Writes one debug log line tagged OAID as "method key: value".
 */
package oaidlog;

import android.util.Log;

public class OaidLogger {
    public static void log(String method, String key, boolean value) {
        Log.d("OAID", method + " " + key + ": " + value);
    }
}
