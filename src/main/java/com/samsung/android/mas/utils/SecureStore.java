/*
 * Holds one HMAC key set by the first init call; later init calls change nothing, getInstance
 * returns null before init, and applyKey returns null when either the key or the data is null.
 */
package com.samsung.android.mas.utils;

public final class SecureStore {

    private final String key;
    private static SecureStore instance;

    public static void init(String key) {
        if (instance == null) {
            instance = new SecureStore(key);
        }
    }

    public static SecureStore getInstance() {
        return instance;
    }

    private SecureStore(String key) {
        this.key = key;
    }

    public String applyKey(String data) {
        if (key == null || data == null) {
            return null;
        }

        return HmacSha256Encoder.hmacSha256Hex(key, data);
    }

}
