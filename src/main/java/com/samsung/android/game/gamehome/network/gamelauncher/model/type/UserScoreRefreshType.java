/*
 * Source-retained string constants for short-term and long-term user score refresh, each equal to
 * its name.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserScoreRefreshType {
    String SHORT_TERM = "SHORT_TERM";
    String LONG_TERM = "LONG_TERM";
}
