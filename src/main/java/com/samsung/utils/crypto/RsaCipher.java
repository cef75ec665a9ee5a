package com.samsung.utils.crypto;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the payment protocol's requests with the server's RSA public key and decrypts its
 * answers (which the server encrypts with its private key), block by block. An encrypted request
 * starts with the id of the key, so the server knows which of its keys to take.
 */
public class RsaCipher {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final int keyId;
    private final byte[] publicKey;

    public RsaCipher(int keyId, byte[] publicKey) {
        this.keyId = keyId;
        this.publicKey = publicKey;
    }

    public byte[] encrypt(byte[] data) throws CryptoException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(keyId);
        run(Cipher.ENCRYPT_MODE, data, out);
        return out.toByteArray();
    }

    public byte[] decrypt(byte[] data) throws CryptoException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        run(Cipher.DECRYPT_MODE, data, out);
        return out.toByteArray();
    }

    private void run(int mode, byte[] data, ByteArrayOutputStream out) throws CryptoException {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key);
            int modulusBytes = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8;
            // PKCS#1 padding takes 11 bytes of each encrypted block.
            int block = mode == Cipher.ENCRYPT_MODE ? modulusBytes - 11 : modulusBytes;
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
