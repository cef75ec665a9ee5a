package com.samsung.utils;

import android.util.Base64;

/** The bytes of Base64 text (keys). */
public class Base64Util {

    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
