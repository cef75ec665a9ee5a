/*
 * Runs the rotating promotion pager on the main screen. It merges three sources into one page
 * list: stub promotions matched against the user's home items, ad icons delivered by AdManager,
 * and image-only or icon-text banners. refreshAdContents (both overloads) and
 * refreshAdContentsFailed update the source lists and bump shared counters.
 * doLastWorkWhenDataChanged rebuilds only once two results or the wait timer have arrived; it then
 * drops installed packages, orders pages by a rotating type list with an optional priority type,
 * and falls back to tip pages when nothing remains. A 4 s timer advances pages while in the
 * foreground, and each page logs its impression once per foreground session; callers must pair
 * onResume/onPause and finish with destroy.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.IntentUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TestUtil;
import com.samsung.android.game.common.utility.ToastUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.advertisement.AdManager;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.network.model.StoreType;
import com.samsung.android.game.gamehome.common.network.model.main.response.stub_game.StubItem;
import com.samsung.android.game.gamehome.common.network.model40.adarea.response.AdAreaItem;
import com.samsung.android.game.gamehome.common.network.model40.adarea.response.AdAreaResult;
import com.samsung.android.game.gamehome.ktgameon.KTFeature;
import com.samsung.android.game.gamehome.ktgameon.KtGameOnObserver;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;
import com.samsung.android.mas.ads.AppIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Not thread-safe: timer threads only post to the main handler, and all list and view state is
 * read and written on the main thread.
 */
public class MainAdArea {
    /**
     * True only between onResume and onPause/destroy; it gates the page-rotation timer, impression
     * logging and the wait-timer rebuild.
     */
    private boolean mForegroundStatusFlag = false;
    /**
     * SharedPreferences file and key holding the ordering-list index to use on the next fresh
     * creation.
     */
    private final String PREF_SHARED_NAME = "MAIN_AD_AREA";
    private final String KEY_LAST_ORDERING_TYPE = "KEY_LAST_ORDERING_TYPE";
    /**
     * Holds zero or one page, because getAdItemDataFromComparedHomeStubItems returns at most one
     * AdItemData.
     */
    private List<AdItemData> mStubItemDataList = new ArrayList<>();
    /**
     * Holds zero or one page containing every delivered AppIcon; it is rebuilt only by the AppIcon
     * overload of refreshAdContents.
     */
    private List<AdItemData> mAdItemDataList = new ArrayList<>();
    /**
     * One page per banner item whose package is not already a normal home item.
     */
    private List<AdItemData> mBannerItemDataList = new ArrayList<>();
    /**
     * Pages used only when the stub, ad and banner lists are all empty after installed packages
     * are filtered out.
     */
    private List<AdItemData> mTipItemDataList = new ArrayList<>();

    /**
     * The number of promotion icons that fit in one page row. Layout changes recompute it. It caps
     * how many rows are rendered and logged, and it is passed to the popup menu.
     */
    private int mMaxSubItemCount = 4;

    /**
     * These type codes are the values stored in the ordering lists and compared with the server's
     * first-priority type; TYPE_NONE means no priority page.
     */
    private final int TYPE_NONE = 0;
    private final int TYPE_STUB = 1;
    private final int TYPE_AD = 2;
    private final int TYPE_BANNER = 3;
    private int mPriorityItemType = 0;

    /**
     * Three rotations of the same three types; checkNoItemStatusAndNotifyAdapter saves an index
     * that moves the type that led this time to the end of the next rotation.
     */
    private final int[] ORDERING_TYPE_LIST_A = new int[]{TYPE_BANNER, TYPE_STUB, TYPE_AD};
    private final int[] ORDERING_TYPE_LIST_B = new int[]{TYPE_STUB, TYPE_AD, TYPE_BANNER};
    private final int[] ORDERING_TYPE_LIST_C = new int[]{TYPE_AD, TYPE_BANNER, TYPE_STUB};
    private final int[][] ORDERING_TYPE_LISTS = new int[][]{ORDERING_TYPE_LIST_A, ORDERING_TYPE_LIST_B, ORDERING_TYPE_LIST_C};
    /**
     * Static, so the chosen index survives recreation within the process; -1 means it has not yet
     * been read from preferences.
     */
    private static int sOrderingTypeListIndex = -1;
    private int[] mOrderingTypeList;

    private GameItemPopupMenu mGameItemPopupMenu;
    private LoopViewPager mViewPager;
    private CircleIndicator mCircleIndicator;
    private AdPagerAdapter mPagerAdapter;

    private View mRootView;
    private boolean mIsFirstCreate;
    private Context mContext;
    /**
     * The page index to restore after the next rebuild; -1 means nothing to restore, and it is
     * reset to -1 after use.
     */
    private int mViewPagerLastPage = -1;

    /**
     * Delay before the wait timer forces a rebuild when neither or only one content result has
     * arrived.
     */
    private final int CALLBACK_WAIT_DELAY = 5 * 1000;
    private final int PAGE_ROTATION_DELAY = 4 * 1000;

    /**
     * Becomes true after the first ad-icon result or failure, so onPause may then detach the home
     * ad-icon listener.
     */
    private boolean mCanDeRegisterAdListener = false;
    /**
     * Becomes true after the first adapter population; until then impression logging and
     * layout-triggered rebuilds are skipped.
     */
    private boolean mFirstLastWorkDoneFlag = false;

    /**
     * Runs init immediately, which starts the wait timer and registers the package receiver, so
     * destroy must be called to undo both.
     */
    public MainAdArea(View rootView, boolean isFirstCreate) {
        mRootView = rootView;
        mContext = rootView.getContext();
        mIsFirstCreate = isFirstCreate;
        init(rootView);
    }

    /**
     * When a package shown in the area gets installed, the current page is remembered and the area
     * is rebuilt; the rebuild drops the now-installed item.
     */
    private PackageIntentReceiver mPackageIntentReceiver = new PackageIntentReceiver() {
        @Override
        public void onAdded(String packageName) {
            if (checkContainPackageItem(packageName)) {
                mViewPagerLastPage = mViewPager.getCurrentItem();
                doLastWorkWhenDataChanged();
            }
        }
    };

