/*
 * Holds the same class name as GmpWebViewModelClassName under another static field.
 */
package com.samsung.android.game.gamehome.gmp.ui.web;

public abstract class GmpWebViewModelKey {
    public static String gmpWebViewModelName = "com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModel";
}
