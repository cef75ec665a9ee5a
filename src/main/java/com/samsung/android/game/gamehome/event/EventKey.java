/*
 * Source-retained string constants naming two event keys; each value spells its own constant name.
 */
package com.samsung.android.game.gamehome.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventKey {

    String DEX_STATUS_CHANGED = "DEX_STATUS_CHANGED";
    String LOCALE_CHANGED = "LOCALE_CHANGED";

}
