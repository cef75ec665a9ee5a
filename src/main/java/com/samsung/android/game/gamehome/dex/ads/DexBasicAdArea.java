/*
 * Drives a rotating ad carousel. It gathers stub pages and banner pages from an ad-area result,
 * orders them, and falls back to guide-text tip pages when there are none, then feeds them to a
 * circular pager with an indicator and timed auto-scroll. Construction runs init, which alternates
 * the stub/banner order through a stored preference, builds the tip pages, wires the pager to the
 * subclass's createPageAdapter and pushes the first page set. Each data change passes through
 * doLastWorkWhenDataChanged, which rebuilds the adapter's pages and starts or stops auto-scroll by
 * page count. onResume and onPause start and stop the scroll timer, and destroy releases the
 * adapter along with each page model's adapter.
 */
package com.samsung.android.game.gamehome.dex.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.IntentUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.network.model.main.response.stub_game.StubItem;
import com.samsung.android.game.gamehome.common.network.model40.adarea.response.AdAreaItem;
import com.samsung.android.game.gamehome.common.network.model40.adarea.response.AdAreaResult;
import com.samsung.android.game.gamehome.dex.base.IDestroyable;
import com.samsung.android.game.gamehome.dex.base.SwipeableViewPager;
import com.samsung.android.game.gamehome.dex.discovery.view.CircularViewPagerAdapter;
import com.samsung.android.game.gamehome.dex.discovery.view.indicator.IndicatorView;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.main.GameItemPopupMenu;
import com.samsung.android.mas.ads.AppIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"PointlessBooleanExpression", "ResultOfMethodCallIgnored", "Convert2Diamond",
        "unchecked", "RedundantSuppression"})
public abstract class DexBasicAdArea implements IMainAreaInvocation, IDestroyable {

    // Restores a pressed view by fading alpha from 0.7 back to 1 over 150 ms, the reverse of the
    // fade in startPressAnimation, and fill-after keeps the final state; clearAnimation first
    // drops any press animation still held, so the two never stack.
    @SuppressWarnings("unused")
    public static void endPressAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scale = new ScaleAnimation(
                1.0f, 1.0f, 1.0f, 1.0f, view.getHeight() / 2.0f, view.getWidth() / 2.0f);
        scale.setDuration(150);

