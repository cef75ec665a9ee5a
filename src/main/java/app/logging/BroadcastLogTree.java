/*
 * Fans each logging call out to every LogTree in Forest.forest, passing the same message,
 * arguments and throwable unchanged so each tree applies its own tag and output. The loop reads
 * the array once per call, so one call sees a single consistent set of trees even if forest is
 * reassigned meanwhile. With the initial empty array, every call does nothing.
 */
package app.logging;

public final class BroadcastLogTree extends LogTree {
    @Override
    public final void debug(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.debug(str, objArr);
        }
    }

    @Override
    public final void debugTagged(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.debugTagged(str, objArr);
        }
    }

    @Override
    public final void error(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.error(str, objArr);
        }
    }

    @Override
    public final void errorTagged(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.errorTagged(str, objArr);
        }
    }

    @Override
    public final void info(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.info(str, objArr);
        }
    }

    @Override
    public final void infoTagged(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.infoTagged(str, objArr);
        }
    }

    @Override
    public final void log(int i8, String str, String str2) {
        // The overrides above forward instead of calling logAt, so the path that reaches log never
        // runs here. A direct call fails fast with AssertionError.
        throw new AssertionError("Missing override for log method.");
    }

    @Override
    public final void warn(String str, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.warn(str, objArr);
        }
    }

    @Override
    public final void debug(Throwable th2) {
        for (LogTree logTree : Forest.forest) {
            logTree.debug(th2);
        }
    }

    @Override
    public final void error(Throwable th2) {
        for (LogTree logTree : Forest.forest) {
            logTree.error(th2);
        }
    }

    @Override
    public final void errorWithMessage(Throwable th2, Object... objArr) {
        for (LogTree logTree : Forest.forest) {
            logTree.errorWithMessage(th2, objArr);
        }
    }

    @Override
    public final void warn(Throwable th2) {
        for (LogTree logTree : Forest.forest) {
            logTree.warn(th2);
        }
    }
}
