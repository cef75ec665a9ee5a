/*
 * Runs a live-streaming page with a paged strip of followed anchors on top and a vertical list of
 * three themed sections below: my-game lives, recommended lives and a game list. A round starts in
 * refreshChannel, which resets the counters and lists and asks GLServerAPI for the live cache
 * configuration; requestData then builds the game list and starts one Huya and one Douyu fetcher
 * on a static thread pool. The fetchers fill the per-source lists and report through updateFinish
 * and updateFinishAnchor. Atomic counters tally those answers, so merging, sorting and adapter
 * updates wait until four live sections or two anchor sources have answered. Showing or resuming
 * the page calls checkDataStatus, which starts a full round when the last one is incomplete, or
 * reloads only the anchors when the followed anchors stored in the database have changed.
 */
package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.schema.GameDbTable;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.GameLauncherBaseFragment;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.LiveConstants.QUERY_TYPE;
import com.samsung.android.game.gamehome.live.LiveConstants.SOURCE;
import com.samsung.android.game.gamehome.live.LiveSCPMUtils;
import com.samsung.android.game.gamehome.live.activity.GameListDataActivity;
import com.samsung.android.game.gamehome.live.activity.LiveDetailH5Activity;
import com.samsung.android.game.gamehome.live.connect.DouyuConnectionManager;
import com.samsung.android.game.gamehome.live.connect.HuyaConnectionManager;
import com.samsung.android.game.gamehome.live.gridview.AnchorGridViewAdapter;
import com.samsung.android.game.gamehome.live.gridview.ViewPagerAdapter;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericGameListInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItemGroup;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveThemeAdapter;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveView;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.ThemeEventMoreOptionsCallbacks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as the callback target for card and "more" clicks from the theme adapter, for page
 * changes of the anchor pager and for pull-to-refresh.
 */
