/*
 * Holds the statement that rewrites all three columns of a PromotionStoreItem row.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase

class PromotionStoreUpdateAdapter : EntityDeleteOrUpdateAdapter<AppEntityBase>() {
    /**
     * Placeholders 1 to 3 carry the new values and 4 picks the row by packageNameIdKey. OR ABORT
     * fails this statement and undoes its change on a constraint violation.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `PromotionStoreItem` SET `packageNameIdKey` = ?,`addedTime` = ?,`readStatus` = ? WHERE `packageNameIdKey` = ?"

    // No entity is ever bound through this adapter.
    protected override fun bind(statement: SQLiteStatement, entity: AppEntityBase): Unit =
        throw kotlin.NullPointerException()
}
