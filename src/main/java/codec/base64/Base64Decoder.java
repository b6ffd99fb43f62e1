package codec.base64;

import android.util.Base64;

/**
 * Decodes standard Base64 text; line breaks in the text are skipped.
 */
public class Base64Decoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
