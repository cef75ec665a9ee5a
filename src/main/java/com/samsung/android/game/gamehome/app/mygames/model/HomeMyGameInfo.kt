/*
 * Holds one entry of the my-games list as an immutable data class, plus two pieces of mutable
 * selection state that live outside the constructor. Derived getters classify the entry from
 * gameType and isGalaxyStoreApp into a short label.
 */
package com.samsung.android.game.gamehome.app.mygames.model

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.MutableStateFlow

data class HomeMyGameInfo(
    val packageName: String,
    val itemId: String,
    val title: String,
    val gameType: GameType,
    val link: String,
    val iconUrl: String,
    val lastPlayTime: Long,
    val totalPlayTime: Long,
    val installTime: Long,
    val restrictedAge: Int,
    val isGame: Boolean,
    val isInstantPlay: Boolean,
    val isGalaxyStoreApp: Boolean,
    val isSuspended: Boolean,
    val isPinned: Boolean,
    val isLibrary: Boolean,
    val orientation: String,
    val company: String,
    val utmInfo: String,
    val loopBack: String,
    val gameItem: GameItem?,
    val hasCoupon: Boolean = false,
    val isCouponUsed: Boolean = false,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy, and a copied
     * instance starts unselected.
     */
    var selected: Boolean = false

    val checkedState = MutableStateFlow(true)

    fun toggleSelected() {
        selected = !selected
    }

    val isInstantPlayOrShell: Boolean
        get() = gameType == GameType.IP1 || gameType == GameType.IP2 || gameType == GameType.SHELL_APK

    /**
     * The checks run in order, so an instant or shell entry that is also from the Galaxy Store is
     * labelled IP.
     */
    val typeLabel: String
        get() = when {
            isInstantPlayOrShell -> "IP"
            isGalaxyStoreApp -> "GS"
            else -> "GP"
        }


}
