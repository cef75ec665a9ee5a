/*
 * Emits, once and on the IO dispatcher, the package names AidlGosManager lists under "game",
 * releasing the manager right after the query.
 */
package com.samsung.android.game.gamehome.domain.usecase.gos

import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetGosGamePackageNameListUseCase(private val gosManager: AidlGosManager) {
    suspend operator fun invoke(): Flow<List<String>> = flow {
        // A null list is logged and replaced by an empty one, so collectors never receive null.
        val list = gosManager.getPackageNameList("game").apply {
            if (this == null) {
                AppLogger.error("Gos Error")
            }
        } ?: listOf()
        gosManager.release()

        emit(list)
    }.flowOn(Dispatchers.IO)
}
