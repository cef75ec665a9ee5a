package com.samsung.android.game.gamehome.common.announcement;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.common.network.model.NetworkCacheKey;
import com.samsung.android.game.gamehome.common.network.model.main.response.MainResult;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeItem;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps announcement ids in preferences as read and unread lists, so a later notice list can mark
 * each item READ, UNREAD or NEW.
 */
public class AnnouncementDataController {
    private static final String READ_ANNOUNCEMENT_ID_LIST_KEY = "pref_key_read_announcement_id_list";
    private static final String UNREAD_ANNOUNCEMENT_ID_LIST_KEY = "pref_key_unread_announcement_id_list";

    /**
     * Does nothing when there is no cached main result or its notice list is empty, so the stored
     * lists stay as they were.
     */
    public static void changeReadStatusOfAnnouncement(final Context context, final List<String> readIdList) {

        List<String> readAnnouncementIdList = new ArrayList<>();
        List<String> unReadAnnouncementIdList = new ArrayList<>();
        MainResult mainResult = (MainResult) CacheManager.getNetworkObject(NetworkCacheKey.MAIN);
        if (mainResult != null && !mainResult.getNoticeItemList().isEmpty()) {
            for (NoticeItem noticeItem : mainResult.getNoticeItemList()) {
                // READ is sticky: an item already read stays read even if its id is not in
                // readIdList.
                if (readIdList.contains(noticeItem.getId()) || noticeItem.getReadStatus() == NoticeReadStatus.READ) {
                    noticeItem.setReadStatus(NoticeReadStatus.READ);
                    readAnnouncementIdList.add(noticeItem.getId());
                } else {
                    noticeItem.setReadStatus(NoticeReadStatus.UNREAD);
                    unReadAnnouncementIdList.add(noticeItem.getId());
                }
            }

            // Writes the changed statuses back to the network cache under the same key.
            CacheManager.putNetworkObject(NetworkCacheKey.MAIN, mainResult);
            // Both lists are rewritten whole, so ids of notices no longer in the main result are
            // dropped.
            PreferenceUtil.putObject(context, READ_ANNOUNCEMENT_ID_LIST_KEY, readAnnouncementIdList);
            PreferenceUtil.putObject(context, UNREAD_ANNOUNCEMENT_ID_LIST_KEY, unReadAnnouncementIdList);
        }
    }

    /**
     * Returns how many items are NEW. Example: three items, one id in the read list, one in the
     * unread list and one in neither, returns 1.
     */
    public static int arrangeReadStatusOfAnnouncement(final Context context, final List<NoticeItem> noticeItemList) {
        int newItemCount = 0;
        final ArrayList<String> readIdList = getReadAnnouncementIdList(context);
        final ArrayList<String> unReadIdList = getUnReadAnnouncementIdList(context);
        for (NoticeItem item : noticeItemList) {
            // The read list is checked first, so an id found in both lists ends up READ.
            if (readIdList.contains(item.getId())) {
                item.setReadStatus(NoticeReadStatus.READ);
            } else if (unReadIdList.contains(item.getId())) {
                item.setReadStatus(NoticeReadStatus.UNREAD);
            } else {
                item.setReadStatus(NoticeReadStatus.NEW);
                newItemCount++;
            }
        }

        return newItemCount;
    }

    private static ArrayList<String> getReadAnnouncementIdList(final Context context) {
        ArrayList<String> announcementIdList = (ArrayList<String>) PreferenceUtil.getObject(context, READ_ANNOUNCEMENT_ID_LIST_KEY, new TypeToken<ArrayList<String>>() {
        }.getType());
        // A missing entry gives an empty list, so every item counts as NEW.
        return announcementIdList == null ? new ArrayList<>() : announcementIdList;
    }

    private static ArrayList<String> getUnReadAnnouncementIdList(final Context context) {
        ArrayList<String> announcementIdList = (ArrayList<String>) PreferenceUtil.getObject(context, UNREAD_ANNOUNCEMENT_ID_LIST_KEY, new TypeToken<ArrayList<String>>() {
        }.getType());
        return announcementIdList == null ? new ArrayList<>() : announcementIdList;
    }
}
