/*
 * Source-retained int annotation that lets lint limit a value to three binding states: idle 0,
 * binding 1 and bound 2.
 */
package com.samsung.android.game.gamehome.account.manager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        BindStatus.IDLE,
        BindStatus.BINDING,
        BindStatus.BOUND
})
public @interface BindStatus
{
    int IDLE = 0;
    int BINDING = 1;
    int BOUND = 2;
}
