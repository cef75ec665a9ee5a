package com.samsung.android.game.gamehome.search;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import binders.RecommendViewBinder;

import callbacks.DownloadStatusListener;
import callbacks.MessageHandler;
import callbacks.TitleClickListener;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.SearchGiftPkgs;
import com.samsung.android.game.gamehome.glserver.SearchGiftStatus;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchViewCHN;

import genre.GenreNameUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listeners.ContactClickListener;

import permission.PermissionUtil2;

import recommend.RecommendClickListener;
import recommend.RecommendController;

import searchbase.SearchBaseActivity;

import searchui.GiftStatusMap;
import searchui.NavigationClickListener;
import searchui.PackageChangeReceiver;
import searchui.RecommendCallback;
import searchui.SearchController;
import searchui.SearchHistoryStore;

/**
 * Search screen. Which panel shows is driven by the mode flag passed to changeLayout.
 */
public class SearchActivityCHN extends SearchBaseActivity {

    // UI
    public LinearLayout recommendLayout;
    public FrameLayout resultLayout;
    public RelativeLayout noResultLayout;
    public RelativeLayout noNetworkLayout;
    public RecyclerView resultRecyclerView;
    public GLSearchViewCHN searchView;
    public Button retryButton;
    public SearchHistoryStore searchHistoryStore;
    public SearchController searchController;
    public RecommendController recommendController;

    public ArrayList resultList;
    public NetworkUtil.NetworkType networkType;
    public SearchActivityCHN activity;

    public ContactClickListener searchManager;
    public final ArrayList historyItems = new ArrayList<>();
    public ArrayList historyList;
    public final IntentFilter packageFilter = PackageIntentReceiver.createIntentFilter();

    public boolean stateSaved;
    public final String logTag = "SearchActivityCHN";

    public final RecommendCallback recommendCallback = new RecommendCallback(0, this);

    public final DownloadStatusListener downloadCallback = new DownloadStatusListener(1, this);

    public final MessageHandler networkReceiver = new MessageHandler(4, this);

    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(0, this);

    /**
     * The four panels are set independently, so a caller can show several or none.
     * downloadCallback is re-registered here on every layout change as well as in onResume.
     */
    public final void showLayouts(
            boolean showRecommendContent, boolean showNetworkError, boolean showResultList,
            boolean showNoResult) {
        recommendLayout.setVisibility(showRecommendContent
                ? View.VISIBLE
                : View.GONE);
        noNetworkLayout.setVisibility(showNetworkError
                ? View.VISIBLE
                : View.GONE);
        resultLayout.setVisibility(showResultList
                ? View.VISIBLE
                : View.GONE);
        noResultLayout.setVisibility(showNoResult
                ? View.VISIBLE
                : View.GONE);
        DownloadInstallService.setListener(downloadCallback);
    }

    /**
     * Picks the starting layout from the current network state: mode 1 when connected, mode 6 when
     * offline.
     */
    public final void initMainUi() {
        networkType = NetworkUtil.INSTANCE.getNetworkType(activity);
        LogUtil.d(logTag, "initMainUILayout Current network :" + networkType);
        if (networkType != NetworkUtil.NetworkType.NONE) {
            changeLayout(1);
        } else {
            changeLayout(6);
        }
    }

