/*
 * Reconciles the locally stored game marketing and Mpicc (push) agreement with the server record,
 * at most once per day. The single invoke runs on the IO dispatcher and first passes a chain of
 * guards: TnC and PN agreement, a registered account, a non-empty guid, a non-child user, and the
 * one-day window. Only then does it fetch the server record through gameLauncherServiceRepository
 * and decide which side wins. Some failed guards throw and others just return, so callers must
 * handle both exceptions and a silent no-op.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetMarketingAgreementResponse
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.extension.awaitFirstNonLoading
import com.samsung.android.game.gamehome.utility.model.LoadState as Resource
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncMarketingAgreementWithServerUseCase(
    val context: Context,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val settingRepository: SettingsRepositoryOps,
    val samsungAccountSettingProvider: AccountSettingService,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // This guard throws rather than returning, so callers can tell missing TnC/PN
            // agreement apart from the quiet skips further down.
            if (settingRepository.isTncAndPnAgreed().not()) {
                AppLogger2.d("Do not need to Sync sever, tnc, pn not agreed state")
                throw NotSupportedStateException()
            }

            if (SamsungAccountUtil.isSamsungAccountRegistered(context).not()) {
                AppLogger2.i("Do not need to Sync sever, No account user case")
                return@withContext
            }

            val userId = samsungAccountSettingProvider.getGuid()
            if (userId.isEmpty()) {
                AppLogger2.i("Do not need to Sync sever, No account user id")
                throw AccountNoUserInformationException()
            }

            if (samsungAccountSettingProvider.isChildUser()) {
                AppLogger2.i("Do not need to Sync sever, child user case")
                throw AccountInvalidUserAgeException()
            }

            val lastSyncTimestamp: Long = settingRepository.getLastSyncTimestamp()
            // A recent sync ends the call before any network work and leaves the stored timestamp
            // untouched, so the window counts from the last completed sync.
            if (DateUtil.isWithinOneDay(lastSyncTimestamp)) {
                AppLogger2.i("Already Synced MarketingAgreement")
                return@withContext
            }

            val getMarketingAgreementResponse =
                gameLauncherServiceRepository
                    .observeMainBanner().awaitFirstNonLoading().let {
                        // Any state other than Success is cast to Error and its exception is
                        // rethrown, so a failed fetch writes no local flag and no sync time.
                        when (it) {
                            is Resource.Success<GetMarketingAgreementResponse> -> it.data
                            else -> throw (it as Resource.Error).exception
                        }
                    }

            val localAgreeFlag = settingRepository.isGameMarketingAgreed()
            val localPushFlag = settingRepository.isMpiccAgreed()

            val marketingAgreement = getMarketingAgreementResponse.marketingAgreement
            // When the server has no agreement record, the local flags are sent up to the server.
            if (marketingAgreement == null) {
                setMarketingAgreement(localAgreeFlag, localPushFlag)
            } else {
                val syncRequired = marketingAgreement.syncRequired
                val updateTimestamp = marketingAgreement.updateTimestamp
                val agree = marketingAgreement.agree
                val mpiccAgree = marketingAgreement.mpiccAgree

                // A newer server value is taken over locally only when the server requires it or nothing was synced yet
                if (updateTimestamp > lastSyncTimestamp) {
                    // Example: with a server timestamp of 2000, a last sync of 1000 and
                    // syncRequired false, neither side is changed, yet the sync time is still
                    // refreshed below.
                    if (syncRequired || lastSyncTimestamp == 0L) {
                        settingRepository.setGameMarketingAgreed(agree)
                        settingRepository.setMpiccAgree(mpiccAgree)
                    }
                } else {
                    // When the server copy is not newer than the last sync, the local values win
                    // and are sent to the server.
                    setMarketingAgreement(localAgreeFlag, localPushFlag)
                }
            }

            // This is reached only on the paths that fetched the server record, so an early return
            // or a thrown error keeps the previous sync time.
            settingRepository.saveLastSyncTime(System.currentTimeMillis())
        }
    }

    private fun setMarketingAgreement(
        agree: Boolean,
        pushAgree: Boolean,
    ) {
        gameLauncherServiceRepository.setUserMarketingAgreement(agree, pushAgree, null)
    }
}
