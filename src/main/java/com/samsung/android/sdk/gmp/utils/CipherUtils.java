/*
 * Encrypts and decrypts strings with AES-CBC, using 256-bit keys that live in the Android Keystore
 * under an alias passed in as keyMaterial. The random IV from each encryption is stored through
 * GmpPref when serverPolicy is 1, or through SmaxPref when it is 2. decryptString reads the IV
 * back under the same encIvId, so a string decrypts only after encryptString ran with the same
 * alias and IV id. The class also builds HTTP Basic authorization values and computes HMAC-SHA256
 * hashes.
 */
package com.samsung.android.sdk.gmp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.sdk.gmp.Gmp;
import com.samsung.android.sdk.gmp.Smax;
import com.samsung.android.sdk.gmp.data.GmpPref;
import com.samsung.android.sdk.gmp.smaxdata.SmaxPref;


import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    private static final String TAG = CipherUtils.class.getSimpleName();
    /**
     * Provider name used to load the keystore in isKeyExist and getKeyFromKeystore.
     */
    private static final String androidKeyStore = "AndroidKeyStore";

    /**
     * Looks up the stored IV first and returns "" when none is stored for encIvId, so a missing IV
     * gives an empty result instead of an exception. The key and cipher are set up only after the
     * IV is found.
     */
    public static String decryptString(Context context, String keyMaterial, String encryptedString, String encIvId, int serverPolicy)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = null;
        if (serverPolicy == 1) {
            iv = GmpPref.getIv(context, encIvId);
            if (iv == null) {
                if (Gmp.DEBUG) {
                    Log.e(TAG, "Gmp decryptString iv is null. keyName: " + encIvId);
                }
                return "";
            }
        } else if (serverPolicy == 2) {
            iv = SmaxPref.getIv(context, encIvId);
            if (iv == null) {
                if (Smax.DEBUG) {
                    Log.e(TAG, "Smax decryptString iv is null. keyName: " + encIvId);
                }
                return "";
            }
        }

        // keyMaterial is a keystore alias, not raw key bytes. If the alias does not exist, a new
        // key is generated here, and that key differs from whichever key produced the ciphertext.
        SecretKey cipherKey = getCipherKey(keyMaterial);

        if (serverPolicy == 1 && Gmp.DEBUG) {
            Log.d(TAG, "Gmp decryptString key =" + cipherKey);
        } else if (serverPolicy == 2 && Smax.DEBUG) {
            Log.d(TAG, "Smax decryptString key =" + cipherKey);
        }

        // The mode and padding must match the ones allowed when the key was generated in
        // makeKeyOnKeystore, because keystore keys reject any other combination.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        cipher.init(Cipher.DECRYPT_MODE, cipherKey, new IvParameterSpec(iv));

        // The input is the Base64 NO_WRAP text that encryptString produces, so it is decoded
        // before decryption.
        byte[] strDecodedEncrypted = Base64.decode(encryptedString.getBytes("UTF-8"), Base64.NO_WRAP);
        byte[] strDecrypted = cipher.doFinal(strDecodedEncrypted);

        String strPlaintext = new String(strDecrypted, "UTF-8");

        if ((serverPolicy == 1 && Gmp.DEBUG) || (serverPolicy == 2 && Smax.DEBUG)) {
            Log.d(TAG, "strPlaintext length : " + strPlaintext.length());
        }

        return strPlaintext;
    }

    /**
     * Base64-encodes "user:password" for an HTTP Basic header. For example, "user" and "pass"
     * become "user:pass", which yields "Basic dXNlcjpwYXNz".
     */
    public static String encryptBasicAuthorization(String userName, String password) throws UnsupportedEncodingException {
        String uap = userName + ":" + password;
        String Authorization = "Basic ".concat(new String(Base64.encode(uap.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8"));

        return Authorization;
    }

    public static String encryptString(Context context, String keyMaterial, String plaintext, String encIvId, int serverPolicy)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey cipherKey = getCipherKey(keyMaterial);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
        // No IV is passed in, so the provider generates a random one for each call. Storing it
        // under encIvId replaces any earlier IV, which makes older ciphertext under the same id
        // undecryptable.
        cipher.init(Cipher.ENCRYPT_MODE, cipherKey);

        // Any serverPolicy other than 1 or 2 still encrypts, but stores no IV.
        if (serverPolicy == 1) {
            GmpPref.setIv(context, cipher.getIV(), encIvId);
        } else if (serverPolicy == 2) {
            SmaxPref.setIv(context, cipher.getIV(), encIvId);
        }

        byte[] bytesEncrypt = cipher.doFinal(plaintext.getBytes("UTF-8"));
        // NO_WRAP keeps the result on one line, matching the decode flag in decryptString.
        String strEncrypt = new String(Base64.encode(bytesEncrypt, Base64.NO_WRAP), "UTF-8");

        if (serverPolicy == 1 && Gmp.DEBUG) {
            Log.d(TAG, "Gmp encryptString : " + strEncrypt + ", " + strEncrypt.length());
        } else if (serverPolicy == 2 && Smax.DEBUG) {
            Log.d(TAG, "Smax encryptString : " + strEncrypt + ", " + strEncrypt.length());
        } else
            return strEncrypt;

        return strEncrypt;
    }

    /**
     * Reuses the key under this alias, or creates and stores one on first use. Any exception is
     * printed and null is returned, so the failure shows up in the caller's cipher.init.
     */
    private static SecretKey getCipherKey(String keyId) {
        SecretKey cipherKey = null;
        try {
            if (isKeyExist(keyId)) {
                cipherKey = getKeyFromKeystore(keyId);
            } else {
                cipherKey = makeKeyOnKeystore(keyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cipherKey;
    }

    /**
     * HMAC-SHA256 of message keyed by the given bytes, which always gives a 32-byte digest.
     */
    public static byte[] getHmacHash(byte[] key, byte[] message) throws InvalidKeyException {
        Mac sha256_HMAC = null;
        try {
            sha256_HMAC = Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        SecretKeySpec secretkey = new SecretKeySpec(key, "HmacSHA256");
        sha256_HMAC.init(secretkey);

        return sha256_HMAC.doFinal(message);
    }

    /**
     * The keystore needs no password for its entries, so getEntry takes a null protection
     * parameter. The cast expects the alias to hold a secret key.
     */
    private static SecretKey getKeyFromKeystore(String keyId) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(androidKeyStore);
        // Android Keystore has to be loaded, with null, before any lookup.
        keyStore.load(null);
        KeyStore.SecretKeyEntry secret = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyId, null);
        SecretKey secretKey = secret.getSecretKey();

        return secretKey;
    }

    /**
     * Hashes the UTF-8 bytes of encParams with HMAC-SHA256 under a fixed key and Base64-encodes
     * the result without line breaks. The 32-byte digest becomes 44 characters. If encoding or the
     * key fails, "" is returned.
     */
    public static String getParamHash(String encParams) throws NoSuchAlgorithmException {
        // 클라이언트 공통키
        String key = "HMAC_CLIENT_KEY_PLACEHOLDER";

        String hash = "";
        try {
            hash = Base64.encodeToString(getHmacHash(key.getBytes("UTF-8"), encParams.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (InvalidKeyException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Loads the keystore and checks only whether the alias exists, not what kind of entry it
     * holds.
     */
    private static boolean isKeyExist(String keyId) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        boolean search = false;
        KeyStore keyStore = KeyStore.getInstance(androidKeyStore);
        keyStore.load(null);
        search = keyStore.containsAlias(keyId);

        return search;
    }

    /**
     * Generates a 256-bit AES key inside Android Keystore, allowed only to encrypt and decrypt
     * with CBC and PKCS7. generateKey saves it under keyId, so isKeyExist finds it from then on.
     * KeyGenParameterSpec needs API level 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static SecretKey makeKeyOnKeystore(String keyId) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenParameterSpec spec = new KeyGenParameterSpec
                .Builder(keyId, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build();
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(spec);
        SecretKey secretKey = keyGenerator.generateKey();

        return secretKey;
    }
}
