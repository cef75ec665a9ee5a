/*
 * Static helpers for byte arrays: hex and decimal text forms, a little-endian int read, hex
 * parsing, equality and reversal. No method keeps state. Only the three-argument reverse changes
 * the array it is given; the others build new arrays or strings.
 */
package com.dalrero.util;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

/**
 * byte array util.
 */
public final class Arrays {
    private Arrays() {

    }

    /**
     * return HEX string of bytes，split by separator.
     */
    public static String bytesToHexString(byte[] b, String separator) {
        // A null or empty array yields an empty string, so the first byte can be written before
        // the loop without a separator.
        if (b == null || b.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Formatter f = new Formatter(sb);
        f.format("%02X", b[0]);
        // Separators go only between bytes. A separator that Strings.isEmpty treats as blank (null
        // or whitespace only) is dropped, so {0x0A, 0xFF} with ":" gives "0A:FF" but with " "
        // gives "0AFF".
        for(int i = 1;i < b.length;i ++) {
            if( !Strings.isEmpty(separator)) {
                sb.append(separator);
            }
            f.format("%02X", b[i]);
        }
        f.flush();
        f.close();
        return sb.toString();
    }

    /**
     * return integer from byte array.
     */
    public static int bytesToInt(byte[] array, int offset) {
        // Four bytes are read from offset; if fewer than four remain, returns 0.
        if (array.length - offset < 4) {
            return 0;
        }

        // Little-endian: the byte at offset is the lowest. Masking with 0xFF stops sign extension,
        // so {0x01, 0x00, 0x00, 0x80} gives 0x80000001, a negative int.
        return (array[offset] & 0xFF) | ((array[offset + 1] & 0xFF) << 8)
                | ((array[offset + 2] & 0xFF) << 16) | ((array[offset + 3] & 0xFF) << 24);
    }

    /**
     * return string from byte array.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }

        int iMax = bytes.length - 1;
        if (iMax == -1) {
            return "[]";
        }

        // Bytes print as signed decimals, so {1, (byte) 0xFE} gives "[1, -2]". Six chars per byte
        // covers the longest entry, "-128" plus ", ".
        StringBuilder b = new StringBuilder(bytes.length * 6);
        b.append('[');
        b.append(bytes[0]);
        for (int i = 1; i <= iMax; i++) {
            b.append(", ");
            b.append(bytes[i]);
        }
        return b.append(']')
                .toString();
    }

    /**
     * return equal flag between a and b.
     */
    public static boolean equals(byte[] a, byte[] b) {
        // The same reference, including both being null, counts as equal; exactly one null does
        // not.
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        if (a.length != b.length) {
            return false;
        }

        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * return bytes from hex string.
     */
    public static byte[] hexToBytes(String str) {
        // A single digit is padded, so "F" parses to {0x0F}. Each pair is read in base 16, so
        // "0aFF" gives {0x0A, (byte) 0xFF}, because the cast keeps the low eight bits of 255.
        if (str.length() == 1) {
            str = "0" + str;
        }

        int size = str.length() / 2;
        byte[] value = new byte[size];

        for (int i = 0; i < value.length; i++) {
            value[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }

        return value;
    }

    /**
     * return reverse bytes array.
     */
    public static byte[] reverse(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        byte[] result = new byte[bytes.length];
        // i walks from the end while j walks from the start, so {1, 2, 3} becomes {3, 2, 1} in a
        // new array and the input is left unchanged.
        for (int i = result.length - 1, j = 0; i >= 0; i--, j++) {
            result[i] = bytes[j];
        }

        return result;
    }

    /**
     * reverse bytes by position.
     */
    public static byte[] reverse(byte[] bytes, int begin, int end) {
        // Swaps inward from both ends, with end inclusive, inside the given array itself. For
        // example, {1, 2, 3, 4} with begin 1 and end 3 becomes {1, 4, 3, 2}. When begin is not
        // below end, nothing changes.
        for (; begin < end; begin++, end--) {
            byte temp = bytes[end];
            bytes[end] = bytes[begin];
            bytes[begin] = temp;
        }
        return bytes;
    }

    /**
     * return string form bytes by encoding.
     */
    public static String bytesToString(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        // Throws UnsupportedEncodingException when encoding names a charset the runtime does not
        // support.
        return new String(bytes,encoding);
    }
}
