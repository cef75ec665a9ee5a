/*
 * Wraps game category, bookmark and non-game queries on a service holder, moving each call onto
 * the Default dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.db.model.GameBookmarkItem
import com.samsung.android.game.gamehome.ui.common.domain.constant.Constant
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import app.data.service.ServiceHolder

/**
 * The repository is stored as Any and cast to ServiceHolder in each method, so an instance of
 * another type fails with ClassCastException only when a method runs.
 */
class GameListUseCase(
    private val repository: Any,
) {

    constructor(repository: ServiceHolder) : this(repository as Any)

    fun getGameCategories() =
        flow { emit((repository as ServiceHolder).getGameCategories()) }
            .map { categories -> categories.orEmpty() }
            .flowOn(Dispatchers.Default)

    suspend fun rearrangeBookmarks(source: ArrayList<GameBookmarkItem>) {
        withContext(Dispatchers.Default) {
            (repository as ServiceHolder).rearrangeBookmarks(source)
        }
    }

    /**
     * Maps each non-game package to a user id. Example: userId -1 gives Constant.USER_ALL, 10
     * gives 10, and a package absent from userAppInfos gives Constant.USER_0. The first matching
     * entry wins when there are duplicates.
     */
    fun getNonGameList(userAppInfos: List<UserAppInfo>): Flow<Map<String, Int>> {
        return flow { emit((repository as ServiceHolder).getNonGameAppIdMap()) }
            .map { gameItemMap ->
                gameItemMap.mapValues { (packageName, _) ->
                    val userId = userAppInfos.firstOrNull { it.packageName == packageName }?.userId
                    if (userId == -1) Constant.USER_ALL
                    else userId ?: Constant.USER_0
                }
            }
            .onCompletion { cause ->
                if (cause != null) {
                    // Logs the failure; onCompletion does not catch it, so the collector still
                    // gets the exception.
                    Logger.error(cause)
                }
            }
            .flowOn(Dispatchers.Default)
    }
}
