/*
 * Source-retained int constants, numbered 0 to 17 without gaps, naming the actions a dynamic card
 * can trigger, from launching a game to opening a deep link.
 */
package com.samsung.android.game.gamehome.domain.subclass.dynamiccards;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DynamicActionType {

    /**
     * Only these ints exist at runtime because the annotation is discarded after compilation.
     */
    int LAUNCH_GAME = 0, JUMP_DETAIL = 1, JUMP_RANKING = 2, JUMP_SETTING_HIDE_GAME = 3, JUMP_SETTING_HIDE_PLAY_TIME = 4, JUMP_SETTING_APP_NOTIFICATION = 5, JUMP_SETTING_MARKETING = 6, HIGHLIGHT_MUTE = 7, SHARE = 8, GALAXY_GAMER_GRAPH_5DAYS = 9, GALAXY_GAMER_GRAPH_4WEEKS = 10, GALAXY_GAMER_GRAPH_16WEEKS = 11, GALAXY_GAMER_GRAPH_32WEEKS = 12, WATCH_VIDEO = 13, VI = 14, OPEN_LIBRARY = 15, OPEN_DRAWER = 16, DEEP_LINK = 17;

}
