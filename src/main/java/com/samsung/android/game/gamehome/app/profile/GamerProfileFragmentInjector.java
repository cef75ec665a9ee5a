/*
 * Static setters that fill a GamerProfileFragment. One assigns BigData to its bigData field and
 * the other assigns UrecaLogger to its urecaLogger field, each directly and without null checks.
 */
package com.samsung.android.game.gamehome.app.profile;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.logger.UrecaLogger;

public abstract class GamerProfileFragmentInjector {
    public static void injectBigData(GamerProfileFragment instance, BigData bigData) {
        instance.bigData = bigData;
    }
    public static void injectUrecaLogger(GamerProfileFragment instance,
                                         UrecaLogger urecaLogger) {
        instance.urecaLogger = urecaLogger;
    }
}
