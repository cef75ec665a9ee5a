/*
 * Holds one mutable static string, the full MainViewModel class name.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainViewModelName {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainViewModel";
}
