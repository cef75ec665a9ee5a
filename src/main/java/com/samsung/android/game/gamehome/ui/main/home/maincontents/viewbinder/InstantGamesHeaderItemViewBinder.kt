/*
 * Binds the instant-games header row from an InstantGamesHeaderItem whose recommend id and title
 * arrive as observed values, with the view holder's context as the lifecycle owner. Each recommend
 * id replaces the row's click listener, which passes that id to onHeaderClick and logs the click.
 * Each title goes into the title text view.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesHeaderItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InstantGamesHeaderItemViewBinder :
    ItemViewBinder<InstantGamesHeaderItem>(R.layout.view_instant_games_header) {
    /**
     * Null means a click is only logged, with no callback.
     */
    var onHeaderClick: ((recommendID: String) -> Unit)? = null

    /**
     * The view holder's context must be a LifecycleOwner, or this cast throws ClassCastException.
     */
    override fun bind(viewHolder: ViewHolder, item: InstantGamesHeaderItem) {
        (viewHolder.context as LifecycleOwner).apply {
            // Dropped before re-observing so rebinding does not stack observers.
            item.instantGamesRecommendId.removeObservers(this)
            // Until the id has a value, this bind sets no click listener on the row; each new id
            // replaces the listener.
            item.instantGamesRecommendId.observe(this) { recommendId ->
                viewHolder.root.setOnClickListener {
                    onHeaderClick?.invoke(recommendId)
                    // The same id is logged as the category of the click event.
                    BigData.with(LogData.Main.InstantGameHome).put("Category", recommendId).logEvent()
                }
            }

            item.title.removeObservers(this)
            item.title.observe(this) { title ->
                viewHolder.get<View>(R.id.title).run {
                    (this as TextView).text = title
                }
            }
        }
        // Unlike the content binder, the header always gets the horizontal margin.
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }
}
