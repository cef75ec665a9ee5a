package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BaseAppEntity

/**
 * Holds insert, delete and update adapters for the GamificationMissionItem table, all typed on
 * BaseAppEntity. They are built once per DAO instance.
 */
public class GamificationMissionItemDaoImpl(
  private val __db: RoomDatabase,
) : NotiDao {
  private val __insertAdapterOfBaseAppEntity: EntityInsertAdapter<BaseAppEntity>

  private val __deleteAdapterOfBaseAppEntity: EntityDeleteOrUpdateAdapter<BaseAppEntity>

  private val __updateAdapterOfBaseAppEntity: EntityDeleteOrUpdateAdapter<BaseAppEntity>

  init {
    this.__insertAdapterOfBaseAppEntity = GamificationMissionItemInsertAdapter()
    this.__deleteAdapterOfBaseAppEntity = GamificationMissionItemDeleteAdapter()
    this.__updateAdapterOfBaseAppEntity = GamificationMissionItemUpdateAdapter()
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
