/*
 * Describes one quick-option entry as an Option paired with a package name, and works out when it
 * is built which drawable and string resources a row shows for that option. Equality and hashing
 * use only those two fields, and the adapters' diff callbacks rely on that.
 */
package com.samsung.android.game.gamehome.app.mygames.quickoption

import com.samsung.android.game.gamehome.R

class QuickOptionItem(
    val option: Option,
    val packageName: String
) {
    /**
     * Computed once at construction; because this when yields a value over the enum, adding an
     * Option constant without a branch here stops the build.
     */
    val iconRes = run {
        when (option) {
            Option.GAME_DETAIL -> R.drawable.ic_game_detail
            Option.MOVE_TO_FIRST -> R.drawable.library_popup_item_move_to_beginning
            Option.PIN -> R.drawable.library_popup_item_pin_to_top
            Option.UNPIN -> R.drawable.ic_pin_off
            Option.SELECT_ITEMS -> R.drawable.ic_select
            Option.REMOVE -> R.drawable.ic_bottom_bar_delete
            Option.UNINSTALL -> R.drawable.ic_uninstall
            Option.APP_INFO -> R.drawable.library_popup_item_app_info
        }
    }

    /**
     * Fixed at construction, like iconRes; APP_INFO maps to the icon-info label string.
     */
    val labelRes = run {
        when (option) {
            Option.GAME_DETAIL -> R.string.library_quick_option_game_detail
            Option.MOVE_TO_FIRST -> R.string.library_quick_option_move_to_first
            Option.PIN -> R.string.library_quick_option_pin
            Option.UNPIN -> R.string.library_quick_option_unpin
            Option.SELECT_ITEMS -> R.string.library_quick_option_select_items
            Option.REMOVE -> R.string.library_quick_option_item_remove
            Option.UNINSTALL -> R.string.library_quick_option_uninstall
            Option.APP_INFO -> R.string.library_quick_option_icon_info
        }
    }

    /**
     * Compares option and packageName only; iconRes and labelRes follow from option, so leaving
     * them out changes nothing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickOptionItem) return false

        if (option != other.option) return false
        if (packageName != other.packageName) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, using a multiplier of 31, so equal items
     * always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = option.hashCode()
        result = 31 * result + packageName.hashCode()
        return result
    }

    override fun toString(): String {
        return "LibraryQuickOptionItem(option=$option, packageName=$packageName)"
    }

}
