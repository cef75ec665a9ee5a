/*
 * Keeps the ordered list of HomeItems for a paged grid, copies per-package badge counts into those
 * items from a map, and reports changes to an optional ListUpdateCallback. Whole-list changes (a
 * new list, a new map, or one updated count) snapshot the list, apply the change, and then let
 * DiffUtil compare the snapshot with the live list and dispatch the difference. Single inserts and
 * removals notify the callback directly, and swapItems notifies nothing. Pages are cut from the
 * list by the grid helper's maximum items per page.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop.GameTrayGridHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GameItemsModel {

    private final List<HomeItem> mGameItemList;
    private final GameTrayGridHelper mGridHelper;

    private ListUpdateCallback mListUpdateCallback;
    private Map<String, Integer> mGameNotiCountMap;

    public GameItemsModel(GameTrayGridHelper gridHelper) {
        mGameItemList = new ArrayList<>();
        mGridHelper = gridHelper;
    }

    public void setListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        mListUpdateCallback = listUpdateCallback;
    }

    public void setGameNotiCountMap(Map<String, Integer> gameNotiCountMap) {
        mGameNotiCountMap = gameNotiCountMap;
        // The snapshot copies id, package name and badge count because updateGameItemNotiCount
        // changes the live items in place, so the diff still sees the old counts.
        List<HomeItem> oldGameItemList = getSimpleCopyList(mGameItemList);
        updateGameItemNotiCount();
        checkGameListDiff(oldGameItemList);
    }

    private void updateGameItemNotiCount() {
        for (HomeItem item : mGameItemList) {
            int badgeCount = 0;

            // Items whose package is missing from the map, or all items when the map is null, get
            // a badge count of 0.
            if (mGameNotiCountMap != null && mGameNotiCountMap.containsKey(item.getPackageName())) {
                badgeCount = mGameNotiCountMap.get(item.getPackageName());
            }

            if (item.getBadgeCount() != badgeCount) {
                item.setBadgeCount(badgeCount);
            }
        }
    }

    private void checkGameListDiff(List<HomeItem> oldGameItemList) {
        // With no callback set, the list and counts still change but no diff is computed.
        if (mListUpdateCallback != null) {
            GameDiffUtilCallback callback = new GameDiffUtilCallback(oldGameItemList, mGameItemList);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            result.dispatchUpdatesTo(mListUpdateCallback);
        }
    }

    /**
     * Only packages already in the map are updated, and the change is written into the map passed
     * to setGameNotiCountMap; unknown packages are ignored.
     */
    public void updateGameNotiCountMap(String pkgName, int badgeCount) {
        if (mGameNotiCountMap != null && mGameNotiCountMap.containsKey(pkgName)) {
            mGameNotiCountMap.put(pkgName, badgeCount);
            List<HomeItem> oldGameItemList = getSimpleCopyList(mGameItemList);
            updateGameItemNotiCount();
            checkGameListDiff(oldGameItemList);
        }
    }

    private List<HomeItem> getSimpleCopyList(List<HomeItem> inputList) {
        List<HomeItem> outputList = new ArrayList<>();
        for (HomeItem item : inputList) {
            HomeItem cloneItem = new HomeItem();
            cloneItem.makeCloneId(item.getId());
            cloneItem.setPackageName(item.getPackageName());
            cloneItem.setBadgeCount(item.getBadgeCount());
            outputList.add(cloneItem);
        }
        return outputList;
    }

    public void setItemList(@NonNull List<HomeItem> itemList) {
        List<HomeItem> oldGameItemList = getSimpleCopyList(mGameItemList);

        mGameItemList.clear();
        // The caller's items are copied into the internal list, and badge counts from the current
        // map are applied to them next.
        mGameItemList.addAll(itemList);

        updateGameItemNotiCount();
        checkGameListDiff(oldGameItemList);
    }

    public void removeItem(HomeItem item) {
        // Lookup uses HomeItem equality, and only the first match is removed.
        int index = mGameItemList.indexOf(item);
        if (index < 0) {
            LogUtil.e("insertItem: item not found");
            return;
        }
        mGameItemList.remove(index);
        if (mListUpdateCallback != null) {
            mListUpdateCallback.onRemoved(index, 1);
        }
    }

    public void insertItem(HomeItem... items) {
        insertItem(mGameItemList.size(), items);
    }

    public void insertItem(int position, HomeItem... items) {
        // A position equal to the size appends; any other out-of-range position is logged and
        // ignored without notifying.
        if (position < 0 || position > mGameItemList.size()) {
            LogUtil.e("insertItem: bad index -> " + position + ". List size -> " + mGameItemList.size());
            return;
        }
        mGameItemList.addAll(position, Arrays.asList(items));
        if (mListUpdateCallback != null) {
            mListUpdateCallback.onInserted(position, items.length);
        }
    }


    public int getPageCount() {
        int maxItem = mGridHelper.getMaxItemOnPage();
        // Ceiling division: with 12 items per page, 13 items give (13 + 11) / 12 = 2 pages, 12
        // give 1, and 0 give 0.
        return (mGameItemList.size() + maxItem - 1) / maxItem;
    }

    public List<HomeItem> getItemsForPage(int position) {
        int maxItem = mGridHelper.getMaxItemOnPage();
        int startPos = position * maxItem;
        int endPos = startPos + maxItem;

        // The last page is clipped: with 12 per page and 13 items, page 1 is start 12, end 24
        // clamped to 13, so it holds one item.
        if (mGameItemList.size() < endPos) {
            endPos = mGameItemList.size();
        }

        // The result is a view backed by the live list, not a copy, so it goes stale after the
        // list changes size.
        return mGameItemList.subList(startPos, endPos);
    }

    public GameTrayGridHelper getGridHelper() {
        return mGridHelper;
    }

    public HomeItem getModelItem(int globalPosition) {
        return mGameItemList.get(globalPosition);
    }

    public boolean isEmpty() {
        return mGameItemList.isEmpty();
    }

    public int getItemPosition(HomeItem gameItem) {
        return mGameItemList.indexOf(gameItem);
    }



    /**
     * This moves an item rather than exchanging two: [A,B,C,D] with from 0 and to 2 becomes
     * [B,C,A,D], and the callback is not notified.
     */
    public void swapItems(int fromPosition, int toPosition) {
        final HomeItem fromItem = mGameItemList.get(fromPosition);

        mGameItemList.remove(fromPosition);
        mGameItemList.add(toPosition, fromItem);
    }
}
