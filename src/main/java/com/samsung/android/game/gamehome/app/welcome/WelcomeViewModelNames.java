/*
 * Holds the fully qualified welcome view model class name in a mutable static string.
 */
package com.samsung.android.game.gamehome.app.welcome;

public abstract class WelcomeViewModelNames {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.welcome.WelcomeViewModel";
}
