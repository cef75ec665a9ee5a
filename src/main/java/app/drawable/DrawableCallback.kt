/*
 * Forwards Drawable.Callback events to a target chosen by kind. For kind 0, the target is a
 * DrawablePainter: invalidation updates its count and size state, and scheduling goes through the
 * shared main-looper handler. Any other kind casts the target to y8.d_2 and calls that type's own
 * invalidate and schedule methods.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal const val DrawableCallbackKindPainter = 0

/**
 *  kind 0: the target is a DrawablePainter, otherwise the target drawable handles the call itself
 */
internal class DrawableCallback(
    val targetKey: Any,
    val kind: Int
) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            DrawableCallbackKindPainter -> {
                val painter = targetKey as DrawablePainter
                val invalidationCount = painter.invalidationCount
                // Passes g() plus one to h. The painter's i reads g() while drawing.
                invalidationCount.h(invalidationCount.g() + 1)
                // Recomputes the packed intrinsic size, since the drawable may have changed size.
                painter.sizeState.value = s1.d_2(DrawableUtils.intrinsicSize(painter.drawable))
            }

            else -> (targetKey as y8.d_2).invalidateSelf()
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {
        when (kind) {
            // The handler wraps the main looper, so scheduled runnables run on the main thread at
            // the given uptime.
            DrawableCallbackKindPainter -> DrawableUtils.lazyHandler.postAtTime(runnable, time)

            else -> (targetKey as y8.d_2).scheduleSelf(runnable, time)
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            // Removes every pending post of this runnable on the shared handler.
            DrawableCallbackKindPainter -> DrawableUtils.lazyHandler.removeCallbacks(runnable)
            else -> (targetKey as y8.d_2).unscheduleSelf(runnable)
        }
    }
}
