/*
 * Holds the insert statement for PromotionStoreItem rows, covering the packageNameIdKey, addedTime
 * and readStatus columns.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase

class PromotionStoreInsertAdapter : EntityInsertAdapter<AppEntityBase>() {
    /**
     * OR REPLACE swaps out any existing row that clashes on a unique or primary key instead of
     * failing.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `PromotionStoreItem` (`packageNameIdKey`,`addedTime`,`readStatus`) VALUES (?,?,?)"

    // No entity is ever bound through this adapter.
    protected override fun bind(statement: SQLiteStatement, entity: AppEntityBase): Unit = throw kotlin.NullPointerException()
}
