/*
 * Shows a paged benefits screen: a fixed first tab plus one tab per chosen game, each backed by a
 * content fragment that receives server events, gifts and coupons. Creating the view checks the
 * network, then starts requests for events and board gifts and a member level request whose
 * callback goes on to ask for coupons. Each answer or failure sets its loaded flag and calls
 * initContent. Once every flag is set and an earlier call has set contentShown, initContent merges
 * the results into candidate tab items, restores the user's tab list and deleted packages from the
 * cache, and binds the pager. The tab list lives in static fields, is written back to the cache on
 * pause and is reconciled with installed apps on resume.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.benefit.BenefitTabContentFragment;
import com.samsung.android.game.gamehome.benefit.BenefitTabItem;
import com.samsung.android.game.gamehome.benefit.BenefitTabAddActivity;
import com.samsung.android.game.gamehome.benefit.BenefitTabLayout;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.CouponAvailableLimits;
import com.samsung.android.game.gamehome.glserver.CouponRelatedGame;
import com.samsung.android.game.gamehome.glserver.Event;
import com.samsung.android.game.gamehome.glserver.EventGame;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.NewBoardGift;
import com.samsung.android.game.gamehome.glserver.RecommendGift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment for displaying benefit page.
 */

public class BenefitFragment extends GameLauncherBaseFragment {

    /**
     * Request codes matched in onActivityResult: the login code rechecks the user id after
     * sign-in, and the get-id code carries the access token that leads to the member level
     * request.
     */
    private static final int REQUEST_CODE_LOGIN = 4001;
    private static final int REQUEST_CODE_GET_ID = 4002;
    private View rootView;
    private BenefitTabLayout benefitTabLayout;
    private TabLayout tabLayout;
    private ProgressBar progressBar;
    private ViewPager viewPager;
    private Button retryButton;
    private LinearLayout tabAddLayout, benefitLayout;
    private RelativeLayout noNetworkPage;
    private TextView networkText;
    /**
     * The three tab lists run in parallel, so index i of tabIds, tabNames and tabTypes describes
     * one tab, and index 0 is the recommend tab that initTabs adds first. They are static, so
     * every instance of this fragment shares their contents.
     */
    private static ArrayList<String> tabIds = new ArrayList<>();
    private static ArrayList<String> tabNames = new ArrayList<>();
    private static ArrayList<String> tabTypes = new ArrayList<>();
    private static SamsungAccountManager accountHelper;
    /**
     * Package of the current tab. initTabs sets it to the first game tab, and tabSelectedListener
     * updates it on each selection, which gives "recommend_tab" for tab 0.
     */
    public static String selectedPackage = "";
    public static boolean refreshTabs = false;
    private BenefitPagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * One content fragment per entry of tabIds, rebuilt by initTabs and handed to the pager by
     * position in getItem.
     */
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    GLServerAPI serverApi;
    ArrayList<Event> events = new ArrayList<>();
    ArrayList<RecommendGift> recommendGifts = new ArrayList<>();
    ArrayList<CouponAvailable> availableCoupons = new ArrayList<>();
    ArrayList<NewBoardGift> boardGifts =new ArrayList<>();
    /**
     * The user's game tabs in display order after the recommend tab; saved to and read from the
     * cache under "benefit_tab_list".
     */
    public static ArrayList<BenefitTabItem> tabList = new ArrayList<>();
    /**
     * Packages the user has removed from the tabs, read from the cache key
     * "benefit_delete_game_list"; neither the default fill nor updateCurrentTabList adds them
     * back.
     */
    public static ArrayList<String> deletedPackages = new ArrayList<>();
    /**
     * Every game that has a gift, event or coupon in the current server data, rebuilt by
     * buildAvailableItems; tab entries are matched and refreshed against it.
     */
    public static ArrayList<BenefitTabItem> allTabItems = new ArrayList<>();
    /**
     * Set when the tab list changed in a way that needs the tabs and pager rebuilt; onResume acts
     * on it and then clears it.
     */
    public static boolean contentReady = false;
    /**
     * Each flag records that its request has answered, whether with data, with null or with
     * failure; initContent waits until all four are true.
     */
    boolean eventLoaded, giftLoaded, couponLoaded, memberLevelLoaded;
    /**
     * contentShown is set by an initContent call that finds the data incomplete and gates both the
     * build and the refresh in onResume; giftFound is scratch state for a single board gift in
     * buildAvailableItems.
     */
    private boolean contentShown, giftFound;
    /**
     * vipLevel is set to -1 before each member level request and filters coupons in
     * copyAvailableCoupons; boardIndex picks which of the first two board gift entries is used.
     */
    int vipLevel, boardIndex;
    /**
     * Becomes true once a coupon list has arrived and is passed both to later coupon requests and
     * to every content fragment made afterwards.
     */
    boolean couponUpdate = false;
    protected Context appContext;
    private String userId;
    boolean loggedIn = false;

