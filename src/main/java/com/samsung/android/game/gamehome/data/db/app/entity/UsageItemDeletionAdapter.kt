/*
 * Deletes one UsageItem row matched by its primary key, packageName and beginTime.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UsageItemDeletionAdapter : EntityDeleteOrUpdateAdapter<UsageItem>() {
  protected override fun createQuery(): String =
      "DELETE FROM `UsageItem` WHERE `packageName` = ? AND `beginTime` = ?"

  /**
   * The bind positions follow the placeholders in createQuery; endTime is never bound.
   */
  protected override fun bind(statement: SQLiteStatement, entity: UsageItem) {
    statement.bindText(1, entity.packageName)
    statement.bindLong(2, entity.beginTime)
  }
}
