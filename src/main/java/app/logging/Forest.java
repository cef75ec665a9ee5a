/*
 * Static entry point for logging: each helper forwards to one shared BroadcastLogTree, which
 * reaches whatever trees the forest array holds at that moment.
 */
package app.logging;

import java.util.ArrayList;

public abstract class Forest {
    public static final BroadcastLogTree broadcastTree;
    public static final ArrayList trees;
    /**
     * Volatile, so a newly assigned array is visible to every logging thread. It starts empty,
     * which makes each helper a no-op until it is replaced.
     */
    public static volatile LogTree[] forest;

    static {
        LogTree[] logTreeArr = new LogTree[0];
        trees = new ArrayList();
        forest = logTreeArr;
        broadcastTree = new BroadcastLogTree();
    }

    /**
     * Passes an empty but non-null message, so trees log it instead of dropping it as they drop a
     * null message with no throwable.
     */
    public static void debugEmpty() {
        broadcastTree.debug("", new Object[0]);
    }

    public static void debug(String str, Object... objArr) {
        broadcastTree.debug(str, objArr);
    }

    public static void error(String str, Object... objArr) {
        broadcastTree.error(str, objArr);
    }

    public static void error(Throwable th2) {
        broadcastTree.error(th2);
    }

    public static void info(String str, Object... objArr) {
        broadcastTree.info(str, objArr);
    }

    public static void warn(String str, Object... objArr) {
        broadcastTree.warn(str, objArr);
    }
}
