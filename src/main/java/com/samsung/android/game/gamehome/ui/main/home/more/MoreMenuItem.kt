/*
 * Holds one menu entry's type, icon and title resources, plus observable badge text that starts
 * null and is left out of equals.
 */
package com.samsung.android.game.gamehome.ui.main.home.more

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

data class MoreMenuItem(
    val type: MoreMenuType,
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int
) {
    val badgeText: MutableLiveData<String?> = MutableLiveData(null)
}
