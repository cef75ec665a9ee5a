/*
 * Integer codes that classify a game item, from -1 for undefined through 9. They are retained only
 * in source, so no runtime check enforces them.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GameItemType {

    int UNDEFINED = -1;
    int GAME = 0;
    int NON_GAME = 1;
    int PROMOTION = 2;
    int ADD_BUTTON = 3;
    int BUILTIN = 4;
    int ADS = 5;
    int STRATEGY = 6;
    int FRVR = 7;
    int HTML5 = 8;
    int HYPER_CASUAL = 9;
}
