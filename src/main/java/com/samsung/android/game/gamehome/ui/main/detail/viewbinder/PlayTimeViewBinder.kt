/*
 * Binds a PlayTime record to a title plus total and last played time displays. Both displays are
 * shown with a count-up animation. The title is always set. Everything else is skipped when the
 * PlayTime is empty, and those views are left as they were. Tapping either time area plays a scale
 * animation and calls onClick. Tap listeners are only installed when the voice assistant is off.
 * onAppeared fires when the row appears.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.PlayTime
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.AccessibilityUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeViewBinder : ItemViewBinder<PlayTime>(R.layout.view_recent_game_related_total_playtime) {

    var onClick: (() -> Unit)? = null
    var onClickShare: ((name: String) -> Unit)? = null
    var onAppeared: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, playTime: PlayTime) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.root)

        val titlePlayTime = viewHolder.get<TextView>(R.id.title)
        titlePlayTime.setText(R.string.play_time)

        // For an empty PlayTime, no time text, content description, animation or listener is set
        // in this bind.
        if (!playTime.isEmpty()) {
            val container = viewHolder.get<View>(R.id.container)
            val context = container.context

            val totalPlayedTime = viewHolder.get<LinearLayout>(R.id.total_played_time)
            // A null total is treated as 0 milliseconds and formatted like any other value.
            val totalPlayedTimeStr = FormatUtil.getTimeText(playTime.totalPlayedTime ?: 0L)
            // The formatted string is set as the content description, so accessibility reads the
            // final value rather than the animating digits.
            totalPlayedTime.contentDescription = totalPlayedTimeStr

            AnimationUtil.showNumberCountUpAnimation(
                totalPlayedTime, totalPlayedTimeStr, R.style.Home_Recent_RelatedArea_PlayTime_TotalPlayTime
            )

            val totalPlayTimeLayout = viewHolder.get<View>(R.id.total_play_time_layout)
            // While the voice assistant is on, no tap listener is installed here. Any listener set
            // by an earlier bind is not removed.
            if (!AccessibilityUtil.isVoiceAssistantEnabled(context)) {
                totalPlayTimeLayout.setOnClickListener {
                    AnimationUtil.showScaleUpAndDown(totalPlayedTime)
                    onClick?.invoke()
                }
            }
            // Focus is turned off whether or not a listener was installed.
            totalPlayTimeLayout.isFocusable = false

            ViewPagerFakeDragEventEmitter.attachTo(totalPlayTimeLayout)

            val lastPlayedTime = viewHolder.get<LinearLayout>(R.id.last_played_time)
            // A null last-played time falls back to 0L before formatting.
            val lastPlayedTimeStr = FormatUtil.getLastPlayedTime(viewHolder.context, playTime.lastPlayedTime ?: 0L)
            lastPlayedTime.contentDescription = lastPlayedTimeStr

            // The same text style is used as for the total, so both numbers animate in matching
            // appearance.
            AnimationUtil.showNumberCountUpAnimation(
                lastPlayedTime, lastPlayedTimeStr, R.style.Home_Recent_RelatedArea_PlayTime_TotalPlayTime
            )

            val lastPlayedTimeLayout = viewHolder.get<View>(R.id.last_played_time_layout)
            // The same voice assistant check and tap behaviour as for the total area. Both areas
            // call the single onClick callback, so the caller cannot tell which area was tapped.
            if (!AccessibilityUtil.isVoiceAssistantEnabled(context)) {
                lastPlayedTimeLayout.setOnClickListener {
                    AnimationUtil.showScaleUpAndDown(lastPlayedTime)
                    onClick?.invoke()
                }
            }
            lastPlayedTimeLayout.isFocusable = false

            ViewPagerFakeDragEventEmitter.attachTo(lastPlayedTimeLayout)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, playTime: PlayTime) {
        super.onViewAppeared(viewHolder, playTime)
        onAppeared?.invoke()
    }
}
