/*
 * Source-only int enumeration of play log periods (week, month or all), which lint checks on
 * annotated ints. Nothing of it survives at runtime.
 */
package com.samsung.android.game.gamehome.data.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PlayLogPeriodType.WEEK,
        PlayLogPeriodType.MONTH,
        PlayLogPeriodType.ALL
})
@Retention(RetentionPolicy.SOURCE)
public @interface PlayLogPeriodType {

    int WEEK = 0;
    int MONTH = 1;
    int ALL = 2;
}
