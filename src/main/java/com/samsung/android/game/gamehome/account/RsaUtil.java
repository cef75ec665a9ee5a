/*
 * Encrypts short strings with one fixed RSA public key, using OAEP padding with SHA-256, and
 * returns the result as Base64 text. At class load the embedded key text is decoded into a
 * PublicKey, which then builds and initialises a single shared Cipher. encrypt reuses that cipher
 * under a lock. Failures are logged and turned into a null result instead of being thrown.
 */
package com.samsung.android.game.gamehome.account;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.logger.GLog;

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

public class RsaUtil
{

    /**
     * Base64 text of an X.509-encoded public key, split with newline characters that are stripped
     * before decoding.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuVKVAXEbzcloFhwJjvL9\n" +
            "GOByIG6N4z+wnMbyMjZHwLGIK7qZZfOpDxOlj1gY5b95s4PjKT1WnGzxgtfD/pKX\n" +
            "R61BOMt2l+UaZjJjHiElsvFiRAK3r3IVIbn8iFzaTl5yo7YeB2arC9meH6Vl388X\n" +
            "uBVRIcCmRyz6oLc8S+g1fnu8mGPrIuyGDoSUen/vaJXnZemeiVhY4yEq7950oLJ3\n" +
            "tEYY9YFL4fvm2lkifUA0OQsfUvjsHObvCjIC6vvccPbKVx9az0eIjmH829FqJPyH\n" +
            "3Rzy1yfdTdoiWHFNO4VGQgq2kk03vZHyyQFapSVTho/3ieCIeCoaaXfwWGAgvRHk\n" +
            "IQIDAQAB";

    /**
     * Built once during class initialisation from the parsed key, so every call to encrypt shares
     * this instance.
     */
    private static final Cipher encryptionCipher = getEncryptionCipher(getPublicKeyFromString());

    @Nullable
    public static String encrypt(String input)
    {
        String encoded = null;
        try
        {
            byte[] encrypt;
            // A Cipher keeps state between operations and is not safe for concurrent use, so
            // access to the one shared instance is serialized.
            synchronized (encryptionCipher)
            {
                // getBytes uses the platform default charset. Input longer than the key allows
                // with this padding (key size in bytes minus 66) raises IllegalBlockSizeException,
                // and a null input raises NullPointerException. Both are caught, so the method
                // returns null.
                encrypt = encryptionCipher.doFinal(input.getBytes());
            }
            encoded = Base64.getEncoder().encodeToString(encrypt);
        }
        catch (IllegalBlockSizeException | BadPaddingException | NullPointerException exception)
        {
            GLog.e("exception: " + exception.getMessage());
        }
        return encoded;
    }

    private static Cipher getEncryptionCipher(PublicKey publicKey)
    {
        Cipher cipher = null;
        try
        {
            cipher = getCipher();
            // Passing the spec explicitly makes MGF1 use SHA-256 as well, so the output matches a
            // decryptor configured with SHA-256 for both digests.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, getOAEPParameterSpec());
        }
        catch (InvalidKeyException | InvalidAlgorithmParameterException exception)
        {
            GLog.e("exception: " + exception.getMessage());
        }
        return cipher;
    }

    @Nullable
    private static Cipher getCipher()
    {
        Cipher cipher = null;
        try
        {
            cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException exception)
        {
            GLog.e("exception: " + exception.getMessage());
        }
        return cipher;
    }

    private static OAEPParameterSpec getOAEPParameterSpec()
    {
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
    }

    @Nullable
    private static PublicKey getPublicKeyFromString()
    {
        PublicKey publicKey = null;
        try
        {
            // The basic Base64 decoder rejects newline characters, so they are removed first.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY.replaceAll("\\n", "")));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = keyFactory.generatePublic(keySpec);
        }
        catch (Exception exception)
        {
            GLog.e("exception: " + exception.getMessage());
        }
        return publicKey;
    }
}
