/*
 * Wraps the list of recent items shown by a pager, an optional item to start on and a
 * hide-playtime flag. getTargetStartPosition picks the first page to show: the target item's index
 * if it is still in the list, otherwise a position worked out from the number of stub items,
 * mirrored for right-to-left layouts. setNotificationMap and setFirstItemRemoved change
 * RecentGameItem entries in place by matching package names. The list is kept by reference, so
 * those changes land in the same list object the constructor received.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.model;

import android.content.Context;

import com.samsung.android.game.gamehome.data.db.entity.NotiItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentGameItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.RecentStubItem;
import com.samsung.android.game.gamehome.util.ViewUtil;

import java.util.List;
import java.util.Map;

public class RecentGamePagerItem {
    private RecentItem mTargetStartItem;
    private List<RecentItem> mRecentItemList;
    private boolean mHidePlaytime;

    public RecentGamePagerItem(List<RecentItem> recentItemList, RecentItem targetStartItem, boolean hidePlaytime) {
        mTargetStartItem = targetStartItem;
        mRecentItemList = recentItemList;
        mHidePlaytime = hidePlaytime;
    }

    public void setTargetStartItem(RecentItem targetStartItem) {
        mTargetStartItem = targetStartItem;
    }

    public List<RecentItem> getRecentItemList() {
        return mRecentItemList;
    }

    /**
     * @return the index of the target start item, otherwise a position derived from the stub item count,
     * mirrored in RTL layouts.
     */
    public int getTargetStartPosition(Context context) {
        // A target that is set but no longer in the list falls through to the stub-based position
        // below. Membership is judged by equals, through indexOf.
        if (mTargetStartItem != null) {
            int startIdx = mRecentItemList.indexOf(mTargetStartItem);
            if (startIdx != -1) {
                return startIdx;
            }
        }
        // Counts stubs and all other items separately. Only the two counts are used, not where the
        // stubs sit in the list.
        int appCount = 0;
        int stubCount = 0;
        for (RecentItem item : mRecentItemList) {
            if (item instanceof RecentStubItem) {
                stubCount++;
                continue;
            }
            appCount++;
        }
        // When the list holds only stubs, the count drops by one so the index stays in range. For
        // 3 stubs, LTR gives 2 and RTL gives 3 - 2 - 1 = 0, where 3 and -1 would be out of range.
        // For 2 stubs and 3 games, both directions give 2. An empty list gives 0, or -1 in RTL.
        if (appCount == 0 && stubCount > 0) {
            stubCount--;
        }
        return ViewUtil.isRtl(context) ? (mRecentItemList.size() - stubCount - 1) : stubCount;
    }

    /**
     * Loops over every key and scans the whole list for it. Each matching game gets the first
     * notification from its list, or null when that list is null or empty. Games whose package is
     * not a key keep their current notification. Item package names must be non-null, because
     * equals is called on them.
     */
    public void setNotificationMap(Map<String, List<NotiItem>> notificationMap) {
        for (String keyPackageName : notificationMap.keySet()) {
            int size = mRecentItemList.size();
            for (int i = 0; i < size; i++) {
                if (mRecentItemList.get(i) instanceof RecentGameItem) {
                    RecentGameItem item = (RecentGameItem) mRecentItemList.get(i);
                    if (item.getPackageName().equals(keyPackageName)) {
                        List<NotiItem> notiItemList = notificationMap.get(keyPackageName);
                        if (notiItemList != null && !notiItemList.isEmpty()) {
                            item.setNotificationItem(notiItemList.get(0));
                            mRecentItemList.set(i, item);
                        } else {
                            item.setNotificationItem(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every RecentGameItem whose package name equals the given item's, not just the first
     * match. Items of other types are skipped.
     */
    public void setFirstItemRemoved(RecentGameItem recentGameItem) {
        int size = mRecentItemList.size();
        for (int i = 0; i < size; i++) {
            if (mRecentItemList.get(i) instanceof RecentGameItem) {
                RecentGameItem item = (RecentGameItem) mRecentItemList.get(i);
                if (item.getPackageName().equals(recentGameItem.getPackageName())) {
                    item.setFirstItemRemoved(true);
                    mRecentItemList.set(i, item);
                }
            }
        }
    }

    public boolean isHidePlaytime() {
        return mHidePlaytime;
    }

    public void setHidePlaytime(boolean hidePlaytime) {
        mHidePlaytime = hidePlaytime;
    }
}
