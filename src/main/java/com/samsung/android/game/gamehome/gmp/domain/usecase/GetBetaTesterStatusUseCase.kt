/*
 * Reports, as a Flow of one Boolean, whether the curated home data marks the user type as
 * IP1_AND_IP2. Both paths fetch the curated entity on Dispatchers.IO and pass its curatedResult to
 * the same private check. getHomeData picks between the cached and the remote path.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.IpUserType
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.CuratedResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetBetaTesterStatusUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    /**
     * Any error from the cache read is logged and swallowed, so the collector sees the flow
     * complete with no value rather than false.
     */
    fun getCachedHomeData(): Flow<Boolean> =
        flow {
            val entity = gameLauncherServiceRepository.getCachedCuratedData()
            emit(isIp1AndIp2(entity.curatedResult))
        }.catch { AppLogger.error(it) }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike the cached path, this one has no catch, so a failing remote call reaches the
     * collector as an exception.
     */
    fun getRemoteHomeData(): Flow<Boolean> =
        flow {
            val entity = gameLauncherServiceRepository.getCuratedData(1, 20)
            emit(isIp1AndIp2(entity.curatedResult))
        }.flowOn(Dispatchers.IO)

    fun getHomeData(useCache: Boolean = true): Flow<Boolean> {
        return when (useCache) {
            true -> getCachedHomeData()
            false -> getRemoteHomeData()
        }
    }

    private fun isIp1AndIp2(result: CuratedResult): Boolean {
        return result.ipUserType == IpUserType.IP1_AND_IP2
    }
}