    /**
     * Every server answer arrives here; each handler sets its loaded flag before anything else, so
     * initContent sees the request as answered even when the result is null.
     */
    public GLServerAPICallback serverCallback = new GLServerAPICallback() {
        @Override
        public void onEventReceived(ArrayList<Event> result) {
            eventLoaded = true;
            LogUtil.d("GLE-eventLoaded="+eventLoaded);
            if (result != null) {
                // The field is replaced, not merged, so the new list is what initContent and
                // initTabs use from now on.
                events = result;
                initContent();
            }
        }

        @Override
        public void onRecommendGiftReceived(ArrayList<RecommendGift> result) {
            giftLoaded = true;
            LogUtil.d("GLE-giftLoaded="+giftLoaded);
            if (result != null) {
                recommendGifts = result;
                initContent();
            }
        }

        @Override
        public void onNewBoardGiftReceived(ArrayList<NewBoardGift> result) {
            // Board gifts share the gift flag with recommend gifts, so either answer alone marks
            // gifts as loaded.
            giftLoaded = true;
            LogUtil.d("GLO-giftLoaded="+giftLoaded);
            if (result != null) {
                boardGifts = result;
                initContent();
            }
        }

        @Override
        public void onAvailableCouponReceived(ArrayList<CouponAvailable> result) {
            couponLoaded = true;
            LogUtil.i("GLE-onAvailableCouponFinished-1 " + couponLoaded + "--" +result);
            if (result != null) {
                // From here on the coupon request gets true for its update argument, and content
                // fragments built later receive true as well.
                couponUpdate = true;
                LogUtil.d("GLE-onAvailableCouponFinished-2:" +result);
                // Coupons are filtered against vipLevel during the copy, which is why the coupon
                // request starts only from the member level callback.
                copyAvailableCoupons(result);
                initContent();
            } else {
                LogUtil.i("GLE-onAvailableCouponFinished:false");
            }
        }

        @Override
        public void onGetMemberLevelInfo(MemberLevelInfo result) {
            memberLevelLoaded = true;
            LogUtil.i("GLE-onMemberLevelFinish: result = " + result);
            if (result != null) {
                vipLevel = result.getLevel_val();
                // Both outcomes go on to the coupon request. A null result leaves vipLevel at the
                // -1 set before the request, so every coupon whose level limit is -1 or higher
                // passes the filter.
                loadAvailableCoupons();
            } else {
                loadAvailableCoupons();
            }
        }

        // A failed request still counts as answered, as its callback with no result does.
        @Override
        public void onAPIFailed(int failReason) {
            LogUtil.i("GLE-onAPIFailed:" + failReason);
            if (failReason == APIFailReason.GET_EVENT_LIST_FAIL) {
                eventLoaded = true;
                initContent();
            } else if (failReason == APIFailReason.GET_NEW_BOARD_GIFT_LIST_FAIL
                    || failReason == APIFailReason.GET_RECOMMEND_GIFT_LIST_FAIL) {
                giftLoaded = true;
                initContent();
            } else if (failReason == APIFailReason.GET_AVAILABLE_COUPON_INFO_FAIL) {
                couponLoaded = true;
                initContent();
            } else if (failReason == APIFailReason.GET_MEMBER_LEVEL_INFO_FAIL) {
                memberLevelLoaded = true;
                // A failed member level request still lets coupons load, with vipLevel left at -1;
                // initContent is reached through the coupon answer instead.
                loadAvailableCoupons();
            }
        }
    };

