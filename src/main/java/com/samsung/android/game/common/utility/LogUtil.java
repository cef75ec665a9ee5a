package com.samsung.android.game.common.utility;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.samsung.android.game.common.data.Define;

import java.util.Locale;

/**
 * Tagged logging wrapper. v, d, w and the formatted i log only when Define.isDebug, while
 * i(String), e and wtf always log. Toasts appear only in debug mode.
 */
public class LogUtil {

    /**
     * A single buffer is reused for every message. buildLog is synchronized so concurrent callers
     * don't mix their text in it.
     */
    private static final StringBuilder sLogBuilder = new StringBuilder();
    /**
     * Used for every message until initialize replaces it, process-wide.
     */
    private static String sTag = "LogUtil";

    private LogUtil() {
        // do nothing
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        if (Define.isDebug) {
            Log.v(sTag, buildLog(msg));
        }
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (Define.isDebug) {
            Log.d(sTag, buildLog(msg));
        }
    }

    /**
     * Send an {@link Log#INFO} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        // Unlike i(String, Object...), this logs in release builds too.
        Log.i(sTag, buildLog(msg));
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (Define.isDebug) {
            Log.w(sTag, buildLog(msg));
        }
    }

    /**
     * Send an {@link Log#ERROR} log message.
     *
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        Log.e(sTag, buildLog(msg));
    }

    /**
     * What a Terrible Failure: Report a condition that should never happen.
     *
     * @param msg The message you would like logged.
     */
    public static void wtf(String msg) {
        Log.wtf(sTag, buildLog(msg));
    }

    /**
     * Display toast message in debug mode
     *
     * @param context   A context for toast
     * @param resId     The resource id of the string resource to use. Can be formatted text.
     * @param duration  How long to display the message. Either Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     */
    public static void t(Context context, @StringRes int resId, int duration) {
        if (!Define.isDebug) {
            return;
        }
        Toast.makeText(context, resId, duration).show();
    }