    /**
     * Scans promotion items of the stub and ad pages and the package names of banner pages; pages
     * with a null promotion list are skipped, and the first match returns true.
     */
    private boolean checkContainPackageItem(String packageName) {
        for (AdItemData adItem : mStubItemDataList) {
            if (adItem.adPromotionItems == null) {
                continue;
            }

            for (AdPromotionItem subItem : adItem.adPromotionItems) {
                if (subItem.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }

        for (AdItemData adItem : mAdItemDataList) {
            if (adItem.adPromotionItems == null) {
                continue;
            }

            for (AdPromotionItem subItem : adItem.adPromotionItems) {
                if (subItem.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }

        for (AdItemData adItem : mBannerItemDataList) {
            if (adItem.getPkgName().equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Positions arrive zero-based and are logged one-based, so page 0 and app 2 are sent as
     * PAGEPOS "1" and APPPOS "3".
     */
    private HashMap<String, String> makeStubAdLoggingHashMap(AdPromotionItem promotionItem, int totalPage, int pagePosition, int totalAppCount, int appPosition) {
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("PACKAGENAME", promotionItem.getPackageName());
        logMap.put("TOTALPAGES", String.valueOf(totalPage));
        logMap.put("PAGEPOS", String.valueOf(pagePosition + 1));
        logMap.put("TOTALAPPS", String.valueOf(totalAppCount));
        logMap.put("APPPOS", String.valueOf(appPosition + 1));
        logMap.put("STORENAME", promotionItem.getStoreName());
        return logMap;
    }

    /**
     * Same layout as the stub map but without app counts, because a banner page carries a single
     * package.
     */
    private HashMap<String, String> makeBannerLoggingHashMap(AdItemData bannerItem, int totalPage, int pagePosition) {
        HashMap<String, String> logMap = new HashMap<>();
        logMap.put("PACKAGENAME", bannerItem.getPkgName());
        logMap.put("TOTALPAGES", String.valueOf(totalPage));
        logMap.put("PAGEPOS", String.valueOf(pagePosition + 1));
        logMap.put("STORENAME", bannerItem.getStoreName());
        return logMap;
    }

    /**
     * Registers the receiver with the filter that PackageIntentReceiver supplies;
     * unregisterReceiver must run before the context is dropped in destroy.
     */
    private void registerReceiver() {
        if (mContext != null) {
            mContext.registerReceiver(mPackageIntentReceiver, PackageIntentReceiver.createIntentFilter());
        }
    }

    private void unregisterReceiver() {
        if (mContext != null) {
            mContext.unregisterReceiver(mPackageIntentReceiver);
        }
    }

    /**
     * Holds the one-shot fallback timer started in init; it is cancelled and cleared once any
     * rebuild passes the result gate.
     */
    private Timer mCallbackWaitTimer;
    /**
     * Uses a non-daemon Timer whose task fires once after CALLBACK_WAIT_DELAY on a background
     * thread; only the posted runnable touches views.
     */
    private void startCallbackWaitTimer() {
        mCallbackWaitTimer = new Timer(false);
        mCallbackWaitTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                LogUtil.e("FullData receiving Failed success Count " + mRefreshContentSuccessCount + " failed count " + mRefreshContentFailedCount);
                // Bumping both counters guarantees the rebuild gate opens: with no results yet, 0
                // + 0 becomes 1 + 1 = 2. With one result already in, the sum becomes 3.
                ++mRefreshContentFailedCount;
                ++mRefreshContentSuccessCount;
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        // The rebuild runs only in the foreground. The counters stay raised, so a
                        // later onResume still rebuilds because mFirstLastWorkDoneFlag is false.
                        if (mForegroundStatusFlag) {
                            doLastWorkWhenDataChanged();
                            mCallbackWaitTimer = null;
                        }
                    }
                });
            }

        }, CALLBACK_WAIT_DELAY);
    }

    private void stopCallbackWaitTimer() {
        if (mCallbackWaitTimer != null) {
            mCallbackWaitTimer.cancel();
            mCallbackWaitTimer = null;
        }
    }

    /**
     * Recomputes mMaxSubItemCount from the laid-out width whenever the root view's bounds change.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Available width is the view width minus the side padding on both sides; for example,
            // 1080 px wide with 24 px padding gives 1032 px.
            final int layoutWidth = right - left - (int) Math.ceil(mContext.getResources().getDimensionPixelSize(R.dimen.main_adarea_layout_side_padding) * 2);
            final int itemWidth = (int) Math.ceil(mContext.getResources().getDimensionPixelSize(R.dimen.main_promotion_item_width));
            // Integer division floors the count: 1032 px divided by a 200 px item width gives 5
            // icons per page.
            final int tempMaxStubCount = layoutWidth / itemWidth;
            if (tempMaxStubCount != mMaxSubItemCount) {
                mMaxSubItemCount = tempMaxStubCount;
                // for starting OnLayout after doing pagerAdapter work
                if (mFirstLastWorkDoneFlag) {
                    doLastWorkWhenDataChanged();
                }
            }
        }
    };

    /**
     * Reads the stored index on a fresh creation or on first use in the process; otherwise it
     * reuses the static index, so recreations keep the same order.
     */
    private void setOrderingTypeList() {
        if (mIsFirstCreate || sOrderingTypeListIndex == -1) {
            sOrderingTypeListIndex = PreferenceUtil.getIntShared(mContext, PREF_SHARED_NAME, KEY_LAST_ORDERING_TYPE, 0);
        }
        mOrderingTypeList = ORDERING_TYPE_LISTS[sOrderingTypeListIndex];
    }

    /**
     * The first tip is added only when DeviceUtil reports a country other than China; the second
     * tip is always present.
     */
    private void initTipItemDataList() {
        if (!DeviceUtil.isChinaCountryIso()) {
            mTipItemDataList.add(new AdItemData(R.string.adarea_banner_type_d_1));
        }
        mTipItemDataList.add(new AdItemData(R.string.adarea_banner_type_d_4));
    }

    /**
     * The ordering list and tips must be ready before any rebuild, and the adapter must exist
     * before the wait timer or receiver can trigger one.
     */
    private void init(View rootView) {
        setOrderingTypeList();
        initTipItemDataList();

        rootView.addOnLayoutChangeListener(mOnLayoutChangeListener);

        mViewPager = rootView.findViewById(R.id.main_ad_area_viewpager);
        // Forwards only click and accessibility-focus events from the pager and drops every other
        // event type.
        mViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
                switch (event.getEventType()) {
                    case AccessibilityEvent.TYPE_VIEW_CLICKED:
                    case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED:
                        super.sendAccessibilityEventUnchecked(host, event);
                        break;

                    default:
                        break;
                }
            }
        });
        mCircleIndicator = rootView.findViewById(R.id.main_ad_area_indicator);

        mPagerAdapter = createPageAdapter(rootView.getContext());
        mViewPager.setBoundaryCaching(true);

        // Auto-rotation pauses while a finger is down and restarts on release or cancel; returning
        // false leaves swipe handling to the pager.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelPageChangeTimer();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        startTimerToPageChanging();
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

        // Selecting a page logs its impression, and any scroll state change closes an open popup
        // menu so it does not float over a different page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                sendBigDataLog(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
                    mGameItemPopupMenu.dismiss();
                }
            }
        });

        // The wait timer starts here, so a rebuild happens within five seconds even if both
        // content callbacks are slow.
        startCallbackWaitTimer();
        registerReceiver();
    }

    /**
     * The popup is anchored to a row view, so it is dismissed when the orientation changes.
     */
    public void onRotationChanged() {
        if (mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
            mGameItemPopupMenu.dismiss();
        }
    }

    /**
     * Clearing the foreground flag first makes any already-posted timer runnables return early.
     * mViewPager is nulled here, and most other methods dereference it, so nothing but
     * destroy-safe paths may be called afterwards.
     */
    public void destroy() {
        mForegroundStatusFlag = false;

        unregisterReceiver();
        stopCallbackWaitTimer();
        mContext = null;
        mGameItemPopupMenu = null;
        mRootView = null;

        if (mPagerAdapter != null) {
            mPagerAdapter.release();
            mPagerAdapter = null;
        }

        // Page views may outlive this object in the view tree, so their click listeners are
        // cleared to drop references to the outer instance.
        mViewPager.clearOnPageChangeListener();
        mViewPager.setOnTouchListener(null);

        for (int idx = 0; idx < mViewPager.getChildCount(); ++idx) {
            View childView = mViewPager.getChildAt(idx);
            childView.setOnClickListener(null);
        }

        mViewPager = null;

        if (mCircleIndicator != null) {
            mCircleIndicator.release();
            mCircleIndicator = null;
        }
        mGameItemPopupMenu = null;
        mPageChangeTimer = null;
    }

    private AdPagerAdapter createPageAdapter(Context context) {
        return new AdPagerAdapter(context);
    }

    private AdPromotionItem createPromotionItem(StubItem stubItem) {
        return new AdPromotionItem(stubItem);
    }

    private AdPromotionItem createPromotionItem(AppIcon appIcon) {
        return new AdPromotionItem(appIcon);
    }

    private View getRootView() {
        return mRootView;
    }

    private ViewPager getViewPager() {
        return mViewPager;
    }

    private GameItemPopupMenu getGameItemPopupMenu() {
        return mGameItemPopupMenu;
    }

    private AdPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * The flag is set before startTimerToPageChanging because that method creates a timer only in
     * the foreground. The first rebuild is retried here when data arrived while in the background.
     */
    public void onResume() {
        mForegroundStatusFlag = true;

        AdManager.getInstance().reRegisterAdIconListenerForHome();

        startTimerToPageChanging();
        if (!mFirstLastWorkDoneFlag) {
            doLastWorkWhenDataChanged();
        }
        // Logs the page visible on return; showed flags were reset in onPause, so each resume
        // counts as a new impression.
        sendBigDataLog(mViewPager.getCurrentItem());
    }

    /**
     * Showed flags are reset so the next resume re-logs impressions. The ad listener is detached
     * only after an ad result or failure has been received; otherwise it stays attached so the
     * pending result can still arrive.
     */
    public void onPause() {
        mForegroundStatusFlag = false;

        initAllAdItemShowed();
        if (mCanDeRegisterAdListener) {
            AdManager.getInstance().deRegisterAdIconListenerForHome();
        }

        cancelPageChangeTimer();
    }

    /**
     * Logs once per page until initAllAdItemShowed resets the flags; it does nothing in the
     * background, before the first population, or for an out-of-range position.
     */
    private void sendBigDataLog(int currentPagePosition) {
        if (!mForegroundStatusFlag) {
            return;
        }

        if (!mFirstLastWorkDoneFlag) {
            return;
        }

        List<AdItemData> adapterDataList = getPagerAdapterDatas();
        int totalPages = adapterDataList.size();
        if (totalPages <= currentPagePosition) {
            return;
        }

        AdItemData adItemData = adapterDataList.get(currentPagePosition);
        if (!adItemData.isShowed()) {
            if (adItemData.isStub()) {
                List<AdPromotionItem> adPromotionItems = adItemData.getAdPromotionItems();
                if (adPromotionItems != null) {
                    // Logs only as many items as the page renders. For example, 6 promotions with
                    // a maximum of 4 log items 0–3, each with TOTALAPPS 6.
                    int loopCount = (adPromotionItems.size() > mMaxSubItemCount) ? mMaxSubItemCount : adPromotionItems.size();
                    for (int i = 0; i < loopCount; ++i) {
                        AdPromotionItem adPromotionItem = adPromotionItems.get(i);
                        BigData.sendFBLogItemImpression(FirebaseKey.Main.StubShowed, makeStubAdLoggingHashMap(adPromotionItem, totalPages, currentPagePosition, adPromotionItems.size(), i),
                                "main", currentPagePosition, "stub",
                                i, adPromotionItem.stubItem.getStoreLink(), adPromotionItem.getPackageName());
                    }
                }
                adItemData.setShowed(true);
            } else if (adItemData.isAds()) {
                List<AdPromotionItem> adPromotionItems = adItemData.getAdPromotionItems();
                if (adPromotionItems != null) {
                    // Besides the Firebase events, the visible AppIcons are collected and reported
                    // to AdManager as one impression batch.
                    List<AppIcon> adIconList = new ArrayList<>();
                    int loopCount = (adPromotionItems.size() > mMaxSubItemCount) ? mMaxSubItemCount : adPromotionItems.size();
                    for (int i = 0; i < loopCount; ++i) {
                        AdPromotionItem adPromotionItem = adPromotionItems.get(i);
                        adIconList.add(adPromotionItem.getAppIcon());
                        BigData.sendFBLogItemImpression(FirebaseKey.Main.AdShowed, makeStubAdLoggingHashMap(adPromotionItem, totalPages, currentPagePosition, adPromotionItems.size(), i),
                                "main", currentPagePosition, "ad", i, adPromotionItem.appIcon.getAdLandingUrl(), adPromotionItem.getPackageName());
                    }
                    AdManager.getInstance().adIconImpressionForHome(adIconList);
                }
                adItemData.setShowed(true);
            } else if (adItemData.isBtype() || adItemData.isCtype()) {
                BigData.sendFBLogItemImpression(FirebaseKey.Main.BannerShow, makeBannerLoggingHashMap(adItemData, totalPages, currentPagePosition),
                        "main", currentPagePosition, "banner", 1, adItemData.getBannerLink(), adItemData.getPkgName());

                // The adapter list holds the same AdItemData objects as mBannerItemDataList, so
                // this marks the displayed banner as well as any banner sharing its package. Tip
                // pages are never marked.
                for (int i = 0; i < mBannerItemDataList.size(); ++i) {
                    AdItemData bannerItem = mBannerItemDataList.get(i);
                    if (bannerItem.getPkgName().equals(adItemData.getPkgName())) {
                        bannerItem.setShowed(true);
                    }
                }
            }
        }
    }

    /**
     * Resets every page in one source list; the adapter shares these objects, so its pages are
     * reset too.
     */
    private void setAdItemShowedToFalse(List<AdItemData> itemDataList) {
        for (AdItemData adItemData : itemDataList) {
            adItemData.setShowed(false);
        }
    }

    private void initAllAdItemShowed() {
        setAdItemShowedToFalse(mStubItemDataList);
        setAdItemShowedToFalse(mAdItemDataList);
        setAdItemShowedToFalse(mBannerItemDataList);
    }

    /**
     * Returns the adapter's live list, not a copy; callers index into it with the pager's current
     * item.
     */
    public List<AdItemData> getPagerAdapterDatas() {
        return mPagerAdapter.getDatas();
    }

    /**
     * Counts results from both refresh sources combined; the rebuild needs a total of at least 2,
     * normally one ad-area result plus one ad-icon result.
     */
    private int mRefreshContentFailedCount = 0;
    private int mRefreshContentSuccessCount = 0;

    /**
     * Replaces the stub and banner lists and leaves the ad list untouched. The priority type is
     * reset to none unless the result has items. A later STUB entry replaces an earlier one, and
     * banners for packages that are already normal home items are skipped.
     */
    public void refreshAdContents(AdAreaResult adAreaResult) {
        // AD AREA
        ++mRefreshContentSuccessCount;

        mStubItemDataList.clear();
        mBannerItemDataList.clear();

        mPriorityItemType = TYPE_NONE;
        if (adAreaResult != null && !adAreaResult.getAdAreaItemList().isEmpty()) {
            mPriorityItemType = adAreaResult.getFirstPriorityType();
            for (AdAreaItem adAreaItem : adAreaResult.getAdAreaItemList()) {
                switch (adAreaItem.getType()) {
                    case STUB:
                        mStubItemDataList = getAdItemDataFromComparedHomeStubItems(CommonDataInterface.getStubItemList(), adAreaItem.getStubItemList());
                        break;

                    case ICON_TEXT:
                    case IMAGE_ONLY:
                        if (!DatabaseManager.getInstance().isExistHomeNormalItem(adAreaItem.getPkgName())) {
                            mBannerItemDataList.add(new AdItemData(adAreaItem));
                            LogUtil.i("type " + adAreaItem.getType() + " pkgName " + adAreaItem.getPkgName());
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        doLastWorkWhenDataChanged();
    }

    /**
     * A failed ad-area fetch still counts toward the rebuild gate, so the area can show ads or
     * tips without it. The ad listener also becomes detachable.
     */
    public void refreshAdContentsFailed() {
        ++mRefreshContentFailedCount;
        doLastWorkWhenDataChanged();
        deRegisterAdListenerConditionCheck();
    }

    /**
     * Builds a single ad page from all delivered icons, in delivery order; an empty or null list
     * leaves no ad page.
     */
    public void refreshAdContents(List<AppIcon> appIconList) {
        // AD STUB
        ++mRefreshContentSuccessCount;

        mAdItemDataList.clear();
        if (appIconList != null && appIconList.size() > 0) {
            List<AdPromotionItem> adPromotionItemList = new ArrayList<>();
            for (AppIcon appIcon : appIconList) {
                adPromotionItemList.add(createPromotionItem(appIcon));
                LogUtil.i("ad pkgName " + appIcon.getPackageName());
            }
            mAdItemDataList.add(new AdItemData(AdItemData.TYPE_A_ADS, adPromotionItemList));
        }

        doLastWorkWhenDataChanged();
        deRegisterAdListenerConditionCheck();
    }

    /**
     * Marks the listener as detachable, and detaches it right away if the area is already in the
     * background, because onPause has then already run.
     */
    private void deRegisterAdListenerConditionCheck() {
        mCanDeRegisterAdListener = true;
        if (!mForegroundStatusFlag) {
            AdManager.getInstance().deRegisterAdIconListenerForHome();
        }
    }

    /**
     * Walks home items in order and keeps the first stub whose package matches each one, so pages
     * follow home order and unmatched stubs are dropped. When stubs exist but none match, a page
     * with an empty list is still returned; removeAlreadyInstalledItemsFromList later discards it.
     */
    private List<AdItemData> getAdItemDataFromComparedHomeStubItems(List<HomeItem> homeItems, List<StubItem> stubItems) {
        List<AdItemData> homeItemDataList = new ArrayList<>();
        if (stubItems != null && stubItems.size() > 0) {
            List<AdPromotionItem> promotionItemList = new ArrayList<>();

            for (HomeItem homeItem : homeItems) {
                for (StubItem stubItem : stubItems) {
                    if (Objects.equals(homeItem.getPackageName(), stubItem.getPkgName())) {
                        promotionItemList.add(createPromotionItem(stubItem));
                        LogUtil.i("stub pkgName " + stubItem.getPkgName());
                        break;
                    }
                }
            }

            homeItemDataList.add(new AdItemData(AdItemData.TYPE_A_STUB, promotionItemList));
        }

        return homeItemDataList;
    }

    /**
     * Central rebuild point that every data change routes through. It returns early until two
     * results or the wait timer have been counted.
     */
    private void doLastWorkWhenDataChanged() {

        if (mRefreshContentFailedCount + mRefreshContentSuccessCount < 2) {
            return;
        }

        // Once the gate is passed, the fallback timer is no longer needed.
        stopCallbackWaitTimer();

        // The popup may refer to an item the rebuild removes, so it is closed first.
        if (mGameItemPopupMenu != null) {
            mGameItemPopupMenu.dismiss();
        }
        int totalDataCount = checkNoItemStatusAndNotifyAdapter();
        // Rotation runs only with at least two pages; a single page or tip stops it.
        if (totalDataCount > 1) {
            startTimerToPageChanging();
        } else {
            cancelPageChangeTimer();
        }
    }

    private Timer mPageChangeTimer;
    /**
     * Cancelling and clearing makes the null check in startTimerToPageChanging and here the only
     * lifecycle test.
     */
    private void cancelPageChangeTimer() {
        if (mPageChangeTimer != null) {
            mPageChangeTimer.cancel();
            mPageChangeTimer = null;
        }
    }

    /**
     * Always cancels first, so at most one rotation timer exists. A daemon Timer fires every
     * PAGE_ROTATION_DELAY at a fixed rate, and each tick posts to the main handler.
     */
    private void startTimerToPageChanging() {
        cancelPageChangeTimer();
        if(mForegroundStatusFlag) {
            mPageChangeTimer = new Timer(true);
            mPageChangeTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick re-checks the foreground flag, whether the popup is open
                            // and whether there are at least two pages, because any of these can
                            // change between ticks.
                            if(!mForegroundStatusFlag) {
                                return;
                            }
                            if(mGameItemPopupMenu != null && mGameItemPopupMenu.isShowing()) {
                                return;
                            }
                            if(mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
                                // Asks for the next index; wrapping past the last page is left to
                                // the LoopViewPager.
                                int nextPage = mViewPager.getCurrentItem() + 1;
                                mViewPager.setCurrentItem(nextPage);
                            }
                        }
                    });
                }
            }, PAGE_ROTATION_DELAY, PAGE_ROTATION_DELAY);
        }
    }

    /**
     * A rebuild is enough, because checkNoItemStatusAndNotifyAdapter re-runs the installed-package
     * filter.
     */
    public void removeInstalledAdContents() {
        doLastWorkWhenDataChanged();
    }

    /**
     * Stub and ad pages keep only uninstalled promotions and are mutated in place. A page with 3
     * items and 1 installed keeps 2; if all are installed the page is dropped. Banner pages are
     * kept or dropped by their single package.
     */
    private List<AdItemData> removeAlreadyInstalledItemsFromList(List<AdItemData> list) {
        List<AdItemData> resultList = new ArrayList<>();
        for (AdItemData adItemData : list) {
            if (adItemData.isStub() || adItemData.isAds()) {
                List<AdPromotionItem> newSubItemList = new ArrayList<>();
                List<AdPromotionItem> curSubItemList = adItemData.getAdPromotionItems();
                for (AdPromotionItem subItem : curSubItemList) {
                    if (!PackageUtil.isAppInstalled(mContext, subItem.getPackageName())) {
                        newSubItemList.add(subItem);
                    } else {
                        LogUtil.i("removed by already Installed");
                    }
                }
                if (!newSubItemList.isEmpty()) {
                    adItemData.setAdPromotionItems(newSubItemList);
                    resultList.add(adItemData);
                }
            } else if (!PackageUtil.isAppInstalled(mContext, adItemData.getPkgName())) {
                resultList.add(adItemData);
            } else {
                LogUtil.i("removed by already Installed");
            }
        }
        return resultList;
    }

    /**
     * Reassigns each source list to its filtered copy; the page objects themselves are shared, not
     * copied.
     */
    private void removeAlreadyInstalledAdItems() {
        mAdItemDataList = removeAlreadyInstalledItemsFromList(mAdItemDataList);
        mStubItemDataList = removeAlreadyInstalledItemsFromList(mStubItemDataList);
        mBannerItemDataList = removeAlreadyInstalledItemsFromList(mBannerItemDataList);
    }

    /**
     * Appends every page of the given type and reports whether anything was added; TYPE_NONE or an
     * unknown code adds nothing.
     */
    private boolean pushToAdapterList(List<AdItemData> adapterDataList, int targetType) {
        switch (targetType) {
            case TYPE_AD:
                if (!mAdItemDataList.isEmpty()) {
                    adapterDataList.addAll(mAdItemDataList);
                    return true;
                }
                break;

            case TYPE_BANNER:
                if (!mBannerItemDataList.isEmpty()) {
                    adapterDataList.addAll(mBannerItemDataList);
                    return true;
                }
                break;

            case TYPE_STUB:
                if (!mStubItemDataList.isEmpty()) {
                    adapterDataList.addAll(mStubItemDataList);
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Stores nothing when no type contributed, so an empty area keeps the previous saved index.
     */
    private void saveOrderingIndex(int nextOrderingType) {
        if (nextOrderingType != -1) {
            PreferenceUtil.putIntShared(mContext, PREF_SHARED_NAME, KEY_LAST_ORDERING_TYPE, nextOrderingType);
        }
    }

    private int checkNoItemStatusAndNotifyAdapter() {
        // if 값이 없다면 TipItem List 추가해줌.

        removeAlreadyInstalledAdItems();
        List<AdItemData> newAdapterDataList = new ArrayList<>();
        int lastPushedTypeSurplused = -1;
        int targetType;
        // The server's priority type is always placed first, whatever the rotation.
        if (mPriorityItemType != TYPE_NONE) {
            pushToAdapterList(newAdapterDataList, mPriorityItemType);
        }

        for (int i = 0; i < mOrderingTypeList.length; ++i) {
            targetType = mOrderingTypeList[i];
            // Records the first rotation type, other than the priority type, that contributed
            // pages; only that type drives the next saved index.
            if (targetType != mPriorityItemType && pushToAdapterList(newAdapterDataList, targetType) && lastPushedTypeSurplused == -1) {
                lastPushedTypeSurplused = targetType;
            }
        }

        int nextOrderingType = -1;
        if (lastPushedTypeSurplused != -1) {
            // The type code plus one, modulo 3, selects the next rotation. Under list B with stubs
            // present, STUB (1) gives index 2, list C, where STUB comes last. AD (2) gives list A
            // and BANNER (3) gives list B, where each comes last too.
            nextOrderingType = (lastPushedTypeSurplused + 1) % ORDERING_TYPE_LISTS.length;
        }
        // Only the preference is updated; sOrderingTypeListIndex is re-read on the next fresh
        // creation.
        saveOrderingIndex(nextOrderingType);

        // Tip pages are not counted in the ordering rotation, so showing them never changes the
        // saved index.
        if (newAdapterDataList.size() == 0) {
            newAdapterDataList.addAll(mTipItemDataList);
        }

        // 기존거 날리고, ViewPager 관련 세팅을 다시한다.
        mViewPager.removeAllViews();
        // The adapter is populated and then set again, which makes the pager re-instantiate every
        // page from the new list.
        mPagerAdapter.populate(newAdapterDataList);
        mViewPager.setAdapter(mPagerAdapter);

        mCircleIndicator.setViewPager(mViewPager);
        // Tapping an indicator dot scrolls the pager to that page, with a guard for a destroyed
        // pager.
        mCircleIndicator.setOnPageChangeListener(new CircleIndicator.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(i, true);
                }
            }
        });

        // With zero or one page, swiping and the indicator are turned off.
        if (newAdapterDataList.size() <= 1) {
            mCircleIndicator.setVisibility(View.INVISIBLE);
            mViewPager.setPagingEnabled(false);
        } else {
            mCircleIndicator.setVisibility(View.VISIBLE);
            mViewPager.setPagingEnabled(true);
        }

        // Restores the remembered page only if it still exists. For example, page 2 is restored
        // when 3 pages remain and ignored when 2 remain; either way the value is then cleared.
        if (mViewPagerLastPage != -1) {
            if (mViewPagerLastPage < newAdapterDataList.size()) {
                mViewPager.setCurrentItem(mViewPagerLastPage);
            }
            mViewPagerLastPage = -1;
        }

        // for starting OnLayout after doing pagerAdapter work
        mFirstLastWorkDoneFlag = true;
        sendBigDataLog(mViewPager.getCurrentItem());

        // The page count, tips included, tells the caller whether rotation should run.
        return newAdapterDataList.size();
    }

    /**
     * One pager page. Its type selects the layout: promotion row for stub or ads, image banner for
     * B, icon-and-text banner for C, tip for D. The showed flag tracks whether its impression has
     * been logged.
     */
    public static class AdItemData {
        public final static int TYPE_A_STUB = 0;
        public final static int TYPE_A_ADS = 1;
        public final static int TYPE_B = 2;
        public final static int TYPE_C = 3;
        public final static int TYPE_D = 4;

        private boolean showed = false;
        private int type;
        private int guideTextId;
        private List<AdPromotionItem> adPromotionItems;
        private AdAreaItem adAreaItem;
        private boolean priorityHigh;

        /**
         * Builds a tip page that shows only the given string resource.
         */
        public AdItemData(int guideTextId) {
            this.guideTextId = guideTextId;
            type = TYPE_D;
        }

        /**
         * Builds a promotion page from an ordered list of stub or ad items.
         */
        public AdItemData(int type, List<AdPromotionItem> adPromotionItems) {
            this.type = type;
            this.adPromotionItems = adPromotionItems;
        }

        /**
         * Builds a banner page; IMAGE_ONLY maps to TYPE_B and ICON_TEXT to TYPE_C, and the
         * AdAreaItem backs all banner getters.
         */
        public AdItemData(AdAreaItem adAreaItem) {
            switch (adAreaItem.getType()) {
                case STUB:
                    type = TYPE_A_STUB;
                    break;

                case IMAGE_ONLY:
                    type = TYPE_B;
                    break;

                case ICON_TEXT:
                    type = TYPE_C;
                    break;

                default:
                    break;
            }
            this.adAreaItem = adAreaItem;
            this.priorityHigh = adAreaItem.isHighPriority();
        }

        public boolean isShowed() {
            return showed;
        }

        public void setShowed(boolean showed) {
            this.showed = showed;
        }

        public boolean isPriorityHigh() {
            return priorityHigh;
        }

        public boolean isAds() {
            return type == TYPE_A_ADS;
        }

        public boolean isStub() {
            return type == TYPE_A_STUB;
        }

        public boolean isDtype() {
            return type == TYPE_D;
        }

        public boolean isBtype() {
            return type == TYPE_B;
        }

        public boolean isCtype() {
            return type == TYPE_C;
        }

        public int getType() {
            return type;
        }

        public int getGuideTextId() {
            return guideTextId;
        }

        /**
         * These getters read adAreaItem, which only the AdAreaItem constructor sets, so they are
         * valid only for banner pages.
         */
        public String getIconUrl() {
            return adAreaItem.getIconImageUrl();
        }
        public String getImageUrl() {
            return adAreaItem.getImage();
        }
        public String getContent() {
            return adAreaItem.getDescription();
        }
        public String getPkgName() {
            return adAreaItem.getPkgName();
        }
        public String getBannerLink() {
            return adAreaItem.getTargetLink();
        }
        /**
         * Maps the item's store code through StoreType and logs its string form.
         */
        public String getStoreName() {
            return StoreType.getType(adAreaItem.getStoreType()).toString();
        }
        public List<AdPromotionItem> getAdPromotionItems() {
            return adPromotionItems;
        }
        /**
         * Replaces the page's item list in place; the installed filter uses this to keep page
         * identity.
         */
        public void setAdPromotionItems(List<AdPromotionItem> adPromotionItems) {
            this.adPromotionItems = adPromotionItems;
        }
    }

    /**
     * One icon in a promotion row, backed by either a StubItem or an AppIcon; type decides which
     * source every getter reads.
     */
    public static class AdPromotionItem {
        public static int STUB_ITEM = 0;
        public static int ADS_ITEM = 1;

        StubItem stubItem;
        AppIcon appIcon;
        int type;

        private AdPromotionItem() {}

        public AdPromotionItem(StubItem stubItem) {
            this.stubItem = stubItem;
            this.type = STUB_ITEM;
        }

        public AdPromotionItem(AppIcon appIcon) {
            this.appIcon = appIcon;
            this.type = ADS_ITEM;
        }

        public boolean isStubItem() {
            return type == STUB_ITEM;
        }

        public boolean isAdsItem() {
            return type == ADS_ITEM;
        }

        public String getPackageName() {
            return isStubItem() ? stubItem.getPkgName() : appIcon.getPackageName();
        }

        /**
         * Recommendation id and store name exist only for stub items; ad items return an empty
         * string.
         */
        public String getRecomId() {return isStubItem() ? stubItem.getRecomId() : "";}

        public String getStoreName() {
            return isStubItem() ? stubItem.getStoreType().toString() : "";
        }

        public String getTitle() {
            return isStubItem() ? stubItem.getGameName() : appIcon.getTitle();
        }

        public String getIconUrl() {
            return isStubItem() ? stubItem.getIconImage() : appIcon.getImageURL();
        }

        /**
         * Builds a new HomeItem each call, used for launching, popup menus and KT checks. Stub
         * items get item type 2 and a store link; ad items get item type 5. Both use 0L as the
         * second constructor argument.
         */
        public HomeItem getHomeItem() {
            HomeItem homeItem;
            if (isStubItem()) {
                homeItem = new HomeItem(stubItem.getPkgName(), 0L);
                homeItem.setTitle(stubItem.getGameName());
                homeItem.setGameIconUrl(stubItem.getIconImage());
                homeItem.setItemType(2);
                homeItem.setStoreLink(stubItem.getStoreLink());
            } else {
                homeItem = new HomeItem(appIcon.getPackageName(), 0L);
                homeItem.setTitle(appIcon.getTitle());
                homeItem.setGameIconUrl(appIcon.getImageURL());
                homeItem.setItemType(5);
            }
            return homeItem;
        }

        /**
         * Null for stub items; callers pass it to the popup and the ad SDK as-is.
         */
        public AppIcon getAppIcon() {
            return appIcon;
        }

    }

    /**
     * Inner, not static, so pages read the outer mMaxSubItemCount and click handlers; its own
     * mContext shadows the outer one and is cleared by release.
     */
    public class AdPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<AdItemData> mDatas = new ArrayList<>();

        public AdPagerAdapter(Context context) {
            mContext = context;
        }

        /**
         * Copies the page references into its own list, so later changes to the source lists need
         * another populate to show.
         */
        public void populate(List<AdItemData> itemDataList) {
            mDatas.clear();
            mDatas.addAll(itemDataList);
        }

        public List<AdItemData> getDatas() {
            return mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewGroup layout;
            LayoutInflater inflater = LayoutInflater.from(mContext);

            final AdItemData pageModel = mDatas.get(position);
            switch (pageModel.type) {
                case AdItemData.TYPE_A_ADS:
                case AdItemData.TYPE_A_STUB:

                    AdStubAdapter<AdPromotionItem> adapter = new AdStubAdapter<>();

                    layout = (ViewGroup) inflater.inflate(R.layout.ad_area_type_a, container, false);
                    ((TextView)layout.findViewById(R.id.ad_type_a_title)).setText(pageModel.type == AdItemData.TYPE_A_STUB ? mContext.getString(R.string.adarea_a_title_for_stub) : mContext.getString(R.string.adarea_a_title_for_ad));
                    View adTypeAIcon = layout.findViewById(R.id.ad_type_a_ad_icon);
                    if(pageModel.isAds()) {
                        adTypeAIcon.setVisibility(View.VISIBLE);
                    } else {
                        adTypeAIcon.setVisibility(View.GONE);
                    }
                    RecyclerView recyclerView = layout.findViewById(R.id.ad_type_a_recyclerview);
                    recyclerView.setAdapter(adapter);
                    // Horizontal scrolling is disabled so swipes reach the outer pager and the row
                    // stays fixed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    // The outline stroke is turned off through this RecyclerView's sesl extension
                    // method.
                    recyclerView.seslSetOutlineStrokeEnabled(false);

                    // Takes a view of the first min(size, max) items; 6 items with a maximum of 4
                    // gives items 0–3. It is backed by the page's list, so changes to that list
                    // need a rebuild.
                    List<AdPromotionItem> subItemDataList = pageModel.adPromotionItems.subList(0, pageModel.adPromotionItems.size() < mMaxSubItemCount ? pageModel.adPromotionItems.size() : mMaxSubItemCount);
                    adapter.setList(subItemDataList);
                    adapter.notifyDataSetChanged();
                    break;

                case AdItemData.TYPE_B:

                    layout = (ViewGroup) inflater.inflate(R.layout.ad_area_type_b, container, false);
                    ImageView imageView = layout.findViewById(R.id.ad_b_type_icon);
                    // The image fills exactly when the container's aspect ratio lies strictly
                    // between 2.4 and 3.1. For example, 1000×360 gives about 2.78, so FIT_XY is
                    // used. A zero height yields infinity or NaN, which falls back to FIT_CENTER.
                    final float containerRatio = (float) container.getWidth() / container.getHeight();
                    if (containerRatio < 3.1 && containerRatio > 2.4) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    ImageLoader.load(imageView, pageModel.getImageUrl());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickBannerItem(view.getContext(), pageModel);
                        }
                    });
                    break;

                case AdItemData.TYPE_C:

                    layout = (ViewGroup) inflater.inflate(R.layout.ad_area_type_c, container, false);
                    imageView = layout.findViewById(R.id.ad_c_type_icon);
                    TextView textView = layout.findViewById(R.id.ad_c_type_text);
                    ImageLoader.load(imageView, pageModel.getIconUrl());
                    textView.setText(pageModel.getContent());
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onClickBannerItem(view.getContext(), pageModel);
                        }
                    });
                    break;

                // Any type not handled above, which in practice means tip pages, shows only the
                // guide text.
                default:

                    layout = (ViewGroup) inflater.inflate(R.layout.ad_area_type_d, container, false);
                    textView = layout.findViewById(R.id.ad_d_type_content);
                    textView.setText(mContext.getString(pageModel.getGuideTextId()));
                    break;
            }

            // Announces the one-based position and the total, for example "2 of 3" for index 1 in
            // a three-page list.
            layout.setContentDescription(mContext.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD, position + 1, mDatas.size() ));
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Clearing the click listener lets the removed page release its reference to the page
            // data.
            container.removeView((View) object);
            ((View) object).setOnClickListener(null);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        public void release() {
            mContext = null;
        }
    }

    /**
     * Row adapter for one promotion page. setList keeps the given list reference, here the
     * sub-list view cut to mMaxSubItemCount.
     */
    private class AdStubAdapter<T extends AdPromotionItem> extends RecyclerView.Adapter<AdStubViewHolder> {

        private List<T> list = new ArrayList<>();

        public AdStubAdapter() {

        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public List<T> getItemList() {
            return list;
        }

        @Override
        public AdStubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_main_game_item_adarea, parent, false);
            AdStubViewHolder holder = new AdStubViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final AdStubViewHolder holder, int position) {
            // The adapter position is captured for the popup menu, which receives it along with
            // mMaxSubItemCount.
            final int fixPosition = position;

            final T adPromotionItem = list.get(position);
            holder.setAdItem(adPromotionItem);

            ImageLoader.load(holder.iconImageView, adPromotionItem.getIconUrl(), R.drawable.squarecle);
            holder.titleTextView.setText(adPromotionItem.getTitle());

            // The KT badge is evaluated only for stub items; ad items always hide it.
            if (adPromotionItem.isStubItem()) {
                if(checkKtCondition(mRootView.getContext(), adPromotionItem.getHomeItem())) {
                    holder.ktDataFreeLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.ktDataFreeLayout.setVisibility(View.GONE);
                }
            } else if (adPromotionItem.isAdsItem()) {
                holder.ktDataFreeLayout.setVisibility(View.GONE);
            }

            // onClick
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i("click adItem " + holder.adPromotionItem.getPackageName() + " isAd : " + holder.adPromotionItem.isAdsItem());
                    // Ad icons are flagged as clicked through the ad SDK before the item is
                    // launched.
                    if (holder.adPromotionItem.isAdsItem()) {
                        holder.adPromotionItem.getAppIcon().setClickEvent(true);
                    }
                    onClickedAdStubItem(view, holder.adPromotionItem);
                }
            });

            // Shows the pressed-state animation and pauses rotation while held; returning false
            // lets click and long-click still fire.
            holder.parentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startPressAnimation(holder.parentView);
                            cancelPageChangeTimer();
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            endPressAnimation(holder.parentView);
                            startTimerToPageChanging();
                            break;

                        default:
                            break;
                    }

                    return false;
                }
            });

            // onLongClick
            holder.parentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // The popup and its option listener are created once and shared by all rows;
                    // the listener acts on the HomeItem passed by the popup, not on this row.
                    if (mGameItemPopupMenu == null) {
                        mGameItemPopupMenu = new GameItemPopupMenu();
                        mGameItemPopupMenu.setOnOptionItemClickListener(new GameItemPopupMenu.OnOptionItemClickListener() {
                            @Override
                            public void onOptionItemClicked(GameItemPopupMenu.Option option, int position, final HomeItem homeItem, Object paramObj) {
                                switch (option) {
                                    case REMOVE:
                                        // Only promotion items can be removed. The recommendation
                                        // id for the log is fetched asynchronously, while the row
                                        // and home entry are removed at once.
                                        if (homeItem.isPromotion()) {
                                            CommonDataInterface.getRecomIdFromNetworkStubItemData(mContext, homeItem.getPackageName(),
                                                    new CommonDataCallback<String>() {
                                                        @Override
                                                        public void onSuccess(String recomId) {
                                                            HashMap<String, String> hashMap = new HashMap<>();
                                                            hashMap.put("PACKAGENAME", homeItem.getPackageName());
                                                            hashMap.put("RECOMID", recomId);
                                                            BigData.sendFBLog(FirebaseKey.Main.StubMenu, hashMap);
                                                        }
                                                    });
                                            removeAdPromotionItemFromAdStubView(homeItem.getPackageName(), true);
                                            CommonDataInterface.removeHomeItem(mContext, homeItem);
                                        }
                                        break;

                                    case ABOUT_ADS:
                                        // The about-ads page needs an Activity, so mContext is
                                        // cast; this assumes the root view's context is an
                                        // Activity.
                                        if (paramObj != null && mContext != null) {
                                            ((AppIcon) paramObj).openPolicyPage((Activity) mContext);
                                        }
                                        BigData.sendFBLog(FirebaseKey.Main.AboutAd, homeItem.getPackageName());
                                        break;

                                    case HIDE_THIS_ADS:
                                        // Hiding applies only to ad items: the ad SDK is told to
                                        // hide the ad and the row is removed from the ad page.
                                        if (homeItem.isAds()) {
                                            BigData.sendFBLog(FirebaseKey.Main.HideThisAd, homeItem.getPackageName());
                                            if (paramObj != null) {
                                                ((AppIcon) paramObj).hideThisAd();
                                            }
                                            removeAdPromotionItemFromAdStubView(homeItem.getPackageName(), false);
                                        }
                                        break;

                                    case SHOW_PACKAGE_INFO:
                                        TestUtil.showPackageInfoDialog(mContext, homeItem, (AppIcon) paramObj);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
                    }

                    // show returns false when the window is too small. The pressed animation is
                    // then reversed, because no touch-up will follow, and a toast explains why.
                    // Returning true consumes the long press.
                    if(!mGameItemPopupMenu.show(holder.adPromotionItem.getHomeItem(), holder.parentView, fixPosition, mMaxSubItemCount, holder.adPromotionItem.getAppIcon())) {
                        endPressAnimation(holder.parentView);
                        ToastUtil.showToast(mContext.getApplicationContext(), mContext.getString(R.string.DREAM_GH_TPOP_APP_WINDOW_TOO_SMALL_TO_SHOW_MENU_OR_MOVE_ICON), Toast.LENGTH_LONG);
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Finds the clicked package on the current page only to log its one-based position, then
     * launches the item whether or not it was found.
     */
    private void onClickedAdStubItem(View view, final AdPromotionItem item) {
        List<AdItemData> adapterDataList = getPagerAdapterDatas();
        int totalPages = adapterDataList.size();
        int currentPagePosition = mViewPager.getCurrentItem();

        AdItemData adItemData = adapterDataList.get(currentPagePosition);
        int totalAppCount = adItemData.getAdPromotionItems().size();
        for (int i = 0; i < totalAppCount; ++i) {
            AdPromotionItem adPromotionItem = adItemData.getAdPromotionItems().get(i);
            if (adPromotionItem.getPackageName().equals(item.getPackageName())) {
                BigData.sendFBLog(item.isStubItem() ? FirebaseKey.Main.StubClicked : FirebaseKey.Main.AdClicked,
                        makeStubAdLoggingHashMap(item, totalPages, currentPagePosition, totalAppCount, i));
                break;
            }
        }
        GameFolderExecutor.run(view, item.getHomeItem());
    }

    /**
     * Logs the tap with the page's position and then opens the banner link.
     */
    private void onClickBannerItem(Context context, AdItemData adItemData) {
        List<AdItemData> adapterDataList = getPagerAdapterDatas();
        int totalPages = adapterDataList.size();
        int currentPagePosition = mViewPager.getCurrentItem();

        BigData.sendFBLog(FirebaseKey.Main.BannerTap, makeBannerLoggingHashMap(adItemData, totalPages, currentPagePosition));
        jumpToBannerLink(context, adItemData);
    }

    /**
     * A null link is logged and ignored. The VIEW intent starts only when something can resolve
     * it, and the store jump is recorded only for a non-empty package; otherwise a not-available
     * toast is shown.
     */
    private void jumpToBannerLink(Context context, AdItemData adItemData) {
        if (adItemData.getBannerLink() == null) {
            LogUtil.e("jump failed cause storeLink is null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(adItemData.getBannerLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (IntentUtil.canResolve(context, intent)) {
            context.startActivity(intent);
            if (!adItemData.getPkgName().isEmpty()) {
                UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_VIA_POPUP_BANNER, adItemData.getPkgName());
            }
        } else {
            Toast.makeText(mContext, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * parentView is the title's parent, and it receives the click, touch and long-click listeners
     * and the press animations.
     */
    private class AdStubViewHolder extends RecyclerView.ViewHolder {
        private AdPromotionItem adPromotionItem;
        private View parentView;
        private ImageView iconImageView;
        private TextView titleTextView;
        private FrameLayout ktDataFreeLayout;

        public AdStubViewHolder(View view) {
            super(view);
            iconImageView = view.findViewById(R.id.game_item_icon);
            titleTextView = view.findViewById(R.id.game_item_title);
            ktDataFreeLayout = view.findViewById(R.id.kt_icon_layout);
            parentView = (View)titleTextView.getParent();
        }

        public void setAdItem(AdPromotionItem adItem) {
            this.adPromotionItem = adItem;
        }
    }

    /**
     * Returns true when the KT feature is supported and either the user has agreed to KT play
     * (value 1) for a non-special KT game, or a promotion item's package is in the per-app list.
     */
    private boolean checkKtCondition(Context context, HomeItem homeItem) {
        if (KTFeature.isSupportKtOn(context)) {
            if ((SettingData.getKtPlayGameAgreed(context) == 1) &&
                    (!homeItem.isSpecial()) && KtGameOnObserver.isKtGame(context, homeItem.getPackageName())) {
                return true;
            }

            if (homeItem.isPromotion()) {
                List<String> data = CommonDataInterface.getPerAppList(context);
                if (data != null && data.contains(homeItem.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Over 150 ms, scales from 0.9091 to full size around the center and fades to 70% alpha;
     * fill-after keeps the faded state until endPressAnimation runs.
     */
    private void startPressAnimation(View parentView) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9091f, 1, 0.9091f, 1, parentView.getWidth() / 2.0f, parentView.getHeight() / 2.0f);
        scaleAnimation.setDuration(150);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.7f);
        alphaAnimation.setDuration(150);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        // Clearing first drops any running animation, so rapid presses do not stack.
        parentView.clearAnimation();
        parentView.startAnimation(animationSet);
    }

    /**
     * Restores full alpha over 150 ms; the scale runs from 1 to 1, so only the fade is visible.
     */
    private void endPressAnimation(View parentView) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1,1, 1, parentView.getHeight() / 2.0f, parentView.getWidth() / 2.0f);
        scaleAnimation.setDuration(150);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.f);
        alphaAnimation.setDuration(150);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        parentView.clearAnimation();
        parentView.startAnimation(animationSet);
    }

    /**
     * Removes the first row with the package from the first stub or ad page, as selected. That
     * list is shared with the source list's page, so the removal persists. If the page becomes
     * empty, the source list is cleared so the page disappears. Otherwise the current page is
     * remembered, and either way the area is rebuilt.
     */
    private void removeAdPromotionItemFromAdStubView(String packageName, boolean isStubItem) {
        if (mViewPager.getAdapter().getCount() > 0) {
            List<AdItemData> itemDatas = mPagerAdapter.getDatas();
            for (int i = 0; i < itemDatas.size(); ++i) {
                AdItemData itemData = itemDatas.get(i);
                if (isStubItem && itemData.isStub() || !isStubItem && itemData.isAds()) {
                    List<AdPromotionItem> promotionItems = itemData.getAdPromotionItems();
                    for (int j = 0; j < promotionItems.size(); ++j) {
                        AdPromotionItem item = promotionItems.get(j);
                        if (item.getPackageName().equals(packageName)) {
                            promotionItems.remove(j);
                            if (promotionItems.size() == 0) {
                                if (isStubItem) {
                                    mStubItemDataList.clear();
                                } else {
                                    mAdItemDataList.clear();
                                }
                            } else {
                                mViewPagerLastPage = mViewPager.getCurrentItem();
                            }
                            doLastWorkWhenDataChanged();
                            break;
                        }
                    }
                    // Only the first page of the matching kind is searched, whether or not the
                    // package was found.
                    break;
                }
            }
        }
    }

}
