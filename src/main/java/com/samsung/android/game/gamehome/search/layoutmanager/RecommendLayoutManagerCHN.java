/*
 * Drives the search screen's recommendation list: a vertical RecyclerView whose rows are a
 * search-history chip group, a horizontal strip of recommended games that are not yet installed,
 * and a chip group of popular keywords. setSearchRecommendList rebuilds the row list from saved
 * history and server recommendations. update later adjusts the history and game rows in place
 * after the history changes or a recommended game gets installed. mRecommendItemList is kept in
 * step with the outer adapter by position, while mSearchGamesList is shared by the game row's
 * inner adapter, update and getSearchGamesList.
 */
package com.samsung.android.game.gamehome.search.layoutmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;
import com.samsung.android.game.gamehome.search.GLSearchManagerCHN;
import com.samsung.android.game.gamehome.search.SearchActivityCHN;
import com.samsung.android.game.gamehome.search.SearchSharedPreferenceUtil;
import com.samsung.android.game.gamehome.ui.ImageLoader;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchViewCHN;
import com.samsung.android.game.libwrapper.PlatformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RecommendLayoutManagerCHN {
    private Context mContext;
    private SearchActivityCHN mSearchActivity;
    private GLSearchManagerCHN mSearchManager;
    private SearchSharedPreferenceUtil mSearchSharedPreferenceUtil;
    /**
     * Words from the "recent_searched_words" preference; it is reloaded from preferences on every
     * rebuild, update and history bind, so it is only a snapshot of the stored list.
     */
    private ArrayList<String> mHistoryList;
    private ArrayList<String> mPopularSearchList;
    private ArrayList<SearchRecommend> mRecommendList;
    /**
     * Row model for the outer adapter, in the fixed order history, popular games, popular search.
     * When a history row exists it is at index 0, and the clear-all handler depends on that.
     */
    private ArrayList<RecommendItem> mRecommendItemList;
    /**
     * Recommended games that are not installed. The game row's inner adapter is given this same
     * list, and update removes entries from it as packages get installed.
     */
    private ArrayList<SearchRecommend.SearchGames> mSearchGamesList;
    private ArrayList<GameInfo> mGameInfoList;
    private ViewAdapter<RecommendItem> mRecommendAdapter;
    private ViewAdapter<SearchRecommend.SearchGames> mPopularGameViewAdapter;
    private RecyclerView mRecommendRecyclerView;
    private GLSearchViewCHN mSearchView;
    /**
     * Used both as the top row position (where the history row lives) and as the single view type
     * of the popular-game binder.
     */
    private static final int DEFAULT_INDEX = 0;

    /**
     * Marker for one outer row; its type code is also the RecyclerView view type and the key for
     * the row's layout in setRecommendRecyclerView.
     */
    private class RecommendItem {
        private int mType;
        static final int TYPE_HISTORY = 0;
        static final int TYPE_POPULAR_GAME = 1;
        static final int TYPE_POPULAR_SEARCH = 2;

        RecommendItem(int type) {
            mType = type;
        }

        int getType() {
            return mType;
        }
    }

    /**
     * init must run first because it looks up the RecyclerView and creates the lists; otherwise
     * setRecommendRecyclerView would give the builder a null view.
     */
    public RecommendLayoutManagerCHN(Context context, SearchActivityCHN activity, GLSearchManagerCHN searchManager, SearchSharedPreferenceUtil helper) {
        mContext = context;
        mSearchActivity = activity;
        mSearchManager = searchManager;
        mSearchSharedPreferenceUtil = helper;
        init();
        setRecommendRecyclerView();
    }

    /**
     * Returns the live field rather than a copy, so changes made by the caller are seen by update
     * and by the game row.
     */
    public ArrayList<SearchRecommend.SearchGames> getSearchGamesList() {
        return mSearchGamesList;
    }

    public ViewAdapter<SearchRecommend.SearchGames> getPopularGameViewAdapter() {
        return mPopularGameViewAdapter;
    }

    /**
     * Rebuilds every row from scratch. A history row is added only if saved history is non-empty,
     * and the other two rows only if they end up with content. For example, if all recommended
     * games are installed and there are no keywords, the result is at most the history row.
     */
    public void setSearchRecommendList(List<SearchRecommend> recommendList) {
        mHistoryList = mSearchSharedPreferenceUtil.getStringArrayPref("recent_searched_words");
        mRecommendItemList.clear();
        if (mHistoryList != null && !mHistoryList.isEmpty()) {
            mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_HISTORY));
        }
        mSearchGamesList.clear();
        mPopularSearchList.clear();
        for (SearchRecommend recommend : recommendList) {
            for (SearchRecommend.SearchGames game : recommend.getSearchGames()) {
                // Games that are already installed are dropped here, so the strip only offers
                // downloads; update repeats this check later for games installed after this call.
                if (!PackageUtil.isAppInstalled(mContext, game.getAppPackage())) {
                    mSearchGamesList.add(game);
                }
            }
            // Keywords from every recommendation block are concatenated in order, and duplicates
            // are kept.
            ArrayList<String> searchKeywords = recommend.getSearchKeywords();
            if (searchKeywords != null && !searchKeywords.isEmpty()) {
                mPopularSearchList.addAll(searchKeywords);
            }
        }
        if (!mSearchGamesList.isEmpty()) {
            mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_POPULAR_GAME));
        }
        if (!mPopularSearchList.isEmpty()) {
            mRecommendItemList.add(new RecommendItem(RecommendItem.TYPE_POPULAR_SEARCH));
        }
        // The outer adapter only learns about the new rows here, after all three checks have run.
        mRecommendAdapter.setDataList(mRecommendItemList);
    }

    /**
     * Reconciles two rows without rebuilding the adapter. It adds, refreshes or removes the
     * history row to match stored history, then removes newly installed games and refreshes or
     * drops the game row.
     */
    public void update() {
        mHistoryList = mSearchSharedPreferenceUtil.getStringArrayPref("recent_searched_words");
        int index = DEFAULT_INDEX;
        boolean hasHistory = false;
        // Counts rows until a history row is found. With rows [GAME, SEARCH] the loop ends with
        // index 2 and hasHistory false, so the reset below puts the new row at 0, giving [HISTORY,
        // GAME, SEARCH].
        for (RecommendItem item : mRecommendItemList) {
            if (item.getType() == RecommendItem.TYPE_HISTORY) {
                hasHistory = true;
                break;
            }
            index++;
        }
        // without a history row, a new one goes to the top
        if (!hasHistory) {
            index = DEFAULT_INDEX;
        }
        // mHistoryList comes straight from preferences here; unlike setSearchRecommendList, there
        // is no null check before isEmpty.
        if (!mHistoryList.isEmpty()) {
            if (hasHistory) {
                mRecommendAdapter.changeData(index,  mRecommendItemList);
            } else {
                RecommendItem recommendItem = new RecommendItem(RecommendItem.TYPE_HISTORY);
                mRecommendAdapter.insertData(index, recommendItem);
                // The adapter and mRecommendItemList get the same position in the same call
                // sequence, so both stay aligned for later index lookups.
                mRecommendItemList.add(index, recommendItem);
            }
        } else {
            if (hasHistory) {
                // The history row is removed from the adapter first and then from the local row
                // list at the same index.
                mRecommendAdapter.removeData(index);
                mRecommendItemList.remove(index);
            }
        }
        int popularGameIndex = DEFAULT_INDEX;
        boolean hasPopularGame = false;
        for (RecommendItem item : mRecommendItemList) {
            if (item.getType() == RecommendItem.TYPE_POPULAR_GAME) {
                hasPopularGame = true;
                break;
            }
            popularGameIndex++;
        }
        if (!hasPopularGame) {
            popularGameIndex = DEFAULT_INDEX;
        }
        // Pruning only happens for a non-empty list; a game installed since the last call is
        // removed through the iterator so the list can be changed while it is being walked.
        if (!mSearchGamesList.isEmpty()) {
            boolean hasPackageNameAdd = false;
            Iterator<SearchRecommend.SearchGames> iterator = mSearchGamesList.iterator();
            while (iterator.hasNext()) {
                SearchRecommend.SearchGames game = iterator.next();
                if (PackageUtil.isAppInstalled(mContext, game.getAppPackage())) {
                    iterator.remove();
                    hasPackageNameAdd = true;
                }
            }
            // refresh or remove the popular game row
            if (hasPackageNameAdd) {
                // If games remain, the row is rebound with the shorter list; if none remain, the
                // row goes away. For example, [HISTORY, GAME, SEARCH] with the only game now
                // installed becomes [HISTORY, SEARCH].
                if (!mSearchGamesList.isEmpty()) {
                    mRecommendAdapter.changeData(popularGameIndex, mRecommendItemList);
                } else {
                    mRecommendAdapter.removeData(popularGameIndex);
                    mRecommendItemList.remove(popularGameIndex);
                }
            }
        }
    }

    private void init() {
        mRecommendRecyclerView = mSearchActivity.findViewById(R.id.recommend_recyclerview);
        mSearchView = mSearchActivity.findViewById(R.id.searchview_chn);
        mRecommendItemList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        mRecommendList = new ArrayList<>();
        mSearchGamesList = new ArrayList<>();
        mGameInfoList = new ArrayList<>();
        mPopularSearchList = new ArrayList<>();
    }

    /**
     * Registers one layout per row type and routes type lookup, view preparation and binding to
     * the private helpers below.
     */
    private void setRecommendRecyclerView() {
        mRecommendAdapter = new RecyclerViewBuilder<RecommendItem>(mContext)
                .setRecyclerView(mRecommendRecyclerView)
                .setItemViewLayoutRes(R.layout.view_search_recommend_history, RecommendItem.TYPE_HISTORY)
                .setItemViewLayoutRes(R.layout.view_search_recommend_popular_game, RecommendItem.TYPE_POPULAR_GAME)
                .setItemViewLayoutRes(R.layout.view_search_recommend_popular_search, RecommendItem.TYPE_POPULAR_SEARCH)
                .setViewBinder(new ViewBinder<RecommendItem>() {
                    @Override
                    public int getViewType(RecommendItem data, int position) {
                        return getItemViewType(data);
                    }

                    @Override
                    public void init(ViewPreparer preparer) {
                        initItemView(preparer);
                    }

                    @Override
                    public void bind(ViewProvider provider, RecommendItem data, int position) {
                        bindItemView(provider, data, position);
                    }
                })
                .setVerticalLinearLayout()
                .build();
    }

    /**
     * Binds one card in the horizontal popular-game strip: icon, name, a detail-page tap, a
     * download button and a progress view whose tap either installs or offers to delete.
     */
    private ViewBinder<SearchRecommend.SearchGames>mPopularGamesViewBinder = new ViewBinder<SearchRecommend.SearchGames> (){
        @Override
        public int getViewType(SearchRecommend.SearchGames gameinfo, int position) {
            return DEFAULT_INDEX;
        }

        @Override
        public void init(ViewPreparer preparer) {
            // Reserves every view id that bind and updateDownloadProgress later read through
            // provider.get.
            preparer.reserve(R.id.game_title,R.id.game_icon, R.id.game_item_container, R.id.downloadBtn, R.id.game_download_view);
        }

        @Override
        public void bind(final ViewProvider provider, final SearchRecommend.SearchGames searchGames, int position) {
            TextView title = (TextView)provider.get(R.id.game_title);
            ImageView icon = (ImageView)provider.get(R.id.game_icon);
            LinearLayout container = (LinearLayout)provider.get(R.id.game_item_container);
            Button downloadBtn = (Button)provider.get(R.id.downloadBtn);
            ImageLoader.loadForCN(icon, searchGames.getAppIconUrl(), 3);
            title.setText(searchGames.getAppName());
            // Tapping the card sends two analytics events, records the package in the
            // jump-to-store history and opens the game's detail page.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Source", "搜索页游戏查看详情");
                    params.put("PackageName", searchGames.getAppPackage());
                    params.put("gameName", searchGames.getAppName());
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                    BigData.sendFBLog(FirebaseKey.Search.PopularGames, searchGames.getAppName());
                    UserHistory.addJumpToStoreList(mContext, UserHistoryKey.KEY_JUMP_TO_STORE_DETAIL_PACKAGENAME_DISCOVERY, searchGames.getAppPackage(), null);
                    GameLauncherUtil.jumpToGameDetailPage(mContext, searchGames.getAppPackage());
                }
            });
            // The download button logs analytics, saves the package name with a "Download" tag and
            // starts the install directly from the list.
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Source", "搜索页游戏安装");
                    params.put("PackageName", searchGames.getAppPackage());
                    params.put("gameName", searchGames.getAppName());
                    BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.InstallAllInOne, params);
                    BigData.sendFBLog(FirebaseKey.Search.Install , searchGames.getAppName());
                    GameLauncherUtil.savePackageNameAndBigData(mContext, "Download", searchGames.getAppName());
                    GameLauncherUtil.installDirectly(mContext, searchGames.getAppPackage(), searchGames.getAppName(), searchGames.getAppIconUrl());
                }
            });
            // The progress widget is nested inside game_download_view, so it is found through that
            // container. A tap installs a finished download, and otherwise asks whether to delete
            // it.
            ProgressBar gameDownloadView = (ProgressBar)provider.get(R.id.game_download_view).findViewById(R.id.game_download_progress_btn);
            gameDownloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DownloadInstallService.isDownloadCompleted(searchGames.getAppPackage())) {
                        LogUtil.d("install ");
                        DownloadInstallService.installPackage(mContext, searchGames.getAppPackage());
                    } else {
                        LogUtil.d("try to delete?");
                        GameLauncherUtil.showDeleteDownloadDialog(mContext, searchGames.getAppPackage());
                    }
                }
            });
            // The button and progress state is set from the current download data only on devices
            // where isSemDevice is false.
            if (!PlatformUtils.isSemDevice()) {
                updateDownloadProgress(provider, searchGames);
            }
        }

        // Puts the card into one of three states. Installed: the button shows Open and progress is
        // hidden. Downloading (only when isSemDevice is false): the button is hidden and a
        // percentage is shown. Otherwise: the button shows Download, or Open when isSemDevice is
        // true.
        public void updateDownloadProgress (final ViewProvider provider, SearchRecommend.SearchGames  searchGames) {
            if(PackageUtil.isAppInstalled(mContext, searchGames.getAppPackage())){
                if (provider.get(R.id.game_download_view) != null)
                    provider.get(R.id.game_download_view).setVisibility(View.GONE);
                if (provider.get(R.id.downloadBtn) != null) {
                    Button buttonItem = (Button) provider.get(R.id.downloadBtn);
                    buttonItem.setVisibility(View.VISIBLE);
                    buttonItem.setText(mContext.getString(R.string.MIDS_GH_BUTTON_OPEN));
                }
            }else if (!PlatformUtils.isSemDevice() && DownloadInstallService.isDownloading(searchGames.getAppPackage())) {
                if (provider.get(R.id.game_download_view) != null) {
                    // Visibility is changed only when it differs, so repeated progress updates do
                    // not touch views that are already in the right state.
                    if (provider.get(R.id.downloadBtn).getVisibility() == View.VISIBLE) {
                        provider.get(R.id.downloadBtn).setVisibility(View.GONE);
                    }
                    if (provider.get(R.id.game_download_view).getVisibility() == View.GONE) {
                        provider.get(R.id.game_download_view).setVisibility(View.VISIBLE);
                    }
                    // The download entry can be missing, and then total and downloaded stay 0,
                    // which leads to the waiting text.
                    AppData appData = (AppData) DownloadInstallService.downloads.get(searchGames.getAppPackage());
                    long total = 0,download = 0;
                    String text = null;
                    int progress = 0;
                    if (appData != null) {
                        total = appData.getTotal();
                        download = appData.getDownloaded();
                    }
                    // Both sizes must be positive to compute a percentage. For example, 30 of 120
                    // units gives (30*100)/120 = 25 and the text "25%", while 120 of 120 shows
                    // full progress with the install label.
                    if (download > 0 && total > 0) {
                        if (download == total) {
                            progress = 100;
                            text = mContext.getString(R.string.MIDS_GH_TBOPT_INSTALL);
                        } else {
                            // The multiply runs on long values before dividing, so integer
                            // division does not round small fractions down to zero.
                            progress = (int) ((download * 100) / total);
                            text = progress + "%";
                        }
                    } else {
                        text = mContext.getString(R.string.DREAM_GB_BUTTON_WAITING_7);
                    }
                    ProgressBar gameDownloadView = (ProgressBar) provider.get(R.id.game_download_view).findViewById(R.id.game_download_progress_btn);
                    gameDownloadView.setProgress(progress);
                    TextView downloadPercent = (TextView) provider.get(R.id.game_download_view).findViewById(R.id.game_download_percent);
                    downloadPercent.setText(text);
                }
            }else{
                if (provider.get(R.id.game_download_view) != null)
                    provider.get(R.id.game_download_view).setVisibility(View.GONE);
                if (provider.get(R.id.downloadBtn) != null) {
                    Button buttonItem = (Button) provider.get(R.id.downloadBtn);
                    buttonItem.setVisibility(View.VISIBLE);
                    buttonItem.setText(!PlatformUtils.isSemDevice()
                            ? mContext.getString(R.string.DREAM_GH_BUTTON_DOWNLOAD_10)
                            : mContext.getString(R.string.MIDS_GH_BUTTON_OPEN));
                }
            }
        }
    };

    private void initPopularGameViewAdapter() {
        mPopularGameViewAdapter = new RecyclerViewBuilder<SearchRecommend.SearchGames>(mContext)
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
                .setItemViewLayoutRes(R.layout.view_discovery_more_gamelist_item_horitonzal)
                .setViewBinder(mPopularGamesViewBinder)
                .build();
    }

    /**
     * Row type and view type are the same number, so the layouts registered in
     * setRecommendRecyclerView line up with each RecommendItem.
     */
    private int getItemViewType(RecommendItem data) {
        return data.getType();
    }

    /**
     * Reserves only the ids each layout contains, so bindItemView must read exactly these ids for
     * the matching type.
     */
    private void initItemView(ViewPreparer preparer) {
        switch (preparer.getViewType()) {
            case RecommendItem.TYPE_HISTORY:
                preparer.reserve(R.id.recommend_title,R.id.clear_all, R.id.recommend_flexbox, R.id.item_divider);
                break;
            case RecommendItem.TYPE_POPULAR_GAME:
                preparer.reserve(R.id.popular_game, R.id.item_divider);
                break;
            case RecommendItem.TYPE_POPULAR_SEARCH:
                preparer.reserve(R.id.recommend_title, R.id.recommend_flexbox);
                break;
        }

    }

    private void bindItemView(ViewProvider provider, RecommendItem data, int position) {
        switch (provider.getViewType()) {
            case RecommendItem.TYPE_HISTORY:
                TextView title = (TextView)provider.get(R.id.recommend_title);
                TextView clearAllTv = (TextView) provider.get(R.id.clear_all);
                View dividerView = (View) provider.get(R.id.item_divider);
                // The divider separates this row from the next one, so it is hidden when this row
                // is the adapter's last item.
                if (data == mRecommendAdapter.getData(mRecommendAdapter.getDataCount() - 1)) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
                FlexboxLayout flexboxLayoutHistory = (FlexboxLayout) provider.get(R.id.recommend_flexbox);
                title.setText(mSearchActivity.getString(R.string.DREAM_HEALTH_OPT_HISTORY));
                // Clearing removes stored history, the cached list and the row at index 0 in both
                // the adapter and the local list, because a history row is always placed first.
                clearAllTv.setOnClickListener((View v) -> {
                    BigData.sendFBLog(FirebaseKey.Search.ClearAllSearchHistory);
                    mSearchSharedPreferenceUtil.clearHistory();
                    mHistoryList.clear();
                    mRecommendAdapter.removeData(DEFAULT_INDEX);
                    mRecommendItemList.remove(DEFAULT_INDEX);
                });
                addHistory(flexboxLayoutHistory);
                break;
            case RecommendItem.TYPE_POPULAR_GAME:
                RecyclerView recyclerView = (RecyclerView) provider.get(R.id.popular_game);
                addPopularGame(recyclerView);
                View divider = (View) provider.get(R.id.item_divider);
                // The game row only ever hides its divider here; it never sets it back to visible.
                if (data == mRecommendAdapter.getData(mRecommendAdapter.getDataCount() - 1)) {
                    divider.setVisibility(View.GONE);
                }
                break;
            case RecommendItem.TYPE_POPULAR_SEARCH:
                TextView popularSearchTitle = (TextView)provider.get(R.id.recommend_title);
                FlexboxLayout flexboxLayoutPopular = (FlexboxLayout) provider.get(R.id.recommend_flexbox);
                popularSearchTitle.setText("热搜游戏");
                addPopularSearch(flexboxLayoutPopular);
                break;
        }
    }

    /**
     * Reloads history on every bind and clears old chips first, because a recycled FlexboxLayout
     * still holds the chips from its previous bind.
     */
    private void addHistory(FlexboxLayout layout) {
        mHistoryList = mSearchSharedPreferenceUtil.getStringArrayPref("recent_searched_words");
        layout.removeAllViews();
        for (String history : mHistoryList) {
            LinearLayout historyLayout;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            historyLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_search_history_item, null);
            ((TextView)historyLayout.findViewById(R.id.bt_search_history_item)).setText(history);
            // Tapping a chip logs it, runs the search through the manager with a network check and
            // fills the search box with the word, passing false to setQuery.
            historyLayout.setOnClickListener((View v) -> {
                LogUtil.d("onClick: click 'History' item");
                BigData.sendFBLog(FirebaseKey.Search.SearchHistory, history);
                mSearchManager.CheckNetworkandSearchWord(history);
                mSearchView.setQuery(history, false);
            });
            layout.addView(historyLayout);
        }
    }

    /**
     * Same chip pattern as addHistory but over mPopularSearchList, which only
     * setSearchRecommendList fills, so it is not reloaded here.
     */
    private void addPopularSearch(FlexboxLayout layout) {
        layout.removeAllViews();
        for (String popularSearch : mPopularSearchList) {
            LinearLayout searchLayout;
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            searchLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_search_popular_item, null);
            ((TextView)searchLayout.findViewById(R.id.bt_search_popular_item)).setText(popularSearch);
            searchLayout.setOnClickListener((View v) -> {
                LogUtil.d("onClick: click 'PopularSearch' item");
                BigData.sendFBLog(FirebaseKey.Search.PopularSearches, popularSearch);
                mSearchManager.CheckNetworkandSearchWord(popularSearch);
                mSearchView.setQuery(popularSearch, false);
            });
            layout.addView(searchLayout);
        }
    }

    /**
     * Each bind of the game row builds a fresh horizontal adapter on the row's RecyclerView and
     * replaces mPopularGameViewAdapter, so getPopularGameViewAdapter returns the adapter from the
     * latest bind.
     */
    private void addPopularGame(RecyclerView layout) {
        mPopularGameViewAdapter = new RecyclerViewBuilder<SearchRecommend.SearchGames>(mContext)
                .setRecyclerView(layout)
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false))
                .setItemViewLayoutRes(R.layout.view_discovery_more_gamelist_item_horitonzal)
                .setViewBinder(mPopularGamesViewBinder)
                .build();
        // The inner adapter gets the shared mSearchGamesList, the same list that update prunes
        // before it refreshes this row.
        mPopularGameViewAdapter.setDataList(mSearchGamesList);
    }
}
