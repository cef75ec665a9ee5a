/*
 * Source-only int enumeration of four game list sort orders, numbered 0 to 3. Lint checks
 * annotated ints against them, and the annotation has no runtime trace.
 */
package com.samsung.android.game.gamehome.data.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        SortingType.RECENT_INSTALLED,
        SortingType.NAME,
        SortingType.RECENT_PLAYED,
        SortingType.PLAY_TIME
})
@Retention(RetentionPolicy.SOURCE)
public @interface SortingType {

    int RECENT_INSTALLED = 0;
    int NAME = 1;
    int RECENT_PLAYED = 2;
    int PLAY_TIME = 3;
}
