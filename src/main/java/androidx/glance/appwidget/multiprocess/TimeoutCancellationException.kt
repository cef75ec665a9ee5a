/*
 * A cancellation exception that never captures a stack trace and always reports a null message and
 * a fixed string form.
 */
package androidx.glance.appwidget.multiprocess

import androidx.compose.runtime.internal.StabilityInferred
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 1)
public class TimeoutCancellationException : CancellationException() {

    /**
     * No stack trace is captured for this exception.
     */
    override fun fillInStackTrace(): Throwable = this

    /**
     * Null whatever the superclass holds.
     */
    override val message: String?
        get() = null

    override fun toString(): String = "TimeoutCancellationException(null, 0)"
}
