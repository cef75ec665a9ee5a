package com.samsung.android.game.gamehome.log.logger;

/** The app's logger ({@link GLog}) under the name that its callers use. */
public final class Logger extends GLog {
    private Logger() {
    }
}
