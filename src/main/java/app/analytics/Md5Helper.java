package app.analytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of bytes as lower-case hex (the signing certificate's fingerprint in AppInfo).
 */
public class Md5Helper {

    public String hash(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
