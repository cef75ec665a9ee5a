package com.samsung.android.game.gamehome.app;

/**
 * Holds the same value as StartViewModelName.className; both must change together.
 */
public abstract class StartViewModelNameConstants {

    // Fully qualified class name of StartViewModel
    public static String className = "com.samsung.android.game.gamehome.app.StartViewModel";
}
