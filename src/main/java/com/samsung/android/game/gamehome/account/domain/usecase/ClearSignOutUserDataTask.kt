/*
 * Wipes the signed-out user's state when the returned flow is collected: account-scoped game items
 * are deleted, local launcher data, usage records and banner eligibility are cleared, stored
 * account credentials are blanked, and launcher settings are reset to fixed values. All work runs
 * inside one cold flow on the IO dispatcher, in the order written, and a single Unit is emitted
 * only after every step returns, so a thrown exception stops the remaining steps and nothing is
 * emitted.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.stella.StellaEntryBannerRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository as LocalDataSource
import com.samsung.android.game.gamehome.account.setting.AccountSettingService as SaSettingProvider
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository as StellaActivityStore

/**
 * Clears the data that belongs to the user who signed out.
 */
class ClearSignOutUserDataTask(
    private val saSettingProvider: SaSettingProvider,
    private val gameLauncherSettingRepository: SettingsRepositoryOps,
    private val localDataSource: LocalDataSource,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val usageItemRepository: StellaActivityStore,
    private val stellaEntryBannerRepository: StellaEntryBannerRepositoryImpl,
) : UseCase<Unit, Unit>() {

    /**
     * Nothing happens until a collector subscribes, and each collection repeats the whole reset.
     */
    override fun createFlow(param: Unit): Flow<Unit> {
        return flow {
            clearAccountScopedGameItem()

            localDataSource.clearGlobalData()

            usageItemRepository.removeAll(usageItemRepository.clearAll())

            stellaEntryBannerRepository.clearEligibility()

            // 1. Samsung account info parts
            saSettingProvider.setAccessToken("")
            saSettingProvider.setEncryptedAccessToken("")
            saSettingProvider.setGuid("")
            // Expiry is reset by its own call rather than written with an empty string like the
            // other account fields.
            saSettingProvider.resetTokenExpiry()
            saSettingProvider.setApiRegion("")

            // 2. setting info parts
            // The marketing e-mail agreement: "Y" stores true (the service names it saveUserId).
            saSettingProvider.saveUserId("N")

            // also only scopes these calls to the repository; its result is discarded.
            gameLauncherSettingRepository.also {
                it.setLastSignedGuid("")
                it.setGameMarketingAgreed(false)
                it.setMarketingPersonalInformationAgreed(false)
                it.setMarketingPiAgreePopupShowedCondition(false)
                it.setGameMarketingAgreedTimestamp(0L)
                it.setPpLatestVersion(0)
                it.setPpReadVersion(0, false)
                it.setAccountUserRegistered(false)
                it.setHomeItemDbInitialized(true)
                it.setShowProfileViewerColdStartTip(false)
                it.setGameHomeHidden(false)
            }

            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Deletes matching items one at a time, then sends a single change notification after the loop
     * and resets the last uploaded playtime to zero.
     */
    private suspend fun clearAccountScopedGameItem() {
        // items matching either check are tied to the signed-out account
        val accountScopedList = gameItemRepository.getAllItems()
            .filter { it.isPendingItem() || it.isRemovedByUser }
        // An empty list deletes nothing, but the notification and playtime reset below still run.
        accountScopedList.forEach { gameItemRepository.deleteItem(it) }
        gameItemRepository.notifyAppListChanged()
        gameLauncherSettingRepository.setLastUploadPlaytime(0L)
    }
}
