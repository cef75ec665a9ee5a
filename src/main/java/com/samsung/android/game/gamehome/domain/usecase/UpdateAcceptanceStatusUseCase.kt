/*
 * Refreshes the local agreement state from the server's acceptance record, off the main thread. It
 * runs only when the account state has changed or a caller forces it. It then waits for the server
 * response and clears a local marketing opt-in the server no longer holds. Next it stores the
 * latest terms and privacy-policy versions and re-sends any agreement the server reports as
 * missing. The new account state is saved last.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.account.setting.AccountSettingProvider
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GetAcceptanceResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdateAcceptanceStatusUseCase(
    private val settingRepository: SettingRepository,
    private val samsungAccountSettingProvider: AccountSettingProvider,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository
) {
    /**
     * Passing force = true skips the account-state check, so the server is always queried.
     */
    suspend operator fun invoke(force: Boolean = false) {
        withContext(Dispatchers.IO) {
            val hasUserId = samsungAccountSettingProvider.getUserId().isNotEmpty()
            val acceptanceStatus =
                settingRepository.isAccountStateChanged(hasUserId)

            if (!acceptanceStatus && !force) return@withContext

            // The source emits intermediate states; non-completed ones are dropped and this
            // suspends until the first completed resource arrives.
            val resource = gameLauncherServiceRepository.getAcceptance()
                .asFlow().filter { it.isCompleted }.first()

            if (!resource.isSuccess) {
                // When a failed resource carries no exception, a plain Exception is thrown, so
                // callers always see an error rather than a silent return.
                throw resource.exception ?: Exception()
            }

            Logger.debug("Success")
            val getAcceptanceResponse = resource.data ?: throw NetworkNoDisplayDataException()

            // Only a true-to-false change is made here; a server that does not need marketing
            // agreement never turns the local flag on.
            if (getAcceptanceResponse.needMarketingAgree() && settingRepository.isMarketingAgreed()) {
                settingRepository.setMarketingAgreed(false)
            }

            syncLatestUserInfoVersion(getAcceptanceResponse)

            // Saved only after every earlier step returns, so any exception above leaves the
            // previous account state in place.
            settingRepository.saveAccountState(hasUserId)
        }
    }

    private suspend fun recoverUserAcceptanceOfServer(
        isTncNeedSync: Boolean,
        isPpNeedSync: Boolean,
        tncCountry: String?,
        ppCountry: String?
    ) {
        // Each need flag doubles as the agree value, so only the sides needing sync are marked
        // agreed; the PI consent comes from local settings.
        gameLauncherServiceRepository.updateUserAcceptance(
            isTncAgreeNeedSync = isTncNeedSync,
            isTncAgree = isTncNeedSync,
            tncLatestVersion = settingRepository.getTncVersion().toString(),
            tncCountry = tncCountry,
            isPpAgreeNeedSync =  isPpNeedSync,
            isPpAgree =  isPpNeedSync,
            ppLatestVersion = settingRepository.getPpVersion().toString(),
            ppCountry = ppCountry,
            ppPiAgree = settingRepository.isPpPiAgreed()
        )
    }

    private suspend fun syncLatestUserInfoVersion(userInfo: GetAcceptanceResponse) {
        // With no version response, neither versions nor agreements are touched.
        val latestVersionResponse = gameLauncherServiceRepository.getTncPpUrl() ?: return

        // Non-numeric version strings are ignored, keeping whatever version was stored before.
        latestVersionResponse.tncVersion.toIntOrNull()?.let {
            settingRepository.saveTncVersion(it)
        }

        latestVersionResponse.ppVersion.toIntOrNull()?.let {
            settingRepository.savePpVersion(it)
        }

        var tncNeedSync = false
        var ppNeedSync = false

        // A stored version of 0 or less suppresses the resend. For example, if needTncAgree() is
        // true but the stored terms version is 0, tncNeedSync stays false.
        if (userInfo.needTncAgree() && settingRepository.getTncVersion() > 0) {
            tncNeedSync = true
        }

        if (userInfo.needPpAgree() && settingRepository.getPpVersion() > 0) {
            ppNeedSync = true
        }

        if (tncNeedSync || ppNeedSync) {
            recoverUserAcceptanceOfServer(
                tncNeedSync,
                ppNeedSync,
                latestVersionResponse.tncCounty,
                latestVersionResponse.ppCountry
            )
        }
    }
}
