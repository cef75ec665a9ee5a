package com.samsung.android.game.gamehome.app;

/**
 * Stored as plain text, so moving or renaming StartViewModel does not update this value.
 */
public abstract class StartViewModelName {

    // Fully qualified class name of StartViewModel
    public static String className = "com.samsung.android.game.gamehome.app.StartViewModel";
}
