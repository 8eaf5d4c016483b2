// Stand-in for the MIIT/MSA OAID SDK helper (MdidSdk), which no registry here serves; the MSA
// service cannot be had here, so initSdk reports "not supported" (anything but 1) and no id.
package miit;

import android.content.Context;

public class MiitHelper {
    public int initSdk(Context context, Object listener) {
        return 0;
    }

    public boolean isAvailable() {
        return false;
    }

    public String getOaid() {
        return null;
    }
}
