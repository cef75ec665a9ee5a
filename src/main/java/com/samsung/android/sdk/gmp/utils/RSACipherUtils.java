/*
 * Encrypts a string with a fixed RSA public key using PKCS#1 v1.5 padding and returns the
 * ciphertext as standard Base64. It returns null if any step throws.
 */
package com.samsung.android.sdk.gmp.utils;

import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSACipherUtils {
    private static final String TAG = RSACipherUtils.class.getSimpleName();
    /**
     * X.509 SubjectPublicKeyInfo in standard Base64, parsed again by X509EncodedKeySpec on every
     * call.
     */
    private static final String PUB_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoLKAZO4n0PXMwV4iI2MYYnv6tusefb0iHkpTfphY6v50YoFc2USbTkb83iuhZk2Zz9TYffpdgqWuq5FHOio7xzD7SoocSo3L7nEFKa7GmmtbPgBLDxPTxYvp4IeDAWUzTm0HUCkAnZ7VLACjq2MWxzxJSNXhCDakDplgi2jyDaDv1/b1aFOoi+uhmEiWP/BVj8ZB1jXUVMTdE0AzLx0Z9eHHH3L9CJKCatgL/5fWr6l1jgxOTsCPQgH4mwarVraVR3Kd1Yg9BtFRzmMLYKnhW8WyikJ4ycx+Ooz0IbNg2IfoP5/IBw1ezaahiliqarK0qIYDM0gZf7sYfohxyRdhCQIDAQAB";

    public static String encryptRSA(String plainText) {
        String encryptedText = null;
        try {
            // Key 값 가져옴
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] keyBytes = Base64.getDecoder().decode(PUB_KEY.getBytes("UTF-8"));
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
            if (Gmp.DEBUG) Log.d(TAG, "publicKey : " + publicKey);

            // PKCS#1 v1.5 padding takes 11 bytes, so plaintext longer than the modulus length
            // minus 11 bytes makes doFinal throw, and the method then returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] bytePlain = cipher.doFinal(plainText.getBytes("UTF-8"));
            if (Gmp.DEBUG) Log.d(TAG, "plainText length : " + plainText.length());

            // This uses java.util.Base64, which needs API level 26 on Android. It produces the
            // standard alphabet with padding and no line breaks.
            encryptedText = Base64.getEncoder().encodeToString(bytePlain);
            if (Gmp.DEBUG) Log.d(TAG, "encryptedData : " + encryptedText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptedText;
    }
}
