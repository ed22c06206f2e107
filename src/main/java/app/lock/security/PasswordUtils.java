/*
 * Hashes lock passwords, stores the hash through LockPreferences, and compares a typed password
 * with a stored hash. The stored value is the SHA-1 hex digest followed by the MD5 hex digest of
 * the password's bytes, so hashPassword is the only format that checkPassword and verifyPassword
 * accept.
 */
package app.lock.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.Logger2;
import config.LockPreferences;

/**
 * Lock password manager.
 */

public final class PasswordUtils {
    public static final Logger2 LOG = Logger2.forClass(PasswordUtils.class);

    /**
     * Read once when the class loads, with an empty string as the default.
     */
    public static final String lockKey = strings.StringValues.get(strings.StringValues.KEY, "");
    
    /**
     * Encode string to get a hashed string.
     */
    public static String hashPassword(String input) {
        // A null input gives null, which saveLockPassword would then store as the password.
        if (input == null) {
            return null;
        }

        String hashResult = null;
        // The variable holds the algorithm being requested, so the log line names whichever digest
        // could not be obtained.
        String algorithm = "SHA-1";
        try {
            // Uses the platform default charset, so the same text must be encoded the same way
            // when saved and when checked.
            byte[] bytes = input.getBytes();
            MessageDigest sha1 = MessageDigest.getInstance(algorithm);
            sha1.update(bytes);

            algorithm = "MD5";
            MessageDigest secondDigest = MessageDigest.getInstance(algorithm);
            secondDigest.update(bytes);

            // Both digests are taken over the same bytes and concatenated, SHA-1 first and MD5
            // second.
            hashResult = hashutils.HashUtils.toHex(sha1.digest()) + hashutils.HashUtils.toHex(secondDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            LOG.error("Failed to encode string because of missing algorithm: " + algorithm, null);
        }

        return hashResult;
    }

    /**
     * Switches the lock type to 1 whenever the "lock_type" preference in "app_lock" holds a
     * different value. A missing preference file or key is treated as already being type 1.
     */
    public static void saveLockPassword(Context context, String inputPassword) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = 1;
        if (sp != null) {
            lockType = sp.getInt("lock_type", 1);
        }
        if (lockType != 1) {
            LockPreferences.getInstance(context).setLockType(1);
        }
        LockPreferences.getInstance(context).setLockPassword(hashPassword(inputPassword));
    }

    /**
     * Empty or null input on either side returns false before any hashing. Otherwise the input is
     * hashed and compared with the saved hash, which must be in hashPassword's format.
     */
    public static boolean checkPassword(String inputPassword, String savedPassword) {
        if (TextUtils.isEmpty(inputPassword) || TextUtils.isEmpty(savedPassword)) {
            return false;
        }
        String encodePassword = hashPassword(inputPassword);
        return savedPassword.equals(encodePassword);
    }

    /**
     * Applies the same empty checks and the same hash comparison as checkPassword, so for any pair
     * of inputs both methods return the same result.
     */
    public static boolean verifyPassword(String inputPassword, String savedPassword) {
        if (TextUtils.isEmpty(inputPassword) || TextUtils.isEmpty(savedPassword)) {
            return false;
        }
        String encodePassword = hashPassword(inputPassword);
        return savedPassword.equals(encodePassword);
    }
}
