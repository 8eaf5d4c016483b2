/*
 * Gets the OAID from AltOaidHelper after a support check that is logged, and returns null for a
 * null context or when it is unsupported.
 */
package oaid;

import android.content.Context;

import altoaid.AltOaidHelper;
import oaidlog.OaidLogger;

public class AltOaidSource implements oaidapi.OaidSource {


	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean supported = AltOaidHelper.isSupported();
		OaidLogger.log("getOAID", "isSupported", supported);
		if (!supported) {
			return null;
		}
		return AltOaidHelper.getOaid(context);
	}

}