        AlphaAnimation alpha = new AlphaAnimation(0.7f, 1.0f);
        alpha.setDuration(150);

        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    /**
     * View Shrink
     */
    public static void startPressAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);

        ScaleAnimation scale = new ScaleAnimation(
                    0.9091f, 1.0f, 0.9091f, 1.0f, view.getWidth() / 2.0f, view.getHeight() / 2.0f);
        scale.setDuration(150);

        // Alpha falls from 1 to 0.7 over 150 ms, and fill-after keeps the view dimmed until
        // endPressAnimation replaces the animation.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.7f);
        alpha.setDuration(150);

        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);

        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    // Group tags used only by the ordering arrays and by checkNoItemStatusAndNotifyAdapter.
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_STUB = 1;
    private static final int[] ORDERING_TYPE_LIST_A = {
            TYPE_BANNER,
            TYPE_STUB
    };
    private static final int[] ORDERING_TYPE_LIST_B = {
            TYPE_STUB,
            TYPE_BANNER
    };
    // Two orders, banner-first and stub-first; setAndShiftOrderingTypeList picks one per
    // construction by a stored index.
    private static final int[][] ORDERING_TYPE_LISTS = {
      ORDERING_TYPE_LIST_A,
      ORDERING_TYPE_LIST_B
    };
    // Passed to setOffscreenPageLimit, so up to four pages on each side of the current one stay
    // built.
    protected static final int PAGE_COUNT_LIMIT = 4;
    protected static final int DEFAULT_SLIDE_TIME = 5000;
    // Preference file and key that persist the index of the ordering to use next time.
    private final String PREF_SHARED_NAME = "DEX_MAIN_AD_AREA";
    private final String KEY_LAST_ORDERING_TYPE = "DEX_KEY_LAST_ORDERING_TYPE";

    // One promoted app, backed either by a HomeItem (stub) or by an ad AppIcon; the constructor
    // fixes the type, and every getter dispatches on it, reading only the object that type set.
    public static class AdPromotionItem {

        public static int STUB_ITEM = 0;
        public static int ADS_ITEM = 1;

        @SuppressWarnings("unused")
        private AdPromotionItem() {
        }

        @SuppressWarnings("unused")
        public AdPromotionItem(HomeItem homeItem) {
            this.homeItem = homeItem;
            this.type = STUB_ITEM;
        }

        @SuppressWarnings("unused")
        public AdPromotionItem(AppIcon appIcon) {
            this.appIcon = appIcon;
            this.type = ADS_ITEM;
        }

        @SuppressWarnings("WeakerAccess")
        public boolean isStubItem() {
            return type == STUB_ITEM;
        }

        @SuppressWarnings({"unused", "WeakerAccess"})
        public boolean isAdsItem() {
            return type == ADS_ITEM;
        }

        public String getPackageName() {
            return isStubItem() ? homeItem.getPackageName() : appIcon.getPackageName();
        }

        public String getTitle() {
            return isStubItem() ? homeItem.getTitle() : appIcon.getTitle();
        }

        public String getIconUrl() {
            return isStubItem() ? homeItem.getGameIconUrl(): appIcon.getImageURL();
        }

        /**
         * Stub items return their stored HomeItem itself, but ad items get a fresh HomeItem on
         * every call, built from the icon's package, title and image URL, so edits to the returned
         * object are not kept.
         */
        public HomeItem getHomeItem() {
            if (isStubItem()) return homeItem;
            HomeItem adsHomeItem = new HomeItem(appIcon.getPackageName(), 0L);
            adsHomeItem.setTitle(appIcon.getTitle());
            adsHomeItem.setGameIconUrl(appIcon.getImageURL());
            adsHomeItem.setItemType(5);
            return adsHomeItem;
        }

        int type;
        HomeItem homeItem;
        AppIcon appIcon;
    }

    // Model for one pager page: a tip page with a guide string (TYPE_D), a page holding a
    // promotion list, or a page built from an AdAreaItem; it also holds the page's RecyclerView
    // adapter and a showed flag that the area's onPause clears.
    public static class AdItemData<T extends AdPromotionItem> {
        public static final int TYPE_A_STUB = 0;
        public static final int TYPE_A_ADS = 1;
        public static final int TYPE_B = 2;
        public static final int TYPE_C = 3;
        public static final int TYPE_D = 4;
        private int type;
        private boolean priorityHigh;
        private boolean showed = false;
        private List<T> adPromotionItems;
        private AdAreaItem adAreaItem;
        private int guideTextId;
        private RecyclerView.Adapter mAdapter;

        /**
         * Tip page: only guideTextId and TYPE_D are set, so the AdAreaItem-based getters below
         * must not be used on it.
         */
        public AdItemData(int guideTextId) {
            this.guideTextId = guideTextId;
            this.type = TYPE_D;
        }

        public AdItemData(int type, List<T> promotionItems) {
            this.type = type;
            adPromotionItems = promotionItems;
        }

        /**
         * STUB, IMAGE_ONLY and ICON_TEXT become TYPE_A_STUB, TYPE_B and TYPE_C; any other value
         * leaves type at the int default 0, which equals TYPE_A_STUB, and priority is taken from
         * the item.
         */
        public AdItemData(AdAreaItem adAreaItem) {
            switch (adAreaItem.getType()) {
                case STUB:
                    this.type = TYPE_A_STUB;
                    break;
                case IMAGE_ONLY:
                    this.type = TYPE_B;
                    break;
                case ICON_TEXT:
                    this.type = TYPE_C;
                    break;
            }
            this.adAreaItem = adAreaItem;
            this.priorityHigh = adAreaItem.isHighPriority();
        }

        public boolean isShowed() {
            return showed;
        }

        public void setShowed(boolean value) {showed = value;}

        /**
         * Both notify methods do nothing until setAdapter has supplied an adapter.
         */
        public void notifyAdapter() {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        public void notifyAdapter(int position) {
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(position);
            }
        }

        public void setAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
        }

        /**
         * Tears down the adapter if it is IDestroyable and drops the promotion list; the adapter
         * reference itself is kept, so later notifyAdapter calls still reach it.
         */
        public void destroy() {
            if (mAdapter instanceof IDestroyable) {
                ((IDestroyable) mAdapter).destroy();
            }
            adPromotionItems = null;
        }

        public boolean isPriorityHigh() {
            return priorityHigh;
        }

        @SuppressWarnings("WeakerAccess")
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

        @SuppressWarnings({"unused", "WeakerAccess"})
        public int getType() {
            return type;
        }

        public int getGuideTextId() {
            return guideTextId;
        }

        /**
         * These getters read adAreaItem, which only the AdAreaItem constructor sets; call them
         * only on pages built that way.
         */
        public String getIconUrl() {
            return adAreaItem.getIconImageUrl();
        }

        @SuppressWarnings("unused")
        public String getImageUrl() {
            return adAreaItem.getImage();
        }

        public String getContent() {
            return adAreaItem.getDescription();
        }

        public String getPkgName() {
            return adAreaItem.getPkgName();
        }

        public String getBannerLink() { return adAreaItem.getTargetLink(); }

        @SuppressWarnings("unused")
        public List<T> getAdPromotionItems() {
            return adPromotionItems;
        }
    }

    // Chosen once in init; decides whether stub pages or banner pages come first.
    private int[] mOrderingTypeList;
    // refreshAdContents and setStubItemDataList can swap this for a different list object rather
    // than only changing its contents.
    private List<AdItemData> mStubItemDataList = new ArrayList<>();
    private List<AdItemData> mBannerItemDataList = new ArrayList<>();
    // Built once in init and shown only when there are no stub or banner pages.
    private List<AdItemData> mTipItemDataList = new ArrayList<>();
    private SwipeableViewPager mViewPager;
    private IndicatorView mCircleIndicator;
    private GameItemPopupMenu mGameItemPopupMenu;
    private Context mContext;

    // Null after destroy; getPagerAdapterDatas checks for this.
    @Nullable
    private AdPagerAdapter mPagerAdapter;

    // mContext must be set before init, because setAndShiftOrderingTypeList and
    // initTipItemDataList read it.
    public DexBasicAdArea(View rootView) {
        mContext = rootView.getContext();
        init(rootView);
    }

    protected void init(View view) {
        // The ordering and the tip pages must exist before the first doLastWorkWhenDataChanged
        // builds the page list.
        setAndShiftOrderingTypeList();
        initTipItemDataList();

        mViewPager = (SwipeableViewPager) view.findViewById(R.id.main_ad_area_viewpager);
        mCircleIndicator = (IndicatorView) view.findViewById(R.id.main_ad_area_indicator);
        // createPageAdapter is abstract and is called here, inside the base constructor, so a
        // subclass's implementation runs before that subclass's own field initializers.
        mPagerAdapter = createPageAdapter(view.getContext());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setClipChildren(false);
        mCircleIndicator.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(PAGE_COUNT_LIMIT);
        // A touch pauses auto-scroll on ACTION_DOWN and restarts it when the gesture ends, is
        // cancelled or leaves; returning false leaves the event to the pager's own swipe handling.
        mViewPager.setOnTouchListener(
            new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            startTimerToPageChanging();
                            break;
                        case MotionEvent.ACTION_DOWN:
                            cancelPageChangeTimer();
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            }
        );
        setSlideTime(DEFAULT_SLIDE_TIME);

        // Runs last because it needs the adapter, indicator and pager already set.
        doLastWorkWhenDataChanged();
    }

    // Releasing the adapter destroys each page model's adapter, and because mPagerAdapter is then
    // null, getPagerAdapter and getPagerAdapterDatas report no pages afterward.
    @Override
    public void destroy() {
        mContext = null;
        mGameItemPopupMenu = null;
        if (mPagerAdapter != null) {
            mPagerAdapter.destroy();
            mPagerAdapter = null;
        }
    }

    protected void setSlideTime(int slideTime) {
        if (mViewPager != null) {
            mViewPager.setInterval(slideTime);
        }
    }

    // Overridable factories, so a subclass can return its own AdPromotionItem type.
    protected AdPromotionItem createPromotionItem(HomeItem homeItem) {
        return new AdPromotionItem(homeItem);
    }

    protected AdPromotionItem createPromotionItem(AppIcon appIcon) {
        return new AdPromotionItem(appIcon);
    }

    @SuppressWarnings("WeakerAccess")
    protected SwipeableViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public GameItemPopupMenu getGameItemPopupMenu() {
        return mGameItemPopupMenu;
    }

    @Override
    public GameItemPopupMenu createGameItemPopupMenu() {
        mGameItemPopupMenu = new GameItemPopupMenu();
        return mGameItemPopupMenu;
    }

    protected abstract void sendBigDataLog(int currentPage);
    protected abstract AdPagerAdapter createPageAdapter(Context context);
    @Nullable
    protected AdPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    protected abstract List<AdItemData> getAdItemDataFromStubContents(List<HomeItem> gameList);

    // Only stub pages are removed, and only from the stub list; the adapter keeps the page until
    // the page list is rebuilt, for example by doLastWorkWhenDataChanged.
    protected void removePageModel(AdItemData adItemData) {
        if (adItemData.isStub()) {
            mStubItemDataList.remove(adItemData);
        }
    }

    public void onResume() {
        startTimerToPageChanging();
        sendBigDataLog(mViewPager.getCurrentItem());
    }

    // Clears showed on stub and banner pages so they count as unshown after resume; tip pages keep
    // their flag.
    public void onPause() {
        initAllAdItemShowed();
        cancelPageChangeTimer();
    }

    protected void sendPromotionItemLogWithRecomIdCallback(
        Context context,
        final int currentPage,
        final List<String> pkgNames
    ) {
        // An empty pkgNames skips the network call. Otherwise one StubShowed event is sent for
        // each fetched stub whose package is in pkgNames, with its recommendation id and a 1-based
        // page; for example, currentPage 0 is sent as "1".
        if (pkgNames.size() > 0) {
            CommonDataInterface.getNetworkStubItemDataList(context, new CommonDataCallback<List<StubItem>>() {
                @Override
                public void onSuccess(List<StubItem> stubItemDataList) {
                    if (stubItemDataList != null && stubItemDataList.size() > 0) {
                        for (StubItem stub : stubItemDataList) {
                            if (pkgNames.contains(stub.getPkgName())) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("PACKAGENAME", stub.getPkgName());
                                params.put("RECOMID", stub.getRecomId());
                                params.put("PAGE", String.valueOf(currentPage + 1));
                                BigData.sendFBLog(FirebaseKey.Main.StubShowed, params);
                            }
                        }
                    }
                }
            });
        }
    }

    protected Context getContext() {
        return mContext;
    }

    // Reads the stored index (0 when unset), uses that ordering and stores the next index modulo
    // 2, so constructions alternate: a stored 0 gives banner-first and saves 1, and the next
    // construction gets stub-first and saves 0.
    private void setAndShiftOrderingTypeList() {
        int lastOrderingTypeListIndex = PreferenceUtil.getIntShared(
            mContext, PREF_SHARED_NAME, KEY_LAST_ORDERING_TYPE, 0);
        mOrderingTypeList = ORDERING_TYPE_LISTS[lastOrderingTypeListIndex];
        lastOrderingTypeListIndex = (lastOrderingTypeListIndex + 1) % ORDERING_TYPE_LISTS.length;
        PreferenceUtil.putIntShared(
            mContext, PREF_SHARED_NAME, KEY_LAST_ORDERING_TYPE, lastOrderingTypeListIndex);
    }

    // The first tip needs a non-China country ISO, a non-desktop mode and a non-tablet; the second
    // needs only a non-desktop mode. A phone outside China gets both tips, a tablet in mobile mode
    // gets only the second, and desktop mode gets none, which leaves the pager empty when no ads
    // arrive.
    private void initTipItemDataList() {
        Context context = getContext();
        boolean isMobileMode = !DeviceUtil.isDesktopMode(context);
        if (!DeviceUtil.isChinaCountryIso() && isMobileMode && !DeXUtil.isTablet(context)) {
            mTipItemDataList.add(new AdItemData(R.string.adarea_banner_type_d_1));
        }
        if (isMobileMode) {
            mTipItemDataList.add(new AdItemData(R.string.adarea_banner_type_d_4));
        }
    }

    private void setAdItemShowedToFalse(List<AdItemData> adItemDataList) {
        for (AdItemData adItemData : adItemDataList) {
            adItemData.setShowed(false);
        }
    }

    private void initAllAdItemShowed() {
        setAdItemShowedToFalse(mStubItemDataList);
        setAdItemShowedToFalse(mBannerItemDataList);
    }

    @Override
    public List<AdItemData> getPagerAdapterDatas() {
        // Builds a new list of the models in adapter order, empty after destroy, so changing it
        // does not change the adapter.
        List<AdItemData> models = new ArrayList<>();
        if (mPagerAdapter != null) {
            for (AdPagerAdapter.PageHolder page : mPagerAdapter.getDatas()) {
                models.add(page.model);
            }
        }
        return models;
    }

    @SuppressWarnings("unused")
    public void refreshAdContents(AdAreaResult result) {
        // clear() empties the current list objects in place, so a list handed in through
        // setStubItemDataList is emptied as well.
        mStubItemDataList.clear();
        mBannerItemDataList.clear();
        // A null or empty result leaves both lists empty, so the tip pages are shown.
        if (result != null && !result.getAdAreaItemList().isEmpty()) {
            for (AdAreaItem item : result.getAdAreaItemList()) {
                switch (item.getType()) {
                    case STUB:
                        // Every STUB entry rebuilds the whole stub list from the cached stub items
                        // and replaces it; the entry's own fields are not used.
                        mStubItemDataList =
                            getAdItemDataFromStubContents(CommonDataInterface.getStubItemList());
                        break;
                    case IMAGE_ONLY:
                    case ICON_TEXT:
                        // A banner is skipped when its package already exists as a normal home
                        // item.
                        if (!DatabaseManager.getInstance()
                            .isExistHomeNormalItem(item.getPkgName())
                        ) {
                            mBannerItemDataList.add(new AdItemData(item));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        doLastWorkWhenDataChanged();
    }

    // Auto-scroll runs only with more than one page; for example, a single banner gives a count of
    // 1 and the timer is cancelled.
    protected void doLastWorkWhenDataChanged() {
        int adapterCount = checkNoItemStatusAndNotifyAdapter();
        if (adapterCount > 1) {
            startTimerToPageChanging();
        } else {
            cancelPageChangeTimer();
        }
    }

    @Override
    public void cancelPageChangeTimer() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

    @Override
    public void startTimerToPageChanging() {
        if (mViewPager != null) {
            mViewPager.startAutoScroll();
        }
    }

    // Stores the caller's list itself, so a later refreshAdContents clears it in place.
    void setStubItemDataList(List<AdItemData> promotionItemDataList) {
        mStubItemDataList = promotionItemDataList;
    }

    List<AdItemData> getStubItemDataList() { return mStubItemDataList; }

    @SuppressWarnings("ConstantConditions")
    protected int checkNoItemStatusAndNotifyAdapter() {
        // Concatenates stub and banner pages in the stored order, for example banner, stub, stub
        // for banner-first with one banner and two stubs, and falls back to the tips if the result
        // is empty.
        List<AdItemData> newAdapterDataList = new ArrayList<>();
        for (int targetType : mOrderingTypeList) {
            switch (targetType) {
                case TYPE_STUB:
                    newAdapterDataList.addAll(mStubItemDataList);
                    break;
                case TYPE_BANNER:
                    newAdapterDataList.addAll(mBannerItemDataList);
                    break;
                default:
                    break;
            }
        }
        if (newAdapterDataList.size() == 0) {
            newAdapterDataList.addAll(mTipItemDataList);
        }

        // populate replaces every holder, so each page starts again with no view, and
        // notifyDataSetChanged must follow it.
        mPagerAdapter.populate(newAdapterDataList);
        mPagerAdapter.notifyDataSetChanged();
        // With at most one page the indicator is emptied and detached; otherwise it is reattached
        // and the pager moves to position 1 on every rebuild before the current page is logged.
        if (mPagerAdapter.getCount() <= 1) {
            mCircleIndicator.setCount(0);
            mCircleIndicator.releaseViewPager();
        } else {
            mCircleIndicator.setViewPager(mViewPager);
            mViewPager.setCurrentItem(1);
        }
        sendBigDataLog(mViewPager.getCurrentItem());

        // Returns the page list size, not the adapter's getCount, which comes from the circular
        // base class.
        return newAdapterDataList.size();
    }

    // Opens the banner's target link with a VIEW intent only when some activity can resolve it,
    // and shows a not-available toast otherwise. On success it logs the package and, if the
    // package name is not empty, records the store jump in user history. A null link is logged and
    // nothing opens.
    public static void jumpToBannerLink(Context context, AdItemData adItemData) {
        if (adItemData.getBannerLink() == null) {
            LogUtil.e("jump failed cause storeLink is null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(adItemData.getBannerLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (IntentUtil.canResolve(context, intent)) {
            context.startActivity(intent);
            BigData.sendFBLog(DexFirebaseKey.SA_SC_DEX_LAUNCHER.Recommended, adItemData.getPkgName());
            if (!adItemData.getPkgName().isEmpty()) {
                UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_VIA_POPUP_BANNER,
                        adItemData.getPkgName());
            }
        } else {
            Toast.makeText(context, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
        }
    }

    // Keeps pages as PageHolder pairs of model and view; getBaseCount gives the real page count to
    // CircularViewPagerAdapter, and views are matched back to holders by identity.
    public static abstract class AdPagerAdapter extends CircularViewPagerAdapter {

        private IMainAreaInvocation mInvocation;
        protected List<PageHolder> mDatas = new ArrayList<>();
        protected Context mContext;

        public AdPagerAdapter(Context context, IMainAreaInvocation invoke) {
            mContext = context;
            mInvocation = invoke;
        }

        protected IMainAreaInvocation getInvocation() {
            return mInvocation;
        }

        @SuppressWarnings({"rawtypes", "ClassWithoutLogger"})
        static protected final class PageHolder {
            @SuppressWarnings("rawtypes")
            public PageHolder(View v, AdItemData model) {
                view = v;
                this.model = model;
            }
            public AdItemData model;
            public View view;
        }

        public void populate(List<AdItemData> datas) {
            // Drops all earlier holders and their views; the caller must notify afterward, as
            // checkNoItemStatusAndNotifyAdapter does.
            mDatas.clear();
            for (AdItemData d : datas) {
                mDatas.add(new PageHolder(null, d));
            }
        }

        public List<PageHolder> getDatas() {
            return mDatas;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
            container.removeView((View) view);
            // Clearing the holder's view after removal means getIndexOfPosition no longer finds
            // this page.
            int posInCollection = getIndexOfPosition((View) view);
            if (posInCollection >= 0) {
                mDatas.get(posInCollection).view = null;
            }
        }

        @Override
        public int getBaseCount() {
            return mDatas.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Views that are not tracked report POSITION_NONE, so the pager destroys and recreates
            // them after notifyDataSetChanged; tracked views report their index.
            int i = getIndexOfPosition((View) object);
            return i < 0 ? POSITION_NONE : i;
        }

        public void addPage(AdItemData modelData) {
            addPage(modelData, true);
        }

        @SuppressWarnings({"rawtypes", "RawUseOfParameterizedType"})
        public void addPage(AdItemData modelData, boolean doNotify) {
            PageHolder h = new PageHolder(null, modelData);
            mDatas.add(h);
            if (doNotify) {
                notifyDataSetChanged();
            }
        }

        @SuppressWarnings("unused")
        public void removePage(int position) {
            removePage(position, true);
        }

        @SuppressWarnings("unused")
        public void removePage(int position, boolean doNotify) {
            // An empty list or an out-of-range position is ignored, and the removed holder's
            // fields are cleared.
            if (!mDatas.isEmpty() && position >= 0 && position < mDatas.size()) {
                PageHolder h = mDatas.remove(position);
                if (h != null){
                    h.view = null;
                    h.model = null;
                }
                if (doNotify) {
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Identity search that returns -1 when no holder has this view, including holders whose
         * view is null.
         */
        private int getIndexOfPosition(View view) {
            for (int i = 0; i < mDatas.size(); i++) {
                PageHolder d = mDatas.get(i);
                if (d.view != null && d.view == view) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Destroys each page model but keeps the holder list itself.
         */
        public void destroy() {
            mContext = null;
            mInvocation = null;
            if (mDatas != null) {
                for (PageHolder h : mDatas) {
                    if (h.model != null) {
                        h.model.destroy();
                    }
                }
            }
        }
    }
}
