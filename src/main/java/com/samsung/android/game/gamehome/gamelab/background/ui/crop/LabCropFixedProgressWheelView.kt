/*
 * Maps scrolling of the horizontal progress wheel onto a bounded value. Value and distance convert
 * with distance = value / valueScale × (mProgressLineMargin + mProgressLineWidth), so each
 * valueScale units span one line step. updateBounds turns min, max and the current value into
 * distances and syncs them to the base class. canScrollTo rejects moves past the ends. onScrollBy
 * moves the value, pins the base distance at the ends, lets scrollOffset overshoot slightly and
 * reports to the listener. onScrollStopped snaps the overshoot back, and the current value
 * survives state saving.
 */
package com.samsung.android.game.gamehome.gamelab.background.ui.crop

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

internal class LabCropFixedProgressWheelView : LabCropHorizontalProgressWheelView {

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Needed for onSaveInstanceState to be called, which keeps currentValue across recreation.
        isSaveEnabled = true

        // Defaults give a 0..1000 range with a step of one value per line and 1 % over-scroll;
        // minValue stays 0.
        maxValue = 1000f
        valueScale = 1f
        overScrollFactor = 0.01f
        maxScrollDistance = 100f
    }

    private var minValue = 0f
    private var maxValue = 0f
    private var currentValue = 0f
    private var valueScale = 0f
    private var maxScrollDistance = 0f
    private var minScrollDistance = 0f
    private var scrollOffset = 0f
    private var overScrollFactor = 0f

    /**
     * Equal or reversed bounds throw; for example, setRange(5f, 5f, 1f) is rejected.
     */
    fun setRange(min: Float, max: Float, scale: Float) {
        if (min >= max) {
            throw IllegalArgumentException("min should be less than max")
        }
        minValue = min
        maxValue = max
        valueScale = scale
        updateBounds()
    }

    fun setCurrentValue(current: Float) {
        this.currentValue = current
        updateBounds()
    }

    private fun updateBounds() {
        // Example: with margin plus width of 10 px and a scale of 1, a max of 1000 gives 10000 px
        // and a current value of 250 gives 2500 px.
        maxScrollDistance = maxValue / valueScale * (mProgressLineMargin + mProgressLineWidth)
        minScrollDistance = minValue / valueScale * (mProgressLineMargin + mProgressLineWidth)
        scrollOffset = currentValue * (mProgressLineMargin + mProgressLineWidth) / valueScale
        // Puts the base scroll position at the current value.
        mTotalScrollDistance = scrollOffset
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Distances are recomputed only when the view's bounds change.
        if (changed) {
            updateBounds()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return WheelSavedState(super.onSaveInstanceState(), currentValue)
    }

    override fun canScrollTo(deltaY: Float): Boolean {
        // The target position is measured from the mid line, and it is accepted only if the base
        // distance plus that offset stays within minScrollDistance..maxScrollDistance.
        val next = deltaY - (if (isHorizontal()) midLineDrawPoint1.x else midLineDrawPoint1.y)

        val isWithinLimit = !(mTotalScrollDistance + next < minScrollDistance) &&
                !(next + mTotalScrollDistance > maxScrollDistance)
        return isWithinLimit
    }

    override fun onScrollBy(deltaDistance: Float) {
        postInvalidate()

        // A positive delta moves toward lower values.
        var newScrollDistance = mTotalScrollDistance - deltaDistance
        var newScrollOffset = scrollOffset - deltaDistance

        // The value comes from scrollOffset. For example, 2500 − 30 = 2470 px at 10 px per step
        // and a scale of 1 gives 247.
        val newValue = newScrollOffset / (mProgressLineMargin + mProgressLineWidth) * valueScale
        // Outside the range, the base distance is pinned to the nearest end rather than following
        // the finger.
        if (newValue < minValue) {
            mTotalScrollDistance = minScrollDistance
        } else if (newValue > maxValue) {
            mTotalScrollDistance = maxScrollDistance
        } else {
            mTotalScrollDistance = newScrollDistance
        }

        // For a 0..10000 px range and a factor of 0.01, the band is −100..10100; scrollOffset
        // moves only strictly inside it.
        val maxOverScroll = maxScrollDistance + (maxScrollDistance - minScrollDistance) * overScrollFactor
        val minOverScroll = minScrollDistance - (maxScrollDistance - minScrollDistance) * overScrollFactor
        if (newScrollOffset > minOverScroll && newScrollOffset < maxOverScroll) {
            scrollOffset = newScrollOffset
        }

        // Stored values are clamped, but the listener gets the unclamped value and the delta with
        // its sign reversed.
        currentValue = newValue.coerceIn(minValue, maxValue)
        mScrollingListener?.onScroll(deltaDistance * -1, newValue)
    }

    override fun onScrollStopped() {
        super.onScrollStopped()
        // An offset past either end snaps to that end; otherwise return leaves it unchanged.
        scrollOffset = when {
            scrollOffset > maxScrollDistance -> maxScrollDistance
            scrollOffset < minScrollDistance -> minScrollDistance
            else -> return
        }
    }

    fun setAllowedOverScroll(percent: Int) {
        // For example, 5 gives a factor of 0.05 of the full distance range.
        overScrollFactor = percent / 100f
    }

    /**
     * Parcels currentValue after the superclass state, and reads it back in the same order.
     */
    private class WheelSavedState : View.BaseSavedState {
        val value: Float

        internal constructor(superState: Parcelable?, value: Float) : super(superState) {
            this.value = value
        }

        private constructor(parcel: Parcel) : super(parcel) {
            value = parcel.readFloat()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(value)
        }

        companion object CREATOR : Parcelable.Creator<WheelSavedState> {
            override fun createFromParcel(parcel: Parcel): WheelSavedState = WheelSavedState(parcel)

            override fun newArray(size: Int): Array<WheelSavedState?> = arrayOfNulls(size)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if (state is WheelSavedState) {
            val savedState = state
            // Goes through setCurrentValue so the scroll offsets are recomputed for the restored
            // value.
            setCurrentValue(savedState.value)
        }
    }
}
