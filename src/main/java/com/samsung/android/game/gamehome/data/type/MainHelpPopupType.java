/*
 * Integer codes for the main help popups: profile, library and bookmark take 0 to 2, while MAX is
 * 3.
 */
package com.samsung.android.game.gamehome.data.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention limits this IntDef to lint checks; the annotation is not kept in class files.
 */
@IntDef({MainHelpPopupType.GAMER_PROFILE,
        MainHelpPopupType.LIBRARY,
        MainHelpPopupType.BOOKMARK,
        MainHelpPopupType.MAX})
@Retention(RetentionPolicy.SOURCE)
public @interface MainHelpPopupType {
    int GAMER_PROFILE = 0;
    int LIBRARY = 1;
    int BOOKMARK = 2;
    int MAX = 3;
}
