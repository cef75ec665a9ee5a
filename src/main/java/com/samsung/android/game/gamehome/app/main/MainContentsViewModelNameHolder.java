/*
 * Holds one mutable static string, the full MainContentsViewModel class name.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainContentsViewModelNameHolder {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainContentsViewModel";
}
