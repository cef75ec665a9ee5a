package com.samsung.android.game.gamehome.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.logger.GLog;

/** A GLog implementation which prints log messages in Android logcat.
 * It prints detailed information for debugging as a tag and a message in log.
 *
 * Only error and info priorities are printed; all other priorities are dropped.
 */
public class StackTraceReleaseTree extends GLog.DebugTree {

    @Override
    protected String createStackElementTag(@NonNull StackTraceElement element) {
        return convertText(element);
    }

    @Override
    protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {

        // Only ERROR and INFO reach the log call; WARN, DEBUG, VERBOSE and ASSERT return here.
        switch (priority) {
            case Log.ERROR:
            case Log.INFO:
                break;
            default:
                return;
        }

        super.log(priority, "GameLauncher", tag + message, t);
    }

    /**
     * Produces e.g. "[(GosUtil.java:132):putAppInfo] ". The trailing space separates it from the
     * message.
     */
    private static String convertText(@NonNull StackTraceElement element) {
        return String.format("[(%s:%d):%s] ", element.getFileName(), element.getLineNumber(), element.getMethodName());
    }
}
