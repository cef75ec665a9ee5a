/*
 * Source-only annotation with the two search item type strings, ALL and GAME.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchItemType {

    String ALL = "ALL";
    String GAME = "GAME";
}
