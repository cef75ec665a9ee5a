/*
 * Fills one promotion row from a PromotionData item and switches between two layouts on
 * isPersonPromotion. A personal promotion shows a title, a message and a start time, and any other
 * promotion shows only its description in message_only. The owner sets the three nullable
 * callbacks. A row tap reports the item, the delete button reports the item and its dataIndex, and
 * onViewAppeared forwards the item to onAppeared. Every listener reads its callback property when
 * the event fires, so a callback assigned after binding still takes effect.
 */
package com.samsung.android.game.gamehome.ui.main.detail.viewbinder

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.detail.PromotionData
import com.samsung.android.game.gamehome.ui.main.home.recentgame.util.ViewPagerFakeDragEventEmitter
import com.samsung.android.game.gamehome.util.FormatUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PromotionViewBinder :
    ItemViewBinder<PromotionData>(R.layout.view_promotion_item) {

    var onClick: ((PromotionData) -> Unit)? = null
    /**
     * The Int is viewHolder.dataIndex, read when the delete button is tapped rather than when the
     * row is bound.
     */
    var onRemove: ((PromotionData, Int) -> Unit)? = null
    var onAppeared: ((PromotionData) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, promotionData: PromotionData) {
        ViewPagerFakeDragEventEmitter.attachTo(viewHolder.getRoot())

        val promotion = promotionData.promotion

        val title = viewHolder.get<TextView>(R.id.title)
        val message = viewHolder.get<TextView>(R.id.message)
        val messageOnly = viewHolder.get<TextView>(R.id.message_only)
        val time = viewHolder.get<TextView>(R.id.time)

        // Each of the four views sets its visibility in both branches because a reused holder may
        // have last shown the other kind of promotion. Text is set only where the view stays
        // visible.
        title.run {
            if (promotion.isPersonPromotion) {
                text = promotion.person_title
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        message.run {
            if (promotion.isPersonPromotion) {
                text = promotion.person_description
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        messageOnly.run {
            if (promotion.isPersonPromotion) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = promotion.description
            }
        }
        time.run {
            if (promotion.isPersonPromotion) {
                visibility = View.VISIBLE
                // DateUtils.isToday treats person_startTime as epoch milliseconds. A start time
                // earlier today shows hour and minute, and one from another day shows month and
                // day.
                val isToday = DateUtils.isToday(promotion.person_startTime)
                time.text =
                    if (isToday) FormatUtil.getHourAndMinute(
                        viewHolder.context,
                        promotion.person_startTime
                    ) else
                        FormatUtil.getDateMonthAndDay(
                            viewHolder.context,
                            promotion.person_startTime
                        )
            } else {
                visibility = View.GONE
            }
        }

        viewHolder.root.setOnClickListener {
            onClick?.invoke(promotionData)
        }

        val deleteButton = viewHolder.get<View>(R.id.delete_button)
        deleteButton.setOnClickListener {
            // dataIndex is read inside the listener, so it is taken at tap time.
            onRemove?.invoke(promotionData, viewHolder.dataIndex)
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, promotionData: PromotionData) {
        // The base handling runs before the callback fires.
        super.onViewAppeared(viewHolder, promotionData)
        onAppeared?.invoke(promotionData)
    }
}