    /**
     * Rebuilds the parallel tab lists and one content fragment per tab from tabList. Example: a
     * tabList holding games A and B gives ids [recommend_tab, A, B], three fragments, and A as the
     * selected package. Every fragment gets the same event, gift, board gift and coupon lists plus
     * the current vipLevel and couponUpdate, so the pager has to be cleared afterwards to pick the
     * new fragments up.
     */
    private void initTabs() {
        if(tabIds == null){
            tabIds = new ArrayList();
        }else if(!tabIds.isEmpty()){
            tabIds.clear();
        }
        if(tabNames == null){
            tabNames = new ArrayList<>();
        }else if(!tabNames.isEmpty()){
            tabNames.clear();
        }
        if(tabTypes == null){
            tabTypes = new ArrayList<>();
        }else if(!tabTypes.isEmpty()){
            tabTypes.clear();
        }
        if(tabFragments == null){
            tabFragments = new ArrayList<>();
        }else if(!tabFragments.isEmpty()){
            tabFragments.clear();
        }
        // The fixed first tab is added on every rebuild, so the pager has at least one page even
        // when tabList is empty.
        tabNames.add("推荐");
        tabIds.add("recommend_tab");
        tabTypes.add("recommend");

        if (tabList != null && !tabList.isEmpty()) {
            for (BenefitTabItem cb : tabList) {
                tabNames.add(cb.name);
                tabIds.add(cb.packageName);
                // The third parallel list takes the item's iconUrl, and newInstance receives it as
                // the tab's type argument.
                tabTypes.add(cb.iconUrl);
                LogUtil.d("tabName & pkg is " + cb.name + ", " + cb.packageName);
            }
        }
        // A size above 1 means at least one game tab exists; the first game tab becomes the
        // selected package, otherwise the selection is empty.
        if (tabIds.size() > 1) {
            setSelectedPackage(tabIds.get(1));
        } else {
            setSelectedPackage("");
        }
        for (int i =0; i< tabIds.size(); i++) {
            LogUtil.d("GLE---tabPackages="+tabIds.get(i)+"= mAvailableCouponList==>" + availableCoupons.size());
            tabFragments.add(BenefitTabContentFragment.newInstance(
                    tabIds.get(i), tabNames.get(i), tabTypes.get(i), events, recommendGifts,
                    boardGifts, availableCoupons, vipLevel, couponUpdate));
        }
    }

    /**
     * Rechecks installation of every candidate item, since apps can be installed or removed while
     * the fragment is paused; onResume runs it before updateCurrentTabList so the reconcile sees
     * current state.
     */
    private void updateInstalledStatus() {
        if (allTabItems != null && !allTabItems.isEmpty()) {
            for (BenefitTabItem cb : allTabItems) {
                cb.installed = PackageUtil.isAppInstalled(appContext, cb.packageName);
            }
        }
    }

