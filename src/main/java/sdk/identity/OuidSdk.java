/*
 * Gates identity lookups behind a one-time init. isSupported and getOuid throw until init has
 * stored the backend's identity result and set the flag. getOuid reads the "OUID" string through
 * the backend on every call, using the application context.
 */
package sdk.identity;

import android.content.Context;

import state.SdkIdentityStore;
import state.SdkState;

public abstract class OuidSdk {

    public static void init(Context context) {
        SdkState.identity = SdkIdentityStore.IdentityBackend.instance.obtainIdentity(context.getApplicationContext());
        SdkState.initialized = true;
    }

    public static boolean isSupported() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.identity;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkIdentityStore.IdentityBackend.instance.readString(
                context.getApplicationContext(),
                "OUID"
        );
    }
}
