/*
 * Source-only annotation of search group strings, ranging from ALL through game, company, store
 * game and game-company.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchGroupType {

    String ALL = "ALL";
    String GAME = "GAME";
    String COMPANY = "COMPANY";
    String STORE_GAME = "STORE_GAME";
    String GAME_COMPANY = "GAME_COMPANY";
}
