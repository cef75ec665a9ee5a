/*
 * Data class for a profile entry whose image index is observable LiveData, starting at -1, while
 * its description and badge stay plainly mutable.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

import androidx.lifecycle.MutableLiveData

data class DrawerGamerProfileMenu (
    val title: String,
    var description: String? = null,
    var imageResIndex: MutableLiveData<Int> = MutableLiveData(-1),
    var needToShowBadge: Boolean = false,
    val onClick: (() -> Unit)?
)
