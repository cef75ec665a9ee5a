/*
 * Source-only int enumeration of two creature sort orders. Lint checks that annotated ints hold
 * only 0 or 1.
 */
package com.samsung.android.game.gamehome.data.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CreatureSortingType.UNLOCKED_TIME,
        CreatureSortingType.ALPHABETICAL
})
@Retention(RetentionPolicy.SOURCE)
public @interface CreatureSortingType {

    int UNLOCKED_TIME = 0;
    int ALPHABETICAL = 1;
}
