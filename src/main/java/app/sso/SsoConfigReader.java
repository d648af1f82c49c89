/*
 * Reads string settings from the private "ssoconfigs" SharedPreferences file, where each value is
 * stored under the hex MD5 of its key rather than the key itself. appContext must be assigned
 * before readConfigByKey runs; if it is null, the call throws NullPointerException.
 */
package app.sso;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;

import app.codec.PercentCodecKt;

public final class SsoConfigReader {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static String readConfigByKey(String key) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        String encryptedKey = getMD5(key);
        // A missing entry yields the four-letter string "null", not a null reference.
        String defaultValue = "null";
        return sharedPreferences.getString(encryptedKey, defaultValue);
    }

    // Hex-encoded MD5 of the key, or null if the key is empty or cannot be hashed.
    private static String getMD5(String key) {
        if (TextUtils.isEmpty(key)) return null;
        try {
            byte[] bytes = key.getBytes("UTF-8");
            if (bytes == null) return null;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            if (digest == null) return null;
            // MD5 yields 16 bytes, so the hex string is 32 characters.
            char[] chars = new char[digest.length * 2];
            char[] hexDigits = PercentCodecKt.getHEX_DIGITS();
            int index = 0;
            for (byte b : digest) {
                // The high nibble comes first; the & 15 discards sign-extension bits, so byte 0xA3
                // maps to hexDigits[10] then hexDigits[3].
                chars[index] = hexDigits[(b >>> 4) & 15];
                chars[index + 1] = hexDigits[b & 15];
                index += 2;
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
}
