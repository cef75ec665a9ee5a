/*
 * Drives the toast's life cycle from its fades: after the fade-in (kind 0) it marks it shown, then
 * hides it at once if a hide is pending, otherwise after 3000 ms. The fade-out sets started as it
 * begins and, when it ends, hides the view, cancels pending work, removes the window and calls
 * onDismiss.
 */
package ui.toast

import android.view.View
import android.view.animation.Animation

class ToastAnimationListener(val toast: FloatingToast, val kind: Int): Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        when(kind) {
            0 -> { }
            else -> {
                toast.handler.removeCallbacksAndMessages(null)
                toast.started = true
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when(kind) {
            0 -> {
                toast.shown = true
                if (toast.pendingHide) {
                    toast.hide()
                } else {
                    toast.handler.postDelayed({ toast.hide() }, 3000)
                }
            }
            else -> {
                toast.rootView?.visibility = View.GONE
                toast.shown = false

                toast.handler.removeCallbacksAndMessages(null)
                toast.fadeIn?.cancel()
                toast.fadeOut?.cancel()

                synchronized(toast) { toast.windowManager.removeView(toast.rootView) }

                toast.onDismiss()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) { }
}
