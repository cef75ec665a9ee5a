/*
 * Merges the repository's category list and disabled set into one map from each category to its
 * status for the settings screen. It passes switch changes back to the repository. The map is
 * rebuilt whenever either source emits.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.StickerRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.CategoryStatus
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.model.StickerCategory

/** The sticker categories with their ENABLED/DISABLED state, over the sticker repository. */
class StickerViewModel(private val repository: StickerRepository) : ViewModel() {

    private val categories = MediatorLiveData<Map<StickerCategory, CategoryStatus>>().apply {
        // These hold the latest value from each source and live inside the apply block, so both
        // source callbacks share them.
        var list: List<StickerCategory>? = null
        var disabled: Set<StickerCategory> = emptySet()
        fun update() {
            // Nothing is shown before the categories are read; a category is enabled unless the
            // user disabled it.
            value = list?.associateWith {
                // For example, categories A and B with disabled set {B} give the map A to ENABLED
                // and B to DISABLED.
                if (it in disabled) CategoryStatus.DISABLED else CategoryStatus.ENABLED
            } ?: return
        }
        addSource(repository.observeCategories()) { list = it; update() }
        // A disabled category that is not in the list does not appear, because the map's keys come
        // only from the list.
        addSource(repository.observeDisabledCategories()) { disabled = it; update() }
    }

    fun observeCategories(owner: LifecycleOwner, observer: (Map<StickerCategory, CategoryStatus>) -> Unit) {
        categories.observe(owner, observer)
    }

    fun enableCategory(categoryInfo: StickerCategory) = repository.enableCategory(categoryInfo)

    fun disableCategory(categoryInfo: StickerCategory) = repository.disableCategory(categoryInfo)
}
