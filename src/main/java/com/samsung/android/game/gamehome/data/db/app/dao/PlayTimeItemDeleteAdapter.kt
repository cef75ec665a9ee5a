/*
 * Supplies the statement that removes a PlayTimeItem row by its key column.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem

class PlayTimeItemDeleteAdapter : EntityDeleteOrUpdateAdapter<PlayTimeItem>() {
    protected override fun createQuery(): String = "DELETE FROM `PlayTimeItem` WHERE `key` = ?"

    /**
     * Only key is bound, at position 1, so rows are matched on key and every other field of the
     * entity is ignored.
     */
    protected override fun bind(statement: SQLiteStatement, entity: PlayTimeItem) {
        statement.bindText(1, entity.key)
    }
}
