package repository

import android.content.ComponentName
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import settings.dashboard.DashboardNotificationConditionData
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import settings.dashboard.InlineCueState

/**
 * The app's settings repository, as the screens, view models and use cases use it;
 * GameLauncherSettingRepositoryImpl keeps it in the app's preferences and the secure settings.
 */
interface GameLauncherSettingRepository {
    suspend fun isUserAccountRegistered(): Boolean
    suspend fun getLatestAccountUserStatus(): AccountUserStatus
    suspend fun setLatestAccountUserStatus(status: AccountUserStatus)
    suspend fun setAccountUserRegistered(registered: Boolean)
    suspend fun isIp2Enabled(): Boolean
    suspend fun setIp2GamePlayed()
    suspend fun canGameLauncherUpdate(): Boolean
    suspend fun needToShowUpdatePopup(): Boolean
    suspend fun needShowMarketingAgreePopup(): Boolean
    suspend fun needNeverRunGameLauncherHeadUpNotification(): Boolean
    fun isRduMode(): Boolean
    fun isLduMode(): Boolean
    suspend fun setServerVersion(version: String)
    fun isGameMarketingAgreed(): Boolean
    fun setGameMarketingAgreed(isAgree: Boolean): Boolean
    suspend fun setCurrentAppVersionCode(versionCode: Int)
    suspend fun appendCloudAbRestoreHistory(tag: String)
    suspend fun appendDashboardNotificationHistory(message: String)
    suspend fun getLastUploadPlaytimeFailedReason(): String
    suspend fun setLastUploadPlaytime(lastUpload: Long)
    suspend fun setLastCheckTime(time: Long)
    suspend fun setLongValue(value: Long, key: String)
    suspend fun getThemeType(): ThemeType
    suspend fun setThemeType(type: ThemeType)
    suspend fun setFirstLaunchTime(time: Long)
    fun getTncReadVersion(): Int
    fun setTncReadVersion(version: Int, force: Boolean)
    fun getPpReadVersion(): Int
    fun setPpReadVersion(version: Int, force: Boolean)
    fun isPolicyAgreementRequired(): Boolean
    fun getLocaleData(): Flow<String>
    fun setGameMuteOn(isMute: Boolean)
    fun isGameMuteOn(): Boolean
    fun setGameHomeHidden(hidden: Boolean)
    fun isGameHomeHidden(): Boolean
    fun setComponentEnabled(componentName: ComponentName, enabled: Boolean)
    /** Whether setComponentEnabled left the component enabled (its state is not DISABLED). */
    fun isComponentEnabled(componentName: ComponentName): Boolean
    suspend fun getTutorialInlineCueData(): InlineCueState
    suspend fun setTutorialInlineCueData(data: InlineCueState)
    suspend fun isFirstTimeCheckMbaUsagePermission(): Boolean
    suspend fun setPpLatestVersion(version: Int)
    suspend fun getNotificationOnlyShowOnGameLauncher(): Int
    suspend fun hasNeverRunGameLauncherHeadUpNotificationTimeStamp(): Boolean
    suspend fun isVideoAutoPlayEnabled(): Boolean
    suspend fun isAutoPlayVideosOnMobileData(): Boolean
    suspend fun getPreviousAppVersionCode(): Int
    suspend fun isPlayLogNotificationSwitchOn(): Boolean
    suspend fun setDashboardNotificationCondition(condition: DashboardNotificationConditionData?)

    /** The condition setDashboardNotificationCondition stored; null when none (or none readable) is stored. */
    fun getDashboardNotificationCondition(): Flow<DashboardNotificationConditionData?>
    suspend fun setProfileDashboardPeriodType(periodType: Int)

    // The server config's settings (UpdateAppConfigTask) and the lists it stores.
    suspend fun setHunEnabled(enabled: Boolean)
    suspend fun setSearchEnabled(enabled: Boolean)
    suspend fun setYoutubeAutoPlayEnabled(enabled: Boolean)
    suspend fun saveMinVersion(versionName: String)
    suspend fun saveFavoriteList(packageNames: List<String>)
    fun getServerNonGameList(): Flow<List<String>>
    suspend fun saveGameOrder(partnerApps: List<com.samsung.android.game.gamehome.settings.entity.PartnerApp>)

    /** The hidden-games value restored from the server (TryRestoreServerHiddenValueTask): the same setting. */
    fun setServerHiddenStatus(hidden: Boolean) = setGameHomeHidden(hidden)

    /** When play time was last uploaded (setLastUploadPlaytime's value), as it changes. */
    val lastUploadPlayTime: Flow<Long>

    /** The end of the last play time check (setLastCheckTime's value); defaultValue until one is saved. */
    fun getLastCheckTime(defaultValue: Long): Flow<Long>

    suspend fun saveLastCheckTime(time: Long) = setLastCheckTime(time)

    /** The update server's version code of this app: setServerVersion under the name CheckUpdateUseCase uses. */
    suspend fun saveServerVersionCode(versionCode: String) = setServerVersion(versionCode)

    suspend fun saveServerVersionName(versionName: String)

    /** A preference written under the caller's own key. */
    suspend fun setBooleanPreference(key: String, value: Boolean)

    suspend fun setStringPreference(key: String, value: String)

    /** Sets the stored account age state: the age-verified flag and the user's age (a reset passes false, 0). */
    suspend fun resetAccountState(isAgeVerified: Boolean, userAge: Int)

    /** Appends a line to the app's debug log (kept with the other histories, for the test screens). */
    suspend fun saveDebugLog(message: String)

    /** The cloud flag the main contents response gave (saveCloudYn): the value game detail requests send. */
    suspend fun isUserConsented(): Boolean = isIp2Enabled()

