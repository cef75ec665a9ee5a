/*
 * Declares one flat contract of typed getters, setters and LiveData observers over the launcher's
 * stored settings, with no state or logic of its own. Most values come as a get/set pair, some
 * with an observe call returning LiveData. Callers bracket live observation with
 * registerSettingObserver and unregisterSettingObserver. The ext package builds JSON lists, maps
 * and gamification records on the generic getStringValue, setStringValue and observeStringValue,
 * and leaves the Gson parsing to those callers.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher

import android.content.ComponentName
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.type.MainTabPageType
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.InlineCueData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.CustomBackgroundState
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerAppItem
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType

/**
 * The launcher's settings as the older (Koin) tasks and screens inject them;
 * GameLauncherSettingProviderImpl keeps them in the app's preferences, the secure settings and
 * the system settings.
 */
interface GameLauncherSettings {
    /** Observes the stored settings while registered; SettingProvider implements both. */
    fun registerSettingObserver()
    /**
     * Counterpart of registerSettingObserver; observe calls such as observeStringValue only keep
     * reporting changes while these two calls bracket them.
     */
    fun unregisterSettingObserver()
    fun getLastSuccessfulUpdateCheckTime(): Long
    /**
     * Takes no time argument, so the implementation picks the stored moment.
     * setLastSendPackagesUsageTime, setGameLauncherResumeTime and setNeverRunHunTimeStamp are
     * shaped the same way.
     */
    fun setLastSuccessfulUpdateCheckTime()
    fun getServerGameLauncherVersion(): Int
    fun setServerVersionCode(versionCode: String)
    fun getServerVersionName(): String
    fun setServerVersionName(versionName: String)
    fun hasNewerGameLauncherVersion(): Boolean
    fun isMarketingInfoAgreed(): Boolean
    fun isSaMarketingAgreed(): Boolean
    fun isWifiAndMarketingAgreed(): Boolean
    fun isMarketingAgreed(): Boolean
    fun isMarketingAgreementStale(): Boolean
    /**
     * Unlike the other setters it returns a Boolean, so the caller gets a result back from the
     * write.
     */
    fun setGameMarketingAgreed(agreed: Boolean): Boolean
    fun isTncUpdateNeeded(): Boolean
    fun needsTouchwizBadgeInit(): Boolean
    fun isPiProcessCheckDone(): Boolean
    fun setPiProcessCheck(checked: Boolean)

