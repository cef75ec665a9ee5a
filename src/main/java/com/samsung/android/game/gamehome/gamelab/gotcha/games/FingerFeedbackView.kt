/*
 * Extends the avatar view with a ring of dots around the circle centre and a two-phase animation
 * that first fades the whole view in and then fills the ring clockwise. Dot size, ring radius and
 * spacing come from XML attributes at construction, and setStyle can replace them. drawDots
 * derives the dot count from these values on every draw. progressDots, a fraction from 0 to 1, is
 * the state the animation drives and drawDots reads. currentAnimator holds the running set so that
 * clearAnimation and detaching can cancel it.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

import com.samsung.android.game.gamehome.gamelab.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

open class FingerFeedbackView : GotchaAvatarView {

    private val mDotPaint = Paint().apply { color = Color.RED; isAntiAlias = true }
    /**
     * Fraction of the ring's dots that is drawn, from 0 to 1; it starts full, so a view that is
     * never animated shows the whole ring.
     */
    private var progressDots = 1f
    /**
     * A radius, not a diameter: the dot size attribute is halved when it is read.
     */
    internal var mDotRadius = 0f

    internal var mDotsMargin = 0f
    private var mDotsCircleRadius = 0f

    /**
     * Set by startAnimate and cleared when the set ends or is cleared; only one set is tracked at
     * a time.
     */
    private var currentAnimator: Animator? = null

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.FingerFeedbackView,
            defStyleAttr,
            defStyleRes
        )

        mDotRadius = a.getDimension(
            R.styleable.FingerFeedbackView_lab_finger_view_dot_size,
            resources.getDimension(R.dimen.lab_finger_view_dot_size_def)
        ) / 2

        mDotsCircleRadius = a.getDimension(
            R.styleable.FingerFeedbackView_lab_finger_view_dots_circle_radius,
            resources.getDimension(R.dimen.lab_finger_view_dots_circle_radius)
        )

        mDotsMargin = a.getDimension(
            R.styleable.FingerFeedbackView_lab_finger_view_margin_between_dots,
            resources.getDimension(R.dimen.lab_finger_view_margin_between_dots_def)
        )

        val defaultImageSize = resources.getDimension(R.dimen.lab_finger_view_avatar_animal_size_def)
        // The image and background sizes read here overwrite the values the parent constructor
        // read from its own attributes.
        setImageSize(
            a.getDimension(
                R.styleable.FingerFeedbackView_lab_finger_view_avatar_size,
                defaultImageSize
            )
        )

        setCircleBackgroundSize(
            a.getDimension(
                R.styleable.FingerFeedbackView_lab_finger_view_circle_background_size,
                resources.getDimension(R.dimen.lab_finger_view_circle_size_def)
            )
        )

        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)
    constructor(context: Context) : this(context, null)

    private fun setProgressDots(progress: Float) {
        progressDots = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas)
    }

    private fun drawDots(canvas: Canvas) {
        // Counts the dots that fit around the circumference when each takes a dot radius plus a
        // margin of arc: ring radius 100, dot radius 5 and margin 10 give 628.3 / 15, truncated to
        // 41 dots.
        val dotsCount = (2 * PI * mDotsCircleRadius / (mDotRadius + mDotsMargin)).toInt()

        // Truncated, so progress 0.5 of 41 dots shows 20; when dotsCount is 0 this is also 0, and
        // the loop below draws nothing.
        val dotsCountShowed = (dotsCount * progressDots).toInt()
        val incAngleRadians = (2 * PI / dotsCount)
        // -90 degrees is the top of the circle because screen y grows downward, so increasing
        // angles run clockwise; at progress 1 the last index equals dotsCount and lands back on
        // the top.
        val startAngleRadians = Math.toRadians(-90.0)

        // dots are placed clockwise starting one step after the top of the circle
        (1..dotsCountShowed).forEach { index ->
            val angleRadians = index * incAngleRadians + startAngleRadians
            val x = (circleCenterX + cos(angleRadians) * mDotsCircleRadius).toFloat()
            val y = (circleCenterY + sin(angleRadians) * mDotsCircleRadius).toFloat()
            drawOneDot(canvas, x, y)
        }
    }

    /**
     * Subclasses can override this to draw another shape at each computed position.
     */
    protected open fun drawOneDot(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, mDotRadius, mDotPaint)
    }

    private fun getAnimateCircle(duration: Long): Animator {
        // Set while the set is being built, so the view turns transparent as soon as startAnimate
        // assembles the set, before the fade starts.
        alpha = 0f
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { alpha = it.animatedValue as Float }
            this.duration = duration
            interpolator = LinearInterpolator()
        }
    }

    private fun getAnimateDots(duration: Long): Animator {
        // Likewise empties the ring at once, so no dots show during the fade-in phase.
        setProgressDots(0f)
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                setProgressDots(it.animatedValue as Float)
            }
            this.duration = duration
            interpolator = LinearInterpolator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling notifies the end listener, which clears currentAnimator.
        currentAnimator?.cancel()
    }

    /**
     * Returns the started set so callers can attach listeners or cancel it; the dots phase begins
     * only after the fade-in ends.
     */
    internal fun startAnimate(durationCircle: Long, durationDots: Long): Animator {
        // Stops any earlier set first so that two sets never drive alpha and progress at the same
        // time.
        clearAnimation()
        return AnimatorSet().apply {
            playSequentially(getAnimateCircle(durationCircle), getAnimateDots(durationDots))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    currentAnimator = null
                }
            })
            start()
            currentAnimator = this
        }
    }

    internal fun setColor(@ColorInt color: Int) {
        // Goes through the overridden setBackgroundColor, which colours the circle paint, so the
        // circle and the dots share one colour; assigning a paint colour also replaces the alpha
        // that hideDots set to zero.
        setBackgroundColor(color)
        mDotPaint.color = color
        invalidate()
    }

    /**
     * Hide points.
     */
    internal fun hideDots() {
        // Only the alpha changes; progress is kept, and setColor makes the dots visible again.
        mDotPaint.alpha = 0
        invalidate()
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // Listeners are removed before cancel so that the cancel reaches none of them, including
        // any that a caller of startAnimate added.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
    }

    // reset points to source state (hidden points)
    internal fun resetDots() {
        setProgressDots(0f)
    }

    /**
     * Attributes missing from the style yield -1 or the current value, so only those present
     * change anything; the avatar size applies only in circle mode, and because it follows
     * super.setStyle it overrides the size the parent took from its own attributes.
     */
    override fun setStyle(style: Int) {
        super.setStyle(style)
        val a = context.obtainStyledAttributes(
            style,
            R.styleable.FingerFeedbackView
        )
        /* Set dot size. If it is == -1 - some styleable wasn't found */
        a.getDimension(R.styleable.FingerFeedbackView_lab_finger_view_dot_size, -1f)
            .takeIf { it != -1f }
            ?.let { mDotRadius = it / 2 }

        /* Set dots circle radius*/
        mDotsCircleRadius = a.getDimension(
            R.styleable.FingerFeedbackView_lab_finger_view_dots_circle_radius,
            mDotsCircleRadius
        )

        /* Set margin between points */
        mDotsMargin = a.getDimension(
            R.styleable.FingerFeedbackView_lab_finger_view_margin_between_dots,
            mDotsMargin
        )

        /* Set animal image size */
        if (isCircleImage) {
            a.getDimension(R.styleable.FingerFeedbackView_lab_finger_view_avatar_size, -1f)
                .takeIf { it != -1f }
                ?.let { setImageSize(it) }
        }

        /* Set background circle size */
        a.getDimension(R.styleable.FingerFeedbackView_lab_finger_view_circle_background_size, -1f)
            .takeIf { it != -1f }
            ?.let { setCircleBackgroundSize(it) }

        a.recycle()
        invalidate()
    }
}
