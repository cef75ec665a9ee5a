/*
 * Holds one mutable static string naming the MainContentsViewModel class in full.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainContentsViewModelName {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainContentsViewModel";
}
