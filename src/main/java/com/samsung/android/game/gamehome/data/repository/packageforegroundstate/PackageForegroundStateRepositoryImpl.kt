/*
 * Repository for package foreground states that forwards all three calls to a
 * PackageForegroundStateLocalSource and keeps no state. getForegroundStates returns the source's
 * list. updateForegroundStates and refresh return whatever the source gives.
 */
package com.samsung.android.game.gamehome.data.repository.packageforegroundstate

import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalSource

class PackageForegroundStateRepositoryImpl(
    private val localDataSource: PackageForegroundStateLocalSource
) : PackageForegroundStateRepository {
    override suspend fun getForegroundStates(): List<PackageForegroundState> = localDataSource.getForegroundStates()
    override suspend fun updateForegroundStates(data: List<PackageForegroundState>) = localDataSource.updateForegroundStates(data)
    override suspend fun refresh() = localDataSource.refresh()
}
