/*
 * Defines an INSERT OR REPLACE into GamificationMissionItem over userId, missionKey and postTime,
 * so a conflicting row would be replaced. The adapter is typed over BaseAppEntity.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity

public class GamificationMissionItemInsertAdapter : EntityInsertAdapter<BaseAppEntity>() {
  protected override fun bind(statement: SQLiteStatement, entity: BaseAppEntity) {
    // Binding of this entity is unsupported.
    throw NullPointerException()
  }

  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `GamificationMissionItem` (`userId`,`missionKey`,`postTime`) VALUES (?,?,?)"
}
