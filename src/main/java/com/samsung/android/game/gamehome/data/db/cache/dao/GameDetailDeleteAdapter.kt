package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.g
import androidx.sqlite.d
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail

/**
 * Delete adapter for the GameDetail entity, keyed by package name.
 */
class GameDetailDeleteAdapter : g<GameDetail>() {
    public override fun b(): String {
        return "DELETE FROM `GameDetail` WHERE `packageName` = ?"
    }

    /**
     * Only packageName is bound; every other field of the entity is ignored.
     */
    public override fun a(statement: d, entity: GameDetail) {
        statement.S(1, entity.packageName)
    }
}
