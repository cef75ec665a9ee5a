/*
 * Holds one mutable static string, the fully qualified MainActivityViewModel class name.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class MainFragmentClassName {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainActivityViewModel";
}
