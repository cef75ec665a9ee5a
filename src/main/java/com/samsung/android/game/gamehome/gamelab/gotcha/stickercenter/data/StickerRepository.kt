/*
 * Declares what the sticker screens need from the Sticker Center data: a live list of categories,
 * a live set of disabled ones, a direct sticker read for each category, and the user's selected
 * category.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.Sticker
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory

/** The Sticker Center's categories and stickers, and the user's choices about them. */
interface StickerRepository {
    fun observeCategories(): LiveData<List<StickerCategory>>
    /**
     * This returns a plain list, not live data, and StickerPicker calls it on a worker thread for
     * each enabled category.
     */
    fun fetchStickers(categoryInfo: StickerCategory): List<Sticker>
    fun setSelectedCategory(categoryInfo: StickerCategory)
    fun getSelectedCategory(): StickerCategory?
    fun disableCategory(categoryInfo: StickerCategory)
    fun enableCategory(categoryInfo: StickerCategory)
    fun observeDisabledCategories(): LiveData<Set<StickerCategory>>
}
