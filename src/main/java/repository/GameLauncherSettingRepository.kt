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
    suspend fun isPlayLogNotificationSwitchOn(): Boolean
    suspend fun setDashboardNotificationCondition(condition: DashboardNotificationConditionData?)
    suspend fun setProfileDashboardPeriodType(periodType: Int)
}
