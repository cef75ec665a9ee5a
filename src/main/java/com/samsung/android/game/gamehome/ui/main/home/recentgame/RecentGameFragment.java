/*
 * Builds the home screen's scrolling contents list from several view models: a pager of recently
 * played games, then sections for the selected game, ad cards, Discord sections and a shared
 * bottom common area. LiveData observers registered in onActivityCreated keep the latest data in
 * fields such as mRecentGamePagerItem, mAdAreaItems and mCommonItemList, and then call
 * refreshHomeArea. refreshHomeArea rebuilds the whole item list from those fields and posts it to
 * the one ViewAdapter. The view binders created in onCreateView turn taps and impressions into
 * game launches, activity starts and analytics events, mostly keyed by the package of the pager's
 * current item, mCurItem. onCreateView must run before onActivityCreated, because the observers
 * use the binders and the adapter built there.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SeslRecyclerViewExtensionsKt;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.GrowthLogger;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.data.db.entity.NotiItem;
import com.samsung.android.game.gamehome.discord.DiscordUtils;
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.fragment.BaseFragment;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity;
import com.samsung.android.game.gamehome.ui.main.detail.GalaxyGamerData;
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.DailyPlayTimeViewBinder;
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.GalaxyGamersViewBinder;
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.GameGroupViewBinder;
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.RankViewBinder;
import com.samsung.android.game.gamehome.ui.main.detail.viewbinder.YouTubePlayerViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.MainLoggingHelper;
import com.samsung.android.game.gamehome.ui.main.home.MainViewModel;
import com.samsung.android.game.gamehome.ui.main.home.adarea.AdAreaViewModel;
import com.samsung.android.game.gamehome.ui.main.home.adarea.AdItem;
import com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder.DiscordNowPlayViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder.DiscordPromotionViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.discord.viewbinder.DiscordServerViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonAdIconDummyItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonAdVideoDummyItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonAdVideoItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonContentsConverter;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.GalaxyRankingItemDecoration;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonItemHelper;
import com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking.GalaxyRankingListActivity;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.common.CommonViewModel;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.AdAreaItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.AppHiddenInlineQueue;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.NoNetwork;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGalaxyStoreItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.model.RecentGamePagerItem;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.share.PlayTimeShareFragment;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.AdAreaViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.DynamicCardViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.GalaxyStoreContentsViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.InlineQueueViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.NoNetworkViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.RecentGamePagerViewBinder;
import com.samsung.android.game.gamehome.ui.main.home.recentgame.viewbinder.StubContentsViewBinder;
import com.samsung.android.game.gamehome.ui.main.video.YouTubeListActivity;
import com.samsung.android.game.gamehome.ui.main.video.YouTubePlayerActivity;
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.gamehome.utility.FastClickChecker;
import com.samsung.android.game.gamehome.utility.IntentUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;
import com.samsung.android.game.gamehome.utility.ThemeUtil;
import com.samsung.android.game.gamehome.utility.resource.IErrorType;
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType;
import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.ads.NativeVideoAd;
import com.samsung.android.mas.ads.VideoAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

import evvevex.lib.recyclerview.RecyclerViewBuilder;
import evvevex.lib.recyclerview.ViewAdapter;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment holding the home contents RecyclerView. The host context must implement
 * OnHomeFragmentScrollUpListener, or onAttach throws, and that listener receives the list's
 * vertical scroll offset on every scroll.
 */
public class RecentGameFragment extends BaseFragment {
    /**
     * Rotation index read from the settings provider in init. Each time a view is created, the
     * stored value advances to the next of three values.
     */
    private int mFirstItemIndex;
    /**
     * True from onCreateView until the first onPause. While it is true, onResume skips the
     * recent-page-loaded event.
     */
    private boolean mFirstOnResume;
    private RecyclerView mMainContentsRecyclerView;
    private OnHomeFragmentScrollUpListener mScrollUpListener;

    private RecentGamePagerViewBinder mRecentGamePagerViewBinder;

    private GalaxyGamersViewBinder mGalaxyGamersViewBinder;
    private ViewAdapter mMainContentsViewAdapter;
    /**
     * Item currently selected in the recent game pager, set in onViewPagerPageSelected and null
     * until the first selection. It chooses which per-game contents refreshRecentArea adds and
     * which package name the analytics callbacks report.
     */
    private RecentItem mCurItem;

    private DailyPlayTimeViewBinder mDailyPlayTimeViewBinder;
    private AdAreaViewBinder mAdAreaViewBinder;
    private DynamicCardViewBinder mDynamicCardViewBinder;


    private RecentGameViewModel mRecentGameViewModel;
    private AdAreaViewModel mAdAreaViewModel;
    private MainViewModel mMainViewModel;

    /**
     * First item of the ad icon group most recently inserted into mCommonItemList.
     * updateCommonAdIcon uses it to decide whether an existing group must be replaced or a dummy
     * slot filled.
     */
    private CommonItem mCommonAdTitleItem;
    private CommonViewModel mCommonViewModel;
    private CommonViewBinder mCommonViewBinder;

    /**
     * Entries of the bottom common area, appended after everything else when the list is long
     * enough. Ad placeholders in it are swapped in place for real ad items, and back to
     * placeholders when an ad is dismissed. It stays null until the first common result or error.
     */
    private List<CommonItem> mCommonItemList;

    /**
     * Non-null only after the view model reports a successful true result, and reset to null by
     * hideInlineQueue. While it is set, refreshRecentArea adds it to the list.
     */
    private AppHiddenInlineQueue mAppHiddenInlineQueue = null;
    private GameLauncherSettingProvider mSettingProvider;
    /**
     * Guards showShareFragment, so rapid repeated taps open the share screen once.
     */
    private FastClickChecker mFastClickChecker = new FastClickChecker();

