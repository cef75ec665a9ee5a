/*
 * Loads the data-migration entity for a package as a flow that emits one value, running on the IO
 * dispatcher. The value comes from getDataMigrationEntity. That method logs each failure and
 * appends it to the cloud restore history. On the first AccountNoUserInformationException it
 * refreshes Samsung account sign-in data, waits two seconds and calls the repository again. Any
 * other error, or a failure on the second call, is rethrown to the collector.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.AppLog
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity as DataMigrationInfoEntity

internal class GetDataMigrationInfoTask(
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingsRepositoryOps,
    private val prepareSamsungAccountSignInDataUseCase: GetSamsungAccountSignInDataUsecase,
) : UseCase<String, DataMigrationInfoEntity?>() {

    override fun createFlow(packageName: String): Flow<DataMigrationInfoEntity?> {
        return flow<DataMigrationInfoEntity> {
            emit(getDataMigrationEntity(packageName))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Example: the first call throws AccountNoUserInformationException, so possibleRetry becomes
     * false, sign-in data is refreshed and the second call's result is returned. If the second
     * call throws as well, the exception is rethrown because possibleRetry is already false.
     */
    private suspend fun getDataMigrationEntity(packageName: String): DataMigrationInfoEntity {
        var possibleRetry = true // for the first retry attempt
        repeat(2) {
            try {
                return serviceRepository.fetchCountryDetail(packageName)
            } catch (cause: Throwable) {
                AppLog.error("retry getting getDataMigrationInfo: $possibleRetry")
                settingRepository.appendCloudAbRestoreHistory("retry getting samsung account data: error is $cause")
                if (cause is AccountNoUserInformationException && possibleRetry) {
                    possibleRetry = false
                    // A failure of the sign-in refresh is swallowed so that the second attempt
                    // still runs.
                    runCatching { prepareSamsungAccountSignInDataUseCase() }

                    delay(2000L)
                } else {
                    throw cause
                }
            }
        }
        AppLog.error("failed getting samsung account data")
        throw AccountNoUserInformationException()
    }
}
