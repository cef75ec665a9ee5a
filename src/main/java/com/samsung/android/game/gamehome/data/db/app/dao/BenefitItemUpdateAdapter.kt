/*
 * Rewrites every column of an existing BenefitItem row, found by id. UPDATE OR ABORT makes a
 * constraint violation stop the statement and throw.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem

public class BenefitItemUpdateAdapter : EntityDeleteOrUpdateAdapter<BenefitItem>() {
  protected override fun bind(statement: SQLiteStatement, entity: BenefitItem) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.iconUrl)
    statement.bindText(3, entity.link)
    statement.bindText(4, entity.description)
    statement.bindLong(5, entity.expiredTime)
    statement.bindText(6, entity.startDate)
    statement.bindLong(7, entity.type.toLong())
    statement.bindLong(8, entity.status.toLong())
    // The ninth placeholder is the WHERE id, so the id is bound twice. An id that matches no row
    // leaves the table unchanged.
    statement.bindText(9, entity.id)
  }

  protected override fun createQuery(): String =
      "UPDATE OR ABORT `BenefitItem` SET `id` = ?,`iconUrl` = ?,`link` = ?,`description` = ?,`expiredTime` = ?,`startDate` = ?,`type` = ?,`readStatus` = ? WHERE `id` = ?"
}
