/*
 * Stand-in for the China pay SDK's order helper (com.samsung.sdk.main.FenteNixOrderUtils), which checks a
 * payment result's signature against the merchant's public key. The pay SDK's code for it is not in the
 * tree and billing is not rebuilt: no payment result counts as paid.
 */
package com.samsung.sdk.main;

public final class FenteNixOrderUtils {
    private FenteNixOrderUtils() {
    }

    public static boolean checkPayResult(String signValue, String publicKey) {
        return false;
    }
}
