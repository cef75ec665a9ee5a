/*
 * Shows or hides the menu_add_game item in the stored popup, doing nothing when any lookup yields
 * null.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import com.samsung.android.game.gamehome.R
import app.support2.d2_2

internal fun setMoreMenuAddGameVisible(visible: Boolean, popup: MutableState<d2_2?>) {
    popup.value?.a?.findItem(R.id.menu_add_game)?.setVisible(visible)
}
