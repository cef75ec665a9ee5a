/*
 * Reconciles the marketing agreement between local settings and the game launcher service, running
 * on Dispatchers.Default. Guard checks run in a fixed order: some end the call quietly, while
 * others throw so callers see why the sync was refused. Past the guards, the first completed
 * result from the repository's LiveData decides the outcome. Either the server's values overwrite
 * the local ones, or the local ones are passed back through saveAgreement. The sync time is then
 * recorded.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class SyncMarketingAgreementWithServerUseCase(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
) {
    suspend fun syncAgreementWithServer(){
        withContext(Dispatchers.Default){
            // When isTncAndPnAgreed is false the call throws, whereas a non-account user below
            // simply returns without syncing.
            if(!settingRepository.isTncAndPnAgreed()){
                AppLogger.error("Do not need to Sync sever, tnc, pn not agreed state")
                throw NotSupportedStateException()
            }

            if(!SamsungAccountUtil.isAccountUser(context)){
                AppLogger.info("Do not need to Sync sever, No account user case")
                return@withContext
            }

            if(samsungAccountSettingProvider.getUserId().isEmpty()){
                AppLogger.info("Do not need to Sync sever, No account user id")
                throw AccountNoUserInformationException()
            }

            if(samsungAccountSettingProvider.isChildUser()){
                AppLogger.info("Do not need to Sync sever, child user case")
                throw AccountInvalidUserAgeException()
            }

            val lastSyncMs = settingRepository.getMarketingSyncTime()
            // When TimeUtils.isSynced accepts the stored time, nothing is fetched and the stored
            // time stays unchanged.
            if(TimeUtils.isSynced(lastSyncMs)){
                AppLogger.info("Already Synced MarketingAgreement")
                return@withContext
            }

            // The filter skips results that are not yet completed, and first() stops collecting
            // after the first completed one.
            val result = gameLauncherServiceRepository.getMarketingAgreementLiveData()
                .asFlow()
                .filter { it.isCompleted() }
                .first()

            if (!result.isSuccess()) {
                // A failed result rethrows its own exception, or a bare Exception when it carries
                // none. In either case the sync time is not saved.
                throw result.exception() ?: Exception()
            }

            val marketingAgreements = result.data()
            if (marketingAgreements == null) {
                throw NetworkNoDisplayDataException()
            }

            val beforeMarketingAgree = settingRepository.isMarketingAgreed()
            val beforeMpicAgree = settingRepository.isAgreementPending()
            val serverAgreement = marketingAgreements.marketingAgreement
            when {
                serverAgreement == null -> {
                    saveAgreement(beforeMarketingAgree, beforeMpicAgree)
                }

                // Server values win only if they are stamped after the last sync and either
                // flagged syncRequired or no sync has happened yet (lastSyncMs 0). For example,
                // lastSyncMs 1000, updateTimestamp 2000 and syncRequired false leave local
                // settings untouched, yet the sync time below is still saved.
                serverAgreement.updateTimestamp > lastSyncMs -> {
                    if (serverAgreement.syncRequired || lastSyncMs == 0L) {
                        settingRepository.setMarketingAgreed(serverAgreement.agree)
                        settingRepository.saveMpiccAgreement(serverAgreement.mpiccAgree)
                    }
                }

                else -> {
                    saveAgreement(beforeMarketingAgree, beforeMpicAgree)
                }
            }

            settingRepository.saveLastSyncTime(System.currentTimeMillis())
        }
    }

    private fun saveAgreement(marketing: Boolean, mpicAgree: Boolean) =
        gameLauncherServiceRepository.saveAgreement(marketing, mpicAgree)
}
