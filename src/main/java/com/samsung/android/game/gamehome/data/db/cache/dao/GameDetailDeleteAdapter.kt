/*
 * Deletes GameDetail rows whose packageName equals the given entity's packageName; only that one
 * value is bound, so the entity's other fields never affect which row is removed.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail

/**
 * Delete adapter for the GameDetail entity, keyed by package name.
 */
class GameDetailDeleteAdapter : EntityDeleteOrUpdateAdapter<GameDetail>() {
    public override fun createQuery(): String {
        return "DELETE FROM `GameDetail` WHERE `packageName` = ?"
    }

    public override fun bind(statement: SQLiteStatement, entity: GameDetail) {
        statement.bindText(1, entity.packageName)
    }
}
