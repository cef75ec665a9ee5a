/*
 * Checks a server signature over a data string against the constant public key using
 * SignatureVerifier.
 */
package com.samsung.android.game.gamehome.china.scoin;

import com.samsung.service.crypto.SignatureVerifier;

public class SignHelper {
    public static String input_charset = "utf-8";

    public static boolean verify(String data, String sign) {
        return SignatureVerifier.verify(SCoinConstants.public_key, sign, data);
    }
}
