/*
 * Drives autoplay of video items and records item impressions for a list backed by a ViewAdapter
 * of Item. Scroll callbacks feed both parts: going idle plays fully visible videos and records
 * impressions, dragging stops visible videos, and each scroll step records impressions unless the
 * scroll is fast. Wi-Fi changes from NetworkStateChangedReceiver and package add/remove broadcasts
 * re-send commands to the affected items through changeData. The constructor registers both
 * listeners, so release() must be called to unregister them; after it, the play, stop and Wi-Fi
 * paths return early because mPositionInfo is null.
 */
package com.samsung.android.game.gamehome.main;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.main.discovery.Item;
import com.samsung.android.game.gamehome.main.discovery.ItemHelper;
import com.samsung.android.game.gamehome.receiver.NetworkStateChangedReceiver;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public class GameDetailsItemController extends RecyclerView.OnScrollListener {

    private static final int FIRST_ITEM_INDEX = 0;
    /**
     * Per-callback |dy| above 52 enters fast-scroll mode and below 52 leaves it; exactly 52 keeps
     * the current mode.
     */
    private static final long FAST_SCROLL_ENTER_VALUE = 52;
    private ViewAdapter<Item> mViewAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private VisibleItemPositionInfo mPositionInfo;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read once from TelephonyUtil at construction, then changed only by the network observer
     * callbacks.
     */
    private boolean mIsWifiConnected;
    private boolean isFastScroll = false;
    private boolean mLogEnabled;
    /**
     * Adapter positions already logged while they stayed in view; an index is dropped once it
     * falls outside the visible range, so it is logged again when it scrolls back.
     */
    private HashSet<Integer> mBrowsingItemIndexSet;
    /**
     * Scratch list that lets removeInvisibleItemIndexFromHashSet collect indices before removing
     * them from the set; it is cleared after each use.
     */
    private ArrayList<Integer> mInvisibleItemIndexList;
    /**
     * Only game video and game icon items raise these totals; banners and ads are logged but not
     * counted.
     */
    private int mVideoBrowsingCount;
    private int mIconBrowsingCount;

    GameDetailsItemController(RecyclerView recyclerView, ViewAdapter<Item> viewAdapter, boolean logEnabled) {
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mRecyclerView = recyclerView;
        mContext = mRecyclerView.getContext();
        mViewAdapter = viewAdapter;
        mIsWifiConnected = TelephonyUtil.isWifiConnected(mContext);
        mPositionInfo = new VisibleItemPositionInfo();
        mLogEnabled = logEnabled;
        mBrowsingItemIndexSet = new HashSet<>();
        mInvisibleItemIndexList = new ArrayList<>();
        // The field initializers for mPackageIntentReceiver and mNetworkObserver run before this
        // constructor body, so both are non-null when registered here.
        registerReceiver();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        updateItemBrowsingCount(recyclerView, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playDiscoveryVideos();
            // Passes dy 0, which is below the threshold, so fast-scroll mode always ends when the
            // list settles and the resting position is counted.
            updateItemBrowsingCount(recyclerView);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            stopPlayingVideo();
        }
    }

    public void playDiscoveryVideos() {
        if (mPositionInfo != null) {
            mPositionInfo.updateVisibleItemPositionInfo();
            // RecyclerView reports NO_POSITION (-1) when it has no such item; for example, one
            // tall item shown only in part gives innerFirst -1, so nothing plays.
            if (mPositionInfo.isExceptionPositionCase()) {
                return;
            }
            for (int index = mPositionInfo.getFirst(); index <= mPositionInfo.getLast(); index++) {
                Item data = mViewAdapter.getData(index);
                if (data == null) {
                    continue;
                }
                // Partly visible videos are left unchanged here; only fully visible ones receive a
                // command.
                if ((data.isGameDetailsVideoItem() || data.isGameDetailsVerticalVideoItem()) && mPositionInfo.isCompletelyVisibleItem(index)) {
                    if (mIsWifiConnected) {
                        mViewAdapter.changeData(index, data, ItemHelper.getVideoPlayCommand());
                    } else {
                        // On a non-Wi-Fi network with the data-saving setting on, the item gets
                        // the stop-and-show-play command instead of autoplay.
                        String command = SettingData.isSaveMobileDataOn(mContext) ? ItemHelper.getVideoStopShowPlayCommand() : ItemHelper.getVideoPlayCommand();
                        mViewAdapter.changeData(index, data, command);
                    }
                }
            }
        }
    }

    public void stopPlayingVideo() {
        if (mPositionInfo != null) {
            mPositionInfo.updateVisibleItemPositionInfo();
            if (mPositionInfo.isExceptionPositionCase()) {
                return;
            }
            // Unlike the play path, every visible video is stopped, including ones only partly on
            // screen.
            for (int index = mPositionInfo.getFirst(); index <= mPositionInfo.getLast(); index++) {
                Item data = mViewAdapter.getData(index);
                if (data == null) {
                    continue;
                }
                if (data.isGameDetailsVideoItem() || data.isGameDetailsVerticalVideoItem()) {
                    if (mIsWifiConnected) {
                        mViewAdapter.changeData(index, data, ItemHelper.getVideoStopHidePlayCommand());
                    } else {
                        String command = SettingData.isSaveMobileDataOn(mContext) ? ItemHelper.getVideoStopShowPlayCommand() : ItemHelper.getVideoStopHidePlayCommand();
                        mViewAdapter.changeData(index, data, command);
                    }
                }
            }
        }
    }

    private void onWifiConnected() {
        if (mPositionInfo != null) {
            LogUtil.i("Wifi Connected");
            mIsWifiConnected = true;
            mPositionInfo.updateVisibleItemPositionInfo();
            if (mPositionInfo.isExceptionPositionCase()) {
                return;
            }
            for (int index = mPositionInfo.getFirst(); index <= mPositionInfo.getLast(); index++) {
                Item data = mViewAdapter.getData(index);
                if (data == null) {
                    continue;
                }
                if (data.isGameDetailsVideoItem() || data.isGameDetailsVerticalVideoItem()) {
                    // On Wi-Fi, fully visible videos play and partly visible ones stop with the
                    // play control hidden.
                    String command = mPositionInfo.isCompletelyVisibleItem(index) ? ItemHelper.getVideoPlayCommand() : ItemHelper.getVideoStopHidePlayCommand();
                    mViewAdapter.changeData(index, data, command);
                }
            }
        }
    }

    private void onWifiDisconnected() {
        if (mPositionInfo != null) {
            LogUtil.i("Wifi Disconnected");
            mIsWifiConnected = false;
            mPositionInfo.updateVisibleItemPositionInfo();
            if (mPositionInfo.isExceptionPositionCase()) {
                return;
            }
            for (int index = mPositionInfo.getFirst(); index <= mPositionInfo.getLast(); index++) {
                Item data = mViewAdapter.getData(index);
                if (data == null) {
                    continue;
                }
                if (data.isGameDetailsVideoItem() || data.isGameDetailsVerticalVideoItem()) {
                    // A fully visible video with data saving off keeps its current state; one with
                    // data saving on, and every partly visible video, gets the stop-and-show-play
                    // command.
                    if (mPositionInfo.isCompletelyVisibleItem(index)) {
                        if (SettingData.isSaveMobileDataOn(mContext)) {
                            mViewAdapter.changeData(index, data, ItemHelper.getVideoStopShowPlayCommand());
                        }
                    } else {
                        mViewAdapter.changeData(index, data, ItemHelper.getVideoStopShowPlayCommand());
                    }
                }
            }
        }
    }

    private NetworkStateChangedReceiver.NetworkObserver mNetworkObserver = new NetworkStateChangedReceiver.NetworkObserver() {
        @Override
        public void update(NetworkUtil.NetworkType networkType) {
            // Any network type other than WIFI is handled as a Wi-Fi loss.
            if (networkType == NetworkUtil.NetworkType.WIFI) {
                onWifiConnected();
            } else {
                onWifiDisconnected();
            }
        }
    };

    private void registerReceiver() {
        mContext.registerReceiver(mPackageIntentReceiver, PackageIntentReceiver.createIntentFilter());
        NetworkStateChangedReceiver.addObserver(mNetworkObserver);
    }

    private void unregisterReceiver() {
        mContext.unregisterReceiver(mPackageIntentReceiver);
        NetworkStateChangedReceiver.deleteObserver(mNetworkObserver);
    }

    /**
     * Unregisters both listeners and drops all references held by this controller.
     */
    public void release() {
        unregisterReceiver();
        mViewAdapter = null;
        mPositionInfo = null;
        mLayoutManager = null;
        mContext = null;
        mRecyclerView = null;
        mNetworkObserver = null;
        mPackageIntentReceiver = null;
    }

    /**
     * Snapshot of four layout positions from mLayoutManager; every caller refreshes it before
     * reading, and it keeps its old values when mLayoutManager is null.
     */
    private class VisibleItemPositionInfo {
        /**
         * When all four are valid, first <= innerFirst <= innerLast <= last.
         */
        int first, innerFirst, innerLast, last;

        private void updateVisibleItemPositionInfo() {
            if (mLayoutManager != null) {
                first = mLayoutManager.findFirstVisibleItemPosition();
                innerFirst = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                innerLast = mLayoutManager.findLastCompletelyVisibleItemPosition();
                last = mLayoutManager.findLastVisibleItemPosition();
            }
        }

        private boolean isCompletelyVisibleItem(int index) {
            return innerFirst <= index && index <= innerLast;
        }

        private boolean isExceptionPositionCase() {
            return first < FIRST_ITEM_INDEX || innerFirst < FIRST_ITEM_INDEX || innerLast < FIRST_ITEM_INDEX || last < FIRST_ITEM_INDEX;
        }

        private int getFirst() {
            return first;
        }

        private int getLast() {
            return last;
        }
    }

    private PackageIntentReceiver mPackageIntentReceiver = new PackageIntentReceiver() {
        @Override
        public void onAdded(String pkgName) {
            // Scans every position, because the same package may back several items; onRemoved
            // sends the same "remain" command in the same way.
            for (int i = 0; i < mViewAdapter.getDataCount(); i++) {
                Item data = mViewAdapter.getData(i);
                if (ItemHelper.getPkgName(data).equals(pkgName)) {
                    mViewAdapter.changeData(i, data, "remain");
                }
            }
        }

        @Override
        public void onRemoved(String pkgName) {
            for (int i = 0; i < mViewAdapter.getDataCount(); i++) {
                Item data = mViewAdapter.getData(i);
                if (ItemHelper.getPkgName(data).equals(pkgName)) {
                    mViewAdapter.changeData(i, data, "remain");
                }
            }
        }
    };

    void updateItemBrowsingCount(RecyclerView recyclerView) {
        updateItemBrowsingCount(recyclerView, 0);
    }

    /**
     * Logs each newly visible item once per stay in view, skipped entirely when logging is off or
     * while the scroll is fast.
     */
    private void updateItemBrowsingCount(RecyclerView recyclerView, int dy) {
        if (mLogEnabled) {
            // Example: steps of dy 80, 60 and 30 give fast, fast, then normal, so only the third
            // step records impressions.
            if (!isFastScroll && Math.abs(dy) > FAST_SCROLL_ENTER_VALUE) {
                isFastScroll = true;
            } else if (isFastScroll && Math.abs(dy) < FAST_SCROLL_ENTER_VALUE) {
                isFastScroll = false;
            }
            if (!isFastScroll) {
                int lastItemIndex = mViewAdapter.getDataCount() - 1;

                // An empty adapter gives lastItemIndex -1, which stops the method here.
                if (lastItemIndex < 0) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                // The loop below skips the first and last visible items; these adjustments bring
                // back an end item only when it is fully shown at the very start or end of the
                // list.
                if (first == FIRST_ITEM_INDEX && layoutManager.findFirstCompletelyVisibleItemPosition() == FIRST_ITEM_INDEX) {
                    first--;
                }
                if (last == lastItemIndex && layoutManager.findLastCompletelyVisibleItemPosition() == lastItemIndex) {
                    last++;
                }

                // Example with 10 items: first 0 fully visible and last 5 partly visible gives
                // first -1, so indices 0 to 4 are checked and item 5 is not yet logged.
                for (int index = first + 1; index <= last - 1; index++) {
                    Item data = mViewAdapter.getData(index);
                    if (data == null) {
                        continue;
                    }
                    if (data.isGameDetailsVideoItem() || data.isGameDetailsVerticalVideoItem()) {
                        // The index is added before logging, so later scroll steps with the item
                        // still visible do not log it again.
                        if (!mBrowsingItemIndexSet.contains(index)) {
                            mBrowsingItemIndexSet.add(index);
                            mVideoBrowsingCount++;
                            sendFBLogItemImpression(data, "game_video");
                        }
                    } else if (data.isGameDetailsIconItem()) {
                        if (!mBrowsingItemIndexSet.contains(index)) {
                            mBrowsingItemIndexSet.add(index);
                            mIconBrowsingCount++;
                            sendFBLogItemImpression(data, "game_icon");
                        }
                    } else if (data.isBannerItem()) {
                        if (!mBrowsingItemIndexSet.contains(index)) {
                            mBrowsingItemIndexSet.add(index);
                            sendFBLogItemImpression(FirebaseKey.DiscoverMoreGames.BannerShow, ItemHelper.getPkgName(data), data, "banner");
                        }
                    } else if (data.isAdVideoItem()) {
                        if (!mBrowsingItemIndexSet.contains(index)) {
                            mBrowsingItemIndexSet.add(index);
                            sendFBLogItemImpression(FirebaseKey.DiscoverMoreGames.VideoAdShowed, ItemHelper.getPkgName(data), data, "ad_video");
                        }
                    } else if (data.isAdIconItem()) {
                        if (!mBrowsingItemIndexSet.contains(index)) {
                            mBrowsingItemIndexSet.add(index);
                            sendFBLogItemImpression(FirebaseKey.DiscoverMoreGames.IconAdShowed, ItemHelper.getPkgName(data), data, "ad_icon");
                        }
                    }
                }
                // Uses the adjusted range, so a fully visible end item (first -1 or last one past
                // the end) stays in the set.
                removeInvisibleItemIndexFromHashSet(first, last);
            }
        }
    }

    /**
     * After a delay of 400, rebinds every visible item, sending the orientation command to ad
     * videos. It then queues playback after a further delay of 500.
     */
    void refreshDiscoveryItemOnOrientation() {
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mLayoutManager is null after release(), so a delayed run then skips rebinding;
                // playDiscoveryVideos then returns early on the null mPositionInfo.
                if (mLayoutManager != null) {
                    int firstVisibleIndex = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleIndex = mLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                        Item data = mViewAdapter.getData(i);
                        if (data == null) {
                            continue;
                        }
                        if (data.isAdVideoItem()) {
                            mViewAdapter.changeData(i, data, ItemHelper.getVideoOrientationCommand());
                        } else {
                            mViewAdapter.changeData(i, data);
                        }
                    }
                }
                playDiscoveryVideosDelayed();
            }
        }, 400);
    }

    private void playDiscoveryVideosDelayed() {
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                playDiscoveryVideos();
            }
        }, 500);
    }

    /**
     * Sends an item impression with the deeplink when the ordered package is not installed, and a
     * show event with that package when it is installed.
     */
    private void sendFBLogItemImpression(FirebaseKey.Pair value, String selectContent, Item data, String bannerType) {
        String channel = "discovery";
        String pkgName = ItemHelper.getOrderedPkgName(data);
        boolean isAppInstalled = PackageUtil.isAppInstalled(mContext, pkgName);
        if (!isAppInstalled) {
            BigData.sendFBLogItemImpression(value, selectContent, channel, data.getThemeIndex(), bannerType, data.getPositionInTheme(), ItemHelper.getDeeplinkOfDiscoveryItem(data), ItemHelper.getPkgName(data));
        } else {
            BigData.sendFBLogShowEvent(value, selectContent, channel, data.getThemeIndex(), bannerType, data.getPositionInTheme(), pkgName);
        }
    }

    /**
     * Sends an impression only when the ordered package is not installed; for an installed package
     * nothing is sent.
     */
    private void sendFBLogItemImpression(Item data, String bannerType) {
        String channel = "discovery";
        String pkgName = ItemHelper.getOrderedPkgName(data);
        boolean isAppInstalled = PackageUtil.isAppInstalled(mContext, pkgName);
        if (!isAppInstalled) {
            BigData.sendFBLogItemImpression(channel, data.getThemeIndex(), bannerType, data.getPositionInTheme(), ItemHelper.getDeeplinkOfDiscoveryItem(data), pkgName);
        }
    }

    /**
     * Collects indices first and removes them afterwards, because removing from a HashSet while
     * iterating it throws ConcurrentModificationException.
     */
    private void removeInvisibleItemIndexFromHashSet(int first, int last) {
        if (!mBrowsingItemIndexSet.isEmpty()) {
            for (Integer index : mBrowsingItemIndexSet) {
                if (index >= first && index <= last) {
                    continue;
                }
                mInvisibleItemIndexList.add(index);
            }
        }

        if (!mInvisibleItemIndexList.isEmpty()) {
            for (Integer index : mInvisibleItemIndexList) {
                mBrowsingItemIndexSet.remove(index);
            }
            mInvisibleItemIndexList.clear();
        }
    }

    int getVideoBrowsingCount() {
        return mVideoBrowsingCount;
    }

    int getIconBrowsingCount() {
        return mIconBrowsingCount;
    }

    /**
     * Clearing the set makes every currently visible item count again on the next update.
     */
    void resetBrowsingCount() {
        mVideoBrowsingCount = 0;
        mIconBrowsingCount = 0;
        mBrowsingItemIndexSet.clear();
    }
}
