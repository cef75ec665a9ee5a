/*
 * Publishes a fully qualified web view model class name as a public, reassignable static string.
 */
package com.samsung.android.game.gamehome.gmp.ui.web;

public abstract class GmpWebViewModelClassName {
    public static String gmpWebViewModelClassName =
            "com.samsung.android.game.gamehome.gmp.ui.web.GmpWebViewModel";
}
