/*
 * Static helpers for the discovery screen, backed by CacheManager and by in-memory copies of
 * database lists. Recently selected group ids are kept in the cache as a capped list, and later
 * counted to reorder a GroupInfo's groups: high-priority groups first, then the rest by how often
 * they were picked. The most recently played package is also kept in the cache, and the
 * top-by-playtime and top-by-play-count lookups turn it into an empty result. syncWithTodayHistory
 * must run before the no-argument lookups, which read the static lists it fills; until then they
 * return an empty string.
 */
package com.samsung.android.game.gamehome.data;

import android.content.Context;

import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupInfo;
import com.samsung.android.game.gamehome.network.model.discovery.group.GroupItem;
import com.samsung.android.game.gamehome.utility.CacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DiscoveryDbManager {
	private static final String RECENTLY_SELECTD_GROUPID_POOL = "recently_selected_groupid_pool";
	/**
	 * Upper bound on the stored pool. Once it is reached, each new id pushes out the oldest one.
	 */
	private static final int RECENTLY_GROUPID_POOL_MAX_COUNT = 100;

	private static final String RECENT_PLAY_PKGNAME = "recent_play_pkgname";

	/** For caching **/
	private static List<GameItem> mGameItems = null;
	private static List<GameHistory> mTodayGameHistories = null;
	/**
	 * Filled by syncWithTodayHistory and read by the no-argument lookups; null until that runs.
	 */
	private static List<GameHistory> mGameHistories = null;

	/**
	 * Appends groupId to the cached pool, so repeated picks of one group are counted more than
	 * once; null or empty ids are ignored. With 100 ids stored, index 0 (the oldest) is removed
	 * before appending, which keeps the size at 100. The list is written back with putObject after
	 * every change.
	 */
	public static void addSelectdGroupId(String groupId) {
		if (null != groupId && false == groupId.isEmpty()) {
			@SuppressWarnings("unchecked")
			List<String> selectedGroudIdPool = (List<String>)CacheManager.getObject(RECENTLY_SELECTD_GROUPID_POOL);
			if (null == selectedGroudIdPool) {
				selectedGroudIdPool = new ArrayList<>();
				selectedGroudIdPool.add(groupId);
			} else {
				if (selectedGroudIdPool.size() >= RECENTLY_GROUPID_POOL_MAX_COUNT) {
					selectedGroudIdPool.remove(0);
				}
				selectedGroudIdPool.add(groupId);
			}

			CacheManager.putObject(RECENTLY_SELECTD_GROUPID_POOL, selectedGroudIdPool);
		}
	}

	/**
	 * Sorts groupInfo.groups in place and returns the same object. When nothing has been selected
	 * yet, or groups is null, the input is returned unchanged. Each group's priority must be
	 * non-null, because both comparators call equalsIgnoreCase on it.
	 */
	public static GroupInfo getGroupInfoOrderByPriorityAndSelectedCount(GroupInfo groupInfo) {
		if (null != groupInfo && null != groupInfo.groups) {
			@SuppressWarnings("unchecked")
			List<String> selectedGroudIdPool = (List<String>)CacheManager.getObject(RECENTLY_SELECTD_GROUPID_POOL);
			if (null != selectedGroudIdPool) {
				// Tallies each id in the pool: a pool [a, b, a] gives a=2, b=1. Ids absent from
				// the pool count as 0 below.
				final HashMap<String, Integer> groupIdSelectedCount = new HashMap<String, Integer>();
				Iterator<String> iter = selectedGroudIdPool.iterator();
				while (iter.hasNext()) {
					String groupdId = iter.next();
					if (groupIdSelectedCount.containsKey(groupdId)) {
						int tmpCount = groupIdSelectedCount.get(groupdId);
						groupIdSelectedCount.put(groupdId, tmpCount + 1);
					} else {
						groupIdSelectedCount.put(groupdId, 1);
					}
				}

				// order by Priority(High > Low)
				Collections.sort(groupInfo.groups, new Comparator<GroupItem>() {
					@Override
					public int compare(GroupItem o1, GroupItem o2) {
						if (o1.priority.equalsIgnoreCase(o2.priority))
							return 0;
						else if (o1.priority.equalsIgnoreCase("H"))
							return -1;
						else
							return 1;
					}
				});

				// order by selected Count (lagest count > smaller count)
				Collections.sort(groupInfo.groups, new Comparator<GroupItem>() {
					@Override
					public int compare(GroupItem group1, GroupItem group2) {
						int gourp1Value = 0, gourp2Value = 0;
						// Any pair involving a high-priority group is reported equal. Only pairs
						// of other groups are compared by selection count, larger first.
						if (group1.priority.equalsIgnoreCase("H")
								|| group2.priority.equalsIgnoreCase("H")) {
							return 0;
						} else {

							if (groupIdSelectedCount.containsKey(group1.id)) {
								gourp1Value = groupIdSelectedCount.get(group1.id);
							}

							if (groupIdSelectedCount.containsKey(group2.id)) {
								gourp2Value = groupIdSelectedCount.get(group2.id);
							}

							if (gourp1Value > gourp2Value)
								return -1;
							else if (gourp1Value < gourp2Value)
								return 1;
							else
								return 0;
						}
					}
				});
			}
		}

		return groupInfo;
	}

	public static void setRecentPlayPackageName(String packageName) {
		CacheManager.putObject(RECENT_PLAY_PKGNAME, packageName);
	}

	public static String getRecentPlayPackageName() {
		String packageName = (String) CacheManager.getObject(RECENT_PLAY_PKGNAME);
		// An empty string means no package is recorded, so callers can compare without a null
		// check.
		return (null == packageName) ? "" : packageName;
	}

	// caches game items and all game histories
	public static void syncWithTodayHistory(Context context) {
		// Replaces both cached lists on each call.
		mGameItems = GameItem.getNormalGameApps();
		mGameHistories = GameHistory.getHistoryByPeriod(0, null);
	}



	public static String getPlayTimeTopPkgName() {
		// Returns an empty string while syncWithTodayHistory has not yet filled the item list.
		return getPlayTimeTopPkgName(mGameItems, mTodayGameHistories, mGameHistories);
	}

	/**
	 * Sums playtime per game package over both history lists and keeps the package with the
	 * largest total. The comparison is strict, so a zero total is never chosen, and on a tie the
	 * earlier item in gameItems wins: A=30 then B=30 yields A. If the winner is the most recently
	 * played package it is dropped, leaving an empty string rather than the runner-up.
	 */
	public static String getPlayTimeTopPkgName(
			List<GameItem> gameItems, List<GameHistory> todayGameHistories,  List<GameHistory> allGameHistories) {

		String packageName = "";
		long maxPlayTime = 0;
		if (null != gameItems && 0 != gameItems.size()) {
			for (GameItem item : gameItems) {
				long calcOfPlaytime = 0;

				// Items that are not games are skipped. With no all-time history every item is
				// skipped, so today's list alone never produces a result.
				if (false == item.isGame() || null == allGameHistories || 0 == allGameHistories.size())
					continue;

				Iterator<GameHistory> iterator = allGameHistories.iterator();
				while(iterator.hasNext()) {
					GameHistory history = iterator.next();
					if (history.getPackageName().equals(item.getPackageName())) {
						calcOfPlaytime += history.getPlaytime();
					}
				}

				if (null != todayGameHistories && 0 < todayGameHistories.size()) {
					Iterator<GameHistory> iterator1 = todayGameHistories.iterator();
					while(iterator1.hasNext()) {
						GameHistory history = iterator1.next();
						if (history.getPackageName().equals(item.getPackageName())) {
							calcOfPlaytime += history.getPlaytime();
						}
					}
				}

				if (calcOfPlaytime > maxPlayTime) {
					maxPlayTime = calcOfPlaytime;
					packageName = item.getPackageName();
				}
			}

			// check recent game
			String recentPlayPkgname = DiscoveryDbManager.getRecentPlayPackageName();
			if (recentPlayPkgname.equals(packageName)) {
				packageName = "";
			}
		}

		return packageName;
	}

	public static String getFavoriteGenres() {
		return GameInfoDatabase.getFavoriteGenres();
	}


	public static String getPlayCountTopPkgName() {
		return getPlayCountTopPkgName(mGameItems, mTodayGameHistories, mGameHistories);
	}

	/**
	 * Works like the playtime lookup but sums play counts and does not skip non-game items.
	 * Today's list is added only inside the all-history check, so a null or empty gameHistories
	 * gives an empty result even when today's list has entries.
	 */
	public static String getPlayCountTopPkgName(
			List<GameItem> gameItems, List<GameHistory> todayGameHistories,  List<GameHistory> gameHistories) {
		String packageName = "";
		long maxPlayCount = 0;

		if ((null != gameItems) && (0 != gameItems.size())) {
			for (GameItem item : gameItems) {
				long calcOfPlayCount = 0;
				if (null != gameHistories && 0 != gameHistories.size()) {
					Iterator<GameHistory> iterator = gameHistories.iterator();
					while(iterator.hasNext()) {
						GameHistory history = iterator.next();
						if (history.getPackageName().equals(item.getPackageName())) {
							calcOfPlayCount += history.getPlayCount();
						}
					}

					if (null != todayGameHistories && 0 < todayGameHistories.size()) {
						Iterator<GameHistory> iterator1 = todayGameHistories.iterator();
						while(iterator1.hasNext()) {
							GameHistory history = iterator1.next();
							if (history.getPackageName().equals(item.getPackageName())) {
								calcOfPlayCount += history.getPlayCount();
							}
						}
					}

					if (calcOfPlayCount > maxPlayCount) {
						maxPlayCount = calcOfPlayCount;
						packageName = item.getPackageName();
					}
				}
			}

			// check recent game
			String recentPlayPkgname = DiscoveryDbManager.getRecentPlayPackageName();
			if (recentPlayPkgname.equals(packageName)) {
				packageName = "";
			}
		}

		return packageName;
	}

}
