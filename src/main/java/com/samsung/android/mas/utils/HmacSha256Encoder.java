/*
 * Computes an HMAC-SHA256 of a UTF-8 string under a UTF-8 string key and returns it as lowercase
 * hex; any of the three caught checked crypto or encoding exceptions is logged and turned into a
 * null result.
 */
package com.samsung.android.mas.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSha256Encoder {

    public static String hmacSha256Hex(String key, String data) {
        try {
            Mac sha256HMAC = Mac.getInstance("HmacSHA256");
            Key secret = new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA256");
            sha256HMAC.init(secret);

            byte[] macData = sha256HMAC.doFinal(data.getBytes("utf-8"));
            return bytesToHexString(macData);
        } catch (NoSuchAlgorithmException e) {
            MasLogger.logErrorThrowable("HmacSha256Encoder", e);
            return null;
        } catch (InvalidKeyException e) {
            MasLogger.logErrorThrowable("HmacSha256Encoder", e);
            return null;
        } catch (UnsupportedEncodingException e) {
            MasLogger.logErrorThrowable("HmacSha256Encoder", e);
            return null;
        }
    }


    private static String bytesToHexString(byte[] bytes) {
        StringBuilder output = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a signed byte into 0..255, and zero-padding keeps two digits
            // per byte: byte -1 gives "ff", byte 10 gives "a" then "0a", so a 32-byte MAC yields
            // 64 characters.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                output.append('0');
            }
            output.append(hex);
        }

        return output.toString();
    }
}
