/*
 * Shows a small toast in its own window at the bottom centre of the screen, which fades in, stays,
 * then fades out and takes itself off the window manager. The constructor inflates the layout,
 * builds the window params and both fade animations, and adds the still-hidden view to the window
 * right away. show() makes the view visible and starts the fade-in. When the fade-in ends, it
 * either runs a hide that was requested earlier or schedules the fade-out. When the fade-out ends,
 * the view is removed from the window and onDisappeared runs; nothing in this class adds the view
 * back after that.
 */
package com.samsung.android.game.gamehome.ui.floating

import android.content.Context
import com.samsung.android.view.semSetHoverPopupType
import android.graphics.PixelFormat
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.samsung.android.game.gamehome.R

class GameMuteToast(
    context: Context,
    private val clickListener: View.OnClickListener,
    private var onDisappeared: () -> Unit
) {

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Made with no arguments, so it posts to the creating thread's Looper;
     * removeCallbacksAndMessages(null) clears every post, including the scheduled fade-out.
     */
    internal val handler = Handler()

    private var rootView: View? = null
    internal var toastView: View? = null
    private var toastParams: WindowManager.LayoutParams? = null
    /**
     * Set when the fade-out starts and never reset, so any hideImmediately call after that does
     * nothing.
     */
    private var isHiding: Boolean = false

    private var showAnimation: AlphaAnimation? = null
    internal var hideAnimation: AlphaAnimation? = null

    /**
     * Set when a hide is asked for before the fade-in has finished; the fade-in end listener reads
     * it and hides at once.
     */
    internal var hideReservation: Boolean = false
    internal var isShown: Boolean = false

    init {
        initialize()
    }

    private fun initialize() {
        // addViewToWindow must run last, because it needs both rootView and toastParams to be set.
        inflate()
        initParams()
        initAnimation()
        addViewToWindow()
    }

    private fun inflate() {
        rootView = inflater.inflate(R.layout.view_floating_toast_bottom, null).apply {
            // Hidden at first, so the view can sit in the window without being seen until show().
            visibility = View.GONE
            findViewById<TextView>(R.id.tv_text).semSetHoverPopupType(2)
        }
        toastView = rootView?.findViewById(R.id.layout_toast)
        toastView?.setOnClickListener(clickListener)
    }

    private fun initParams() {
        toastParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // The window wraps its content at the bottom centre; NOT_FOCUSABLE with
            // NOT_TOUCH_MODAL lets touches outside it and key input go to the windows behind.
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
    }

    private fun initAnimation() {
        val interpolator = LinearInterpolator()

        showAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            this.interpolator = interpolator
            duration = MOVING_DURATION
            // Keeps the end alpha after the animation stops, so the toast does not snap back to
            // being invisible.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    isShown = true
                    if (hideReservation) {
                        // isShown is already true here, so the hide passes its guard and starts
                        // the fade-out straight away.
                        hideImmediately()
                        return
                    }

                    // Full timeline: 500 ms fade-in, 3000 ms hold, 500 ms fade-out, about 4 s in
                    // all.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            toastView?.startAnimation(hideAnimation)
                        }
                    }, ANIMATION_DURATION)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        hideAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            this.interpolator = interpolator
            duration = MOVING_DURATION
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Drops the scheduled auto-hide, so a manual hide cannot be followed by a
                    // second fade-out.
                    handler.removeCallbacksAndMessages(null)
                    isHiding = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    rootView?.visibility = View.GONE
                    isShown = false
                    // Removes the window view before the callback runs, so the caller is told only
                    // after the toast is gone.
                    destroy()
                    onDisappeared()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    private fun destroy() {
        handler.removeCallbacksAndMessages(null)
        showAnimation?.cancel()
        hideAnimation?.cancel()

        removeViewFromWindow()
    }

    @Synchronized
    private fun addViewToWindow() {
        rootView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        windowManager.addView(rootView, toastParams)
    }

    @Synchronized
    private fun removeViewFromWindow() {
        windowManager.removeView(rootView)
    }

    fun show() {
        rootView?.visibility = View.VISIBLE
        toastView?.startAnimation(showAnimation)
    }

    fun hideImmediately() {
        if (isHiding) return
        if (!isShown) {
            hideReservation = true
            return
        }

        // Clears the filled-after fade-in so the fade-out starts cleanly from full alpha.
        toastView?.clearAnimation()

        handler.removeCallbacksAndMessages(null)
        toastView?.startAnimation(hideAnimation)
    }

    companion object {
        private const val MOVING_DURATION = 500L
        private const val ANIMATION_DURATION = 3000L
    }
}
