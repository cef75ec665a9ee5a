/*
 * Integer codes that choose whether the notification item list is ordered by date or by game.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotiItemListOrderingType {
    int BY_DATE = 0;
    int BY_GAME = 1;
}
