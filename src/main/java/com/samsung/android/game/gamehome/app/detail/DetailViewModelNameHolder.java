/*
 * Keeps the same DetailViewModel class name string as a non-final public static field.
 */
package com.samsung.android.game.gamehome.app.detail;

public abstract class DetailViewModelNameHolder {

    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.detail.DetailViewModel";
}
