/*
 * Runs the main game screen. onCreateView picks a layout based on whether the device has a soft
 * navigation bar, builds a MainController for the home item grid, and wires up search, an ad
 * banner pager and a popular game strip. It also registers database, settings and package
 * observers, which onDestroy releases. Ad data arrives from GLServerAPI through callbacks, is kept
 * in the static advertisementList that both the banner and the popular game list read, and is
 * shown by tasks posted through HandlerUtil. Home items are read from DatabaseManager, pruned of
 * uninstalled or hidden packages, synced and handed to MainController each time the fragment
 * resumes or becomes visible, and banner auto scroll runs on a Timer only while resumed is true.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.addapps.AddGameActivity;
import com.samsung.android.game.gamehome.homeitem.sync.HomeItemSyncManager;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.benefit.BenefitBannerScroller;
import com.samsung.android.game.gamehome.observer.SSecureObserver;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementInfo;
import com.samsung.android.game.gamehome.glserver.GameAdvertisementItemInfo;
import com.samsung.android.game.gamehome.glserver.SearchIconInfo;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.mypage.games.MyGamesItem;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;
import com.samsung.android.game.libwrapper.GameManagerWrapper;
import com.google.android.material.appbar.SeslAppBarLayoutExtensionsKt;
import com.samsung.android.game.gamehome.provider.GameLauncherProvider;
import com.samsung.android.game.gamehome.search.slide.SearchSlideView;
import com.samsung.android.game.gamehome.search.slide.SearchSlideController;
import com.samsung.android.game.gamehome.ui.CircleIndicator;
import com.samsung.android.game.gamehome.ui.LoopingViewPager.LoopViewPager;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;


public class GameFragment extends GameLauncherBaseFragment implements PopupMenu.OnMenuItemClickListener {

    /**
     * Application context taken in onAttach. Receivers and observers are registered and
     * unregistered on it, so both calls must use this same object.
     */
    Context appContext;

    View rootView;
    private AppBarLayout appBar;
    private ImageView overflowMore;
    private CardView bannerCardView;
    private LinearLayout liteTipLayout;
    private TextView liteTipText;
    Space bannerSpace;
    LinearLayout bannerArea;
    LoopViewPager adViewPager;
    private CircleIndicator adIndicator;
    private GameAdPagerAdapter adPagerAdapter;
    private BenefitBannerScroller adScroller;
    private Timer autoScrollTimer;
    private ImageView mainSearchIcon;
    SearchSlideView textSearchView;
    private ViewAdapter<GameAdvertisementItemInfo> popularGameAdapter;
    private String popularGameTitle;

    private LocalEventHelper dbChangedHelper;
    private LocalEventHelper dexStatusHelper;

    private SSecureObserver settingsObserver = null;

    private boolean liteVersion = false;
    /**
     * Set in onCreateView. It chooses between two layouts and decides whether the toolbar shows a
     * title.
     */
    private boolean hasSoftNavigationBar;
    /**
     * Last orientation seen. onConfigurationChanged compares against it so the banner is resized
     * only when the orientation really changes.
     */
    private int orientation;

    /**
     * Copied from MainActivity in initIntent. handlePendingPackage focuses this item, and it takes
     * priority over uninstallPackageName when both exist in the database.
     */
    private String searchPackageName = null;
    private String uninstallPackageName = null;

    MainController mainController;
    Activity activity;

    /**
     * True between onResume and onPause. startAutoScroll does nothing while it is false, so no
     * timer is started for a paused screen.
     */
    boolean resumed = false;

    private GLServerAPI glServerApi;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. The
     * banner pager, the popular game list, onResume and updateBannerSpace all read it.
     */
    static List<GameAdvertisementItemInfo> advertisementList=new ArrayList<GameAdvertisementItemInfo>();
    SearchSlideController searchSlideController;
    LinearLayout searchIconLayout;
    ImageView searchLinkImage;
    SearchIconInfo searchIconInfo;
    /**
     * When above zero, updateBanner shows the banner close icon and attaches its listener.
     * Otherwise the icon's visibility is left as it was.
     */
    int bannerCloseState;
    /**
     * Copied from the ad response in handleAdvertisementInfo.
     */
    int adType;

    private final IntentFilter packageIntentFilter = PackageIntentReceiver.createIntentFilter();
    private PackageIntentReceiver packageReceiver = null;

    private ViewBinder<GameAdvertisementItemInfo> popularGameBinder = new PopularGameBinder(this);

    private GLServerAPICallback adInfoCallback = new AdInfoCallback(this);

    private GLServerAPICallback searchCallback = new SearchCallback(this);


    public static GameFragment newInstance() {
        return new GameFragment();
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.d("lifecycle onAttach");
        super.onAttach(context);
        appContext = context.getApplicationContext();
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d("lifecycle onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("lifecycle onCreateView");

        hasSoftNavigationBar = DeviceUtil.hasSoftNavigationBar(appContext);

        if (hasSoftNavigationBar) {
            rootView = inflater.inflate(R.layout.fragment_game_new, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_game_new_non_softkey, container, false);
        }
        glServerApi = GLServerAPI.getInstance();

        searchIconLayout = rootView.findViewById(R.id.layout_search_icon);
        searchLinkImage = rootView.findViewById(R.id.image_search_link);
        if(searchIconLayout !=null) {
            // The search icon is requested only when the inflated layout contains the icon
            // container.
            glServerApi.getSearchIcon(searchCallback);
            searchLinkImage.setOnClickListener(new SearchLinkClickListener(this));
        }

        initIntent();
        initLayout();
        initSearchViews();

        initAdArea();
        initHomeItems();

        registerObservers();
        handlePendingPackage();

        return rootView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mainController != null) {
            mainController.onConfigurationChanged(newConfig);

            int newOrientation = newConfig.orientation;

            // Only a change of orientation resizes the banner. Other configuration changes reach
            // the controller alone.
            if (newOrientation != orientation) {
                orientation = newOrientation;
                updateBannerLayout(newOrientation);
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d("lifecycle onDestroy");
        super.onDestroy();

        // The back button log is sent only if the fragment was visible when destroyed.
        if (!this.hidden) {
            sendBackButtonLog();
        }

        unregisterObservers();

        if (mainController != null) {
            mainController.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        textSearchView.startSliding();

        // The switch dialog appears only in lite mode, and only when the stored dialog show time
        // is not within the last 72 hours.
        if (SettingData.isShowLiteVersion(appContext)
                && !TimeUtil.isIn72Hour(SettingData.getSwitchVersionDialogShowTime(appContext))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.DREAM_GB_HEADER_SWITCH_TO_FULL_VERSION_OF_GAMING_HUB);
            builder.setMessage(R.string.DREAM_GB_BODY_IF_YOU_CONTINUE_TO_USE_GAMING_HUB_LITE_YOU_WONT_BE_ABLE_TO_CLAIM_GAME_COUPONS_AND_GAME_GIFT_PACKAGES_AND_YOU_MIGHT_MISS_NEW_GAME_RELEASES);
            builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new LiteDialogOkListener(this));
            builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new LiteDialogCancelListener(this));
            builder.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        textSearchView.stopSliding();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Auto scroll stops here, and resumed turns false so a later startAutoScroll call cannot
        // restart it while paused.
        cancelAutoScroll();
        resumed = false;
    }

    @Override
    public void onResume() {
        LogUtil.d("lifecycle onResume hidden " + hidden);

        super.onResume();

        // A hidden fragment skips the reload; onHiddenChanged reloads it when it is shown again.
        if (!hidden) {
            refreshHomeItems();
        }

        mainController.onResume();

        resumed = true;
        // Auto scroll restarts only when the banner is visible and holds at least two ads to cycle
        // through. A single ad stays still.
        if (bannerArea.getVisibility() == View.VISIBLE && advertisementList != null && advertisementList.size() > 1) {
            startAutoScroll();
        }

        adjustAppBarForScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i("onActivityResult requestCode = " + requestCode + " resultCode="+ resultCode);

        // request code 3: enabling Bluetooth
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            LogUtil.i("Turn on Bluetooth");
            mainController.onBluetoothEnabled();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        LogUtil.d("GLC-onHiddenChanged hidden " + hidden);
        // Reloads home items whenever the fragment ends up visible.
        if (!this.hidden) {
            refreshHomeItems();
        }

    }

    public void showSortingMenu() {
        if (mainController != null) {
            mainController.showSortingDialog(getActivity());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A menu id mapped to an activity opens that activity. Any other id falls through to the
        // sorting handler, which returns false for ids it does not know.
        Class<?> itemActivity = getMenuActivityClass(item.getItemId());
        if (null != itemActivity && null != activity) {
            Intent intent = new Intent(activity, itemActivity);
            // The activity is started from the application context, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return true;
        }

        return handleSortingMenu(item.getItemId());
    }

    private void sendGamePlayedBigData() {
        // The upload runs at most once per seven days, measured from the stored last upload time.
        if (TimeUtil.isIn7days(SettingData.getLastGamePlayedTimetBigDataUploadTime(appContext))) {
            LogUtil.d("sendGamePlayedBigDataLog is in 7 day");
            return;
        }
        LogUtil.d("sendGamePlayedBigDataLog!");

        // new Handler() binds to the calling thread's looper, so the loop runs later on that same
        // thread. Reached from onCreateView, that is the main thread.
        Handler handler = new Handler();
        handler.post(() -> {
            List<MyGamesItem> gameInfoList = MyGamesManager.getInstance().getHistoryItemsByPeriod(appContext, 0);

            boolean isSentGamePlayedData = false;
            if (gameInfoList != null) {
                for (MyGamesItem gameInfo : gameInfoList) {
                    // Only entries with a positive play time are logged. Each one sends two events
                    // carrying the package name, the title and "label : formatted time".
                    if (gameInfo.getTime() > 0) {
                        HashMap<String, String> bigDataHM = new HashMap<>();

                        String gamePlayedGameName = PackageUtil.getLabel(appContext, gameInfo.getPackageName());

                        String gamePlayedTime = gamePlayedGameName + " : " +
                                MyGamesUtil.getStringTime(appContext, gameInfo.getTime());

                        bigDataHM.put("PackageName", gameInfo.getPackageName());
                        bigDataHM.put("gameName", gameInfo.getGameTitle());
                        bigDataHM.put("gamePlayedTime", gamePlayedTime);
                        BigData.sendFBLog(FirebaseKey.MyGamesPlayed.GamePlayedTime, bigDataHM);
                        GLServer.getInstance().sendBigDataKMap(FirebaseKey.MyGamesPlayed.GamePlayedTime.getSa(), bigDataHM);

                        // The upload time is stored once, on the first entry sent. If no entry has
                        // play time it stays unchanged, and the next call tries again.
                        if (!isSentGamePlayedData) {
                            SettingData.setLastGamePlayedTimeBigDataUploadTime(appContext, System.currentTimeMillis());
                            isSentGamePlayedData = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Defers a RefreshMainTask through HandlerUtil instead of running it inline.
     */
    private void refreshLater() {
        HandlerUtil.post(new RefreshMainTask(this));
    }

    /**
     * Returns true only for the sorting menu item, after opening the sorting dialog.
     */
    private boolean handleSortingMenu(int itemId) {
        boolean ret = false;
        switch (itemId) {
            case R.id.menu_icon_sorting:
                showSortingMenu();
                ret = true;
                break;
        }

        return ret;
    }

    /**
     * Maps a menu id to the activity it opens, or returns null when the id opens none.
     */
    private Class<?> getMenuActivityClass(int itemId) {
        Class<?> ret = null;
        switch (itemId) {
            case R.id.menu_add_apps:
                ret = AddGameActivity.class;
                break;
        }

        return ret;
    }

    private void adjustAppBarForScreen() {
        if (appBar != null) {
            int swDpi = appContext.getResources().getConfiguration().smallestScreenWidthDp;
            // When the smallest screen width is exactly 411 dp, the app bar gets a custom height
            // of 977. Every other width keeps the default height.
            if (swDpi == 411) {
                SeslAppBarLayoutExtensionsKt.seslSetCustomHeight(appBar, 977);
            }
        }
    }

    private static void setAdvertisementList(GameAdvertisementInfo gameAdInfo) {
        advertisementList = gameAdInfo.getItems();

    }

    void handleAdvertisementInfo(GameAdvertisementInfo gameAdInfo) {
        popularGameTitle = gameAdInfo.getTitle();

        // installed games are moved to the end of the list
        final ArrayList<GameAdvertisementItemInfo> gameAdInfoList = gameAdInfo.getItems();
        // Installed ads are collected here and appended after all uninstalled ones, with each
        // group keeping its response order. For A (installed), B, C (installed), the list gains B,
        // A, C.
        ArrayList<GameAdvertisementItemInfo> toBottomList = new ArrayList<>();
        // A null or empty item list adds nothing, but the title and type are still taken and the
        // update task is still posted.
        if (gameAdInfoList != null && !gameAdInfoList.isEmpty()) {
            for (GameAdvertisementItemInfo info : gameAdInfoList) {
                if (PackageUtil.isAppInstalled(appContext, info.getPkg())) {
                    toBottomList.add(info);
                } else {
                    advertisementList.add(info);
                }
            }
        }

        for (GameAdvertisementItemInfo info : toBottomList) {
            advertisementList.add(info);
        }

        adType = gameAdInfo.getType();

        // The popular game strip is refreshed by a posted task, not inline.
        HandlerUtil.post(new PopularGameUpdateTask(this));

    }

    final boolean shouldShowBanner() {
        int reshowInterval = SettingData.getGameBannerReshowInterval(appContext);
        long bannerClosedTimestamp = SettingData.getGameBannerClosedTimestamp(appContext);

        LogUtil.d("reshowInterval : " + reshowInterval);
        LogUtil.d("closedTimestamp : " + bannerClosedTimestamp);

        // The banner stays hidden only when a close time and a positive reshow interval are both
        // stored and TimeUtil.isInSettingDays reports the close time as still within that many
        // days. A zero value for either shows the banner.
        if (bannerClosedTimestamp > 0 && reshowInterval > 0 && TimeUtil.isInSettingDays(bannerClosedTimestamp, reshowInterval)) {
            return false;
        } else {
            return true;
        }
    }

    final void startAutoScroll() {
        // Cancelling first keeps at most one timer alive.
        cancelAutoScroll();

        if (resumed) {
            // A daemon timer runs the first AutoScrollTask after 4 seconds and then every 4
            // seconds at a fixed rate, until cancelAutoScroll.
            autoScrollTimer = new Timer(true);
            autoScrollTimer.scheduleAtFixedRate(new AutoScrollTask(this),
                    4000L,
                    4000L);
        }
    }

    final void cancelAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            // Nulled because a cancelled Timer cannot be rescheduled. startAutoScroll must build a
            // fresh one, and a second cancel does nothing.
            autoScrollTimer = null;
        }
    }

    private void sendBackButtonLog() {
        BigData.sendFBLog(FirebaseKey.Main.BackButton);
    }

    /**
     * Returns true when the lite version dialog was shown, and false when lite mode is off.
     */
    final boolean showLiteVersionDialog() {
        if (SettingData.isShowLiteVersion(appContext)) {
            new LiteVersionDialog(activity).show();
            return true;
        } else {
            return false;
        }
    }

    private void handlePendingPackage() {
        // A pending searched item takes priority. The uninstalled item is focused only when the
        // searched one is null or not in the database. For example, if both names are set and both
        // exist, only the searched item is focused.
        if (searchPackageName != null && DatabaseManager.getInstance().isExistHomeItem(searchPackageName)) {
            if (mainController != null) {
                mainController.focusSearchedItem(searchPackageName);
            }
        } else if (uninstallPackageName != null && DatabaseManager.getInstance().isExistHomeItem(uninstallPackageName)) {
            if (mainController != null) {
                mainController.focusUninstalledItem(uninstallPackageName);
            }
        } else {
            // Neither item could be focused, so each name is logged with its reason: null, or
            // absent from the database.
            if (searchPackageName == null) {
                LogUtil.w("mSearchGamePackageName is null ");
            } else {
                if (!DatabaseManager.getInstance().isExistHomeItem(searchPackageName)) {
                    LogUtil.e("There is no search item" + searchPackageName);
                }
            }

            if (uninstallPackageName == null) {
                LogUtil.w("mUninstallGamePackageName is null ");
            } else {
                if (!DatabaseManager.getInstance().isExistHomeItem(uninstallPackageName)) {
                    LogUtil.e("There is no unistall item" + uninstallPackageName);
                }
            }
        }
    }

    final void clearAdvertisementList() {
        // Empties the shared list and then posts a task to reload ads.
        advertisementList.clear();
        HandlerUtil.post(new AdReloadTask(this));
    }

    final void updateBanner() {
        ImageView bannerCloseIcon = rootView.findViewById(R.id.banner_close_icon);

        // With no ads, both the banner area and its close icon are hidden.
        if (advertisementList == null || advertisementList.size() < 1) {
            bannerArea.setVisibility(View.GONE);
            bannerCloseIcon.setVisibility(View.GONE);
        } else {
            bannerArea.setVisibility(View.VISIBLE);

            // show close icon
            if (bannerCloseState > 0) {
                bannerCloseIcon.setVisibility(View.VISIBLE);
                bannerCloseIcon.setOnClickListener(new BannerCloseListener(this));
            }

            // A new adapter is built on each call, and old pages are removed before it is
            // attached.
            adPagerAdapter = new GameAdPagerAdapter(appContext);
            adViewPager.removeAllViews();
            adPagerAdapter.setAds(advertisementList);
            adViewPager.setAdapter(adPagerAdapter);

            //ViewPager Scroller
            try {
                // Reflection replaces ViewPager's private scroller field with a
                // BenefitBannerScroller using an accelerate interpolator. If the field cannot be
                // found or set, the error is printed and the default scroller remains.
                Class<?> viewPager = ViewPager.class;
                Field scroller = viewPager.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                adScroller = new BenefitBannerScroller(adViewPager.getContext(), new AccelerateInterpolator());
                scroller.set(adViewPager, adScroller);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adScroller != null) {
                // Fixes the page transition duration of the custom scroller at 1000 ms.
                adScroller.setFixedDuration(1000);
            }

            adIndicator.setViewPager(adViewPager);
            adIndicator.setOnPageChangeListener(new BannerPageChangeListener(this));

            // With one ad, the indicator is hidden and swiping is disabled. With two or more, the
            // indicator is shown, swiping is enabled and auto scroll starts, but only if resumed
            // is true.
            if (advertisementList.size() <= 1) { // set invisible
                adIndicator.setVisibility(View.INVISIBLE);
                adViewPager.setPagingEnabled(false);
            } else {
                adIndicator.setVisibility(View.VISIBLE);
                adViewPager.setPagingEnabled(true);

                startAutoScroll();
            }
        }
    }

    final void updateBannerSpace() {
        Activity fragmentActivity = getActivity();
        // Returns early when the fragment is detached or its activity is missing or destroyed.
        if (isDetached() || fragmentActivity == null || fragmentActivity.isDestroyed()) {
            return;
        }

        // The spacer shows only when ads exist and the home list holds between one and
        // main_folder_col items. If main_folder_col is 4, three items show it and five hide it.
        if (advertisementList == null
                || advertisementList.size() <= 0
                || mainController.getRecyclerView() == null
                || mainController.getRecyclerView().getAdapter() == null
                || mainController.getRecyclerView().getAdapter().getItemCount() <= 0
                || mainController.getRecyclerView().getAdapter().getItemCount() > appContext.getResources().getInteger(R.integer.main_folder_col)) {
            bannerSpace.setVisibility(View.GONE);
        } else {
            bannerSpace.setVisibility(View.VISIBLE);
        }
    }

    final void updatePopularGameArea() {
        if (advertisementList != null) {
            LogUtil.d("updatePopularGameArea mGameAdvertisementList = " + advertisementList.size());
        }
        RelativeLayout popularGameLayout = rootView.findViewById(R.id.popular_game_layout);

        // A null or empty list hides the whole popular game section.
        if (advertisementList == null || advertisementList.size() < 1) {
            popularGameLayout.setVisibility(View.GONE);
        } else {
            popularGameLayout.setVisibility(View.VISIBLE);

            final TextView title = rootView.findViewById(R.id.popular_game_title);
            title.setText(popularGameTitle);

            RecyclerView popularGameView = rootView.findViewById(R.id.popular_game);
            // A new horizontal adapter and layout manager are built on each call, with items bound
            // by popularGameBinder.
            popularGameAdapter = new RecyclerViewBuilder<GameAdvertisementItemInfo>(appContext)
                    .setRecyclerView(popularGameView)
                    .setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false))
                    .setItemViewLayoutRes(R.layout.view_game_popular_gamelist_item_horitonzal)
                    .setViewBinder(popularGameBinder)
                    .addItemDecoration(new PopularItemDecoration(this)).build();

            popularGameAdapter.setDataList(advertisementList);
        }
    }

    private void initAdArea() {
        LogUtil.d("initAdArea");

        initBannerViews();

        // Lite mode makes no ad request.
        if (!SettingData.isShowLiteVersion(appContext)) {
            glServerApi.getGameAdvertisementInfo(adInfoCallback);
        }

        if (null != mainController) {
            // The controller calls updateBannerSpace whenever its list changes, keeping the spacer
            // in step with the item count.
            mainController.setOnListChangedListener(this::updateBannerSpace);
        }
    }

    private void initBannerViews() {
        bannerSpace = rootView.findViewById(R.id.banner_space);
        bannerArea = rootView.findViewById(R.id.banner_area);
        bannerCardView = rootView.findViewById(R.id.cv_banner_area);
        adViewPager = rootView.findViewById(R.id.main_ad_area_viewpager);
        adIndicator = rootView.findViewById(R.id.main_ad_area_indicator);

        adViewPager.setIndicatorType(1);
        adViewPager.setBoundaryCaching(true);
        adViewPager.setOnTouchListener(new AdTouchListener(this));
        // The orientation is seeded here so onConfigurationChanged has a baseline, and the banner
        // is sized for it at once.
        Configuration configuration = activity.getResources().getConfiguration();
        orientation = configuration.orientation;
        updateBannerLayout(orientation);
    }

    private void initHomeItems() {
        List<HomeItem> homeItemList;

        // On the first database initialization, items are built and stored through
        // CommonDataInterface. After that they come straight from the database.
        if (SettingData.isDatabaseFirstInitialize(appContext)) {
            LogUtil.i("first initialize homeitem datas");
            homeItemList = CommonDataInterface.initAndRefreshHomeItemData(appContext);
        } else {
            homeItemList = DatabaseManager.getInstance().getGameItems();
        }

        if (homeItemList != null) {
            for (HomeItem item : homeItemList) {
                if (item != null) {
                    LogUtil.i("" + " " + item.getPackageName() + " : " + item.getItemType());
                }
            }
        }

        // Both analytics uploads and the grid fill are skipped when mainController is null.
        if (mainController != null) {
            sendInstalledGameListBigData(homeItemList);
            sendGamePlayedBigData();

            mainController.setHomeItems(homeItemList, false);
        }
    }

    private void initIntent() {
        LogUtil.d("initIntent");

        // The host activity must be a MainActivity, since the cast throws otherwise.
        final MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            liteVersion = mainActivity.liteVersion;
            searchPackageName = mainActivity.searchGamePackageName;
            uninstallPackageName = mainActivity.uninstallGamePackageName;
        }
    }

    private void initLayout() {
        LogUtil.d("initLayout");

        // The toolbar shows the app title only when there is a soft navigation bar; otherwise the
        // title is empty.
        String title = hasSoftNavigationBar ? getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB) : "";
        Toolbar mToolbar = (Toolbar) rootView.findViewById(R.id.collapsing_toolbar);
        mToolbar.setTitle(title);
        // Set mToolbar as the support action bar
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        appBar = rootView.findViewById(R.id.app_bar);
        overflowMore = rootView.findViewById(R.id.image_overflow_more);
        overflowMore.setOnClickListener(new OverflowClickListener(this));

        liteTipLayout = rootView.findViewById(R.id.gamelite_tip);
        // Lite mode shows the switch-to-full-version tip text with a click listener. Otherwise the
        // tip layout is hidden.
        if (SettingData.isShowLiteVersion(appContext)) {
            liteTipLayout.setVisibility(View.VISIBLE);

            liteTipText = rootView.findViewById(R.id.gamelite_tip_text);

            String tipMessage = appContext.getString(R.string.DREAM_GB_BODY_SWITCH_TO_THE_FULL_VERSION_OF_GAMING_HUB_FOR_MORE_GAMES_AND_TO_PLAY_THE_LATEST_VERSIONS_OF_GAMES);
            liteTipText.setText(tipMessage);
            liteTipText.setOnClickListener(new LiteTipClickListener(this));
        } else {
            liteTipLayout.setVisibility(View.GONE);
        }
        // Created after the toolbar and lite tip views.
        mainController = new MainController(rootView, this);
    }

    /**
     * Relies on initLayout having set the support action bar first; without it getSupportActionBar
     * returns null and the next line throws.
     */
    private void initSearchViews() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        mainSearchIcon = rootView.findViewById(R.id.image_search_view_icon_main);
        textSearchView = rootView.findViewById(R.id.text_search_view_main);

        textSearchView.setOnClickListener(new TextSearchClickListener(this));
        mainSearchIcon.setOnClickListener(new IconSearchClickListener(this));

        // Search recommendations are requested only outside lite mode. Results return through
        // searchCallback, the same callback used for the search icon.
        if (!SettingData.isShowLiteVersion(appContext)) {
            requestSearchRecommend();
        }
    }

    private void requestSearchRecommend() {
        LogUtil.i(" requestData");
        glServerApi.getSearchRecommend(searchCallback);

    }

    /**
     * Reloads items from the database, drops uninstalled or hidden ones, syncs the rest and pushes
     * them to the controller, then posts a deferred main refresh.
     */
    void refreshHomeItems() {
        List<HomeItem> homeItemList = DatabaseManager.getInstance().getGameItems();
        removeUninstalledItems(homeItemList);

        HomeItemSyncManager syncManager = HomeItemSyncManager.getInstance();
        syncManager.sync(appContext, homeItemList, null);

        if (mainController != null) {
            mainController.refresh();
            mainController.updateHomeItems(homeItemList);
        }

        refreshLater();
    }

    /**
     * Portrait uses the portrait dimensions, and any other orientation uses the landscape ones.
     * Returns quietly while the banner card is not yet bound.
     */
    private void updateBannerLayout(int orientation) {
        if (bannerCardView == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = bannerCardView.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = appContext.getResources().getDimensionPixelSize(R.dimen.banner_top_view_discovery_height);
            layoutParams.width = appContext.getResources().getDimensionPixelSize(R.dimen.banner_top_view_discovery_width);
        } else {
            layoutParams.height = appContext.getResources().getDimensionPixelSize(R.dimen.banner_top_view_discovery_height_land);
            layoutParams.width = appContext.getResources().getDimensionPixelSize(R.dimen.banner_top_view_discovery_width_land);
        }
        bannerCardView.setLayoutParams(layoutParams);
    }

    /**
     * Each registration here is undone in unregisterObservers. The settings observer watches both
     * secure and system settings, including descendant URIs.
     */
    private void registerObservers() {
        dbChangedHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.DB_CHANGED, new DbChangedListener(this));
        dexStatusHelper = new LocalEventHelper(appContext, LocalEventHelper.FilterKey.DEX_STATUS_CHANGED, new DexStatusListener(this));
        settingsObserver = new SSecureObserver(appContext, new Handler());
        appContext.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
        appContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);

        packageReceiver = new PackageChangeReceiver2(this);
        appContext.registerReceiver(packageReceiver, packageIntentFilter);
    }

    /**
     * Releases only what was created, skipping any helper, observer or receiver that is still
     * null. Called from onDestroy.
     */
    public void unregisterObservers() {
        if (dbChangedHelper != null) {
            dbChangedHelper.dispose(appContext);
        }

        if (dexStatusHelper != null) {
            dexStatusHelper.dispose(appContext);
        }

        if (settingsObserver != null) {
            appContext.getContentResolver().unregisterContentObserver(settingsObserver);
        }

        if (packageReceiver != null) {
            appContext.unregisterReceiver(packageReceiver);
        }
    }

    /**
     * Special and promotion items are always kept. Others are removed from the database and the
     * list when not installed or hidden. Nothing is checked while the game service gives no game list.
     */
    private void removeUninstalledItems(List<HomeItem> homeItemList) {
        // Set on the first removal. When true, the controller gets the pruned list and provider
        // observers are notified once.
        boolean dataChanged = false;
        if (null != homeItemList && null != GameManagerWrapper.create().getGameList()) {
            Iterator<HomeItem> iterator = homeItemList.iterator();
            while (iterator.hasNext()) {

                HomeItem item = iterator.next();
                LogUtil.i("item (" + item.getItemType() + ") " + item.getPackageName());
                if (!item.isSpecial() && !item.isPromotion()) {
                    if (!PackageUtil.isAppInstalled(appContext, item.getPackageName())
                            || SSecureObserver.isContainsSSecureHiddenAppList(appContext, item.getPackageName())) {
                        if (!dataChanged) {
                            dataChanged = true;
                        }

                        LogUtil.i("remove item " + item.getPackageName());
                        DatabaseManager.getInstance().removeHomeItemData(item.getPackageName());
                        // Removing through the iterator keeps the list in step with the database
                        // without a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }

        if (dataChanged) {
            LogUtil.d("dataChanged");
            if (mainController != null) {
                mainController.updateHomeItems(homeItemList);
            }
            GameLauncherProvider.notifyObservers(appContext);
        }
    }

    private void sendInstalledGameListBigData(List<HomeItem> homeItemList) {
        // Runs at most once per value of TimeUtil.getCurMonth. The month is stored before sending,
        // so a send that fails later is not retried that month.
        if (SettingData.lastInstalledGameListBigDataUploadMonth(appContext) == TimeUtil.getCurMonth()) {
            LogUtil.d("sendInstalledGameListBigDataLog getCurMonth = " + TimeUtil.getCurMonth());
            return;
        }
        SettingData.setLastInstalledGameListBigDataUploadMonth(appContext, TimeUtil.getCurMonth());

        int gameCount = 0;

        // A null list sends only a zero count. Special items are neither counted nor logged, so
        // three items with one special give a count of 2.
        for (HomeItem item : homeItemList != null ? homeItemList : new ArrayList<HomeItem>()) {
            if (!item.isSpecial()) {
                gameCount++;
                BigData.sendFBLog(FirebaseKey.Main.Game, PackageUtil.getLabel(appContext, item.getPackageName()));
            }
        }
        BigData.sendFBLog(FirebaseKey.Main.GameAmount, gameCount);
        LogUtil.d("sendInstalledGameListBigDataLog InstalledGameAmount = " + gameCount);
    }


}
