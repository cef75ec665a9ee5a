package com.samsung.utils.crypto;

/** A payment request or response could not be encrypted or decrypted. */
public class CryptoException extends RuntimeException {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
