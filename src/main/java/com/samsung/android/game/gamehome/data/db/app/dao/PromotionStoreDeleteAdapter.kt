/*
 * Holds the statement that deletes a PromotionStoreItem row by its packageNameIdKey column.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase

class PromotionStoreDeleteAdapter : EntityDeleteOrUpdateAdapter<AppEntityBase>() {
    /**
     * Only rows whose packageNameIdKey equals the one placeholder value are removed.
     */
    protected override fun createQuery(): String =
        "DELETE FROM `PromotionStoreItem` WHERE `packageNameIdKey` = ?"

    // No entity is ever bound through this adapter.
    protected override fun bind(statement: SQLiteStatement, entity: AppEntityBase): Unit =
        throw kotlin.NullPointerException()
}
