/*
 * Names the four mission status strings, including ALL, as constants under a source-retained
 * annotation; IN_PROGRESS contains a space.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MissionStatusType {
    public static final String ALL = "all";
    public static final String DONE = "done";
    public static final String IN_PROGRESS = "in progress";
    public static final String REWARDED = "rewarded";
}
