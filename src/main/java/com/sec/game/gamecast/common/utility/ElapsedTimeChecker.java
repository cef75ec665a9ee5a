/*
 * Measures wall-clock time of a task and its steps for debug logging through SLog. A Logger takes
 * its begin time when built, and start prints a header. Each finishSubTask logs the time since the
 * previous checkpoint and moves the checkpoint forward. finish logs the total once and then makes
 * the Logger ignore further calls. start(name, task) brackets a Task callback with start and
 * finish; start(name) returns a Logger that the caller must finish. The no-argument start replaces
 * one static, numbered global Logger, and the static globalEnabled flag mutes output from every
 * Logger.
 */
package com.sec.game.gamecast.common.utility;

import android.text.TextUtils;

import com.sec.game.gamecast.common.logger.SLog;

import java.util.Locale;

import org.joda.time.Duration;

/**
 * Calculate the elapsed time of a global task or activity for debug.
 */

public class ElapsedTimeChecker {
    public static final String GLOBAL_TASK_NAME = "globalTask";
    private static final String GLOBAL_TASK_NAME_FORMAT = "globalTask[%3d]";

    public interface Task {
        void process(final Logger logger);
    }

    public static class Logger {
        private static final int TAG_SIZE = 30;
        /**
         * Right-aligns tags in a 30-character column, padding shorter ones on the left; trimString
         * cuts longer ones so the separators line up.
         */
        private static final String TAG_FORMAT = "%" + TAG_SIZE + "s";
        private static final String POST_FIX_FORMAT = TAG_FORMAT + " | ";
        private static final String MESSAGE_FORMAT = TAG_FORMAT + ": %s";

        private final String postFix;
        private long beginTime;
        private long subTaskBeginTime;
        /**
         * enabled only mutes output, while loggable turns false after finish so that later
         * finishSubTask, finish and separate calls do nothing.
         */
        private boolean enabled = true;
        private boolean loggable = true;

        private Logger(final String taskName, long currentTime) {
            postFix = getPostFix(taskName);
            beginTime = currentTime;
            subTaskBeginTime = beginTime;
        }

        private void start() {
            log(null, 0L, true, false);
        }

        public void finishSubTask(final String taskName) {
            if (loggable) {
                long currentTime = System.currentTimeMillis();
                log(taskName, getSubTaskElapsedTime(currentTime));
                // The checkpoint is reset to the same timestamp that was measured, so consecutive
                // sub-tasks cover back-to-back intervals with no gap.
                updateSubTaskBeginTime(currentTime);
            }
        }

        public void finish() {
            if (loggable) {
                log("total elapsed time", getElapsedTime(), false, true);
                loggable = false;
            }
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        private long getElapsedTime() {
            return System.currentTimeMillis() - beginTime;
        }

        private long getSubTaskElapsedTime(long currentTime) {
            return currentTime - subTaskBeginTime;
        }

        private void updateSubTaskBeginTime(long currentTime) {
            subTaskBeginTime = currentTime;
        }

        private void log(final String taskName, long elapsedTime) {
            log(taskName, elapsedTime, false, false);
        }

        private void log(final String tag, long elapsedTime, boolean isFirst, boolean isLast) {
            // Muting skips only the printing; callers still advance their timestamps, so durations
            // stay correct when output is re-enabled.
            if (!globalEnabled || !enabled) {
                return;
            }
            if (isFirst) {
                SLog.d(postFix + "start --------------------------------------");
                return;
            } else if (!isLast) {
                SLog.d(postFix + getElapsedTimeMessage(tag, elapsedTime));
                return;
            }
            SLog.d(postFix + "--------------------------------------------");
            // The total is shown in Joda's ISO seconds format, for example 72345 ms prints as
            // PT72.345S.
            SLog.i(postFix + getElapsedTimeMessage(tag, elapsedTime));
            SLog.d(postFix);
        }

        private String trimString(final String str) {
            return ElapsedTimeChecker.trimString(str, TAG_SIZE);
        }

        private String getPostFix(final String str) {
            return String.format(POST_FIX_FORMAT, trimString(str));
        }

        private String getElapsedTimeMessage(final String tag, long elapsedTime) {
            return String.format(MESSAGE_FORMAT, trimString(tag), getFormattedElapsedTime(elapsedTime));
        }

        public void separate() {
            if (loggable) {
                // A separator is logged as a sub-task, so the time since the last checkpoint is
                // charged to the dashed line and the checkpoint resets.
                finishSubTask("--------------------------------------------");
            }
        }

        public void separate(final String tag) {
            if (loggable) {
                finishSubTask(tag + " --------------------------------------------");
            }
        }
    }

    public static void start(final String taskName, final Task task) {
        if (task != null) {
            Logger logger = new Logger(taskName, System.currentTimeMillis());
            logger.start();
            task.process(logger);
            logger.finish();
        } else {
            SLog.d("invalid task detected");
        }
    }

    /**
     * The caller owns the returned Logger and must call finish to get the total line.
     */
    public static Logger start(final String taskName) {
        Logger logger = new Logger(taskName, System.currentTimeMillis());
        logger.start();
        return logger;
    }

    private static String getFormattedElapsedTime(long elapsedTime) {
        return new Duration(elapsedTime).toString();
    }

    private static String trimString(final String str, int size) {
        // Null, empty and shorter strings come back unchanged; a 35-character tag keeps its first
        // 30.
        return TextUtils.isEmpty(str) || !(str.length() >= size) ? str : str.substring(0, size);
    }

    // GLOBAL_TASK

    private static boolean globalEnabled = true;
    private static int globalTaskId = 0;
    private static Logger globalLogger;

    public static void start() {
        // Ends the current global logger first, so its total is printed before it is replaced.
        finish();
        globalLogger = new Logger(createGlobalTaskName(), System.currentTimeMillis());
        globalLogger.start();
    }

    private static String createGlobalTaskName() {
        // The id is padded to width 3, so id 7 gives "globalTask[  7]"; the post-increment makes
        // the first id 0.
        return String.format(Locale.getDefault(), GLOBAL_TASK_NAME_FORMAT, globalTaskId++);
    }

    public static void setEnabled(boolean enable) {
        globalEnabled = enable;
    }

    /**
     * Does nothing when no global task is active, whether start was never called or finish already
     * ran.
     */
    public static void finishSubTask(final String taskName) {
        if (globalLogger != null) {
            globalLogger.finishSubTask(taskName);
        }
    }

    public static void finish() {
        if (globalLogger != null) {
            globalLogger.finish();
            globalLogger = null;
        }
    }
}