    fun setNeedToRestrict(needToRestrict: Boolean)
    fun isGameMuteOn(): Boolean
    fun setGameMuteOn(isOn: Boolean)
    fun isOobDisabling(): Boolean
    fun disableOobSetting()
    fun isShopDemo(): Boolean
    fun isSpecialSalesCode(): Boolean
    fun isPpNeeded(): Boolean
    /**
     * Takes a nullable version, while getCheckedUpdateVersion is typed non-null, so readers always
     * get a String back even after null is written.
     */
    fun setCheckedUpdateVersion(version: String?)
    fun getCheckedUpdateVersion(): String
    fun isUpdateCardDisplaying(): Boolean
    fun setUpdateCardDisplaying(displaying: Boolean)
    fun isAutoPlayVideosUsingMobileData(): Boolean
    fun setAutoPlayVideosUsingMobileData(isUse: Boolean)
    fun isAppNotificationsEnabled(): Boolean
    fun setAppNotifications(isOn: Boolean)
    fun getLastSendPackagesUsageTime(): Long
    fun setLastSendPackagesUsageTime()
    fun getCurrentAppVersionCode(): Int
    fun setCurrentAppVersionCode(value: Int)
    fun setApplicationEnabled(enabled: Boolean)
    fun setGameLauncherEnabled(value: Boolean)
    fun setGameIconHiddenPopupShowedCondition(showed: Boolean)
    fun isImmersiveMode(): Boolean
    fun setImmersiveMode(value: Boolean)
    fun setFirstLaunchTime(time: Long)
    fun getFirstLaunchTime(): Long
    fun isFirstLaunch(): Boolean
    fun isFirstTimePrefillBookmark(): Boolean
    fun isHomeItemDbInitialized(): Boolean
    fun isFirstGameLauncherEnabled(): Boolean
    fun setFirstGameLauncherEnabled(value: Boolean)
    fun incrementMainResumeCount()
    fun markMarketingPopupShowed()
    fun canDrawOverlays(): Boolean
    fun setWelcomePageOpenTimestamp(timestamp: Long)
    fun getWelcomePageOpenTimestamp(): Long
    fun setWelcomeMarketingReadVersion(version: Int)
    fun getWelcomeMarketingReadVersion(): Int
    fun setGameLauncherResumeTime()
    fun getGameLauncherResumeTime(): Long
    fun getCalcPlaylogType(): Int
    fun setCalcPlaylogType(weekTerm: Int)
    fun getCloudBackupLastState(): Int
    fun setCloudBackupLastState(result: Int)
    /**
     * Returns LiveData<Int>, so the backup state can be followed as it changes rather than read
     * once through getCloudBackupLastState.
     */
    fun observeCloudBackupLastState(): LiveData<Int>
    fun shouldShowMarketingPopup(): Boolean
    fun disableFolderingHun()
    fun isMyGamesModeRecent(): Boolean
    fun setMyGamesModeRecent(isRecent: Boolean)
    fun observeMyGamesModeRecent(): LiveData<Boolean>
    fun getPerformanceModeProgress(): Int
    fun setPerformanceModeProgress(progress: Int)
    fun setNeverRunHunTimeStamp()
    fun getNeverRunHunStep(): Int
    fun setNeverRunHunStep(value: Int)
    fun hasPendingHunTime(): Boolean
    fun shouldShowHunPopup(): Boolean
    fun clearNotificationSmartTip()
    fun shouldShowNotificationSmartTip(): Boolean
    fun isDisplayGameTools(): Boolean
    fun setDisplayGameTools(isOn: Boolean)
    fun setDiscordPromotionRemoved(value: Boolean)
    fun clearInstantPlayNeedBadge()
    fun getCreatureSortingType(): Int
    fun setCreatureSortingType(value: Int)
    fun getCategorySortingType(): Int
    fun setCategorySortingType(value: Int)
    fun observeCreatureSortingType(): LiveData<Int>
    fun observeCategorySortingType(): LiveData<Int>
    fun getInstantPlayLastContentTimestamp(): Long
    fun setInstantPlayLastContentTimestamp(timestamp: Long)
    fun setInstantPlaySegmentId(segmentId: String)
    fun getInstantPlayUrl(): String
    fun setInstantPlayUrl(instantPlayUrl: String)
    fun getInstantPlayTestUrl(): String
    fun setInstantPlayTestUrl(instantPlayUrl: String)
    fun setInstantPlayTestId(testId: String)
    fun setSearchSupported(isSupported: Boolean)
    fun isSearchSupported(): Boolean
    fun setTopBannerRequestCount(count: Int)
    fun getTopBannerRequestCount(): Int
    fun setEventHistoryNewBadge(isOn: Boolean)
    fun clearEventHistoryNewBadge()
    fun observeEventHistoryNewBadge(): LiveData<Boolean>
    fun getTncReadVersion(): Int
    fun getTncLatestVersion(): Int
    fun setTncLatestVersion(version: Int)
    /**
     * Takes the isSetTarget flag together with the version; setPpReadVersion has the same
     * two-parameter shape for the Pp read version.
     */
    fun setTncReadVersion(isSetTarget: Boolean, version: Int)
    fun observeTncRead(): LiveData<Int>
    fun isFeatureUpdateDone(): Boolean
    fun setFeatureUpdateDone()
    fun clearFeatureUpdateDone()
    /**
     * needsUpdateAcceptance and setUpdateAcceptanceDone both take afterPeriod, so the same flag
     * value selects both a check and its matching record.
     */
    fun needsUpdateAcceptance(afterPeriod: Boolean): Boolean
    fun setUpdateAcceptanceDone(afterPeriod: Boolean)
    fun clearFolderingIntentStatus()
    /**
     * Nullable in both directions, so callers must handle a missing InlineCueData and may write
     * null.
     */
    fun getInlineCueGuideData(): InlineCueData?
    fun setInlineCueGuideData(data: InlineCueData?)
    /**
     * Unlike the other getters it takes the caller's current time, so the result can depend on
     * that moment and not only on stored data.
     */
    fun getLastCheckTime(current: Long): Long
    fun setLastCheckTime(time: Long)
    fun setPriorityDontShowAgain(value: Boolean)
    fun isPriorityDontShowAgain(): Boolean
    fun setNoInterruption(isOn: Boolean)
    fun isNoInterruptionOn(): Boolean
    /**
     * Returns a non-null CustomBackgroundState (GameLabsData), though setGameLabsData accepts
     * null. observeGameLabsData emits a String rather than the object, so observers map that
     * string themselves.
     */
    fun getGameLabsData(): CustomBackgroundState
    fun setGameLabsData(data: CustomBackgroundState?)
    fun observeGameLabsData(): LiveData<String>
    /**
     * Raw-key accessors beneath the typed ones. getLongValue takes its fallback from the caller.
     * getStringValue has none, and the ext code reads an empty result as nothing stored.
     */
    fun getLongValue(key: String, defaultValue: Long): Long
    fun setLongValue(key: String, value: Long)
    fun getStringValue(key: String): String
    /**
     * The ext files write Gson JSON here, and setGamificationState writes an empty string to clear
     * its record.
     */
    fun setStringValue(key: String, data: String)
    /**
     * observeRecentSearchKeywords passes the key's current stored string as getJsonFunc and maps
     * each emitted string through parseList.
     */
    fun observeStringValue(key: String, getJsonFunc: String): LiveData<String>
    fun setGamificationUpdateTime(timestamp: Long)
    /**
     * This interface has no plain getter for the gamification update time, so this LiveData is its
     * only read path here.
     */
    fun observeGamificationUpdateTime(): LiveData<Long>
    fun getEventHistoryUpdateTime(): Long
    fun setEventHistoryUpdateTime(timestamp: Long)
    fun observeEventHistoryUpdateTime(): LiveData<Long>
    fun getPlayTimeSorting(): Int
    fun setPlayTimeSorting(value: Int)
    fun getLastLocaleData(): String
    fun setLastLocaleData(locale: String)
    fun isLibraryAutoExpand(): Boolean
    fun observeImmersiveMode(): LiveData<Boolean>
    fun isLibraryAddedGameLandingTop(): Boolean
    fun setLibraryAddedGameLandingTop(isTop: Boolean)
    fun getNotificationOnlyShowOnGameLauncher(): Int
    /**
     * The on/off value is an Int named isOn, and getNotificationOnlyShowOnGameLauncher also
     * returns Int, so the type does not limit it to two states.
     */
    fun setNotificationOnlyShowOnGameLauncher(isOn: Int)
    fun getLastTabPageType(): MainTabPageType
    fun setLastTabPageType(mainTabPageType: MainTabPageType)
    fun observeLocaleData(): LiveData<String>
    fun setLocale(locale: String)
    fun observeGameMuteOn(): LiveData<Boolean>
    fun isFirstGameMuteOn(): Boolean
    fun isGameNotificationBadgeEnabled(): Boolean
    fun setGameNotificationBadgeEnabled(status: Boolean)
    fun observeInstantPlayNeedBadge(): LiveData<Boolean>
    fun setInstantPlayNeedBadge(needBadge: Boolean)
    /**
     * Reads are typed as ThemeType, while observeThemeLiveData emits the stored String form, so an
     * observer converts it itself.
     */
    fun getThemeType(): ThemeType
    fun observeThemeLiveData(): LiveData<String>
    fun setThemeType(themeType: ThemeType)
    fun setDetailWeekTerm(term: Int)
    fun getDetailWeekTerm(): Int
    fun observeShowInstantInRecent(): LiveData<Boolean>
    fun isHidePlayTimeEnabled(): Boolean
    fun observeHidePlayTimeEnabled(): LiveData<Boolean>
    /**
     * Reads and writes a component's enabled state by ComponentName rather than by a settings key.
     */
    fun isComponentEnabled(componentName: ComponentName): Boolean
    fun setComponentEnabled(componentName: ComponentName, newState: Boolean)
    fun setPartnerAppList(partnerAppList: List<PartnerAppItem>)
    fun getLastGameLauncherAppVersion(): Int
    fun setLastGameLauncherAppVersion(version: Int)
    fun getServerNonGameList(): List<String>
    fun setServerNonGameList(appList: List<String>)
    /**
     * setHiddenGames, isHiddenGames and observeHiddenGames form the usual set, get and observe
     * trio for one Boolean.
     */
    fun setHiddenGames(isHidden: Boolean)
    fun isHiddenGames(): Boolean
    fun observeHiddenGames(): LiveData<Boolean>
    fun isDbLogEnabled(): Boolean
    fun getLastMainResumeTimestamp(): Long
    fun setLastMainResumeTimestamp(timestamp: Long)
    fun setLibraryIconSizeNormal(sizeNormal: Boolean)
    fun isLibraryIconSizeNormal(): Boolean
    fun getLibraryBackgroundColor(): Int
    fun getNotificationPageTabIndex(): Int
    fun setNotificationPageTabIndex(position: Int)
    fun isTncNeeded(): Boolean
    fun setPpReadVersion(isSetTarget: Boolean, version: Int)
    fun getPpReadVersion(): Int
    fun getPpLatestVersion(): Int
    fun setPpLatestVersion(version: Int)
    fun isHunMessageSupported(): Boolean
    fun setHunMessageSupported(isSupported: Boolean)
    fun isYoutubeAutoPlaySupported(): Boolean
    fun setYoutubeAutoPlaySupported(isSupported: Boolean)
    fun isDownloadPermissionFirstTime(): Boolean
    fun setDownloadPermissionFirstTime(value: Boolean)
    fun canUseDataForDownload(): Boolean
    fun isWifiConnected(): Boolean
    fun setAddedGameItemAfterInit(isAdded: Boolean)
    fun isEasyModeSwitchOn(): Boolean
    fun shouldShowUpdatePopup(): Boolean
    /** The main top banner's rotating load-order slot, 0..9 (the ad-first or banner-first choice). */
    fun getBannerIndex(): Int
    /**
     * Its Int parameter carries no bound, so keeping the index in the 0..9 range of getBannerIndex
     * is up to callers.
     */
    fun setBannerIndex(index: Int)
}
