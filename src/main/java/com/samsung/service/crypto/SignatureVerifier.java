/*
 * Checks an RSA signature made with SHA-256 over the UTF-8 bytes of a string; the X.509-encoded
 * public key and the signature both arrive as Base64 text and are decoded by Base642.
 */
package com.samsung.service.crypto;

import com.samsung.utils.Logger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    /**
     * Expects the DER SubjectPublicKeyInfo form of an RSA key, as X509EncodedKeySpec requires.
     */
    private static PublicKey parsePublicKey(String publicKey) throws Exception {
        byte[] keyBytes = Base642.decode(publicKey);
        X509EncodedKeySpec X509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(X509KeySpec);
    }

    public static boolean verify(String publicKey, String sign, String srcData) {
        try {
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(parsePublicKey(publicKey));
            signature.update(srcData.getBytes("UTF-8"));
            return signature.verify(Base642.decode(sign));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("SignHelper", "verify sign exception:" + e.getMessage());
        }
        return false;
    }
}