    public static void t(Context context, CharSequence text, int duration) {
        if (!Define.isDebug) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Send a {@link Log#VERBOSE} log message.
     *
     * @param format The message you would like logged.
     */
    public static void v(String format, Object... args) {
        if (Define.isDebug) {
            Log.v(sTag, buildLog(getFormattedMessage(format, args)));
        }
    }

    /**
     * Send a {@link Log#DEBUG} log message.
     *
     * @param format The message you would like logged.
     */
    public static void d(String format, Object... args) {
        if (Define.isDebug) {
            Log.d(sTag, buildLog(getFormattedMessage(format, args)));
        }
    }

    /**
     * Send an {@link Log#INFO} log message.
     *
     * @param format The message you would like logged.
     */
    public static void i(String format, Object... args) {
        // Debug only, unlike i(String).
        if (Define.isDebug) {
            Log.i(sTag, buildLog(getFormattedMessage(format, args)));
        }
    }

    /**
     * Send a {@link Log#WARN} log message.
     *
     * @param format The message you would like logged.
     */
    public static void w(String format, Object... args) {
        if (Define.isDebug) {
            Log.w(sTag, buildLog(getFormattedMessage(format, args)));
        }
    }

    /**
     * Send an {@link Log#ERROR} log message.
     *
     * @param format The message you would like logged.
     */
    public static void e(String format, Object... args) {
        Log.e(sTag, buildLog(getFormattedMessage(format, args)));
    }

    /**
     * What a Terrible Failure: Report a condition that should never happen.
     *
     * @param format The message you would like logged.
     */
    public static void wtf(String format, Object... args) {
        Log.wtf(sTag, buildLog(getFormattedMessage(format, args)));
    }

    /**
     * Display toast message in debug mode
     *
     * @param context   the context for toast
     * @param format    the format string
     * @throws {@link java.util.IllegalFormatException} if there is a problem with the arguments,
     * or the format string
     */
    public static void ts(Context context, String format, Object... args) {
        // Formatting runs before t() checks debug mode, so a bad format or argument list throws
        // even in release builds.
        CharSequence msg = getFormattedMessage(format, args);
        ts(context, msg);
    }

    /**
     * Short duration toast message in debug mode
     *
     * @param context   the context for toast
     * @param msg       the message to be displayed
     */
    public static void ts(Context context, CharSequence msg) {
        LogUtil.t(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Short duration toast message in debug mode
     *
     * @param context   the context for toast
     * @param resId     the message to be displayed
     */
    public static void ts(Context context, @StringRes int resId) {
        LogUtil.t(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Long duration toast message in debug mode
     *
     * @param context   the context for toast
     * @param format    the format string
     * @throws {@link java.util.IllegalFormatException} if there is a problem with the arguments,
     * or the format string
     */
    public static void tl(Context context, String format, Object... args) {
        CharSequence msg = getFormattedMessage(format, args);
        tl(context, msg);
    }

    /**
     * Long duration toast message in debug mode
     *
     * @param context   the context for toast
     * @param msg       the message to be displayed
     */
    public static void tl(Context context, CharSequence msg) {
        LogUtil.t(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Long duration toast message in debug mode
     *
     * @param context   the context for toast
     * @param resId     the message to be displayed
     */
    public static void tl(Context context, @StringRes int resId) {
        LogUtil.t(context, resId, Toast.LENGTH_LONG);
    }

    /**
     * Prefixes the message with the caller's location:
     * "[(FileName:LineNumber):MethodName]" in debug mode,
     * "[ClassName:MethodName:LineNumber]" otherwise.
     */
    private static synchronized String buildLog(String msg) {
        // Index 4 skips the stack walk itself, buildLog() and the public LogUtil method,
        // leaving the code that called LogUtil.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The depth assumes exactly one public LogUtil method between the caller and buildLog.
        // Calls made through Stopwatch therefore report Stopwatch's private log method as the
        // location.
        final StackTraceElement ste = stackTrace[4];
        // Cleared first because the builder still holds the previous message.
        sLogBuilder.setLength(0);
        sLogBuilder.append('[');
        if (Define.isDebug) {
            // Extract filename and line number(original method)
            sLogBuilder.append('(');
            sLogBuilder.append(ste.getFileName());
            sLogBuilder.append(':');
            sLogBuilder.append(ste.getLineNumber());
            sLogBuilder.append(')');
            sLogBuilder.append(':');
            sLogBuilder.append(ste.getMethodName());
        } else {
            String className = ste.getClassName();
            // Keeps only the simple class name, e.g. "a.b.Foo" becomes "Foo". Nested classes keep
            // their "Outer$Inner" form.
            sLogBuilder.append(className.substring(className.lastIndexOf('.') + 1));
            sLogBuilder.append(':');
            sLogBuilder.append(ste.getMethodName());
            sLogBuilder.append(':');
            sLogBuilder.append(ste.getLineNumber());
        }
        sLogBuilder.append(']');
        sLogBuilder.append(' ');
        sLogBuilder.append(msg);
        return sLogBuilder.toString();
    }

    private static String getFormattedMessage(String format, Object... args) {
        // Uses the default locale, so numbers follow the user's settings. A mismatched format
        // throws IllegalFormatException.
        return String.format(Locale.getDefault(), format, args);
    }

    public static void initialize(@NonNull final String tag) {
        sTag = tag;
    }

    /**
     * Returns an already running stopwatch. Its output goes through LogUtil.d, so it appears only
     * in debug mode.
     */
    public static Stopwatch startStopwatch(@NonNull String tag) {
        final Stopwatch sw = new Stopwatch(tag);
        sw.start();
        return sw;
    }

    /**
     * Measures wall-clock milliseconds between start, laps and stop, and logs each step under a
     * fixed-width tag prefix.
     */
    public static class Stopwatch {
        private static final int LOG_TRIM_LENGTH = 25;
        /**
         * "%25s" right-aligns tags shorter than 25 characters, and trimString cuts longer tags to
         * 25, so prefixes line up.
         */
        private static final String LOG_TAG_FORMAT = "%" + LOG_TRIM_LENGTH + "s";
        private static final String LOG_PREFIX_FORMAT = LOG_TAG_FORMAT + " | ";
        private static final String LOG_MESSAGE_FORMAT = LOG_TAG_FORMAT + " : %s";
        private static final String STRING_TIME_FORMAT = "%02d:%02d.%03d";

        private boolean mIsRunning;
        private long mStartTime;
        private long mLastLapTime;
        private String mLogPrefix;

        public Stopwatch(@NonNull String tag) {
            mLogPrefix = String.format(LOG_PREFIX_FORMAT, trimString(tag, LOG_TRIM_LENGTH))
                    .replace("%", "%%");
        }

        public boolean isRunning() {
            return mIsRunning;
        }

        public void start() {
            // Both fields start at the same instant so the first lap is measured from start.
            mLastLapTime = mStartTime = getCurrentTime();
            mIsRunning = true;
            log(LogType.START, null, 0);
        }

        /**
         * Lap time runs from the previous lap, or from start for the first one. Laps are ignored
         * unless running.
         */
        public void lap(String tag) {
            if (mIsRunning) {
                long currTime = getCurrentTime();
                long lapTime = currTime - mLastLapTime;
                log(LogType.LAP, tag, lapTime);
                mLastLapTime = currTime;
            }
        }

        /**
         * The total is measured from start, not from the last lap. A second stop logs nothing.
         */
        public void stop() {
            if (mIsRunning) {
                final long stopTime = getCurrentTime();
                final long elapsedTime = stopTime - mStartTime;
                log(LogType.STOP, "total elapsed time", elapsedTime);
                mIsRunning = false;
            }
        }

        private void log(LogType logType, String tag, long elapsedTime) {
            switch (logType) {
                case START:
                    log(mLogPrefix + "start --------------------------------");
                    break;
                case LAP:
                    log(mLogPrefix + LOG_MESSAGE_FORMAT, tag, timeToString(elapsedTime));
                    break;
                case STOP:
                    log(mLogPrefix + "--------------------------------------");
                    log(mLogPrefix + LOG_MESSAGE_FORMAT, tag, timeToString(elapsedTime));
                    // The bare prefix is written as a closing separator line.
                    log(mLogPrefix);
                    break;
            }
        }

        private void log(String format, Object... args) {
            LogUtil.d(format, args);
        }

        /**
         * Example: 75250 ms gives minutes 1, seconds 15 and fraction 250, so "01:15.250". Minutes
         * are not wrapped, so 3600000 ms gives "60:00.000".
         */
        private static String timeToString(long millis) {
            long fractional = millis % 1000;
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            seconds %= 60;
            return String.format(Locale.getDefault(), STRING_TIME_FORMAT, minutes, seconds, fractional);
        }

        private static long getCurrentTime() {
            return System.currentTimeMillis();
        }

        private static String trimString(@NonNull String str, int trimLength) {
            // Strings shorter than trimLength are returned unchanged. Longer strings keep their
            // first trimLength characters.
            if (str.length() < trimLength) {
                return str;
            }
            return str.substring(0, trimLength);
        }

        public enum LogType {
            START, LAP, STOP
        }
    }
}
