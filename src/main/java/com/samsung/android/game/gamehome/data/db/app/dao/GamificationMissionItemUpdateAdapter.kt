/*
 * Defines an UPDATE OR ABORT that rewrites userId, missionKey and postTime for the row found by
 * its old userId and missionKey. That makes five placeholders, in that order, with the adapter
 * typed over BaseAppEntity.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity

public class GamificationMissionItemUpdateAdapter : EntityDeleteOrUpdateAdapter<BaseAppEntity>() {
  protected override fun bind(statement: SQLiteStatement, entity: BaseAppEntity) {
    // Binding of this entity is unsupported.
    throw NullPointerException()
  }

  protected override fun createQuery(): String =
      "UPDATE OR ABORT `GamificationMissionItem` SET `userId` = ?,`missionKey` = ?,`postTime` = ? WHERE `userId` = ? AND `missionKey` = ?"
}
