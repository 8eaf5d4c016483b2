package app.device.id;

import android.util.Base64;
import deviceutil.StringCodec;

public class IdCodec {
    /**
     * This gives the same result as encodeString applied to ByteEncoder's text for the same bytes.
     */
    public String encodeBytes(byte[] data){
        String vs = Base64.encodeToString(data, 2);
        return StringCodec.encode(vs);
    }
    public String decodeString(String str){
       return StringCodec.decode(str);
    }

    public String encodeString(String s) {
        return StringCodec.encode(s);
    }
}
