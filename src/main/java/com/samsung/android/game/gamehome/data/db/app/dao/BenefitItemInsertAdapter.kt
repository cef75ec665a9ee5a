/*
 * Writes a BenefitItem with INSERT OR REPLACE, so any existing row that conflicts on a unique
 * constraint is deleted and replaced by the new one.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem

public class BenefitItemInsertAdapter : EntityInsertAdapter<BenefitItem>() {
  /**
   * Indexes 1 to 8 follow the column list in createQuery, and status lands in readStatus.
   * Reordering one side without the other would write values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: BenefitItem) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.iconUrl)
    statement.bindText(3, entity.link)
    statement.bindText(4, entity.description)
    statement.bindLong(5, entity.expiredTime)
    statement.bindText(6, entity.startDate)
    statement.bindLong(7, entity.type.toLong())
    statement.bindLong(8, entity.status.toLong())
  }

  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `BenefitItem` (`id`,`iconUrl`,`link`,`description`,`expiredTime`,`startDate`,`type`,`readStatus`) VALUES (?,?,?,?,?,?,?,?)"
}
