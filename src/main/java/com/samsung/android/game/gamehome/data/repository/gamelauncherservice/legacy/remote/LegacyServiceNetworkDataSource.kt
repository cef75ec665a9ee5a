/*
 * Thin pass-through to the legacy game launcher API. Each call runs on Dispatchers.IO, so
 * coroutines on the main thread can await it without blocking, and results come back unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote

import gamelauncher.api.GameLauncherBaseApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyServiceNetworkDataSource(
    private val legacyApiService: GameLauncherBaseApi
) {
    suspend fun getCategories() = withContext(Dispatchers.IO) {
        legacyApiService.getCategories()
    }

    suspend fun getCategoryGames(packageType: String, language: String, categoryId: Int, index: Int) = withContext(Dispatchers.IO) {
        legacyApiService.getCategoryGames(packageType, language, categoryId, index)
    }

    /**
     * Asks the server to remove the given package from the recent games list.
     */
    suspend fun deleteRecentGames(packageName: String) = withContext(Dispatchers.IO) {
        legacyApiService.deleteRecentGames(packageName)
    }
}
