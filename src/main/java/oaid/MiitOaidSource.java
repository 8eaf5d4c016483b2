/*
 * Reads the OAID through a MiitHelper that is created and initialised on the first call with a
 * non-null context. Each later call reuses the cached support result.
 */
package oaid;

import android.content.Context;

import miit.MiitHelper;
import oaidlog.OaidLogger;

public class MiitOaidSource implements oaidapi.OaidSource {

	public boolean initialized = false;
	public boolean supported = false;
	public MiitHelper miitHelper;

	@Override
	public String getOaid(Context context) {

		if (context == null) {
			return null;
		}
		if (!initialized) {
			miitHelper = new MiitHelper();
			// Support holds only when initSdk returns 1, and the result is fixed for this instance
			// because initialized is never reset.
			supported = miitHelper.initSdk(context, null) == 1;
			initialized = true;
		}
		OaidLogger.log("getOAID", "isSupported", supported);
		if (!supported) {
			return null;
		}
		// Availability is checked again on every call, even after support was cached.
		if(miitHelper.isAvailable()) {
			return miitHelper.getOaid();
		}
		return null;
	}

}
