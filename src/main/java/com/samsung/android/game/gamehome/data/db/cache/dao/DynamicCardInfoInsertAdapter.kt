/*
 * Builds the upsert statement for DynamicCardInfo by binding each entity's thirteen fields in
 * order into an INSERT OR REPLACE. A row that clashes with an existing key replaces the stored
 * one.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import android.annotation.SuppressLint
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo

@SuppressLint("RestrictedApi")
public class DynamicCardInfoInsertAdapter : EntityInsertAdapter<DynamicCardInfo>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DynamicCardInfo` (`dynamicCardId`,`template`,`typeId`,`priority`,`coolTime`,`postYn`,`text`,`image`,`action`,`postStartDate`,`postEndDate`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Bind positions start at 1 and follow the column list in createQuery, so adding or moving a
   * column means changing both. For example, locale is the 13th column, so it binds at 13.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DynamicCardInfo) {
    statement.bindText(1, entity.dynamicCardId)
    statement.bindText(2, entity.template)
    statement.bindText(3, entity.typeId)
    statement.bindText(4, entity.priority)
    statement.bindText(5, entity.coolTime)
    statement.bindText(6, entity.postYn)
    statement.bindText(7, entity.text)
    statement.bindText(8, entity.image)
    statement.bindText(9, entity.action)
    statement.bindText(10, entity.postStartDate)
    statement.bindText(11, entity.postEndDate)
    statement.bindLong(12, entity.timeStamp)
    statement.bindText(13, entity.locale)
  }
}