    /**
     * Modes: 1 and 2 show recommendations, 3 is typing, 4 shows results, 5 is no result, 6 is no
     * network. Any other value leaves the layout as it is.
     */
    public final void changeLayout(int flag) {
        switch (flag) {
            case 1:
            case 2:
                // when the mode is MODE_NOFOCUS
                LogUtil.d(logTag, "changeLayout: changeLayout is called(MODE_NOFOCUS)");
                networkType = NetworkUtil.INSTANCE.getNetworkType(activity);
                // Recommendations refresh when history is non-empty, or when it is empty but
                // stored records exist. A null historyList skips the refresh entirely.
                resultList = searchManager.loadRecords();
                if (historyList != null) {
                    if (historyList.isEmpty()) {
                        if (resultList != null && !resultList.isEmpty()) {
                            recommendController.refresh();
                        }
                    } else {
                        recommendController.refresh();
                    }
                }
                // Uses the network state read just above, not the one from initMainUi.
                if (networkType != NetworkUtil.NetworkType.NONE) {
                    showLayouts(true, false, false, false);
                } else {
                    showLayouts(false, true, false, false);
                }
                break;
            case 4:
                // input finished to submit
                LogUtil.d(logTag, "changeLayout: input finished to submit");
                showLayouts(false, false, true, false);
                break;
            case 5:
                LogUtil.d(logTag, "changeLayout: search no result");
                showLayouts(false, false, false, true);
                break;
            case 3:
                LogUtil.d(logTag, "changeLayout: typing the keyword");
                showLayouts(false, true, false, false);
                break;
            case 6:
                LogUtil.d(logTag, "changeLayout: no network ");
                showLayouts(false, true, false, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_chn);
        activity = this;
        resultLayout = findViewById(R.id.result_layoutCHN);
        recommendLayout = findViewById(R.id.search_recommend_recyclerviewCHN);
        noResultLayout = findViewById(R.id.no_result_layoutCHN);
        noNetworkLayout = findViewById(R.id.no_network_layoutCHN);
        resultRecyclerView = findViewById(R.id.search_result_chn);
        retryButton = findViewById(R.id.network_try_again);
        searchHistoryStore = new SearchHistoryStore();
        Toolbar toolbar = findViewById(R.id.toolbar_chn);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // The preferences are private to this activity. maxSize is static, so the value 8 applies
        // to every ContactClickListener instance.
        ContactClickListener manager = new ContactClickListener(15);
        manager.preferences = getPreferences(Context.MODE_PRIVATE);
        ContactClickListener.maxSize = 8;
        searchManager = manager;
        LogUtil.d(logTag, "initSearchManager");
        searchView = findViewById(R.id.searchview_chn);
        searchView.setVisibility(View.VISIBLE);
        searchController = new SearchController(
                activity, searchView, this, searchManager, searchHistoryStore, noResultLayout,
                resultRecyclerView);
        // Runs before recommendController is assigned below. changeLayout only reaches
        // recommendController.refresh when historyList is non-null.
        initMainUi();
        RecommendController controller = new RecommendController();
        controller.itemClickListener = new RecommendClickListener(controller);
        controller.context = activity;
        controller.host = this;
        controller.searchController = searchController;
        controller.searchManager = searchManager;
        controller.recyclerView = findViewById(R.id.recommend_recyclerview);
        controller.searchView = findViewById(R.id.searchview_chn);
        controller.historyItems = new ArrayList<>();
        controller.popularGames = new ArrayList<>();
        controller.popularSearches = new ArrayList<>();
        controller.allItems = new ArrayList<>();
        controller.popularizeItems = new ArrayList<>();
        // View types 0 to 3 map to history, popular game, popular search and popularize rows. The
        // binder must use these same type numbers.
        controller.listAdapter = new RecyclerViewBuilder<>(activity)
                .setRecyclerView(controller.recyclerView)
                .setItemViewLayoutRes(R.layout.view_search_recommend_history, 0)
                .setItemViewLayoutRes(R.layout.view_search_recommend_popular_game, 1)
                .setItemViewLayoutRes(R.layout.view_search_recommend_popularize, 3)
                .setItemViewLayoutRes(R.layout.view_search_recommend_popular_search, 2)
                .setViewBinder(new RecommendViewBinder(1, controller))
                .setVerticalLinearLayout()
                .build();
        recommendController = controller;
        retryButton.setOnClickListener(new TitleClickListener(10, this));
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        PermissionUtil2.registerReceiver(activity, packageReceiver, packageFilter, null, 2);

        // When canRequest fails, the recommend lists stay empty.
        if (GenreNameUtil.canRequest(this)) {
            LogUtil.d(" requestData");
            GLServerAPI.getInstance().getSearchRecommend(recommendCallback);
        }
        // set the searchView query if get the data
        Intent intent = getIntent();
        // A search intent carries its keyword in "SEARCH_SLIDE_AUTO", and passing true submits it
        // at once.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra("SEARCH_SLIDE_AUTO");
            searchView.setQuery(query, true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(packageReceiver);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("curMode", searchController.mode);
        // While this is set, back with an empty query is ignored until onResume clears it. A back
        // press after state is saved can make the fragment manager throw.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }


    @Override
    public final void onResume() {
        super.onResume();
        stateSaved = false;
        if (historyList != null) {
            if (!historyList.isEmpty()) {
                recommendController.refresh();
            }
        }
        DownloadInstallService.setListener(downloadCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // With an empty query, back leaves the screen. Otherwise it clears the query and results
        // and returns to the starting layout without leaving.
        if (searchView.getQuery().length() == 0) {
            LogUtil.d(
                    logTag, "onBackPressed: mSearchView.getQuery().length() ="
                            + searchView.getQuery().length());
            if (!stateSaved) {
                super.onBackPressed();
            }
        } else {
            searchView.setQuery("", true);
            resultRecyclerView.removeAllViews();
            initMainUi();
            retryButton.setOnClickListener(new TitleClickListener(10, this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BindStatusLogger.logValue("GLL-requestCode = ", requestCode);
        // The response maps a package name to gift ids. Each matching gift in giftStore gets
        // status 1.
        if (requestCode == 1003 && data != null) {
            HashMap<String, ArrayList<String>> responseMap =
                    (HashMap<String, ArrayList<String>>) data.getSerializableExtra(
                            "GIFT_SEARCH_RETURN_DATA");
            if (responseMap != null) {

                GiftStatusMap giftStatusMap = searchController.giftStore;

                for (Map.Entry<String, ArrayList<String>> entry : responseMap.entrySet()) {
                    String pkgName = entry.getKey();
                    ArrayList<String> ids = responseMap.get(pkgName);
                    SearchGiftPkgs keeper = (SearchGiftPkgs) giftStatusMap.packages.get(pkgName);
                    // Packages missing from giftStore, or with a null id list, are skipped.
                    if (ids != null && keeper != null) {
                        for (String id : ids) {
                            for (SearchGiftStatus status : keeper.getGifts()) {
                                // Ids are compared as text: a gift id of 42 matches the string
                                // "42".
                                if (("" + status.getGift_id()).equals(id)) {
                                    status.setStatus(1);
                                }
                            }
                        }
                    }
                }
            }
            // Refreshes even when the response map is null, as long as the request code and intent
            // match.
            resultRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
