/*
 * Integer codes for where game notifications are managed, with 0 meaning both places.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GameNotificationManageType {
    int BOTH = 0;
    int IN_GAME_LAUNCHER = 1;
    int IN_THE_NOTIFICATION_PANEL = 2;
}