    /**
     * Built by the recent game list observer and null until the first non-null list arrives. An
     * empty recent list inside it makes refreshHomeArea show the store item instead of per-game
     * contents.
     */
    private RecentGamePagerItem mRecentGamePagerItem;
    /**
     * Latest ad area data from AdAreaViewModel. It is added to the list only when it actually
     * holds ad items.
     */
    private AdAreaItem mAdAreaItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set here and cleared in onPause, so the onResume that directly follows view creation
        // does not send a page-loaded event.
        mFirstOnResume = true;
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_recentgame, container, false);
        // init must come first, because the binders built in initContentsRecyclerView read
        // mSettingProvider and the RecyclerView that init looks up.
        init(view);
        initContentsRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models are created here rather than in onCreateView because their observers
        // call into binders and the adapter that onCreateView has already built.
        initRecentViewModel();
        initMainViewModel();
        initAdViewModel();
        initCommonViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is the only check that the host implements the scroll listener. A failure is
        // rethrown with a message naming the context.
        try {
            mScrollUpListener = (OnHomeFragmentScrollUpListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHomeFragmentScrollUpListener");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The pager binder exists only after setContentsRecyclerView has run, so it is
        // null-checked before its margins are recomputed for the new configuration.
        if (mRecentGamePagerViewBinder != null) {
            mRecentGamePagerViewBinder.setViewPagerMargin();
        }

        // Re-requesting the list makes the recent list observer rebuild the pager item, including
        // the right-to-left reversal, and refresh the home area.
        mRecentGameViewModel.requestRecentPlayGameList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recent play list is fetched again on every resume, so games played while the
        // fragment was paused appear.
        mRecentGameViewModel.requestRecentPlayGameList();
        // Only resumes that follow a pause log the page-loaded event, and only once a pager item
        // has been selected.
        if (mCurItem != null && !mFirstOnResume) {
            sendRecentPageLoadedEvent(mCurItem);
        }
        mDynamicCardViewBinder.onLifecycleResume();
        tryLogPageOpenEvent();
    }

    private void tryLogPageOpenEvent() {
        // Reads the last published bottom sheet state without observing it. A null value means no
        // state has been published yet, so no open event is logged.
        Integer newState = mMainViewModel.getBottomSheetNewState().getValue();
        if (newState == null) {
            return;
        }

        // 4: bottom sheet collapsed
        if (newState == 4) {
            // The main page event records orientation, so it needs an activity. Without one,
            // nothing is logged.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            boolean isLandscape = ViewUtil.isLandscapeMode(activity);
            MainLoggingHelper.sendMainPageOpenEvent(isLandscape);
        } else {
            MainLoggingHelper.sendLibraryPageOpenEvent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Returning here also skips the dynamic card pause and the reset of mFirstOnResume.
        if (mRecentGamePagerViewBinder == null) {
            return;
        }
        // Counts accumulate in the pager binder while the fragment is visible. They are logged and
        // then reset, so each pause reports only the navigation since the previous pause.
        int navigatedGameNum = mRecentGamePagerViewBinder.getNavigatedGameNum();
        int navigatedStubNum = mRecentGamePagerViewBinder.getNavigatedStubNum();

        BigData.with(LogData.Main.NavigatedNum)
                .put("GameNum", navigatedGameNum)
                .put("StubNum", navigatedStubNum).logEvent();

        mRecentGamePagerViewBinder.resetNavigatedHashSet();

        mDynamicCardViewBinder.onLifecyclePause();

        // From now on, the next onResume counts as a return to this fragment and sends the
        // page-loaded event.
        mFirstOnResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RecentGameViewModel comes from ViewModelProvider(this), so it can outlive this instance
        // across a configuration change. The recent list observer passes getCurGameItem into each
        // new RecentGamePagerItem, which keeps the selection.
        if (mRecentGameViewModel != null) {
            mRecentGameViewModel.setCurGameItem(mCurItem);
        }
    }

    private void init(ViewGroup v) {
        mMainContentsRecyclerView = v.findViewById(R.id.recent_contents_main_recyclerview);
        mSettingProvider = KoinJavaComponent.get(GameLauncherSettingProvider.class);
        // For example, a stored 0 means this instance uses 0 and writes 1; a stored 2 writes 0.
        // Successive creations therefore cycle through 0, 1 and 2.
        mFirstItemIndex = mSettingProvider.getMainRecentFirstItemRotationIndex();
        mSettingProvider.setMainRecentFirstItemRotationIndex((mFirstItemIndex + 1) % 3);
    }

    private void initRecentViewModel() {
        // Scoped to this fragment. Every callback below only updates fragment state and calls
        // refreshHomeArea, which rebuilds the list from scratch.
        mRecentGameViewModel = new ViewModelProvider(this).get(RecentGameViewModel.class);

        mRecentGameViewModel.observeRecentGameItemList(this, recentItemList -> {
            if (recentItemList == null) {
                return;
            }

            if (getContext() == null) {
                return;
            }

            // The list is copied so that reversing it for right-to-left layouts never reorders the
            // view model's own list. For example, [A, B, C] becomes [C, B, A] in the pager only.
            List<RecentItem> pagerList = new ArrayList<>(recentItemList);
            if (ViewUtil.isRtl(getContext())) {
                Collections.reverse(pagerList);
            }

            // Each new list replaces the pager item, carrying over the view model's current game
            // item and the hide-play-time setting.
            mRecentGamePagerItem = new RecentGamePagerItem(pagerList, mRecentGameViewModel.getCurGameItem(), mSettingProvider.isHidePlayTimeEnabled());
            refreshHomeArea();
        });

        // The resource itself is not read here. refreshRecentArea takes contents from the view
        // model's item map, so a rebuild is all that is needed.
        mRecentGameViewModel.observeRecentGameContentsList(this, resource -> refreshHomeArea());

        mRecentGameViewModel.observeFirstItemInfo(this, firstItem -> {
            // The notification map is stored on the pager item, so nothing is done until a pager
            // item exists and a map has arrived.
            Map<String, List<NotiItem>> notificationMap = firstItem.getData().getSecond();
            if (mRecentGamePagerItem == null || notificationMap == null) {
                return;
            }

            mRecentGamePagerItem.setNotificationMap(notificationMap);

            refreshHomeArea();

            // The list rebuild alone does not redraw the pager's first page, so the binder is told
            // to update it as well.
            mRecentGamePagerViewBinder.updateFirstItem();
        });

        mRecentGameViewModel.observeDynamicCardListData(this, list -> {
            mDynamicCardViewBinder.onDyanamicCardListChanged();

            refreshHomeArea();
        });

        // Only logs the current package beside the received one; the list is not touched.
        mRecentGameViewModel.observeRelatedGameList(this, resource -> {
            String packageName = resource;
            if (mCurItem instanceof RecentGameItem) {
                GLog.d("mCurItem : " + ((RecentGameItem) mCurItem).getPackageName() + ", packageName : " + packageName);
            }
        });

        // A null, empty or failed resource is ignored. A false result also leaves any existing
        // inline queue in place; only hideInlineQueue clears it.
        mRecentGameViewModel.getNeedShowIconHiddenInlineQueueTaskLiveData().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            if (resource.getData() == null) {
                return;
            }

            if (!resource.isSuccess()) {
                return;
            }

            boolean needToShow = resource.getData();
            if (needToShow) {
                mAppHiddenInlineQueue = new AppHiddenInlineQueue();
            }
            GLog.d("needToShow hideGame Inline Queue : " + needToShow);
        });

        // Marking a notification read only logs its completion here. The pager item was already
        // updated when the notification was removed.
        mRecentGameViewModel.observeSetReadNotification(this, resource -> {
            if (resource == null) {
                return;
            }
            if (!resource.hasResult()) {
                return;
            }
            GLog.d("DONE " + resource);
        });

        mRecentGameViewModel.observeDiscordNowPlay(this, response -> {
            // The second element of the response pair maps package names to friend activity. A
            // null or empty map clears the stored Discord data and rebuilds the list, so stale
            // Discord sections are dropped.
            Map<String, DiscordFriendActivity> map = response.getSecond();
            GLog.d(map != null ? map.size() + "" : "null");
            if (map == null || map.isEmpty()) {
                mRecentGameViewModel.clearDiscordData();
                refreshHomeArea();
                return;
            }
            BigData.logEvent(LogData.Main.DiscordPresenceDone);

            Set<String> packageNameSet = map.keySet();
            // Packages with no cached RecentGameItem are skipped. The others get the Discord data
            // attached.
            for (String packageName : packageNameSet) {
                DiscordFriendActivity activity = map.get(packageName);

                RecentGameItem item = mRecentGameViewModel.getRecentGameItemMap(packageName);
                if (item == null) {
                    continue;
                }

                item.setDiscordNowPlayData(getResources(), activity, packageName);

                // The updated item is written back into the map, because refreshRecentArea reads
                // items from the map and not from mCurItem.
                mRecentGameViewModel.replaceRecentGameItemMap(packageName, item);
            }

            refreshHomeArea();
        });

        mRecentGameViewModel.observeDiscordAnnouncement(this, response -> {
            GLog.d("observe");

            refreshHomeArea();
        });

        // A change to the hide-play-time setting updates the pager item's flag, rebuilds the list,
        // and redraws both the view pager and its first page.
        mRecentGameViewModel.observeHidePlayTimesSettingChanged(this, mSettingProvider, hidePlayTime -> {
            if (mRecentGamePagerItem == null) {
                return;
            }
            mRecentGamePagerItem.setHidePlaytime(hidePlayTime);
            refreshHomeArea();
            mRecentGamePagerViewBinder.refreshViewPager(mRecentGamePagerItem);
            mRecentGamePagerViewBinder.updateFirstItem();
        });

        // When an app's suspended state changes, the recent play list is fetched again so items
        // pick up the new state.
        LiveDataBusHelper.subscribeAppSuspendChangedEvent(this, integerSingleEvent -> {
            mRecentGameViewModel.sendGetRecentPlayGameListTaskEvent();
        });
    }

    /**
     * Fallback item shown in place of the recent games when the recent list is empty. Its package
     * name and label come from string resources.
     */
    private RecentGalaxyStoreItem getGalaxyStoreItem() {
        String packageName = getString(R.string.main_galaxy_store_package_name);
        String label = getString(R.string.main_galaxy_store_app_label);
        return new RecentGalaxyStoreItem(packageName, label);
    }

    private void initMainViewModel() {
        // Without an activity, mMainViewModel stays null and none of the main view model observers
        // are registered.
        if (getActivity() == null) {
            return;
        }

        // Scoped to the activity, so this view model is shared with whatever else in the activity
        // uses MainViewModel.
        mMainViewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        Observer<WindowInsets> windowInsetsObserver = new Observer<WindowInsets>() {
            @Override
            public void onChanged(WindowInsets windowInsets) {
                if (windowInsets != null) {
                    updateContentsArea(windowInsets);
                }
            }
        };

        // Insets are observed with the view's lifecycle, so the observer goes away with the view
        // that it pads.
        mMainViewModel.getWindowInsets().observe(getViewLifecycleOwner(), windowInsetsObserver);

        mMainViewModel.getLaunchGameTaskLiveData().observe(this, resource -> {
            if (resource == null) {
                GLog.i("getLaunchGameTaskLiveData resource is null");
            } else {
                GLog.i("getLaunchGameTaskLiveData resource is not null");
            }
        });

        // A true value reloads the recent contents, the ad area and the common area together.
        // onRetryBtnClick is one place that publishes true.
        mMainViewModel.getNeedToReload().observe(getViewLifecycleOwner(), needToReload -> {
            if (needToReload == null) {
                return;
            }

            if (needToReload) {
                mRecentGameViewModel.reloadRelatedContents();

                mAdAreaViewModel.reloadAdAreaData();

                mCommonViewModel.reloadCommonAreaData();
            }
        });

        // The existing comment's collapsed value switches the ad area binder into collapsed mode;
        // every other non-null state switches it out.
        mMainViewModel.getBottomSheetNewState().observe(getViewLifecycleOwner(), newState -> {
            if (mAdAreaViewBinder != null) {
                if (newState != null) {
                    // 4: bottom sheet collapsed
                    if (newState == 4) {
                        mAdAreaViewBinder.setBottomSheetBehaviorCollapsed(true);
                    } else {
                        mAdAreaViewBinder.setBottomSheetBehaviorCollapsed(false);
                    }
                }
            }
        });

        // The sheet's rectangle is shared with the ad area binder, which rechecks ad impressions
        // against it, and with the common binder as the library's bounds.
        mMainViewModel.getBottomSheetRectLiveData().observe(getViewLifecycleOwner(), rect -> {
            mAdAreaViewBinder.setBottomSheetRect(rect);
            mAdAreaViewBinder.checkImpression();
            mCommonViewBinder.setLibraryRect(rect);
        });
    }

    private void initCommonViewModel() {
        mCommonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        // Content is requested before the observer is attached, and the result arrives through
        // getCommonContentLiveData.
        mCommonViewModel.requestCommonContent();
        mCommonViewModel.getCommonContentLiveData().observe(this, commonContentTaskResource -> {
            if (commonContentTaskResource == null) {
                GLog.w("getCommonContentLiveData resource is null");
                // On a null resource or an error, the dummy list is stored without a refresh, so
                // it shows up on the next refreshHomeArea call from any source.
                setCommonEmptyBottomDummyData();
                return;
            }
            switch (commonContentTaskResource.getStatus()) {
                case SUCCESS:
                    GLog.d("COMMON SUCCESS");
                    // onGetCommonContents may itself start ad video and ad icon requests, whose
                    // results later replace placeholders in the common list.
                    onGetCommonContents(commonContentTaskResource.getData());
                    refreshHomeArea();
                    break;
                case LOADING:
                    GLog.d("COMMON LOADING");
                    break;
                case ERROR:
                    GLog.d("COMMON ERROR");
                    setCommonEmptyBottomDummyData();
                    break;
            }
        });

        mCommonViewModel.getLaunchGameTaskLiveData().observe(this, launchGameTaskResource -> {
            if (launchGameTaskResource == null) {
                GLog.i("getLaunchGameTaskLiveData resource is null");
                return;
            }
            switch (launchGameTaskResource.getStatus()) {
                case SUCCESS:
                    GLog.d("COMMON LAUNCH SUCCESS");
                    break;
                case LOADING:
                    GLog.d("COMMON LAUNCH LOADING");
                    break;
                case ERROR:
                    GLog.d("COMMON LAUNCH ERROR");
                    break;
            }
        });

        mCommonViewModel.getAdIconLiveData().observe(this, nativeAppIconAdResource -> {
            if (nativeAppIconAdResource == null) {
                GLog.w("nativeAppIconAdResource null");
                return;
            }
            switch (nativeAppIconAdResource.getStatus()) {
                case SUCCESS:
                    GLog.d("AD ICON SUCCESS");
                    // Ad icon results rewrite the ad group in mCommonItemList before the list is
                    // rebuilt.
                    updateCommonAdIcon(nativeAppIconAdResource.getData());
                    refreshHomeArea();
                    break;
                case LOADING:
                    GLog.d("AD ICON LOADING");
                    break;
                case ERROR:
                    GLog.d("AD ICON ERROR");
                    break;
            }
        });

        mCommonViewModel.getAdVideoLiveData().observe(this, nativeVideoAdResource -> {
            if (nativeVideoAdResource == null) {
                GLog.w("getAdVideoLiveData nativeVideoAdResource null");
                return;
            }
            switch (nativeVideoAdResource.getStatus()) {
                case SUCCESS:
                    GLog.d("AD VIDEO SUCCESS");
                    // A video ad result replaces the video slot in mCommonItemList before the list
                    // is rebuilt.
                    updateCommonAdVideo(nativeVideoAdResource.getData());
                    refreshHomeArea();
                    break;
                case LOADING:
                    GLog.d("AD VIDEO LOADING");
                    break;
                case ERROR:
                    GLog.d("AD VIDEO ERROR");
                    break;
            }
        });
    }

    private void initContentsRecyclerView() {
        // These binders are created before setContentsRecyclerView, because the adapter builder
        // registers them. Their callbacks only log analytics keyed by the current game's package.
        mGalaxyGamersViewBinder = new GalaxyGamersViewBinder(mSettingProvider);

        mGalaxyGamersViewBinder.setOnSelected(detail -> {
            // getCurRecentGamePackageName returns an empty string when the current item is not a
            // game, so the event is still logged with an empty package.
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.GalaxyGamersClicked)
                    .putPackageName(packageName)
                    .put("Detail", detail)
                    .logEvent();
            return Unit.INSTANCE;
        });

        mGalaxyGamersViewBinder.setOnAppeared(() -> {
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.GalaxyGamersShown)
                    .putPackageName(packageName)
                    .logEvent();
            return Unit.INSTANCE;
        });

        mDailyPlayTimeViewBinder = new DailyPlayTimeViewBinder();
        mDailyPlayTimeViewBinder.setOnAppeared(() -> {
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.DailyPlayTimeShown)
                    .putPackageName(packageName)
                    .logEvent();
            return Unit.INSTANCE;
        });

        mDailyPlayTimeViewBinder.setOnScrolled(() -> {
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.DailyPlayTimeClicked)
                    .putPackageName(packageName)
                    .logEvent();
            return Unit.INSTANCE;
        });

        // The ad area binder receives the RecyclerView, and its listener forwards timer and
        // impression callbacks to AdAreaViewModel.
        mAdAreaViewBinder = new AdAreaViewBinder(getAdAreaListener(), mMainContentsRecyclerView);

        mDynamicCardViewBinder = createDynamicCardViewBinder();

        // The adapter starts with an empty list. Content appears only after the observers
        // registered in onActivityCreated call refreshHomeArea.
        mMainContentsViewAdapter = setContentsRecyclerView(mMainContentsRecyclerView);
        List<Object> list = new ArrayList<>();
        mMainContentsViewAdapter.setDataList(list);
    }

    private ViewAdapter setContentsRecyclerView(RecyclerView v) {

        NoNetworkViewBinder noNetworkViewBinder = new NoNetworkViewBinder();
        // The no-network card's close button acts as a retry that reloads only when the device is
        // connected.
        noNetworkViewBinder.setOnCloseBtnClickListener(RecentGameFragment.this::onRetryBtnClick);

        mRecentGamePagerViewBinder = new RecentGamePagerViewBinder(this, v);
        mRecentGamePagerViewBinder.setOnViewPagerPageSelectedListener(new RecentGamePagerViewBinder.EventListener() {
            @Override
            public void onViewPagerPageSelected(int position, boolean byUser, ViewPager vp) {
                // The selected position maps to a pager item, which becomes mCurItem for every
                // later refresh and log.
                mCurItem = mRecentGamePagerViewBinder.getCurItem(position);
                // When the user swipes to a stub item, the view model's current game is cleared. A
                // stub selected programmatically is still stored.
                boolean isSelectedItemStubItem = byUser && mCurItem instanceof RecentStubItem;
                mRecentGameViewModel.setCurGameItem(isSelectedItemStubItem ? null : mCurItem);
                // For a game item, the rebuild waits until recent contents have arrived, and the
                // contents observer refreshes then. Other item kinds refresh at once. The 200 ms
                // delay posts the rebuild after the selection on the pager's queue.
                if (mRecentGameViewModel.gotRecentContents() || !(mCurItem instanceof RecentGameItem)) {
                    vp.postDelayed(RecentGameFragment.this::refreshHomeArea, 200);
                }
                mMainViewModel.requestUpdateRecentItem(mCurItem, position);

                // The page-loaded event is sent here only for user swipes while library
                // auto-expand is off.
                if (!mSettingProvider.isLibraryAutoExpandEnabled() && byUser) {
                    sendRecentPageLoadedEvent(mCurItem);
                }
            }

            @Override
            public void onNormalItemClick(View clickedView, String packageName) {
                // Only game items log the launch details. The launch itself happens for any item.
                if (mCurItem instanceof RecentGameItem) {
                    RecentGameItem item = (RecentGameItem) mCurItem;
                    BigData.with(LogData.Main.GameRunInHome).
                            putPackageName(item.getPackageName()).
                            put("GameMute", mSettingProvider.isGameMuteOn() ? "ON" : "OFF").
                            put("Position", item.getItemPos()).
                            put("DigitalWellbeing", item.isSuspended() ? "Yes" : "No").logEvent();
                }
                mMainViewModel.launchGame(clickedView, packageName);
            }

            @Override
            public void onShareItemClick(String packageName) {
                BigData.logEvent(LogData.Main.Share, packageName);
                showShareFragment(packageName);
            }

            @Override
            public void onPromotionItemClick(String promotionId, String redirectUrl, int position) {
                Context context = getContext();
                if (context != null) {
                    // The promotion URL is opened only when some activity can handle the intent.
                    // The growth click event below is logged either way.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));

                    if (IntentUtil.INSTANCE.canResolve(context, intent)) {
                        startActivity(intent);
                    }
                }

                GrowthLogger.logClickEvent("main", "mtxt", 2, position, promotionId, redirectUrl, null);
            }

            @Override
            public void onPromotionItemCloseButtonClick(RecentGameItem item, Promotion promotion) {
                getCurRecentGamePackageName();

                // Marks the item as removed from the first page and as the pager's target start
                // item, then asks the view model to remove the promotion.
                mRecentGamePagerItem.setFirstItemRemoved(item);
                mRecentGamePagerItem.setTargetStartItem(item);
                mRecentGameViewModel.requestRemovePromotion(item, promotion);
            }

            @Override
            public void onNotificationItemClick(View clickedView, RecentGameItem item) {
                String packageName = item.getPackageName();
                // The notification is marked read and removed from the first page before the game
                // is launched.
                removeNotification(item);
                mMainViewModel.launchGame(clickedView, packageName);
                BigData.logEvent(LogData.Main.NotificationClicked, packageName);
            }

            @Override
            public void onNotificationItemCloseButtonClick(RecentGameItem item) {
                removeNotification(item);
                BigData.logEvent(LogData.Main.NotificationRemoved, item.getPackageName());
            }

            // Shared by notification click and close. It updates the pager item first so the next
            // rebuild no longer shows the notification, then marks it read through the view model.
            private void removeNotification(RecentGameItem item) {
                mRecentGamePagerItem.setFirstItemRemoved(item);
                mRecentGamePagerItem.setTargetStartItem(item);
                mRecentGameViewModel.requestSetReadNotificationItem(item);
            }
        });

        RankViewBinder rankViewBinder = new RankViewBinder();
        // Opening a single rank passes the "FromRecent" source, while view-all below passes
        // "FromMain"; both log the rank title and ranking.
        rankViewBinder.setOnClickRank(item -> {
            if (getActivity() != null) {
                GalaxyRankingListActivity.Companion.startWithRank(getActivity(), item.getGroupType(), item.getRankId(), "FromRecent", item.getRanking());
            }

            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.DailyRankingClicked)
                    .putPackageName(packageName)
                    .put("RankingTitle", item.getRankTitle())
                    .put("Ranking", item.getRanking())
                    .logEvent();
            return Unit.INSTANCE;
        });
        rankViewBinder.setOnClickAll(item -> {
            if (getActivity() != null) {
                GalaxyRankingListActivity.Companion.start(getActivity(), item.getGroupType(), item.getRankId(), "FromMain");
            }
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.Viewall)
                    .putPackageName(packageName)
                    .put("RankingTitle", item.getRankTitle())
                    .put("Ranking", item.getRanking())
                    .logEvent();
            return Unit.INSTANCE;
        });
        rankViewBinder.setOnAppeared((rankTitle, ranking) -> {
            String packageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.DailyRankingShown)
                    .putPackageName(packageName)
                    .put("RankingTitle", rankTitle)
                    .put("Ranking", ranking)
                    .logEvent();
            return Unit.INSTANCE;
        });

        // Every callback of this binder casts mCurItem to RecentGameItem to get the package name
        // for its events.
        YouTubePlayerViewBinder youTubePlayerViewBinder = new YouTubePlayerViewBinder((AppCompatActivity) getActivity(), mSettingProvider);
        youTubePlayerViewBinder.setOnClickItem((item, position) -> {
            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            BigData.with(LogData.Main.YouTube)
                    .putPackageName(gameItem.getPackageName())
                    .put("VideoID", item.getVideoId())
                    .logEvent();
            if (getActivity() != null) {
                YouTubePlayerActivity.startActivity(getActivity(), item, position, "main");
            }

            return Unit.INSTANCE;
        });
        youTubePlayerViewBinder.setOnAppearedItem((item, position, autoPlay) -> {
            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            BigData.with(LogData.Main.YouTubeShown)
                    .putPackageName(gameItem.getPackageName())
                    .put("VideoID", item.getVideoId())
                    .put("AutoPlay", autoPlay)
                    .logEvent();

            if (item.isPromotion()) {
                BigData.sendImpressionEventForRecommendation(item.getLogKey(), "main", item.getVideoId(), position);
            }
            return Unit.INSTANCE;
        });
        youTubePlayerViewBinder.setOnClickMore(autoPlay -> {
            if (getActivity() != null) {
                RecentGameItem gameItem = (RecentGameItem) mCurItem;
                GameInfo game = gameItem.getGameInfo();
                if (game != null) {
                    YouTubeListActivity.startActivity(getActivity(), gameItem.getPackageName(), game.getGameId());
                }

                BigData.with(LogData.Main.YouTubeMore)
                        .putPackageName(gameItem.getPackageName())
                        .put("AutoPlay", autoPlay)
                        .logEvent();
            }
            return Unit.INSTANCE;
        });
        youTubePlayerViewBinder.setOnWatchVideo(videoId -> {
            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            // Reports the watched video ID with the current game's package to the view model.
            mRecentGameViewModel.requestMarkUpWatchingVideo(gameItem.getPackageName(), videoId);
            return Unit.INSTANCE;
        });
        youTubePlayerViewBinder.setOnPauseVideo((item, videoId, autoPlay, playTime) -> {
            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            BigData.with(LogData.Main.VideoPlayTime)
                    .putPackageName(gameItem.getPackageName())
                    .put("VideoID", videoId)
                    .put("AutoPlay", autoPlay)
                    .put("SessionTime", playTime)
                    .logEvent();

            // SessionTime is logged in the raw play time units, while the click event receives the
            // same time converted from milliseconds to seconds.
            BigData.sendClickEventForYoutube(item, "main", videoId, 0, ConvertUtil.millisToSeconds(playTime));
            return Unit.INSTANCE;
        });
        youTubePlayerViewBinder.setOnFullScreenVideo((item, position) -> {
            if (getActivity() != null) {
                YouTubePlayerActivity.startActivity(getActivity(), item, position, "main");
            }

            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            BigData.with(LogData.Main.LandscapeMode)
                    .putPackageName(gameItem.getPackageName())
                    .put("VideoID", item.getVideoId())
                    .logEvent();
            return Unit.INSTANCE;
        });

        GameGroupViewBinder gameGroupViewBinder = new GameGroupViewBinder();
        // Without an activity, the click neither opens details nor logs anything.
        gameGroupViewBinder.setOnClick((gameInfo, groupInfo, position) -> {
            if (getActivity() == null) {
                return Unit.INSTANCE;
            }
            String packageName = gameInfo.getPackageName();
            DetailActivity.startActivity(getActivity(), gameInfo);

            // Recommendation click and impression events are sent only for the group types "RC"
            // and "RG". The growth and RelatedGameIcon events are sent for every group.
            if (TextUtils.equals("RC", groupInfo.getGroupType())
                    || TextUtils.equals("RG", groupInfo.getGroupType())) {
                BigData.sendClickEventForRecommendation(groupInfo.getLogKey(), "main", packageName, position);
            }

            GrowthLogger.logClickEvent("main", "listitem", 4, position, packageName, gameInfo.getLink(), groupInfo.getTitle());

            String currentPackageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.RelatedGameIconClicked)
                    .putPackageName(packageName)
                    .put("Position", position)
                    .put("IsFrom", currentPackageName)
                    .put("PackageInstaller", PackageUtil.getInstallerPackageName(getContext(), currentPackageName))
                    .logEvent();
            return Unit.INSTANCE;
        });
        gameGroupViewBinder.setOnAppeared((gameInfo, groupInfo, position) -> {
            String packageName = gameInfo.getPackageName();
            if (TextUtils.equals("RC", groupInfo.getGroupType())
                    || TextUtils.equals("RG", groupInfo.getGroupType())) {
                BigData.sendImpressionEventForRecommendation(groupInfo.getLogKey(), "main", packageName, position);
            }
            GrowthLogger.logImpressionEvent("main", "listitem", 4, position, packageName, gameInfo.getLink(), groupInfo.getTitle());
            String currentPackageName = getCurRecentGamePackageName();
            BigData.with(LogData.Main.RelatedGameIconShown)
                    .putPackageName(packageName)
                    .put("Position", position)
                    .put("IsFrom", currentPackageName)
                    .put("PackageInstaller", PackageUtil.getInstallerPackageName(getContext(), currentPackageName))
                    .logEvent();
            return Unit.INSTANCE;
        });

        // Turning the feature on sets game icons hidden before removing the queue. Closing only
        // removes the queue card.
        InlineQueueViewBinder inlineQueueViewBinder = new InlineQueueViewBinder(new InlineQueueViewBinder.OnInlineQueueListener() {
            @Override
            public void onTurnOnBtnClick() {
                mSettingProvider.setGameIconsHidden(true);
                hideInlineQueue();
            }

            @Override
            public void onCloseBtnClick() {
                hideInlineQueue();
            }
        });

        mCommonViewBinder = new CommonViewBinder((AppCompatActivity) getActivity(), true);
        // Common-area launches go through CommonViewModel, while the pager and store launches go
        // through MainViewModel.
        mCommonViewBinder.setOnItemClickListener((clickedView, packageName) -> mCommonViewModel.launchGame(clickedView, packageName));

        // Dismissing the Discord promotion stores the removal in settings and rebuilds the list.
        DiscordPromotionViewBinder discordPromotionViewBinder = new DiscordPromotionViewBinder(() -> {
            BigData.logEvent(LogData.Main.DiscordNotiRemoved);

            mSettingProvider.setDiscordPromotionRemoved(true);
            refreshHomeArea();
        });

        DiscordNowPlayViewBinder discordNowPlayViewBinder = new DiscordNowPlayViewBinder() {
            @Override
            public void onNowPlayShow(boolean isNowPlaying) {
                String packageName = getCurRecentGamePackageName();
                BigData.with(LogData.Main.DiscordFriendsShown)
                        .putPackageName(packageName)
                        .put("Item", isNowPlaying ? "NowPlaying" : "RecentlyPlayed")
                        .logEvent();
            }

            @Override
            public void onNowPlayClick(boolean isNowPlaying) {
                String packageName = getCurRecentGamePackageName();
                BigData.with(LogData.Main.DiscordFriendsClicked)
                        .putPackageName(packageName)
                        .put("Item", isNowPlaying ? "NowPlaying" : "RecentlyPlayed")
                        .logEvent();
            }
        };

        DiscordServerViewBinder discordServerViewBinder = new DiscordServerViewBinder() {
            @Override
            public void onDiscordAnnouncementShown() {
                String packageName = getCurRecentGamePackageName();
                BigData.with(LogData.Main.DiscordAnnouncementShown)
                        .putPackageName(packageName)
                        .logEvent();
            }

            @Override
            public void onDiscordAnnouncementClicked(String serverName) {
                String packageName = getCurRecentGamePackageName();
                BigData.with(LogData.Main.DiscordAnnouncementClicked)
                        .putPackageName(packageName)
                        .put("ServerTitle", serverName)
                        .put("DiscordAppInstalled", DiscordUtils.getDiscordInstalledString(RecentGameFragment.this.getContext()))
                        .logEvent();
            }

            @Override
            public void onDiscordAnnouncementExpand() {
                String packageName = getCurRecentGamePackageName();
                BigData.logEvent(LogData.Main.DiscordAnnoucementExpand, packageName);
            }
        };

        GalaxyRankingItemDecoration commonItemDecoration = new GalaxyRankingItemDecoration(getContext());

        // Launches from the store contents card use the same MainViewModel path as the pager.
        GalaxyStoreContentsViewBinder galaxyStoreContentsViewBinder = new GalaxyStoreContentsViewBinder((clickedView, packageName) -> mMainViewModel.launchGame(clickedView, packageName));

        // Each model type in the data list is rendered by the binder registered for it here.
        // RecentDataDiffer compares successive lists passed to setDataList, and item animations
        // are turned off.
        ViewAdapter viewAdapter = new RecyclerViewBuilder(v)
                .addViewBinder(mRecentGamePagerViewBinder)
                .addViewBinder(noNetworkViewBinder)
                .addViewBinder(rankViewBinder)
                .addViewBinder(mAdAreaViewBinder)
                .addViewBinder(inlineQueueViewBinder)
                .addViewBinder(mDailyPlayTimeViewBinder)
                .addViewBinder(mGalaxyGamersViewBinder)
                .addViewBinder(galaxyStoreContentsViewBinder)
                .addViewBinder(new StubContentsViewBinder())
                .addViewBinder(discordPromotionViewBinder)
                .addViewBinder(discordNowPlayViewBinder)
                .addViewBinder(discordServerViewBinder)
                .addViewBinder(youTubePlayerViewBinder)
                .addViewBinder(gameGroupViewBinder)
                .setDataDiffer(new RecentDataDiffer())
                .addViewBinder(mCommonViewBinder)
                .addViewBinder(mDynamicCardViewBinder)
                .addItemDecoration(commonItemDecoration)
                .setViewAppearingEventEnabled(true)
                .setItemAnimator(null)
                .setVerticalLinearLayout(false)
                .build();

        // Turns off the RecyclerView's outline stroke through the extension function.
        SeslRecyclerViewExtensionsKt.seslSetOutlineStrokeEnabled(v, false);
        // The scroll listener is attached once per view creation, because this method runs from
        // onCreateView.
        setScrollUpEventToListener();
        return viewAdapter;
    }

    private void showShareFragment(String packageName) {
        FragmentActivity activity = getActivity();
        // Returns silently when detached or when the tap came too soon after the previous one.
        if (activity == null || mFastClickChecker.isFastClickDetected()) {
            return;
        }
        // In multi-window mode, a toast asks the user to switch to full screen instead of opening
        // the share screen.
        if (activity.isInMultiWindowMode()) {
            ToastUtil.showToast(activity, R.string.main_recent_playtime_share_switch_to_full_screen_view_to_share_your_play_time);
            return;
        }
        PlayTimeShareFragment.showPlayTimeShareFragment(activity, packageName);
    }

    private String getCurRecentGamePackageName() {
        // Stays empty for a null or non-game current item, such as a stub or the store item.
        String packageName = "";
        if (mCurItem instanceof RecentGameItem) {
            RecentGameItem gameItem = (RecentGameItem) mCurItem;
            packageName = gameItem.getPackageName();
        }
        return packageName;
    }

    private void refreshHomeArea() {
        // A fresh list is built on every call, and nothing is kept from the adapter's current
        // list. The pager item is always first when its recent list is not empty.
        final List<Object> dataList = new ArrayList<>();

        if (mRecentGamePagerItem != null && !mRecentGamePagerItem.getRecentItemList().isEmpty()) {
            setContentsData(dataList, mRecentGamePagerItem);
        }

        // A true result means an error placeholder was added, and the per-game, ad and common
        // sections are all skipped.
        if (!noNetworkCase(dataList)) {
            int minCommonVisibleThreshold;

            // An empty recent list means no recent games, so the store item and ad area take the
            // place of per-game contents.
            if (mRecentGamePagerItem != null && mRecentGamePagerItem.getRecentItemList().isEmpty()) {
                mMainViewModel.requestUpdateBackgroundForGalaxyStoreItem();

                setContentsData(dataList, getGalaxyStoreItem());

                // A threshold of 1 lets the common area follow the store item alone. With no pager
                // item yet, the else branch runs and usually adds nothing, so the common area
                // stays hidden.
                minCommonVisibleThreshold = 1;
                trySetAdAreaItems(dataList);

            } else {
                refreshRecentArea(dataList);
                // Hidden play time leaves one fewer per-game section, so the bar drops from 3 to
                // 2. For example, a pager item plus one section gives size 2, which shows the
                // common area only when play time is hidden.
                minCommonVisibleThreshold = mSettingProvider.isHidePlayTimeEnabled() ? 2 : 3;
            }

            GLog.d("minCommonVisibleThreshold : " + minCommonVisibleThreshold + ", cur List Size : " + dataList.size());
            // the common area is appended only when enough items precede it
            if (dataList.size() >= minCommonVisibleThreshold) {
                refreshCommonArea(dataList);
            }
        }

        // Handler() binds to the calling thread's looper, so the adapter update runs in a later
        // message on that thread. Rapid calls each post their own list, and the last one wins.
        Handler handler = new Handler();
        handler.post(() -> mMainContentsViewAdapter.setDataList(dataList));
    }

    private void trySetAdAreaItems(final List<Object> dataList) {
        // Ad area items are added only once data has arrived and contains at least one ad.
        if (mAdAreaItems != null && mAdAreaItems.hasAdItems()) {
            setContentsData(dataList, mAdAreaItems);
        }
    }

    private void refreshRecentArea(final List<Object> dataList) {
        // With no selection yet, nothing past the pager is added.
        if (mCurItem == null) {
            return;
        }

        if (mCurItem instanceof RecentGameItem) {
            // The item is fetched from the view model's map rather than using mCurItem, because
            // the map holds the copy that receives contents and Discord updates.
            RecentGameItem recentGameItem = mRecentGameViewModel.getRecentGameItemMap(((RecentGameItem) mCurItem).getPackageName());

            // Contents are looked up by type number up front. Types that are absent come back null
            // and are skipped by setContentsData.
            Object hiddenPlayTimeObject = getContentsData(recentGameItem, 1);
            Object sessionGraphObject = getContentsData(recentGameItem, 2);
            Object galaxyGamerObject = getContentsData(recentGameItem, 4);
            Object rankObject = getContentsData(recentGameItem, 3);
            List<?> gameGroupItem = (List<?>) getContentsData(recentGameItem, 5);

            // the order of adding items is the display order
            setContentsData(dataList, getContentsData(recentGameItem, 7));
            // The ad area sits right after the first two content types and before the Discord
            // section.
            setContentsData(dataList, getContentsData(recentGameItem, 9));
            trySetAdAreaItems(dataList);
            Object discordNowPlayObject = getContentsData(recentGameItem, 8);
            if (discordNowPlayObject != null) {
                setContentsData(dataList, discordNowPlayObject);
            }
            // Content type 1 appears only when the hide-play-time setting is off, matching the
            // lower threshold in refreshHomeArea.
            if (!mSettingProvider.isHidePlayTimeEnabled()) {
                setContentsData(dataList, hiddenPlayTimeObject);
            }
            if (mAppHiddenInlineQueue != null) {
                setContentsData(dataList, mAppHiddenInlineQueue);
            }
            setContentsData(dataList, sessionGraphObject);
            // Content type 4 is added only when a WebView is available on the device.
            if (PackageUtil.isWebViewAvailable(getContext())) {
                setContentsData(dataList, galaxyGamerObject);
            }
            setContentsData(dataList, rankObject);
            // Content type 5 is a list, and each of its elements becomes its own row.
            if (gameGroupItem != null && !gameGroupItem.isEmpty()) {
                for (Object groupItem : gameGroupItem) {
                    setContentsData(dataList, groupItem);
                }
            }
        }
    }

    private void refreshCommonArea(final List<Object> dataList) {
        if (mCommonItemList != null) {
            // Every item in the common list is appended as its own row after all other content.
            dataList.addAll(mCommonItemList);
        }
    }

    private boolean noNetworkCase(final List<Object> dataList) {
        IErrorType errorType = mRecentGameViewModel.getErrorType();
        // The galaxy gamers binder receives the current error type on every rebuild, whether or
        // not a placeholder is added.
        mGalaxyGamersViewBinder.setErrorType(errorType);

        GLog.i("no network errorType : " + errorType);

        // Placeholders are used only while a game item is selected, so store or stub selections
        // never get an error card.
        if ((mCurItem instanceof RecentGameItem)) {

            mRecentGameViewModel.getRecentGameItemMap(((RecentGameItem) mCurItem).getPackageName());

            if (errorType == NetworkErrorType.NETWORK_NO_NETWORK) {
                // With no network, a NoNetwork card is shown, whose close button retries through
                // onRetryBtnClick.
                setContentsData(dataList, new NoNetwork());
                return true;
            } else if (errorType == NetworkErrorType.NETWORK_NO_DISPLAY_DATA
                    || errorType == NetworkErrorType.NETWORK_UNKNOWN) {
                // For no-display-data or unknown errors, an empty GalaxyGamerData placeholder is
                // shown instead.
                setContentsData(dataList, new GalaxyGamerData());
                return true;
            }
        }
        return false;
    }

    private void setContentsData(final List<Object> list, Object contentsData) {
        // Null contents are dropped, so callers can pass lookups that may be absent without
        // checking them.
        if (contentsData != null) {
            list.add(contentsData);
        }
    }

    private Object getContentsData(RecentGameItem recentGameItem, int contentsType) {
        Object contentsData = null;

        // Returns null when the item has no contents of the given type.
        if (recentGameItem.getContents(contentsType) != null) {
            contentsData = recentGameItem.getContents(contentsType);
        }

        return contentsData;
    }

    private void updateContentsArea(WindowInsets v) {
        if (getContext() == null) {
            return;
        }
        // Only the stable top inset is used, so transient bars do not shift the list.
        int topInset = v.getStableInsetTop();
        // top padding covers the stable top inset and the action bar
        int actionBarHeight = ResourceUtil.getAttrDimension(getContext(), R.attr.actionBarSize);
        // For example, an action bar of 168 px and a top inset of 72 px give a top padding of 240
        // px and a hover top padding of 290 px.
        final int paddingTop = actionBarHeight + topInset;
        mMainContentsRecyclerView.setPadding(0, paddingTop, 0, 0);
        SeslRecyclerViewExtensionsKt.seslSetHoverTopPadding(mMainContentsRecyclerView, paddingTop + 50);
    }

    private void setScrollUpEventToListener() {
        mMainContentsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept per listener, so ScrollToEnd is logged once per view creation, even if the user
            // scrolls to the end again later.
            boolean isScrollToEnd = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The host gets the absolute vertical offset on every scroll, not the delta.
                final int scrollY = mMainContentsRecyclerView.computeVerticalScrollOffset();
                if (mScrollUpListener != null) {
                    mScrollUpListener.onHomeFragmentScrollUp(scrollY);
                }
                // Ad impressions are rechecked on each scroll, because scrolling changes what part
                // of the ad area is visible.
                mAdAreaViewBinder.checkImpression();

                // canScrollVertically(1) is false at the bottom, and dy > 0 requires a downward
                // scroll, so settling at the end without scrolling down does not count.
                if (!mMainContentsRecyclerView.canScrollVertically(1) && dy > 0 && !isScrollToEnd) {
                    BigData.logEvent(LogData.Main.ScrollToEnd);
                    isScrollToEnd = true;
                }
            }
        });
    }
    private void hideInlineQueue() {
        // Clearing the field and rebuilding drops the inline queue card. Nothing is persisted
        // here, so a later successful true result can show it again.
        mAppHiddenInlineQueue = null;
        refreshHomeArea();
    }

    private void onRetryBtnClick() {
        if (getContext() == null) {
            return;
        }
        // When offline, the tap does nothing. When online, it publishes the reload flag that the
        // needToReload observer acts on.
        if (NetworkUtil.INSTANCE.isConnected(getContext())) {
            mMainViewModel.updateNeedToReload(true);
        }
    }

    private void sendRecentPageLoadedEvent(RecentItem recentItem) {
        // Only game items are logged. A null genre is reported as an error and skips the event.
        if (recentItem instanceof RecentGameItem) {
            RecentGameItem curRecentItem = (RecentGameItem) recentItem;
            String packageName = curRecentItem.getPackageName();
            long todayPlayTime = curRecentItem.getTodayPlayTime();
            String genre = curRecentItem.getGenre();

            if (genre == null) {
                GLog.e("null genre for " + packageName);
                return;
            }

            // requireNonNull throws if the fragment has no context when the event is sent.
            MainLoggingHelper.sendRecentPageLoadedEvent(packageName, genre, todayPlayTime, mSettingProvider, ThemeUtil.isNightMode(Objects.requireNonNull(getContext())));
        }
    }

    private void initAdViewModel() {
        // Scoped to this fragment, like RecentGameViewModel.
        mAdAreaViewModel = new ViewModelProvider(RecentGameFragment.this)
                .get(AdAreaViewModel.class);
        // Registers the view model's internal combined observer before the item list observer
        // below.
        mAdAreaViewModel.observeCombinedAdAreaLiveData(RecentGameFragment.this);
        mAdAreaViewModel.observeAdAreaItemListLiveData(RecentGameFragment.this, adItems -> {
            if (adItems == null) {
                return;
            }

            if (getContext() == null) {
                return;
            }
            boolean isInfiniteScroll = mAdAreaViewModel.isInfiniteScroll(getContext());
            // Each non-null list replaces mAdAreaItems along with the current infinite-scroll
            // flag, and the list is rebuilt.
            mAdAreaItems = new AdAreaItem(adItems, isInfiniteScroll);
            refreshHomeArea();
        });
        // Each interval tick auto-scrolls the ad area one step, except while the play time share
        // screen is visible.
        mAdAreaViewModel.getIntervalEventLiveData().observe(RecentGameFragment.this, unit -> {
            if (getContext() == null) {
                return;
            }
            boolean isInfiniteScroll = mAdAreaViewModel.isInfiniteScroll(getContext());

            if (mAdAreaViewBinder != null && !isShareFragmentVisible()) {
                mAdAreaViewBinder.triggerSmoothAutoScroll(isInfiniteScroll);
            }
        });
    }

    private AdAreaViewBinder.OnAdAreaListener getAdAreaListener() {
        // Connects the ad area binder to AdAreaViewModel. Page timers start and stop through the
        // view model, and impressions are dropped while the share screen is visible.
        return new AdAreaViewBinder.OnAdAreaListener() {
            @Override
            public void startPageChangeTimer() {
                RecentGameFragment.this.startAdAreaPageChangeTimer();
            }

            @Override
            public void cancelPageChangeTimer() {
                RecentGameFragment.this.cancelAdAreaPageChangeTimer();
            }

            @Override
            public void onAdItemImpression(AdItem adItem) {
                boolean isShareFragmentVisible = isShareFragmentVisible();
                if (!isShareFragmentVisible) {
                    GLog.d("ad impression : " + adItem.getAppIcon().getTitle());
                    mAdAreaViewModel.setImpressionEvent(adItem.getAppIcon());
                }
            }

            @Override
            public void onHideAd() {
                // A hidden ad triggers a new app icon request.
                mAdAreaViewModel.requestAppIconTask();
            }
        };
    }

    private boolean isShareFragmentVisible() {
        if (getActivity() == null) {
            return false;
        }
        // The share fragment is found by its tag in the activity's fragment manager. It counts
        // only while it is added and visible.
        PlayTimeShareFragment shareFragment = (PlayTimeShareFragment) getActivity().getSupportFragmentManager().findFragmentByTag("playtime_share_tag");
        if (shareFragment == null) {
            return false;
        }
        return shareFragment.isVisible();
    }

    private void startAdAreaPageChangeTimer() {
        mAdAreaViewModel.enableTimer();
    }

    private void cancelAdAreaPageChangeTimer() {
        mAdAreaViewModel.disableTimer();
    }

    // Common Area Event
    private void setCommonEmptyBottomDummyData() {
        // The dummy list is stored without a refresh; callers that want it shown must rebuild the
        // list.
        mCommonItemList = CommonContentsConverter.getCommonBottomDummyItemList();
    }

    private void onGetCommonContents(List<DiscoveryContentsResponse.Group> groupList) {
        // A null or empty group list leaves the common area as the dummy list.
        if (groupList == null) {
            GLog.w("discoveryContentsResponse was null");
            setCommonEmptyBottomDummyData();
            return;
        }

        if (groupList.isEmpty()) {
            setCommonEmptyBottomDummyData();
            return;
        }

        // Groups are converted into items, and ad placeholders in the result trigger the matching
        // ad requests, whose results fill those placeholders.
        mCommonItemList = CommonContentsConverter.convertGroupsToItemList(groupList, getContext());

        if (CommonItemHelper.indexOfAdVideoDummyItem(mCommonItemList) != -1) {
            requestAndSetCommonAdVideoItem();
        }

        if (CommonItemHelper.indexOfAdIconDummyItem(mCommonItemList) != -1) {
            requestAndSetCommonAdIconItem();
        }
    }

    private void removeCurrentCommonAdIconItems() {
        // -1 means the title item has no sub items to count, so nothing is removed.
        final int sizeOfSubItems = CommonItemHelper.getSubIconItemSize(mCommonAdTitleItem);
        if (sizeOfSubItems == -1) {
            return;
        }
        // The title must be present both in the adapter's current data and in mCommonItemList
        // before anything is removed.
        if (mMainContentsViewAdapter.getDataIndex(mCommonAdTitleItem) == -1) {
            GLog.e("No Ad Title From Adapter ");
            return;
        }
        int titleItemIndex = CommonItemHelper.indexOfAdTitleItem(mCommonItemList);
        if (titleItemIndex == -1) {
            GLog.e("No Ad Title From List ");
            return;
        }
        // Items are removed from the highest index down, so lower indices stay valid. For example,
        // a title at 4 with 2 sub items removes index 7, then 6 and 5, then 4, which is four items
        // in all.
        mCommonItemList.remove(titleItemIndex + sizeOfSubItems + 1);
        for (int i = sizeOfSubItems; i > 0; i--) {
            mCommonItemList.remove(titleItemIndex + i);
        }
        mCommonItemList.remove(titleItemIndex);
    }

    private void requestAndSetCommonAdVideoItem() {
        mCommonViewModel.requestAndSetAdVideoItem(this);
    }

    private void updateCommonAdVideo(NativeVideoAd nativeVideoAd) {
        if (nativeVideoAd == null) {
            GLog.w("nativeVideoAd was null");
            return;
        }

        // A response without a video ad leaves the list unchanged.
        VideoAd currentVideoAd = nativeVideoAd.getVideoAd();

        if (currentVideoAd == null) {
            GLog.w("videoAd was null");
            return;
        }

        // The registration is logged before a slot is looked for, so it is logged even when no
        // slot is found.
        BigData.logEvent(LogData.Main.VideoAdRegistered, currentVideoAd.getPackageName());

        // A video item already in the list is replaced in place; otherwise the dummy slot is
        // filled.
        int adItemIndex = CommonItemHelper.indexOfAdVideoItem(mCommonItemList);
        if (adItemIndex == -1) {
            adItemIndex = CommonItemHelper.indexOfAdVideoDummyItem(mCommonItemList);
            if (adItemIndex == -1) {
                GLog.e("Ad Video task success but there is no ad video dummy item");
                return;
            }
        }

        CommonItem currentAdVideoItem = mCommonItemList.get(adItemIndex);
        if (currentAdVideoItem != null) {
            // The item at the slot is swapped for the new video item, whose dismiss callback turns
            // the slot back into a dummy and rebuilds the list.
            mCommonItemList.remove(adItemIndex);

            CommonAdVideoItem adVideoItem = CommonContentsConverter.convertAdVideoToItem(currentVideoAd, packageName -> {
                removeAdVideoInCommonList();
                refreshHomeArea();
            });
            mCommonItemList.add(adItemIndex, adVideoItem);
        }
    }

    private void removeAdVideoInCommonList() {
        // Puts a dummy video item back at the video item's position, so a later ad result can fill
        // the same slot.
        int adItemIndex = CommonItemHelper.indexOfAdVideoItem(mCommonItemList);

        mCommonItemList.remove(adItemIndex);
        mCommonItemList.add(adItemIndex, new CommonAdVideoDummyItem());
    }

    private void requestAndSetCommonAdIconItem() {
        mCommonViewModel.requestAndSetAdIconItem(this);
    }


    private void updateCommonAdIcon(NativeAppIconAd nativeAppIconAd) {
        if (nativeAppIconAd == null) {
            GLog.w("nativeAppIconAd was null");
            return;
        }
        // A response with no icon array leaves the list unchanged.
        AppIcon[] appIcons = nativeAppIconAd.getAppIcons();
        if (appIcons == null) {
            GLog.w("appIcons was null");
            return;
        }

        for (AppIcon appIcon : appIcons) {
            // Each received icon is logged as registered, whether or not a slot is found.
            BigData.logEvent(LogData.Main.IconAdRegistered, appIcon.getPackageName());
        }

        // The title index is searched for only after a group has been inserted before. Otherwise
        // the dummy slot is used.
        int titleIndex = (mCommonAdTitleItem != null) ? CommonItemHelper.indexOfAdTitleItem(mCommonItemList) : -1;
        if (titleIndex == -1) {
            int adIconDummyIndex = CommonItemHelper.indexOfAdIconDummyItem(mCommonItemList);
            if (adIconDummyIndex == -1) {
                GLog.e("Ad icon task success there is no ad icon dummy item");
                return;
            }
            // The dummy is removed, and the new group is inserted at its position.
            mCommonItemList.remove(adIconDummyIndex);
            titleIndex = adIconDummyIndex;

        } else {
            // The title index was computed before this removal, so the new group is inserted where
            // the old one began.
            removeCurrentCommonAdIconItems();
        }

        List<CommonItem> adIconItemList = CommonContentsConverter.convertAdIconToItemList(nativeAppIconAd, appIcons, (index, isAdTitle, appIcon) -> {
            removeAdIconInCommonList(isAdTitle, appIcon);
            refreshHomeArea();
        });
        // The whole group, title first, is inserted at titleIndex, and the item after it shifts
        // down.
        mCommonItemList.addAll(titleIndex, adIconItemList);

        mCommonAdTitleItem = adIconItemList.get(0); // adIconItemList always has title card at the first.
    }

    private void removeAdIconInCommonList(boolean isAdTitle, AppIcon appIcon) {
        // Dismissing the title removes it and the item right after it, higher index first, and
        // puts an icon dummy in their place for a later ad result.
        if (isAdTitle) {
            int index = CommonItemHelper.indexOfAdTitleItem(mCommonItemList);

            mCommonItemList.remove(index + 1);
            mCommonItemList.remove(index);
            mCommonItemList.add(index, new CommonAdIconDummyItem());

        } else {
            // Dismissing a single icon removes only that icon's item.
            int adIconItemIndex = CommonItemHelper.indexOfAdIconItem(mCommonItemList, appIcon);
            mCommonItemList.remove(adIconItemIndex);
        }
    }

    /**
     * Builds the dynamic card binder. Each action either launches a game, opens an activity when
     * attached, or publishes an event through MainViewModel.
     */
    private DynamicCardViewBinder createDynamicCardViewBinder() {
        DynamicCardViewBinder viewBinder = new DynamicCardViewBinder();

        viewBinder.setOnActionLaunchGame((v, packageName) -> {
            mMainViewModel.launchGame(v, packageName);
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionShare(packageName -> {
            showShareFragment(packageName);
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionJumpRanking((groupType, rankId, ranking) -> {
            if (getActivity() != null) {
                GalaxyRankingListActivity.Companion.startWithRank(getActivity(), groupType, rankId, "FromRecent", ranking);
            }
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionJumpDetail((packageName, gameInfo) -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DetailActivity.startActivity(activity, packageName, gameInfo);
            }
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionJumpDetailGalaxyGamers((packageName, forWhat) -> {
            if (getActivity() != null) {
                DetailActivity.startActivityAndScrollToGalaxyGamers(getActivity(), packageName, forWhat);
            }
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionJumpSetting(settingId -> {
            if (getActivity() != null) {
                SettingsActivity.startActivityFromDynamicCard(getActivity(), settingId);
            }
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionHighlightMute(() -> {
            mMainViewModel.publishMuteHighlightEvent();
            return null;
        });
        viewBinder.setOnActionWatchVideo(youtubeVideo -> {
            if (getActivity() != null) {
                YouTubePlayerActivity.startActivity(getActivity(), youtubeVideo.getVideoId());
            }
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionDeepLink(url -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // The deep link is opened only when a context exists and some activity can resolve it.
            if (getContext() != null && IntentUtil.INSTANCE.canResolve(getContext(), intent)) {
                startActivity(intent);
            }

            return Unit.INSTANCE;
        });
        viewBinder.setOnActionOpenLibrary(() -> {
            mMainViewModel.publishLibraryOpenEvent();
            return Unit.INSTANCE;
        });
        viewBinder.setOnActionOpenDrawer(() -> {
            mMainViewModel.publishDrawerOpenEvent();
            return Unit.INSTANCE;
        });
        // indexOf returns -1 when mCurItem is not in the pager's list.
        viewBinder.setGetRecentGamePagerIndex(() -> mRecentGamePagerItem.getRecentItemList().indexOf(mCurItem));

        return viewBinder;
    }

    /**
     * Implemented by the host activity, which receives the list's vertical scroll offset on every
     * scroll.
     */
    public interface OnHomeFragmentScrollUpListener {
        void onHomeFragmentScrollUp(int y);
    }
}
