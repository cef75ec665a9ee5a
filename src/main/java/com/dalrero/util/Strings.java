package com.dalrero.util;

import java.nio.charset.Charset;

/**
 * String util.
 */
public final class Strings {
    private Strings() {

    }

    /**
     * return string from byte array, use default CharSet.
     */
    public static String bytesToString(byte[] b){
        // Null or empty gives null here, unlike Arrays.bytesToString, which returns "null".
        if ((null == b) || (b.length <= 0)) {
            return null;
        }
        // trim() also strips trailing NUL bytes, such as the zero padding added by
        // stringToBytes(string, size).
        return new String(b,Charset.defaultCharset()).trim();
    }

    /**
     * if string null or empty.
     */
    public static boolean isEmpty(String str) {
        return (str == null || str.trim()
                .isEmpty());
    }

    /**
     * return bytes from string use default CharSet.
     */
    public static byte[] stringToBytes(String string, int size) {
        byte[] ret = null;
        // A size of zero or less returns the full encoding.
        if (size <= 0) {
            ret = string.getBytes(Charset.defaultCharset());
        } else {
            // The result is exactly size bytes. It is zero-padded, or truncated, and truncation
            // may cut a multi-byte character.
            ret = new byte[size];
            byte[] src = string.getBytes(Charset.defaultCharset());
            if (src.length <= size) {
                System.arraycopy(src, 0, ret, 0, src.length);
            } else {
                System.arraycopy(src, 0, ret, 0, size);
            }
        }
        return ret;
    }

    /**
     * return bytes from string use default CharSet.
     */
    public static byte[] stringToBytes(String string) {
        return stringToBytes(string, 0);
    }
}
