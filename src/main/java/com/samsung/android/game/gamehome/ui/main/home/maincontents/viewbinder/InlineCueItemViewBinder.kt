/*
 * Binds an inline cue item to a card with a description and two buttons. The description is picked
 * by cue type. "Not now" and "yes" each call an optional callback and log an analytics event with
 * the cue type and the item's shown order. Callbacks are read when the button is tapped, so the
 * owner may assign them after binding.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InlineCueItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.util.ViewUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class InlineCueItemViewBinder: ItemViewBinder<InlineCueItem>(R.layout.view_inline_cue) {

    /**
     * The owner sets these; while null, a tap only logs its event.
     */
    var onYesClick: ((inlineCueType: Int) -> Unit)? = null
    var onNotNowClick: ((inlineCueType: Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: InlineCueItem) {
        val inlineCueType = item.cueType
        setDescription(viewHolder, inlineCueType)

        // Each bind replaces both listeners, so a recycled view reports the type and order of its
        // latest item.
        viewHolder.get<View>(R.id.not_now).apply {
            setOnClickListener {
                onNotNowClick?.invoke(inlineCueType)
                // The callback runs before the event is logged.
                sendFBEvent(LogData.Main.InlineCueRemoved, inlineCueType, item.shownOrder)
            }
            ViewUtil.applyMaterialTouchTargetSpecs(this)
        }
        viewHolder.get<TextView>(R.id.yes).apply {
            setOnClickListener {
                onYesClick?.invoke(inlineCueType)
                sendFBEvent(LogData.Main.InlineCueTurnon, inlineCueType, item.shownOrder)
            }
            ViewUtil.applyMaterialTouchTargetSpecs(this)
        }

        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, item: InlineCueItem) {
        super.onViewAppeared(viewHolder, item)
        // Uses the same Type and Order keys as the two button events.
        sendFBEvent(LogData.Main.InlineCueShown, item.cueType, item.shownOrder)
    }

    // Cue types: 1 = marketing agreement, 2 = add shortcut
    private fun setDescription(viewHolder: ViewHolder, inlineCueType: Int) {
        val context = viewHolder.context

        // A type other than 1 or 2 clears the text instead of leaving the previous item's
        // description.
        val description = when (inlineCueType) {
            2 -> context.getString(R.string.main_contents_inline_cue_description_add_shortcut)
            1 -> context.getString(R.string.main_contents_inline_cue_description_marketing_agree)
            else -> ""
        }

        viewHolder.get<TextView>(R.id.description).text = description
    }

    private fun sendFBEvent(event: LogData.Event, inlineCueType: Int, shownOrder : Int){
        // For example, type 2 logs Type "AddShortcut" and Order shownOrder; an unknown type logs
        // an empty Type.
        val type = when(inlineCueType){
            1 -> "Marketing"
            2 -> "AddShortcut"
            else -> ""
        }
        BigData.with(event)
            .put("Type", type)
            .put("Order", shownOrder)
            .logEvent()
    }
}
