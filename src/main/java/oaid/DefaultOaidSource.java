/*
 * Returns DefaultOaidHelper's OAID when the helper reports support, logging that check first. It
 * returns null for a null context or when support is missing.
 */
package oaid;

import android.content.Context;

import defaultoaid.DefaultOaidHelper;
import oaidlog.OaidLogger;

public class DefaultOaidSource implements oaidapi.OaidSource {

	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		boolean supported = DefaultOaidHelper.isSupported();
		OaidLogger.log("getOAID", "isSupported", supported);
		if (!supported) {
			return null;
		}
		return DefaultOaidHelper.getOaid(context);
	}

}
