/*
 * Wraps one promotion item as a list entry, along with its card id, display order and two tracking
 * strings. The card id acts as its title key. Equality and hashing cover all five fields, so two
 * cards with the same id but different data count as the same list item with changed contents.
 */
package com.samsung.android.game.gamehome.app.main.promotion.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.app_domain.model.main.promotion.PromotionState.PromotionItem

class PromotionCard(
    val cardId: String,
    val cardData: PromotionItem,
    val displayOrder: Int,
    val loopback: String,
    val pcAlgoId: String
) : ListItem() {

    /**
     * The card id is the key that CardDiffCallback compares to match promotion items across list
     * updates.
     */
    override val title: String
        get() = cardId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionCard) return false

        if (cardId != other.cardId) return false
        if (cardData != other.cardData) return false
        if (displayOrder != other.displayOrder) return false
        if (loopback != other.loopback) return false
        if (pcAlgoId != other.pcAlgoId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardId.hashCode()
        result = 31 * result + cardData.hashCode()
        result = 31 * result + displayOrder.hashCode()
        result = 31 * result + loopback.hashCode()
        result = 31 * result + pcAlgoId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromotionCard(id=$cardId, data=$cardData, displayOrder=$displayOrder, loopback=$loopback, pcAlgoId=$pcAlgoId)"
    }
}
