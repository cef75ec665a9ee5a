/*
 * Integer codes for an achievement's state, checked only at source level.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AchievementStatus {
    int IN_PROGRESS = 0;
    int SUCCESS = 1;
    int LOCKED = 2;
}
