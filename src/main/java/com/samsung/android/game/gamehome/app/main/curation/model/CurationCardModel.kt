package com.samsung.android.game.gamehome.app.main.curation.model

import com.samsung.android.game.gamehome.app.main.model.ListItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every card type carries the same fields; title is the ListItem key. selectedState
 * is declared in the body, not the constructor. Because of that, it is left out of data-class
 * equals, hashCode and copy. A copied card gets a new flow that starts as false, and equal cards
 * can differ in selection.
 */
sealed class CurationCardModel : ListItem() {
    abstract val id: String
    abstract val rcuId: String
    abstract val itemList: List<CurationItem>
    abstract override val title: String
    abstract val subtitle: String?
    val selectedState = MutableStateFlow(false)

    /** The card's place in the main list: the slot's display order, which each of its items carries. */
    val position: Int get() = itemList.firstOrNull()?.displayOrder ?: 0

    data class Square3(
        override val id: String,
        override val rcuId: String,
        override val itemList: List<CurationItem>,
        override val title: String,
        override val subtitle: String?
    ) : CurationCardModel()

    data class Portrait3(
        override val id: String,
        override val rcuId: String,
        override val itemList: List<CurationItem>,
        override val title: String,
        override val subtitle: String?
    ) : CurationCardModel()

    data class Landscape4(
        override val id: String,
        override val rcuId: String,
        override val itemList: List<CurationItem>,
        override val title: String,
        override val subtitle: String?
    ) : CurationCardModel()

    data class Video(
        override val id: String,
        override val rcuId: String,
        override val itemList: List<CurationItem>,
        override val title: String,
        override val subtitle: String?
    ) : CurationCardModel()

    data class Category(
        override val id: String,
        override val rcuId: String,
        override val itemList: List<CurationItem>,
        override val title: String,
        override val subtitle: String?
    ) : CurationCardModel()
}
