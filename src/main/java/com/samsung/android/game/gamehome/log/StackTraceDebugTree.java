/*
 * Debug log tree that passes every priority to the base tree under the fixed tag GameLauncher,
 * with the incoming tag folded into the front of the message.
 */
package com.samsung.android.game.gamehome.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.logger.GLog;

public class StackTraceDebugTree extends GLog.DebugTree {

    @Override
    protected String createStackElementTag(@NonNull StackTraceElement element) {
        return convertText(element);
    }

    @Override
    protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
        // String concatenation turns a null tag into the text "null". A tag such as
        // "[(Foo.java:42):run] " becomes the prefix of the message.
        super.log(priority, "GameLauncher", tag + message, t);
    }

    private static String convertText(@NonNull StackTraceElement element) {
        return String.format("[(%s:%d):%s] ", element.getFileName(), element.getLineNumber(), element.getMethodName());
    }

}
