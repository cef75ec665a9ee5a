/*
 * A toolbar that by default lets touches fall through to the views beneath it instead of consuming
 * them.
 */
package com.samsung.android.game.gamehome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.Toolbar

class TouchPassableToolbar : Toolbar {
    /**
     * Defaults to true; set it to false to get normal toolbar touch handling.
     */
    var isPassable = true


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // when passable, touches are not consumed so they reach the views below
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isPassable) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
