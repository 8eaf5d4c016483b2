/*
 * Decodes a string by passing it straight to StringCodec.decode.
 */
package app.device.id;

import deviceutil.StringCodec;

public class StringDecoder {
    public String decode(String s){
        return StringCodec.decode(s);
    }
}
