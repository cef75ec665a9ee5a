/*
 * Keeps per-user timestamps and small usage records in CacheManager. A lazily created singleton
 * holds two in-memory copies, a map of named timestamps and a queue of last-played packages, which
 * initCheck loads from the cache on first use. Each static method that changes them writes the
 * whole structure back. Clicked and installed stub info are separate package-keyed maps, read and
 * written straight through CacheManager on each call. Jump-to-store entries live in the timestamp
 * map under prefixed keys, and refreshTimeStamps prunes them together with the matching clicked
 * stub info.
 */
package com.samsung.android.game.gamehome.data;

import android.content.Context;

import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.bigdata.stub.StubInstallLogging;
import com.sec.game.gamecast.common.logger.SLog;
import com.samsung.android.game.common.utility.TimeUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class UserHistory {
	private static final String TAG = "UserHistory : ";
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	public static UserHistory instance = null;
	/**
	 * Returned by getTimeStamp for a key that has no entry.
	 */
	public static final long NONE = -1;
	public static final String KEY_GAMELAUNCHER_ENTER_TIME = "gamelauncher_lastentertime";
	public static final String KEY_PERFORMANCE_LAST_USETIME = "performance_lastusetime";
	public static final String KEY_BATTERYSAVE_LAST_USETIME = "batterysave_lastusetime";
	public static final String KEY_DISCOVERY_LAST_USETIME = "discovery_lastusetime";
	public static final String KEY_DISCOVERY_DETAIL_ENTER = "discovery_detail_enter";
	public static final String KEY_MYDIARY_LAST_USETIME = "mydiary_lastusetime";
	public static final String KEY_POPUP_BANNER_UPDATED = "popup_banner_timestamp";
	public static final String KEY_JUMP_TO_STORE_VIA_STUB = "stub_jumpstore";
	public static final String KEY_JUMP_TO_STORE_VIA_DISCOVERY = "discovery_jumptostore";

	/**
	 * Holds the six fixed timestamp keys. The popup-banner key and the two jump-to-store keys are
	 * not among them.
	 */
	public static final String[] KEYS_ALL = {
			KEY_GAMELAUNCHER_ENTER_TIME,
			KEY_PERFORMANCE_LAST_USETIME,
			KEY_BATTERYSAVE_LAST_USETIME,
			KEY_DISCOVERY_LAST_USETIME,
			KEY_DISCOVERY_DETAIL_ENTER,
			KEY_MYDIARY_LAST_USETIME
        };

	/**
	 * In-memory copy of the map stored under CACHE_KEY_NAME; null until initCheck runs.
	 */
	private HashMap<String, Long> mTimeStamps;
	private Vector<String> mLastPlayGames;

	private static final String CACHE_KEY_NAME = "key_user_timestamp";
	private static final String CACHE_LAST_PLAY_GAMES = "key_last_play_games";
	private static final String CACHE_INSTALLED_STUB_INFO = "key_installed_stub_info";
	private static final String CACHE_CLICKED_STUB_INFO = "key_clicked_stub_info";

	/**
	 * With a limit of 1, the queue holds only the latest added package.
	 */
	private static final int LIMIT_LAST_PLAY_GAMES_COUNT = 1;

	/**
	 * Prefixes that getRealKeyName and addJumpToStoreList put in front of jump-to-store keys;
	 * isJumpToStoreKey recognises entries by them.
	 */
	private static final String JUMP_TO_STORE_VIA_STUB_COMB_STR = "JPSS_";
	private static final String JUMP_TO_STORE_VIA_DISCOVERY_COMB_STR = "JPS_";

	/**
	 * Kept only in this static field, so it is lost when the process ends.
	 */
	private static String mLastUninstallTryPackage = "";

	private static UserHistory getInstance() {
		if (null == instance) {
			instance = new UserHistory();
		}
		return instance;
	}

	private UserHistory() {
	}

	/**
	 * Calls CacheManager.init first if needed, because the loads below read from it. Each field is
	 * loaded only while it is null. After that the in-memory copy is used, and later direct
	 * changes to those cache entries are not picked up.
	 */
	private void initCheck(Context context) {
		if (CacheManager.isNeedInit()) {
			CacheManager.init(context);
		}
		if (null == mTimeStamps) {
			@SuppressWarnings("unchecked")
			HashMap<String, Long> tmp = (HashMap<String, Long>)CacheManager.getObject(CACHE_KEY_NAME);
			mTimeStamps = (null != tmp) ? tmp : new HashMap<String, Long>();
		}

		if (null == mLastPlayGames) {
			@SuppressWarnings("unchecked")
			Vector<String> tmp = (Vector<String>)CacheManager.getObject(CACHE_LAST_PLAY_GAMES);
			mLastPlayGames = (null != tmp) ? tmp : new Vector<String>();
		}
	}

	/**
	 * Returns the live map. A caller's edits change the in-memory state but reach the cache only
	 * on the next write by this class.
	 */
	public HashMap<String, Long> getAllTimeStamps(Context context) {
		initCheck(context);
		return mTimeStamps;
	}

	/**
	 * Returns the live queue, not a copy.
	 */
	public static Vector<String> getLastPlayGames(Context context) {
		getInstance().initCheck(context);
		return getInstance().mLastPlayGames;
	}

	// ClickedStubInfo
	public static StubInstallLogging getClickedStubInfo(String packageName) {
		StubInstallLogging stubInfo = null;
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_CLICKED_STUB_INFO);
		if (null != stubInfoMap && stubInfoMap.containsKey(packageName))
			stubInfo = stubInfoMap.get(packageName);

		return stubInfo;
	}

	/**
	 * Only the first click for a package is stored. Later calls keep the existing entry, though
	 * the map is still written back.
	 */
	public static void setClickedStubInfo(String packageName, String recomId, String storeType) {
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_CLICKED_STUB_INFO);
		stubInfoMap = (null != stubInfoMap) ? stubInfoMap : new HashMap<String, StubInstallLogging>();

		if (false == stubInfoMap.containsKey(packageName))
			stubInfoMap.put(packageName, new StubInstallLogging(recomId, packageName, storeType));

		CacheManager.putObject(CACHE_CLICKED_STUB_INFO, stubInfoMap);
	}

	/**
	 * Returns true only when an entry was removed, and the cache is rewritten only in that case.
	 */
	public static boolean removeClickedStubInfo(String packageName) {
		boolean result = false;
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_CLICKED_STUB_INFO);
		if (null != stubInfoMap && stubInfoMap.containsKey(packageName)) {
			stubInfoMap.remove(packageName);
			CacheManager.putObject(CACHE_CLICKED_STUB_INFO, stubInfoMap);
			result = true;
		}
		return result;
	}

	// InstalledStubInfo
	public static StubInstallLogging getInstalledStubInfo(String packageName) {
		StubInstallLogging stubInfo = null;
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_INSTALLED_STUB_INFO);
		if (null != stubInfoMap && stubInfoMap.containsKey(packageName))
			stubInfo = stubInfoMap.get(packageName);

		return stubInfo;
	}

	/**
	 * As with clicked info, an existing entry for the package is not overwritten.
	 */
	public static void setInstalledStubInfo(String packageName, StubInstallLogging stubInstallLogging) {
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_INSTALLED_STUB_INFO);
		stubInfoMap = (null != stubInfoMap) ? stubInfoMap : new HashMap<String, StubInstallLogging>();

		if (false == stubInfoMap.containsKey(packageName))
			stubInfoMap.put(packageName, stubInstallLogging);

		CacheManager.putObject(CACHE_INSTALLED_STUB_INFO, stubInfoMap);
	}

	public static boolean removeInstalledStubInfo(String packageName) {
		boolean result = false;
		@SuppressWarnings("unchecked")
		HashMap<String, StubInstallLogging> stubInfoMap = (HashMap<String, StubInstallLogging>)CacheManager.getObject(CACHE_INSTALLED_STUB_INFO);
		if (null != stubInfoMap && stubInfoMap.containsKey(packageName)) {
			stubInfoMap.remove(packageName);
			CacheManager.putObject(CACHE_INSTALLED_STUB_INFO, stubInfoMap);
			result = true;
		}
		return result;
	}

	public static void setLastUninstallStubPkg(String pkgname) {
		mLastUninstallTryPackage = pkgname;
	}

	public static String getLastUninstallStubPkg() {
		return mLastUninstallTryPackage;
	}

	/**
	 * Adds the package only if it is absent, then trims from the front past the limit. With [A],
	 * adding B gives [A, B] and then [B]; adding A again to [A] changes nothing and skips the
	 * cache write.
	 */
	public static void addLastPlayGamesQueue(Context context, String packageName) {
		getInstance().initCheck(context);

		if (false == getInstance().mLastPlayGames.contains(packageName)) {
			getInstance().mLastPlayGames.add(packageName);

			if (getInstance().mLastPlayGames.size() > LIMIT_LAST_PLAY_GAMES_COUNT)
				getInstance().mLastPlayGames.remove(0);

			CacheManager.putObject(CACHE_LAST_PLAY_GAMES, getInstance().mLastPlayGames);
		}
	}

	/**
	 * Returns the newest entry, which is the last element, or an empty string when the queue is
	 * empty.
	 */
	public static String getLastPlayGameFromQueue(Context context) {
		getInstance().initCheck(context);
		String lastPlayGame
		= (0 == getInstance().mLastPlayGames.size()) ? "" : getInstance().mLastPlayGames.get(getInstance().mLastPlayGames.size() - 1);

		return lastPlayGame;
	}

	public static void setTimeStamp(Context context, String sKey) {
		setTimeStamp(context, sKey, "");
	}

	public static void setTimeStamp(Context context, String sKey, String sDiffKey) {
		// Uses the current wall-clock time in milliseconds as the default.
		setTimeStamp(context, sKey, sDiffKey, (Long)System.currentTimeMillis());
	}

	/**
	 * Stores time under the resolved key, replacing any earlier value, then persists the whole
	 * map.
	 */
	public static void setTimeStamp(Context context, String sKey, String sDiffKey, Long time) {
		getInstance().initCheck(context);
		String realKeyName = getInstance().getRealKeyName(sKey, sDiffKey);
		getInstance().mTimeStamps.put(realKeyName, time);

		SLog.e(TAG + realKeyName + ", " + sDiffKey);
		CacheManager.putObject(CACHE_KEY_NAME, getInstance().mTimeStamps);
	}

	/**
	 * Only the two jump-to-store keys are combined with sDiffKey: KEY_JUMP_TO_STORE_VIA_STUB with
	 * "com.x" becomes "JPSS_com.x". Any other key comes back unchanged and sDiffKey is ignored.
	 * sKey must be non-null, because a switch on a null String throws NullPointerException.
	 */
	private String getRealKeyName(String sKey, String sDiffKey) {
		switch (sKey) {
			case KEY_JUMP_TO_STORE_VIA_STUB : {
				sKey = JUMP_TO_STORE_VIA_STUB_COMB_STR + sDiffKey;
				break;
			}

			case KEY_JUMP_TO_STORE_VIA_DISCOVERY : {
				sKey = JUMP_TO_STORE_VIA_DISCOVERY_COMB_STR + sDiffKey;
				break;
			}
		}
		return sKey;
	}

	/**
	 * The map is written back even when the key was absent.
	 */
	public static void removeTimeStamp(Context context, String sKey, String sDiffKey) {
		getInstance().initCheck(context);
		String realKeyName = getInstance().getRealKeyName(sKey, sDiffKey);
		if (getInstance().mTimeStamps.containsKey(realKeyName)) {
			getInstance().mTimeStamps.remove(realKeyName);
			SLog.e(TAG + realKeyName + ", " + sDiffKey);
		}
		CacheManager.putObject(CACHE_KEY_NAME, getInstance().mTimeStamps);
	}

	/**
	 * True only when no timestamp is stored under key, resolved with an empty diff key.
	 */
	public static boolean isNone(Context context, String key) {
		getInstance();
		long time = UserHistory.getTimeStamp(context, key);

		return (NONE == time);
	}

	/**
	 * A missing key returns false before TimeUtil.isInTime is consulted.
	 */
	public static boolean isInTime(Context context, String key, long unitime) {
		getInstance();
		long time = UserHistory.getTimeStamp(context, key);

		return (NONE != time && TimeUtil.isInTime(time, unitime));
	}

	public static Long getTimeStamp(Context context, String sKey) {
		return getTimeStamp(context, sKey, "");
	}

	/**
	 * Yields NONE (-1) for a missing key, so a stored value of -1 cannot be told apart from no
	 * entry.
	 */
	public static Long getTimeStamp(Context context, String sKey, String sDiffKey) {
		getInstance().initCheck(context);
		Long retUnixTime = NONE;
		String realKeyName = getInstance().getRealKeyName(sKey, sDiffKey);
		if (getInstance().mTimeStamps.containsKey(realKeyName)) {
			retUnixTime = getInstance().mTimeStamps.get(realKeyName);
		}

		return retUnixTime;
	}

	/**
	 * Matches keys starting with "JPS_" or "JPSS_". A "JPSS_..." key fails the first test at its
	 * fourth character and passes the second. A key that does not start with "JPS_" must be at
	 * least five characters long, or the second substring throws StringIndexOutOfBoundsException.
	 */
	private static boolean isJumpToStoreKey(String key) {
		return	key.substring(0, JUMP_TO_STORE_VIA_DISCOVERY_COMB_STR.length()).equals(JUMP_TO_STORE_VIA_DISCOVERY_COMB_STR)
		||	key.substring(0, JUMP_TO_STORE_VIA_STUB_COMB_STR.length()).equals(JUMP_TO_STORE_VIA_STUB_COMB_STR);
	}

	/**
	 * Drops jump-to-store entries that TimeUtil.isIn2Hour rejects, together with their clicked
	 * stub info. The entries are removed through the iterator so the map can shrink during the
	 * loop.
	 */
	public static void refreshTimeStamps(Context context) {
		getInstance().initCheck(context);
		Iterator<Map.Entry<String, Long>> iterator = getInstance().mTimeStamps.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Long> entry = iterator.next();
			String key = entry.getKey();

			if (isJumpToStoreKey(key)) {
				Long unixtime = entry.getValue();
				if (!TimeUtil.isIn2Hour(unixtime)) {
					iterator.remove();
					// Strips the first "JPSS_" to recover the package name. "JPSS_com.x" becomes
					// "com.x", the key under which setClickedStubInfo stores that package's stub
					// info.
					removeClickedStubInfo(key.replaceFirst(JUMP_TO_STORE_VIA_STUB_COMB_STR, ""));
				}
			}
		}

		// Written back once after the loop, whether or not anything was removed.
		CacheManager.putObject(CACHE_KEY_NAME, getInstance().mTimeStamps);
	}

	public static void addJumpToStoreList(Context context, String key, String packageName) {
		// Delegates with a null extra.
		addJumpToStoreList(context, key, packageName, null);
	}

	/**
	 * Records when the user went to the store for packageName from the place that key names. The
	 * entry is a jump-to-store timestamp, so refreshJumpToStoreList drops it after two hours.
	 */
	public static void addJumpToStoreList(Context context, String key, String packageName, String extra) {
		// Builds the full key directly: key "banner" and package "com.x" give "JPS_banner_com.x".
		// getRealKeyName then leaves it unchanged, since it matches neither jump constant.
		setTimeStamp(context, JUMP_TO_STORE_VIA_DISCOVERY_COMB_STR + key + "_" + packageName, "");
	}

	public static void refreshJumpToStoreList(Context context) {
		// Only delegates to refreshTimeStamps.
		refreshTimeStamps(context);
	}

	/**
	 * Looks up sDiffKey as a raw map key without resolving it through getRealKeyName, so it must
	 * be the exact stored key.
	 */
	public boolean isKeyNeverUsed(Context context, String sDiffKey) {
		initCheck(context);
		return	false == mTimeStamps.containsKey(sDiffKey);
	}
}
