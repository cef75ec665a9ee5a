/*
 * Routes badge and popup updates to the first listed item of the matching type; an update for a
 * type not in the list is ignored.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut.model

data class ShortcutItemList(
    val itemList: List<ShortcutItem>
) {
    fun setBadgeText(shortcutType: ShortcutType, text: String) {
        getShortcutItem(shortcutType)?.let {
            // setValue must be called on the main thread.
            it.badgeText.value = text
        }
    }

    fun requestPopup(popup: ShortcutItemPopup) {
        getShortcutItem(popup.type)?.let {
            // postValue may be called off the main thread, and if several popups are posted before
            // dispatch, only the last is delivered.
            it.popupData.postValue(popup)
        }
    }

    private fun getShortcutItem(shortcutType: ShortcutType): ShortcutItem? {
        return itemList.find { it.type == shortcutType }
    }
}
