/*
 * Log tree for plain JVM unit tests. It prints each message to standard output and ignores the
 * priority, the tag and the throwable.
 */
package com.samsung.android.game.gamehome.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.logger.GLog;

public class StackTraceUnitTestTree extends GLog.Tree {

    @Override
    protected void log(int type, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
        System.out.println("GameLauncher: " + message);
    }
}
