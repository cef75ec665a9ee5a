/*
 * Keeps a view model's fully qualified class name in a mutable static field.
 */
package com.samsung.android.game.gamehome.app.signin;

public abstract class SignInViewModelNameHolder {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.signin.SignInAccountViewModel";
}
