/*
 * A SwipeRefreshLayout that turns the refresh gesture off for touches that start below
 * allowTouchHeight while the app bar with id discord_main_app_bar is away from y = 0. It turns the
 * gesture back on when that touch ends or is cancelled, or when the content is pulled downward
 * with the bar at the top. It only toggles isEnabled and always passes the event on to the
 * parent's dispatch.
 */
package com.samsung.android.game.gamehome.discord.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.discord.R

class DiscordSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    private var startY = 0F
    /**
     * A negative value, the default -1, switches off the height check, so a down event never
     * disables refresh.
     */
    var allowTouchHeight = -1F

    private fun appBar(): AppBarLayout? = findViewById(R.id.discord_main_app_bar)

    /**
     * A missing app bar counts as not at the top, since null never equals 0F.
     */
    private fun isAtTop() = appBar()?.y == 0F

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when {
            ev.actionMasked == MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                // Example: allowTouchHeight 200 and a touch down at y = 350 while the bar sits at
                // y = -80 disables refresh for this gesture.
                if (allowTouchHeight >= 0 && ev.y > allowTouchHeight) {
                    if (!isAtTop()) {
                        isEnabled = false
                    }
                }
            }

            // Checked before the MOVE branch, so this branch handles only up and cancel events
            // while refresh is disabled; other events fall through.
            !isEnabled && (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) -> {
                isEnabled = true
            }

            ev.actionMasked == MotionEvent.ACTION_MOVE -> {
                if (isAtTop() && ev.y - startY > 0) {
                    // Pulling down while the app bar is at the top: allow the refresh gesture again.
                    isEnabled = true
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

}
