/*
 * Builds the navigation action that opens a game's detail screen from the ranking screen. It packs
 * the game type and four string fields into a Bundle under fixed keys. Callers go only through the
 * companion factory, which returns the private data class typed as plain NavDirections. Any
 * argument left out becomes GameType.UNKNOWN or an empty string. The Navigation library reads
 * actionId and arguments when these directions are passed to navigate.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way in; the outer class itself
 * is never instantiated.
 */
class RankingDirections private constructor() {
    private data class ActionRankingToDetail(
        val gameType: GameType,
        val packageName: String,
        val gameId: String,
        val storeType: String,
        val downloadLink: String,
    ) : NavDirections {
        override val actionId = R.id.action_ranking_to_detail
        /**
         * A fresh Bundle is built on every read, so editing one returned Bundle does not affect
         * later reads.
         */
        override val arguments
        get() = Bundle().apply {
            // gameType is stored as a Parcelable if GameType implements Parcelable, otherwise as a
            // Serializable; if it implements neither, the Bundle gets no gameType key at all.
            when {
                Parcelable::class.java.isAssignableFrom(GameType::class.java) -> {
                    putParcelable("gameType", this@ActionRankingToDetail.gameType as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(GameType::class.java) -> {
                    putSerializable("gameType", this@ActionRankingToDetail.gameType as Serializable)
                }
            }
            putString("packageName", this@ActionRankingToDetail.packageName)
            putString("gameId", this@ActionRankingToDetail.gameId)
            putString("storeType", this@ActionRankingToDetail.storeType)
            putString("downloadLink", this@ActionRankingToDetail.downloadLink)
        }
    }

    companion object {
        fun actionRankingToDetail(
            gameType: GameType = GameType.UNKNOWN,
            packageName: String = "",
            gameId: String = "",
            storeType: String = "",
            downloadLink: String = "",
        ): NavDirections = ActionRankingToDetail(
            gameType = gameType,
            packageName = packageName,
            gameId = gameId,
            storeType = storeType,
            downloadLink = downloadLink
        )
    }
}
