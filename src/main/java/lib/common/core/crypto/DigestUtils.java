package lib.common.core.crypto;

import java.security.MessageDigest;

/** Message digests as hex text. */
public class DigestUtils {

    /** The SHA-1 digest of data as upper-case hex, or null when data is null or SHA-1 is unavailable. */
    public static String hash(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
