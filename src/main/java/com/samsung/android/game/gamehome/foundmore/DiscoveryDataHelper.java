/*
 * Loads the discovery page's game categories and hands them to one registered listener.
 * getRequestURLParameters runs first and blocks on the rewards and category-sequence requests. It
 * merges the server's category sequence with the local category_config.json into sorted config
 * lists and caches a request URL per keyword. requestDataFromGA then walks a range of those
 * configs, fetching each row either synchronously or through callbacks that all append into one
 * shared list, and waits on a CountDownLatch that holds one count per outstanding result. It then
 * reorders games, inserts ads and reports through bindGameDataCategory, onLoadMore or
 * showNoNetworkPage. Every member is static, so all callers share the same lists, URL map, ad
 * cursor and latch.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.JsonReaderUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.ad.AdImpressionTracker;
import com.samsung.android.game.gamehome.ad.AdItem;
import com.samsung.android.game.gamehome.glserver.DiscoveryBannerInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryCategorySequenceInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryGameFragmentCategoryInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryPopupInfo;
import com.samsung.android.game.gamehome.glserver.DiscoveryRecommendGameInfo;
import com.samsung.android.game.gamehome.glserver.DiscoverySlotBannerInfo;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.glserver.VideoInfo;
import com.samsung.android.game.gamehome.glserver.VideoSortInfo;
import com.samsung.android.game.gamehome.main.MiniGameUtil;
import com.samsung.android.game.gamehome.weixin.WXGetMiniGameListRspBody;
import com.samsung.android.game.gamehome.weixin.WXMiniGameInfo;


import com.samsung.android.game.gamehome.common.requestdata.DataRequestHelper;
import com.samsung.android.game.gamehome.common.requestdata.ResponseDataParser;

import rewards.RewardsUtil;

import rewards.RewardsApkDownloadInfo;
import rewards.RewardsConfig;
import rewards.RewardsInitInfo;


import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoveryDataHelper {
    /**
     * Request parameters filled by setRequestParams and read by the URL builders; until that call
     * has run, a String field concatenated into a URL appears as the text null.
     */
    private static String lang;
    private static String callerId;
    private static String cnVasURL;
    private static long versionCode;
    /**
     * Recomputed by the two content-category URL builders as wall-clock time minus elapsed
     * realtime, which is the boot moment in epoch milliseconds.
     */
    private static long systemId;
    private static int sdkVer;
    private static String mcc;
    private static String deviceId;
    private static String csc;
    private static String mnc;
    private static String deviceOAID;
    private static String abiType;
    /**
     * Also serves as the initialized marker: while it is non-null and no force update is pending,
     * getRequestURLParameters returns at once.
     */
    private static GLServerAPI mGLServerAPI;
    /**
     * The single listener for every result; when null, results are still gathered but
     * requestDataFromGA returns without reporting them.
     */
    private static RequestDataCallBack requestDataCallBack;
    /**
     * Keyword to request URL, filled by getRequestURLParameters and requestOneDataFromGA; entries
     * are overwritten by keyword and never removed.
     */
    private static HashMap<String, String> serverUrlCategoryList = new HashMap<>();
    /**
     * Fixed title to index in mCategorySequenceList for server entries not marked choicest;
     * readLocalCategoryConfigs keeps a local config in the main list only if its fixed title is a
     * key here.
     */
    private static HashMap<String, Integer> categoryOrder = new HashMap<>();
    /**
     * Same mapping for sequence entries whose in_choicest is 1; these feed
     * selectedCategoryConfigInfoList and are counted in hideCategoryCount.
     */
    private static HashMap<String, Integer> selectedCategoryOrder = new HashMap<>();
    public static ArrayList<DiscoveryCategorySequenceInfo> mCategorySequenceList = new ArrayList<>();
    /**
     * Rows gathered for the page range being loaded. Callbacks append to it as well as the loader,
     * so adds and the final sort lock on the list itself. Emptied at the start of each
     * requestDataFromGA call.
     */
    private static ArrayList<CategoryInfo> allCategoryInfosList = new ArrayList<>();
    /**
     * The three video rows keyed VIDEO_1, VIDEO_2 and VIDEO_3 by sortVideoCategoryInfos; once
     * filled it is reused, and a video config's keyword must equal one of these keys for its row
     * to be added.
     */
    private static HashMap<String, CategoryInfo> videoCategoryInfos = new HashMap<>();

    /**
     * Videos bucketed by their tag string; the Sort lists below hold the same videos reordered by
     * the server sort list.
     */
    private static ArrayList<VideoContentInfo> video1CategoryInfos = new ArrayList<>();
    private static ArrayList<VideoContentInfo> video2CategoryInfos = new ArrayList<>();
    private static ArrayList<VideoContentInfo> video3CategoryInfos = new ArrayList<>();
    private static ArrayList<VideoContentInfo> video1CategoryInfosSort = new ArrayList<>();
    private static ArrayList<VideoContentInfo> video2CategoryInfosSort = new ArrayList<>();
    private static ArrayList<VideoContentInfo> video3CategoryInfosSort = new ArrayList<>();
    /**
     * Package name to sort entry, built from liveVideoInfoListFromServer and used to attach app
     * package, name and icon to each video.
     */
    private static Map<String, VideoSortInfo> serverLiveVideoInfoMapByPkgName;
    private static ArrayList<VideoSortInfo> liveVideoInfoListFromServer;
    /**
     * Ads from the last ad response, minus apps already installed, consumed in order through
     * mPtAdGameInfoListIndex.
     */
    private static ArrayList<GameInfo> mPtAdGameInfoList = new ArrayList<>();
    /**
     * Cursor into mPtAdGameInfoList; reset to 0 only when a new ad response arrives, so until then
     * each ad is inserted at most once across all rows and load-more calls.
     */
    private static int mPtAdGameInfoListIndex = 0;
    /**
     * Local configs that become page rows, in CategoryConfigInfo's natural order; a row's position
     * in this list is the index every loader and callback uses for it.
     */
    private static ArrayList<CategoryConfigInfo> categoryConfigInfoList = new ArrayList<CategoryConfigInfo>();
    /**
     * Configs for choicest categories, shown inside the selected-collections row of type 10.
     */
    private static ArrayList<CategoryConfigInfo> selectedCategoryConfigInfoList = new ArrayList<CategoryConfigInfo>();
    /**
     * Counts outstanding row results for the current requestDataFromGA call; every async handler
     * counts it down once and the loader awaits it. A new latch is created on each call.
     */
    private static CountDownLatch latch = null;

    /**
     * When true, getRequestURLParameters redoes all preparation and makeCategoryRequestId may
     * store a new timestamp; the preparation clears it again.
     */
    private static boolean isForceUpdate = false;
    /**
     * Ensures the one recommend-game request, whose response fills both the type 11 and type 12
     * rows, is issued once per requestDataFromGA call.
     */
    private static boolean isGetRecommendGames = false;
    /**
     * Rows built for the selected-collections row; cleared only when loading starts at position 0.
     */
    private static ArrayList<CategoryInfo> selectedCategoryInfosList = new ArrayList<CategoryInfo>();

    /**
     * Number of choicest sequence entries; getCategorySize subtracts it from categoryCount.
     */
    private static int hideCategoryCount = 0;
    /**
     * Local config entries left after readLocalCategoryConfigs drops hidden, rewards and
     * child-restricted ones.
     */
    private static int categoryCount = 0;
    private static final String HUYA_SAMSUNG_ACCOUNT_APPID = "<HUYA_APP_ID>";
    private static final String HUYA_SAMSUNG_ACCOUNT_KEY = "<HUYA_APP_KEY>";

    /**
     * Receives the results of requestDataFromGA and of the shared server callback.
     */
    public interface RequestDataCallBack {
        void onGetDiscoveryPopupInfo(DiscoveryPopupInfo discoveryPopupInfo);

        void onGetDiscoveryTopBannerInfo(ArrayList<DiscoveryBannerInfo> topBanner);

        void onGetDiscoverySlotBannerInfo(ArrayList<DiscoverySlotBannerInfo> value);

        void bindGameDataCategory(ArrayList<CategoryInfo> categoryInfoArrayList);

        /**
         * Called only when the first page ends with no row at all.
         */
        void showNoNetworkPage();

        /**
         * Called for pages after the first, with only that range's rows.
         */
        void onLoadMore(ArrayList<CategoryInfo> categories);
    }

    /**
     * Shared handler for the discovery requests issued with it. The gift, comment and
     * recommend-game methods each place their result at the first config of a given type and count
     * the latch down once, so requestDataFromGA can count one result per requested row.
     */
    public static GLServerAPICallback mGLServerAPICallback = new GLServerAPICallback() {

        @Override
        public void onAPIFailed(int failReason) {
            LogUtil.w("failed to get failReason " + failReason);
            // Only failure reasons 20 and 2 release a latch count; other reasons leave the count
            // unchanged.
            if (latch != null) {
                if (failReason == 20 ||
                        failReason == 2) {
                    latch.countDown();
                }
            }
            // top banner request failed
            if (failReason == 18) {
                // Reason 18 forwards a null banner list so the listener still hears back.
                if (requestDataCallBack != null) {
                    requestDataCallBack.onGetDiscoveryTopBannerInfo(null);
                }
            }
        }

        @Override
        public void onGetDiscoveryPopupInfo(DiscoveryPopupInfo discoveryPopupInfo) {
            // A null popup is dropped here, whereas a null top banner list is forwarded.
            if (discoveryPopupInfo != null) {
                if (requestDataCallBack != null) {
                    requestDataCallBack.onGetDiscoveryPopupInfo(discoveryPopupInfo);
                }
            }
        }

        @Override
        public void onGetDiscoveryTopBannerInfo(ArrayList<DiscoveryBannerInfo> topBanners) {
            // Forwarded as received, even when null.
            if (requestDataCallBack != null) {
                requestDataCallBack.onGetDiscoveryTopBannerInfo(topBanners);
            }
        }

        @Override
        public void onGetDiscoverySlotBannerInfo(ArrayList<DiscoverySlotBannerInfo> value) {
            if (value != null) {
                if (requestDataCallBack != null) {
                    requestDataCallBack.onGetDiscoverySlotBannerInfo(value);
                }
            }
        }

        @Override
        public void onRecommendGiftReceived(ArrayList<RecommendGift> recommendGiftList) {
            // A null or empty list adds no row but still counts the latch down below.
            if (recommendGiftList != null && !recommendGiftList.isEmpty()) {
                ArrayList<GameInfo> giftGameInfoList = new ArrayList<GameInfo>();
                for (RecommendGift gift : recommendGiftList) {
                    LogUtil.d("onRecommendGiftReceived " + gift.getApp_name());
                    // The gift count goes in, as a string, as the first GameInfo argument;
                    // package, icon and name come from the gift.
                    GameInfo gameInfo = new GameInfo(String.valueOf(gift.getGift_count()),
                            null, gift.getApp_pkg(),
                            gift.getApp_icon(), gift.getApp_name(), null, null, null);
                    giftGameInfoList.add(gameInfo);
                }
                int CATEGORY_TYPE = 5;
                int categoryPosition = -1;
                // Gifts become the first type 5 row; with no such config the games are discarded.
                for (int j = 0; j < categoryConfigInfoList.size(); ++j) {
                    if (categoryConfigInfoList.get(j).getType() == CATEGORY_TYPE) {
                        categoryPosition = j;
                        break;
                    }
                }
                if (categoryPosition != -1) {
                    addToCategoryInfoList(categoryPosition, new CategoryInfo(giftGameInfoList), null);
                }
            }
            if(latch!=null){
                latch.countDown();
            }
        }

        @Override
        public void onGetDiscoveryRecommendGameInfo(ArrayList<DiscoveryRecommendGameInfo> resGames, ArrayList<DiscoveryRecommendGameInfo> essenGames) {
            // One response fills two rows: the type 12 list and the type 11 list, each at the
            // first config of that type and marked as the end of its list.
            if (resGames != null && !resGames.isEmpty()) {
                int CATEGORY_TYPE = 12;
                int categoryPosition;
                for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
                    if (categoryConfigInfoList.get(index).getType() == CATEGORY_TYPE) {
                        CategoryInfo info = new CategoryInfo(resGames);
                        info.setEndOfList("true");
                        categoryPosition = index;
                        addToCategoryInfoList(categoryPosition, info, null);
                        break;
                    }
                }
            }
            if (essenGames != null && !essenGames.isEmpty()) {
                int CATEGORY_TYPE = 11;
                int categoryPosition;
                for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
                    if (categoryConfigInfoList.get(index).getType() == CATEGORY_TYPE) {
                        CategoryInfo info = new CategoryInfo(essenGames);
                        info.setEndOfList("true");
                        categoryPosition = index;
                        addToCategoryInfoList(categoryPosition, info, null);
                        break;
                    }
                }
            }
            // A single count down even when both rows were filled; requestDataFromGA counts the
            // other row down itself when it meets the second of the two types.
            if (latch != null) {
                latch.countDown();
            }
        }

        @Override
        public void onGetUserCommentInfo(ArrayList<UserCommentInfo> userCommentIno) {
            // User comments become the first type 6 row, marked as the end of the list; the latch
            // is released whether or not a row was added.
            int CATEGORY_TYPE = 6;
            if (userCommentIno != null && !userCommentIno.isEmpty()) {
                int categoryPosition = -1;
                for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
                    if (categoryConfigInfoList.get(index).getType() == CATEGORY_TYPE) {
                        categoryPosition = index;
                        break;
                    }
                }
                if (categoryPosition != -1) {
                    CategoryInfo info = new CategoryInfo(userCommentIno);
                    info.setEndOfList("true");
                    addToCategoryInfoList(categoryPosition, info, null);
                }
            }
            if(latch!=null){
                latch.countDown();
            }
        }
    };

    /**
     * Takes a raw HashSet of package names and answers whether the game's package name is in it.
     */
    public static boolean isGamePackageInSet(HashSet set, GameInfo info) {
        return isPackageInSet(set, info);
    }

    private static boolean isPackageInSet(HashSet set, GameInfo info) {
        return set.contains(info.getGamePakageName());
    }

    /**
     * Stamps a fetched row with its config's title, direction, type and ad positions plus its
     * position and URL, then appends it; a null row is skipped silently. categoryPosition indexes
     * categoryConfigInfoList and must be in range. The position is stored because callbacks append
     * in arrival order, not page order.
     */
    private static void addToCategoryInfoList(int categoryPosition, CategoryInfo categoryInfo, String serverUrl) {
        if (categoryInfo == null) {
            return;
        }
        CategoryConfigInfo categoryConfigInfo = categoryConfigInfoList.get(categoryPosition);
        String categoryDrec = categoryConfigInfo.getDirection();
        String categoryName = categoryConfigInfo.getVariable_title();
        int categoryType = categoryConfigInfo.getType();

        categoryInfo.setCategoryName(categoryName);
        categoryInfo.setCategoryDirec(categoryDrec);
        categoryInfo.setType(categoryType);
        categoryInfo.setIndex(categoryPosition);
        categoryInfo.setCategoryServerUrl(serverUrl);
        categoryInfo.setAdv_pos(categoryConfigInfo.getAdv_pos());
        // The loader thread and callback threads both append here.
        synchronized (allCategoryInfosList) {
            allCategoryInfosList.add(categoryInfo);
        }
    }

    /**
     * Same stamping against selectedCategoryConfigInfoList, plus the picture URL; this list is
     * written only from the loader's type 10 case, so no lock is taken.
     */
    private static void addToSelectedCategoryInfoList(int categoryPosition, CategoryInfo categoryInfo, String picUrl, String serverUrl) {
        if (categoryInfo == null) {
            return;
        }
        CategoryConfigInfo categoryConfigInfo = selectedCategoryConfigInfoList.get(categoryPosition);
        String categoryDrec = categoryConfigInfo.getDirection();
        String categoryName = categoryConfigInfo.getVariable_title();
        int categoryType = categoryConfigInfo.getType();
        categoryInfo.setCategoryName(categoryName);
        categoryInfo.setCategoryDirec(categoryDrec);
        categoryInfo.setType(categoryType);
        categoryInfo.setIndex(categoryPosition);
        categoryInfo.setPic_url(picUrl);
        categoryInfo.setCategoryServerUrl(serverUrl);
        categoryInfo.setAdv_pos(categoryConfigInfo.getAdv_pos());
        selectedCategoryInfosList.add(categoryInfo);
    }

    /**
     * Returns the first main-list position whose keyword equals the argument, or -1 when none
     * matches or the list is empty; keyword must not be null while the list has entries.
     */
    public static int getCategoryPostion(String keyword) {
        if (!categoryConfigInfoList.isEmpty()) {
            for (int categoryPosition = 0; categoryPosition < categoryConfigInfoList.size(); ++categoryPosition) {
                if (keyword.equals(categoryConfigInfoList.get(categoryPosition).getKeyword())) {
                    return categoryPosition;
                }
            }
        }
        return -1;
    }

    /**
     * Visible row count: categoryCount minus the choicest entries, floored at zero, for example 12
     * and 3 give 9, and 2 and 3 give 0.
     */
    public static int getCategorySize() {
        return categoryCount > hideCategoryCount ? categoryCount - hideCategoryCount : 0;
    }

    private static DatabaseManager getDatabase() {
        return DatabaseManager.getInstance();
    }

    /**
     * Fetches one page of a category outside the main list: a non-empty keyword selects the
     * keyword URL, otherwise a non-empty category id selects the category-id URL, and with neither
     * it returns null. Request parameters are refreshed first because both URL builders read them.
     */
    public static CategoryInfo getGameCategoryData(Context mContext, DiscoveryGameFragmentCategoryInfo categoryInfo, int bindStartPos, int bindCount) {
        CategoryInfo categoryGameInfo = null;

        if (categoryInfo == null) {
            return null;
        }

        setRequestParams(mContext);
        String serverUrl = null;
        String requestList = null;

        String keyword = categoryInfo.getKeyword();
        String category_id = categoryInfo.getCategory_id();
        if (keyword != null && !keyword.isEmpty()) {
            serverUrl = makeRequestURLCategory(keyword);
            requestList = DataRequestHelper.getRequestedContent(serverUrl, bindStartPos, bindCount);
        } else if (category_id != null && !category_id.isEmpty()) {
            serverUrl = makeCategoryIDRequestURLList(category_id);
            requestList = DataRequestHelper.getRequestedContent(serverUrl, bindStartPos, bindCount);
        } else {
            return null;
        }

        // The parser's result is dereferenced to record its URL, so it must not be null here; the
        // stored URL lets later pages of this row reuse it.
        categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
        categoryGameInfo.setCategoryServerUrl(serverUrl);

        return categoryGameInfo;
    }

    /**
     * One page of the ranking list; pageIndex and pageSize go to getRequestedContent unchanged.
     */
    public static CategoryInfo getGameHotData(Context mContext, int pageIndex, int pageSize) {
        setRequestParams(mContext);
        String serverUrl = makeRequestURLRankingList();
        String requestList = DataRequestHelper.getRequestedContent(serverUrl, pageIndex, pageSize);
        CategoryInfo categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
        return categoryGameInfo;
    }

    /**
     * Reads the timestamp stored under discovery_more_game_info in the default preferences, 0 when
     * unset; a null context also ends as 0 through the caught NullPointerException.
     */
    private static long getLastSuccessfulRequestTime(Context context) {
        long lastSuccessfulRequestTime = 0;
        try {
            final SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            lastSuccessfulRequestTime = sharedPreferences.getLong(
                    "discovery_more_game_info", 0);
        } catch (NullPointerException e) {
            LogUtil.e("getSharedPreferenceLong " + e);
        }
        return lastSuccessfulRequestTime;
    }

    /**
     * Picks the ad slot by server type, dev and stg sharing one slot and any other value, null
     * included, using the other, then hands it to getSlotPtInfo.
     */
    private static void getPersonalizedRecommendation(Context context) {
        String devMode = GLServer.getInstance().getServerTypeByDir();
        String slotId;
        if (devMode == null || (!"dev".equals(devMode) && !"stg".equals(devMode))) {
            slotId = "320";
        } else {
            slotId = "1911";
        }
        getSlotPtInfo(context, slotId);
    }

    /**
     * Requests the ads later inserted into rows; it owns the extra latch count requestDataFromGA
     * adds on the first page and counts it down once on every path.
     */
    private static void getPtAdInfo(Context context) {
        String devMode = GLServer.getInstance().getServerTypeByDir();
        String slotId;
        if (devMode == null || (!"dev".equals(devMode) && !"stg".equals(devMode))) {
            slotId = "1226";
        } else {
            slotId = "1911";
        }
        AdImpressionTracker.getInstance(context).requestAds(slotId, new Callback<List<AdItem>>() {
            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                if (!response.isSuccessful()) {
                    LogUtil.e("getPtAdInfo onResponse fail");
                    if (latch != null) {
                        latch.countDown();
                    }
                    return;
                }

                List<AdItem> listAdItem = response.body();
                // Clearing the list and resetting the cursor together keeps the cursor pointing
                // into the new list.
                mPtAdGameInfoList.clear();
                mPtAdGameInfoListIndex = 0;
                if (listAdItem != null) {
                    for (AdItem adItem : listAdItem) {
                        // Ads for apps already installed are dropped, so inserted ads only point
                        // to apps not on the device.
                        if (!PackageUtil.isAppInstalled(GameLauncherApplication.getContext(), adItem.getPackageName())) {
                            Float appPrice = 0f;
                            if (adItem.getRating() != null && !adItem.getRating().isEmpty()) {
                                // The placed rating is half the reported one, for example "3.0"
                                // becomes 1.5.
                                appPrice = Float.parseFloat(adItem.getRating()) / 2;
                            }
                            PtAdGameInfo ptAdGameInfo = new PtAdGameInfo(adItem.getPackageName(),
                                    adItem.getIconUrl(),
                                    adItem.getTitle(),
                                    adItem.getDeepLink(),
                                    adItem.getImpressionUrls(),
                                    adItem.getClickUrls(),
                                    //如果Callback拿到的广告价格是0，不显示出来
                                    appPrice == 0f ? null : String.valueOf(appPrice),
                                    adItem.getSize());
                            mPtAdGameInfoList.add(ptAdGameInfo);
                        }
                    }
                }

                if(latch!=null){
                    latch.countDown();
                }

            }

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {
                LogUtil.e("getPtAdInfo onFailure:" + t.toString());
                if (latch != null) {
                    latch.countDown();
                }
            }
        });
    }

    /**
     * Prepares everything the loaders need and blocks the calling thread while doing so; it
     * returns at once when already done and no force update is pending. The order is rewards init
     * info, rewards download info for a signed-in account, the category sequence, the local config
     * merge and the URL map: readLocalCategoryConfigs reads the order maps, and the URL map reads
     * the merged config lists.
     */
    private static void getRequestURLParameters(Context context) {
        if (mGLServerAPI != null && isForceUpdate == false) {
            return;
        } else {
            mGLServerAPI = GLServerAPI.getInstance();
        }

        SamsungAccountManager acceleratorManager = SamsungAccountManager.getInstance(context);
        final CountDownLatch rewardLatch1 = new CountDownLatch(1);
        mGLServerAPI.getRewardsInitInfo(new GLServerAPICallback() {
            @Override
            public void onAPIFailed(int i) {
                LogUtil.e("onAPIFailed : " + i);
                rewardLatch1.countDown();
            }

            @Override
            public void onGetRewardsInitInfo(String s, RewardsInitInfo rewardsInitInfo, RewardsConfig rewardsInitExtra) {
                RewardsUtil.initToken = s;
                RewardsUtil.initExtra = rewardsInitExtra;
                LogUtil.i("onGetRewardsInitInfo:  has download config? false");
                rewardLatch1.countDown();
            }
        });

        try {
            // Waits until either callback method counts down; an interrupt only prints a trace and
            // preparation continues.
            rewardLatch1.await();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Download info is requested only for a signed-in account with a non-empty user id;
        // otherwise it is reset to null.
        if(acceleratorManager.isSamsungAccountLogin(context) && !acceleratorManager.getUserId(acceleratorManager.getAccountName(context)).isEmpty()) {
            final CountDownLatch rewardLatch2 = new CountDownLatch(1);
            mGLServerAPI.getRewardsApkDownloadInfo(new GLServerAPICallback() {
                @Override
                public void onAPIFailed(int i) {
                    LogUtil.e("onAPIFailed : " + i);
                    RewardsUtil.setApkDownloadInfos(null);
                    rewardLatch2.countDown();
                }

                @Override
                public void onGetRewardsApkDownloadInfo(ArrayList<RewardsApkDownloadInfo> arrayList) {
                    LogUtil.i("onGetRewardsApkDownloadInfo");
                    RewardsUtil.setApkDownloadInfos(arrayList);
                    rewardLatch2.countDown();
                }
            });

            try {
                rewardLatch2.await();
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else{
            RewardsUtil.setApkDownloadInfos(null);
        }

        // Synchronous call, so the maps below are rebuilt from a complete list; a null or empty
        // result leaves both maps empty and hideCategoryCount at 0.
        mCategorySequenceList = mGLServerAPI.getDiscoveryCategoryListSync();
        categoryOrder.clear();
        selectedCategoryOrder.clear();
        hideCategoryCount = 0;

        // key: fixed title, value: position
        if (mCategorySequenceList != null && !mCategorySequenceList.isEmpty()) {
            for (int index = 0; index < mCategorySequenceList.size(); ++index) {
                DiscoveryCategorySequenceInfo item = mCategorySequenceList.get(index);
                if (item == null) {
                    continue;
                }
                // Choicest entries go to the selected map and count as hidden; other entries go to
                // the main map unless their type is 13, which is left out of both.
                if (item.getIn_choicest() == 1) {
                    selectedCategoryOrder.put(item.getFixed_title(), index);
                    ++hideCategoryCount;
                } else if (item.getType() != 13) {
                    categoryOrder.put(item.getFixed_title(), index);
                } else{
                    continue;
                }
                LogUtil.d("DiscoveryCategorySequenceInfo " + " " + item.getFixed_title() + " " + index);
            }
        }

        // A malformed config only prints a trace; the config lists then keep whatever state the
        // parse had reached.
        try {
            readLocalCategoryConfigs(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String keyword = null;
        int type = 0;
        // The URL builders below read the request parameters, so those are refreshed first.
        setRequestParams(context);
        for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
            keyword = categoryConfigInfoList.get(index).getKeyword();
            type = categoryConfigInfoList.get(index).getType();
            // Types 4 and 15 store marker strings rather than URLs; requestDataFromGA fetches
            // those types through other calls and never reads these entries.
            switch (type) {
                case 4: // video
                    String serverUrl = makeRequestURLVideo1List();
                    serverUrlCategoryList.put(keyword, serverUrl);
                    break;
                case 1:
                case 9:
                case 13:
                case 14:
                    serverUrlCategoryList.put(keyword, makeRequestURLCategory(keyword));
                    break;
                case 7://very special one, totally different than others
                    serverUrlCategoryList.put(keyword, makeRequestURLRankingList());
                    break;
                case 15: // WeChat mini games
                    serverUrlCategoryList.put(keyword, "wxgetminigamelist");
                    break;
            }
        }
        // Selected configs get URLs only for types 1, 9, 13 and 7, the same types the
        // selected-collections row fetches.
        for (int index = 0; index < selectedCategoryConfigInfoList.size(); ++index) {
            keyword = selectedCategoryConfigInfoList.get(index).getKeyword();
            type = selectedCategoryConfigInfoList.get(index).getType();
            switch (type) {
                case 1:
                case 9:
                case 13:
                    serverUrlCategoryList.put(keyword, makeRequestURLCategory(keyword));
                    break;
                case 7://very special one, totally different than others
                    serverUrlCategoryList.put(keyword, makeRequestURLRankingList());
                    break;
            }
        }
        // Clearing the flag here stops the next loader call from repeating the whole preparation.
        setForceUpdate(false);
    }

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList<CategoryInfo> getSelectedCategoryInfosList() {
        return selectedCategoryInfosList;
    }

    public static int getSelectedCategorySize() {
        LogUtil.d("getSelectedCategorySize is " + selectedCategoryInfosList.size());
        return selectedCategoryInfosList.size();
    }

    /**
     * Turns an ad slot response into a recommendation row at the first type 14 config, marked as
     * the end of its list. The latch is counted down once on a non-success response, on success
     * (even with a null body) and on failure.
     */
    private static void getSlotPtInfo(Context context, String slotId) {
        AdImpressionTracker.getInstance(context).requestAds(slotId, new Callback<List<AdItem>>() {
            @Override
            public void onResponse(Call<List<AdItem>> call, Response<List<AdItem>> response) {
                if (!response.isSuccessful()) {
                    LogUtil.e("getSlotPtAdInfo onResponse fail");
                    if (latch != null) {
                        latch.countDown();
                    }
                    return;
                }

                List<AdItem> listAdItem = response.body();
                if (listAdItem != null) {
                    ArrayList<PersonalizedRecommendGameInfo> recommendGamesByServer = new ArrayList<>();
                    for (AdItem adItem : listAdItem) {
                        recommendGamesByServer.add(new PersonalizedRecommendGameInfo(adItem.getPackageName(),
                                adItem.getIconUrl(),
                                adItem.getTitle(),
                                adItem.getDeepLink(),
                                adItem.getImpressionUrls(),
                                adItem.getClickUrls()));
                    }

                    final int CATEGORY_TYPE = 14; //TYPE_PERSONALIZED_RECOMMENDATIONS_GAMES
                    int categoryPosition = -1;
                    for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
                        if (categoryConfigInfoList.get(index).getType() == CATEGORY_TYPE) {
                            categoryPosition = index;

                            //make CategoryInfo and add it to the category list
                            CategoryInfo categoryInfo = new CategoryInfo(recommendGamesByServer);
                            categoryInfo.setEndOfList("true");
                            addToCategoryInfoList(categoryPosition, categoryInfo, null);
                            break;
                        }
                    }
                }

                if(latch!=null){
                    latch.countDown();
                }

            }

            @Override
            public void onFailure(Call<List<AdItem>> call, Throwable t) {
                LogUtil.e("getSlotPtInfo onFailure:" + t.toString());
                if (latch != null) {
                    latch.countDown();
                }
            }
        });
    }

    /**
     * Fetches mini games synchronously and builds the first type 15 row from them. A ret of 0
     * accepts the list; any other ret logs the message and is treated as empty. Every path counts
     * the latch down exactly once, either in the early return or at the end.
     */
    private static void getWXMiniGameList(int start, int sum){
        WXGetMiniGameListRspBody wxGetMiniGameListRspBody = mGLServerAPI.getWXMiniGameListRspBodySync(start,sum);
        List<WXMiniGameInfo> wxMiniGameInfoList = null;
        if(wxGetMiniGameListRspBody!=null){
            if(wxGetMiniGameListRspBody.ret==0){
                wxMiniGameInfoList = wxGetMiniGameListRspBody.appInfoList;
            }else{
                LogUtil.e(wxGetMiniGameListRspBody.msg);
            }
            LogUtil.i("hasNext:  "+wxGetMiniGameListRspBody.hasNext);

            if(wxMiniGameInfoList==null || wxMiniGameInfoList.size()<=0){
                if(latch!=null){
                    latch.countDown();
                }
                return;
            }
            LogUtil.i("mini game list size:  "+wxGetMiniGameListRspBody.appInfoList.size());
            final int CATEGORY_TYPE = 15; //Wechat mini game category
            int categoryPosition = -1;
            //步骤一：在配置文件categoryConfigInfoList里找到类型为15的
            for (int index = 0; index < categoryConfigInfoList.size(); ++index) {
                if (categoryConfigInfoList.get(index).getType() == CATEGORY_TYPE) {
                    categoryPosition = index;
                    //步骤二：将list转换为GameInfo的数组
                    ArrayList<GameInfo> miniGameDetailInfoList = new ArrayList<GameInfo>();
                    for(WXMiniGameInfo wxMiniGameInfo:wxMiniGameInfoList){
                        // Entries without detail info are skipped.
                        if(wxMiniGameInfo!=null && wxMiniGameInfo.detailInfo != null){
                            GameInfo miniGameInfo = new MiniGameInfo(wxMiniGameInfo);
                            miniGameDetailInfoList.add(miniGameInfo);
                        }
                    }

                    //步骤三：new CategoryInfo
                    CategoryInfo categoryInfo = new CategoryInfo(miniGameDetailInfoList);
                    // A hasNext of 1 leaves the row open for loading more; any other value marks
                    // it complete.
                    if(wxGetMiniGameListRspBody.hasNext == 1){
                        categoryInfo.setEndOfList("false");
                    }else{
                        categoryInfo.setEndOfList("true");
                    }

                    //步骤四：addToCategoryInfoList
                    LogUtil.d("categoryPos: " + categoryPosition);
                    addToCategoryInfoList(categoryPosition, categoryInfo, null);
                    break;
                }
            }
        }
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * True when the stored timestamp is within 24 hours, as TimeUtil.isIn24Hour judges it.
     */
    private static boolean isRequestIn24Hours() {
        return TimeUtil.isIn24Hour(getLastSuccessfulRequestTime(GameLauncherApplication.getContext()));
    }

    /**
     * Builds a content-category product list URL for one category id from the fields
     * setRequestParams filled. systemId is refreshed as wall time minus elapsed realtime, for
     * example 1,000,000 minus 400,000 gives 600,000. linkAppIncYN is Y when DownloadGuard allows
     * downloads, else N.
     */
    private static String makeCategoryIDRequestURLList(String category_id) {
        systemId = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        String serverUrl = null;

        serverUrl = "https://" + cnVasURL
                + "/product/getContentCategoryProductList.as?"
                + "contentCategoryID=" + category_id
                + "&callerId=" + callerId
                + "&versionCode=" + versionCode
                + "&deviceId=" + deviceId
                + "&mcc=" + mcc + "&mnc=" + mnc + "&csc=" + csc
                + "&sdkVer=" + sdkVer + "&imgWidth=" + 136
                + "&systemId=" + systemId
                + "&extuk=" + deviceOAID
                + "&abiType=" + abiType;
        if (DownloadGuard.isAllowed()) {
            serverUrl = serverUrl + "&linkAppIncYN=Y";
        } else {
            serverUrl = serverUrl + "&linkAppIncYN=N";
        }
        LogUtil.d("serverUrl: " + serverUrl);
        return serverUrl;
    }

    /**
     * Derives a request id from the request parameters and a stored timestamp, so repeated
     * requests for one keyword carry the same id until the timestamp changes. A new timestamp is
     * taken and stored only when force update is set and the stored one is older than 24 hours.
     */
    private static String makeCategoryRequestId(String keyword) {
        long reqIdTime = 0;
        if (!isRequestIn24Hours() && isForceUpdate) {
            reqIdTime = System.currentTimeMillis();
            setLastSuccessfulRequestTime(GameLauncherApplication.getContext(), reqIdTime);
        } else {
            reqIdTime = getLastSuccessfulRequestTime(GameLauncherApplication.getContext());
        }
        String preStr = callerId + versionCode + keyword + mcc + deviceId + sdkVer;
        // Eight zero-padded hex digits of the string's hashCode, then the timestamp in hex with no
        // padding: a hashCode of 255 and a time of 0 give 000000ff0, and a negative hashCode
        // prints as its 32-bit two's complement, -1 giving ffffffff.
        String hashedStr = String.format("%08x%x", preStr.hashCode(), reqIdTime);
        return hashedStr;
    }

    /**
     * Keyword URL for the product pick list; unlike the category-id URLs it carries reqId and lang
     * but no systemId, extuk or abiType.
     */
    private static String makeRequestURLCategory(String keyword) {
        String reqId = makeCategoryRequestId(keyword);
        String serverUrl = null;
        serverUrl = "https://" + cnVasURL
                + "/product/getMdPickContentList.as?"
                + "callerId=" + callerId
                + "&versionCode=" + versionCode
                + "&deviceId=" + deviceId
                + "&mcc=" + mcc + "&mnc=" + mnc + "&csc=" + csc
                + "&sdkVer=" + sdkVer + "&imgWidth=" + 136
                + "&keyword=" + keyword
                + "&reqId=" + reqId
                + "&lang=" + lang;
        if (DownloadGuard.isAllowed()) {
            serverUrl = serverUrl + "&linkAppIncYN=Y";
        } else {
            serverUrl = serverUrl + "&linkAppIncYN=N";
        }
        return serverUrl;
    }

    /**
     * Same shape as the category-id URL, with a fixed category id.
     */
    private static String makeRequestURLRankingList() {
        systemId = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        String categoryId = "0000004190";
        String serverUrl = null;

        serverUrl = "https://" + cnVasURL
                + "/product/getContentCategoryProductList.as?"
                + "contentCategoryID=" + categoryId
                + "&callerId=" + callerId
                + "&versionCode=" + versionCode
                + "&deviceId=" + deviceId
                + "&mcc=" + mcc + "&mnc=" + mnc + "&csc=" + csc
                + "&sdkVer=" + sdkVer + "&imgWidth=" + 136
                + "&systemId=" + systemId
                + "&extuk=" + deviceOAID
                + "&abiType=" + abiType;
        if (DownloadGuard.isAllowed()) {
            serverUrl = serverUrl + "&linkAppIncYN=Y";
        } else {
            serverUrl = serverUrl + "&linkAppIncYN=N";
        }
        return serverUrl;
    }

    /**
     * Marker value stored for video keywords; no request is made with it.
     */
    private static String makeRequestURLVideo1List() {
        return "noneed";
    }

    /**
     * Builds the three video rows and adds the one at categoryPosition. The sort list is fetched,
     * blocking on its own latch, only when it is missing or empty. Videos are fetched only while
     * videoCategoryInfos is empty, so an empty parse result leaves the map empty and the next call
     * tries again. The page latch is counted down once at the end on every path.
     */
    private static void makeVideoCategoryInfos(int categoryPosition) {
        if(liveVideoInfoListFromServer==null || liveVideoInfoListFromServer.size()==0){
            LogUtil.i("GLA-Get LiveVideoInfoListFromServer");
            GLServerAPI glApi = GLServerAPI.getInstance();
            final CountDownLatch videoLatch = new CountDownLatch(1);
            LogUtil.d("GLA-getVideoCfgInfo" + "-start");
            glApi.getVideoSortInfo(new GLServerAPICallback() {
                //override onVideoSortInfoReceived() to get the video sort infos
                @Override
                public void onAPIFailed(int i) {
                    LogUtil.e("GLA-get available gift fail!");
                    videoLatch.countDown();
                }

                @Override
                public void onVideoSortInfoReceived(ArrayList<VideoSortInfo> videoCfgInfoItems) {
                    setliveVideoInfoListFromServer(videoCfgInfoItems);
                    LogUtil.d("GLA-onVideoCfgInfoReceived" + ":" + liveVideoInfoListFromServer.size());
                    videoLatch.countDown();
                }
            });
            try {
                videoLatch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.d("GLA-getVideoCfgInfo" + "-end");

            // The package map is rebuilt only together with a new sort list; otherwise the
            // previous map stays in use.
            serverLiveVideoInfoMapByPkgName = new HashMap<>();
            if (liveVideoInfoListFromServer != null) {
                for (VideoSortInfo videoSortInfo : liveVideoInfoListFromServer) {
                    LogUtil.d("GLA-videoSortInfo" + "-" + "NAME=" + videoSortInfo.getApp_name() + "-" + videoSortInfo.getApp_package());
                    if (!TextUtil.isEmpty(videoSortInfo.getApp_package())) {
                        serverLiveVideoInfoMapByPkgName.put(videoSortInfo.getApp_package(), videoSortInfo);
                    }
                }
            }
        }
        if (videoCategoryInfos.size() == 0) {
            LogUtil.d("GLA-getRequestedVideosFromHuya");
            ArrayList<VideoInfo> videoInfos = new ArrayList<>();
            GLServer glServer = GLServer.getInstance();
            long userid = 1199538487321L;
            videoInfos = glServer.getVideoList("", String.valueOf(userid), 100, 1);

            ArrayList<VideoContentInfo> videoContentInfos = new ArrayList<>();
            // Any exception while parsing leaves the list empty, so no row is added.
            try {
                videoContentInfos = parseVideosDataCategory(serverLiveVideoInfoMapByPkgName, videoInfos);
            } catch (Exception e) {
                LogUtil.e("GLA-parseVideosDataCategory" + " ERROR");
                e.printStackTrace();
            }
            LogUtil.d("GLA-videoContentInfos=" + videoContentInfos.size());
            if (!videoContentInfos.isEmpty()) {
                video1CategoryInfos.clear();
                video2CategoryInfos.clear();
                video3CategoryInfos.clear();
                // Videos whose tag matches none of the three strings are logged and left out.
                for (VideoContentInfo videoContentInfo : videoContentInfos) {
                    if("热门视频".equals(videoContentInfo.getGameVideoTags())) {
                        video1CategoryInfos.add(videoContentInfo);
                    } else if("新品视频".equals(videoContentInfo.getGameVideoTags())) {
                        video2CategoryInfos.add(videoContentInfo);
                    } else if("游戏活动视频".equals(videoContentInfo.getGameVideoTags())) {
                        video3CategoryInfos.add(videoContentInfo);
                    } else {
                        LogUtil.e("GLA-ERROR Channel in Samsung Account: "+videoContentInfo.getGameVideoTags());
                    }
                }
                sortVideoCategoryInfos();
                int index = categoryPosition;
                // Only the row at categoryPosition is added here; later video configs in the same
                // load find videoCategoryInfos filled and are added by requestDataFromGA directly.
                // A keyword that is not one of the VIDEO_ keys looks up null and adds nothing.
                addToCategoryInfoList(index, videoCategoryInfos.get(categoryConfigInfoList.get(index).getKeyword()), null);
            }
        }
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Maps each server video to a VideoContentInfo: the first definition supplies URL and
     * duration, the last cover the picture, and the brief is used as a package name to look up the
     * app package, icon and name in the sort map, which stay null without a match. Each video
     * needs at least one definition and one cover. Every entry is marked as on demand.
     */
    private static ArrayList<VideoContentInfo> parseVideosDataCategory(Map<String, VideoSortInfo> serverLiveVideoInfoMapByPkgName, ArrayList<VideoInfo> videoInfos) {
        ArrayList<VideoContentInfo> videoContentInfos = new ArrayList<>();
        int size = videoInfos.size();
        for (int index = 0; index < size; index++) {
            VideoInfo videoInfo = videoInfos.get(index);
            String title = videoInfo.getTitle();
            String vChannelId = videoInfo.getvChannelId();
            List<String> covers = videoInfo.getCovers();
            String tags = videoInfo.getTags(); // Actually it is the channels in Samsung Account
            String brief = videoInfo.getBrief();
            long vid = videoInfo.getVid();
            LogUtil.d("GLA-gameBrief=" + brief + "-> gameVideoTags=" + tags);
            VideoInfo.VideoDefintions videoDefintion = (VideoInfo.VideoDefintions) videoInfo.getVideoDefinitions().get(0);
            String videoUrl = videoDefintion.getUrl();
            String videoDuration = videoDefintion.getDuration();
            String purl = covers.get(covers.size() - 1);
            String app_package = null;
            String app_icon_url = null;
            String app_name = null;
            boolean isVodApp = true;
            if (serverLiveVideoInfoMapByPkgName.get(brief) != null) {
                app_package = serverLiveVideoInfoMapByPkgName
                        .get(brief).getApp_package();
                app_icon_url = serverLiveVideoInfoMapByPkgName
                        .get(brief).getApp_icon_url();
                app_name = serverLiveVideoInfoMapByPkgName
                        .get(brief).getApp_name();
            }
            VideoContentInfo videoContentInfo = new VideoContentInfo(app_package, app_icon_url, app_name, title, purl, videoUrl, videoDuration, tags, brief, isVodApp, vid);
            videoContentInfos.add(videoContentInfo);
        }
        return videoContentInfos;
    }

    /**
     * Merges category_config.json with the server order maps into the two config lists.
     * categoryCount starts at the entry count and drops once for each removed entry: type 9, types
     * 4, 14 and 15 for a child account, and any fixed title in neither order map. Kept entries
     * take title, choicest flag, picture and ad positions from the server sequence, and direction,
     * keyword and type from the local file.
     */
    private static void readLocalCategoryConfigs(Context context) throws JSONException {
        String json = JsonReaderUtil.getJson(context, "category_config.json");
        JSONObject jsonObject = new JSONObject(json);
        String jsonName = (String) jsonObject.get("name");
        LogUtil.d("category game info name = " + jsonName + " count=" + categoryCount);

        JSONArray jsonArray = jsonObject.getJSONArray("config_lists");
        categoryConfigInfoList.clear();
        selectedCategoryConfigInfoList.clear();
        categoryCount = jsonArray.length();

        for (int index = 0; index < jsonArray.length(); ++index) {
            JSONObject mJson = (JSONObject) jsonArray.get(index);
            String category_variable_title = (String) mJson.get("variable_title");
            String category_fixed_title = (String) mJson.get("fixed_title");
            String categoryDirec = (String) mJson.get("direction");
            String keyword = (String) mJson.get("keyword");
            // The casts need type and id to be parsed as Integer values; any other JSON type
            // throws ClassCastException.
            int categoryType = (Integer) mJson.get("type");
            int categoryID = (Integer) mJson.get("id");

            // Type 9 entries are dropped whatever DownloadGuard returns.
            if (categoryType == 9) {
                DownloadGuard.isAllowed();
                LogUtil.i("no rewards download config, remove rewards slot");
                categoryCount--;
                continue;
            } else if (SamsungAccountManager.getInstance(context).isChildAccount(context) && (// skip video, personalized recommendation and mini game categories for child accounts
                    categoryType == 4 || categoryType == 14
                            || categoryType == 15)) {
                LogUtil.i("isChildAccount, skip " + category_variable_title);
                categoryCount--;
            } else {
                // remove not exist category
                if (categoryOrder.get(category_fixed_title) != null) {
                    int category_order;
                    String categoryTitle;
                    int categoryIn_choicest;
                    String categoryPic_url;
                    int[] adv_pos;
                    category_order = categoryOrder.get(category_fixed_title);
                    DiscoveryCategorySequenceInfo sequenceCategoryInfo = mCategorySequenceList.get(category_order);
                    if (sequenceCategoryInfo != null) {
                        categoryTitle = sequenceCategoryInfo.getVariable_title();
                        categoryIn_choicest = sequenceCategoryInfo.getIn_choicest();
                        categoryPic_url = sequenceCategoryInfo.getPic_url();
                        adv_pos = sequenceCategoryInfo.getAdv_pos();
                        // The stored order is the sequence index plus one, for example index 0
                        // becomes order 1.
                        CategoryConfigInfo categoryInfo = new CategoryConfigInfo(categoryTitle, categoryDirec, keyword, categoryType, category_order + 1, categoryIn_choicest, categoryPic_url, adv_pos);
                        categoryConfigInfoList.add(categoryInfo);
                    }
                } else if (selectedCategoryOrder.get(category_fixed_title) != null) {
                    int category_order = 1;
                    String categoryTitle = null;
                    int categoryIn_choicest = 0;
                    String categoryPic_url = null;
                    int[] adv_pos = null;
                    category_order = selectedCategoryOrder.get(category_fixed_title);
                    DiscoveryCategorySequenceInfo sequenceCategoryInfo = mCategorySequenceList.get(category_order);
                    if (sequenceCategoryInfo != null) {
                        category_order = category_order + 1;
                        categoryTitle = sequenceCategoryInfo.getVariable_title();
                        categoryIn_choicest = sequenceCategoryInfo.getIn_choicest();
                        categoryPic_url = sequenceCategoryInfo.getPic_url();
                        adv_pos = sequenceCategoryInfo.getAdv_pos();
                    } else {
                        // Without a sequence entry, the local id and local title are used for
                        // order and title.
                        category_order = categoryID;
                        categoryTitle = category_variable_title;
                    }
                    CategoryConfigInfo selectedCategoryInfo = new CategoryConfigInfo(categoryTitle, categoryDirec, keyword, categoryType, category_order, categoryIn_choicest, categoryPic_url, adv_pos);
                    selectedCategoryConfigInfoList.add(selectedCategoryInfo);
                } else {
                    // Fixed titles absent from both server maps are hidden.
                    --categoryCount;
                    LogUtil.d("hide category game info name = " + category_fixed_title);
                }
            }
        }
        // Both lists take CategoryConfigInfo's natural ordering; loaders and callbacks rely on the
        // resulting positions.
        Collections.sort(categoryConfigInfoList);
        Collections.sort(selectedCategoryConfigInfoList);
    }

    /**
     * The mini games the Bixby home card shows: the list cached within the last 24 hours, else the
     * Cocos recommended list from the given URL (at most the card's five slots, home items
     * included), which is then cached. An empty list when nothing came.
     */
    public static ArrayList<GameInfo> makeMiniGameInfosForBixbyCard(Context context, String url) {
        ArrayList<GameInfo> cached = MiniGameUtil.getMiniGameListCache(context);
        if (cached != null && !cached.isEmpty()) {
            return cached;
        }
        ArrayList<GameInfo> miniGameInfos = new ArrayList<>();
        String content = DataRequestHelper.getRequestedContentFromCocos(url,
                MiniGameUtil.getDeviceIdFormat(context), MiniGameUtil.SOURCE_TYPE_BIXBY_HOME);
        ResponseDataParser.parseMiniGamesDataCategory(miniGameInfos, content, 5, false);
        if (!miniGameInfos.isEmpty()) {
            MiniGameUtil.saveMiniGameInfoToCache(context, miniGameInfos);
        }
        return miniGameInfos;
    }

    /**
     * Loads one more page from a URL a row already carries, preparing parameters first when not
     * yet done or when forced; a null or empty URL gives null.
     */
    public static CategoryInfo requestCategoryDataByUrl(Context context, String categoryServerUrl, int startLoadPos, int loadSize) {
        if (mGLServerAPI == null || isForceUpdate == true) {
            getRequestURLParameters(context);
        }

        if (categoryServerUrl != null && !categoryServerUrl.isEmpty()) {
            String requestList = DataRequestHelper.getRequestedContent(categoryServerUrl, startLoadPos, loadSize);
            CategoryInfo categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
            return categoryGameInfo;
        } else {
            return null;
        }
    }

    /**
     * Loads the main-list rows from startPos up to, but not including, endPos, which must not
     * exceed the config list size, and reports them through the listener. It blocks until the
     * latch reaches zero; the latch holds one count per row, plus one for the ad request on the
     * first page of a non-child account. For example startPos 0 and endPos 5 give a count of 6,
     * and startPos 5 and endPos 9 give 4.
     */
    public static void requestDataFromGA(Context context, int startPos, int endPos) {
        getRequestURLParameters(context);
        if (startPos == 0) {
            // Only the first page resets the selected-collections row and asks for popup, top
            // banner and slot banner, which reach the listener through the shared callback without
            // touching the latch.
            selectedCategoryInfosList.clear();
            requestDataFromGLServer();//曝光和轮播，第一次加载需要
        }

        // Each call reports only its own range, so the shared list is emptied first.
        allCategoryInfosList.clear();
        int categoryType;
        String keyword;

        String requestList;
        CategoryInfo categoryGameInfo = null;
        if (categoryConfigInfoList != null && categoryConfigInfoList.size() > 0) {
            //add for AD pos counter
            if (startPos == 0 && !SamsungAccountManager.getInstance(context).isChildAccount(context)) {
                latch = new CountDownLatch(endPos - startPos + 1);
                getPtAdInfo(context);
            }else{
                latch = new CountDownLatch(endPos - startPos);
            }
            isGetRecommendGames = false;
            for (int index = startPos; index < endPos; ++index) {
                keyword = categoryConfigInfoList.get(index).getKeyword();
                categoryType = categoryConfigInfoList.get(index).getType();
                switch (categoryType) {

                    case 15: // WeChat mini games
                        getWXMiniGameList(0, 36);
                        break;

                    case 14://TYPE_PERSONALIZED_RECOMMENDATIONS_GAMES
                        // With agreement the ad slot request supplies the row and counts the latch
                        // down.
                        if (SettingData.isPersonalizedRecommendationsAgreed(context)) {
                            getPersonalizedRecommendation(context);
                            break;
                        }
                        // without agreement it is requested like a normal category
                    case 1:
                    case 7:
                    case 9:
                    case 13:
                        // Synchronous fetch of the first 20 entries from the cached URL; a null
                        // parse result adds nothing, yet the count still drops so the wait is not
                        // held up.
                        String serverUrl = serverUrlCategoryList.get(keyword);
                        requestList = DataRequestHelper.getRequestedContent(serverUrl, 1, 20);
                        categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
                        addToCategoryInfoList(index, categoryGameInfo, serverUrl);
                        latch.countDown();
                        break;
                    case 4: //VIDEO //发烧大作,新品视频...
                        // The first video row of a load triggers the fetch, which counts down for
                        // it; later ones read the filled map and count down here.
                        if (videoCategoryInfos.isEmpty()) {
                            makeVideoCategoryInfos(index);
                        } else {
                            addToCategoryInfoList(index, videoCategoryInfos.get(keyword), null);
                            latch.countDown();
                        }
                        break;
                    case 5://GIFTS
                        // The gift row arrives later through mGLServerAPICallback, which counts
                        // down for it.
                        mGLServerAPI.getRecommendGift(false, mGLServerAPICallback);
                        break;
                    case 6: // user comments
                        mGLServerAPI.getUserCommentInfo(mGLServerAPICallback);
                        break;
                    case 12://轮播
                    case 11: //这个可能调1次也可以，先不改代码了
                        // The first of types 11 and 12 issues the request whose callback fills
                        // both rows; the second only counts down its own slot.
                        if (!isGetRecommendGames) {
                            isGetRecommendGames = true;
                            mGLServerAPI.getDiscoveryRecommendGameInfo(mGLServerAPICallback);
                        } else {
                            latch.countDown();
                        }
                        break;
                    case 10:
                        LogUtil.d("type DiscoveryConstants.SELECTED_COLLECTIONS");
                        // Adds an empty placeholder row at this position, then fills
                        // selectedCategoryInfosList from every choicest selected config; all those
                        // fetches are synchronous, so one count down covers the whole row.
                        CategoryInfo selectedCategoryInfo;
                        ArrayList<GameInfo> gameInfos = new ArrayList<GameInfo>();

                        //selectedCategoryConfigInfoList
                        selectedCategoryInfo = new CategoryInfo(gameInfos);
                        addToCategoryInfoList(index, selectedCategoryInfo, null);
                        for (int selectedIndex = 0; selectedIndex < selectedCategoryConfigInfoList.size(); ++selectedIndex) {
                            CategoryConfigInfo config = selectedCategoryConfigInfoList.get(selectedIndex);
                            if (config.getIn_choicest() != 1) {
                                continue;
                            }
                            categoryType = config.getType();
                            switch (categoryType) {
                                case 1:
                                case 13:
                                    serverUrl = serverUrlCategoryList.get(config.getKeyword());
                                    requestList = DataRequestHelper.getRequestedContent(serverUrl, 1, 20);
                                    categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
                                    // selectedIndex is the position within
                                    // selectedCategoryConfigInfoList, which
                                    // addToSelectedCategoryInfoList indexes.
                                    addToSelectedCategoryInfoList(selectedIndex, categoryGameInfo, config.getPic_url(), serverUrl);
                                    break;
                                case 7:
                                    serverUrl = serverUrlCategoryList.get(config.getKeyword());
                                    requestList = DataRequestHelper.getRequestedContent(serverUrl, 1, 20);
                                    categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
                                    addToSelectedCategoryInfoList(selectedIndex, categoryGameInfo, config.getPic_url(), serverUrl);
                                    break;
                                case 9:
                                    serverUrl = serverUrlCategoryList.get(config.getKeyword());
                                    requestList = DataRequestHelper.getRequestedContent(serverUrl, 1, 20);
                                    categoryGameInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
                                    addToSelectedCategoryInfoList(selectedIndex, categoryGameInfo, config.getPic_url(), serverUrl);
                                    break;
                            }
                        }
                        latch.countDown();
                        break;
                    default:
                        latch.countDown();
                        break;
                }
            }

            try {
                // An interrupt prints a trace and reporting goes on with whatever has arrived.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        LogUtil.d(" requestDataFromGA category startPos = " + startPos);
        if (requestDataCallBack == null) {
            return;
        }
        // Only an empty first page shows the no-network page; an empty later page still goes to
        // onLoadMore.
        if (startPos == 0 && allCategoryInfosList.size() == 0) {
            LogUtil.d("all category content is empty");
            requestDataCallBack.showNoNetworkPage();
        } else if (startPos == 0) {
            requestDataCallBack.bindGameDataCategory(setCategoryGameInfosBindAfterSort(allCategoryInfosList));
        } else {
            requestDataCallBack.onLoadMore(setCategoryGameInfosBindAfterSort(allCategoryInfosList));
        }
    }

    /**
     * Fires three independent requests whose results go straight to the listener through
     * mGLServerAPICallback.
     */
    private static void requestDataFromGLServer() {
        mGLServerAPI.getDiscoveryPopupInfo(mGLServerAPICallback);
        mGLServerAPI.getDiscoveryTopBannerInfo(mGLServerAPICallback);
        mGLServerAPI.getDiscoverySlotBannerInfo(mGLServerAPICallback);
    }

    /**
     * Loads a page of the row at categoryPos with its cached URL. If that URL is missing, empty or
     * the text null, URLs for every type 1, 9 and 7 config are rebuilt first. The result gets the
     * config's direction, title and type but not its index or server URL, and the parser's result
     * must not be null.
     */
    public static CategoryInfo requestOneDataFromGA(Context context, int categoryPos, int startLoadPos, int loadSize) {
        String requestList;
        if (mGLServerAPI == null || isForceUpdate == true) {
            getRequestURLParameters(context);
        }
        CategoryInfo categoryInfo = null;
        String keyword = categoryConfigInfoList.get(categoryPos).getKeyword();
        int categoryType;

        if (TextUtil.isEmpty(serverUrlCategoryList.get(keyword)) || "null".equals(serverUrlCategoryList.get(keyword))) {
            for (CategoryConfigInfo info : categoryConfigInfoList) {
                String tmpKeyword = info.getKeyword();
                categoryType = info.getType();
                switch (categoryType) {
                    case 1:
                    case 9:
                        serverUrlCategoryList.put(tmpKeyword, makeRequestURLCategory(tmpKeyword));
                        break;
                    case 7://very special one, totally different than others
                        serverUrlCategoryList.put(tmpKeyword, makeRequestURLRankingList());
                        break;
                }
            }
        }

        String categoryServerUrl = serverUrlCategoryList.get(keyword);
        requestList = DataRequestHelper.getRequestedContent(categoryServerUrl, startLoadPos, loadSize);
        String categoryDirec = categoryConfigInfoList.get(categoryPos).getDirection();
        String categoryName = categoryConfigInfoList.get(categoryPos).getVariable_title();
        categoryType = categoryConfigInfoList.get(categoryPos).getType();
        categoryInfo = ResponseDataParser.parseGalaxyAppsDataCategory(requestList);
        categoryInfo.setCategoryDirec(categoryDirec);
        categoryInfo.setCategoryName(categoryName);
        categoryInfo.setType(categoryType);
        return categoryInfo;
    }

    /**
     * Sorts the rows, then in each row moves games already on the device to the end and inserts
     * ads at the row's ad positions, all under the list's lock, which callbacks also take when
     * appending.
     */
    private static ArrayList<CategoryInfo> setCategoryGameInfosBindAfterSort(ArrayList<CategoryInfo> allCategoryInfos) {
        if (allCategoryInfos != null) {
            synchronized (allCategoryInfos) {
                Collections.sort(allCategoryInfos);
                for (int i = 0; i < allCategoryInfos.size(); i++) {
                    if (allCategoryInfos.get(i) == null || allCategoryInfos.get(i).getCategoryGames() == null) {
                        continue;
                    }
                    int currentType = allCategoryInfos.get(i).getType();
                    ArrayList<GameInfo> gameInfoArrayList = allCategoryInfos.get(i).getCategoryGames();
                    ArrayList<GameInfo> moveGames = new ArrayList<>();
                    Iterator<GameInfo> infoIterator = gameInfoArrayList.iterator();
                    while (infoIterator.hasNext()) {
                        GameInfo info = infoIterator.next();
                        // For type 15 the test is an existing home item with the game's id, for
                        // other types an installed package; for type 9 only installed rewards apps
                        // move.
                        if (currentType == 15) {
                            if (getDatabase().isExistHomeItem(info.getGameID())) {
                                LogUtil.i("remove recently used gameId = " + info.getGameID());
                                moveGames.add(info);
                                infoIterator.remove();
                            }
                        } else if (PackageUtil.isAppInstalled(GameLauncherApplication.getContext(), info.getGamePakageName())) {
                            if(currentType != 9 || RewardsUtil.isRewardsApp(info.getGamePakageName())){
                                moveGames.add(info);
                                infoIterator.remove();
                                continue;
                            }

                        }
                    }
                    // Moved games go to the end in their original relative order, for example [A,
                    // B, C] with A and C moved becomes [B, A, C].
                    gameInfoArrayList.addAll(moveGames);

                    int[] AdPos = allCategoryInfos.get(i).getAdv_pos();
                    if (AdPos != null && AdPos.length > 0) {
                        HashSet installedPkgList = new HashSet<String>();

                        // collect the ads about to be inserted without moving the shared index
                        int mPtAdGameInfoListIndexBak = mPtAdGameInfoListIndex;
                        for (int j = 0; j < AdPos.length; j++) {
                            if (AdPos[j] > 0) {
                                if (mPtAdGameInfoListIndexBak >= 0 && mPtAdGameInfoListIndexBak < mPtAdGameInfoList.size()) {
                                    PtAdGameInfo pt = (PtAdGameInfo) mPtAdGameInfoList.get(mPtAdGameInfoListIndexBak);
                                    if (pt != null) {
                                        installedPkgList.add(pt.getGamePakageName());
                                    }
                                    mPtAdGameInfoListIndexBak++;
                                }
                            }
                        }

                        // Games matching a peeked ad are removed so an app does not show both as a
                        // game and as an ad.
                        gameInfoArrayList.removeIf(game -> installedPkgList.contains(game.getGamePakageName()));

                        // Positions are handled in ascending order and checked against the growing
                        // list, so each counts slots with earlier ads already inserted. For
                        // example games [A, B, C, D], positions {3, 1} and ads [X, Y] give [X, A,
                        // Y, B, C, D]. A position of 0 or below, or past the list size, is skipped
                        // and its ad stays for a later row.
                        Arrays.sort(AdPos);
                        for (int j = 0; j < AdPos.length; j++) {
                            if (AdPos[j] > 0 && AdPos[j] <= gameInfoArrayList.size()) {
                                int insertIndex = AdPos[j] - 1;
                                GameInfo g = gameInfoArrayList.get(insertIndex);
                                if (g != null) {
                                    // The cursor advances once per used slot, even past a null
                                    // entry, and inserting stops once the ad list runs out.
                                    if (mPtAdGameInfoListIndex >= 0 && mPtAdGameInfoListIndex < mPtAdGameInfoList.size()) {
                                        PtAdGameInfo pt = (PtAdGameInfo) mPtAdGameInfoList.get(mPtAdGameInfoListIndex);
                                        if (pt != null) {
                                            gameInfoArrayList.add(insertIndex, pt);
                                        }
                                        mPtAdGameInfoListIndex++;
                                    }
                                }
                            } else {
                                LogUtil.i("skip ad pos: " + AdPos[j] + " , categoryGameInfo size: " + gameInfoArrayList.size());
                                LogUtil.i("CategoryName: " + allCategoryInfos.get(i).getCategoryName());
                                continue;
                            }
                        }
                    }

                    allCategoryInfos.get(i).setCategoryGames(gameInfoArrayList);
                }
            }
        }
        return allCategoryInfos;
    }

    /**
     * Set to true to make the next loader call redo getRequestURLParameters and allow a new
     * request-id timestamp.
     */
    public static void setForceUpdate(boolean flag) {
        isForceUpdate = flag;
    }

    /**
     * Writes the same preference key that getLastSuccessfulRequestTime reads.
     */
    private static void setLastSuccessfulRequestTime(Context context, long time) {
        PreferenceUtil.putLong(context, "discovery_more_game_info", time);
    }

    /**
     * Replaces the single listener; passing null stops reporting.
     */
    public static void setRequestDataCallBack(RequestDataCallBack mRequestDataCallBack) {
        requestDataCallBack = mRequestDataCallBack;
    }

    /**
     * Refreshes every URL parameter from the device and context; each URL builder depends on it
     * having run. An empty locale language falls back to zh.
     */
    public static void setRequestParams(Context context) {
        lang = Locale.getDefault().getLanguage();
        lang = lang.equals("") ? "zh" : lang;
        versionCode = DataRequestHelper.getVersionCode(context);
        sdkVer = Build.VERSION.SDK_INT;
        callerId = context.getPackageName();
        csc = DataRequestHelper.getCsc();

        // getMccAndMnc is called twice, once for each value.
        mnc = (String) DataRequestHelper.getMccAndMnc(context, true).get("mnc");
        mcc = (String) DataRequestHelper.getMccAndMnc(context, true).get("mcc");
        // The device id sent is a fixed model name when DownloadGuard disallows downloads,
        // otherwise the build model with the first match of the literal prefix removed by
        // replaceFirst.
        if (!DownloadGuard.isAllowed()) {
            deviceId = "SM-G9980";
        } else {
            deviceId = Build.MODEL.replaceFirst("SAMSUNG-", "");
        }
        cnVasURL = DataRequestHelper.getCNUrl(context);
        abiType = PlatformUtil.getAbiType();
        deviceOAID = DeviceUtil.getDeviceID(context);
    }

    private static void setliveVideoInfoListFromServer(ArrayList<VideoSortInfo> videoSortInfos) {
        liveVideoInfoListFromServer = videoSortInfos;
    }

    /**
     * Orders each bucket by the server sort list: for each sort entry in turn, the bucket's videos
     * with that package are appended. Videos whose package has no sort entry are left out, a
     * package listed twice appears twice, and with no sort list all three rows are empty. For
     * example sort [P2, P1] and videos [a of P1, b of P2, c of P3] give [b, a].
     */
    public static void sortVideoCategoryInfos() {
        LogUtil.d("GLA-sortVideoCategoryInfos");

        video1CategoryInfosSort.clear();
        video2CategoryInfosSort.clear();
        video3CategoryInfosSort.clear();
        if (liveVideoInfoListFromServer != null) {
            for (VideoSortInfo videoSortInfo:liveVideoInfoListFromServer) {
                for (VideoContentInfo videoContentInfo:video1CategoryInfos) {
                    if (videoSortInfo.getApp_package().equals(videoContentInfo.getGamePakageName())) {
                        video1CategoryInfosSort.add(videoContentInfo);
                    }
                }
                for (VideoContentInfo videoContentInfo:video2CategoryInfos) {
                    if (videoSortInfo.getApp_package().equals(videoContentInfo.getGamePakageName())) {
                        video2CategoryInfosSort.add(videoContentInfo);
                    }
                }
                for (VideoContentInfo videoContentInfo:video3CategoryInfos) {
                    if (videoSortInfo.getApp_package().equals(videoContentInfo.getGamePakageName())) {
                        video3CategoryInfosSort.add(videoContentInfo);
                    }
                }
            }

        }

        videoCategoryInfos.put("VIDEO_1", new CategoryInfo(video1CategoryInfosSort));
        videoCategoryInfos.put("VIDEO_2", new CategoryInfo(video2CategoryInfosSort));
        videoCategoryInfos.put("VIDEO_3", new CategoryInfo(video3CategoryInfosSort));
    }
}
