/*
 * Keeps the same fully qualified view model class name as a mutable static string.
 */
package com.samsung.android.game.gamehome.app.welcome;

public abstract class WelcomeViewModelRefs {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel";
}
