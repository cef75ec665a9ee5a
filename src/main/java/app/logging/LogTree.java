/*
 * Base logger that turns a format string, its arguments and an optional throwable into one
 * message, then hands it with a priority and a tag to the subclass's log. Untagged methods go
 * through logAt and consumeTag, the Tagged ones through consumeExplicitTag. Both default
 * implementations read the per-thread tag and clear it, so a tag applies to a single call. The
 * priority is 3 for debug, 4 for info, 5 for warn and 6 for error.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;


public abstract class LogTree {
    /**
     * Per-thread, one-shot tag; get returns null while none is set.
     */
    public final ThreadLocal explicitTag = new ThreadLocal();

    public final void logAt(int i8, Throwable th2, String str, Object... objArr) {
        logWithTag(consumeTag(), i8, th2, str, objArr);
    }

    public final void logWithTag(String str, int i8, Throwable th2, String str2, Object... objArr) {
        // String.format runs only when arguments are given, so a message with a literal percent
        // sign and no arguments passes through as is. For example, error("n=%d", 5) logs "n=5".
        if (str2 != null) {
            if (objArr.length > 0) {
                str2 = String.format(str2, objArr);
            }
            if (th2 != null) {
                StringBuilder builder = new StringBuilder(str2).append("\n");
                StringWriter stringWriter = new StringWriter(256);
                PrintWriter printWriter = new PrintWriter(stringWriter, false);
                th2.printStackTrace(printWriter);
                printWriter.flush();
                str2 = builder.append(stringWriter.toString()).toString();
            }
        } else {
            // With neither a message nor a throwable, nothing is logged. A throwable alone becomes
            // its stack trace as the message.
            if (th2 == null) {
                return;
            }
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            th2.printStackTrace(printWriter);
            printWriter.flush();
            str2 = stringWriter.toString();
        }
        log(i8, str, str2);
    }

    public void debug(String str, Object... objArr) {
        logAt(3, null, str, objArr);
    }

    public void debugTagged(String str, Object... objArr) {
        logWithTag(consumeExplicitTag(), 3, null, str, objArr);
    }

    public void error(String str, Object... objArr) {
        logAt(6, null, str, objArr);
    }

    public void errorTagged(String str, Object... objArr) {
        logWithTag(consumeExplicitTag(), 6, null, str, objArr);
    }

    public String consumeTag() {
        String str = (String) this.explicitTag.get();
        if (str != null) {
            this.explicitTag.remove();
        }
        return str;
    }

    public void info(String str, Object... objArr) {
        logAt(4, null, str, objArr);
    }

    public void infoTagged(String str, Object... objArr) {
        logWithTag(consumeExplicitTag(), 4, null, str, objArr);
    }

    public abstract void log(int i8, String str, String str2);

    public void warn(String str, Object... objArr) {
        logAt(5, null, str, objArr);
    }

    public void debug(Throwable th2) {
        logAt(3, th2, null, new Object[0]);
    }

    public void error(Throwable th2) {
        logAt(6, th2, null, new Object[0]);
    }

    public void errorWithMessage(Throwable th2, Object... objArr) {
        // Any arguments are formatted into this fixed text, which has no format specifiers, so
        // String.format leaves them out.
        logAt(6, th2, "Failed to load the addable app list", objArr);
    }

    public void warn(Throwable th2) {
        logAt(5, th2, null, new Object[0]);
    }

    public String consumeExplicitTag() {
        String str = (String) this.explicitTag.get();
        if (str != null) {
            this.explicitTag.remove();
        }
        return str;
    }
}
