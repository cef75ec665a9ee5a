/*
 * Source-retained int constants for game list sort orders: recent install, name, recent play and
 * play time.
 */
package com.samsung.android.game.gamehome.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SortingType {
    int RECENT_INSTALLED = 0;
    int NAME = 1;
    int RECENT_PLAYED = 2;
    int PLAY_TIME = 3;
}
