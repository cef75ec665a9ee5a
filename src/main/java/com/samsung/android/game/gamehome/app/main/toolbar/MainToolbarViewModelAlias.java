package com.samsung.android.game.gamehome.app.main.toolbar;

/**
 * Holds the fully qualified class name of MainToolbarViewModel.
 */
public abstract class MainToolbarViewModelAlias {

    /**
     * A plain string, so renaming or moving the view model class will not update it.
     */
    public static String className = "com.samsung.android.game.gamehome.app.main.toolbar.MainToolbarViewModel";
}
