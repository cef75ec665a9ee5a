/*
 * Thin wrappers around android.util.Log that write under one fixed tag and drop any call whose
 * level is below the static logLevel threshold. The message is built from varargs by format, which
 * flattens maps, lists and sets.
 */
package com.netease.android.cloudgame.corelibrary.display;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Logger {

    /**
     * Compared with Log's numeric levels; 6 equals Log.ERROR, so only error and errorException
     * write, while debug, verbose and warn return at once.
     */
    private static int logLevel = 6;
    private static final String TAG = "NCG-core";

    public static void debugException(Exception e) {
        if (logLevel > Log.DEBUG) {
            return;
        }
        Log.d(TAG, e.getMessage(), e);
    }

    public static void verbose(Object... args) {
        if (logLevel > Log.VERBOSE) {
            return;
        }
        String msg = format(args);
        Log.v(TAG, msg);
    }

    public static void errorException(Exception e) {
        if (logLevel > Log.ERROR) {
            return;
        }
        Log.e(TAG, e.getMessage(), e);
    }

    public static void debug(Object... args) {
        if (logLevel > Log.DEBUG) {
            return;
        }
        String msg = format(args);
        Log.d(TAG, msg);
    }

    public static void warn(Object... args) {
        if (logLevel > Log.WARN) {
            return;
        }
        String msg = format(args);
        Log.w(TAG, msg);
    }

    public static void error(Object... args) {
        if (logLevel > Log.ERROR) {
            return;
        }
        String msg = format(args);
        Log.e(TAG, msg);
    }

    /**
     * Each argument is followed by " >> ", including the last. A map becomes key=value pairs
     * joined by &, and a list or set becomes its items joined by |, so format("a", a list of 1 and
     * 2) yields "a >> 1|2 >> ".
     */
    private static String format(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg instanceof Map) {
                Map map = (Map) arg;
                for (Object key : map.keySet()) {
                    sb.append(key).append("=").append(map.get(key)).append("&");
                }
                // The trailing separator is removed only for a non-empty map; for an empty one
                // this would delete a character of the previous argument, or fail on an empty
                // builder.
                if (!map.isEmpty()) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            } else if (arg instanceof List) {
                List list = (List) arg;
                for (Object item : list) {
                    sb.append(item).append("|");
                }
                if (!list.isEmpty()) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            } else if (arg instanceof Set) {
                Set set = (Set) arg;
                for (Object key : set) {
                    sb.append(key).append("|");
                }
                if (!set.isEmpty()) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            } else {
                sb.append(arg);
            }
            sb.append(" >> ");
        }
        return sb.toString();
    }
}
