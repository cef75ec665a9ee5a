/*
 * Signs strings with HMAC-SHA256 using a secret key given at construction and returns the
 * signature as lowercase hex; the key id is only stored and returned.
 */
package com.samsung.android.mas.internal.security;

import com.samsung.android.mas.internal.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private final String keyId;
    private final String secretKey;

    public HmacSigner(String keyId, String secretKey) {
        this.keyId = keyId;
        this.secretKey = secretKey;
    }

    public String getKeyId() {
        return keyId;
    }

    public String sign(String content) {
        // Null content gives null, as does any caught exception, which is only logged.
        if (content == null) return null;
        Mac sha256_HMAC = null;
        String sha256HexString = null;
        try {
            sha256_HMAC = Mac.getInstance("HmacSHA256");
            // Both the key and the content are encoded as UTF-8 before the MAC is computed.
            SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes("utf-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            byte[] sha256DigestBuffer = sha256_HMAC.doFinal(content.getBytes("utf-8"));
            StringBuilder sha256Hex = new StringBuilder();
            for (byte s : sha256DigestBuffer) {
                // Masking with 0xff turns a signed byte into 0 to 255, so byte -1 becomes 255 and
                // prints "ff"; a value such as 10 prints as the single digit "a", so a 0 is
                // prepended, giving 64 hex characters for the 32-byte digest.
                String hex = Integer.toHexString(0xff & s);
                if (hex.length() == 1) {
                    sha256Hex.append('0');
                }
                sha256Hex.append(hex);
            }
            sha256HexString = sha256Hex.toString();
        } catch (InvalidKeyException | NoSuchAlgorithmException | UnsupportedEncodingException exception) {
            Logger.logException("MessageDigest", exception);
        }
        return sha256HexString;
    }

}
