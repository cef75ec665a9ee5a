/*
 * Reads and writes feature flags, counters and version numbers as static calls over two stores:
 * app-private shared preferences through CommonUtil, and device-wide Settings.Secure entries, plus
 * one Settings.System value. Most boolean flags in Settings.Secure are stored as 1 or 0 and read
 * back as true only for exactly 1, with an unset key falling back to the default passed to getInt.
 * Several setters also report the new state as a user property through FBUtil after writing. The
 * class holds no fields, so every value lives in its store and is visible to other callers of
 * these methods at once.
 */
package com.sec.game.gamecast.common.model;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.game.libwrapper.SettingsWrapper;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class SettingData {
	public static void setLastGosMode(Context _context, int iMode) {
		CommonUtil.putSharedPreferenceInt(_context, "key_lastgosmode_value", iMode);
	}
	public static int getLastGosMode(Context _context) {
		// Reads 0 until setLastGosMode has stored a value.
		return CommonUtil.getSharedPreferenceInt(_context, "key_lastgosmode_value", 0);
	}
	
	public static void setAddGameWelcome(Context _context, boolean addGameWelcome) {
		CommonUtil.putSharedPreferenceBoolean(_context, "key_add_game_welcome", addGameWelcome);
	}
	
	
	/**
	 * Only ever writes 1, and no method in this class writes the key back, so isOOBDisablingDone
	 * stays true once this has run.
	 */
	public static void setOOBDisabling(Context _context){
		Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_gamelauncher_key_oob_disabling", 1);
	}
	
	public static boolean isOOBDisablingDone(Context _context) {
		return 1 == Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_gamelauncher_key_oob_disabling", 0);
	}
	
	public static boolean isDisplayGameTools(Context _context) {
    	return 1 == Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_display_play_tools", 0);
	}
	
    public static void setDisplayPlayToolsOn(Context _context, boolean isEnable){
    	SLog.d("setDisplayPlayToolsOn " + isEnable);
    	// The previous value must be read before the write below; read afterwards it would always
    	// equal isEnable, and the key lock would never be cleared.
    	boolean isPreEnable = isDisplayGameTools(_context);
    	// The key lock is released only when the flag actually changes, so setting the same value
    	// twice leaves it alone.
    	if(isPreEnable != isEnable){
    		setKeyLock(_context, false);	
    	}
    	Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_display_play_tools", (isEnable) ? 1 : 0);
    }

    public static boolean isNoInterruptionOn(Context _context) {
        return 1 == Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_no_interruption", 0);
    }

    /**
     * The setting is written before the user property is reported, so a failure in FBUtil does not
     * stop the switch from taking effect.
     */
    public static void setNoInterruptionOn(Context _context, boolean isEnable) {
        Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_no_interruption", isEnable ? 1 : 0);
        if (isEnable) {
            FBUtil.setUserProperty("No_alert_during_game", "On");
        } else {
            FBUtil.setUserProperty("No_alert_during_game", "Off");
        }
    }

    public static boolean isMuteOnLaunchOn(Context _context) {
    	return 1 == android.provider.Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_mute_on_launch", 0);
    }

    public static void setMuteOnLaunchOn(Context _context, boolean isEnable) {
        Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_mute_on_launch", isEnable ? 1 : 0);
        if (isEnable) {
            FBUtil.setUserProperty("Start_volume_muted", "On");
        } else {
            FBUtil.setUserProperty("Start_volume_muted", "Off");
        }
    }

    public static boolean isGameMuteOn(Context _context) {
    	return 1 == android.provider.Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_game_mute_on", 0);
    }

    public static void setGameMuteOn(Context _context, boolean isEnable) {
        Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_game_mute_on", isEnable ? 1 : 0);
        if (isEnable) {
            FBUtil.setUserProperty("Start_volume_muted", "On");
        } else {
            FBUtil.setUserProperty("Start_volume_muted", "Off");
        }
    }

    public static boolean isGameFullScreenOn(Context _context) {
    	return 1 == android.provider.Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_game_full_screen_on", 0);
    }
    
    public static void setGameFullScreenOn(Context _context, boolean isEnable) {
        Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_game_full_screen_on", isEnable ? 1 : 0);
    }
    
    /**
     * Both the sync getter and setter delegate to the SettingUtil instance returned for this
     * context rather than to a key stored here.
     */
    public static boolean isGameHomeEnableSync(Context _context) {
    	return SettingUtil.get(_context).isGameHomeEnableSync();
    }
    
    public static void setGameHomeEnableSync(Context _context, boolean isEnable) {
    	SettingUtil.get(_context).setGameHomeEnabled(isEnable);
    }
    
    /**
     * This and the other "first" flags below default to true, so each reads as a first time until
     * its setter stores false.
     */
    public static boolean isRecordedPermissionFirstTime(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_recorded_permission_first_time", true);
    }
    
    public static void setRecordedPermissionFirstTime(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_recorded_permission_first_time", isFirst);
    }
    
    public static boolean isNoAlertFirst(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_first_no_alert", true);
    }
    
    public static void setNoAlertFirst(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_first_no_alert", isFirst);
    }
    
    public static boolean isMuteOnLaunchFirst(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_first_mute_on_launch", true);
    }
    
    public static void setMuteOnLaunchFirst(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_first_mute_on_launch", isFirst);
    }
    
    public static boolean isGameMuteOnFirst(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_first_game_mute_on", true);
    }
    
    public static void setGameMuteOnFirst(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_first_game_mute_on", isFirst);
    }
    
    public static boolean isGameToolFirst(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_first_game_tool", true);
    }
    
    public static void setGameToolFirst(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_first_game_tool", isFirst);
    }
    
    public static boolean isGamePerformanceFirst(Context _context) {
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_first_game_performance", true);
    }
    
    public static void setGamePerformanceFirst(Context _context, boolean isFirst) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_first_game_performance", isFirst);
    }
    
    /**
     * Reads 1 when no tuner mode has been stored yet.
     */
    public static int getGameTunnerMode(final Context _context) {
    	return CommonUtil.getSharedPreferenceInt(_context, "key_game_tunner_mode", 1);
    }
    
    public static void setGameTunnerMode(final Context _context, int iNewMode) {
    	CommonUtil.putSharedPreferenceInt(_context, "key_game_tunner_mode", iNewMode);
    }
    
    /**
     * Uses its own key, so a temporary mode can be set and dropped without overwriting the stored
     * mode read by getGameTunnerMode; it also defaults to 1.
     */
    public static int getGameTunnerModeTemporarily(final Context _context) {
    	return CommonUtil.getSharedPreferenceInt(_context, "key_game_tunner_mode_temp", 1);
    }
    
    public static void setGameTunnerModeTemporarily(final Context _context, int iNewMode) {
    	CommonUtil.putSharedPreferenceInt(_context, "key_game_tunner_mode_temp", iNewMode);
    }
    
    /**
     * Stores 1 for locked and 0 for unlocked; setDisplayPlayToolsOn calls this with false when the
     * tools flag changes.
     */
    public static void setKeyLock(Context _context, boolean isLock) {
    	Settings.Secure.putInt(_context.getContentResolver(), "KEY_RECENT_BACK_KEY_LOCK", isLock ? 1 : 0);
    }
    
    public static void setGameLauncherNeedFreshStart(final Context _context, boolean _flag){
		Settings.Secure.putInt(_context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start", _flag ? 1:0);
	}
	
	public static boolean isGameLauncherNeededFreshStart(final Context _context){
		return 1 == Settings.Secure.getInt(_context.getContentResolver(), "pref_setting_gamelauncher_need_fresh_start", 0);
	}
	
	/**
	 * Null, an empty string or a single space are stored as 0; anything else goes through
	 * Integer.parseInt, so "12" stores 12, while "1.2" or " 12" throws NumberFormatException and
	 * nothing is written.
	 */
	public static void setLauncherStubServerVersion(final Context _context, String versionCode){
    	int result = 0;
    	if(versionCode==null) {
    		result = 0;
    	}else if(versionCode.isEmpty() || versionCode.equals("") || versionCode.equals(" ")) {
    		result = 0;
        }else{
        	result = Integer.parseInt(versionCode);
        }
    	Settings.Secure.putInt(_context.getContentResolver(), "launcher_version_server", result);
    }
	
	public static int getLauncherStubServerVersion(final Context _context){
		int result = Settings.Secure.getInt(_context.getContentResolver(), "launcher_version_server", 0);
		return result;
	}
	
	/**
	 * Same parsing rules as setLauncherStubServerVersion, written under its own key; no getter for
	 * it exists in this class.
	 */
	public static void setToolsStubServerVersion(final Context _context, String versionCode){
    	int result = 0;
    	if(versionCode==null) {
    		result = 0;
    	}else if(versionCode.isEmpty() || versionCode.equals("") || versionCode.equals(" ")) {
    		result = 0;
        }else{
        	result = Integer.parseInt(versionCode);
        }
    	Settings.Secure.putInt(_context.getContentResolver(), "tools_version_server", result);
    }

	/**
	 * Stores the terms-and-conditions version the user has read, which
	 * isGameLauncherTermsAndConditionAgreed compares against its required version.
	 */
	public static void setLauncherTncReadCondition(final Context _context, int setVersion){
		Settings.Secure.putInt(_context.getContentResolver(), "game_launcher_tnc_read", setVersion);
	}
	public static int getLauncherTncReadCondition(final Context _context){
		int result = Settings.Secure.getInt(_context.getContentResolver(), "game_launcher_tnc_read", 0);
		return result;
	}
	
	public static boolean isGameLauncherTermsAndConditionAgreed(final Context _context){
		// Agreement needs a stored version of at least 4: a stored 3, or the unset default 0,
		// gives false, so raising this number marks every earlier acceptance as not agreed.
		int newVersion = 4;
		int curVersion = getLauncherTncReadCondition(_context);
		SLog.e("TNC curVersion : " +curVersion);
		SLog.e("TNC newVersion : " +newVersion);
		
		return curVersion >= newVersion ? true : false;
	}
	
	
    /**
     * Reads 0 when no database version has been recorded.
     */
    public static int getLauncherCurrentDBVersion(final Context _context){
    	int result = Settings.Secure.getInt(_context.getContentResolver(), "game_launcher_db_version", 0);
    	SLog.e("Database get version " + result);
    	return result;
    }
    
    public static void setLauncherCurrentDBVersion(final Context _context, int version){
    	SLog.e("Database set version " + version);
    	Settings.Secure.putInt(_context.getContentResolver(), "game_launcher_db_version", version);
    }
    
    public static int getDownloadableScenarioStep(final Context _context){
    	// Reads 0 until a step has been stored.
    	int step = CommonUtil.getSharedPreferenceInt(_context, "key_downloadble_scenario_step", 0);
    	SLog.e("step is " + step);
    	return step;
    }
    public static void setDownloadableScenarioStep(final Context _context, int step){
    	SLog.e("step set to " + step);
    	CommonUtil.putSharedPreferenceInt(_context, "key_downloadble_scenario_step", step);
    }
	
	
	public static boolean isGameIconHiddenFunctionEnable(final Context _context)
	{
		// Any non-zero value counts as enabled; setGameIconsHidden writes 1 or 2, so once it has
		// run in either direction this returns true.
		int key_value = Settings.Secure.getInt(_context.getContentResolver(), "game_home_hidden_games", 0);
		
		SLog.e("Function Key Value is " + key_value);
		return key_value != 0 ? true : false;
	}
	
	public static boolean isGameIconsHidden(final Context _context)
	{
		// Only 1 means hidden, so a stored 2 gives false here while isGameIconHiddenFunctionEnable
		// still gives true.
		return 1 == Settings.Secure.getInt(_context.getContentResolver(), "game_home_hidden_games", 0);
	}

    public static void setGameIconsHidden(Context context, boolean isHidden) {
        // Not hidden is stored as 2 rather than 0, which keeps the key distinct from the unset
        // default.
        Settings.Secure.putInt(context.getContentResolver(), "game_home_hidden_games", isHidden ? 1 : 2);
        if (isHidden) {
            FBUtil.setUserProperty("Hide_game_icons", "On");
        } else {
            FBUtil.setUserProperty("Hide_game_icons", "Off");
        }
        SLog.e("Set to " + isHidden);
    }
    
    public static boolean isAppNotification(Context _context) {
    	// Defaults to true when no choice has been stored.
    	return CommonUtil.getSharedPreferenceBoolean(_context, "key_app_notifications", true);
    }
    
    public static void setAppNotification(Context _context, boolean isAppNotification) {
    	CommonUtil.putSharedPreferenceBoolean(_context, "key_app_notifications", isAppNotification);
    }

    public static void setNewMenuCount(Context _context, int newMenuCount) {
    	CommonUtil.putSharedPreferenceInt(_context, "key_new_menu_count", newMenuCount);
    }
    
    public static int getNewMenuCount(Context _context) {
    	return CommonUtil.getSharedPreferenceInt(_context, "key_new_menu_count");
    }

    public static boolean isEasyModeOn(Context context) {
        // The stored value is inverted: 0 means easy mode is on, and an unset key reads as 1, so
        // the result is false.
        return Settings.System.getInt(context.getContentResolver(), SettingsWrapper.EASY_MODE_SWITCH, 1) == 0;
    }
    
    public static int getPerformanceMode(Context context) {
    	int mode = 0 ;
    	try{
    		// Any exception from the read is printed and swallowed, leaving the result at 0.
    		mode =  Settings.Secure.getInt(context.getContentResolver(), "sem_perfomance_mode", 0);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return mode;
    }
    
    public static boolean isGamePerformanceMode(Context context) {
    	boolean mode = true;
    	try{
    		// True only for a stored 1; the initial true is always replaced, by this comparison or
    		// by false in the catch.
    		mode =  Settings.Secure.getInt(context.getContentResolver(), "sem_perfomance_mode", 0) == 1;
    	}catch(Exception e){
    		e.printStackTrace();
    		mode = false;
    	}
    	return mode;
    }
    
	
	
}
