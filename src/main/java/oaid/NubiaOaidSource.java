/*
 * Reads an OAID string from a device content provider and returns null when the context is null,
 * no cursor is returned or the cursor has no rows.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class NubiaOaidSource implements oaidapi.OaidSource {

	@Override
	public String getOaid(Context context) {
		if (context == null) {
			return null;
		}
		Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
		String ret = null;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			// Only the first row is read, and the cursor is closed whether or not a row existed.
			if (cursor.moveToNext()) {
				ret = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
			}
			cursor.close();
		}
		return ret;
	}
}
