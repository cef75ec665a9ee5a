/*
 * Loads the data-migration record for a handler on the IO dispatcher, maps it to DataMigrationInfo
 * and returns it only when both its file URL and token are non-blank. Fetching goes through
 * getDataMigrationEntity, which retries once, and only when the first call fails with
 * AccountNoUserInformationException, after asking for Samsung account sign-in data and waiting.
 * Each stage writes a line to the migration log kept by SettingRepository.
 */
package com.samsung.android.game.gamehome.domain.usecase.datamigration

import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.data.db.cache.entity.DataMigrationEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.domain.model.DataMigrationInfo
import com.samsung.android.game.gamehome.domain.model.DataMigrationMapper
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class GetDataMigrationInfoUseCase(
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) {
    /**
     * Throws IllegalStateException when the mapped URL or token is blank; exceptions from the
     * fetch propagate unchanged.
     */
    suspend operator fun invoke(handlerName: String?): DataMigrationInfo =
        withContext(Dispatchers.IO) {
            val dataMigrationEntity = getDataMigrationEntity(handlerName)
            settingRepository.addDataMigrationLog("getDataMigrationInfo entity : $dataMigrationEntity")
            val dataMigrationInfo: DataMigrationInfo = DataMigrationMapper.toDataMigrationInfo(
                dataMigrationEntity = dataMigrationEntity
            )
            val fileUrl: String = dataMigrationInfo.fileUrl
            val token: String = dataMigrationInfo.token
            if (fileUrl.isBlank() || token.isBlank()) {
                // A non-blank token is logged as *** so its value stays out of the log; a blank
                // token is printed as it is.
                settingRepository.addDataMigrationLog(
                    "dm file url is $fileUrl, token is ${if (token.isBlank()) token else "***"} is illegal"
                )
                throw IllegalStateException("file url or token is empty")
            } else {
                dataMigrationInfo
            }
        }

    internal suspend fun getDataMigrationEntity(handlerName: String?): DataMigrationEntity {
        // Makes at most two calls: for example, attempt 0 throws
        // AccountNoUserInformationException, sign-in data is requested, 2000 ms pass, and then
        // attempt 1's result is returned or its exception rethrown.
        for (attempt in 0 until 2) {
            try {
                return serviceRepository.getDataMigrationEntity(handlerName)
            } catch (e: Throwable) {
                val errorMessage =
                    "retry getting getDataMigrationInfo: ${attempt < 1}"
                AppLogger.error(errorMessage)
                settingRepository.addDataMigrationLog("retry getting samsung account data: error is $e")
                // Any other exception type, or any failure on the second attempt, is rethrown at
                // once without waiting.
                if (e !is AccountNoUserInformationException || attempt >= 1) throw e

                // 1) 삼성 계정 로그인 데이터 요청 (실패해도 진행)
                runCatching { getSamsungAccountSignInDataUsecase() }

                // 2) 재시도 전 대기
                val accountRepositoryMin = 2000L
                delay(accountRepositoryMin)
            }
        }
        AppLogger.error("failed getting samsung account data")
        throw AccountNoUserInformationException()
    }
}
