package app.device.id;

import deviceutil.StringCodec;

public class StringHasher {
    /**
     * Each call only passes s to StringCodec.decode.
     */
    public String hash(String s){
        return StringCodec.decode(s);
    }
}
