/*
 * Binds a promotion row in one of two layouts. Personal promotions show a title, a description and
 * a start time. All others show only the message_only text. Row taps, delete-button taps and view
 * appearances are each forwarded to an optional callback. Removal also passes the holder's data
 * index.
 */
package com.samsung.android.game.gamehome.ui.detail.viewbinder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.detail.PromotionData
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PromotionViewBinder : ItemViewBinder<PromotionData>(R.layout.view_promotion_item) {

    var onAppeared: ((PromotionData) -> Unit)? = null
    var onClick: ((PromotionData) -> Unit)? = null
    var onRemove: ((PromotionData, Int) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, promotionData: PromotionData) {
        val promotion = promotionData.promotion
        val titleView = viewHolder.get<TextView>(R.id.title)
        val messageView = viewHolder.get<TextView>(R.id.message)
        val messageOnlyView = viewHolder.get<TextView>(R.id.message_only)
        val timeView = viewHolder.get<TextView>(R.id.time)

        // Both branches set the visibility of all four views. A recycled holder may still show the
        // other layout, and leaving any view unset would mix the two.
        if (promotion.isPersonPromotion) {
            titleView.text = promotion.person_title
            titleView.visibility = View.VISIBLE
            messageView.text = promotion.person_description
            messageView.visibility = View.VISIBLE

            messageOnlyView.visibility = View.GONE

            timeView.visibility = View.VISIBLE
            val context = viewHolder.context
            val startTime = promotion.person_startTime
            // DateUtils.isToday checks the millisecond time against today's date. A start time
            // from this morning shows as hour and minute, while one from yesterday shows as month
            // and day.
            val time = when (DateUtils.isToday(startTime)) {
                true -> FormatUtil.getHourAndMinute(context, startTime)
                false -> FormatUtil.getDateMonthAndDay(context, startTime)
            }
            timeView.text = time
        } else {
            titleView.visibility = View.GONE
            messageView.visibility = View.GONE

            messageOnlyView.visibility = View.VISIBLE
            messageOnlyView.text = promotion.description

            timeView.visibility = View.GONE
        }
        viewHolder.root.setOnClickListener { onClick?.invoke(promotionData) }
        // dataIndex is read inside the listener at tap time, so removal reports the holder's
        // current position rather than its position at bind.
        viewHolder.get<View>(R.id.delete_button).setOnClickListener { onRemove?.invoke(promotionData, viewHolder.dataIndex) }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, promotionData: PromotionData) {
        // Runs the base handling first, then reports the impression; nothing happens when
        // onAppeared is null.
        super.onViewAppeared(viewHolder, promotionData)
        onAppeared?.invoke(promotionData)
    }
}
