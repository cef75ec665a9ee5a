/*
 * Reads and writes the launcher's settings through static methods that each take a Context. The
 * values live in two stores: integers in Settings.System and Settings.Secure on the device, and
 * keyed values kept through PreferenceUtil. Booleans in Settings.Secure go through getSecure and
 * putSecure, where only a stored 1 reads as true and an absent key reads as false. Several answers
 * are derived from others rather than stored. Network use follows the launcher terms check, icon
 * hiding follows easy mode, and video autoplay is the inverse of the save-mobile-data flag. The
 * class keeps no fields beyond one key name, so nothing is cached between calls.
 */
package com.samsung.android.game.common.data;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.game.common.gos.FeatureFlag;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.libwrapper.SettingsWrapper;
import com.samsung.android.game.libwrapper.SystemPropertiesWrapper;

import java.util.UUID;

/**
 * The old China version's settings: the app's own flags in the default shared preferences, and the
 * device-wide ones (game tools, mute, no alerts, hidden icons, terms read) in Settings.Secure, read
 * as 1/0.
 */
public class SettingData {
    /**
     * Settings.Secure key read and written by isGameIconsHidden and setGameIconsHidden; the only
     * key held in a constant, while the other keys are literals inside their methods.
     */
    public static final String SETTING_GAME_ICONS_HIDDEN = "game_home_hidden_games";

    /**
     * Any stored value other than 1 is false, and a missing key falls back to 0, so an unset
     * switch reads as off; for example, a stored 2 also reads as false.
     */
    private static boolean getSecure(Context context, String key) {
        return Settings.Secure.getInt(context.getContentResolver(), key, 0) == 1;
    }

    private static void putSecure(Context context, String key, boolean value) {
        // Writes 1 or 0, the pair getSecure reads back; writing to Settings.Secure needs the
        // WRITE_SECURE_SETTINGS permission, and the platform throws a SecurityException without
        // it.
        Settings.Secure.putInt(context.getContentResolver(), key, value ? 1 : 0);
    }

    // Device-wide settings

    public static boolean isEasyModeOn(Context context) {
        // 0 means easy mode; an absent setting reads as the standard mode.
        return Settings.System.getInt(context.getContentResolver(), SettingsWrapper.EASY_MODE_SWITCH, 1) == 0;
    }

    public static boolean isDisplayGameTools(Context context) {
        // Reads the same key that setDisplayPlayToolsOn writes, even though the two method names
        // differ.
        return getSecure(context, "pref_setting_display_play_tools");
    }

    public static void setDisplayPlayToolsOn(Context context, boolean isEnable) {
        putSecure(context, "pref_setting_display_play_tools", isEnable);
    }

    public static boolean isNoInterruptionOn(Context context) {
        return getSecure(context, "pref_setting_no_interruption");
    }

    public static void setNoInterruptionOn(Context context, boolean isEnable) {
        putSecure(context, "pref_setting_no_interruption", isEnable);
    }

    public static boolean isMuteOnLaunchOn(Context context) {
        return getSecure(context, "pref_setting_mute_on_launch");
    }

    public static void setMuteOnLaunchOn(Context context, boolean isEnable) {
        putSecure(context, "pref_setting_mute_on_launch", isEnable);
    }

    public static boolean isGameMuteOn(Context context) {
        // No setter in this class writes this key, nor the full-screen and game-home keys below,
        // so their values come from outside this class.
        return getSecure(context, "pref_setting_game_mute_on");
    }

    public static boolean isGameFullScreenOn(Context context) {
        return getSecure(context, "pref_setting_game_full_screen_on");
    }

    public static boolean isGameHomeEnableSync(Context context) {
        return getSecure(context, "game_home_enable");
    }

    public static void setGameLauncherNeedFreshStart(Context context, boolean flag) {
        // Kept in Settings.Secure rather than in preferences, so the flag is device-wide and not
        // tied to this app's own data.
        putSecure(context, "pref_setting_gamelauncher_need_fresh_start", flag);
    }

    public static boolean isGameLauncherNeededFreshStart(Context context) {
        return getSecure(context, "pref_setting_gamelauncher_need_fresh_start");
    }

    public static void setLauncherTncReadCondition(Context context, int version) {
        // Stores the terms version number as given, not 1/0; any positive version counts as
        // agreed, while 0 or a negative value reads as not agreed.
        Settings.Secure.putInt(context.getContentResolver(), "game_launcher_tnc_read", version);
    }

