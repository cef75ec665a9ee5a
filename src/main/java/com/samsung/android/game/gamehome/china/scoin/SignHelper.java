package com.samsung.android.game.gamehome.china.scoin;

public class SignHelper {
    public static String input_charset = "utf-8";

    public static boolean verify(String data, String sign) {
        return RSA.verify(data, sign, SCoinConstants.public_key, input_charset);
    }
}
