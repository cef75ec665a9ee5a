/*
 * Runs the search screen. onCreate binds the result, recommend, no-result and no-network layouts
 * and builds GLSearchManagerCHN and RecommendLayoutManagerCHN over a shared
 * SearchSharedPreferenceUtil and history store. It also registers a package-change receiver and,
 * when online, requests search recommendations into recommendCallback. changeLayout maps a mode
 * number to a layout combination through showLayouts, which also sets downloadCallback on
 * DownloadInstallService on every call. On back, a non-empty query is cleared instead of leaving
 * the screen. Gift results returned for request code 1003 mark matching gifts in
 * searchController.giftPackages before the result list is redrawn.
 */
package com.samsung.android.game.gamehome.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.downloadable.DownloadListener;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.SearchGiftPkgs;
import com.samsung.android.game.gamehome.glserver.SearchGiftStatus;
import com.samsung.android.game.gamehome.search.layoutmanager.RecommendLayoutManagerCHN;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchViewCHN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchActivityCHN extends BaseActivity {

    // UI
    public LinearLayout recommendLayout;
    public FrameLayout resultLayout;
    public RelativeLayout noResultLayout;
    public RelativeLayout noNetworkLayout;
    public RecyclerView resultRecyclerView;
    public GLSearchViewCHN searchView;
    public Button retryButton;
    public SearchSamsungGameAppData searchHistoryStore;
    public GLSearchManagerCHN searchController;
    public RecommendLayoutManagerCHN recommendController;

    /**
     * This is the stored search history, read from the preferences on each mode 1 or 2 change.
     * Together with historyList, it decides whether recommendController refreshes.
     */
    public ArrayList resultList;
    public NetworkUtil.NetworkType networkType;
    public SearchActivityCHN activity;

    public SearchSharedPreferenceUtil searchManager;
    public final ArrayList historyItems = new ArrayList<>();
    public ArrayList historyList;
    /**
     * packageReceiver is registered with this filter in onCreate and unregistered in onDestroy.
     */
    public final IntentFilter packageFilter = PackageIntentReceiver.createIntentFilter();

    /**
     * This is true between onSaveInstanceState and the next onResume. While it is set, back with
     * an empty query does nothing.
     */
    public boolean stateSaved;
    public final String logTag = "SearchActivityCHN";

    public final RecommendCallback recommendCallback = new RecommendCallback(this);

    /**
     * The same listener is set on DownloadInstallService in showLayouts and again in onResume.
     */
    public final DownloadListener downloadCallback = new DownloadListener(this, 1);

    public final MessageHandler networkReceiver = new MessageHandler(this);

    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(this);

    /**
     * Each of the four layouts is set independently, so callers pick the combination. For example,
     * mode 5 passes (false, false, false, true), which shows only the no-result layout.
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
     * This picks mode 1 when any network is present, else mode 6. Mode 1 reads the network type
     * again and can still fall back to the network error.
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
     * Modes 1 and 2 show the recommendations, or the network error when offline. Modes 3 and 4
     * show the result list, mode 5 the no-result layout and mode 6 the network error. Any other
     * value changes nothing.
     */
    public final void changeLayout(int flag) {
        switch (flag) {
            case 1:
            case 2:
                // when the mode is MODE_NOFOCUS
                LogUtil.d(logTag, "changeLayout: changeLayout is called(MODE_NOFOCUS)");
                networkType = NetworkUtil.INSTANCE.getNetworkType(activity);
                resultList = searchManager.getStringArrayPref(SearchSharedPreferenceUtil.SHARED_PREFERENCE_KEY);
                // The recommend list refreshes when history has entries, or when history is empty
                // but the stored list has entries. For example, an empty historyList with a stored
                // list of one item still calls update. A null historyList skips the refresh
                // entirely.
                if (historyList != null) {
                    if (historyList.isEmpty()) {
                        if (resultList != null && !resultList.isEmpty()) {
                            recommendController.update();
                        }
                    } else {
                        recommendController.update();
                    }
                }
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
                showLayouts(false, false, true, false);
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
        searchHistoryStore = new SearchSamsungGameAppData(this);
        Toolbar toolbar = findViewById(R.id.toolbar_chn);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // The preferences are private to this activity.
        searchManager = new SearchSharedPreferenceUtil(this, this);
        LogUtil.d(logTag, "initSearchManager");
        searchView = findViewById(R.id.searchview_chn);
        searchView.setVisibility(View.VISIBLE);
        searchController = new GLSearchManagerCHN(
                activity, searchView, this, searchManager, searchHistoryStore, noResultLayout,
                resultRecyclerView);
        // Runs before recommendController is assigned below. changeLayout only reaches
        // recommendController.update when historyList is non-null.
        initMainUi();
        recommendController = new RecommendLayoutManagerCHN(activity, this, searchController, searchManager);
        retryButton.setOnClickListener(new TitleClickListener(this));
        // RECEIVER_EXPORTED lets broadcasts from outside this app reach packageReceiver. onDestroy
        // unregisters it, so each registration here is paired with that call.
        ContextCompat.registerReceiver(activity, packageReceiver, packageFilter, ContextCompat.RECEIVER_EXPORTED);

        // Without a network, the recommend lists stay empty.
        if (NetworkUtil.INSTANCE.getNetworkType(this) != NetworkUtil.NetworkType.NONE) {
            LogUtil.d(" requestData");
            GLServerAPI.getInstance().getSearchRecommend(recommendCallback);
        }
        // set the searchView query if get the data
        Intent intent = getIntent();
        // Only an ACTION_SEARCH intent carries a starting query, which is read from the
        // SEARCH_SLIDE_AUTO extra and set on the search view with true as the second argument.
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
        // The controller's current mode is stored under "curMode", and stateSaved then blocks the
        // default back action until onResume.
        outState.putInt("curMode", searchController.getCurMode());
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }


    @Override
    public final void onResume() {
        super.onResume();
        stateSaved = false;
        // Unlike changeLayout, this refresh needs a non-empty historyList. Stored preference
        // entries alone do not trigger it.
        if (historyList != null) {
            if (!historyList.isEmpty()) {
                recommendController.update();
            }
        }
        // The callback is set here on every resume, as well as on each layout change.
        DownloadInstallService.setListener(downloadCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // With an empty query, back leaves the screen unless state was saved. Otherwise back only
        // clears the query, empties the result views and rebuilds the main layout through
        // initMainUi.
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
            retryButton.setOnClickListener(new TitleClickListener(this));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BindStatusLogger.logValue("GLL-requestCode = ", requestCode);
        // Only request code 1003 with non-null data is handled. The extra maps a package name to a
        // list of gift ids given as strings.
        if (requestCode == 1003 && data != null) {
            HashMap<String, ArrayList<String>> responseMap =
                    (HashMap<String, ArrayList<String>>) data.getSerializableExtra(
                            "GIFT_SEARCH_RETURN_DATA");
            if (responseMap != null) {

                HashMap<String, SearchGiftPkgs> giftStatusMap = searchController.giftPackages;

                // For each package found both in the response and in giftPackages, every returned
                // id is compared with each gift's id turned into a string, and each match gets
                // status 1. For example, a response of {pkg: ["12"]} sets status 1 on the gift
                // with id 12 under pkg. Packages missing from giftPackages are skipped.
                for (Map.Entry<String, ArrayList<String>> entry : responseMap.entrySet()) {
                    String pkgName = entry.getKey();
                    ArrayList<String> ids = responseMap.get(pkgName);
                    SearchGiftPkgs keeper = giftStatusMap.get(pkgName);
                    if (ids != null && keeper != null) {
                        for (String id : ids) {
                            for (SearchGiftStatus status : keeper.getGifts()) {
                                if (("" + status.getGift_id()).equals(id)) {
                                    status.setStatus(1);
                                }
                            }
                        }
                    }
                }
            }
            // The adapter is notified whenever data came back with code 1003, even when the map
            // was null.
            resultRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
