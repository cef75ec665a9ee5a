/*
 * Describes one game's entry in a play-time list, with playTime as a Long. It has the same shape
 * as the play-count entry: GamePlayInfo members, isIpGame derived from gameType by default, and a
 * mutable checked flag left out of equals, hashCode and toString.
 */
package com.samsung.android.game.gamehome.app_domain.model.profile

import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * Leaving isIpGame at its default makes it true only for GameType.IP1 and IP2, and then playTime
 * has to be given as a named argument.
 */
class GamePlayTimeInfo(
    override val isAppInstalled: Boolean,
    override val iconUrl: String,
    override val packageName: String,
    override val gameName: String,
    // ProfileInfo's Java getter is written out below (a Kotlin property cannot override it).
    @get:JvmName("gameTypeValue") val gameType: GameType,
    val isIpGame: Boolean = gameType == GameType.IP1 || gameType == GameType.IP2,
    val playTime: Long,
) : GamePlayInfo {

    override fun getGameType(): GameType = gameType

    var checked: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GamePlayTimeInfo) return false

        if (isAppInstalled != other.isAppInstalled) return false
        if (iconUrl != other.iconUrl) return false
        if (packageName != other.packageName) return false
        if (gameName != other.gameName) return false
        if (gameType != other.gameType) return false
        if (isIpGame != other.isIpGame) return false
        if (playTime != other.playTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isAppInstalled.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + isIpGame.hashCode()
        // Long.hashCode folds the upper and lower 32 bits together, so two play times that differ
        // only above bit 31 can still collide.
        result = 31 * result + playTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "GamePlayTimeInfo(isAppInstalled=$isAppInstalled, iconUrl=$iconUrl, packageName=$packageName, gameName=$gameName, gameType=$gameType, isIpGame=$isIpGame, playTime=$playTime)"
    }
}
