// Stand-in for the OAID provider helper DefaultOaidHelper of the OAID adapter library, which no registry here
// serves; the vendor's OAID service cannot be had here, so it reports "not supported" and no id.
package defaultoaid;

import android.content.Context;

public class DefaultOaidHelper {
    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