    suspend fun saveCloudYn(cloudYn: Boolean)

    /** Whether games added to the library land at its top (the library setting; top unless the user chose the end). */
    suspend fun isAddNewGameToTop(): Boolean

    /** New games at the top means the order counts down from the first item. */
    suspend fun isDescendingOrder(): Boolean = isAddNewGameToTop()

    /** Kept in the secure settings beside the TnC/PP read versions, which a data wipe does not clear. */
    fun setInitialSetupCompleted(completed: Boolean)

    suspend fun setMpiccAgree(agree: Boolean)

    /** The server's non-game (strategy) apps, the list the app config stores. */
    suspend fun getStrategyAppList(): List<String> = getServerNonGameList().first()

    /** The next dashboard notification schedule as putDashboardNotiSchedule stored it; null when none is stored. */
    fun observeNextDashboardNotiSchedule(): Flow<com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData?>

    suspend fun putDashboardNotiSchedule(json: String)

    /** The settings' own JSON form of a stored value. */
    fun toJson(value: Any?): String

    suspend fun setPlayLogNotificationSwitch(isOn: Boolean)

    /** The stored account state the sign-in page's back press reads: 0 closes the app. */
    fun getAccountState(): Int

    /** Marks the marketing agreement popup as shown (needShowMarketingAgreePopup then gives false). */
    suspend fun setPopupConditionShown()

    /** Where game notifications show (0 both, 1 Game Launcher only, 2 notification panel only). */
    fun manageTypeFlow(): Flow<Int>

    suspend fun saveManageType(type: Int)

    fun observeThemeType(): Flow<ThemeType>

    /** Whether the notification page's "more" smart tip is still to be shown. */
    suspend fun isSmartTipEnabled(): Boolean

    suspend fun markSmartTipShown()

    suspend fun disableSmartTip()

    // Members the app_domain use cases call (D1): stored values in this repository's store, under
    // the member's name where no key stands.

    /** Waits for the settings store to answer its first read; true once it is loaded. */
    suspend fun awaitSettingsLoaded(): Boolean

    /** Stores the time the server config was last written into the settings. */
    suspend fun markConfigUpdated()

    /** Clears the update popup's last-shown stamp, after the server reported this app's version. */
    suspend fun clearUpdateState()

    suspend fun getIsCompleteMigrationForGameMute(): Boolean

    suspend fun setIsCompleteMigrationForGameMute(complete: Boolean)

    suspend fun getLastMigrationIndexForGameMute(): Int

    suspend fun setLastMigrationIndexForGameMute(index: Int)

    /** The stored mute state of one game; a game with none follows the game mute setting. */
    suspend fun isGameMuteOn(packageName: String): com.samsung.android.game.gamehome.app_domain.usecase.gamemute.OffOnState

    suspend fun setGameMuteState(packageName: String, state: com.samsung.android.game.gamehome.app_domain.usecase.gamemute.OffOnState)

    /** The notification list's order: 0 by time, 1 by app (the page's tab). */
    val notificationPageTabPosition: Flow<Int>

    /** Emits when the recent instant games need another fetch (their need-to-sync time). */
    val refreshNotifier: Flow<Long>

    /** Whether recent games are shown (on unless turned off). */
    fun updateFlow(): Flow<Boolean>

    /** The local mpicc agreement setMpiccAgree stores. */
    suspend fun isMpiccAgreed(): Boolean

    /** Terms and privacy notice both accepted: a read version of each is stored. */
    suspend fun isTncAndPnAgreed(): Boolean = getTncReadVersion() > 0 && getPpReadVersion() > 0

    /** The marketing agreement's last sync with the server (0 before the first). */
    suspend fun getLastSyncTimestamp(): Long

    suspend fun saveLastSyncTime(time: Long)

    /** When the cold-start play-time upload last succeeded (0 before the first). */
    suspend fun getColdStartTimeStamp(): Long

    suspend fun saveColdStartTimeStamp(time: Long)

    /** The notification restriction setting LaunchRestrictionChecker reads (off until one is stored). */
    suspend fun getNotificationEnabled(): Boolean

    /** The account whose play time is stored on this device ("" before the first sign-in). */
    suspend fun getCurrentAccount(): String

    suspend fun setCurrentAccount(guid: String)

    /** The total play time last sent to BigData (the baseline of the next send; 0 before the first). */
    suspend fun getLastTotalUsageTimeMillis(): Long

    suspend fun setPreviousUsageTime(time: Long)

    /** Whether a total play time was sent before. */
    suspend fun hasPreviousUsageTimeData(): Boolean

    suspend fun setHasPreviousUsageTimeData(hasData: Boolean)

    // What a sign-out resets (ClearSignOutUserDataTask), under the keys the Koin-era twin
    // ClearSignOutUserDataUsecase writes.
    suspend fun setLastSignedGuid(guid: String)

    suspend fun setMarketingPersonalInformationAgreed(agreed: Boolean)

    suspend fun setMarketingPiAgreePopupShowedCondition(showed: Boolean)

    suspend fun setGameMarketingAgreedTimestamp(time: Long)

    suspend fun setHomeItemDbInitialized(initialized: Boolean)

    /** Whether the profile viewer's cold-start tip is still to be shown (ShouldShowProfileViewerColdStartTipUseCase). */
    suspend fun setShowProfileViewerColdStartTip(show: Boolean)

    /** Whether the account data was reset (the test menu's account reset stores it). */
    suspend fun setAccountDataReset(reset: Boolean)

    /** Whether the storage permission was asked for (the terms screen's download stores it). */
    suspend fun hasRequestedPermission(): Boolean

    suspend fun saveSetting(permissionRequested: Boolean)
}
