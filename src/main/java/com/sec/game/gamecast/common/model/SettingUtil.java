/*
 * Keeps one per-process helper that ties a secure setting flag to whether the
 * ICN_APPLICATION_PACKAGE package is enabled, and reads a few other settings-backed values. The
 * package's enabled state is treated as the truth: isGameHomeEnableSync copies it into the flag.
 * updateGameHomeEnabled writes the flag first, then the package state, and when enabling, asks the
 * launcher for a shortcut on a background thread after checking the launcher's favorites. Static
 * helpers, usable without the instance, read the app-lock hidden and locked package lists, store
 * the marketing-consent time and check its two-year validity, and record whether two popups were
 * shown.
 */
package com.sec.game.gamecast.common.model;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class SettingUtil {
	private static SettingUtil mInstance;
	
	/**
	 * Synchronized so concurrent first calls create only one instance; the context passed on any
	 * later call is ignored.
	 */
	public static synchronized SettingUtil get(Context context) {
        if (mInstance == null) {
        	mInstance = new SettingUtil(context);
        }
        return mInstance;
    }
	
	private static final String ICN_APPLICATION_PACKAGE = "com.samsung.android.game.gamehome";
	
	private final Context mContext;
	private final BitmapIconCache mBitmapCache;
	/**
	 * Time limit in milliseconds handed to the icon cache.
	 */
	private static final long TIMEOUT = 3000L;
	
	public SettingUtil(Context context) {
		// The application context is stored because this object lives in a static field; starting
		// an activity from it needs FLAG_ACTIVITY_NEW_TASK, as set in launchGameHomeApplication.
		mContext = context.getApplicationContext();
		mBitmapCache = new BitmapIconCache(context, TIMEOUT);
	}
	
	private Bitmap getAppIconBitmap() {
		return mBitmapCache.getAppIcon();
	}
	
	/**
	 * Reconciles the secure flag to the package state and returns the package state. Example: flag
	 * 1 with package state DISABLED_USER compares true against false, so the flag is rewritten to
	 * 0 and false is returned. An uninstalled package also counts as false.
	 */
	public boolean isGameHomeEnableSync() {
		boolean isSettingSecureEnabled = isSettingSecureEnabled();
		boolean isApplicationEnabled = isApplicationEnabled();
		
		SLog.e("isGameHomeEnableSync() "+isSettingSecureEnabled+" "+isApplicationEnabled);
		
		if (isSettingSecureEnabled != isApplicationEnabled) {
			setSettingSecureEnabled(isApplicationEnabled);
		}
		
		return isApplicationEnabled;
	}
	
	/**
	 * The flag is written before the package state. If the Settings.Secure write throws a
	 * SecurityException, because WRITE_SECURE_SETTINGS is not held, the package state is not
	 * changed.
	 */
	public void updateGameHomeEnabled(boolean isEnable) {
		SLog.e("updateGameHomeEnabled() "+isEnable);
		
		setSettingSecureEnabled(isEnable);
		setApplicationEnabled(isEnable);
		
		if (isEnable) {
			// The shortcut request runs on a new thread 500 ms later, so this call returns at
			// once. An interrupted sleep only prints its stack trace, and the request still runs.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					askLauncherToMakeShortcutIcon();
				}
			}).start();
			 
		} 
	}
	
	public void launchGameHomeApplication(){
		SLog.e("launchGameHomeApplication1");
		
		// startActivity throws ActivityNotFoundException when this explicit component cannot be
		// resolved, for example when the package is absent or has been disabled by
		// setApplicationEnabled(false); nothing here catches it.
		ComponentName cpName = new ComponentName("com.samsung.android.game.gamehome", "com.samsung.android.game.gamehome.activity.StartActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required because mContext is the application context, not an Activity.
        // RESET_TASK_IF_NEEDED resets an existing task the way a launcher start does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        intent.setComponent(cpName);
        mContext.startActivity(intent);
    }
	
	public void setGameHomeEnabled(boolean isEnable){
		updateGameHomeEnabled(isEnable);
	}
	
	public boolean isSettingSecureEnabled() {
		// A missing key reads as 0, so only a stored 1 counts as enabled; any other number is
		// false.
		return (Settings.Secure.getInt(mContext.getContentResolver(), "game_home_enable", 0) == 1);
	}
	
	public void setSettingSecureEnabled(boolean isEnable) {
		SLog.e("setSettingSecureEnabled() start");
		Settings.Secure.putInt(mContext.getContentResolver(), "game_home_enable", isEnable ? 1 : 0);
		SLog.e("setSettingSecureEnabled() end");
	}
	
	/**
	 * DEFAULT counts as enabled, since the package then follows its manifest setting. The -1
	 * returned for a missing package matches no case, so ret stays false.
	 */
	private boolean isApplicationEnabled() {
		boolean ret = false;
		
		int result = isApplicationEnabledInt();
		
        switch(result){
	        case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
	        case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
	            printLog("disabled");
	            ret = false;
	            break;

	        case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
	            printLog("enabled");
	            ret = true;
	            break;

	        case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
	            printLog("default");
	            ret = true;
	            break;
        }
        
        return ret;
	}

	public int isApplicationEnabledInt(){
		// -1 is not a PackageManager state; it is returned when the context is null or the package
		// is not installed. For an unknown package, getApplicationEnabledSetting would otherwise
		// throw IllegalArgumentException.
		int result = -1;
		
		if(mContext != null && CommonUtil.isAppInstalled(mContext, ICN_APPLICATION_PACKAGE)){
			PackageManager p = mContext.getPackageManager();
			result = p.getApplicationEnabledSetting(ICN_APPLICATION_PACKAGE);
		}
		return result;
		
	}
	
	private static final String URI_GAME_HOME_HIDDEN_MODE = "game_home_hidden_mode";
	
	private void setApplicationEnabled(boolean isEnable){
		SLog.e("setApplicationEnabled()");
		SLog.e(">>>>> Enable / Disable App : "+isEnable);
		
		PackageManager p = mContext.getPackageManager();
        // Disabling uses DISABLED_USER, which isApplicationEnabled reads back as disabled. Flags 0
        // leaves out DONT_KILL_APP, so the system may stop the package's running process when its
        // state changes.
        p.setApplicationEnabledSetting(ICN_APPLICATION_PACKAGE, isEnable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        
        SLog.e("setApplicationEnabled()");
	}

	/**
     * To raise request shortcut to the Launcher to create a Shortcut for me.
     */
	private synchronized void askLauncherToMakeShortcutIcon() {
		// Synchronized, so overlapping requests from repeated enables run one after another
		// instead of interleaving the check and the broadcast.
		SLog.e("askLauncherToMakeShortcutIcon()");
		Intent pkgIntent = mContext.getPackageManager().getLaunchIntentForPackage(ICN_APPLICATION_PACKAGE);
		
		// getLaunchIntentForPackage returns null when the package has no resolvable launcher
		// activity, so no shortcut is attempted then.
		if (pkgIntent == null) {
			SLog.e("pkgIntent is null, Main Activity is not exist.");
			return;
		}
		
		boolean bExists = checkShortcutAlreadyExists(mContext);
		if (bExists == true) {
			SLog.e("Detected shortcut already exists, now skip...");
		} else {
			SLog.e("now trying to make a shorcut...");
			// Copies the launch intent so the added flags go only into the shortcut's intent.
			Intent shortCutIntent = new Intent(pkgIntent);  
            shortCutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK 
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            //Get application icon.
            final Bitmap shortcutIcon = getAppIconBitmap();
            // Without an icon no broadcast is sent, so a failed icon load leaves no shortcut and
            // no error beyond the logs.
            if (shortcutIcon != null) {
                Intent sendIntent = new Intent();
                sendIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
                sendIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getResources().getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));
                sendIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutIcon);
                sendIntent.putExtra("duplicate", false);  //Just create once
                // Delivery is a broadcast, so this returns without knowing whether any launcher
                // added the shortcut.
                sendIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                
                mContext.sendBroadcast(sendIntent);
                SLog.e(">>>>> Createde App Shortcut ");
                
            }
            SLog.e("askLauncherToMakeShortcutIcon()");
		}
	}

	/**
     * Checks if a Shortcut already exists
     *
     * @param context The application context
     * @return true, if Shortcut exists
     */
    private static boolean checkShortcutAlreadyExists(Context context) {
    	// Checks for the fixed ICN_APPLICATION_PACKAGE.
    	return checkShortcutAlreadyExists(context, ICN_APPLICATION_PACKAGE);
    }
    
    /**
     * Scans every row of the launcher's favorites provider and returns true at the first row whose
     * intent column contains the package name as a substring, so a longer package name that
     * contains it also matches. Any exception, a null cursor or an empty table gives false.
     */
    public static boolean checkShortcutAlreadyExists(Context context, String pacakageName) {

        // get content resolver for querying data
        Cursor cursor = null;
        try {
            final ContentResolver resolver = context.getContentResolver();

            // query all favorites from Launcher
            final Uri queryUri = Uri.parse("content://com.sec.android.app.launcher.settings/favorites?notify=false");
            cursor = resolver.query(queryUri, null, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // If the provider has no intent column, the index is -1 and getString throws,
                    // which the catch turns into false.
                    final int idxIntent = cursor.getColumnIndex("intent");
                    final String intent = cursor.getString(idxIntent);

                    if (intent != null && !intent.isEmpty() && intent.indexOf(pacakageName) >= 0) {
                        return true;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

	private static void printLog(String state){
		SLog.e(ICN_APPLICATION_PACKAGE+"is "+state);
	}

	/**
	 * Returns "" whenever app lock is off, without reading either list. Otherwise it joins the
	 * system and secure lists with a comma; for example, "a,b" and "c" give "a,b,c". A null list
	 * is dropped, both null give "", and an entry present in both lists appears twice.
	 */
	public static String getSsecureHiddenAppList(Context context) {
    	String retHiddenAppList = "";

    	if (isSsecureAppLockStatus(context) == false) {
    		SLog.e("SSecure lockEnable Status false");
    		return retHiddenAppList;
    	}

		String hiddenApps = Settings.System.getString(context.getContentResolver(), "hidden_apps_packages");
		String ssecure_hiddenApps = Settings.Secure.getString(context.getContentResolver(), "ssecure_hidden_apps_packages");

		if (hiddenApps == null && ssecure_hiddenApps == null) {
			retHiddenAppList = "";
		} else if (hiddenApps == null) {
			retHiddenAppList = ssecure_hiddenApps;
		} else if (ssecure_hiddenApps == null) {
			retHiddenAppList = hiddenApps;
		} else {
			retHiddenAppList = hiddenApps + "," + ssecure_hiddenApps;
		}

		SLog.e("SSecure hiddenApps : " + retHiddenAppList);
		return retHiddenAppList;
    }

	/**
	 * Same shape as getSsecureHiddenAppList, applied to the two locked-app keys.
	 */
	public static String getSsecureLockAppList(Context context) {
    	String retLockedAppList = "";

    	if (isSsecureAppLockStatus(context) == false) {
    		SLog.e("SSecure lockEnable Status false");
    		return retLockedAppList;
    	}

		String lockApps = Settings.System.getString(context.getContentResolver(), "smartmanager_locked_apps_packages");
		String ssecure_lockApps = Settings.Secure.getString(context.getContentResolver(), "applock_locked_apps_packages");

		if (lockApps == null && ssecure_lockApps == null) {
			retLockedAppList = "";
		} else if (lockApps == null) {
			retLockedAppList = ssecure_lockApps;
		} else if (ssecure_lockApps == null) {
			retLockedAppList = lockApps;
		} else {
			retLockedAppList = lockApps + "," + ssecure_lockApps;
		}

		SLog.e("SSecure lockApps : " + retLockedAppList);
		return retLockedAppList;
    }

    public static boolean isSsecureAppLockStatus(Context context) {
		// Only a stored 1 counts as enabled; a missing key reads as 0.
		int appLockEnabled = Settings.Secure.getInt(context.getContentResolver(), "app_lock_enabled", 0);
		return ((1 == appLockEnabled) ? true : false);
    }
	
	private static final String KEY_GAME_MARKETTING_AGREED_TIME = "key_game_marketting_agreed_time";
	private static final String KEY_GAME_MARKETTING_POPUP_SHOWED = "key_game_marketting_agree_popup_showed";
    /**
     * Agreeing stores the current time in ms, and refusing stores 0, which falls before the window
     * checked by getGameMarkettingAgreeCondition. FBUtil receives the matching On or Off value.
     */
    public static void setGameMarkettingAgreed(Context context, boolean isAgreed){
		long curTime = System.currentTimeMillis();
		
		SLog.e("setGameMarkettingAgreedTime isAgreed : "+isAgreed+" curTime : "+curTime);
		if (isAgreed) {
			Settings.Secure.putLong(context.getContentResolver(), KEY_GAME_MARKETTING_AGREED_TIME, curTime);
			FBUtil.setUserProperty("Marketing_information", "On");
		} else {
			Settings.Secure.putLong(context.getContentResolver(), KEY_GAME_MARKETTING_AGREED_TIME, 0);
			FBUtil.setUserProperty("Marketing_information", "Off");
		}
	}
	
	public static boolean getGameMarkettingAgreeCondition(Context context) {
		long agreedTime = getGameMarkettingAgreedTime(context);
		long curTime = System.currentTimeMillis();
		
		// Two years are counted as 730 days with no leap days: 2 * 365 * 24 * 3600 * 1000 =
		// 63,072,000,000 ms. The 365L keeps the product in long arithmetic, since it would
		// overflow int.
		long before2yearsTime = curTime - (2 * (365L * 24 * 3600 * 1000));
		
		// True only when the stored time lies within the last 730 days, up to now inclusive; a
		// future time gives false.
		if (before2yearsTime <= agreedTime && agreedTime <= curTime) {
			return true;
		} else {
			return false;
		}
	}
	
	public static Long getGameMarkettingAgreedTime(Context context) {
		// A missing key reads as 0; the primitive long is boxed into the Long return value.
		Long value = Settings.Secure.getLong(context.getContentResolver(), KEY_GAME_MARKETTING_AGREED_TIME, 0);
		SLog.e("getGameMarkettingAgreedTime : "+value);
		return value;
	}
	
	public static boolean getGameMarkettingPopupShowedCondition(Context context) {
		int value  = Settings.Secure.getInt(context.getContentResolver(), KEY_GAME_MARKETTING_POPUP_SHOWED, 0);
		
		SLog.e("getGameMarkettingAgreedTime : "+value);
		// Any nonzero stored value counts as shown, not only 1.
		return value == 0 ? false : true;
	}
	
	public static void setGameMarkettingPopupShowedCondition(Context context, int value) {
		SLog.e("setGameMarkettingAgreedTime : "+value);		
		// Stores the int as given; the getter treats 0 as not shown and anything else as shown.
		Settings.Secure.putInt(context.getContentResolver(), KEY_GAME_MARKETTING_POPUP_SHOWED, value);
	}
	
	private static final String KEY_GAMEICONHIDDEN_POPUP_SHOWED = "key_gameiconhidden_popup_showed";
	
	public static boolean getGameIconHiddenPopupShowedCondition(Context context) {
		// Kept through CommonUtil's preference helpers rather than Settings.Secure like the
		// marketing popup flag. A missing value reads as 0, and any nonzero value counts as shown.
		int value  = CommonUtil.getSharedPreferenceInt(context, KEY_GAMEICONHIDDEN_POPUP_SHOWED, 0);
		
		SLog.e("getGameIconHiddenPopupShowedCondition : "+value);
		return value == 0 ? false : true;
	}
	
	public static void setGameIconHiddenPopupShowedCondition(Context context, int value) {
		SLog.e("setGameMarkettingAgreedTime : "+value);		
		CommonUtil.putSharedPreferenceInt(context, KEY_GAMEICONHIDDEN_POPUP_SHOWED, value);
	}
}
