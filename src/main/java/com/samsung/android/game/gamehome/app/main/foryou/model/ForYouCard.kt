package com.samsung.android.game.gamehome.app.main.foryou.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import kotlinx.coroutines.flow.StateFlow

/**
 * itemList is a StateFlow, so binders collect both the current list and later updates.
 */
data class ForYouCard(
    val id: String,
    val itemList: StateFlow<List<ForYouItem>>,
    val rcuId: String,
) : ListItem() {
    override val title: String
        get() = id

    /** The card's place in the main list: its items' display order (as CurationCardModel.position). */
    val position: Int
        get() = (itemList.value.firstOrNull() as? ForYouItem.Game)?.displayOrder ?: 0
}
