package app.device.id;

import deviceutil.ByteEncoder;
import deviceutil.StringCodec;

public class IdCodec {
    /**
     * This gives the same result as encodeString applied to ByteEncoder's text for the same bytes.
     */
    public String encodeBytes(byte[] data){
        String vs = ByteEncoder.encode(data, 2);
        return StringCodec.encode(vs);
    }
    public String decodeString(String str){
       return StringCodec.decode(str);
    }

    public String encodeString(String s) {
        return StringCodec.encode(s);
    }
}
