package com.samsung.android.game.gamehome.app.mygames;

/**
 * Holds the fully qualified class name of MyGamesViewModel.
 */
public abstract class MyGamesViewModelAlias {

    /**
     * A plain string, so renaming or moving the view model class will not update it.
     */
    public static String className = "com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel";
}