    /**
     * Performs the same rebuild as onResume, posted to the UI thread, and does nothing when there
     * is no activity. The order matters: tabs and fragments first, then the pager drops its old
     * fragments, then the tab strip is rebuilt from tabNames with tab 0 selected.
     */
    final void refreshUi() {
        if(getActivity()!= null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTabs();
                    pagerAdapter.clearFragments();
                    benefitTabLayout.tabInit(tabNames, 0, tabSelectedListener);
                    setContentReady(false);
                }
            });
    }

    /**
     * Reconciles the cached tab list with deletions, current server items and installed games.
     * Each removal or addition sets contentReady so the caller rebuilds the tabs, while an
     * in-place update does not.
     */
    private void updateCurrentTabList() {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }

        LogUtil.d("enter updateCurrentTabList, size is : " + tabList.size());
        if (deletedPackages == null) {
            deletedPackages = new ArrayList<>();
        }
        if (allTabItems == null) {
            allTabItems = new ArrayList<>();
        }

        if (!tabList.isEmpty()) {
            // An explicit iterator is used so entries can be removed while walking the list
            // without a ConcurrentModificationException.
            for (Iterator<BenefitTabItem> iterator = tabList.iterator(); iterator.hasNext(); ) {
                BenefitTabItem cb = iterator.next();
                if (deletedPackages.contains(cb.packageName)) {
                    LogUtil.d("GLE-1 currentlist remove : " + cb.name + ", " + cb.packageName);
                    iterator.remove();
                    setContentReady(true);
                } else if (allTabItems.contains(cb)) {
                    // A tab that is still in the server data takes over that item's current state
                    // through update.
                    cb.update(allTabItems.get(allTabItems.indexOf(cb)));
                    LogUtil.d("GLE-currentlist update: " + cb.name + ", " + cb.packageName);
                } else if (!PackageUtil.isAppInstalled(appContext, cb.packageName)) {
                    LogUtil.d("GLE-2 currentlist remove : " + cb.name + ", " + cb.packageName);
                    iterator.remove();
                    setContentReady(true);
                } else {
                    cb.installed = true ;
                    cb.hasBenefit = false;
                    cb.hasEvent = false;
                    cb.hasGift = false;
                    cb.marked = false;
                }
            }
        }

        // Games from the local game database are put at the front of the tabs when they have
        // server benefits and the user has neither deleted nor already added them. The temporary
        // item is built only to test membership in the lists.
        List<HomeItem> homeItems = DatabaseManager.getInstance().getGameItems();
        if (homeItems != null && !homeItems.isEmpty()) {
            for (HomeItem item : homeItems) {
                String label = PackageUtil.getLabel(appContext, item.getPackageName());
                BenefitTabItem cb = new BenefitTabItem(item.getPackageName(),
                        label, null, true, false, false, false, false, false);

                if (!deletedPackages.contains(cb.packageName) && !tabList.contains(cb) && allTabItems.contains(cb)) {
                    setContentReady(true);
                    tabList.add(0, allTabItems.get(allTabItems.indexOf(cb)));
                    LogUtil.d("GLE-currentlist add : " + cb.name + ", " + cb.packageName);
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("GLE-onActivityResult requestCode = " + requestCode);
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    if (resultCode == Activity.RESULT_OK) {
                        refreshUserId(true);
                        if (userId.isEmpty()) {
                            loginState = 1;
                            LogUtil.d("GLE-requestAccessTokenAndUserId 3");
                            accountHelper.requestAccessTokenAndUserId(this, null);
                        }
                    } else {
                        LogUtil.e("GLE-samsung_login_fail");
                    }
                    break;
                case REQUEST_CODE_GET_ID:
                    LogUtil.i("GLE-onActivityResult --- 1:" + data);
                    if (data != null) {
                        Bundle extra = data.getExtras();
                        if (resultCode == Activity.RESULT_OK) {
                            accountHelper.storeAccessToken(extra);
                            LogUtil.i("GLE-onActivityResult ---> getMemberLevelInfo");
                            // The flag and level are reset first, so that if the request fails the
                            // coupons are filtered with -1 rather than with an old level.
                            memberLevelLoaded = false;
                            vipLevel = -1;
                            if(serverApi == null)
                                serverApi = GLServerAPI.getInstance();
                            serverApi.getMemberLevelInfo(serverCallback);
                        } else {
                            LogUtil.e("GLE-samsung_getid_fail" + data);
                            loginState = -1;
                        }
                    } else {
                        LogUtil.e("GLE-samsung_getid_fail,data is null");
                        loginState = -1;
                    }
                    break;
            }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("GLE-onAttach");
        // The application context outlives the activity and serves the package, network and color
        // lookups made from callbacks.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("GLE-onCreate");
        // Child fragments already held by the child manager, such as those restored from saved
        // state, are removed so the pager builds fresh content fragments from tabFragments instead
        // of reusing old ones.
        FragmentManager fm = getChildFragmentManager();
        if(null != fm && null != fm.getFragments() && fm.getFragments().size() > 0) {
            LogUtil.i("remove fragment size: " + fm.getFragments().size());
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                ft.remove(f);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("GLE-onCreateView");
        rootView = inflater.inflate(R.layout.fragment_benefit, container, false);
        benefitLayout = rootView.findViewById(R.id.benefit_layout);
        benefitTabLayout = (BenefitTabLayout) rootView.findViewById(R.id.benefit_tab);
        tabLayout = benefitTabLayout.getTabLayout(false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        noNetworkPage = rootView.findViewById(R.id.no_network_Page);
        networkText = rootView.findViewById(R.id.network_textView);
        retryButton = rootView.findViewById(R.id.network_try_again);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rechecks the network first; with none it stays on the no-network page
                // instead of starting requests.
                if (!isNetworkAvailable()) {
                    updateViewVisibility(false, true, false, false);
                    return;
                }
                initAndGetData();
            }
        });

        setSelectedPackage("");

        setRefreshTabs(false);
        tabAddLayout = (LinearLayout) rootView.findViewById(R.id.tab_add_layout);
        tabAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTabItemSettingActivity();
            }
        });
        viewPager = rootView.findViewById(R.id.benefit_content);

        // Cleared here because the first build comes from initContent, not from onResume.
        setContentReady(false);

        if (isNetworkAvailable()) {
           initAndGetData();
        } else {
            updateViewVisibility(false, true, false, false);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        LogUtil.d("GLE-onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogUtil.d("GLE-onPause");
        super.onPause();
        // Saving on pause keeps the user's tab order across restarts; initContent reads the same
        // key.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        CacheManager.putCustomObject("benefit_tab_list", tabList);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("GLE-onResume");
        // Nothing is reconciled until initContent has run at least once.
        if (contentShown) {
            LogUtil.d("GLE-onResume-isShowed-1");
            updateInstalledStatus();
            updateCurrentTabList();
            // contentReady is set only when updateCurrentTabList removed or added a tab, or by the
            // static setter, so a resume with no changes keeps the existing pages.
            if (contentReady) {
                LogUtil.d("GLE-onResume-isShowed-3");
                initTabs();
                pagerAdapter.clearFragments();
                benefitTabLayout.tabInit(tabNames, 0, tabSelectedListener);
                setContentReady(false);
            }
        }
    }

    public static BenefitFragment newInstance() {
        BenefitFragment benefitFragment = new BenefitFragment();
        return benefitFragment;
    }

    /**
     * Rebuilds allTabItems from recommend gifts, the chosen board's gifts, event games and coupon
     * games, in that order. Later sources only mark an existing item instead of adding a
     * duplicate, and each new item is checked against the installed apps.
     */
    private void buildAvailableItems() {
        if (allTabItems == null) {
            allTabItems = new ArrayList<>();
        }else if(!allTabItems.isEmpty()){
            allTabItems.clear();
        }
        if (recommendGifts != null && !recommendGifts.isEmpty()) {
            for (RecommendGift r : recommendGifts) {
                String pkg = r.getApp_pkg();
                BenefitTabItem cb = new BenefitTabItem(pkg,
                        r.getApp_name(), r.getApp_icon(), false, true, false, true, false, false);
                if (PackageUtil.isAppInstalled(appContext, pkg)) {
                    cb.installed = true;
                }
                allTabItems.add(cb);
                LogUtil.d("r.getApp_pkg" + r.getApp_pkg());
            }
        }

        if(boardGifts != null && boardGifts.size() > 1) {
            // Example: board ids [2, 5] give index 0, and [5, 2] or [5, 7] give index 1. With
            // fewer than two entries boardIndex keeps its previous value and the board gifts are
            // skipped.
            boardIndex = boardGifts.get(0).getGift_board_id() == 2 ? 0 : 1;
        }

        if (boardGifts != null && boardGifts.size() > 1
                && !boardGifts.get(boardIndex).getBoard_gifts().isEmpty()) {
            for (RecommendGift g : boardGifts.get(boardIndex).getBoard_gifts()) {
                giftFound = false;
                // Matching is by package name over all items added so far; a gift that already
                // appears adds nothing and changes no flag.
                for (BenefitTabItem cb : allTabItems) {
                    if (cb.getPackageName().equals(g.getApp_pkg())) {
                        giftFound = true;
                     }
                }
                if (!giftFound) {
                    BenefitTabItem cb = new BenefitTabItem(g.getApp_pkg(),
                            g.getApp_name(), g.getApp_icon(), false, true, true, false, false, false);
                    if (PackageUtil.isAppInstalled(appContext, g.getApp_pkg())) {
                        cb.installed = true;
                    }
                    allTabItems.add(cb);
                }
            }
        }

        if (events != null && !events.isEmpty()) {
            for (Event e : events) {
                if (e.getGame_app_volist() != null) {
                    for (EventGame g : e.getGame_app_volist()) {
                        String pkg = g.getApp_package();
                        BenefitTabItem cb = new BenefitTabItem(pkg,
                                g.getApp_name(), g.getApp_icon_url(), false, true, true, false, false, false);
                        // An existing match only gains hasEvent and keeps its earlier name and
                        // icon.
                        int index = allTabItems.indexOf(cb);
                        if (index >= 0) {
                            BenefitTabItem currentItem = allTabItems.get(index);
                            currentItem.hasEvent = true;
                        } else {
                            if (PackageUtil.isAppInstalled(appContext, pkg)) {
                                cb.installed = true;
                            }
                            allTabItems.add(cb);
                        }
                    }
                }
            }
        }

        if (availableCoupons != null && !availableCoupons.isEmpty()) {
            LogUtil.d("GLE-mAvailableCouponList=" + availableCoupons.size());
            for (CouponAvailable c : availableCoupons) {
                // copyAvailableCoupons gives every stored coupon a limits object, so getLimits is
                // not null here; only the app list may be missing.
                if (c.getLimits().getApp_limit_list() == null) {
                    LogUtil.d("GLE-" + c.getTitle() + " -> App_limit_list" + " is NULL");
                } else {
                    for (CouponRelatedGame g : c.getLimits().getApp_limit_list()) {
                        String pkg = g.getApp_package_name();
                        BenefitTabItem cb = new BenefitTabItem(pkg,
                                g.getApp_show_name(), g.getApp_icon_url(), false, true, false, false, false, true);
                        int index = allTabItems.indexOf(cb);
                        if (index >= 0) {
                            BenefitTabItem currentItem = allTabItems.get(index);
                            // As with events, a game already listed only gains hasCoupon.
                            currentItem.hasCoupon = true;
                        } else {
                            if (PackageUtil.isAppInstalled(appContext, pkg)) {
                                cb.installed = true;
                            }
                            allTabItems.add(cb);
                        }
                    }
                }
            }
        }
    }

    /**
     *  0: user id not requested yet
     *  1: user id requested
     *  -1: user id request failed or data null
     */
    private int loginState = 0;
    /**
     * Starts the event and board gift requests when no content is held yet, then decides how to
     * reach the member level: with a signed-in user whose id is known it asks directly, with an
     * unknown id it first requests a token, and a signed-out user gets the request directly as
     * well.
     */
    final void initAndGetData() {
        LogUtil.i("GLE--initAndGetData");
        accountHelper = SamsungAccountManager.getInstance(appContext);
        loggedIn = accountHelper.isSamsungAccountLogin(appContext);
        // Only when nothing has been loaded yet; a retry after partial data skips these two
        // requests and reruns only the account branch.
        if (events.size() == 0 && recommendGifts.size() == 0 && boardGifts.size() == 0) {
            LogUtil.d("GLE-initAndGetData-2");
            updateViewVisibility(false, false, true, false);
            if(serverApi == null)
                serverApi = GLServerAPI.getInstance();
            // contentShown is reset so that initContent's two-step gate starts over for the new
            // data.
            contentShown = false;
            eventLoaded = false;
            giftLoaded = false;
            couponLoaded = false;
            serverApi.getEvent(serverCallback);
            serverApi.getNewBoardGift(true, serverCallback);
        }

        // With loginState at -1 after a failed token request, neither the member level nor,
        // through it, the coupon request is started here.
        if (loginState != -1) {
            if (loggedIn) {
                LogUtil.d("GLE-getAccountName " + accountHelper.getAccountName(appContext));
                refreshUserId(true);
                if (userId.isEmpty()) {
                    // loginState 1 means a token request is already out, so it is not sent twice.
                    if (loginState == 0) {
                        loginState = 1;
                        accountHelper.requestAccessTokenAndUserId(this, null);
                        userId = accountHelper.getUserId(accountHelper.getAccountName(appContext));
                        LogUtil.d("GLE-requestAccessTokenAndUserId:samsungUserId=" + userId);
                    }
                } else {
                    memberLevelLoaded = false;
                    vipLevel = -1;
                    if(serverApi == null)
                        serverApi = GLServerAPI.getInstance();
                    serverApi.getMemberLevelInfo(serverCallback);
                }
            } else {
                // A signed-out user still gets a member level request, and its callback loads the
                // coupons.
                loginState = 0;
                memberLevelLoaded = false;
                vipLevel = -1;
                if(serverApi == null)
                    serverApi = GLServerAPI.getInstance();
                serverApi.getMemberLevelInfo(serverCallback);
            }
        }
    }

    /**
     * Waits for every request and then builds the tabs from the collected data. All empty data
     * shows the server error page. Otherwise candidate items are built, the cached tab list is
     * restored or filled by default, the pager gets a new adapter and is bound.
     */
    final void initContent() {
        LogUtil.d("initContent: Event is " + eventLoaded + ", Gift is " + giftLoaded);

        LogUtil.d("GLE-initContent-1=" + eventLoaded + " - " + giftLoaded + " - " + couponLoaded + " - " + contentShown + " - " +memberLevelLoaded);
        // Content is built only once every request has reported and contentShown is already true.
        // The first call that arrives before that only sets contentShown, so the build happens on
        // a later callback. A failed event, gift or coupon request sets its loaded flag and calls
        // initContent as well.
        if (eventLoaded && giftLoaded && couponLoaded && contentShown && memberLevelLoaded) {
            LogUtil.d("GLE-initContent-2");
            // Example: no events, no recommend gifts, one board gift entry and no coupons meets
            // every test, so the error page is shown instead of empty tabs.
            if (events.size() < 1 && recommendGifts.size() < 1 && boardGifts.size() < 2
                    && (boardGifts.size() <= boardIndex || boardGifts.get(boardIndex).getBoard_gifts().size() < 1)
                    && availableCoupons.size() < 1) {
                updateViewVisibility(false, true, false, true);
                return;
            }
            buildAvailableItems();
            LogUtil.d("GLE-initContent-3");
            tabList = (ArrayList) CacheManager.getCustomObject("benefit_tab_list");
            if (tabList == null) {
                tabList = new ArrayList<>();
            }

            // Deleted packages are read before the tab list is filled, so both the default fill
            // and the reconcile respect them.
            deletedPackages = (ArrayList)CacheManager.getCustomObject("benefit_delete_game_list");
            if (deletedPackages == null) {
                deletedPackages = new ArrayList<>();
            }

            // An empty cached list means no saved choice: every installed, non-deleted candidate
            // becomes a tab, in allTabItems order.
            if(tabList.isEmpty()) {
                LogUtil.d("no benefit tab list in cache, init by default");
                if (allTabItems != null) {
                    for (BenefitTabItem cb : allTabItems) {
                        if (!deletedPackages.contains(cb.packageName) && cb.installed) {
                            tabList.add(cb);
                        }
                    }
                }
            } else {
                LogUtil.d("benefit tab lis in cache, size is " + tabList.size());
                updateCurrentTabList();
            }
            updateViewVisibility(true, false, false, false);
            initTabs();
            // A new adapter is made only while the fragment is attached, since
            // getChildFragmentManager throws when there is no host; the old adapter first removes
            // its fragments so stale pages are not shown.
            if(isAdded()) {
                if (pagerAdapter != null)
                    pagerAdapter.clearFragments();
                pagerAdapter = new BenefitPagerAdapter(getChildFragmentManager());
            }
            bindPager();
        } else {
            contentShown = true;
        }


    }

    /**
     * Builds the tab strip from tabNames and connects it to the pager so swipes and tab selection
     * stay in step; it expects initTabs and a fresh adapter to be in place.
     */
    private void bindPager(){
        benefitTabLayout.tabInit(tabNames, 0, tabSelectedListener);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(appContext, R.color.basic_text),
                ContextCompat.getColor(appContext, R.color.basic_text));

        if (null != viewPager) {
            viewPager.setAdapter(pagerAdapter);
            // The earlier listener is removed so that repeated binds do not stack listeners on the
            // pager.
            if (pageChangeListener != null)
                viewPager.removeOnPageChangeListener(pageChangeListener);
            // This listener moves the tab selection when a page is swiped, and selection changes
            // update selectedPackage through tabSelectedListener.
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
            viewPager.addOnPageChangeListener(pageChangeListener);
            viewPager.setCurrentItem(0);
        }
    }

    final boolean isNetworkAvailable() {
        return NetworkUtil.INSTANCE.getNetworkType(appContext) != NetworkUtil.NetworkType.NONE;
    }

    /**
     * Needs serverApi to be set; every member level request is made only after serverApi has been
     * created, and only that callback calls this.
     */
    public void loadAvailableCoupons() {
        LogUtil.i("GLE--get CouponAvailable from Server update = " + couponUpdate);
        serverApi.getAvailableCouponNoAppLimit(serverCallback, null, couponUpdate);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener =new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            LogUtil.d("GLE-onTabSelected");
            // Tab positions index tabIds directly, so the tab strip must come from the same
            // initTabs call as tabIds.
            String pkg = tabIds.get(tab.getPosition());
            setSelectedPackage(pkg);
            LogUtil.d("tab selected : " + tab.getPosition() + " - " + pkg);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void startTabItemSettingActivity() {
        startActivity(new Intent(getActivity(), BenefitTabAddActivity.class));
    }

    public static void setRefreshTabs(boolean refresh) {
        refreshTabs = refresh;
    }

    /**
     * A signed-in call reads the id of the current account; otherwise the id is cleared to an
     * empty string.
     */
    private void refreshUserId(boolean isLogIn) {
        if (isLogIn) {
            userId = accountHelper.getUserId(accountHelper.getAccountName(appContext));
        } else {
            userId = "";
        }
        LogUtil.d("checkUserId log status " + isLogIn + ", id is " + userId.isEmpty());
    }

    public static void setContentReady(Boolean isReady) {
        contentReady = isReady;
    }

    public static void setSelectedPackage(String packageName) {
        selectedPackage = packageName;
    }

    /**
     * The four flags pick which page shows. An error overrides noNetwork: the message page becomes
     * visible with the server error text. Without an error the same page shows the no-network text
     * when noNetwork is set. Example: (false, true, false, true) hides the content and progress
     * bar and shows the server error message.
     */
    private void updateViewVisibility(boolean contentVisible, boolean noNetwork, boolean isLoading, boolean isError) {
        benefitLayout.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        if (isError) {
            networkText.setText(R.string.IDS_GALLERY_HEADER_SERVER_ERROR_OCCURRED);
            noNetworkPage.setVisibility(View.VISIBLE);
        }else {
            networkText.setText(R.string.MIDS_GH_HEADER_NO_NETWORK_CONNECTION_ABB2);
            noNetworkPage.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
        }
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Pager adapter that serves pages from tabFragments and tracks the tags of the pages it
     * creates so clearFragments can remove them before a rebuild.
     */
    class BenefitPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private ArrayList<String> mTagName = new ArrayList<>();

        public BenefitPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        /**
         * Follows the tag format FragmentPagerAdapter uses for its pages, so these names find the
         * fragments it added.
         */
        private String makeFragmentName(int viewPagerId, long postId) {
            return "android:switcher:" + viewPagerId + ":" + postId;
        }

        /**
         * Removes every recorded page fragment in one transaction and forgets the tags, then tells
         * the pager its data changed.
         */
        public void clearFragments() {
            if(mTagName != null){
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (String name : mTagName) {
                    transaction.remove(mFragmentManager.findFragmentByTag(name));
                }
                transaction.commit();
                // Running the transaction at once makes the removals finish before
                // notifyDataSetChanged asks for new pages.
                mFragmentManager.executePendingTransactions();
                mTagName.clear();
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public Fragment getItem(int i) {
            return tabFragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Each page's tag is recorded as it is created so clearFragments can find it.
            mTagName.add(makeFragmentName(container.getId(), getItemId(position)));
            // commitAllowingStateLoss keeps the commit from throwing when it runs after the state
            // has been saved.
            mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so new fragments from tabFragments are shown.
            return POSITION_NONE;
        }
    }

    /**
     * Replaces availableCoupons with copies of the coupons that pass the member level filter,
     * sorted by their level limit.
     */
    private void copyAvailableCoupons(ArrayList<CouponAvailable> resultData) {
        availableCoupons = new ArrayList<>();
        LogUtil.d("GLE-3:" + resultData.size());
        // Sorts ascending by level limit, with coupons that have no limits counted as -1 and
        // placed first.
        Collections.sort(resultData, new Comparator<CouponAvailable>() {
            @Override
            public int compare(CouponAvailable c1, CouponAvailable c2) {
                return Integer.valueOf(getAmount(c1))
                        .compareTo(getAmount(c2));
            }

            private int getAmount(CouponAvailable couponAvailable) {
                int couponLevelRequired = -1;
                if (couponAvailable.getLimits() != null) {
                    couponLevelRequired = couponAvailable.getLimits()
                            .getVip_level_limit_value();
                }
                return couponLevelRequired;
            }
        });

        for (CouponAvailable c : resultData) {
            if (c.getLimits() != null) {
                // A limit of -1 always passes. Example: with vipLevel 3, limits 2 and 1 are
                // skipped while 3 and 5 are kept; with vipLevel -1 every coupon passes.
                if(c.getLimits().getVip_level_limit_value() != -1){
                    if(c.getLimits().getVip_level_limit_value() < vipLevel)
                        continue;
                }
            }
            // Each kept coupon is rebuilt field by field into a new object, including its app
            // list.
            CouponAvailable newCouponAvailable = new CouponAvailable();
            newCouponAvailable.setCoupon_template_id(c.getCoupon_template_id());
            newCouponAvailable.setTitle(c.getTitle());
            newCouponAvailable.setSubtitle(c.getSubtitle());
            newCouponAvailable.setDescription(c.getDescription());
            newCouponAvailable.setBegin_time(c.getBegin_time());
            newCouponAvailable.setEnd_time(c.getEnd_time());
            newCouponAvailable.setTotal_quantity(c.getTotal_quantity());
            newCouponAvailable.setRemaining_quantity(c.getRemaining_quantity());
            newCouponAvailable.setAmount(c.getAmount());
            newCouponAvailable.setMinimum_consumption(c.getMinimum_consumption());
            newCouponAvailable.setConsume_times(c.getConsume_times());
            newCouponAvailable.setReceived(c.isReceived());

            CouponAvailableLimits limits;
            if (c.getLimits() != null) {
                limits = new CouponAvailableLimits();
                limits.setVip_level_limit_value(c.getLimits().getVip_level_limit_value());
                limits.setModel_collect_limits(c.getLimits().getModel_collect_limits());
                limits.setVip_level_limit_name(c.getLimits().getVip_level_limit_name());
                if(c.getLimits().getApp_limit_list() != null) {
                    ArrayList<CouponRelatedGame> AppLimitList = new ArrayList<>();
                    for (CouponRelatedGame g : c.getLimits().getApp_limit_list()) {
                        CouponRelatedGame couponRelatedGame = new CouponRelatedGame();
                        couponRelatedGame.setApp_package_name(g.getApp_package_name());
                        couponRelatedGame.setApp_show_name(g.getApp_show_name());
                        couponRelatedGame.setApp_icon_url(g.getApp_icon_url());
                        AppLimitList.add(couponRelatedGame);
                    }
                    limits.setApp_limit_list(AppLimitList);
                }
            } else {
                // An empty limits object keeps getLimits non-null for the coupon pass in
                // buildAvailableItems.
                limits = new CouponAvailableLimits();
            }
            newCouponAvailable.setLimits(limits);
            newCouponAvailable.setCoupon_template_id(c.getCoupon_template_id());
            availableCoupons.add(newCouponAvailable);
        }
        LogUtil.d("GLE-4:" + availableCoupons.size());

    }
}
