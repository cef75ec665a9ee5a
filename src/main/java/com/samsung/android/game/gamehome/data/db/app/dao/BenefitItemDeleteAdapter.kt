/*
 * Supplies the statement that deletes one BenefitItem row by id. Room's base adapter prepares
 * createQuery and calls bind for each entity before stepping.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem

public class BenefitItemDeleteAdapter : EntityDeleteOrUpdateAdapter<BenefitItem>() {
  protected override fun bind(statement: SQLiteStatement, entity: BenefitItem) {
    statement.bindText(1, entity.id)
  }

  protected override fun createQuery(): String = "DELETE FROM `BenefitItem` WHERE `id` = ?"
}
