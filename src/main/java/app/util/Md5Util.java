/*
 * Turns a string into a 32-digit lowercase MD5 hex digest, and reverses strings for CodeDecoder.
 */
package app.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {
    /**
     * getBytes uses the platform default charset, UTF-8 on Android, so the digest depends on that
     * encoding.
     */
    public static String md5(String input) {
        String md5 = null;
        try {  //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Converts message digest value in base 16 (hex)
            md5 = new BigInteger(1, digest.digest(input.getBytes())).toString(16);
            //Left-pad to 32 hex digits
            while (md5.length() < 32) {
                // BigInteger drops leading zero digits. A digest starting with byte 0x0a prints
                // only 31 digits, and this loop restores the leading '0'.
                md5 = "0" + md5;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the method logs the error and returns null.
            Log.e("lc_app", e.getLocalizedMessage());
        }
        return md5;
    }

    public static String reverseString(String input) {
        StringBuilder answer_rev = new StringBuilder(input);
        return new String(answer_rev.reverse());
    }
}
