/*
 * Source-retained int constants selecting notification channel types; GENERAL_NOTI is the one
 * ForegroundServiceCreator uses for foreground notifications.
 */
package com.samsung.android.game.gamehome.service.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceChannelType {
    int DISCORD = 0;
    int FRVR = 1;
    int GENERAL_NOTI = 2;
    int OTHER_NOTI = 3;
}
