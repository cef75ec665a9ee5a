/*
 * Source-retained string constants holding the two broadcast action names for entering and exiting
 * the desktop mode.
 */
package com.samsung.android.game.gamehome.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DexEventValue {

    String ENTER = "android.app.action.ENTER_KNOX_DESKTOP_MODE";
    String EXIT = "android.app.action.EXIT_KNOX_DESKTOP_MODE";

}
