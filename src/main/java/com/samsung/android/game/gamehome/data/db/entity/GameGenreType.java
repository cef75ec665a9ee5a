/*
 * String genre codes whose values equal their constant names, so a genre can be stored, logged or
 * compared as plain text. The annotation is kept only in source, so nothing checks at runtime that
 * a string is one of these values.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GameGenreType {
    String ACTION = "ACTION";
    String ADVENTURE = "ADVENTURE";
    String ARCADE = "ARCADE";
    String BOARD = "BOARD";
    String CARD = "CARD";
    String CASINO = "CASINO";
    String CASUAL = "CASUAL";
    String EDUCATIONAL = "EDUCATIONAL";
    String ENTERTAINMENT = "ENTERTAINMENT";
    String ETC = "ETC";
    String MUSIC = "MUSIC";
    String PUZZLE = "PUZZLE";
    String RACING = "RACING";
    String ROLE_PLAYING = "ROLE_PLAYING";
    String SIMULATION = "SIMULATION";
    String SPORTS = "SPORTS";
    String STRATEGY = "STRATEGY";
    String TRIVIA = "TRIVIA";
    String WORD = "WORD";
}
