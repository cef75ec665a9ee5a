/*
 * Source-retained string constants for app category labels; two values contain a hyphen or a space
 * (non-game, tunable non-game), so comparisons must use the whole string.
 */
package com.samsung.android.game.gamehome.gos.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GosCategoryType {
    String UNDEFINED = "undefined";
    String GAME = "game";
    String NON_GAME = "non-game";
    String MANAGED_APP = "managed_app";
    String TUNABLE_NON_GAME = "tunable non-game";
    String VR_GAME = "vr_game";
    String SEC_GAME_FAMILY = "sec_game_family";

}
