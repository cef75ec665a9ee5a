/*
 * Source-only annotation whose two implicitly static int constants are smart tip kinds.
 */
package com.samsung.android.game.gamehome.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SaSmartTipType {
        int WELCOME = 0;
        int GAMER_PROFILE = 1;
}
