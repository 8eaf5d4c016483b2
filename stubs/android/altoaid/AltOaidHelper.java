// Stand-in for the OAID provider helper AltOaidHelper of the OAID adapter library, which no registry here
// serves; the vendor's OAID service cannot be had here, so it reports "not supported" and no id.
package altoaid;

import android.content.Context;

public class AltOaidHelper {
    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
