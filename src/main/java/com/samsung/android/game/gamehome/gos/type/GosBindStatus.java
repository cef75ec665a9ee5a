/*
 * Source-only int constants for a bind state, which lint checks through @IntDef: idle 0, binding
 * 1, bound 2.
 */
package com.samsung.android.game.gamehome.gos.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {GosBindStatus.IDLE, GosBindStatus.BINDING, GosBindStatus.BOUND})
public @interface GosBindStatus {
    int IDLE = 0;
    int BINDING = 1;
    int BOUND = 2;
}
