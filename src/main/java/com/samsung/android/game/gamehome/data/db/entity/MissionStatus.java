/*
 * Source-only integer enumeration of mission states. With @IntDef, lint can flag any annotated int
 * whose value is not 0, 1 or 2.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MissionStatus.IN_PROGRESS,
        MissionStatus.SUCCESS,
        MissionStatus.LOCKED
})
@Retention(RetentionPolicy.SOURCE)
public @interface MissionStatus {

    int IN_PROGRESS = 0;
    int SUCCESS = 1;
    int LOCKED = 2;
}
