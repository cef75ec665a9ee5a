/*
 * Animates the views it is given, and keeps no state between calls. It uses three mechanisms:
 * ViewPropertyAnimator for alpha, scale and checkboxes; ValueAnimator to rewrite a layout param or
 * a text on each frame; and androidx transitions for the bottom bar. Many public methods forward
 * to one implementation with fixed arguments, so changing that implementation changes every
 * forwarding name too. All of it touches views, so calls belong on the main thread.
 */
package com.samsung.android.game.gamehome.util

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.TransitionManager

/**
 * Animations of the screens: fades, bars that grow to their value, text that counts in, the
 * selection-mode bottom bar and checkboxes.
 */
object AnimationUtil {

    /**
     * Used for the scale pulse (two halves of 150 ms), the background cross-fade, the width bar,
     * the checkboxes and the delay before the bottom bar's onEnd.
     */
    private const val DEFAULT_DURATION = 300L
    /**
     * Used only by the number count-up.
     */
    private const val COUNT_UP_DURATION = 600L
    /**
     * The view grows to 110% of its size and back.
     */
    private const val SCALE_PEAK = 1.1f

    /** Sine in-out curves; the number is how strongly the curve eases out. */
    enum class InterpolatorType(val x1: Float, val y1: Float, val x2: Float, val y2: Float) {
        /**
         * The four values are the two control points of a cubic Bézier from (0,0) to (1,1), as
         * PathInterpolator takes them. Every entry starts with (0.33, 0) and ends at y 1, and only
         * x2 differs.
         */
        SINE_IN_OUT_33(0.33f, 0f, 0.67f, 1f),
        SINE_IN_OUT_60(0.33f, 0f, 0.4f, 1f),
        SINE_IN_OUT_80(0.33f, 0f, 0.2f, 1f),
        SINE_IN_OUT_90(0.33f, 0f, 0.1f, 1f)
    }

    /**
     * Builds a new PathInterpolator from the type's control points on each call.
     */
    @JvmStatic
    fun getInterpolator(view: View?, type: InterpolatorType): Interpolator =
        PathInterpolator(type.x1, type.y1, type.x2, type.y2)

    @JvmStatic
    @JvmOverloads
    fun showAlphaAnimation(view: View, duration: Long, offset: Long, show: Boolean = true) {
        // An end action runs only when its animation ends normally. Cancelling first means an
        // interrupted fade-out never sets the view INVISIBLE after a fade-in has started.
        view.animate().cancel()
        // Showing restarts from fully transparent, so the fade always runs from 0 to 1. Hiding
        // starts from the current alpha.
        if (show) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        // The offset becomes the start delay. A hidden view ends INVISIBLE, not GONE, so it keeps
        // its place in the layout.
        view.animate().alpha(if (show) 1f else 0f).setDuration(duration).setStartDelay(offset)
            .withEndAction { if (!show) view.visibility = View.INVISIBLE }
            .start()
    }

    @JvmStatic
    fun hideAlphaAnimation(view: View, duration: Long, offset: Long) = showAlphaAnimation(view, duration, offset, false)

    /** Cross-fades the view's background to [drawable]. */
    @JvmStatic
    fun showBackgroundAnimation(view: View, drawable: Drawable) {
        // With no current background there is nothing to fade from, so the new drawable is set at
        // once.
        val from = view.background
        if (from == null) {
            view.background = drawable
            return
        }
        // Layer 0 is the old background and layer 1 fades in over DEFAULT_DURATION ms. The view
        // keeps this TransitionDrawable afterwards, so a later call fades from the whole two-layer
        // drawable.
        val transition = TransitionDrawable(arrayOf(from, drawable))
        view.background = transition
        transition.startTransition(DEFAULT_DURATION.toInt())
    }

