/*
 * Routes every log call through one static list of Trees. Each public method fixes a priority and
 * either a message with args or a Throwable. dispatch hands these to each planted Tree, whose
 * prepareLog builds the final text before the subclass's log writes it. Nothing is written until
 * plant has been called, and the many methods differ only in name, priority and fixed text.
 */
package com.samsung.android.game.gamehome.log.logger;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.log.GlobalExceptionHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's logger. Each message goes to every planted {@link Tree}; a message followed by args is
 * formatted with them, and a Throwable as the last arg has its stack trace appended. The tag is
 * taken from the code that called the logger (see {@link DebugTree}).
 * AppLogger, AppLogger2, Logger and GameLogger are the same logger under the names their callers use.
 */
public class GLog {
    /**
     * Used by DebugTree.getTag to skip frames of classes in this package; the trailing dot keeps a
     * package whose name merely begins with the same text from matching.
     */
    private static final String PACKAGE = GLog.class.getPackage().getName() + ".";
    /**
     * CopyOnWriteArrayList lets plant run while another thread dispatches: each loop walks a
     * snapshot, so a tree planted mid-dispatch gets only later messages. Planting one tree twice
     * makes it log each message twice.
     */
    private static final List<Tree> FOREST = new CopyOnWriteArrayList<>();

    /**
     * FOREST is private and only ever added to, so a planted tree stays for the life of the
     * process.
     */
    public static void plant(@NonNull Tree tree) {
        FOREST.add(tree);
    }

    public static void setGlobalExceptionCatchHandler(@NonNull Application application) {
        setGlobalExceptionCatchHandler(new GlobalExceptionHandler(application));
    }

    /**
     * Replaces the default handler for every thread of the process; a later call replaces an
     * earlier one, and threads with their own handler keep it.
     */
    public static void setGlobalExceptionCatchHandler(@NonNull Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Throwable-only overloads pass a null message and no args, so prepareLog makes the stack
     * trace the whole text.
     */
    static void dispatch(int priority, @Nullable Throwable t, @Nullable String message, Object... args) {
        for (Tree tree : FOREST) {
            tree.prepareLog(priority, t, message, args);
        }
    }

    /**
     * The named variants below only choose a priority: log, logMessage and logError log at ERROR,
     * f and warning at WARN, k at INFO, and b and print at DEBUG.
     */
    public static void v(String message, Object... args) {
        dispatch(Log.VERBOSE, null, message, args);
    }

    public static void d(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void i(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void e(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void d(Throwable t) {
        dispatch(Log.DEBUG, t, null);
    }

    public static void i(Throwable t) {
        dispatch(Log.INFO, t, null);
    }

    public static void w(Throwable t) {
        dispatch(Log.WARN, t, null);
    }

    public static void e(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    /**
     * An empty message with an empty args array, so only the tag, the calling class, carries
     * information.
     */
    public static void d() { dispatch(Log.DEBUG, null, ""); }

    /** Logs the calling place alone. */
    public static void e() {
        dispatch(Log.ERROR, null, "");
    }

    public static void dd(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void ii(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void ee(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void verbose(String message, Object... args) {
        dispatch(Log.VERBOSE, null, message, args);
    }

    public static void debug(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void logDebug(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void print(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void b(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void logInfo(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void logi(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void k(String message, Object... args) {
        dispatch(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void warning(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void logWarning(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void f(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void log(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void logError(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void logMessage(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void logError(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    public static void logException(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    public static void logThrowable(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    public static void exception(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    /** Logs the calling place alone: the tag names the method that was reached. */
    public static void trace() {
        dispatch(Log.DEBUG, null, "");
    }

    public static void trace(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void traceEvent() {
        dispatch(Log.DEBUG, null, "");
    }

    public static void logCall() {
        dispatch(Log.DEBUG, null, "");
    }

    /**
     * start, reset and logUnavailable send a fixed word at their level, tagged with the caller's
     * class.
     */
    public static void start() {
        dispatch(Log.DEBUG, null, "start");
    }

    public static void reset() {
        dispatch(Log.DEBUG, null, "reset");
    }

    public static void logError() {
        dispatch(Log.ERROR, null, "");
    }

    public static void errorTrace() {
        dispatch(Log.ERROR, null, "");
    }

    public static void logUnavailable() {
        dispatch(Log.WARN, null, "unavailable");
    }

    /** A place that logs. It gets the built message and logs it as it sees fit. */
    public abstract static class Tree {

        void prepareLog(int priority, @Nullable Throwable t, @Nullable String message, Object... args) {
            // A Throwable given as the last arg becomes t only when none was passed directly; it
            // also stays in args, so it is still handed to String.format.
            if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
                t = (Throwable) args[args.length - 1];
            }
            // A null message ignores the args entirely; only a Throwable can then supply text.
            if (message == null) {
                message = "";
            } else if (args != null && args.length > 0) {
                message = formatMessage(message, args);
            }
            if (t != null) {
                // The stack trace follows the text on a new line, or is the whole text when the
                // message is empty.
                message = message.isEmpty() ? stackTrace(t) : message + "\n" + stackTrace(t);
            }
            log(priority, getTag(), message, t);
        }

        @Nullable
        protected String getTag() {
            return null;
        }

        protected String formatMessage(@NonNull String message, @NonNull Object[] args) {
            try {
                // Extra args are ignored by String.format, so only a bad or missing specifier
                // reaches the fallback: "got %d" with "x" throws, giving "got %d x", while "%s of
                // %s" with 1 and 2 gives "1 of 2".
                return String.format(message, args);
            } catch (RuntimeException e) {
                StringBuilder builder = new StringBuilder(message);
                for (Object arg : args) {
                    builder.append(' ').append(arg);
                }
                return builder.toString();
            }
        }

        private static String stackTrace(Throwable t) {
            StringWriter writer = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(writer, false);
            // printStackTrace writes the full trace, causes included, into memory; 256 is only the
            // buffer's starting size.
            t.printStackTrace(printWriter);
            printWriter.flush();
            return writer.toString();
        }

        protected abstract void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t);
    }

    /** Logs to logcat, tagged with the place of the code that called the logger. */
    public static class DebugTree extends Tree {

        @Nullable
        @Override
        protected String getTag() {
            // The first frame is getTag itself. Frames of GLog, its Trees and any other class in
            // this package are skipped, so the tag comes from the class that called the logger;
            // null when every frame is in this package.
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                if (!name.startsWith(PACKAGE)) {
                    return createStackElementTag(element);
                }
            }
            return null;
        }

        /** The calling class's simple name, without the suffix of an anonymous class. */
        @Nullable
        protected String createStackElementTag(@NonNull StackTraceElement element) {
            String tag = element.getClassName();
            // lastIndexOf gives -1 for a name with no dot, and the +1 then keeps the whole name.
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            int anonymous = tag.indexOf('$');
            // The index must be above zero, so a name starting with '$' is kept whole; "Foo$1$Bar"
            // becomes "Foo".
            return anonymous > 0 ? tag.substring(0, anonymous) : tag;
        }

        @Override
        protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
            // The Throwable is not passed on here, because prepareLog has already put its trace
            // into the message.
            Log.println(priority, tag, message);
        }
    }
}
