/*
 * Turns a string into the lower-case hex text of its MD5 digest.
 */
package com.jaltevio.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Lower-case 32-character hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking gives 0-255, so byte -1 prints "ff"; the 16 digest bytes make 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The unchecked wrap means callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
