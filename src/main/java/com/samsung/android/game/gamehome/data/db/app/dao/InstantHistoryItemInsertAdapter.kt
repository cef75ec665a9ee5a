/*
 * Writes InstantHistoryItem entities with INSERT OR REPLACE across 17 columns, so a row that
 * conflicts on a unique constraint is replaced by the new one.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem

public class InstantHistoryItemInsertAdapter : EntityInsertAdapter<InstantHistoryItem>() {
  protected override fun bind(
    statement: SQLiteStatement,
    entity: InstantHistoryItem,
  ) {
    // Indexes 1 to 17 must stay aligned with the column list in createQuery, or values land in the
    // wrong columns.
    statement.bindText(1, entity.packageName)
    statement.bindText(2, entity.itemId)
    statement.bindText(3, entity.title)
    // itemType and restrictedAge are Int fields, widened to Long because SQLite binds integers as
    // 64-bit.
    statement.bindLong(4, entity.itemType.toLong())
    statement.bindText(5, entity.link)
    statement.bindText(6, entity.iconUrl)
    statement.bindLong(7, entity.lastPlayTime)
    statement.bindLong(8, entity.totalPlayTime)
    statement.bindLong(9, entity.installTime)
    statement.bindLong(10, entity.restrictedAge.toLong())
    // SQLite has no boolean type, so each flag is stored as 1 or 0. For example, isGame true binds
    // 1 and false binds 0, and the same rule holds for isInstantPlay and isGalaxyStoreApp.
    val _tmp: Int = if (entity.isGame) 1 else 0
    statement.bindLong(11, _tmp.toLong())
    val _tmp_1: Int = if (entity.isInstantPlay) 1 else 0
    statement.bindLong(12, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.isGalaxyStoreApp) 1 else 0
    statement.bindLong(13, _tmp_2.toLong())
    statement.bindText(14, entity.orientation)
    statement.bindText(15, entity.company)
    statement.bindText(16, entity.utmInfo)
    statement.bindText(17, entity.loopBack)
  }

  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `InstantHistoryItem` (`packageName`,`itemId`,`title`,`itemType`,`link`,`iconUrl`,`lastPlayTime`,`totalPlayTime`,`installTime`,`restrictedAge`,`isGame`,`isInstantPlay`,`isGalaxyStoreApp`,`orientation`,`company`,`utmInfo`,`loopBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
