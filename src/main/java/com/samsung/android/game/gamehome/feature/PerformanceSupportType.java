/*
 * Source-retained int constants 0 to 2 describing the level of performance-feature support,
 * including a link-out case.
 */
package com.samsung.android.game.gamehome.feature;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PerformanceSupportType {

    int NOT_SUPPORT = 0, SUPPORT = 1, LINK_TO_GAME_BOOSTER = 2;

}
