/*
 * Drives the hatch reveal on views the caller supplies and keeps no state of its own. Fades run as
 * ValueAnimators on alpha. Rotation and scale use view Animations, which change only how a view is
 * drawn. Each public step takes an optional callback that fires when its last animation ends, so a
 * caller can chain the egg fade-out, the creature pop-in and the info fade-in.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.util.AnimationUtil

/**
 * Controls the egg hatching and creature reveal animations.
 */
object EggHatchingAnimationHelper {

    /**
     * Animates view.alpha from a fixed 0 or 1 to the other end, whatever the view's current alpha
     * is. It calls onEnd from onAnimationEnd.
     */
    private fun fadeAlpha(
        fadeIn: Boolean,
        view: View,
        startDelay: Long = 0L,
        duration: Long = 400L,
        interpolator: Interpolator = LinearInterpolator(),
        onEnd: (() -> Unit)? = null
    ) {
        val animator = ValueAnimator()

        if (fadeIn) {
            animator.setObjectValues(0f, 1f)
        } else {
            animator.setObjectValues(1f, 0f)
        }

        animator.addUpdateListener { animation -> view.alpha = animation.animatedValue as Float }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
        animator.interpolator = interpolator
        animator.startDelay = startDelay
        animator.duration = duration
        animator.start()
    }

    fun startEggRotation(view: View, listener: Animation.AnimationListener? = null) {
        val eggRotateAnimation =
            AnimationUtils.loadAnimation(view.context, R.anim.anim_finished_egg_rotation)
        eggRotateAnimation.setAnimationListener(listener)
        view.clearAnimation()
        view.startAnimation(eggRotateAnimation)
    }

    fun hideEgg(
        eggHatchingProgress: View,
        eggImage: View,
        hatchingDescription: View,
        onEnd: (() -> Unit)?
    ) {
        val fadeOutDuration = 550L
        // All three fades share this delay and duration, so each one ends about 1450 + 550 = 2000
        // ms after the call.
        val fadeOutStartDelay = 1450L

        fadeAlpha(
            fadeIn = false,
            view = eggHatchingProgress,
            startDelay = fadeOutStartDelay,
            duration = fadeOutDuration
        )

        fadeAlpha(
            fadeIn = false,
            view = eggImage,
            startDelay = fadeOutStartDelay,
            duration = fadeOutDuration
        )

        // Only this last fade carries the callback. Because the timings match, its end stands for
        // all three views, which are set GONE before the caller's onEnd runs.
        fadeAlpha(
            fadeIn = false,
            view = hatchingDescription,
            startDelay = fadeOutStartDelay,
            duration = fadeOutDuration,
            onEnd = {
                eggHatchingProgress.visibility = View.GONE
                eggImage.visibility = View.GONE
                hatchingDescription.visibility = View.GONE
                onEnd?.invoke()
            }
        )
    }

    private fun startScaleAnimation(
        view: View,
        fromScale: Float,
        toScale: Float,
        onEnd: (() -> Unit)?
    ) {
        // A pivot of 0.5 relative to self on both axes scales the view about its centre, equally
        // in x and y.
        val scaleAnimation = ScaleAnimation(
            fromScale, toScale,
            fromScale, toScale,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        scaleAnimation.duration = 200L
        scaleAnimation.interpolator = view.getSineInOut60Interpolator()
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                onEnd?.invoke()
            }
        })

        // Calling startAnimation replaces any animation already on the view, so the chained scales
        // have to start from callbacks and not back to back.
        view.startAnimation(scaleAnimation)
    }

    private fun View.getSineInOut60Interpolator(): Interpolator {
        return AnimationUtil.getInterpolator(this, AnimationUtil.InterpolatorType.SINE_IN_OUT_60)
    }

    fun getSineInOut90Interpolator(view: View): Interpolator {
        return AnimationUtil.getInterpolator(view, AnimationUtil.InterpolatorType.SINE_IN_OUT_90)
    }

    fun showCreatureImage(view: View, onEnd: (() -> Unit)? = null) {
        // The 1 ms fade makes the view opaque almost at once, while the scale below runs at the
        // same time.
        fadeAlpha(
            fadeIn = true,
            view = view,
            duration = 1L
        )

        // Grow past full size, then settle back to it
        startScaleAnimation(view, 0.75f, 1.1f) {
            // Starts at 1.1, where the first scale ended, so the view does not jump. The whole pop
            // takes 200 + 200 = 400 ms before onEnd.
            startScaleAnimation(view, 1.1f, 1f) { onEnd?.invoke() }
        }
    }

    fun showCreatureInfo(creatureName: View, creatureDescription: View, onEnd: (() -> Unit)?) {
        // Both fades use the default 400 ms linear run with no delay, so they start and end
        // together. Only the description's end triggers onEnd.
        fadeAlpha(
            fadeIn = true,
            view = creatureName
        )
        fadeAlpha(
            fadeIn = true,
            view = creatureDescription,
            onEnd = { onEnd?.invoke() }
        )
    }

}
