/*
 * Models the entries of a For You card as a sealed type whose only shown variant is a game,
 * carrying its info, icon, store and wellbeing flags and tracking fields. Its list position is
 * mutable and set after construction, apart from the fixed displayOrder.
 */
package com.samsung.android.game.gamehome.app.main.foryou.model

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

sealed interface ForYouItem {
    /**
     * Lets a caller assign the item's position once the list order is known.
     */
    fun setPosition(position: Int)

    data class Game(
        private var position: Int = 0,
        val gameInfo: GameInfo,
        val iconUrl: String,
        val isGalaxyStoreApp: Boolean,
        val isDigitalWellbeingSuspended: Boolean,
        val rcuId: String,
        val utmInfo: String,
        val displayOrder: Int,
        val displayType: DisplayType,
        val slotId: String,
        val pcAlgoId: String,
        val algoId: String,
        val loopback: String,
    ) : ForYouItem {
        override fun setPosition(position: Int) {
            this.position = position
        }

        // Reads the private position, which stays 0 until setPosition is called.
        fun getPosition() = position

        override fun toString(): String {
            // Lists every constructor property, the private position included.
            return "Game(position=$position, gameInfo=$gameInfo, iconUrl=$iconUrl, isGalaxyStoreApp=$isGalaxyStoreApp, isDigitalWellbeingSuspended=$isDigitalWellbeingSuspended, rcuId=$rcuId, utmInfo=$utmInfo, displayOrder=$displayOrder, displayType=$displayType, slotId=$slotId, pcAlgoId=$pcAlgoId, algoId=$algoId, loopback=$loopback)"
        }
    }
}
