/*
 * Integer codes for whether an item is pinned, with 0 for none.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PinType {
    int NONE = 0;
    int PINNED = 1;
}
