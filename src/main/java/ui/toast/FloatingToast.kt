/*
 * Shows a text toast in its own overlay window at the bottom centre of the screen, fading in and
 * out over 500 ms each. The constructor inflates the layout hidden, wires the click listener to
 * the toast box and adds the root view to the window manager at once. Both animations report to
 * ToastAnimationListener, which updates the started, shown and pendingHide flags, schedules the
 * automatic hide, and at the end removes the view and calls onDismiss.
 */
package ui.toast

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.service.VolumeControlClickListener
import com.samsung.android.view.semSetHoverPopupType

class FloatingToast(context : Context, clickListener : VolumeControlClickListener, val onDismiss : () -> Unit) {
    /**
     * Set when the fade-out begins; from then on hide() does nothing, so a second call cannot
     * restart the fade.
     */
    var started = false
    var shown = false
    /**
     * Records a hide() that came before the fade-in ended, so the fade-in's end handler hides at
     * once instead of waiting.
     */
    var pendingHide = false

    val windowManager: WindowManager

    /**
     * Handler() binds to the constructing thread's looper, so construction needs a thread that has
     * one.
     */
    val handler : Handler

    val toastLayout: View?

    val rootView: View?

    val layoutParams: WindowManager.LayoutParams

    val fadeIn : AlphaAnimation
    val fadeOut : AlphaAnimation

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        handler = Handler()

        rootView = inflater.inflate(R.layout.view_floating_toast_bottom,null).apply {
            visibility = View.GONE
            findViewById<TextView>(R.id.tv_text)?.apply {
                semSetHoverPopupType(2)
            }
        }
        toastLayout = rootView?.findViewById<View>(R.id.layout_toast)?.apply {
            setOnClickListener(clickListener)
        }

        // TYPE_PHONE makes this an overlay window; NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input
        // and outside touches reach the windows behind it.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                .or(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                .or(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                .or(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                .or(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE),
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }

        val animInterpolator = LinearInterpolator()
        fadeIn = AlphaAnimation(0f, 1f).apply {
            interpolator = animInterpolator
            duration = 500
            fillAfter = true
            setAnimationListener(ToastAnimationListener(this@FloatingToast, 0))
        }
        fadeOut = AlphaAnimation(1f, 0f).apply {
            interpolator = animInterpolator
            duration = 500
            fillAfter = true
            setAnimationListener(ToastAnimationListener(this@FloatingToast, 1))
        }

        // Adding here and removing in the fade-out end handler both hold this object's lock.
        synchronized(this) {
            rootView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            windowManager.addView(rootView, layoutParams)
        }
    }

    /**
     * Fades out only after the fade-in has finished, first clearing the pending auto-hide; before
     * that it only sets pendingHide.
     */
    fun hide() {
        if(!started) {
            if(shown) {
                toastLayout?.clearAnimation()
                handler.removeCallbacksAndMessages(null)
                toastLayout?.startAnimation(fadeOut)
            } else {
                pendingHide = true
            }
        }
    }
}
