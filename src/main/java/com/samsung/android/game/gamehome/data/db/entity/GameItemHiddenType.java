/*
 * Integer codes for where a game item is hidden; 3 is the sum of LIBRARY and RECENT.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GameItemHiddenType {

    int NONE = 0;
    int LIBRARY = 1;
    int RECENT = 2;
    int LIBRARY_AND_RECENT = 3;
}
