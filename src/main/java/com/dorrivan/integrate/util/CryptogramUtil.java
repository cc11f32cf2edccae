/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.dorrivan.integrate.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptogramUtil {

    /**
     * 小写十六进制的MD5
     */
    public static String encryptMD5(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x formats a negative byte as its unsigned value, so -1 gives ff and 10 gives
                // 0a, keeping every byte at two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this should not occur; if it does,
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
