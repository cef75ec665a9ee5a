/*
 * Binds one category tile inside a category card. The title comes from the category info and the
 * icon from a fixed id-to-drawable table. A tap goes to the listener's onPlayClicked with the
 * position of the enclosing card. The binder's onStart hook reports the same item and card
 * position to onCardClicked.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo
import com.samsung.android.game.gamehome.databinding.CurationCardCategoryItemViewBinding
/**
 * cardPosition is the enclosing card's position and is passed unchanged with every listener call.
 */
internal class CategoryItemBinder(
    private val actions: CurationItemListener,
    private val cardPosition: Int,
) : ItemViewBinder2<CurationItem.CategoryItem, CurationCardCategoryItemViewBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: CurationItem.CategoryItem) {
        viewHolder.getBinding().categoryTitle.text = data.categoryInfo.title
        // Ids absent from the table leave the icon view untouched, so no drawable is set for them.
        categoryDrawables[data.categoryInfo.categoryId]?.let {
            viewHolder.getBinding().categoryIcon.setImageResource(it)
        }
        // The handler lives in the companion object and takes the binder as an argument so it can
        // read its private actions and cardPosition.
        viewHolder.getBinding().root.setOnClickListener { onCardClick(this, data, it) }
    }

    /**
     * Runs super first, then reports the item to the listener together with the card's position.
     */
    override fun onStart(viewHolder: Bindable, data: CurationItem.CategoryItem) {
        super.onStart(viewHolder, data)
        actions.onCardClicked(data, cardPosition)
    }

    private companion object {

        /**
         * Sixteen category ids, each mapped to its own drawable; the map is built once and shared
         * by every instance.
         */
        val categoryDrawables = mapOf(
            MainCategoryInfo.CategoryId.Arcade to R.drawable.game_arcade,
            MainCategoryInfo.CategoryId.Balancing to R.drawable.game_balancing,
            MainCategoryInfo.CategoryId.Card to R.drawable.game_card,
            MainCategoryInfo.CategoryId.Dexterity to R.drawable.game_dexterity,
            MainCategoryInfo.CategoryId.Dragging to R.drawable.game_dragging,
            MainCategoryInfo.CategoryId.Growing to R.drawable.game_growing,
            MainCategoryInfo.CategoryId.Merging to R.drawable.game_merging,
            MainCategoryInfo.CategoryId.OneHand to R.drawable.game_onehand,
            MainCategoryInfo.CategoryId.OneTouch to R.drawable.game_onetouch,
            MainCategoryInfo.CategoryId.Puzzle to R.drawable.game_puzzle,
            MainCategoryInfo.CategoryId.Rising to R.drawable.game_rising,
            MainCategoryInfo.CategoryId.Sports to R.drawable.game_sports,
            MainCategoryInfo.CategoryId.Stacking to R.drawable.game_stacking,
            MainCategoryInfo.CategoryId.Timing to R.drawable.game_timing,
            MainCategoryInfo.CategoryId.Turning to R.drawable.game_turning,
            MainCategoryInfo.CategoryId.TwoHands to R.drawable.game_twohands,
        )

        // <editor-fold desc="Click listeners">

        private fun onCardClick(
            binder: CategoryItemBinder,
            data: CurationItem.CategoryItem,
            view: View,
        ) = binder.actions.onPlayClicked(data, binder.cardPosition)

        // </editor-fold>
    }
}
