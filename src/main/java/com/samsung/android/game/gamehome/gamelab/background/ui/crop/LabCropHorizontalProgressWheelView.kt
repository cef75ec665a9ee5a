package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A wheel of evenly spaced ticks that the user drags along its long side. Each drag moves the
 * ticks with the finger, adds the move to mTotalScrollDistance and tells the scrolling listener.
 */
internal open class LabCropHorizontalProgressWheelView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr) {

    fun interface ScrollingListener {
        fun onScroll(delta: Float, totalDistance: Float)
    }

    protected val mProgressLineWidth: Float = resources.displayMetrics.density * 2
    protected val mProgressLineMargin: Float = resources.displayMetrics.density * 10
    protected var mTotalScrollDistance = 0f
    protected var mScrollingListener: ScrollingListener? = null

    /** The start of the middle line, which marks the current value. */
    protected val midLineDrawPoint1 = PointF()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = mProgressLineWidth; color = Color.LTGRAY }
    private val midLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = mProgressLineWidth * 2; color = Color.WHITE }
    private var lastTouch = 0f

    fun setScrollingListener(listener: ScrollingListener?) {
        mScrollingListener = listener
    }

    fun isHorizontal() = width >= height

    /** Whether the point now under the middle line may move to the given position. */
    protected open fun canScrollTo(deltaY: Float): Boolean = true

    protected open fun onScrollBy(deltaDistance: Float) {
        mTotalScrollDistance -= deltaDistance
        postInvalidate()
        mScrollingListener?.onScroll(-deltaDistance, mTotalScrollDistance)
    }

    protected open fun onScrollStopped() {}

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isHorizontal()) midLineDrawPoint1.set(width / 2f, 0f) else midLineDrawPoint1.set(0f, height / 2f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val position = if (isHorizontal()) event.x else event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastTouch = position
            }
            MotionEvent.ACTION_MOVE -> {
                val distance = position - lastTouch
                val middle = if (isHorizontal()) midLineDrawPoint1.x else midLineDrawPoint1.y
                if (distance != 0f && canScrollTo(middle - distance)) onScrollBy(distance)
                lastTouch = position
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onScrollStopped()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val step = mProgressLineMargin + mProgressLineWidth
        val horizontal = isHorizontal()
        val length = (if (horizontal) width else height).toFloat()
        val across = (if (horizontal) height else width).toFloat()
        // The ticks move with the distance: a tick stands at the middle when the distance is a whole step.
        var at = (length / 2f - mTotalScrollDistance) % step
        if (at < 0) at += step
        while (at < length) {
            if (horizontal) canvas.drawLine(at, across / 4f, at, across * 3 / 4f, linePaint)
            else canvas.drawLine(across / 4f, at, across * 3 / 4f, at, linePaint)
            at += step
        }
        if (horizontal) canvas.drawLine(midLineDrawPoint1.x, 0f, midLineDrawPoint1.x, across, midLinePaint)
        else canvas.drawLine(0f, midLineDrawPoint1.y, across, midLineDrawPoint1.y, midLinePaint)
    }
}
