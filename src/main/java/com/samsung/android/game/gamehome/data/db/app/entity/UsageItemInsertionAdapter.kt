/*
 * Writes UsageItem rows, replacing any existing row that has the same packageName and beginTime.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class UsageItemInsertionAdapter : EntityInsertAdapter<UsageItem>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `UsageItem` (`packageName`,`beginTime`,`endTime`) VALUES (?,?,?)"

  /**
   * The positions follow the column order in createQuery.
   */
  protected override fun bind(statement: SQLiteStatement, entity: UsageItem) {
    statement.bindText(1, entity.packageName)
    statement.bindLong(2, entity.beginTime)
    statement.bindLong(3, entity.endTime)
  }
}
