package com.samsung.android.game.gamehome.app.mygames.addapps;

/**
 * Holds the fully qualified class name of LibraryAddAppViewModel.
 */
public abstract class LibraryAddAppViewModelKey {
    /**
     * A plain string, so renaming or moving the view model class will not update it.
     */
    public static String className = "com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppViewModel";
}
