/*
 * Tracks whether pull notices have been read, in two stores: the cached "notice" network result
 * and two preference-stored ID sets, one read and one unread. changeReadStatusOfNotice marks newly
 * read IDs in the cached list and rewrites both sets from it. arrangeReadStatusOfNotice applies
 * the stored sets to a fresh notice list and marks unknown IDs NEW. clearCache empties both
 * stores.
 */
package com.samsung.android.game.gamehome.common.notice;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.glserver.PullNoticeResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NoticeDataController {
	private static final String READ_NOTICE_ID_LIST_KEY   = "pref_key_read_notice_id_list";
	private static final String UNREAD_NOTICE_ID_LIST_KEY = "pref_key_unread_notice_id_list";

	/**
	 * Both sets are rebuilt from the cached list rather than added to, so IDs no longer in the
	 * cache drop out of preferences.
	 */
	public static void changeReadStatusOfNotice(Context context, Set<Integer> readIds) {
		Set<Integer> readIdSet = new HashSet<>();
		Set<Integer> unReadIdSet = new HashSet<>();
		PullNoticeResult result = (PullNoticeResult)CacheManager.getNetworkObject("notice");
		// With no cached notices nothing is written, and the stored sets stay as they were.
		if(result == null || result.getNoticeList().isEmpty()) {
			return;
		}
		List<PullNotice> notices = result.getNoticeList();

		for(PullNotice notice: notices) {
			// A notice already READ stays READ, and every other notice, including a NEW one,
			// becomes UNREAD, so it is no longer counted as new.
			if(readIds.contains(notice.getPullNotificationId()) || notice.getReadStatus() == NoticeReadStatus.READ) {
				notice.setReadStatus(NoticeReadStatus.READ);
				readIdSet.add(notice.getPullNotificationId());
			} else {
				notice.setReadStatus(NoticeReadStatus.UNREAD);
				unReadIdSet.add(notice.getPullNotificationId());
			}
		}
		// Stores the mutated result back so the cache holds the updated statuses.
		CacheManager.putNetworkObject("notice", result);

		PreferenceUtil.putObject(context, READ_NOTICE_ID_LIST_KEY, readIdSet);
		PreferenceUtil.putObject(context, UNREAD_NOTICE_ID_LIST_KEY, unReadIdSet);
	}

	/**
	 * Returns how many items match neither stored set, with the read set checked first. Example:
	 * read {1}, unread {2}, items 1, 2, 3 give READ, UNREAD, NEW and return 1.
	 */
	public static int arrangeReadStatusOfNotice(Context context, List<PullNotice> items) {
		int newCount = 0;
		Set<Integer> readIdSet = getReadNoticeIdSet(context);
		Set<Integer> unReadIdSet = getUnReadNoticeIdSet(context);

		for(PullNotice item : items) {
			if(readIdSet.contains(item.getPullNotificationId())) {
				item.setReadStatus(NoticeReadStatus.READ);
			} else if(unReadIdSet.contains(item.getPullNotificationId())) {
				item.setReadStatus(NoticeReadStatus.UNREAD);
			} else {
				item.setReadStatus(NoticeReadStatus.NEW);
				newCount++;
			}
		}

		return newCount;
	}

	public static Set<Integer> getReadNoticeIdSet(Context context) {
		Set<Integer> readIds = null;
		try {
			readIds = (Set<Integer>) PreferenceUtil.getObject(context, READ_NOTICE_ID_LIST_KEY, new TypeToken<HashSet<Integer>>() {}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An exception while reading or casting the stored value is printed and treated as absent
		// data, so callers always get a non-null set.
		return readIds == null ? new HashSet<>() : readIds;
	}

	public static Set<Integer> getUnReadNoticeIdSet(Context context) {
		Set<Integer> unReadIds = null;
		try {
			unReadIds = (Set<Integer>) PreferenceUtil.getObject(context, UNREAD_NOTICE_ID_LIST_KEY, new TypeToken<HashSet<Integer>>() {}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return unReadIds == null ? new HashSet<>() : unReadIds;
	}

	public static void clearCache(Context context) {
		Set<Integer> readIdSet = new HashSet<>();
		Set<Integer> unReadIdSet = new HashSet<>();
		PullNoticeResult result = (PullNoticeResult)CacheManager.getNetworkObject("notice");
		// The result object is kept and only its list is emptied before it is stored back.
		if(result != null && !result.getNoticeList().isEmpty()) {
			result.getNoticeList().clear();
		}
		CacheManager.putNetworkObject("notice", result);

		// Resets both ID sets, so notices arriving later count as NEW in
		// arrangeReadStatusOfNotice.
		PreferenceUtil.putObject(context, READ_NOTICE_ID_LIST_KEY, readIdSet);
		PreferenceUtil.putObject(context, UNREAD_NOTICE_ID_LIST_KEY, unReadIdSet);
	}
}
