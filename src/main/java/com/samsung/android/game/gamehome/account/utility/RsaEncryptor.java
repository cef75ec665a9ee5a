/*
 * Encrypts strings with RSA-OAEP under a public key embedded in the class and returns Base64 text.
 * At class load, loadPublicKey decodes the key and initCipher builds one shared encrypt cipher,
 * which encrypt then reuses under a lock. Each step logs and returns null on failure instead of
 * throwing. A bad key or an unsupported algorithm therefore leaves encryptCipher null, and every
 * encrypt call returns null.
 */
package com.samsung.android.game.gamehome.account.utility;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public abstract class RsaEncryptor{

    /**
     * Built once during static initialization and shared by all callers, hence the lock in
     * encrypt.
     */
    public static final Cipher encryptCipher = initCipher(loadPublicKey());

    public static String encrypt(String plainText) {
        try {
            byte[] cipherText;
            // Cipher instances are not thread-safe. doFinal resets the cipher to its initialized
            // state, so the same instance can serve the next call. A null encryptCipher throws
            // NullPointerException here, which is caught below.
            synchronized (encryptCipher) {
                cipherText = encryptCipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(cipherText);
        } catch (IllegalBlockSizeException | BadPaddingException | NullPointerException e) {
            AppLogger2.error("exception: " + e.getMessage()
            );
        }

        return null;
    }

    public static Cipher newRsaCipher() {
        try {
            return Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            AppLogger2.error("exception: " + e.getMessage()
            );
        }
        return null;
    }

    public static Cipher initCipher(PublicKey publicKey) {

        Cipher cipher = null;

        try {
            cipher = newRsaCipher();
            // If newRsaCipher returned null, this throws NullPointerException, which is caught
            // below, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, createOaepParams());
        } catch (NullPointerException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            AppLogger2.error("exception: " + e.getMessage()
            );
        }

        return cipher;
    }

    public static OAEPParameterSpec createOaepParams() {
        // Passing the spec explicitly fixes the MGF1 digest to SHA-256 as well, with an empty
        // label; the decrypting side must use the same parameters.
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
    }

    public static PublicKey loadPublicKey() {
        try {
            String strPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuVKVAXEbzcloFhwJjvL9\n" +
                    "GOByIG6N4z+wnMbyMjZHwLGIK7qZZfOpDxOlj1gY5b95s4PjKT1WnGzxgtfD/pKX\n" +
                    "R61BOMt2l+UaZjJjHiElsvFiRAK3r3IVIbn8iFzaTl5yo7YeB2arC9meH6Vl388X\n" +
                    "uBVRIcCmRyz6oLc8S+g1fnu8mGPrIuyGDoSUen/vaJXnZemeiVhY4yEq7950oLJ3\n" +
                    "tEYY9YFL4fvm2lkifUA0OQsfUvjsHObvCjIC6vvccPbKVx9az0eIjmH829FqJPyH\n" +
                    "3Rzy1yfdTdoiWHFNO4VGQgq2kk03vZHyyQFapSVTho/3ieCIeCoaaXfwWGAgvRHk\n" +
                    "IQIDAQAB";
            // Line breaks are stripped first because the basic Base64 decoder rejects characters
            // outside its alphabet.
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(
                    Base64.getDecoder().decode(strPublicKey.replaceAll("\\n", ""))
            );
            return KeyFactory.getInstance("RSA").generatePublic(publicKeySpec);
        } catch (Exception e) {
            AppLogger2.error("exception: " + e.getMessage()
            );
        }
        return null;
    }
}
