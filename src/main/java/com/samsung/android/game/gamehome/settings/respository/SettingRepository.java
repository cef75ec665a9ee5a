/*
 * Declares the contract for reading and writing app settings. Many members are Kotlin suspend
 * functions, compiled to methods that take a Continuation and return Object. Plain is-, apply-,
 * update-, mark- and clear- methods return directly, and the observe- methods return a kotlinx
 * Flow. Two static bridges resolve default arguments for putTimeStamp and getTimeStamp and then
 * delegate to the abstract methods on the given repository.
 */
package com.samsung.android.game.gamehome.settings.respository;

import android.content.ComponentName;

import com.samsung.android.game.gamehome.settings.entity.AccountUserStatus;
import com.samsung.android.game.gamehome.settings.entity.DashboardNotificationConditionData;
import com.samsung.android.game.gamehome.settings.entity.DashboardScheduleData;
import com.samsung.android.game.gamehome.settings.entity.ThemeType;
import com.samsung.android.game.gamehome.settings.entity.TutorialCueTracker;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SettingRepository {
    // Default-argument bridge: bit 2 of the mask means the time was omitted and the current time is used.
    static Object putTimeStamp$default(SettingRepository repository, String key, long time, Continuation continuation, int mask, Object superCall) {
        // A non-null last argument is rejected with UnsupportedOperationException before the mask
        // is read, so the repository is not called in that case.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: putTimeStamp");
        }
        // Only the value 2 is tested: mask 2 or 3 replaces time with System.currentTimeMillis(),
        // so time 0 with mask 2 stores the current clock, while mask 0 or 1 passes time through
        // unchanged. key and continuation are forwarded as given.
        return repository.putTimeStamp(key, (mask & 2) != 0 ? System.currentTimeMillis() : time, continuation);
    }

    // Default-argument bridge: bit 2 of the mask means the default value was omitted and 0 is used.
    static Object getTimeStamp$default(SettingRepository repository, String key, long defaultValue, Continuation continuation, int mask, Object superCall) {
        // The same super-call guard as putTimeStamp$default: it throws before the repository is
        // reached.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTimeStamp");
        }
        // With mask 2 a supplied defaultValue of 500 is dropped and 0 is passed, while mask 0
        // keeps 500. The implementation's Object result is returned as is.
        return repository.getTimeStamp(key, (mask & 2) != 0 ? 0L : defaultValue, continuation);
    }

    /**
     * Suspend-style getters like this one deliver their result boxed as Object. Java callers must
     * cast it, and the call may return the coroutine suspension marker instead, with the value
     * arriving later through the Continuation.
     */
    Object getAutoAddGames(Continuation continuation);

    /**
     * Abstract target of getTimeStamp$default. Java callers that want the Kotlin default go
     * through that bridge, which supplies 0.
     */
    Object getTimeStamp(String key, long defaultValue, Continuation continuation);

    Object getMuteGameSounds(Continuation continuation);

    /**
     * Non-suspending writer: it returns void and takes no Continuation, so the caller gets no
     * completion signal, unlike setAutoAddGames.
     */
    void applyAutoAddGames(boolean enabled);

    Object getShowGameIcons(Continuation continuation);

    Object getHideGamesEnabled(Continuation continuation);

    /**
     * Suspending writer. Its Object return is the completion result or the suspension marker, not
     * a stored value.
     */
    Object setAutoAddGames(boolean enabled, Continuation continuation);

    Object getMarketingAgreed(Continuation continuation);

    Object setMuteGameSounds(boolean enabled, Continuation continuation);

    Object setDeviceId(String deviceId, Continuation continuation);

    Object getPrivacyNoticeAgreed(Continuation continuation);

    /**
     * Synchronous boolean read, callable outside a coroutine, sitting beside the suspending
     * getAutoAddGames and the Flow from observeAutoAddGames.
     */
    boolean isAutoAddGames();

    Object getTermsAgreed(Continuation continuation);

    Object getLastVersionCode(Continuation continuation);

    /**
     * Returns a kotlinx Flow instead of a single value. Callers read it by collecting inside a
     * coroutine.
     */
    kotlinx.coroutines.flow.Flow observeAutoAddGames();

    Object getLastUpdateCheckTime(Continuation continuation);

    Object getFirstLaunchDone(Continuation continuation);

    Object setShowGameIcons(boolean enabled, Continuation continuation);

    Object setHideGamesEnabled(boolean enabled, Continuation continuation);

    Object getAccountUserStatus(Continuation continuation);

    Object getThemeType(Continuation continuation);

    void applyMuteGameSounds(boolean enabled);

    Object getGameToolsEnabled(Continuation continuation);

    /**
     * Synchronous int read. Its writer, updateLibraryColumnCount, takes a boolean flag along with
     * the count.
     */
    int getLibraryColumnCount();

    /**
     * Returns void with no Continuation, so the caller cannot await whatever clearing it performs.
     * clearAll has the same shape.
     */
    void clearCache();

    Object setRegion(String region, Continuation continuation);

    /**
     * Both parameters are passed together on every call. There is no overload that takes only the
     * count.
     */
    void updateLibraryColumnCount(boolean enabled, int count);

    Object getInstantPlaysEnabled(Continuation continuation);

    Object getCloudGameEnabled(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeMuteGameSounds();

    Object getGamificationEnabled(Continuation continuation);

    Object getPlayLogEnabled(Continuation continuation);

    boolean isMuteGameSounds();

    boolean isShowGameIcons();

    Object getNotificationEnabled(Continuation continuation);

    /**
     * Takes a DashboardNotificationConditionData entity rather than a primitive.
     * setDashboardSchedule likewise takes a DashboardScheduleData.
     */
    Object setNotificationCondition(DashboardNotificationConditionData condition, Continuation continuation);

    Object setLastLaunchedPackage(String packageName, Continuation continuation);

    Object getTutorialShown(Continuation continuation);

    Object setMarketingAgreed(boolean agreed, Continuation continuation);

    Object setPrivacyNoticeAgreed(boolean agreed, Continuation continuation);

    Object setAppVersionName(String versionName, Continuation continuation);

    Object getBatteryMode(Continuation continuation);

    Object getVolumeControlEnabled(Continuation continuation);

    /**
     * Times in this interface are passed as long values, and the matching getters return them
     * boxed through the Continuation-style Object.
     */
    Object setLastUpdateCheckTime(long time, Continuation continuation);

    Object setLanguageCode(String languageCode, Continuation continuation);

    Object getDashboardEnabled(Continuation continuation);

    Object getLibraryViewType(Continuation continuation);

    Object getSortType(Continuation continuation);

    Object setCloudRestoreTime(long time, Continuation continuation);

    Object setTermsAgreed(boolean agreed, Continuation continuation);

    /**
     * The recent-search list is read here, extended through addRecentSearch and trimmed through
     * removeRecentSearch, each taking one query String.
     */
    Object getRecentSearches(Continuation continuation);

    Object setBackupTime(long time, Continuation continuation);

    /**
     * Takes an Android ComponentName and returns void. The read side is isComponentEnabled, which
     * answers synchronously.
     */
    void setComponentEnabled(ComponentName componentName, boolean enabled);

    void applyShowGameIcons(boolean enabled);

    Object getShortcutRequested(Continuation continuation);

    Object getBadgeEnabled(Continuation continuation);

    Object getPromotionEnabled(Continuation continuation);

    Object getDeviceId(Continuation continuation);

    Object getRegion(Continuation continuation);

    Object getCloudRestoreTime(Continuation continuation);

    Object setFirstLaunchDone(boolean done, Continuation continuation);

    /**
     * The is-...-Available checks return a primitive boolean directly and take no arguments, so
     * they can be called from non-coroutine code.
     */
    boolean isGameToolsAvailable();

    boolean isInstantPlaysAvailable();

    Object setGameToolsEnabled(boolean enabled, Continuation continuation);

    Object setInstantPlaysEnabled(boolean enabled, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeShowGameIcons();

    Object setDashboardSchedule(DashboardScheduleData schedule, Continuation continuation);

    Object setCountryCode(String countryCode, Continuation continuation);

    Object getBackupTime(Continuation continuation);

    Object setCloudGameEnabled(boolean enabled, Continuation continuation);

    Object setSyncTime(long time, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeThemeType();

    Object setGamificationEnabled(boolean enabled, Continuation continuation);

    Object setPlayLogEnabled(boolean enabled, Continuation continuation);

    Object getSyncTime(Continuation continuation);

    Object setPlayLogUpdateTime(long time, Continuation continuation);

    Object getPlayLogUpdateTime(Continuation continuation);

    boolean isCloudGameAvailable();

    boolean isFeatureEnabled(boolean defaultValue);

    /**
     * Paired with the synchronous getSelectedTabIndex. Like updateLibraryColumnCount, it takes a
     * boolean along with the int.
     */
    void updateSelectedTabIndex(boolean enabled, int index);

    boolean isGamificationAvailable();

    Object setNotificationEnabled(boolean enabled, Continuation continuation);

    Object getLastLaunchedPackage(Continuation continuation);

    Object setTutorialShown(boolean shown, Continuation continuation);

    Object getNicknameRegistered(Continuation continuation);

    kotlinx.coroutines.flow.Flow observeAccountUserStatus();

    boolean isPlayLogAvailable();

    Object getSamsungAccountLinked(Continuation continuation);

    Object getGosIntentHandled(Continuation continuation);

    Object getAppVersionName(Continuation continuation);

    Object getPopupShown(Continuation continuation);

    Object setVolumeControlEnabled(boolean enabled, Continuation continuation);

    Object getNewBadgeShown(Continuation continuation);

    Object setLastVersionCode(int versionCode, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeGameToolsEnabled();

    /**
     * Takes an AccountUserStatus entity. Its changes can also be read as a Flow through
     * observeAccountUserStatus.
     */
    Object setAccountUserStatus(AccountUserStatus status, Continuation continuation);

    Object getWeeklyReportEnabled(Continuation continuation);

    Object addRecentSearch(String query, Continuation continuation);

    Object getScreenRecordEnabled(Continuation continuation);

    Object setDashboardEnabled(boolean enabled, Continuation continuation);

    void clearAll();

    Object setBatteryMode(int mode, Continuation continuation);

    Object getDoNotDisturbEnabled(Continuation continuation);

    Object getNavigationLockEnabled(Continuation continuation);

    boolean isFirstLaunch();

    boolean isTutorialRequired();

    /**
     * Takes a raw List, so the element type is not checked at compile time. setFavoriteGames has
     * the same signature.
     */
    Object setHiddenGames(List games, Continuation continuation);

    Object getRefreshRate(Continuation continuation);

    Object setLibraryViewType(int viewType, Continuation continuation);

    Object setSortType(int sortType, Continuation continuation);

    Object setRefreshRate(int refreshRate, Continuation continuation);

    boolean isMarketingAgreed();

    kotlinx.coroutines.flow.Flow observeInstantPlaysEnabled();

    Object setShortcutRequested(boolean requested, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeCloudGameEnabled();

    boolean isPrivacyNoticeAgreed();

    Object removeRecentSearch(String query, Continuation continuation);

    boolean isComponentEnabled(ComponentName componentName);

    Object setFavoriteGames(List games, Continuation continuation);

    boolean isTermsAgreed();

    /**
     * The only getter here keyed by a package name. It returns its result through the Continuation
     * like the other suspending reads.
     */
    Object getGameVolume(String packageName, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeGamificationEnabled();

    Object setLastRewardTime(long time, Continuation continuation);

    /**
     * Void, non-suspending writer whose synchronous read counterpart is isFirstLaunch.
     */
    void markFirstLaunch(boolean firstLaunch);

    Object setFpsLimit(int fps, Continuation continuation);

    void resetTutorial();

    Object getResolutionScale(Continuation continuation);

    Object getFpsLimit(Continuation continuation);

    Object getPerformanceMode(Continuation continuation);

    boolean isVolumeControlOn();

    kotlinx.coroutines.flow.Flow observeNotificationEnabled();

    Object getHomeLayoutType(Continuation continuation);

    Object getDiscoveryEnabled(Continuation continuation);

    Object getVideoAutoPlay(Continuation continuation);

    Object getDataSaverEnabled(Continuation continuation);

    Object getWidgetEnabled(Continuation continuation);

    Object setLastSyncResult(String result, Continuation continuation);

    boolean isDashboardOn();

    Object setLastBackupResult(String result, Continuation continuation);

    Object getEdgePanelEnabled(Continuation continuation);

    Object getVibrationEnabled(Continuation continuation);

    /**
     * Void writer read back through isTutorialRequired. resetTutorial takes no argument at all.
     */
    void markTutorialRequired(boolean required);

    Object getSoundEffectEnabled(Continuation continuation);

    Object getLanguageCode(Continuation continuation);

    Object getCountryCode(Continuation continuation);

    Object setBadgeEnabled(boolean enabled, Continuation continuation);

    Object setDailyPlayTime(long time, Continuation continuation);

    Object getLastBackupResult(Continuation continuation);

    Object getLastRestoreResult(Continuation continuation);

    Object setPerformanceMode(int mode, Continuation continuation);

    Object setPromotionEnabled(boolean enabled, Continuation continuation);

    Object setNicknameRegistered(boolean registered, Continuation continuation);

    void applyVolumeControl(boolean enabled);

    Object getPendingRestore(Continuation continuation);

    /**
     * Takes the ThemeType entity. Its values are also exposed as a Flow through observeThemeType.
     */
    Object setThemeType(ThemeType themeType, Continuation continuation);

    Object getLastSyncResult(Continuation continuation);

    Object setWeeklyPlayTime(long time, Continuation continuation);

    Object getUserAge(Continuation continuation);

    /**
     * Generic write under a caller-chosen String key, alongside the dedicated setters.
     */
    Object putStringValue(String key, String value, Continuation continuation);

    Object setSamsungAccountLinked(boolean linked, Continuation continuation);

    Object setGosIntentHandled(boolean handled, Continuation continuation);

    Object setHomeLayoutType(int layoutType, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeBadgeEnabled();

    Object getBirthDate(Continuation continuation);

    Object setRewardPoints(int points, Continuation continuation);

    Object getParentalControlEnabled(Continuation continuation);

    Object setLastRestoreResult(String result, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeDashboardEnabled();

    Object getPlayTimeLimit(Continuation continuation);

    Object setTotalPlayTime(long time, Continuation continuation);

    int getSelectedTabIndex();

    boolean isBadgeOn();

    Object getDailyPlayTime(Continuation continuation);

    Object getWeeklyPlayTime(Continuation continuation);

    Object getTotalPlayTime(Continuation continuation);

    Object getLastRewardTime(Continuation continuation);

    /**
     * Takes a TutorialCueTracker entity, which is stored through the suspending path.
     */
    Object setTutorialCueTracker(TutorialCueTracker tracker, Continuation continuation);

    Object getRewardPoints(Continuation continuation);

    Object setPlayTimeLimit(long limit, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeVolumeControlEnabled();

    /**
     * Abstract target of putTimeStamp$default. When callers use the bridge, the default time is
     * already resolved before this method is called.
     */
    Object putTimeStamp(String key, long time, Continuation continuation);

    Object setPopupShown(boolean shown, Continuation continuation);

    Object getLevelProgress(Continuation continuation);

    /**
     * Suspending getter, returned boxed as Object like the other Continuation-taking reads.
     */
    Object getAchievementCount(Continuation continuation);
}
