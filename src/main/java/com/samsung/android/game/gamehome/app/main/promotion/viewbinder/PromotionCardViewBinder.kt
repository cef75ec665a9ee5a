/*
 * Fills a promotion card view with the promotion title and forwards user events to the promotion
 * listener. The listener receives an impression on start, a click carrying only the promotion
 * item, and a dismissal carrying the same tracking fields as the impression.
 */
package com.samsung.android.game.gamehome.app.main.promotion.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.app.main.promotion.PromotionListener
import com.samsung.android.game.gamehome.app.main.promotion.model.PromotionCard
import com.samsung.android.game.gamehome.databinding.MainContentsPromotionCardBinding
class PromotionCardViewBinder(
    private val promotionActions: PromotionListener
) : ItemViewBinder2<PromotionCard, MainContentsPromotionCardBinding>() {

    override fun bind(viewHolder: BindableViewHolder, cardData: PromotionCard) {
        viewHolder.getBinding().apply {
            promotionText.text = cardData.cardData.promotionTitle
            // The listeners are set again on every bind and capture this card, so a reused holder
            // reports the card it currently shows.
            container.setOnClickListener { onCardClick(cardData) }
            buttonClose.setOnClickListener { onDismissClick(cardData) }
        }
    }

    override fun onStart(
        viewHolder: Bindable,
        data: PromotionCard
    ) {
        super.onStart(viewHolder, data)
        // The base onStart runs first. The title passed here equals cardId, because
        // PromotionCard.title returns the card id.
        promotionActions.onPromotionImpression(data.cardData, data.displayOrder, data.cardId, data.loopback, data.title, data.pcAlgoId)
    }

    private fun onCardClick(promotionCard: PromotionCard) {
        promotionActions.onPromotionClick(promotionCard.cardData)
    }

    private fun onDismissClick(promotionCard: PromotionCard) {
        promotionActions.onPromotionDismiss(promotionCard.cardData, promotionCard.displayOrder, promotionCard.cardId, promotionCard.loopback, promotionCard.title, promotionCard.pcAlgoId)
    }
}
