/*
 * Pairs a shortcut's type and resource ids with observable badge text and popup data, which
 * ShortcutItemList fills by matching type.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut.model

import androidx.lifecycle.MutableLiveData

data class ShortcutItem(
    val type: ShortcutType,
    val iconResId: Int,
    val stringResId: Int,
    val badgeText: MutableLiveData<String> = MutableLiveData<String>(),
    val popupData: MutableLiveData<ShortcutItemPopup> = MutableLiveData<ShortcutItemPopup>()
)
