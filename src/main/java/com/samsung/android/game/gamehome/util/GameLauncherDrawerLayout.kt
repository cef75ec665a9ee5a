/*
 * A DrawerLayout that catches exceptions thrown by the base class during touch handling, so they
 * do not crash the app.
 */
package com.samsung.android.game.gamehome.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout
import com.samsung.android.game.gamehome.log.logger.GLog

class GameLauncherDrawerLayout : DrawerLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (exception: Exception) {
            GLog.e("Exception occurred by DrawerLayout bug, ${exception.message}")
            // The exception is logged and the event is reported as not consumed, so it is dropped
            // instead of propagating the exception.
            return false
        }
    }
}
