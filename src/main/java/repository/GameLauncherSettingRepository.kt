package repository

import android.content.ComponentName
import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus
import settings.dashboard.DashboardNotificationConditionData
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import kotlinx.coroutines.flow.Flow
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
    suspend fun getTutorialInlineCueData(): InlineCueState
    suspend fun setTutorialInlineCueData(data: InlineCueState)
    suspend fun isFirstTimeCheckMbaUsagePermission(): Boolean
    suspend fun setPpLatestVersion(version: Int)
    suspend fun getNotificationOnlyShowOnGameLauncher(): Int
    suspend fun hasNeverRunGameLauncherHeadUpNotificationTimeStamp(): Boolean
    suspend fun isVideoAutoPlayEnabled(): Boolean
    suspend fun isAutoPlayVideosOnMobileData(): Boolean
    suspend fun getPreviousAppVersionCode(): Int
    /** The app version code stored by setCurrentAppVersionCode; 0 until one is stored (a new user). */
    suspend fun getVersionCode(): Int
    suspend fun isPlayLogNotificationSwitchOn(): Boolean
    suspend fun setDashboardNotificationCondition(condition: DashboardNotificationConditionData?)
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
}
