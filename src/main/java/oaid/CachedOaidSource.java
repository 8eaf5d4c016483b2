package oaid;

import android.content.Context;

import sdk.identity.OuidSdk;
import oaidlog.OaidLogger;

public class CachedOaidSource implements oaidapi.OaidSource {

	public boolean providerInitialized = false;

	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		// init runs only once per instance, but isSupported is still checked on every call
		// before the id is read.
		if (!providerInitialized) {
			OuidSdk.init(context);
			providerInitialized = true;
		}
		boolean supported = OuidSdk.isSupported();
		OaidLogger.log("getOAID", "isSupported", supported);
		if (!supported) {
			return null;
		}
		return OuidSdk.getOuid(context);
	}

}
