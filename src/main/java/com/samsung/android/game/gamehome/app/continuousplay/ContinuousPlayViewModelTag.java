/*
 * Non-final public static string holding the view model's full class name.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

public abstract class ContinuousPlayViewModelTag {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayViewModel";
}
