/*
 * Holds one mutable static string, the fully qualified name of the MainActivityViewModel class.
 */
package com.samsung.android.game.gamehome.app.main;

public abstract class ClassNameConstants {
    public static String className = "com.samsung.android.game.gamehome.app.main.MainActivityViewModel";
}
