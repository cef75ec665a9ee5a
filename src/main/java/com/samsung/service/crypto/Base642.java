/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) into bytes, using
 * lookup tables built once when the class loads. decode copies the input and removes whitespace in
 * place. It then reads the text in groups of four characters: every group but the last must be
 * complete, and only the last may carry one or two '=' characters. Malformed input returns null
 * rather than throwing, so callers must check for null.
 */
package com.samsung.service.crypto;

/**
* Base64 decoding.
*/
public final class Base642 {

   /**
    * Maps each 6-bit value from 0 to 63 to its alphabet character; the static block fills it.
    */
   private static final char[] ENCODE_TABLE = new char[64];
 
   /**
    * Indexed by character code below 128; holds the 6-bit value of each alphabet character and -1
    * for every other character, including '='.
    */
   private static final byte[] DECODE_TABLE = new byte[128];

   static {
       // Every entry is marked invalid first, so only the ranges assigned below count as Base64
       // characters.
       for (int i = 0; i < DECODE_TABLE.length; i++)
           DECODE_TABLE[i] = (byte)-1;
       
       for (int i = 'Z'; i >= 'A'; i--)
           DECODE_TABLE[i] = (byte) (i - 'A');

       for (int i = 'z'; i >= 'a'; i--)
           DECODE_TABLE[i] = (byte) (i - 'a' + 26);

       for (int i = '9'; i >= '0'; i--)
           DECODE_TABLE[i] = (byte) (i - '0' + 52);

       DECODE_TABLE['+'] = 62;
       DECODE_TABLE['/'] = 63;

       for (int i = 0; i <= 25; i++)
           ENCODE_TABLE[i] = (char) ('A' + i);

       for (int i = 26, j = 0; i <= 51; i++, j++)
           ENCODE_TABLE[i] = (char) ('a' + j);

       for (int i = 52, j = 0; i <= 61; i++, j++)
           ENCODE_TABLE[i] = (char) ('0' + j);

       ENCODE_TABLE[62] = '+';
       ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
    }

    private static boolean isPadding(char c) {
        return (c == '=');
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps the lookup inside the 128-entry table, so a non-ASCII character
        // is rejected instead of indexing out of bounds.
        return (c < 128 && DECODE_TABLE[c] != -1);
    }

    /**
     * Moves the non-whitespace characters to the front of the array and returns how many there
     * are; entries past that count keep old characters and must be ignored.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null)
            return 0;

        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (isWhitespace(data[i]))
                continue;

            data[newSize++] = data[i];
        }
        return newSize;
    }

    public static byte[] decode(String s) {
        if (s == null)
            return null;

        char[] data = s.toCharArray();

        int len = stripWhitespace(data);

        // After whitespace is removed, the length must be a multiple of four: 6 characters give
        // null, while an empty or all-whitespace string goes on to the empty-array return below.
        if (len % 4 != 0)
            return null;

        int numberQuadruple = len / 4;

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // Sized for full groups; when the final group is padded, a shorter copy is returned
        // instead.
        byte[] bResult = new byte[numberQuadruple * 3];
        char d1 = 0;
        char d2 = 0;
        char d3 = 0;
        char d4 = 0;

        int i = 0;
        int j = 0;
        // write position in the output
        int k = 0;

        // Decodes every group except the last, which is handled separately because only it may
        // hold padding; a '=' here fails isBase64Char and returns null.
        for (i = 0; i < numberQuadruple - 1; i++) {
            d1 = data[j++];
            if (!isBase64Char(d1))
                return null;
            
            d2 = data[j++];
            if (!isBase64Char(d2))
                return null;

            d3 = data[j++];
            if (!isBase64Char(d3))
                return null;

            d4 = data[j++];
            if (!isBase64Char(d4))
                return null;

            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];
            // Four 6-bit values b1..b4 pack into three bytes; for example "TWFu" gives 19, 22, 5,
            // 46, which become (76|1)=77, (96|1)=97 and (320|46) truncated to 110.
            bResult[k++] = (byte) ((b1 << 2) | (b2 >> 4));
            bResult[k++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            bResult[k++] = (byte) ((b3 << 6) | b4);
        }

        d1 = data[j++];
        if (!isBase64Char(d1))
            return null;

        d2 = data[j++];
        if (!isBase64Char(d2))            return null;

        d3 = data[j++];
        d4 = data[j++];

        // With no padding, the last group decodes like the others and the full-size buffer is
        // returned.
        if (isBase64Char(d3) && isBase64Char(d4)) {

            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];

            bResult[k++] = (byte) ((b1 << 2) | (b2 >> 4));
            bResult[k++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            bResult[k++] = (byte) ((b3 << 6) | b4);

            return bResult;
        }
        // Two '=' leave one output byte, and the low four bits of the second value must be zero:
        // "TQ==" (19, 16) gives the single byte 77, while "TR==" is rejected.
        if (isPadding(d3) && isPadding(d4)) {

            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];

            if ((b2 & 0xf) != 0)
                return null;

            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(bResult, 0, tmp, 0, i * 3);
            tmp[k] = (byte) ((b1 << 2) | (b2 >> 4));

            return tmp;
        }
        else if (!isPadding(d3) && isPadding(d4)) {
            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];

            if ((b3 & 0x3) != 0)
                return null;

            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(bResult, 0, tmp, 0, i * 3);
            tmp[k] = (byte) ((b1 << 2) | (b2 >> 4));
            tmp[k + 1] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

            return tmp;
        }
        else {
            // Any other combination, such as '=' followed by a data character, is malformed.
            return null;
        }
    }
}
