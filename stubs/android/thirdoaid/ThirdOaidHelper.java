// Stand-in for the OAID provider helper ThirdOaidHelper of the OAID adapter library, which no
// registry here serves; the vendor's OAID service cannot be had here, so it reports "not supported"
// and no id.
package thirdoaid;

import android.content.Context;

public class ThirdOaidHelper {
    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
