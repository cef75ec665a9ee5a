/*
 * ViewModel key for the gamer profile screen, kept as a public, non-final static string.
 */
package com.samsung.android.game.gamehome.app.profile;

public abstract class GamerProfileViewModelKey {

    public static String viewModelKey = "com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel";

}
