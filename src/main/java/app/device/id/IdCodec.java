package app.device.id;

import android.util.Base64;
import deviceutil.StringCodec;

public class IdCodec {
    /**
     * This gives the same result as encodeString applied to Base64's text for the same bytes.
     */
    public String encodeBytes(byte[] data){
        return StringCodec.encode(Base64.encodeToString(data, Base64.NO_WRAP));
    }
    public String decodeString(String str){
       return StringCodec.decode(str);
    }

    public String encodeString(String s) {
        return StringCodec.encode(s);
    }
}
