/*
 * Two integer codes, 0 and 1, for smart tip kinds, with lint limiting annotated ints to them.
 */
package com.samsung.android.game.gamehome.data.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SaSmartTipType.WELCOME,
        SaSmartTipType.GAMER_PROFILE})
@Retention(RetentionPolicy.SOURCE)
public @interface SaSmartTipType {
    int WELCOME = 0;
    int GAMER_PROFILE = 1;
}
