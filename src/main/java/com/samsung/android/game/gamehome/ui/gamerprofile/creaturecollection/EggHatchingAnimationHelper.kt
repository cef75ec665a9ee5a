/*
 * Runs the view animations for the egg-hatching screen: a shake loaded from an animation resource,
 * a fade-out of the egg views, a fade-in of the creature text, and a pop-in scale of the creature
 * image. The public methods hand the work to two private builders: alphaAnimation drives
 * view.alpha through a ValueAnimator, and scaleAnimation runs a ScaleAnimation pivoted at the
 * view's center. Optional callbacks report when each finishes. startShowingCreatureImage chains
 * two scale steps by starting the second from the first one's end callback. No state is kept
 * between calls, and an alpha and a scale animation can run on the same view at the same time.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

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

object EggHatchingAnimationHelper {
    /**
     * Fade length in ms used when a caller gives no duration, as startShowingCreatureInfo does.
     */
    private const val DEFAULT_ALPHA_DURATION = 400L
    /**
     * Length in ms of each scale step; the creature image pop-in runs two steps, about 400 ms in
     * all.
     */
    private const val DEFAULT_SCALE_DURATION = 200L

    fun eggShakeAnimation(view: View, animationListener: Animation.AnimationListener? = null) {
        val animation =
            AnimationUtils.loadAnimation(view.context, R.anim.anim_finished_egg_rotation)
        animation.setAnimationListener(animationListener)
        // Detaches any view animation already on the view before the shake starts.
        view.clearAnimation()
        view.startAnimation(animation)
    }

    /**
     * Fades the three egg views out together: each waits 1450 ms and then fades over 550 ms, so
     * all reach alpha 0 at 2000 ms. Only the description fade has an end callback. That callback
     * sets all three views to GONE and then calls animationEnd, and since the timings match it
     * fires as the other two finish.
     */
    fun hideEggAnimation(
        eggHatchingProgress: View,
        eggImage: View,
        hatchingDescription: View,
        animationEnd: (() -> Unit)? = null
    ) {
        alphaAnimation(
            isShowAnimation = false,
            view = eggHatchingProgress,
            startDelay = 1450L,
            duration = 550L
        )
        alphaAnimation(
            isShowAnimation = false,
            view = eggImage,
            startDelay = 1450L,
            duration = 550L
        )
        alphaAnimation(
            isShowAnimation = false,
            view = hatchingDescription,
            startDelay = 1450L,
            duration = 550L,
            animationEnd = {
                eggHatchingProgress.visibility = View.GONE
                eggImage.visibility = View.GONE
                hatchingDescription.visibility = View.GONE
                animationEnd?.invoke()
            }
        )
    }

    /**
     * Fades both views in over the default 400 ms with no delay; only the description's end calls
     * animationEnd.
     */
    fun startShowingCreatureInfo(
        creatureName: View,
        creatureDescription: View,
        animationEnd: (() -> Unit)? = null
    ) {
        alphaAnimation(isShowAnimation = true, view = creatureName)
        alphaAnimation(
            isShowAnimation = true,
            view = creatureDescription,
            animationEnd = {
                animationEnd?.invoke()
            }
        )
    }

    fun startShowingCreatureImage(
        view: View,
        animationEnd: (() -> Unit)? = null
    ) {
        // A 1 ms fade to alpha 1 makes the view opaque right away, while the scale below starts at
        // the same moment.
        alphaAnimation(isShowAnimation = true, view = view, startDelay = 0L, duration = 1L)
        // Scales from 75% to 110%, then from that step's end back to 100%, which gives an
        // overshoot; animationEnd fires only after the second step.
        scaleAnimation(view = view, 0.75f, 1.1f, animationEnd = {
            scaleAnimation(view = view, 1.1f, 1.0f, animationEnd = {
                animationEnd?.invoke()
            })
        })
    }

    /**
     * Animates view.alpha between 0 and 1, running 0→1 to show and 1→0 to hide. Visibility is left
     * unchanged here, so callers that hide views set GONE themselves in animationEnd.
     */
    private fun alphaAnimation(
        isShowAnimation: Boolean,
        view: View,
        startDelay: Long = 0L,
        duration: Long = DEFAULT_ALPHA_DURATION,
        interpolator: Interpolator = LinearInterpolator(),
        animationEnd: (() -> Unit)? = null
    ) {
        ValueAnimator().apply {
            val START_ALPHA = 0.0f
            val END_ALPHA = 1.0f

            if (isShowAnimation) {
                setObjectValues(START_ALPHA, END_ALPHA)
            } else {
                setObjectValues(END_ALPHA, START_ALPHA)
            }

            addUpdateListener {
                // The cast holds because both object values are Floats.
                val value = it.animatedValue as Float
                view.alpha = value
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animationEnd?.invoke()
                }
            })

            this.interpolator = interpolator
            setStartDelay(startDelay)
            this.duration = duration
            start()
        }
    }

    private fun scaleAnimation(
        view: View,
        startScale: Float,
        endScale: Float,
        animationEnd: (() -> Unit)? = null
    ) {
        // Both axes use the same start and end scale, and the pivot is at half the view's own
        // width and height, so the view grows and shrinks in place around its center.
        ScaleAnimation(
            startScale,
            endScale,
            startScale,
            endScale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
        ).apply {
            duration = DEFAULT_SCALE_DURATION
            // Uses the SINE_IN_OUT_60 interpolator that AnimationUtil looks up for this view.
            interpolator = view.sineInOut60()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    animationEnd?.invoke()
                }
            })
            view.startAnimation(this)
        }
    }

    private fun View.sineInOut60(): Interpolator {
        return AnimationUtil.getInterpolator(this, AnimationUtil.InterpolatorType.SINE_IN_OUT_60)
    }
}