    public static int getLauncherTncReadCondition(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "game_launcher_tnc_read", 0);
    }

    /** Agreed once any terms version has been read (0 means never). */
    public static boolean isGameLauncherTermsAndConditionAgreed(Context context) {
        return getLauncherTncReadCondition(context) > 0;
    }

    public static boolean supportGameIconHiddenFunction(Context context) {
        // Hiding icons is offered only outside easy mode; when the easy mode setting is absent,
        // isEasyModeOn is false and this returns true.
        return !isEasyModeOn(context);
    }

    /** 1 hidden, 2 shown, 0 never chosen. */
    public static boolean isGameIconsHidden(Context context) {
        // Only 1 means hidden; both 2 and the unset 0 read as shown.
        return Settings.Secure.getInt(context.getContentResolver(), SETTING_GAME_ICONS_HIDDEN, 0) == 1;
    }

    public static void setGameIconsHidden(Context context, boolean isHidden) {
        // Writes 2 rather than 0 for shown, so after any call the stored value differs from the
        // never-chosen 0.
        Settings.Secure.putInt(context.getContentResolver(), SETTING_GAME_ICONS_HIDDEN, isHidden ? 1 : 2);
    }

    public static boolean isPerformanceModeAvailable(Context context) {
        // The context is unused; the answer comes from FeatureFlag alone.
        return FeatureFlag.isPerformanceAvailable();
    }

    /** Videos are offered in the Korean and US markets. */
    public static boolean isVideoContentSupported(Context context) {
        String iso = SystemPropertiesWrapper.getCountryISO();
        // A null country gives false, because equalsIgnoreCase on the literal accepts null; case
        // is ignored, so "kr" also passes.
        return "KR".equalsIgnoreCase(iso) || "US".equalsIgnoreCase(iso);
    }

    // The app's own flags

    public static boolean isGameMuteOnFirst(Context context) {
        // Defaults to true, so a key never written reads as the first time; no method in this
        // class clears this key or the next two.
        return PreferenceUtil.getBoolean(context, "key_first_game_mute_on", true);
    }

    public static boolean isMuteOnLaunchFirst(Context context) {
        return PreferenceUtil.getBoolean(context, "key_first_mute_on_launch", true);
    }

    public static boolean isGameToolFirst(Context context) {
        return PreferenceUtil.getBoolean(context, "key_first_game_tool", true);
    }

    public static boolean isGameAcceleratorFirst(Context context) {
        // Consumes the first-time state through trueOnce, unlike the three getters above, which
        // only read; call it once per decision and keep the result.
        return PreferenceUtil.trueOnce(context, "key_first_game_accelerator");
    }

    public static void setAddGameWelcome(Context context, boolean addGameWelcome) {
        // Written here but not read by any method of this class.
        PreferenceUtil.putBoolean(context, "key_add_game_welcome", addGameWelcome);
    }

    public static boolean isXunYouEnabled(Context context) {
        return PreferenceUtil.getBoolean(context, "key_xunyou_enabled", false);
    }

    public static void setXunYouEnabled(Context context, boolean enabled) {
        PreferenceUtil.putBoolean(context, "key_xunyou_enabled", enabled);
    }

    public static boolean isXunyouTermsAndConditionAgreed(Context context) {
        // Any positive stored version counts as agreed; the default 0 means never read. The same
        // holds for the next terms check below.
        return PreferenceUtil.getInt(context, "key_xunyou_tnc_read", 0) > 0;
    }

    public static void setXunyouTncReadCondition(Context context, int version) {
        PreferenceUtil.putInt(context, "key_xunyou_tnc_read", version);
    }

    public static boolean isScoinTermsAndConditionAgreed(Context context) {
        return PreferenceUtil.getInt(context, "key_scoin_tnc_read", 0) > 0;
    }

    public static void setScoinTncReadCondition(Context context, int version) {
        PreferenceUtil.putInt(context, "key_scoin_tnc_read", version);
    }

    public static boolean isShowLiteVersion(Context context) {
        return PreferenceUtil.getBoolean(context, "key_show_lite_version", false);
    }

    public static void setShowLiteVersion(Context context, boolean show) {
        PreferenceUtil.putBoolean(context, "key_show_lite_version", show);
        // Also stamps the current time under the switch-dialog key that
        // getSwitchVersionDialogShowTime returns; the stamp is written even when show is
        // unchanged.
        PreferenceUtil.putLong(context, "key_switch_version_dialog_time", System.currentTimeMillis());
    }

    public static long getSwitchVersionDialogShowTime(Context context) {
        // Returns 0 until setShowLiteVersion first runs, since it is the only writer of this key
        // in this class.
        return PreferenceUtil.getLong(context, "key_switch_version_dialog_time", 0L);
    }

    public static boolean isSaveMobileDataOn(Context context) {
        return PreferenceUtil.getBoolean(context, "key_save_mobile_data", false);
    }

    public static void setSaveMobileDataOn(Context context, boolean isOn) {
        PreferenceUtil.putBoolean(context, "key_save_mobile_data", isOn);
    }

    public static boolean isVideoAutoPlayEnabled(Context context) {
        // Derived, not stored: turning save-mobile-data on turns autoplay off.
        return !isSaveMobileDataOn(context);
    }

    public static boolean isShowWXMiniGame(Context context) {
        return PreferenceUtil.getBoolean(context, "key_show_wx_mini_game", false);
    }

    public static boolean isPersonalizedRecommendationsAgreed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_personalized_recommendations", false);
    }

    public static boolean isUmengStatisticsAgreed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_umeng_statistics", false);
    }

    public static void setUmengStatisticsAgreed(Context context, boolean agreed) {
        PreferenceUtil.putBoolean(context, "key_umeng_statistics", agreed);
    }

    public static boolean isAppNotificationAgreed(Context context) {
        // Defaults to true, unlike the other consent flags here, which default to false.
        return PreferenceUtil.getBoolean(context, "key_app_notifications", true);
    }

    public static void setAppNotificationAgreed(Context context, boolean agreed) {
        PreferenceUtil.putBoolean(context, "key_app_notifications", agreed);
    }

    public static boolean isWelcomeMinorPageAgreed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_welcome_minor_agreed", false);
    }

    public static void setWelcomeMinorPageAgreed(Context context, boolean agreed) {
        PreferenceUtil.putBoolean(context, "key_welcome_minor_agreed", agreed);
    }

    public static boolean isGameLauncherCommunityLinkAgreed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_community_link_agreed", false);
    }

    public static void setGameLauncherCommunityLinkAgreed(Context context, boolean agreed) {
        PreferenceUtil.putBoolean(context, "key_community_link_agreed", agreed);
    }

    /** -1 never shown; the callers name the other states. */
    public static int getKtPlayGameAgreed(Context context) {
        return PreferenceUtil.getInt(context, "key_kt_play_game_agreed", -1);
    }

    public static void setKtPlayGameAgreed(Context context, int state) {
        PreferenceUtil.putInt(context, "key_kt_play_game_agreed", state);
    }

    public static boolean getPreRegistrationAgreed(Context context) {
        return PreferenceUtil.getBoolean(context, "key_pre_registration_agreed", false);
    }

    public static void setPreRegistrationAgreed(Context context, boolean agreed) {
        PreferenceUtil.putBoolean(context, "key_pre_registration_agreed", agreed);
    }

    public static boolean getPhoneVerificationDone(Context context) {
        return PreferenceUtil.getBoolean(context, "key_phone_verification_done", false);
    }

    public static void setPhoneVerificationDone(Context context, boolean done) {
        PreferenceUtil.putBoolean(context, "key_phone_verification_done", done);
    }

    /** Whether the user, signed in to no account, confirmed being 14 or older on the welcome page. */
    public static boolean isChecked14YeasOldWithoutSA(Context context) {
        return PreferenceUtil.getBoolean(context, "key_checked_14_years_old_without_sa", false);
    }

    public static void setChecked14YeasOldWithoutSA(Context context, boolean checked) {
        PreferenceUtil.putBoolean(context, "key_checked_14_years_old_without_sa", checked);
    }

    public static boolean isParentConfirmedChildID(Context context, String accountName) {
        // Matches by exact, case-sensitive equality with the single stored name. A null account,
        // or no stored name, gives false, and setting another account replaces the earlier one.
        return accountName != null && accountName.equals(PreferenceUtil.getString(context, "key_parent_confirmed_child_id", null));
    }

    public static void setParentConfirmedChildID(Context context, String accountName) {
        PreferenceUtil.putString(context, "key_parent_confirmed_child_id", accountName);
    }

    public static boolean getGameIconHiddenPopupShowedCondition(Context context) {
        // Stores an int but reads true only for 1, so any other value passed to the setter reads
        // as not shown.
        return PreferenceUtil.getInt(context, "key_game_icon_hidden_popup_showed", 0) == 1;
    }

    public static void setGameIconHiddenPopupShowedCondition(Context context, int showed) {
        PreferenceUtil.putInt(context, "key_game_icon_hidden_popup_showed", showed);
    }

    public static int getGameLauncherServerStubVersion(Context context) {
        return PreferenceUtil.getInt(context, "key_server_stub_version", 0);
    }

    /** A blank or missing version code stores 0. */
    public static void setGameLauncherServerStubVersion(Context context, String versionCode) {
        // Surrounding spaces are trimmed first, so " 305 " stores 305; a non-numeric string throws
        // NumberFormatException and nothing is stored.
        int code = versionCode == null || versionCode.trim().isEmpty() ? 0 : Integer.parseInt(versionCode.trim());
        PreferenceUtil.putInt(context, "key_server_stub_version", code);
    }

    public static long lastSuccessfulRequestTimeOfUpdateCheck(Context context) {
        return PreferenceUtil.getLong(context, "key_update_check_time", 0L);
    }

    public static void setLastSuccessfulRequestTimeOfUpdateCheck(Context context) {
        // Stamps System.currentTimeMillis at the moment of this call; the getter's 0 means never
        // stamped.
        PreferenceUtil.putLong(context, "key_update_check_time", System.currentTimeMillis());
    }

    public static int lastInstalledGameListBigDataUploadMonth(Context context) {
        // Returns -1 until the setter first runs.
        return PreferenceUtil.getInt(context, "key_installed_game_list_upload_month", -1);
    }

    public static void setLastInstalledGameListBigDataUploadMonth(Context context, int month) {
        PreferenceUtil.putInt(context, "key_installed_game_list_upload_month", month);
    }

    public static long getLastGamePlayedTimetBigDataUploadTime(Context context) {
        // Shares its key with setLastGamePlayedTimeBigDataUploadTime despite the differing
        // spelling of the two names.
        return PreferenceUtil.getLong(context, "key_game_played_time_upload_time", 0L);
    }

    public static void setLastGamePlayedTimeBigDataUploadTime(Context context, long time) {
        PreferenceUtil.putLong(context, "key_game_played_time_upload_time", time);
    }

    public static int getGameBannerReshowInterval(Context context) {
        return PreferenceUtil.getInt(context, "key_game_banner_reshow_interval", 0);
    }

    public static long getGameBannerClosedTimestamp(Context context) {
        return PreferenceUtil.getLong(context, "key_game_banner_closed_time", 0L);
    }

    public static void setGameBannerReshowInterval(Context context, int days) {
        PreferenceUtil.putInt(context, "key_game_banner_reshow_interval", days);
    }

    public static void setGameBannerClosedTimestamp(Context context, long time) {
        PreferenceUtil.putLong(context, "key_game_banner_closed_time", time);
    }

    /** True on the first call only, so the first start initializes the database once. */
    public static boolean isDatabaseFirstInitialize(Context context) {
        return PreferenceUtil.trueOnce(context, "key_database_first_initialize");
    }

    public static boolean isAlreadyShownDefaultSettingPage(Context context) {
        // Tests only that the key exists, so storing any version, even 0, counts as shown; the app
        // permission check below works the same way.
        return PreferenceUtil.containKey(context, "key_default_setting_version");
    }

    public static void setDefaultSettingVersion(Context context, int version) {
        PreferenceUtil.putInt(context, "key_default_setting_version", version);
    }

    public static boolean isAlreadyShownAppPermissionPage(Context context) {
        return PreferenceUtil.containKey(context, "key_app_permission_version");
    }

    public static void setAppPermissionVersion(Context context, int version) {
        PreferenceUtil.putInt(context, "key_app_permission_version", version);
    }

    public static boolean isAlreadyShownWelcomeMarketing(Context context) {
        // No setter here; the flag defaults to false. The same holds for the
        // shortcut-from-gametools flag below.
        return PreferenceUtil.getBoolean(context, "key_welcome_marketing_shown", false);
    }

    public static boolean isAgreeToUseNetwork(Context context) {
        // Network use is allowed exactly when a launcher terms version above 0 is stored in
        // Settings.Secure.
        return isGameLauncherTermsAndConditionAgreed(context);
    }

    public static boolean isAddShortcut(Context context) {
        return PreferenceUtil.getBoolean(context, "key_add_shortcut", false);
    }

    public static void setAddShortcut(Context context, boolean add) {
        PreferenceUtil.putBoolean(context, "key_add_shortcut", add);
    }

    public static boolean isReceivedAddShortcutFromGametools(Context context) {
        return PreferenceUtil.getBoolean(context, "key_add_shortcut_from_gametools", false);
    }

    public static int getPerformanceModeIndex(Context context) {
        return PreferenceUtil.getInt(context, "key_performance_mode_index", 0);
    }

    public static void setPerformanceModeIndex(Context context, int index) {
        PreferenceUtil.putInt(context, "key_performance_mode_index", index);
    }

    /** A random id made on the first call and kept. */
    public static String getUUID(Context context) {
        String uuid = PreferenceUtil.getString(context, "key_uuid", null);
        // Only a missing key triggers generation; any stored string is returned unchanged on every
        // later call.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.putString(context, "key_uuid", uuid);
        }
        return uuid;
    }
}
