/*
 * Binds only a DynamicCardInfo's dynamicCardId into a delete that removes the row with that id;
 * every other field is ignored.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import android.annotation.SuppressLint
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo

@SuppressLint("RestrictedApi")
public class DynamicCardInfoDeleteAdapter : EntityDeleteOrUpdateAdapter<DynamicCardInfo>() {
  protected override fun createQuery(): String = "DELETE FROM `DynamicCardInfo` WHERE `dynamicCardId` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: DynamicCardInfo) {
    // Index 1 is the only placeholder in the query.
    statement.bindText(1, entity.dynamicCardId)
  }
}
