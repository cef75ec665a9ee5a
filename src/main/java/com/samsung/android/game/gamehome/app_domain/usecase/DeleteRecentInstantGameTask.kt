/*
 * Deletes the given recent instant-game items through the legacy service repository and reports
 * the outcome as one Boolean. The repository call sits in a single-emission flow that
 * retryOnAccountNoUserInformation wraps with the sign-in preparation use case. An exception that
 * gets past that retry step becomes false, each result is logged, and the whole chain runs on the
 * IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.retryOnAccountNoUserInformation
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.LegacyServiceRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import logging.GameHomeLog
import app.flow.switching.SettingsRepositoryOps

class DeleteRecentInstantGameTask(
    val legacyServiceRepository: LegacyServiceRepositoryImpl,
    val settingRepository: SettingsRepositoryOps,
    val prepareSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase,
) : UseCase<List<GameItem>, Boolean>() {

    override fun createFlow(param: List<GameItem>): Flow<Boolean> =
        flow {
            emit(legacyServiceRepository.deleteRecentInstantGame(param))
        }.retryOnAccountNoUserInformation(
            prepareSignInDataUseCase,
            "Retrying to delete recent instant game"
        ).catch {
            // This catch sits after the retry step, so it only sees failures the retry lets
            // through; it sits before onEach, so a false produced here is logged as well.
            emit(false)
        }.onEach {
            GameHomeLog.info("Delete recent instant game result: $it")
        }.flowOn(Dispatchers.IO)
}
