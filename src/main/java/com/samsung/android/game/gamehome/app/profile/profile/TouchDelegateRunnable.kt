package com.samsung.android.game.gamehome.app.profile.profile

import android.graphics.Point
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import kotlin.math.min

/**
 * Grows the touch area of a small view inside group to at least touchTargetSize.
 */
class TouchDelegateRunnable(
    private val view: View,
    private val group: ViewGroup,
    private val touchTargetSize: Int
) : Runnable {
    /**
     * Shared buffer that every getScreenLocation call overwrites, so its values are copied into a
     * new Point.
     */
    private val screenLocation = IntArray(2)

    /**
     * 해당 뷰의 좌측 상단 모서리나 프레임의 origin에 대한 화면상의 좌표를 반환.
     * **/
    fun getScreenLocation(v: View): Point {
        v.getLocationOnScreen(screenLocation)
        return Point(screenLocation[0], screenLocation[1])
    }

    /**
     * 프레임의 Relative한 크기를 반환.
     * 특정 View가 조상 View의 frame 영역과 얼마나 떨어져 있는지 알수 있음.
     */
    fun getRelativeRect(view: View, parent: ViewGroup): Rect {
        // Screen coordinates make the offset correct even when view is not a direct child of
        // parent.
        val parentLocation = getScreenLocation(parent)
        val childLocation = getScreenLocation(view)
        val left = childLocation.x - parentLocation.x
        val top = childLocation.y - parentLocation.y
        val right = left + view.width
        val bottom = top + view.height

        return Rect(left, top, right, bottom)
    }

    override fun run() {
        // Calculate the frame area of the small view relative to the parent layout
        val rect = getRelativeRect(view, group)

        // Check if the child's touch size is smaller than the desired touch size
        if (touchTargetSize > view.width || touchTargetSize > view.height) {
            // Calculate the new touch delegate area
            val growValue =
                -((touchTargetSize - min(view.width, view.height)) / 2)
            // A negative inset grows the rect. For a 24x32 view and a target of 48, grow is -12,
            // giving 48x56. An odd difference is rounded down by integer division.
            rect.inset(growValue, growValue)

            // Set the touch delegate to the parent layout
            group.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
