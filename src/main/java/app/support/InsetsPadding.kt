/*
 * Acts as one of two callbacks, chosen by mode. As a listener event it passes enabled to a
 * PlayerListener, through onStateChanged for mode 2 and onModeChanged for every other mode. As an
 * insets listener, mode 0 shrinks the insets by their top edge when disabled, and the other modes
 * set the view's side padding instead.
 */
package app.support

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import events.ListenerEvent
import player.PlayerListener

class InsetsPadding(@JvmField val enabled: Boolean, @JvmField val mode: Int) : OnApplyWindowInsetsListener, ListenerEvent {

    override fun invoke(listener: Any?) {
        val dispatch = listener as PlayerListener

        if (mode == 2) {
            dispatch.onStateChanged(enabled)
        } else {
            dispatch.onModeChanged(enabled)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (mode == 0) {
            // When enabled, mode 0 returns the insets unchanged; otherwise only the top of the
            // type-647 insets is removed.
            return if (!enabled) insets.inset(0, insets.getInsets(647).top, 0, 0) else insets
        } else {
            val bars = insets.getInsets(647)
            val left = if (enabled) 0 else bars.left
            val right = if (!enabled) bars.right else 0

            // Top and bottom padding are kept, and enabled sets both sides to 0, so only a
            // disabled listener pads away the side insets.
            view.setPadding(left, view.paddingTop, right, view.paddingBottom)
            return insets
        }
    }
}
