/*
 * Binds the row with the switch that controls whether instant plays appear in the recent list, and
 * hides its divider while the recent game list is empty. The switch's checked state is read from
 * the item on each bind. A tap anywhere on the row is passed to the switch, and the switch's click
 * logs the new state and then calls onItemClick if it is set.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.viewbinder

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListSwitchItem

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentGameListSwitchItemViewBinder : ItemViewBinder<RecentGameListSwitchItem>(
    R.layout.view_recent_game_list_switch) {

    var onItemClick: (() -> Unit)? = null

    override fun bind(
        viewHolder: ViewHolder,
        item: RecentGameListSwitchItem
    ) {
        val switchCompat: SwitchCompat = viewHolder.get<SwitchCompat>(R.id.switch_compat).apply {
            isChecked = item.isShowInstantInRecent()

            setOnClickListener {
                // CompoundButton toggles before it runs click listeners, so isChecked here is the
                // state after the tap.
                BigData.logEvent(LogData.Recent.ShowInstantPlays, if (isChecked) "Y" else "N")
                onItemClick?.invoke()
            }
        }

        viewHolder.root.setOnClickListener {
            // The row tap goes through the switch, so it toggles the switch and logs the event in
            // the same way as a direct tap.
            switchCompat.performClick()
        }

        (viewHolder.context as? LifecycleOwner)?.run {
            item.isRecentGameListEmpty.apply {
                // This removes every observer that this owner has on the LiveData, including the
                // one from an earlier bind, so only this holder's divider is updated.
                removeObservers(this@run)
                observe(this@run, object : Observer<Boolean> {
                    override fun onChanged(isEmpty: Boolean) {
                        updateDivider(viewHolder, isEmpty)
                    }
                })
            }
        }
    }

    private fun updateDivider(viewHolder: ViewHolder, isRecentGameListEmpty: Boolean) {
        viewHolder.get<View>(R.id.divider).apply {
            visibility = if (isRecentGameListEmpty) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
