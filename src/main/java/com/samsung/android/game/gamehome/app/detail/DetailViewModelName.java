/*
 * Holds the fully qualified DetailViewModel class name in a non-final public static string.
 */
package com.samsung.android.game.gamehome.app.detail;

public abstract class DetailViewModelName {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.detail.DetailViewModel";
}
