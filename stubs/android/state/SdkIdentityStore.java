// Stand-in for the HeyTap OpenID SDK's identity backend, which no registry here serves; the
// device's OpenID service cannot be had here, so it reports "not supported" and no id.
package state;

import android.content.Context;

public class SdkIdentityStore {
    public static class IdentityBackend {
        public static final IdentityBackend instance = new IdentityBackend();

        public boolean obtainIdentity(Context context) {
            return false;
        }

        public String readString(Context context, String key) {
            return null;
        }
    }
}
