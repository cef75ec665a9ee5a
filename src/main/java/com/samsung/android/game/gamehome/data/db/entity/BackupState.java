/*
 * Integer codes for a backup's state, with -1 meaning there is no data.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BackupState {
    int NO_DATA = -1;
    int IN_PROGRESS = 0;
    int FAILED = 1;
    int NORMAL = 2;
}
