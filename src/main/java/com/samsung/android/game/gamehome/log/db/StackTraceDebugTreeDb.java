/*
 * Debug log tree that writes each line to logcat under the tag GameLauncher at once, then hands a
 * copy to the executor to be stored in the database through LogItemDao. The database row carries
 * pid, thread id, time, a one-letter level and the tag plus message. Throwables are written to
 * neither output.
 */
package com.samsung.android.game.gamehome.log.db;

import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.db.dao.LogItemDao;
import com.samsung.android.game.gamehome.log.db.entity.LogItem;
import com.samsung.android.game.gamehome.log.logger.GLog;

import java.util.concurrent.Executor;

public class StackTraceDebugTreeDb extends GLog.DebugTree {
    private final LogItemDao logItemDao;
    private final Executor executor;
    public StackTraceDebugTreeDb(LogItemDao logItemDao, Executor executor) {
        this.logItemDao = logItemDao;
        this.executor = executor;
    }

    @Override
    protected String createStackElementTag(@NonNull StackTraceElement element) {
        return convertText(element);
    }

    /**
     * Logcat output happens on the calling thread, while the database insert happens later on
     * whatever thread the executor uses.
     */
    @Override
    protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {

        // Default logging to logcat
        android.util.Log.println(priority, "GameLauncher", tag + message);

        // Start logging to db.
        executor.execute(() -> dbOutput(priority, tag, message));
    }

    /**
     * The pid, thread id and timestamp are read when the executor runs this, not when log was
     * called, so the tid belongs to the executor's thread.
     */
    private void dbOutput(int priority, @Nullable String tag, @NonNull String message) {
        LogItem item = new LogItem(Process.myPid(), Process.myTid(), System.currentTimeMillis(),
                getPriorityTag(priority), tag + message);

        logItemDao.insert(item);
    }

    private static String convertText(@NonNull StackTraceElement element) {
        return String.format("[(%s:%d):%s] ", element.getFileName(), element.getLineNumber(), element.getMethodName());
    }

    private String getPriorityTag(int priority) {
        switch (priority) {
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.ERROR:
                return "E";
            default:
                return "V";
        }
    }
}
