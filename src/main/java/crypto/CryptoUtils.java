package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import hashutils.HashUtils;

/**
 * Encrypts stored values with a key (AES-GCM, the key's SHA-256 as the AES key) into hex text that
 * preferences can hold, and decrypts them back.
 */
public final class CryptoUtils {
    private static final int IV_LENGTH = 12;

    private CryptoUtils() {
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }

    /** value encrypted with key, as lower-case hex of the IV and the cipher text; null for null. */
    public static String encrypt(String key, String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return HashUtils.toHex(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that {@link #encrypt} made with the same key; null for null or for a value it did not make. */
    public static String decrypt(String key, String value) {
        if (value == null || value.length() <= IV_LENGTH * 2 || value.length() % 2 != 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[value.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
            }
            byte[] iv = Arrays.copyOf(bytes, IV_LENGTH);
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