    @JvmStatic
    fun showScaleUpAndDown(view: View) {
        // The end action of the 150 ms grow starts a 150 ms return to scale 1, 300 ms in all.
        view.animate().scaleX(SCALE_PEAK).scaleY(SCALE_PEAK).setDuration(DEFAULT_DURATION / 2)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(DEFAULT_DURATION / 2).start() }
            .start()
    }

    /** Grows the view's height from 0 to [height]. */
    @JvmStatic
    fun showGraphAnimation(view: View, height: Int, duration: Long) = animateHeight(view, height, duration, 0)

    /**
     * from defaults to the current layout height, with MATCH_PARENT (-1) or WRAP_CONTENT (-2)
     * clamped to 0. showGraphAnimation passes 0 itself.
     */
    @JvmStatic
    @JvmOverloads
    fun animateHeight(view: View, height: Int, duration: Long, from: Int = view.layoutParams.height.coerceAtLeast(0)) {
        ValueAnimator.ofInt(from, height).apply {
            this.duration = duration
            addUpdateListener {
                // Reassigning the params each frame is what requests a new layout. For 0 to 200
                // over 400 ms with the animator's default accelerate-decelerate curve, the height
                // is 100 at 200 ms.
                view.layoutParams = view.layoutParams.apply { this.height = it.animatedValue as Int }
            }
        }.start()
    }

    /** Grows the view's width from 0 to [width]. */
    @JvmStatic
    fun showHorizontalGraphWithWidth(view: View, width: Int) {
        // Always runs from 0, over DEFAULT_DURATION ms.
        ValueAnimator.ofInt(0, width).apply {
            duration = DEFAULT_DURATION
            addUpdateListener {
                view.layoutParams = view.layoutParams.apply { this.width = it.animatedValue as Int }
            }
        }.start()
    }

    /** Grows the view's LinearLayout weight from 0 to [weight]. */
    @JvmStatic
    fun showHorizontalGraphWithWeight(view: View, weight: Float, duration: Long) {
        // Weight exists only on LinearLayout params. Under any other parent the call does nothing.
        val params = view.layoutParams as? LinearLayout.LayoutParams ?: return
        ValueAnimator.ofFloat(0f, weight).apply {
            this.duration = duration
            addUpdateListener {
                params.weight = it.animatedValue as Float
                view.layoutParams = params
            }
        }.start()
    }

    /** Shows [text] in [style] in [view] (a TextView, or the container holding one), counting its number up from 0. */
    @JvmStatic
    fun showNumberCountUpAnimation(view: View, text: String, style: Int) {
        // A container is searched one level deep, for its first direct child that is a TextView.
        // If none is found, nothing happens, not even the style.
        val textView = view as? TextView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt).filterIsInstance<TextView>().firstOrNull() }
            ?: return
        textView.setTextAppearance(style)
        // Only the first run of digits counts: "Level 12 of 30" counts up 12 and leaves 30 as is.
        // Text with no digits is set at once.
        val number = Regex("\\d+").find(text)
        if (number == null) {
            textView.text = text
            return
        }
        val target = number.value.toLong()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = COUNT_UP_DURATION
            addUpdateListener {
                // Each frame scales the target by the fraction from 0 to 1 and truncates it: a
                // target of 250 at fraction 0.5 shows 125. The replacement always works from the
                // original text and range, so a shorter number in between does not shift the rest.
                val value = (target * (it.animatedValue as Float)).toLong()
                textView.text = text.replaceRange(number.range, value.toString())
            }
        }.start()
    }

    /**
     * The TextView goes straight through the count-up's TextView branch.
     */
    @JvmStatic
    fun animateText(textView: TextView, text: String, style: Int) = showNumberCountUpAnimation(textView, text, style)

    @JvmStatic
    fun setAnimatedText(textView: TextView, text: String, style: Int) = showNumberCountUpAnimation(textView, text, style)

    /** Slides the selection-mode bottom bar in or out of [root]. */
    @JvmStatic
    @JvmOverloads
    fun animateBottomBar(root: ViewGroup, bottomBar: View, show: Boolean, onEnd: (() -> Unit)? = null) {
        // beginDelayedTransition records the current state, so it must come before the visibility
        // change. The change that follows in the same frame then slides bottomBar only.
        TransitionManager.beginDelayedTransition(root, Slide().apply { addTarget(bottomBar) })
        bottomBar.visibility = if (show) View.VISIBLE else View.GONE
        // onEnd is not tied to the transition's own end: it runs on the bar's handler after a
        // fixed DEFAULT_DURATION ms.
        onEnd?.let { bottomBar.postDelayed(it, DEFAULT_DURATION) }
    }

    /**
     * Both forwarding names pass no onEnd.
     */
    @JvmStatic
    fun slideBottomBar(root: ViewGroup, bottomBar: View, show: Boolean) = animateBottomBar(root, bottomBar, show)

    @JvmStatic
    fun startBottomBarTransition(root: ViewGroup, bottomBar: View, show: Boolean) = animateBottomBar(root, bottomBar, show)

    @JvmStatic
    fun updateBottomBarVisibility(root: ViewGroup, bottomBar: View, show: Boolean) {
        // VISIBLE counts as shown, and INVISIBLE and GONE both count as hidden, so asking to hide
        // an INVISIBLE bar does nothing.
        if ((bottomBar.visibility == View.VISIBLE) != show) {
            animateBottomBar(root, bottomBar, show)
        }
    }

    @JvmStatic
    fun startCheckboxShowAnimation(checkBox: View) {
        // The checkbox becomes VISIBLE at zero scale first, so it grows from nothing to full size.
        checkBox.visibility = View.VISIBLE
        checkBox.scaleX = 0f
        checkBox.scaleY = 0f
        checkBox.animate().scaleX(1f).scaleY(1f).setDuration(DEFAULT_DURATION).start()
    }

    @JvmStatic
    fun startCheckboxHideAnimation(checkBox: View) {
        // It goes GONE only after the shrink, and frees its space then.
        checkBox.animate().scaleX(0f).scaleY(0f).setDuration(DEFAULT_DURATION)
            .withEndAction { checkBox.visibility = View.GONE }
            .start()
    }

    @JvmStatic
    fun animateCheckBox(checkBox: View) = startCheckboxShowAnimation(checkBox)

    /** Lets the checkbox draw its check state without the press animation of a first layout. */
    @JvmStatic
    fun setupCheckBox(checkBox: CompoundButton) {
        checkBox.jumpDrawablesToCurrentState()
    }

    @JvmStatic
    fun setupCheckBoxStyle(checkBox: CompoundButton) = setupCheckBox(checkBox)
}
