/*
 * Holds a single process-wide key, set once, and uses it to turn input strings into an HMAC-SHA256
 * hex digest.
 */
package com.samsung.android.mas.utils;

public final class Keyring {
    private static Keyring instance;

    private final String key;

    /**
     * Only the first call's key is kept; getInstance returns null until this has run.
     */
    public static void initialize(String key) {
        if (instance == null) {
            instance = new Keyring(key);
        }
    }

    public static Keyring getInstance() {
        return instance;
    }

    private Keyring(String key) {
        this.key = key;
    }

    public String applyKey(String input) {
        // A null key or input gives null rather than a digest.
        if (key == null || input == null) {
            return null;
        }
        return HmacSha256Encoder.hmacSha256Hex(key, input);
    }
}
