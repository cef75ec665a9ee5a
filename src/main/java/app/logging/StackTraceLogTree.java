/*
 * LogTree that uses the per-thread tag when one is set and otherwise builds a tag from call-stack
 * frames. Subclasses turn a frame into text through createStackTag.
 */
package app.logging;

import java.util.regex.Pattern;

public abstract class StackTraceLogTree extends LogTree {
    static {
        Pattern.compile("(\\$\\d+)+$");
    }

    @Override
    public final String consumeExplicitTag() {
        String consumeExplicitTag = super.consumeTag();
        if (consumeExplicitTag != null) {
            return consumeExplicitTag;
        }
        // Joins frame 6 and frame 5 as "outer-> inner", so the tag names two calling levels. A
        // stack of fewer than seven frames is an error.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length > 6) {
            return createStackTag(stackTrace[6]) + "-> " + createStackTag(stackTrace[5]);
        }
        throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
    }

    public abstract String createStackTag(StackTraceElement stackTraceElement);

    @Override
    public final String consumeTag() {
        String consumeTag = super.consumeTag();
        if (consumeTag != null) {
            return consumeTag;
        }
        // Without an explicit tag, the tag is derived from a frame of a synthetic stack trace.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 5 is the caller of the logging chain. Through Forest.debug, frames 0 to 4 are
        // consumeTag, logAt, LogTree.debug, BroadcastLogTree.debug and Forest.debug, so frame 5 is
        // whatever called Forest.debug.
        if (stackTrace.length > 5) {
            return createStackTag(stackTrace[5]);
        }
        throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
    }
}
