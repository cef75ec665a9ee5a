/*
 * Declares the contract for reading and writing game launcher settings, and extends
 * SettingObserver. Many settings appear as a getter and setter pair, and several add a LiveData
 * accessor so callers can observe changes. Others offer only a query, or a setter that takes no
 * argument. The interface fixes only the types, nullability and default arguments, and leaves
 * storage to the implementation.
 */
package com.samsung.android.game.gamehome.settings.gamelauncher

import android.content.ComponentName
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.GameLabsData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.InlineCueData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.NeverRunFrvrNotiData
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.PartnerApp
import com.samsung.android.game.gamehome.settings.observer.SettingObserver

interface GameLauncherSettingProvider: SettingObserver {
    /**
     * Three members share this setting: a plain Int getter, a LiveData<Int> accessor and an Int
     * setter.
     */
    fun getInstantPlaysRecordsSortingType(): Int
    fun getInstantPlaysRecordsSortingTypeAsLiveData(): LiveData<Int>
    fun setInstantPlaysRecordsSortingType(type: Int)
    fun isGameLauncherEnabled(): Boolean
    fun setGameLauncherEnabled(isEnable: Boolean)
    fun isGameToolFirst(): Boolean
    fun getLocale(): String
    fun setLocale(locale: String)
    fun getLocaleAsLiveData(): LiveData<String>
    fun getLastLocale(): String
    fun setLastLocale(locale: String)
    fun setAvailableDisplayUpdateCard(display: Boolean)
    fun isAvailableDisplayUpdateCard(): Boolean
    /**
     * Takes no argument, so any value it records comes from the implementation rather than from
     * the caller; several other parameterless setters below follow the same pattern.
     */
    fun setReceivedAddShortcutFromGametools()
    fun isReceivedAddShortcutFromGametools(): Boolean
    fun setYoutubeAutoPlaySupported(isSupported: Boolean)
    fun isYoutubeAutoPlaySupported(): Boolean
    fun setGameFullScreenOn(isEnable: Boolean)
    fun isGameFullScreenOn(): Boolean
    fun setKeyLock(isLock: Boolean)
    fun setGameMuteOn(isEnable: Boolean)
    fun isGameMuteOn(): Boolean
    fun setNoInterruptionOn(isEnable: Boolean)
    fun isNoInterruptionOn(): Boolean
    fun isFirstTimeSamsungAccountLoginUser(): Boolean
    fun setFirstTimeSamsungAccountLoginUser()
    fun setLastSuccessfulRequestTimeOfUpdateCheck()
    fun lastSuccessfulRequestTimeOfUpdateCheck(): Long
    fun setAppNotificationAgreed(isOn: Boolean)
    fun isAppNotificationAgreed(): Boolean
    fun setWatchSupported(isSupported: Boolean)
    fun isWatchSupported(): Boolean
    /**
     * Unlike the other setters, this one returns a Boolean, so callers can act on a result of the
     * write; what that result means is up to the implementation.
     */
    fun setGameMarketingAgreed(isAgreed: Boolean): Boolean
    fun isGlobalSettingSaMarketingAgreed(): Boolean
    fun isOOBEMarketingInfoAgreed(): Boolean
    fun getNeverRunGameLauncherHeadUpNotificationStep(): Int
    fun setNeverRunGameLauncherHeadUpNotificationStep(step: Int)
    fun setNeverRunGameLauncherHeadUpNotificationTimeStamp()
    fun getNeverRunGameLauncherHeadUpNotificationTimeStamp(): Long
    fun getGameLauncherCustomModeId(): Int
    fun setGameLauncherCustomModeId(modeId: Int)
    fun checkDeviceAsLDU(): Boolean
    fun supportGamesHideOnHomeAndApps(): Boolean
    fun availableGamesHideOnHome(): Boolean
    fun setGameIconsHidden(isHidden: Boolean)
    fun isGameIconsHidden(): Boolean
    fun isGameIconHiddenAsLiveData(): LiveData<Boolean>
    fun getSelectedLibraryPaletteIndex(): Int
    fun setSelectedLibraryPaletteIndex(index: Int)
    fun checkDeviceAsRDU(): Boolean
    fun getLibraryBackgroundColor(): Int
    fun setLibraryBackgroundColor(color: Int)
    fun blockTouchWizFolderingIntent()
    fun initTouchwizFolderingIntentStatus()
    fun needToInitTouchwizAppBadgeCount(): Boolean
    fun isCloudBackupAutoBackupEnabled(): Boolean
    fun setCloudBackupLastState(state: Int)
    fun getCloudBackupLastState(): Int
    fun getCloudBackupUsingNetworkType(): Int
    fun setCloudBackupUsingNetworkType(type: Int)
    /**
     * This accessor carries a nullable Int, as do detailPeriodTypeAsLiveData and
     * playLogPeriodTypeAsLiveData. Observers must therefore handle null, even though
     * getCloudBackupLastState returns a non-null Int.
     */
    fun getCloudBackupLastStateAsLiveData(): LiveData<Int?>
    fun getHidePlayTimeEnabledAsLiveData(): LiveData<Boolean>
    fun setHidePlayTimeEnabled(isEnabled: Boolean)
    fun isHidePlayTimeEnabled(): Boolean
    fun getPlayTimeSortingType(): Int
    fun setPlayTimeSortingType(type: Int)
    fun getRecentItemTimeDisplayType(): Int
    fun setRecentItemTimeDisplayType(type: Int)
    fun setShowInstantInRecent(show: Boolean)
    fun isShowInstantInRecent(): Boolean
    fun isShowInstantInRecentAsLiveData(): LiveData<Boolean>
    fun getGameMuteOnAsLiveData(): LiveData<Boolean>
    fun needToShowFrvrAddShortcutSmartTip(): Boolean
    fun isShortcutAdded(): Boolean
    fun setShortcutAdded(isShown: Boolean)
    fun getGalaxyGamerPeriodType(): Int
    fun setGalaxyGamerPeriodType(type: Int)
    fun getGameNotificationBadgeEnabledAsLiveData(): LiveData<Boolean>
    fun isGameNotificationBadgeEnabled(): Boolean
    fun setGameNotificationBadgeEnabled(isEnabled: Boolean)
    fun getFirstLaunchTime(): Long
    fun setFirstLaunchTimeOnce(time: Long)
    fun isFrvrFirstShowing(): Boolean
    fun isFrvrFirstShowingAsLiveData(): LiveData<Boolean>
    fun setEnabledFrvrNewGameNoti()
    fun isEnabledFrvrNewGameNoti(): Boolean
    fun needToShowFrvrNewBadge(): Boolean
    fun needToShowFrvrNewBadgeAsLiveData(): LiveData<Boolean>
    fun setNeedToShowFrvrBadge(needToShow: Boolean)
    fun showedFrvr()
    fun setNeedToShowFrvrSmartTip(needToShow: Boolean)
    fun needToShowFrvrSmartTip(): Boolean
    fun needToShowFrvrSmartTipAsLiveData(): LiveData<Boolean>
    fun getLastFrvrFeaturedUpdateTime(): Long
    fun setLastFrvrFeaturedUpdateTime(time: Long)
    /**
     * Non-null in both directions, unlike the inline cue and game labs data below, whose getters
     * and setters are nullable.
     */
    fun getNeverRunFrvrNotiData(): NeverRunFrvrNotiData
    fun setNeverRunFrvrNotiData(data: NeverRunFrvrNotiData)
    fun setNeverRunFrvrNotiDataTriggerTimeStamp()
    fun setNeverRunFrvrNotificationShowed()
    fun updateFrvrNotiShowedTime()
    fun updateFrvrNotiTriggerTime()
    fun needNeverRunGameLauncherHeadUpNotification(): Boolean
    fun isNeverLaunchGameLauncher(): Boolean
    fun getDiscordPromotionFirstShowedTimeStamp(): Long
    fun needToUpdateAcceptanceStatus(): Boolean
    fun checkAsUpdateAcceptanceStatusDone()
    fun getWelcomeMarketingVersionUserRead(): Int
    fun setWelcomeMarketingVersionUserRead(setVersion: Int)
    fun setOOBDisabling()
    fun isOOBDisablingDone(): Boolean
    fun isNeededShowWelcomeMarketing(): Boolean
    /**
     * List is Kotlin's read-only interface, so callers cannot modify the returned strategy or
     * partner app lists through this type.
     */
    fun getStrategyAppList(): List<String>
    fun setStrategyAppList(appList: List<String>)
    fun getPartnerAppList(): List<PartnerApp>
    fun setPartnerAppList(partnerAppList: List<PartnerApp>)
    fun isFirstGameLauncherEnabled(): Boolean
    fun setFirstGameLauncherEnabled(flag: Boolean)
    /**
     * getCountStamp and getTimeStamp take any key and default to 0L when the caller passes no
     * default. Defaults declared here apply to calls made through this interface, and an
     * overriding implementation cannot redeclare them.
     */
    fun getCountStamp(key: String, defaultValue: Long = 0L): Long
    fun getTimeStamp(key: String, defaultValue: Long = 0L): Long
    fun putCountStamp(key: String, count: Long)
    /**
     * The default is evaluated at each call that omits it, so it records the wall-clock
     * milliseconds of that call.
     */
    fun putTimeStamp(key: String, timeStamp: Long = System.currentTimeMillis())
    fun isNewGamesLocationSmartTipShown(): Boolean
    fun setNewGamesLocationSmartTipShown(isShown: Boolean)
    fun forceUpdateFeatureFlag()
    fun checkAsUpdateFeatureDone()
    fun needToUpdateFeatureFlag(): Boolean
    fun getGameMarketingAgreeCondition(): Boolean
    fun getCategorySortingType(): Int
    fun setCategorySortingType(type: Int)
    fun getCategorySortingTypeAsLiveData(): LiveData<Int>
    fun isNormalSizeLibraryIcon(): Boolean
    fun getLibraryIconSizeNormalAsLiveData(): LiveData<Boolean>
    fun setLibraryIconSizeNormal(setNormal: Boolean)
    fun isLibraryAutoExpandEnabled(): Boolean
    fun setLibraryAutoExpandEnabled(autoExpand: Boolean)
    fun isDiscordPromotionRemoved(): Boolean
    fun setDiscordPromotionRemoved(removed: Boolean)
    fun needToFirstShowDiscordPromotion(): Boolean
    fun setDiscordPromotionFirstShowedTimeStamp(time: Long)
    fun setDisplayPlayToolsOn(isEnable: Boolean)
    fun isDisplayGameTools(): Boolean
    fun isDeviceGlobalMarketingAgreed(): Boolean
    /**
     * Nullable in both directions: the getter may return null and the setter accepts null.
     */
    fun getInlineCueGuideData(): InlineCueData?
    fun setInlineCueGuideData(data: InlineCueData?)
    fun closeInlineCueGuide(guideType: Int)
    fun getMobileKeyboardEnabledLastStatus(): Boolean
    fun setMobileKeyboardEnabledLastStatus(isEnable: Boolean)
    fun isNeedToCheckConditionToShowSaSmartTip(): Boolean
    fun doneToCheckConditionToShowSaSmartTip()
    fun isSearchSupported(): Boolean
    fun setSearchSupported(isSupported: Boolean)
    fun getSearchSupportedAsLiveData(): LiveData<Boolean>
    fun needToSyncMarketingAgreeWithServer(): Boolean
    /**
     * Returns String? although setLogFilterLevel takes a non-null String, so callers must handle
     * null on the read side.
     */
    fun getLogFilterLevel(): String?
    fun setLogFilterLevel(level: String)
    fun isLogFilerEnabled(): Boolean
    fun setLogFilterEnable(enable: Boolean)
    fun canDrawOverlays(): Boolean
    fun isGameIconsHiddenTrueOnce(): Boolean
    fun isGameMuteOnTrueOnce(): Boolean
    fun getSmartManagerMode(): Int
    fun isSmartManagerGameMode(): Boolean
    fun isEasyModeOn(): Boolean
    fun getGameIconHiddenPopupShowedCondition(): Boolean
    fun setGameIconHiddenPopupShowedCondition(value: Boolean)
    fun getGameIconHiddenInlineQueueShowedCondition(): Boolean
    fun setGameIconHiddenInlineQueueShowedCondition(value: Boolean)
    /**
     * The version name is read as String? and written as a non-null String. The version code is
     * read as an Int but written as a String, so an implementation must convert between the two.
     */
    fun getGameLauncherServerStubVersionName(): String?
    fun setGameLauncherServerStubVersionName(versionName: String)
    fun getGameLauncherServerStubVersionCode(): Int
    fun setGameLauncherServerStubVersionCode(versionCode: String)
    fun canGameLauncherUpdate(): Boolean
    fun isGameLauncherFirstInitialize(): Boolean
    fun getCurrentAppVersionCode(): Int
    fun setCurrentAppVersionCode(code: Int)
    fun setGameHomeEnableValue(isEnable: Boolean)
    /**
     * Takes an Android ComponentName, so the enabled state is queried and set per component rather
     * than for the whole app.
     */
    fun isComponentEnabled(componentName: ComponentName): Boolean
    fun setComponentEnableState(componentName: ComponentName, enabled: Boolean)
    fun isPerformanceModeAvailable(): Boolean
    fun getLastPerformanceMode(): Int
    fun setLastPerformanceMode(performanceMode: Int)
    fun getLastResolutionInfo(): Int
    /**
     * Takes no argument, so any value it records comes from the implementation and not from the
     * caller.
     */
    fun setLastResolutionInfo()
    fun getLastGameLauncherMainPageResumeTime(): Long
    fun setLastGameLauncherMainPageResumeTime(time: Long)
    fun hasNeverRunGameLauncherHeadUpNotificationTimeStamp(): Boolean
    fun getLastWelcomePageOpenTime(): Long
    fun setLastWelcomePageOpenTime(time: Long)
    fun addGameLauncherMainResumeCount()
    fun getGameLauncherMainResumeCount(): Long
    fun isHunMessageSupported(): Boolean
    fun setHunMessageSupported(isSupported: Boolean)
    fun needToShowUpdatePopup(): Boolean
    fun getGameLauncherLastResumeTime(): Long
    fun setGameLauncherLastResumeTime()
    fun isOverlayHelpGuideMustShow(): Boolean
    fun setOverlayHelpGuideMustShow(mustShow: Boolean)
    fun getLatestPlayTimeListSortingType(): Int
    fun setPlayTimeListSortingType(type: Int)
    fun getLatestNotificationListPageTabIndex(): Int
    fun setNotificationListPageTabIndex(index: Int)
    fun isTopLibraryAddedGameLandingPoint(): Boolean
    fun getMainRecentFirstItemRotationIndex(): Int
    fun setMainRecentFirstItemRotationIndex(index: Int)
    fun getMainRecentContentsIndex(): Int
    fun setMainRecentContentsIndex(index: Int)
    fun getTopBannerRequestCount(): Int
    fun setTopBannerRequestCount(count: Int)
    fun needToShowDiscordSmartTip(): Boolean
    fun setDiscordSmartTipShown()
    fun isAutoPlayVideosUsingMobileData(): Boolean
    fun isSaveMobileDataOn(): Boolean
    fun setAutoPlayVideosUsingMobileData(autoPlayOn: Boolean)
    fun setLibraryAddedGameLandingPoint(onTop: Boolean)
    fun hasAddedGameItemAfterInit(): Boolean
    fun setHasAddedGameItemAfterInit(hasAdded: Boolean)
    fun needToShowWelcomePage(): Boolean
    fun needToAgreeTnc(): Boolean
    /**
     * The version defaults to 0 when omitted, as it does for setThirdPartyShareAgreedVersion.
     * setPpUserAgreedVersion has no default, so every call to it must pass a version.
     */
    fun setTncUserAgreedVersion(agreed: Boolean, version: Int = 0)
    fun getTncUserAgreedVersion(): Int
    fun getTncLatestVersion(): Int
    fun setTncLatestVersion(version: Int)
    fun needToAgreePp(): Boolean
    fun getPpUserAgreedVersion(): Int
    fun setPpUserAgreedVersion(agreed: Boolean, version: Int)
    fun getPpLatestVersion(): Int
    fun setPpLatestVersion(version: Int)
    fun needToAgreeThirdPartyShare(): Boolean
    fun setThirdPartyShareAgreedVersion(agreed: Boolean, version: Int = 0)
    fun getThirdPartyShareAgreedVersion(): Int
    fun getThirdPartyShareLatestVersion(): Int
    fun setThirdPartyShareLatestVersion(version: Int)
    fun getPersonalInformationProcessAgreed(): Boolean
    fun setPersonalInformationProcessAgreed(isAgreed: Boolean)
    /**
     * Properties declared with val are read-only to callers. gameNotificationManageType is a var,
     * so implementations must provide both a getter and a setter for it.
     */
    val isVideoAutoPlayEnabled: Boolean
    val isWIFIConnected: Boolean
    var gameNotificationManageType: Int
    val detailPeriodTypeAsLiveData: LiveData<Int?>
    fun setPlayLogPeriodType(index: Int)
    fun getPlayLogPeriodType(): Int
    val playLogPeriodTypeAsLiveData: LiveData<Int?>
    /**
     * The caller supplies the fallback as defaultTime, unlike the stamp getters above, which
     * default to 0L.
     */
    fun getPlayLogDataLastCheckTime(defaultTime: Long): Long
    fun setPlayLogDataLastCheckTime(time: Long)
    /**
     * Game labs data is offered in three forms: a nullable GameLabsData object with its setter, a
     * nullable string, and a LiveData of that nullable string.
     */
    fun setGameLabsData(data: GameLabsData?)
    fun getGameLabsData(): GameLabsData?
    val gameLabsStringData: String?
    val gameLabsLiveData: LiveData<String?>
    fun getCheckedUpdateVersion(): String?
    fun setCheckedUpdateVersion(version: String?)
    fun disableNotificationPageSmartTip()
    fun needToShowNotificationPageSmartTip(): Boolean
    fun setLastSendPackagesTotalUsageTimeStamp()
    val lastSendPackagesTotalUsageTimeStamp: Long
    fun getPlayLogCalcType(): Int
    fun setPlayLogCalcType(calcType: Int)
    fun setRequestedTncDownloadPermission(firstRequest: Boolean)
    fun isRequestedTncDownloadPermission(): Boolean
    fun isVideoContentSupported(): Boolean
    /**
     * Typed as a nullable MutableMap in both directions, so a caller that receives the map can
     * modify it through this type.
     */
    fun getDynamicCardCoolTimeInfo(): MutableMap<String, Long>?
    fun setDynamicCardCoolTimeInfo(coolTimeMap: MutableMap<String, Long>?)
    fun setDownloadableScenarioStep(value: Int)
    fun getDownloadableScenarioStep(): Int
    fun setPreRegistrationAgreed(isAgreed: Boolean)
    fun getPreRegistrationAgreed(): Boolean
    /**
     * These are non-null String properties, so an implementation must always be able to return
     * some string for them.
     */
    val instantPlayTestId: String
    val instantPlaySegmentId: String
    /** A JSON string stored under key; empty when none was stored (settings/gamelauncher/ext read it). */
    fun getJsonData(key: String): String
    fun putJsonData(key: String, json: String)
    /** A LiveData of the JSON string under key, starting from json and updated as it is stored. */
    fun registerJsonLiveData(key: String, json: String): LiveData<String>
}
