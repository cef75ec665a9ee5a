/*
 * Source-retention annotation holding the allowed banner game type strings. It is dropped at
 * compile time, so it only guides tooling.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BannerGameType {

    String SINGLE = "SINGLE";
    String MULTI = "MULTI";
    String GENERAL = "GENERAL";

}
