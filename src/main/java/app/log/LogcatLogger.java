/*
 * Logging tree that sends only ERROR and INFO messages to logcat under one fixed tag. The tag text
 * is joined to the front of each message, and long messages are split into pieces of at most 4000
 * characters.
 */
package app.log;

import android.util.Log;

import app.logging.StackTraceLogTree;

import strings.StringFormatter;

public final class LogcatLogger extends StackTraceLogTree {

    @Override
    public final void log(int priority, String tag, String message)
    {

        if (priority == Log.ERROR || priority == Log.INFO) {
            final int MAX_LOG_LENGTH = 4000;

            message = StringFormatter.join(tag, message);
            int len = message.length();
            if (len < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf("GameLauncher", message);
                } else {
                    Log.println(priority, "GameLauncher", message);
                }
            } else {
                // Long messages are cut at each newline, and a line longer than 4000 characters is
                // cut again; a 9000-character line with no newline prints pieces of 4000, 4000 and
                // 1000. The i++ steps past the newline, so newlines are not printed.
                for (int i = 0; i < len; ) {
                    int newline = message.indexOf('\n', i);
                    newline = newline != -1 ? newline : len;
                    do {
                        int end = Math.min(newline, i + MAX_LOG_LENGTH);

                        String part = message.substring(i, end);
                        if (priority == Log.ASSERT) {
                            Log.wtf("GameLauncher", part);
                        } else {
                            Log.println(priority, "GameLauncher", part);
                        }

                        i = end;
                    } while (i < newline);
                    i++;
                }
            }
        }
    }

    @Override
    public final String createStackTag(StackTraceElement element)
    {
        return String.format("[(%s:%d):%s] ", element.getFileName(), element.getLineNumber(),
                element.getMethodName());
    }
}
