/*
 * Same string as GamerProfileViewModelKey, held in its own public static field.
 */
package com.samsung.android.game.gamehome.app.profile;

public abstract class GamerProfileViewModelKeyConstants {

    public static String viewModelKey = "com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel";

}
