/*
 * Clears a signed-out user's stored account state, running all of its work on the IO dispatcher.
 * It reads the account guid first, fetches the play-time items for that guid and saves them back
 * through the same play-time API, then wipes local data. After that it resets identity, token and
 * marketing values in the account provider and in the launcher setting store. The guid must be
 * read before clearUserGuid runs, because the fetch depends on it.
 */
package com.samsung.android.game.gamehome.account.domain.usecase

import com.samsung.android.game.gamehome.account.setting.AccountSettingImpl
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import gamelaunchersetting.GameLauncherSettingRepository
import localdatasource.LocalDataSource
import playtime.PlayTimeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearSignOutUserDataUsecase(
    private val playTimeItemRepository: PlayTimeApi,
    private val saSettingProvider: AccountSettingProvider,
    private val gameLauncherSettingRepository: GameLauncherSettingRepository,
    private val localDataSource: LocalDataSource
) {
    /**
     * Suspends the caller until every step has run in order. An exception from any step stops the
     * ones after it, so later keys keep their old values.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) {
        val guid = saSettingProvider.getAccountGuid()

        val items = playTimeItemRepository.fetchPlayTimeItems(guid)
        playTimeItemRepository.savePlayTimeItems(items)

        localDataSource.clearLocalData()

        saSettingProvider.clearUserGuid("")
        saSettingProvider.clearUserName("")
        saSettingProvider.clearUserEmail("")
        saSettingProvider.clearAccountPreferences()
        saSettingProvider.clearAccountToken("")

        (saSettingProvider as AccountSettingImpl).dataStore.putBoolean("pref_key_marketing_email_receive", "N".equals("Y"))

        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore.putString("pref_key_last_signed_guid", "")
        // The direct data-store writes here need the concrete GameLauncherSettingRepositoryImpl,
        // and any other implementation makes the cast throw ClassCastException.
        gameLauncherSettingRepository.setSignInFlag(false)
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore.putBoolean("pref_key_marketing_personal_information", false)
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore.putBoolean("key_game_marketting_pi_agree_popup_showed_condition", false)
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore.putLong("pref_key_marketing_agreed_timestamp", 0L)
        // Drops games, marks home item 0 as signed out and clears the game-list update flag. The
        // store is then left with the home-item DB marked as initialized.
        gameLauncherSettingRepository.dropGamesOnSignOut(0)
        gameLauncherSettingRepository.updateHomeItemSignInState(0, false)
        gameLauncherSettingRepository.setGameListUpdateNeeded(false)
        (gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl).dataStore.putBoolean("PREF_KEY_HOMEITEM_DB_INITIALIZED", true)
    }
}
