/*
 * Runs the write operations for GamificationMissionItem rows, with entities typed as
 * BaseAppEntity. Each method opens a writable connection inside a transaction through
 * performSuspending. It then passes the entity or list to one of three adapters created in init,
 * and those adapters own the SQL and the parameter binding. Return counts from the adapters are
 * discarded.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity

public class GamificationMissionItemDaoImpl(
  private val __db: RoomDatabase,
) : NotiDao {
  private val __insertAdapterOfBaseAppEntity: EntityInsertAdapter<BaseAppEntity>

  private val __deleteAdapterOfBaseAppEntity: EntityDeleteOrUpdateAdapter<BaseAppEntity>

  private val __updateAdapterOfBaseAppEntity: EntityDeleteOrUpdateAdapter<BaseAppEntity>

  /**
   * Each field is declared with its base adapter type over BaseAppEntity and gets its concrete
   * mission adapter here, before any method can run.
   */
  init {
    this.__insertAdapterOfBaseAppEntity = GamificationMissionItemInsertAdapter()
    this.__deleteAdapterOfBaseAppEntity = GamificationMissionItemDeleteAdapter()
    this.__updateAdapterOfBaseAppEntity = GamificationMissionItemUpdateAdapter()
  }

  override suspend fun deleteItem(item: BaseAppEntity) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfBaseAppEntity.handle(_connection, item) }
  }

  override suspend fun deleteItems(items: List<BaseAppEntity>) {
    // handleMultiple runs the delete once for each entity, inside the single transaction opened
    // here.
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfBaseAppEntity.handleMultiple(_connection, items) }
  }

  override suspend fun insertItems(items: List<BaseAppEntity>) {
    performSuspending(__db, false, true) { _connection -> __insertAdapterOfBaseAppEntity.insert(_connection, items) }
  }

  /**
   * Uses the update adapter, so it changes rows that already exist rather than adding new ones.
   */
  override suspend fun replaceItems(items: List<BaseAppEntity>) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfBaseAppEntity.handleMultiple(_connection, items) }
  }

  override suspend fun updateItem(item: BaseAppEntity) {
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfBaseAppEntity.handle(_connection, item) }
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
