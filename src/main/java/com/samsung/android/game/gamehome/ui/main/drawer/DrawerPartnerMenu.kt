/*
 * Data class wrapping a partner app list; equality compares the wrapped lists.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerApp

data class DrawerPartnerMenu (
    val itemList: List<PartnerApp>
)
