/*
 * Plain class, not a data class, so two entries are equal only if they are the same instance.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

class DrawerMenu(
    val iconImage: Int,
    val title: String,
    var description: String? = null,
    var needToShowBadge: Boolean = false,
    val onClick: (() -> Unit)?
)
