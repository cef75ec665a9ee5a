/*
 * Source-retained string constants naming the instant game recommendation types, each value equal
 * to its constant name.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstantGameRecommendationType {

    String RCU_GTG_PSNL_GAME = "RCU_GTG_PSNL_GAME";
    String RCU_GTG_USERCOUNT_GAME = "RCU_GTG_USERCOUNT_GAME";
    String RCU_GTG_PLAYTIME_GAME = "RCU_GTG_PLAYTIME_GAME";
    String RCU_GTG_LIKETAG_GAME = "RCU_GTG_LIKETAG_GAME";
    String RCU_GTG_NEW_GAME = "RCU_GTG_NEW_GAME";

}
