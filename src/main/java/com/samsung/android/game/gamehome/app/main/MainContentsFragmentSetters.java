/*
 * Static helpers that store each logger directly into a MainContentsFragment field, one field per
 * method, with no checks, so a null argument is stored as is.
 */
package com.samsung.android.game.gamehome.app.main;

import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class MainContentsFragmentSetters {
    public static void setMainLogger(MainContentsFragment mainContentsFragment, MainLogger mainLogger) {
        mainContentsFragment.mainLogger = mainLogger;
    }

    public static void setUrecaLogger(MainContentsFragment mainContentsFragment, UrecaLogger urecaLogger) {
        mainContentsFragment.urecaLogger = urecaLogger;
    }
}
