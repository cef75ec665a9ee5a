/*
 * Local source for package foreground states, backed by the DAO from AppDatabase.getPromotionDao,
 * fetched once. getForegroundStates returns the list from dao.deleteAll. The two other calls run
 * dao.insertAll and dao.clearStates and return Unit.
 */
package com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState

class PackageForegroundStateLocalDataSourceImpl(
    db: AppDatabase
) : PackageForegroundStateLocalSource {
    private val dao = db.getPromotionDao()
    override suspend fun getForegroundStates(): List<PackageForegroundState> = dao.deleteAll()
    override suspend fun updateForegroundStates(data: List<PackageForegroundState>) { dao.insertAll(data) }
    override suspend fun refresh() { dao.clearStates() }
}
