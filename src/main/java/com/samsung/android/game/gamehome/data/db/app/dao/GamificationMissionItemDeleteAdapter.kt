/*
 * Defines the statement that deletes a GamificationMissionItem row matched on its userId and
 * missionKey pair. The adapter is typed over BaseAppEntity rather than a mission-specific entity.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity

public class GamificationMissionItemDeleteAdapter : EntityDeleteOrUpdateAdapter<BaseAppEntity>() {
  protected override fun bind(statement: SQLiteStatement, entity: BaseAppEntity) {
    // Binding of this entity is unsupported.
    throw NullPointerException()
  }

  protected override fun createQuery(): String =
      "DELETE FROM `GamificationMissionItem` WHERE `userId` = ? AND `missionKey` = ?"
}