public class LiveFragment extends GameLauncherBaseFragment implements ThemeEventMoreOptionsCallbacks, ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    private View rootView;
    LinearLayout anchorContainer;
    GenericLiveThemeAdapter themeAdapter;
    /**
     * Set in onAttach; the view code, resource lookups and intents in this class depend on these
     * two fields.
     */
    protected Activity hostActivity;
    protected Context hostContext;
    RelativeLayout noNetworkLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    GLServerAPI serverApi;
    ProgressBar progressBar;
    TextView noNetworkText;
    private Button networkRetryButton;
    TextView serverErrorText;
    private ViewGroup pageContainer;
    /**
     * Sized to the full page count, but rebuildPageIndicators fills only the first maxPages
     * entries, so every loop over it also stops at maxPages.
     */
    private ImageView[] pageIndicators;
    /**
     * One GridView per anchor page. rebuildPagerViews clears and refills this list instead of
     * replacing it, so the reference handed to ViewPagerAdapter in initAnchorPager stays the same
     * object.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    /**
     * Static, so every instance shares one pool. It is created lazily, replaced at the start of
     * each refreshChannel and shut down when the page is hidden.
     */
    private static ExecutorService sExecutor;
    /**
     * Anchors per page. The value 6 applies only until rebuildPagerViews reads
     * live_common_anchor_count from resources.
     */
    private int anchorColumns = 6;
    /**
     * Caps the pager and its indicators; for example, 40 anchors at 6 per page make 7 pages, but
     * only 5 pages (30 anchors) are built.
     */
    private int maxPages = 5;
    private int currentPage = 0;

    private ViewPager anchorPager;
    HuyaConnectionManager huyaFetcher;
    private DouyuConnectionManager douyuFetcher;
    /**
     * Package names rebuilt by initInstalledGames at the start of each requestData.
     */
    private List<String> installedGameList = new ArrayList<>();
    /**
     * Per-source lists, filled through the getters or replaced through the setters below;
     * updateFinish and updateFinishAnchor merge them into the combined lists.
     */
    private List<GenericLiveInfo> huyaAnchorList = new ArrayList<>();
    private List<GenericLiveInfo> huyaMyGameList = new ArrayList<>();
    private List<GenericLiveInfo> huyaRecommendList = new ArrayList<>();
    private List<GenericLiveInfo> douyuAnchorList = new ArrayList<>();
    private List<GenericLiveInfo> douyuMyGameList = new ArrayList<>();
    private List<GenericLiveInfo> douyuRecommendList = new ArrayList<>();
    /**
     * Built from the server's LiveVideoInfo entries in buildGameList; fillGameIcons looks up game
     * icons here by package name.
     */
    private List<GenericGameListInfo> gameList = new ArrayList<>();
    /**
     * Holds the three themes in QUERY_TYPE ordinal order, which updateFinish relies on when it
     * indexes items by ordinal.
     */
    private GenericLiveItemGroup themeList = new GenericLiveItemGroup();
    /**
     * Merged results shown on screen: anchors deduplicated across sources, and live lists
     * interleaved from both sources.
     */
    private List<GenericLiveInfo> anchorList = new ArrayList<>();
    private List<GenericLiveInfo> myGameLiveList = new ArrayList<>();
    private List<GenericLiveInfo> recommendLiveList = new ArrayList<>();
    private List<GenericGameListInfo> gameCardList = new ArrayList<>();
    private List<AnchorGridViewAdapter> anchorGridAdapters = new ArrayList<>();
    /**
     * Snapshot of the followed anchors in the database, compared by checkDataStatus to detect
     * added, removed or reordered follows.
     */
    private List<GenericLiveInfo> dbAnchorList = new ArrayList<>();
    /**
     * Counts MYGAME_LIVE and RECOMMEND_LIVE answers in a round; 4 means both types from both
     * sources. It is replaced with a new zeroed counter in refreshChannel.
     */
    private AtomicInteger sectionsUpdatedCount = new AtomicInteger(0);
    /**
     * Counts anchor answers; 2 means both sources have replied, and anchor clicks and the "more
     * streamers" screen wait for that.
     */
    private AtomicInteger sectionAnchorCount = new AtomicInteger(0);
    /**
     * Per-type answer counts; a value of 0 marks the first answer of that type in the round, which
     * clears the theme's old items.
     */
    private AtomicInteger myGameUpdatedCount = new AtomicInteger(0);
    private AtomicInteger recommendUpdatedCount = new AtomicInteger(0);

    public static LiveFragment newInstance() {
        LiveFragment fragment = new LiveFragment();
        return fragment;
    }

    /**
     * Synchronized on the class, so concurrent callers cannot create two pools; the pool is fixed
     * at 20 threads.
     */
    public synchronized static void ensureExecutor() {
        if (sExecutor == null) {
            sExecutor = Executors.newFixedThreadPool(20);
        }
    }

    /**
     * shutdownNow interrupts the tasks still running. Nulling the field lets the next
     * ensureExecutor build a fresh pool.
     */
    public synchronized static void shutdownExecutor() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }

    /**
     * Creates the pool on demand, so fetchers built after a shutdown still get a live executor.
     */
    private ExecutorService getExecutor() {
        if (sExecutor == null) {
            ensureExecutor();
        }
        return sExecutor;
    }

    /**
     * Records the selected page and gives its indicator the focus drawable, while every other
     * built indicator gets the unfocused one.
     */
    private void selectPage(int index) {
        currentPage = index;
        for (int i = 0; i < pageIndicators.length && i < maxPages; i++) {
            if (i == index) {
                pageIndicators[i]
                        .setBackgroundResource(R.drawable.live_anchor_page_focus);
            } else {
                pageIndicators[i]
                        .setBackgroundResource(R.drawable.live_anchor_page_unfocus);
            }
        }
    }

    /**
     * Rounds up so a partial last page still counts; for example, 13 anchors at 6 columns gives
     * 13.0 / 6 = 2.17, which becomes 3 pages. The "* 1.0" forces floating-point division, which
     * integer division would truncate to 2. An empty or null list gives 0.
     */
    private int getAnchorPageCount() {
        List<GenericLiveInfo> anchors = anchorList;
        int anchorSize = anchors != null
                ? anchors.size() : 0;
        return (int) Math.ceil(anchorSize * 1.0 / anchorColumns);
    }

    /**
     * Returns early when initAnchorPager has not yet found the indicator container.
     */
    private void rebuildPageIndicators() {
        if (pageContainer == null) {
            return;
        }

        // Drops the old dots before building new ones, so the count always matches the current
        // page count up to maxPages.
        pageContainer.removeAllViews();
        pageIndicators = new ImageView[getAnchorPageCount()];
        // Marks the dot at currentPage as focused, so a rebuild keeps the highlight on the page
        // the user was viewing.
        for (int i = 0; i < pageIndicators.length && i < maxPages; i++) {
            ImageView imageView = new ImageView(hostContext);
            if (i == currentPage) {
                imageView.setBackgroundResource(R.drawable.live_anchor_page_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.live_anchor_page_unfocus);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageIndicators[i] = imageView;
            LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(
                                    new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dots have equal left and right margins and a square size taken from the dimension
            // resources.
            layoutParams.leftMargin = hostContext.getResources().getDimensionPixelSize(R.dimen.live_point_list_left_right_padding);
            layoutParams.rightMargin = hostContext.getResources().getDimensionPixelSize(R.dimen.live_point_list_left_right_padding);
            layoutParams.width = hostContext.getResources().getDimensionPixelSize(R.dimen.live_point_page_icon_size);
            layoutParams.height = hostContext.getResources().getDimensionPixelSize(R.dimen.live_point_page_icon_size);
            pageContainer.addView(imageView, layoutParams);
        }
    }

    /**
     * Rebuilds one GridView page per anchorColumns anchors, up to maxPages, and stores each page's
     * adapter in anchorGridAdapters so updateFinishAnchor can notify them.
     */
    private void rebuildPagerViews() {
        if (pageViews != null && pageViews.size() > 0) {
            pageViews.clear();
        }

        // A null adapter list only logs and stops; an empty one is simply refilled.
        if (anchorGridAdapters != null && anchorGridAdapters.size() > 0) {
            anchorGridAdapters.clear();
        } else if (anchorGridAdapters == null) {
            LogUtil.e("getViewPagerList mAnchorGridViewAdapter is null");
            return;
        }

        // Reads the column count from resources, so it can differ by configuration; without a
        // context the previous count is kept.
        if (hostContext != null) {
            anchorColumns = hostContext.getResources()
                    .getInteger(R.integer.live_common_anchor_count);
        }
        int pageCount = getAnchorPageCount();
        // Each column gets an equal share of the pager's current width; for example, 1080 px over
        // 6 columns gives 180 px.
        double widthPixels = Math.ceil(anchorPager.getWidth() * 1.0);
        int anchorWidth = (int) (widthPixels / anchorColumns);
        for (int i = 0; i < pageCount && i < maxPages; i++) {
            GridView anchorGridView = (GridView) LayoutInflater.from(hostContext)
                    .inflate(R.layout.view_live_anchor_layout, null);
            // Each page's adapter receives the whole anchorList together with its page index and
            // the column count.
            AnchorGridViewAdapter adapter = 
                    new AnchorGridViewAdapter(this,
                            hostContext, anchorList, i, anchorColumns);
            anchorGridAdapters.add(adapter);
            anchorGridView.setColumnWidth(anchorWidth);
            anchorGridView.setLayoutParams(new AbsListView.LayoutParams(
                    anchorWidth, AbsListView.LayoutParams.WRAP_CONTENT));
            anchorGridView.setAdapter(adapter);
            pageViews.add(anchorGridView);
        }
        LogUtil.d("mViewPagerGridList = " + pageViews);
    }

    /**
     * Shows the list again, but shows the anchor strip only when there are anchors; otherwise its
     * visibility is left unchanged.
     */
    private void hideProgress() {
        LogUtil.d("hideProgress");
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (getAnchorList().size() > 0) {
            anchorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both the list and the anchor strip behind the spinner during a full, non-local
     * refresh.
     */
    private void showProgress() {
        LogUtil.d("showProgress");
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        anchorContainer.setVisibility(View.GONE);
    }

    /**
     * Builds installedGameList from play history when the database has any, and otherwise from the
     * default home items ordered by install time.
     */
    private void initInstalledGames() {
        LogUtil.i("initInstalledGameList");
        installedGameList.clear();
        // Queries the game table ordered by the last-play-time column.
        List<GameInfoItem> installedGameInfoList = DatabaseManager.getInstance()
                .getGameInfoItemsOrderByColumnName(GameDbTable.GameInfoTable.COLUMN_LASTPLAYTIME.getColName(), false);

        // Falls back when nothing is returned or the first row has a last play time of 0, which
        // the code treats as no play history.
        if (installedGameInfoList == null
                || installedGameInfoList.size() <= 0
                || installedGameInfoList.get(0).getLastPlayTime() == 0L) {
            List<String> defaultGameList = DatabaseManager.getInstance().getNormalHomeItemPackageNames();
            List<Integer> installTimeList = new ArrayList<Integer>();

            for (int i = 0; i < defaultGameList.size(); i++) {
                // Install times are turned from milliseconds into seconds so they fit in an int.
                installTimeList.add((int) (PackageUtil.getInstallTime(hostContext,
                        defaultGameList.get(i)) / 1000L));
            }

            // Order the default games from the most recently installed one
            for (int i = 0; i < defaultGameList.size(); i++) {
                // Each outer pass takes the largest remaining time and then sets it to 0 so it is
                // not picked again; for example, times [50, 90, 70] for A, B, C yield B, C, A.
                Integer index = 0;
                Integer time = 0;
                for (int x = 0; x < installTimeList.size(); x++) {
                    if (time < installTimeList.get(x)) {
                        time = installTimeList.get(x);
                        index = x;
                    }
                }
                installedGameList.add(defaultGameList.get(index));
                installTimeList.set(index, 0);
                LogUtil.d("InstallFirstTime = " + installTimeList);
            }

        } else {
            // With play history, keeps the query's order and drops packages that are no longer
            // installed.
            for (int i = 0; i < installedGameInfoList.size(); i++) {
                String packageName = installedGameInfoList.get(i).getPackageName();
                if (PackageUtil.isAppInstalled(hostContext, packageName)) {
                    installedGameList.add(installedGameInfoList.get(i).getPackageName());
                }
            }
        }
        LogUtil.d("installedGameList = " + installedGameList);
    }

    /**
     * The three themes are added in the order MYGAME_LIVE, RECOMMEND_LIVE, GAME_LIST. updateFinish
     * reaches them with get(QUERY_TYPE.X.ordinal()), so this order must match those enum
     * ordinals. Reordering or inserting a theme would make the merged lists land in the wrong
     * section.
     */
    private void initThemeListView() {
        LogUtil.d("initThemeListView");
        // The adapter receives this fragment as its click callback, so onItemClick and
        // onMoreOptionClick receive taps from the theme cards.
        themeAdapter = GenericLiveView.createAdapter(this);
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(themeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        GenericLiveItem theme;
        // Each theme's id is its QUERY_TYPE, which getTheme matches by ordinal.
        theme = new GenericLiveItem(QUERY_TYPE.MYGAME_LIVE,
                QUERY_TYPE.MYGAME_LIVE.getTitle(hostContext),
                GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL,
                GenericLiveItem.CARD_TYPE.LIVE_CARD);
        // Seeds each section with whatever the merged lists hold now; new rounds replace these
        // items through updateFinish.
        theme.getGenericLiveInfo().addAll(getMyGameLiveList());
        themeList.getItems().add(theme);
        theme = new GenericLiveItem(QUERY_TYPE.RECOMMEND_LIVE,
                QUERY_TYPE.RECOMMEND_LIVE.getTitle(hostContext),
                GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL,
                GenericLiveItem.CARD_TYPE.LIVE_CARD);
        theme.getGenericLiveInfo().addAll(getRecommendLiveList());
        themeList.getItems().add(theme);
        theme = new GenericLiveItem(QUERY_TYPE.GAME_LIST,
                QUERY_TYPE.GAME_LIST.getTitle(hostContext),
                GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL_4,
                GenericLiveItem.CARD_TYPE.GAME_LIST_CARD);
        theme.getGenericGameListInfo().addAll(getGameCardList());
        themeList.getItems().add(theme);
    }

    /**
     * Takes the first snapshot of followed anchors for checkDataStatus and connects the pager to
     * pageViews, with this fragment as the page-change listener.
     */
    private void initAnchorPager() {
        dbAnchorList.clear();
        // The code calls size() on the result, so it expects a non-null list from the database.
        List<AnchorItem> itemsInDb = DatabaseManager.getInstance().getAllAnchorItem();
        for (int i = 0; i < itemsInDb.size(); i++) {
            dbAnchorList.add(new GenericLiveInfo(itemsInDb.get(i)));
        }

        pageContainer = (ViewGroup) rootView
                .findViewById(R.id.page_view);
        pagerAdapter = new 
                ViewPagerAdapter(pageViews);
        anchorPager.setAdapter(pagerAdapter);
        anchorPager.addOnPageChangeListener(this);
    }

    /**
     * Compares position by position using nicknames only, so the same anchors in a different order
     * count as different; a size mismatch returns false straight away.
     */
    private boolean sameAnchors(List<GenericLiveInfo> anchors, List<AnchorItem> items) {
        if (anchors.size() != items.size()) {
            LogUtil.d("AnchorIsEqual size is not equal");
            return false;
        } else
            for (int i = 0; i < anchors.size(); i++) {
                if (!anchors.get(i).getAnchorNick().equals(items.get(i).getNickname())) {
                    LogUtil.d("AnchorIsEqual nick is not equal, genericAnchorInfo = " + anchors.get(i).getAnchorNick()
                            + ", DBAnchorInfo = " + items.get(i).getNickname());
                    return false;
                }
            }
        return true;
    }

    /**
     * Decides what a show or resume needs: nothing when offline, a full round when the last one
     * did not reach four answers, and otherwise only an anchor reload when followed anchors
     * changed.
     */
    private void checkDataStatus() {
        // Recreates the pool if onHiddenChanged shut it down when the page was last hidden.
        ensureExecutor();
        if (checkNetwork() == false) {
            return;
        }
        // A count other than 4 means no round has finished, so a full non-local refresh runs with
        // the spinner shown.
        if (sectionsUpdatedCount.get() != 4) {
            LogUtil.d("mSectionsUpdatedCount = " + sectionsUpdatedCount.get());
            refreshChannel(false); 
        } else {
            LogUtil.d("checkDB");
            List<AnchorItem> anchorItems = DatabaseManager.getInstance().getAllAnchorItem();
            // The snapshot is updated before reloading, so the next check sees no difference and
            // does not fetch again.
            if (dbAnchorList != null && !sameAnchors(dbAnchorList, anchorItems)) {
                dbAnchorList.clear();
                for (int i = 0; i < anchorItems.size(); i++) {
                    dbAnchorList.add(new GenericLiveInfo(anchorItems.get(i)));
                }
                if (checkNetwork() == true) {
                    requestAnchorData();
                }
            }
        }
    }

    /**
     * Reloads only the anchor strip: it clears both source lists and the merged anchors, then asks
     * both sources again with new fetchers.
     */
    private void requestAnchorData() {
        LogUtil.d("requestAnchorData called");
        clearAnchorSources();
        // Resetting to 0 makes updateFinishAnchor wait for two new answers before it rebuilds the
        // pager.
        sectionAnchorCount.set(0);
        huyaFetcher = new HuyaConnectionManager(this, getExecutor(), hostContext);
        huyaFetcher.getanchor();
        douyuFetcher = new DouyuConnectionManager(this, getExecutor(), hostContext);

        // Douyu needs a valid token first. Otherwise requestToken fetches one and then
        // loads, with a different first argument than the call in requestData.
        if (douyuFetcher.checktokenValid()) {
            douyuFetcher.getanchor();
        } else {
            douyuFetcher.requestToken(2, 0, false);
        }
    }

    /**
     * Changes views as a side effect: with no network it shows the no-network text and hides the
     * spinner, list and anchor strip; with a network it hides that layout and shows the list.
     */
    final boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        NetworkUtil.NetworkType networkType = NetworkUtil.NetworkType.NONE;
        networkType = NetworkUtil.INSTANCE.getNetworkType(hostContext);
        if (networkType == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            noNetworkText.setVisibility(View.VISIBLE);
            serverErrorText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            anchorContainer.setVisibility(View.GONE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Shows the anchor strip only when anchors are loaded, so an empty strip stays hidden.
            if (getAnchorList().size() > 0) {
                anchorContainer.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; onCreateView further casts it to AppCompatActivity to
        // install the toolbar.
        hostActivity = (Activity) context;
        hostContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");
        // Session timing is kept in whole seconds since the epoch; 0 in startTime means no open
        // session.
        startTime = System.currentTimeMillis() / 1000;
        ensureExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Starts from an empty theme list so that a recreated view again holds exactly three
        // themes at their ordinal positions.
        themeList.setItems(new ArrayList<GenericLiveItem>());

        rootView = inflater.inflate(R.layout.fragment_live_main, null);

        String title = getString(R.string.IDS_CALL_POP_LIVE);

        Toolbar tool_bar = (Toolbar) rootView.findViewById(R.id.tool_bar);
        tool_bar.setTitle(title);
        ((AppCompatActivity) hostActivity).setSupportActionBar(tool_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        anchorPager = (ViewPager) rootView.findViewById(R.id.anchorlist);
        anchorContainer = (LinearLayout) rootView.findViewById(R.id.viewpager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        noNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.ll_no_network);
        noNetworkText = (TextView) rootView.findViewById(R.id.textView_no_network);
        serverErrorText = (TextView) rootView.findViewById(R.id.textView_server_error);
        networkRetryButton = (Button) rootView.findViewById(R.id.network_try_again);

        networkRetryButton.setOnClickListener(new NetworkRetryClickListener(this));
        // initThemeListView creates themeAdapter and recyclerView, which updateFinish and the
        // visibility helpers use; initAnchorPager needs anchorPager, which is found above.
        initThemeListView();
        initAnchorPager();
        return rootView;
    }

    @Override
    public void onDetach() {
        LogUtil.d("onDetach");
        // Logs the exit duration only while the page is visible and a session is open, then zeroes
        // startTime so onHiddenChanged cannot log the same session again.
        if (startTime > 0 && hidden == false) {
            endTime = System.currentTimeMillis() / 1000;
            BigData.sendFBLog(FirebaseKey.Main.GameLiveExit, endTime - startTime);
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.BackButton);
            startTime = 0;
        }
        super.onDetach();
    }

    private long startTime = 0;
    private long endTime = 0;

    /**
     * Showing the page opens a session and checks data; hiding it closes the session once and
     * shuts the shared pool down, which interrupts fetches still in flight.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d("onHiddenChanged hidden " + hidden);
        if (hidden == false) {
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.PageOpen);
            startTime = System.currentTimeMillis() / 1000;
            checkDataStatus();
            
        } else {
            // The startTime > 0 guard stops a second hide from logging a duration for a session
            // that was already closed.
            if (startTime > 0) {
                endTime = System.currentTimeMillis() / 1000;
                BigData.sendFBLog(FirebaseKey.Main.GameLiveExit, endTime - startTime);
                BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.BackButton);
                startTime = 0;
            }

            shutdownExecutor();
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only page selection is used.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    /**
     * With a network, a local refresh keeps the current content visible while it reloads; without
     * one, the swipe spinner is stopped at once because no round will finish and stop it.
     */
    @Override
    public void onRefresh() {
        LogUtil.d("onRefresh");
        if (checkNetwork()) {
            refreshChannel(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Every resume logs a page-open event and checks the data state before the base class handles
     * the resume.
     */
    @Override
    public void onResume() {
        LogUtil.d("onResume hidden " + hidden);
        BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.PageOpen);
        checkDataStatus();
        
        super.onResume();
    }

    /**
     * Callback for the cache-config request, built with this fragment so it can act on it when the
     * request completes.
     */
    private GLServerAPICallback liveCacheCallback = new LiveCacheConfigCallback(this);

    /**
     * Passes the refresh flag through to GLServerAPI together with the fragment's callback.
     */
    private void requestCacheConfig(boolean refresh) {
        serverApi = GLServerAPI.getInstance();
        serverApi.getLiveVideoCacheCfgInfo(refresh, false, liveCacheCallback);
    }

    /**
     * Returns the field itself, so callers see the list that each requestData rebuilds.
     */
    public List<String> getInstalledGameList() {
        return installedGameList;
    }

    /**
     * Starts a full round. The pool is replaced first so that tasks from the last round are
     * interrupted, and the counters and lists are reset before any new request can answer.
     */
    public void refreshChannel(final boolean localRefresh) {
        LogUtil.d("refreshChannel");
        shutdownExecutor();
        ensureExecutor();
        // New counter objects start the tally of the new round at zero.
        sectionsUpdatedCount = new AtomicInteger(0);
        sectionAnchorCount = new AtomicInteger(0);
        myGameUpdatedCount = new AtomicInteger(0);
        recommendUpdatedCount = new AtomicInteger(0);

        clearAnchorSources();
        clearHuyaLists();
        clearDouyuLists();
        clearGameList();
        clearMergedLists();

        // A local (swipe) refresh keeps the current content on screen; any other refresh swaps it
        // for the spinner.
        if (localRefresh) {
            progressBar.setVisibility(View.GONE);
        } else {
            showProgress();
        }

        requestCacheConfig(localRefresh);
    }

    /**
     * Posts a LiveUiRefreshTask for this fragment to the activity's main thread, where Android
     * requires view changes to run.
     */
    public void refreshOnUiThread() {
        hostActivity.runOnUiThread(new LiveUiRefreshTask(this));
    }

    /**
     * Static, package-level entry that lets other classes in this package start the private
     * requestData for a given fragment.
     */
    static void requestDataFor(LiveFragment fragment, boolean localRefresh,
            ArrayList<LiveVideoInfo> liveVideoInfos, boolean cacheUpdated) {
        fragment.requestData(localRefresh, liveVideoInfos, cacheUpdated);
    }

    /**
     * Lists are cleared in place rather than replaced, so references handed out earlier through
     * the getters see the same emptied list.
     */
    private void clearGameList() {
        if (getGameList() != null) {
            getGameList().clear();
        }
    }

    private void clearMergedLists() {
        if (getAnchorList() != null) {
            getAnchorList().clear();
        }
        if (getMyGameLiveList() != null) {
            getMyGameLiveList().clear();
        }
        if (getRecommendLiveList() != null) {
            getRecommendLiveList().clear();
        }
    }

    private void clearHuyaLists() {
        if (getHuyaAnchorInfo() != null) {
            getHuyaAnchorInfo().clear();
        }
        if (getHuyaMyGameLive() != null) {
            getHuyaMyGameLive().clear();
        }
        if (getHuyaRecommendLive() != null) {
            getHuyaRecommendLive().clear();
        }
    }

    /**
     * Clears both sources' anchors and the merged anchor list; clearHuyaLists and clearDouyuLists
     * clear the source anchors again, which does no harm.
     */
    private void clearAnchorSources() {
        if (getDouyuAnchorInfo() != null) {
            getDouyuAnchorInfo().clear();
        }
        if (getHuyaAnchorInfo() != null) {
            getHuyaAnchorInfo().clear();
        }
        if (getAnchorList() != null) {
            getAnchorList().clear();
        }
    }

    private void clearDouyuLists() {
        if (getDouyuAnchorInfo() != null) {
            getDouyuAnchorInfo().clear();
        }
        if (getDouyuMyGameLive() != null) {
            getDouyuMyGameLive().clear();
        }
        if (getDouyuRecommendLive() != null) {
            getDouyuRecommendLive().clear();
        }
    }

    /**
     * The getters return the fields themselves, so code that holds this fragment can add to these
     * lists directly.
     */
    public List<GenericLiveInfo> getMyGameLiveList() {
        return myGameLiveList;
    }

    public List<GenericLiveInfo> getHuyaAnchorInfo() {
        return huyaAnchorList;
    }

    public List<GenericLiveInfo> getHuyaMyGameLive() {
        return huyaMyGameList;
    }

    public List<GenericLiveInfo> getHuyaRecommendLive() {
        return huyaRecommendList;
    }

    public List<GenericLiveInfo> getDouyuRecommendLive() {
        return douyuRecommendList;
    }

    public List<GenericGameListInfo> getGameList() {
        return gameList;
    }

    public List<GenericLiveInfo> getAnchorList() {
        return anchorList;
    }

    public List<GenericGameListInfo> getGameCardList() {
        return gameCardList;
    }

    public List<GenericLiveInfo> getRecommendLiveList() {
        return recommendLiveList;
    }

    public List<GenericLiveInfo> getDouyuMyGameLive() {
        return douyuMyGameList;
    }

    public List<GenericLiveInfo> getDouyuAnchorInfo() {
        return douyuAnchorList;
    }

    /**
     * A null list is ignored and the current list stays; otherwise the field is replaced with a
     * new ArrayList copy of the argument.
     */
    public void setHuyaMyGameLive(List<GenericLiveInfo> list) {
        if (list != null) {
            huyaMyGameList = new ArrayList<>(list);
        }
    }

    /**
     * Despite its name, this setter replaces the Huya recommended-live list.
     */
    public void setHuyaLive(List<GenericLiveInfo> list) {
        if (list != null) {
            huyaRecommendList = new ArrayList<>(list);
        }
    }

    public void setDouyuRecommendLive(List<GenericLiveInfo> list) {
        if (list != null) {
            douyuRecommendList = new ArrayList<>(list);
        }
    }

    public void setDouyuMyGameLive(List<GenericLiveInfo> list) {
        if (list != null) {
            douyuMyGameList = new ArrayList<>(list);
        }
    }

    /**
     * Records the package in user history under the key for store jumps from the live H5 page.
     */
    public static void addJumpToStore(Context context, String packageName) {
        UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_LIVEH5PAGE,
                packageName, null);
    }

    /**
     * The installed game list is rebuilt before the fetchers are created. The fetchers receive
     * this fragment and can read that list through getInstalledGameList.
     */
    private void requestData(boolean localRefresh, ArrayList<LiveVideoInfo> liveVideoInfos, boolean cacheUpdated) {
        LogUtil.d("GT-localRefresh= " + localRefresh);
        LogUtil.d(" requestData  called");
        initInstalledGames();
        // gameList is assigned only at its declaration, so this branch depends on localRefresh. A
        // local refresh builds the list only when it is empty, because buildGameList appends and
        // would otherwise add a second copy.
        if (localRefresh || gameList == null) {
            List<GenericGameListInfo> games = gameList;
            if (games != null && games.size() == 0) {
                LogUtil.i("GT-getGameList");
                buildGameList(getGameList(), liveVideoInfos);
            }
        } else {
            LogUtil.i("GT-getGameList");
            buildGameList(getGameList(), liveVideoInfos);
        }
        // Each round creates new fetchers bound to the current pool. updateFinish counts one
        // MYGAME_LIVE and one RECOMMEND_LIVE answer per source toward its total of 4.
        huyaFetcher = new HuyaConnectionManager(this, getExecutor(), hostContext);
        huyaFetcher.fetchMyGameLiveStreams(true, (String) null, localRefresh);
        huyaFetcher.fetchRecommendLiveStreams(localRefresh, liveVideoInfos, cacheUpdated);
        huyaFetcher.getanchor();
        douyuFetcher = new DouyuConnectionManager(this, getExecutor(), hostContext);
        // With a valid token, Douyu runs the same three requests as Huya; otherwise the token
        // request comes first.
        if (douyuFetcher.checktokenValid()) {
            douyuFetcher.fetchMyGameLiveStreams(1, 0, localRefresh);
            douyuFetcher.fetchRecommendLiveStreams(localRefresh);
            douyuFetcher.getanchor();
        } else {
            douyuFetcher.requestToken(1, 0, localRefresh);
        }
    }

    /**
     * One GenericGameListInfo is appended per LiveVideoInfo, always with the fifth constructor argument
     * 0. Each item is added while holding the fragment's monitor.
     */
    private void buildGameList(List<GenericGameListInfo> games, ArrayList<LiveVideoInfo> liveVideoInfos) {
        LogUtil.i("GT-liveInfoList = " + liveVideoInfos.size() + "  gamelist=" + games.size());
        int i = 0;
        while (i < liveVideoInfos.size()) {
            synchronized (this) {
                String appName = liveVideoInfos.get(i).getApp_name();
                String appPackage = liveVideoInfos.get(i).getApp_package();
                String appIconUrl = liveVideoInfos.get(i).getApp_icon_url();
                String gid = liveVideoInfos.get(i).getGid();
                Integer defaultId = 0;
                games.add(new GenericGameListInfo(appName, appPackage, appIconUrl, gid, defaultId));
                i++;
            }
        }
        // Rebuilds the GAME_LIST section from the games list so the section matches gameList;
        // before the themes exist, getTheme returns null and this step is skipped.
        GenericLiveItem theme = getTheme(QUERY_TYPE.GAME_LIST);
        if (theme != null) {
            theme.getGenericGameListInfo().clear();
            for (int j = 0; j < games.size(); j++) {
                GenericGameListInfo game = games.get(j);
                theme.getGenericGameListInfo().add(game);
            }
        }
    }

    /**
     * Linear search for the first theme whose id has the same ordinal; returns null when themeList
     * is null or no theme matches.
     */
    GenericLiveItem getTheme(QUERY_TYPE queryType) {
        GenericLiveItemGroup themes = themeList;
        if (themes == null) {
            return null;
        }
        for (GenericLiveItem theme : themes.getItems()) {
            if (queryType.ordinal() == theme.getId().ordinal()) {
                return theme;
            }
        }
        return null;
    }

    // Gives followed anchors a priority from their position in the database, then sorts by it
    private void sortAnchors() {
        List<AnchorItem> itemsInDb = DatabaseManager.getInstance().getAllAnchorItem();
        for (int i = 0; i < itemsInDb.size(); i++) {
            for (int j = 0; j < anchorList.size(); j++) {
                // A matched anchor's priority comes from its database row: with 5 anchors listed,
                // row 0 gets 5 and row 2 gets 3, so earlier rows get larger values.
                if (anchorList.get(j).equals(itemsInDb.get(i))) {
                    anchorList.get(j).setPriority(anchorList.size() - i);
                }
            }
        }
        // Sorts under the list's own monitor so that other code synchronizing on anchorList does
        // not see it mid-sort.
        synchronized (anchorList) {
            Collections.sort(anchorList, new AnchorPriorityComparator());
        }
    }

    /**
     * Sorts each source's list with LiveStreamComparator before merging, so the interleave in
     * updateFinish takes each source's entries in that order.
     */
    private void sortLiveLists() {
        synchronized (huyaMyGameList) {
            if (huyaMyGameList.size() > 0) {
                Collections.sort(huyaMyGameList, new LiveStreamComparator());
            }
        }
        synchronized (douyuMyGameList) {
            if (douyuMyGameList.size() > 0) {
                Collections.sort(douyuMyGameList, new LiveStreamComparator());
            }
        }
        synchronized (huyaRecommendList) {
            if (huyaRecommendList.size() > 0) {
                Collections.sort(huyaRecommendList, new LiveStreamComparator());
            }
        }
        synchronized (douyuRecommendList) {
            if (douyuRecommendList.size() > 0) {
                Collections.sort(douyuRecommendList, new LiveStreamComparator());
            }
        }
    }

    /**
     * Anchors are merged without duplicates, judged by GenericLiveInfo.equals. The copy that arrived
     * first is kept, and null lists and null entries are skipped.
     */
    private void addAnchors(List<GenericLiveInfo> anchors) {
        if (anchors == null) {
            return;
        }
        for (GenericLiveInfo anchor : anchors) {
            if (anchor == null) {
                continue;
            }
            boolean exists = false;
            // Uses GenericLiveInfo.equals, so two entries that equals treats as the same are
            // merged into one.
            for (int i = 0; i < anchorList.size(); i++) {
                if (anchor.equals(anchorList.get(i))) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                anchorList.add(anchor);
            }
        }
    }

    /**
     * For each anchor with a package name, takes the thumbnail of the first game in gameList with
     * that package as its game icon; anchors with no match keep their current icon.
     */
    private void fillGameIcons(List<GenericLiveInfo> anchors) {
        for (GenericLiveInfo anchor : anchors) {
            if (anchor != null) {
                String packageName = anchor.getPackageName();
                if (packageName != null && !packageName.isEmpty()) {
                    for (GenericGameListInfo game : gameList) {
                        if (packageName.equals(game.getGamePackage())) {
                            anchor.setGameIcon(game.getGameThumb());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts one anchor answer per call. A source adds its anchors only while its valid flag is
     * set, but the count rises either way, so a disabled source still counts toward the two
     * answers.
     */
    public void updateFinishAnchor(QUERY_TYPE queryType, int source) {
        LogUtil.i("updateFinish queryType=" + queryType + " source=" + source);
        switch (queryType) {
            case ANCHOR:
                if (source == SOURCE.HUYA.ordinal()
                        && LiveSCPMUtils.getHuyaValid()) {
                    addAnchors(getHuyaAnchorInfo());
                } else if (source == SOURCE.DOUYU.ordinal()
                        && LiveSCPMUtils.getDouyuValid()) {
                    addAnchors(getDouyuAnchorInfo());
                }
                sectionAnchorCount.getAndIncrement();
                break;
            default:
                break;
        }
        LogUtil.d("updateFinishAnchor mSectionAnchorCount = " + sectionAnchorCount);
        // Both anchor sources have answered
        if (sectionAnchorCount.get() >= 2) {
            // Sorting runs before the pages are rebuilt, so the new page adapters receive the
            // anchors in priority order.
            sortAnchors();
            rebuildPagerViews();
            rebuildPageIndicators();
            for (AnchorGridViewAdapter adapter : anchorGridAdapters) {
                adapter.notifyDataSetChanged();
            }
            pagerAdapter.notifyDataSetChanged();
            // Anchor-strip visibility is set here only when the live sections are also done; if
            // they are not, hideProgress shows the strip later.
            if (sectionsUpdatedCount.get() >= 4) {
                if (getAnchorList().size() > 0) {
                    anchorContainer.setVisibility(View.VISIBLE);
                } else {
                    anchorContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The Huya fetcher ends here when the server's game list is empty or names no hot game: no
     * popular streams can be asked for, so the round stops and the server error shows.
     */
    public void updateFinishError() {
        // Stops the swipe spinner and replaces the whole page with the server-error text, reusing
        // the no-network layout.
        refreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        anchorContainer.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        noNetworkText.setVisibility(View.GONE);
        serverErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Each call counts one live-section answer. For a valid source whose fetcher reports a
     * refresh, it stores the request time and caches that source's list; when the fourth answer
     * arrives it merges both sources into the themes.
     */
    public void updateFinish(QUERY_TYPE queryType, int source) {
        LogUtil.i("updateFinish queryType=" + queryType + " source=" + source);
        switch (queryType) {
            case MYGAME_LIVE:
                sectionsUpdatedCount.getAndIncrement();
                // The first answer of a type in a round clears that section's old items, so the
                // merge does not add to stale data.
                if (myGameUpdatedCount.get() == 0) {
                    GenericLiveItem theme = getTheme(QUERY_TYPE.MYGAME_LIVE);
                    if (theme != null) {
                        theme.getGenericLiveInfo().clear();
                    }
                }
                if (source == SOURCE.HUYA.ordinal()
                        && LiveSCPMUtils.getHuyaValid()) {
                    if (huyaFetcher.getMyGameLiveRefresh()) {
                        // Failures while saving the time or the cache are logged and ignored, so
                        // the answer is still counted and the round can still finish.
                        try {
                            HuyaConnectionManager.setLastSuccessfulRequestTime(huyaFetcher.getcontext(), System.currentTimeMillis(),
                                    QUERY_TYPE.MYGAME_LIVE);
                            CacheManager.putCustomObject("huya_mygame_live_info", getHuyaMyGameLive());
                        } catch (Exception e) {
                            LogUtil.e("Exception e = " + e.toString());
                        }
                    }
                } else if (source == SOURCE.DOUYU.ordinal()
                        && LiveSCPMUtils.getDouyuValid() && douyuFetcher.getMyGameLiveRefresh()) {
                    try {
                        DouyuConnectionManager.setLastSuccessfulRequestTime(douyuFetcher.getcontext(), System.currentTimeMillis(),
                                QUERY_TYPE.MYGAME_LIVE);
                        CacheManager.putCustomObject("douyu_mygame_live_info", getDouyuMyGameLive());
                    } catch (Exception e) {
                        LogUtil.e("Exception e = " + e.toString());
                    }
                }
                // Incremented for every answer of this type, valid or not, so the clear above runs
                // once per round.
                myGameUpdatedCount.getAndIncrement();
                break;
            case RECOMMEND_LIVE:
                sectionsUpdatedCount.getAndIncrement();
                if (recommendUpdatedCount.get() == 0) {
                    GenericLiveItem theme = getTheme(QUERY_TYPE.RECOMMEND_LIVE);
                    if (theme != null) {
                        theme.getGenericLiveInfo().clear();
                    }
                }
                if (source == SOURCE.HUYA.ordinal()
                        && LiveSCPMUtils.getHuyaValid()) {
                    if (huyaFetcher.getRecommendLiveRefresh()) {
                        try {
                            HuyaConnectionManager.setLastSuccessfulRequestTime(huyaFetcher.getcontext(), System.currentTimeMillis(),
                                    QUERY_TYPE.RECOMMEND_LIVE);
                            CacheManager.putCustomObject("huya_live_info", getHuyaRecommendLive());
                        } catch (Exception e) {
                            LogUtil.e("Exception e = " + e.toString());
                        }
                    }
                } else if (source == SOURCE.DOUYU.ordinal()
                        && LiveSCPMUtils.getDouyuValid() && douyuFetcher.getRecommendLiveRefresh()) {
                    try {
                        DouyuConnectionManager.setLastSuccessfulRequestTime(douyuFetcher.getcontext(), System.currentTimeMillis(),
                                QUERY_TYPE.RECOMMEND_LIVE);
                        CacheManager.putCustomObject("douyu_live_info", getDouyuRecommendLive());
                    } catch (Exception e) {
                        LogUtil.e("Exception e = " + e.toString());
                    }
                }
                recommendUpdatedCount.getAndIncrement();
                break;
            default:
                break;
        }
        LogUtil.d("updateFinish mSectionsUpdatedCount=" + sectionsUpdatedCount);
        // All four sections (two sources, two live types) have answered
        if (sectionsUpdatedCount.get() == 4) {
            sortLiveLists();
            // Interleave the Huya and Douyu results
            int myGameMax = Math.max(huyaMyGameList.size(), douyuMyGameList.size());
            // For example, Huya [h1, h2, h3] and Douyu [d1] give h1, d1, h2, h3. The merged lists
            // are appended to, so this relies on clearMergedLists in refreshChannel.
            for (int i = 0; i < myGameMax; i++) {
                if (i < huyaMyGameList.size()) {
                    myGameLiveList.add(huyaMyGameList.get(i));
                }
                if (i < douyuMyGameList.size()) {
                    myGameLiveList.add(douyuMyGameList.get(i));
                }
            }
            int recommendMax = Math.max(huyaRecommendList.size(), douyuRecommendList.size());
            for (int i = 0; i < recommendMax; i++) {
                if (i < huyaRecommendList.size()) {
                    recommendLiveList.add(huyaRecommendList.get(i));
                }
                if (i < douyuRecommendList.size()) {
                    recommendLiveList.add(douyuRecommendList.get(i));
                }
            }
            // setGenericLiveInfo hands the themes copies of the merged lists, so a later
            // clearMergedLists leaves what these themes show.
            themeList.getItems().get(QUERY_TYPE.MYGAME_LIVE.ordinal()).setGenericLiveInfo(myGameLiveList);
            themeList.getItems().get(QUERY_TYPE.RECOMMEND_LIVE.ordinal()).setGenericLiveInfo(recommendLiveList);
            // Icons are filled on the themes' own lists, using the gameList that requestData built
            // for this round.
            fillGameIcons(themeList.getItems().get(QUERY_TYPE.MYGAME_LIVE.ordinal()).getGenericLiveInfo());
            fillGameIcons(themeList.getItems().get(QUERY_TYPE.RECOMMEND_LIVE.ordinal()).getGenericLiveInfo());
            // Pushes all three themes to the adapter, stops the swipe spinner and swaps the
            // spinner for the list.
            themeAdapter.setData(themeList);
            refreshLayout.setRefreshing(false);
            hideProgress();
        }
    }

    /**
     * Live cards (anchor, my-game and recommended) open LiveDetailH5Activity with the tapped
     * entry; game-list cards open GameListDataActivity. The index must be valid for the theme's
     * list.
     */
    @Override
    public void onItemClick(int type,
            GenericLiveItem liveItemListener, int index) {
        if (type == QUERY_TYPE.ANCHOR.ordinal()
                || type == QUERY_TYPE.MYGAME_LIVE.ordinal()
                || type == QUERY_TYPE.RECOMMEND_LIVE.ordinal()) {
            if (liveItemListener.getGenericLiveInfo() != null
                    && liveItemListener.getGenericLiveInfo().size() > 0) {
                if (type == QUERY_TYPE.ANCHOR.ordinal()) {
                    // The package is resolved from the anchor and its source; an empty result
                    // leaves the anchor's current package unchanged.
                    String packageName = LiveConstants.getPackageName(
                            liveItemListener.getGenericLiveInfo().get(index),
                            liveItemListener.getGenericLiveInfo().get(index).getSource());
                    if (!packageName.isEmpty()) {
                        liveItemListener.getGenericLiveInfo().get(index).setPackageName(packageName);
                    }
                    BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.NavigateTopBanner);
                    // Until both anchor sources have answered, an anchor tap only logs the event
                    // and opens nothing.
                    if (sectionAnchorCount.get() < 2) {
                        return;
                    }
                    // An offline anchor gets a toast, but its detail page still opens below.
                    if (liveItemListener.getGenericLiveInfo().get(index).getIsLive() == false) {
                        Toast.makeText(hostContext,
                                getString(R.string.DREAM_GHUB_TPOP_STREAMER_IS_OFFLINE_CHN),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (type == QUERY_TYPE.MYGAME_LIVE.ordinal()) {
                    BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.MyGameLive);
                    if (liveItemListener.getGenericLiveInfo().get(index) != null) {
                        HashMap<String, String> messages = new HashMap<String, String>();
                        messages.put("PackageName",
                                liveItemListener.getGenericLiveInfo().get(index).getPackageName());
                        GLServer.getInstance().sendBigDataKMap(
                                FirebaseKey.GameLiveStreamPage.MyGameLive.getSa(),
                                messages);
                    }
                    
                } else if (type == QUERY_TYPE.RECOMMEND_LIVE
                        .ordinal()) {
                    BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.PopularLive);
                    if (liveItemListener.getGenericLiveInfo().get(index) != null) {
                        HashMap<String, String> messages = new HashMap<String, String>();
                        messages.put("PackageName",
                                liveItemListener.getGenericLiveInfo().get(index).getPackageName());
                        GLServer.getInstance().sendBigDataKMap(
                                FirebaseKey.GameLiveStreamPage.PopularLive.getSa(),
                                messages);
                    }
                    
                }
                Intent intent = new Intent(hostContext,
                        LiveDetailH5Activity.class);
                // The tapped entry is passed as a Serializable extra under "LiveInfo".
                intent.putExtra("LiveInfo",
                        (Serializable) liveItemListener.getGenericLiveInfo().get(index));
                startActivity(intent);
            }
        } else if (type == QUERY_TYPE.GAME_LIST.ordinal()) {
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.GameList);
            if (liveItemListener.getGenericGameListInfo().get(index) != null) {
                HashMap<String, String> messages = new HashMap<String, String>();
                messages.put("PackageName", liveItemListener.getGenericGameListInfo().get(index).getGamePackage());
                messages.put("gameName", liveItemListener.getGenericGameListInfo().get(index).getGameName());
                GLServer.getInstance().sendBigDataKMap(
                        FirebaseKey.GameLiveStreamPage.GameList.getSa(), messages);
            }
            
            // The theme's id is set to GAME_LIST before the whole theme goes into the bundle under
            // "liveListThemeInfo".
            liveItemListener.setId(QUERY_TYPE.GAME_LIST);
            Intent intent = new Intent(hostContext,
                    GameListDataActivity.class);
            Bundle bundle = new Bundle();
            // Passes the tapped game's Huya and Douyu ids, name, icon and package to the game list
            // screen.
            bundle.putString("HuyaID",
                    liveItemListener.getGenericGameListInfo().get(index).getHuyaId());
            bundle.putInt("DouyuID",
                    liveItemListener.getGenericGameListInfo().get(index).getDouyuId());
            bundle.putString("GameName",
                    liveItemListener.getGenericGameListInfo().get(index).getGameName());
            bundle.putString("GameIcon",
                    liveItemListener.getGenericGameListInfo().get(index).getGameThumb());
            bundle.putString("GamePackage",
                    liveItemListener.getGenericGameListInfo().get(index).getGamePackage());
            bundle.putSerializable("liveListThemeInfo",
                    liveItemListener);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onMoreOptionClick(int type,
            GenericLiveItem liveItemListener) {
        // A theme with no live entries opens nothing, whatever its type.
        if (liveItemListener.getGenericLiveInfo() == null || liveItemListener.getGenericLiveInfo().size() == 0) 
            return;

        if (type == QUERY_TYPE.MYGAME_LIVE.ordinal()) {
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.MyMoreGame);
            Intent intent = GenericLiveView.createDiscoveryThemeActivityIntent(hostContext,
                    liveItemListener, type);
            startActivity(intent);
            
        } else if (type == QUERY_TYPE.RECOMMEND_LIVE.ordinal()) {
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.MorePopular);
            Intent intent = GenericLiveView.createDiscoveryThemeActivityIntent(hostContext,
                    liveItemListener, type);
            startActivity(intent);
            
        } else if (type == QUERY_TYPE.ANCHOR.ordinal()) {
            
            BigData.sendFBLog(FirebaseKey.GameLiveStreamPage.MoreStreamer);
            // The followed-streamers screen opens only once both anchor sources have answered; it
            // is described by a new GenericLiveItem with anchor cards and the ANCHOR id.
            if (sectionAnchorCount.get() >= 2) {
                Intent intent = null;
                GenericLiveItem anchorItem = new GenericLiveItem();
                // The new listener holds a copy of anchorList.
                anchorItem.setGenericLiveInfo(anchorList);
                anchorItem.setCardType(GenericLiveItem.CARD_TYPE.ANCHOR_CARD);
                anchorItem.setLayoutType(GenericLiveItem.LAYOUT_MANAGER.GRID_CERTICAL_4_ANCHOR);
                anchorItem.setTitle(getString(R.string.DREAM_GH_HEADER_MY_FOLLOWED_STREAMERS_CHN));
                anchorItem.setId(QUERY_TYPE.ANCHOR);
                intent = GenericLiveView.createDiscoveryThemeActivityIntent(hostContext,
                        anchorItem, type);
                startActivity(intent);
                
            }
        }
    }
}
