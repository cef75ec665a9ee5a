// Stand-in for a class of Samsung's appcompat fork (sesl), which no registry serves, under the shrunk
// name the search screen imports: the root view's window-insets handler. It pads the view by the
// insets of persistentTypes at all times and by those of deferredTypes (the keyboard) too, except
// while an inset animation of deferredTypes runs: then the padding waits until the animation ends.
package androidx.appcompat.view

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

class e(
    private val persistentTypes: Int,
    private val deferredTypes: Int
) : WindowInsetsAnimation.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), View.OnApplyWindowInsetsListener {

    private var view: View? = null
    private var lastInsets: WindowInsets? = null
    private var deferring = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view = v
        lastInsets = insets
        val types = if (deferring) persistentTypes else persistentTypes or deferredTypes
        val pad = insets.getInsets(types)
        v.setPadding(pad.left, pad.top, pad.right, pad.bottom)
        return WindowInsets.CONSUMED
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        if (animation.typeMask and deferredTypes != 0) {
            deferring = true
        }
    }

    override fun onProgress(insets: WindowInsets, runningAnimations: List<WindowInsetsAnimation>): WindowInsets = insets

    override fun onEnd(animation: WindowInsetsAnimation) {
        if (deferring && animation.typeMask and deferredTypes != 0) {
            deferring = false
            val v = view
            val insets = lastInsets
            if (v != null && insets != null) {
                v.dispatchApplyWindowInsets(insets)
            }
        }
    }
}
