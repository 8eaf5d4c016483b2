package oaidapi;

import android.content.Context;

/** One way of reading the device's OAID; null when it is not available. */
public interface OaidSource {
    String getOaid(Context context);
}
