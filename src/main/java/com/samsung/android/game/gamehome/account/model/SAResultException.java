/*
 * Abstract exception base that carries two fixed arrays of error-code strings, A and B, as shared
 * constants.
 */
package com.samsung.android.game.gamehome.account.model;

public abstract class SAResultException extends Exception {
    public static final String[] ERROR_CODES_A = new String[] {"SAC_0402", "AUT_1094", "AUT_1302"};
    public static final String[] ERROR_CODES_B = new String[] {"SAC_0301", "SAC_0302"};
}
