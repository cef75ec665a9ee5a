/*
 * Integer read codes; NEW_READ is 1, the value the promotion item count query matches.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReadStatus {
    int NOTHING = -1;
    int NEW_READ = 1;
    int ALREADY_READ = 0;
}
