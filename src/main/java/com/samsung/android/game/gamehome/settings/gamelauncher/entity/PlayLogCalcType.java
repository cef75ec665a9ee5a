/*
 * Source-only annotation that holds two int codes, 0 and 1, for the play log calculation type.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlayLogCalcType {
            public static final int USAGE_STATS = 0;
            public static final int GOS_EVENT = 1;
}
