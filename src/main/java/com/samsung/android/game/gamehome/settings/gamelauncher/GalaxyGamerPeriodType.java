/*
 * Source-retained int constants for Galaxy gamer periods: five days, and four, sixteen or
 * thirty-two weeks.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GalaxyGamerPeriodType {
    int TYPE_DAYS5 = 0;
    int TYPE_WEEKS4 = 1;
    int TYPE_WEEKS16 = 2;
    int TYPE_WEEKS32 = 3;
}
