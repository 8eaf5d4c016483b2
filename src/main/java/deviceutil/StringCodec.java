package deviceutil;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reversible text codec for stored ids: the UTF-8 bytes in Base64 without line breaks. */
public class StringCodec {
    public static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String s) {
        return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
