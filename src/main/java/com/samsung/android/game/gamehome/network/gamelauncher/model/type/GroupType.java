/*
 * Source-only annotation mapping group kinds to two-letter string codes. For example, GENRE is
 * "GR" and RELATED_GAME is "RG".
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GroupType {

    String GENRE = "GR";
    String COMPANY = "CM";
    String RANKING = "RK";
    String THEME = "TH";
    String RECOMMEND_GAME = "RC";
    String RELATED_GAME = "RG";
}
