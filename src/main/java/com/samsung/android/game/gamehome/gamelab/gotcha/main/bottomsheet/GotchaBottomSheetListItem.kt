/*
 * Mutable row model for the bottom sheet that wraps a GotchaGameModel with a title, an option
 * format string, a selection flag and an adjustable option range. The range starts as the game's
 * own range and can be narrowed or widened; writes to optionValue wrap around that range. isDiff
 * compares visible fields for list updates, and copy produces an independent item.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main.bottomsheet

import com.samsung.android.game.gamehome.gamelab.gotcha.data.GAME
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaGameModel

class GotchaBottomSheetListItem internal constructor(
    private val model: GotchaGameModel,
    val title: String,
    val option: String
) {
    /**
     * Reading baseOptionRange here is fine despite its later declaration, because it is a getter
     * over the constructor's model.
     */
    private var optionRange = IntRange(baseOptionRange.first, baseOptionRange.last)
    var isSelected = false
    /**
     * The initializer stores model.optionValue straight into the field without going through the
     * setter, so the starting value is not wrapped.
     */
    var optionValue = model.optionValue
        set(value) {
            // Out-of-range writes wrap to the opposite end: with range 2..8, setting 1 gives 8 and
            // setting 9 gives 2.
            field = when {
                optionRange.first > value -> optionRange.last
                optionRange.last < value -> optionRange.first
                else -> value
            }
        }

    private val baseOptionRange get() = model.game.optionRange
    val game: GAME get() = model.game

    val isOptionAvailable get() = optionRange.first != optionRange.last

    fun isDiff(item: GotchaBottomSheetListItem) =
        isSelected != item.isSelected ||
            optionValue != item.optionValue||
            title != item.title ||
            option != item.option ||
            game != item.game ||
            isOptionAvailable != item.isOptionAvailable

    /**
     * Only the range changes; call correctOptionValue afterwards if the current value may now fall
     * outside it.
     */
    internal fun setEndOptionRange(end: Int) {
        setOptionRange(optionRange.first, end)
    }

    internal fun correctOptionValue() {
        val defaultOptionValue = game.defaultOptionValue
        // With range 2..4 and value 6, a default of 3 gives 3 and a default of 7 gives 2; a value
        // inside the range is kept.
        if (!optionRange.contains(optionValue)) {
            optionValue = if (optionRange.contains(defaultOptionValue)) {
                defaultOptionValue
            } else {
                optionRange.first
            }
        }
    }

    internal fun setOptionRange(start: Int, end: Int) {
        optionRange = IntRange(start, end)
    }

    internal fun resetOptionRange() {
        optionRange = IntRange(baseOptionRange.first, baseOptionRange.last)
    }

    internal fun copy(): GotchaBottomSheetListItem {
        return GotchaBottomSheetListItem(model, title, option).also {
            // The value goes through the setter while the copy still has the base range, so it is
            // wrapped against that range; the custom range is copied only afterwards.
            it.optionValue = optionValue
            it.isSelected = isSelected
            it.optionRange = IntRange(optionRange.first, optionRange.last)
        }
    }
}
