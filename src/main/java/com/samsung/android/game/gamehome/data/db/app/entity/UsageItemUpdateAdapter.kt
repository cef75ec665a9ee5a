/*
 * Updates a UsageItem row found by its packageName and beginTime. OR ABORT stops the statement on
 * a constraint conflict, and a missing row is left unchanged.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UsageItemUpdateAdapter : EntityDeleteOrUpdateAdapter<UsageItem>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `UsageItem` SET `packageName` = ?,`beginTime` = ?,`endTime` = ? WHERE `packageName` = ? AND `beginTime` = ?"

  /**
   * Positions 4 and 5 fill the WHERE clause with the entity's own key. The key columns are
   * therefore rewritten with the same values, and in effect only endTime can change.
   */
  protected override fun bind(statement: SQLiteStatement, entity: UsageItem) {
    statement.bindText(1, entity.packageName)
    statement.bindLong(2, entity.beginTime)
    statement.bindLong(3, entity.endTime)
    statement.bindText(4, entity.packageName)
    statement.bindLong(5, entity.beginTime)
  }
}
