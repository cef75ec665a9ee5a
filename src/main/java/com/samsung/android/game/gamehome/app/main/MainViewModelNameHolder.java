/*
 * Holds one mutable static string naming the MainViewModel class in full.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainViewModelNameHolder {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainViewModel";
}
