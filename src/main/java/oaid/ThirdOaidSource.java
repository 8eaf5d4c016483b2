/*
 * Asks ThirdOaidHelper with the context whether it is supported, logs the answer, and returns its
 * OAID or null.
 */
package oaid;

import android.content.Context;

import oaidlog.OaidLogger;
import thirdoaid.ThirdOaidHelper;

public class ThirdOaidSource implements oaidapi.OaidSource {


	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean supported = ThirdOaidHelper.isSupported(context);
		OaidLogger.log("getOAID", "isSupported", supported);
		if (!supported) {
			return null;
		}
		return ThirdOaidHelper.getOaid(context);
	}

}
