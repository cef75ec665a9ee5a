/*
 * Static setters write the two loggers straight into DetailFragment's fields. Each needs a
 * non-null instance and stores the given logger as is, with no check.
 */
package com.samsung.android.game.gamehome.app.detail;

import com.samsung.android.game.gamehome.logger.GameDetailsLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class DetailFragmentMembersInjector {

    public static void setUrecaLogger(DetailFragment instance, UrecaLogger urecaLogger) {
        instance.urecaLogger = urecaLogger;
    }

    public static void setGameDetailsLogger(DetailFragment instance, GameDetailsLogger detailLogger) {
        instance.detailLogger = detailLogger;
    }
}
