/*
 * Shows the games of one category passed in the launching intent, and appends further pages from
 * the server as the user scrolls to the end. onCreate seeds gameInfosAll from the intent's
 * CategoryInfo, then adds the scroll listener, builds the adapter, layout and decoration, and
 * finally sets the page size and hasMore. Each page load runs on a background thread started by
 * requestData, which takes the mini-game path for type 15 and the URL path otherwise, then appends
 * the results on the UI thread. Download callbacks and package install/remove broadcasts refresh
 * only the rows whose package name matches, and mState drives the footer row through setState.
 */
package com.samsung.android.game.gamehome.foundmore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;
import com.samsung.android.game.gamehome.downloadable.Error;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.weixin.WXGetMiniGameListRspBody;
import com.samsung.android.game.gamehome.weixin.WXMiniGameInfo;

import uihelper.ActivityHelper;

import rewards.RewardsUtil;

import rewardsinfo.RewardsButtonListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class CategoryGameListActivity extends BaseActivity {
    public static final String INTENT_CATEGORY_INFO = "INTENT_CATEGORY_INFO";
    public static final String INTENT_CATEGORY_POS = "INTENT_CATEGORY_POS";
    public static final String INTENT_DETAIL_POS = "INTENT_DETAIL_POS";
    private int mCategoryPos;
    private int mDetailPos;
    private Context mContext;
    private CategoryInfo mCategoryInfo;
    /**
     * Loaded games; the callbacks below use their indexes in this list as adapter positions for
     * notifyItemChanged.
     */
    private ArrayList<GameInfo> gameInfosAll = new ArrayList<>();
    ArrayList<String> dataList;
    CategoryGameChildAdapter categoryGameChildAdapter;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRoot;
    private String title;
    /**
     * Number of pages requested so far; each load increments it before computing its offset.
     */
    private int mTimes;
    private int mStartNum;
    private int mEndNum;
    /**
     * Page size, set in setNumAndCount: 36 for type 15, 20 otherwise.
     */
    private int mCurrentCount;
    /**
     * True only between onResume and onPause, so progress callbacks are ignored while the activity
     * is paused.
     */
    private boolean isNeedToUpdateProgress;
    /**
     * Package names of ad entries in the initial list, filled in onCreate and read by
     * shouldFilterPtAdGame.
     */
    private HashSet<String> mPtAdGamePkgNameList = new HashSet<>();
    /**
     * Ids of mini games already in the list; getMiniGameData skips any id found here.
     */
    private HashSet<String> mWXMiniGameList = new HashSet<>();
    private RelativeLayout mNoNetwork;
    private Button mTryAgain;
    private final IntentFilter packageIntentFilter = PackageIntentReceiver.createIntentFilter();
    private boolean isNeedCheckRewardsSlot = false;
    private SamsungAccountManager mSamsungAccountManager;
    private boolean isSALoggedIn = false;

    /**
     * Whether the server reported more pages; the scroll listener reads it to choose between
     * loading and the empty footer.
     */
    private boolean hasMore;

    /**
     * Registered with DownloadInstallService in onResume; only progress and list-change events act
     * on the list, the other callbacks do nothing.
     */
    private DownloadInstallService.DownloadListener downloadInstallListener = new DownloadInstallService.DownloadListener() {
        @Override
        public void updateDownloadProgress(String packageName, long downloadId, long downloadSize) {
            if (!isNeedToUpdateProgress) {
                return;
            }
            if (packageName == null
                    || packageName.isEmpty()
                    || gameInfosAll == null
                    || gameInfosAll.size() <= 0) {
                return;
            }

            // The lookup and notify run on the UI thread through the view's queue; only the first
            // row with a matching package is refreshed, with a payload so RecyclerView does a
            // partial bind.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    for (int position = 0; position < gameInfosAll.size(); position++) {
                        GameInfo info = gameInfosAll.get(position);
                        if (packageName.equals(info.getGamePakageName())) {
                            categoryGameChildAdapter.notifyItemChanged(position, "updateDownloadProgress");
                            break;
                        }
                    }
                }
            });
        }

        @Override
        public void notifyDownloadListChange(String packageName) {
            BindStatusLogger.log("notifyDownloadListChange ", packageName);

            if (categoryGameChildAdapter == null || mRecyclerView == null) {
                LogUtil.d("categoryGameChildAdapter == null || mRecyclerView == null");
                return;
            }
            // Unlike progress updates, a list change redraws every row, but only when the package
            // is present in this list.
            Iterator it = gameInfosAll.iterator();
            while (it.hasNext()) {
                GameInfo info = (GameInfo) it.next();
                if (info.getGamePakageName().equals(packageName)) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            categoryGameChildAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public void notifyDownloadStateChange(String packageName) {

        }

        public void onPackageInstalled(String packageName, String apkPath, int result_code) {

        }

        @Override
        public void onApkInfoError(String packageName, Error error_info) {

        }

        public void onSignatureError(String packageName, String apkPath) {

        }

        public void onGetDownloadId(@NonNull String packageName, long downloadId) {

        }
    };

    /**
     * Fires when scrolling reaches the end; a load already in flight is not started twice, and
     * once hasMore is false the footer switches to the empty state.
     */
    private EndlessRecyclerOnScrollListener mOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (mState == STATE_LOADING) {
                return;
            }
            if (hasMore) {
                requestData();
            } else {
                setState(STATE_EMPTY);
            }
        }
    };
    /**
     * Footer state, written by setState from any thread and shown through changeAdaperState.
     */
    int mState = STATE_NORMAL;
    private static final int STATE_LOADING = 1;
    public static final int STATE_NORMAL = 0;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;
    private GLServerAPI mGLServerAPI;


    /**
     * Install and removal broadcasts refresh the download button of matching rows; registered in
     * onCreate and unregistered in onDestroy.
     */
    private final PackageIntentReceiver mPackageIntentReceiver = new PackageIntentReceiver() {
        @Override
        public void onAdded(String packageName) {
            updateDownloadBtn(packageName);
        }

        @Override
        public void onRemoved(String packageName) {
            updateDownloadBtn(packageName);
        }

        public void updateDownloadBtn(String packageName) {
            if (mRecyclerView.getAdapter() == null) {
                return;
            }
            // No break here: every row carrying the package is refreshed, duplicates included.
            for (int i = 0; i < gameInfosAll.size(); i++) {
                if (gameInfosAll.get(i).getGamePakageName()
                        .equals(packageName)) {
                    mRecyclerView.getAdapter().notifyItemChanged(i, "updatedownloadbtn");
                }
            }
        }
    };

    /**
     * The no-network panel appears only when offline with nothing to show; once any games are
     * loaded the list stays visible even offline.
     */
    private void checkNetwork() {
        LogUtil.d("CheckNetwork");
        if (NetworkUtil.INSTANCE.getNetworkType(getApplicationContext()) == NetworkUtil.NetworkType.NONE && gameInfosAll.isEmpty()) {
            mNoNetwork.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoNetwork.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the request thread. With mCurrentCount 36, the first call has mTimes 1 and asks for
     * 36 entries from offset 36, and the second asks from offset 72.
     */
    private void getMiniGameData() {
        mTimes++;
        mStartNum = (mCurrentCount * mTimes);
        WXGetMiniGameListRspBody wxGetMiniGameListRspBody = mGLServerAPI.getWXMiniGameListRspBodySync(mStartNum, 36);
        // A null reply or nonzero ret leaves both the list and hasMore unchanged; hasMore is also
        // left as it was when the reply carries no entries.
        if (wxGetMiniGameListRspBody != null && wxGetMiniGameListRspBody.ret == 0) {
            List<WXMiniGameInfo> wxMiniGameInfos = wxGetMiniGameListRspBody.appInfoList;
            final List<GameInfo> page = new ArrayList<>();
            boolean changed = false;
            if (wxMiniGameInfos != null && wxMiniGameInfos.size() > 0) {
                for (WXMiniGameInfo info : wxMiniGameInfos) {
                    // Entries without detailInfo are skipped; the id set is updated as each entry
                    // is seen, so a repeat within the same reply is dropped too.
                    if (info != null && info.detailInfo != null) {
                        GameInfo gameInfo = new MiniGameInfo(info);
                        if (!mWXMiniGameList.contains(gameInfo.getGameID())) {
                            page.add(gameInfo);
                            mWXMiniGameList.add(gameInfo.getGameID());
                            changed = true;
                        } else {
                            LogUtil.i("skip duplicate mini game: " + gameInfo.getGameTitle());
                        }
                    }
                }
                if (wxGetMiniGameListRspBody.hasNext == 1) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (changed) {
                    // The append and the notify are done on the UI thread, since RecyclerView
                    // adapters must be notified there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gameInfosAll.addAll(page);
                            categoryGameChildAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs on the request thread and requests from mStartNum + 1 to mEndNum: with mCurrentCount
     * 20, the first call has mStartNum 20 and mEndNum 40 and passes 21 and 40, and the next passes
     * 41 and 60.
     */
    private void getRemoteData() {
        mTimes++;
        mStartNum = mCurrentCount * mTimes;
        mEndNum = mStartNum + mCurrentCount;
        CategoryInfo categoryInfo = null;
        if (mCategoryInfo.getCategoryServerUrl() != null) {
            categoryInfo = DiscoveryDataHelper.requestCategoryDataByUrl(this, mCategoryInfo.getCategoryServerUrl(), mStartNum + 1, mEndNum);
        }
        // With no URL or a failed request this returns without touching hasMore or the list.
        if (categoryInfo == null) {
            return;
        }
        if (categoryInfo.getEndOfList().equals("true")) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        final List<GameInfo> page = categoryInfo.getCategoryGames();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gameInfosAll.addAll(page);
                // Filtering runs over the whole list after each append, not only over the new
                // page.
                gameInfosAll.removeIf(gameInfo -> shouldFilterPtAdGame(gameInfo));
                categoryGameChildAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Must run first, since checkNetwork and showView use the views looked up here.
     */
    private void initLayout() {
        LogUtil.d("initLayout");
        ActivityHelper.setContentLayout(this, R.layout.activity_category_game_list);
        Toolbar toolbar = ActivityHelper.createToolbar(this,"");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mRoot = findViewById(R.id.activity_category_game_list_container);
        mRecyclerView = findViewById(R.id.recycler_view);
        mNoNetwork = findViewById(R.id.ll_no_network);
        mTryAgain = findViewById(R.id.network_try_again);
    }

    /**
     * Pages load only through this listener; onCreate adds it before showView sets the adapter.
     */
    private void initView() {
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    // Drops games that are already shown as ad entries; the ad entries themselves stay.
    private boolean shouldFilterPtAdGame(GameInfo gameInfo) {
        if (gameInfo instanceof PtAdGameInfo) {
            return false;
        }
        return mPtAdGamePkgNameList.contains(gameInfo.getGamePakageName());
    }

    /**
     * Called for each initial game in onCreate; only ad entries contribute package names.
     */
    private void addPtAdGamePackage(GameInfo gameInfo) {
        if (gameInfo instanceof PtAdGameInfo) {
            mPtAdGamePkgNameList.add(gameInfo.getGamePakageName());
        }
    }

    /**
     * Seeds the duplicate check in getMiniGameData with the ids of the initial mini games.
     */
    private void addMiniGameId(GameInfo gameInfo) {
        if (gameInfo instanceof MiniGameInfo) {
            mWXMiniGameList.add(gameInfo.getGameID());
        }
    }

    private boolean networkIsWork() {
        return NetworkUtil.INSTANCE.getNetworkType(this) != NetworkUtil.NetworkType.NONE;
    }

    /**
     * Marks the state as loading at once so the scroll listener won't start a second load, then
     * fetches on a new thread after a one-second delay; the footer ends in NORMAL after any fetch
     * attempt, even one that added nothing, or in ERROR when offline.
     */
    private void requestData() {
        setState(STATE_LOADING);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (networkIsWork()) {
                    if (mCategoryInfo.getType() == 15) {
                        getMiniGameData();
                    } else {
                        getRemoteData();
                    }
                    setState(STATE_NORMAL);
                } else {
                    setState(STATE_ERROR);
                }
            }
        }.start();
    }

    /**
     * Called last in onCreate, so the page size and hasMore are set before the first
     * scroll-triggered load; hasMore starts from the intent data's end-of-list flag.
     */
    private void setNumAndCount() {
        if (mCategoryInfo.getType() == 15) {
            mCurrentCount = 36;
        } else {
            mCurrentCount = 20;
        }
        if (mCategoryInfo.getEndOfList().equals("true")) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    /**
     * Type 6 passes false as the adapter's third flag and clears the background; other types pass
     * true unless the category's end-of-list flag is "true".
     */
    private void showView() {
        LogUtil.d("showView");
        checkNetwork();
        ActivityHelper.setToolbarTitle(this,title);
        if (this.mCategoryInfo.getType() == 6) {
            categoryGameChildAdapter = new CategoryGameChildAdapter(this.mCategoryInfo, this.gameInfosAll, true, true, false, this.mCategoryInfo.getType());
            mRecyclerView.setBackgroundColor(0x0);
        } else {
            categoryGameChildAdapter = new CategoryGameChildAdapter(this.mCategoryInfo, this.gameInfosAll, true, true, this.mCategoryInfo.getEndOfList().equals("true") ? false : true, this.mCategoryInfo.getType());
        }
        if (this.mCategoryInfo.getType() == 15) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.main_folder_col), 1, false);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
            mRecyclerView.setLayoutManager(layoutManager);
        }
        // Offsets are worked out per item: the first row gets a top margin, and in the grid the
        // columns are spaced evenly.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            int space = -1;
            int col = getResources().getInteger(R.integer.main_folder_col);
            int leftSpace = getResources().getDimensionPixelSize(R.dimen.found_more_game_list_hori_margin_left);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 to col_ml form the first row: in the grid that is the first col
                // items, in the list only item 0.
                int col_ml = 0;
                if(mCategoryInfo.getType() == 15) {
                    col_ml = (col -1);
                }
                if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() <=col_ml) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.main_discovery_theme_game_details_title_layout_top_height_pre);
                }

                if (mCategoryInfo.getType() == 15) {
                    // Spread the remaining width evenly between the grid columns.
                    if (space == -1) {
                        // Computed once from the parent's measured width and then cached. Example:
                        // width 1080, side margin 40, item width 200 and 4 columns give contentW
                        // 1000, itemW 800 and space 200 / 3 = 66.
                        int contentW = (parent.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.found_more_game_list_hori_margin_left)*2) ;
                        int itemW = col * getResources().getDimensionPixelSize(R.dimen.found_more_game_list_hori_item_width) ;
                        space = (contentW - itemW) / (col-1);
                    }
                    // Each gap is split in half between its two neighbours, and the outer columns
                    // take the side margin on their outer edge; with space 66 and margin 40 the
                    // first column gets 40 left and 33 right, the last 33 and 40, and the middle
                    // ones 33 and 33.
                    if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() % col == 0) {
                        outRect.left = leftSpace;
                        outRect.right = (space / 2);
                    } else if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() % col == col - 1) {
                        outRect.left = space / 2;
                        outRect.right = leftSpace;
                    } else {
                        outRect.left = space / 2;
                        outRect.right = space / 2;
                    }
                }
            }
        });
        this.mRecyclerView.setAdapter(this.categoryGameChildAdapter);
        // -1 is the default when the intent carries no detail position.
        if (mDetailPos != -1) {
            this.mRecyclerView.scrollToPosition(mDetailPos);
        }
        // Try again only re-evaluates which panel is visible; it does not start a load.
        mTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View param1View) {
                CategoryGameListActivity.this.checkNetwork();
            }
        });
    }


    /**
     * The footer holder may not exist yet; until it does, a new state is only stored in mState.
     */
    public void changeAdaperState() {
        if (categoryGameChildAdapter != null && categoryGameChildAdapter.mFooterHolder != null) {
            categoryGameChildAdapter.mFooterHolder.setData(mState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("lifecycle onCreate");

        initLayout();

        Intent intent = getIntent();
        mCategoryInfo = (CategoryInfo) intent.getSerializableExtra(INTENT_CATEGORY_INFO);
        mContext = getApplicationContext();
        // Without category info nothing is set up and no receiver is registered; onResume and
        // onDestroy check for this and skip their work.
        if (mCategoryInfo != null) {
            gameInfosAll.clear();
            mPtAdGamePkgNameList.clear();
            // The initial entries come from the intent; later pages are appended after them.
            gameInfosAll.addAll(mCategoryInfo.getCategoryGames());
            gameInfosAll.forEach(gameInfo -> addPtAdGamePackage(gameInfo));
            title = mCategoryInfo.getCategoryName();
            registerReceiver(mPackageIntentReceiver, packageIntentFilter);
            mCategoryPos = intent.getIntExtra(INTENT_CATEGORY_POS, -1);
            mDetailPos = intent.getIntExtra(INTENT_DETAIL_POS, -1);
            mTimes = 0;
            mStartNum = 0;
            mEndNum = 0;
            hasMore = false;
            // Type 9 installs a static rewards listener that refreshes matching rows; onDestroy
            // clears it again.
            if (mCategoryInfo.getType() == 9) {
                mSamsungAccountManager = SamsungAccountManager.getInstance(mContext);
                isSALoggedIn = mSamsungAccountManager.isSamsungAccountLogin(mContext);
                mGLServerAPI = GLServerAPI.getInstance();

                RewardsUtil.rewardsButtonListener = new RewardsButtonListener() {
                    @Override
                    public void onUpdateRewardsButton(String packageName) {
                        updateRewardsAppStatus(packageName);
                    }
                };
            } else if (mCategoryInfo.getType() == 15) {
                mGLServerAPI = GLServerAPI.getInstance();
                gameInfosAll.forEach(gameInfo -> addMiniGameId(gameInfo));
            }

            LogUtil.d("CategoryGameListActivity EndOfList = " + mCategoryInfo.getEndOfList());
            initView();
            showView();
            setNumAndCount();
        }
    }


    @Override
    public void onDestroy() {
        LogUtil.d("lifecycle onDestroy");
        super.onDestroy();
        // The receiver is only registered when category info was supplied.
        if (mPackageIntentReceiver != null && mCategoryInfo != null) {
            unregisterReceiver(this.mPackageIntentReceiver);
        }

        if (mCategoryInfo != null) {
            if (mCategoryInfo.getType() == 9) {
                RewardsUtil.rewardsButtonListener = null;
            } else if (mCategoryInfo.getType() == 15) {
                // Type 15 reports every mini game loaded during the visit, later pages included,
                // when the activity is destroyed.
                if (gameInfosAll != null && !gameInfosAll.isEmpty()) {
                    GLServer.getInstance().reportWXMiniGameExposureList(gameInfosAll);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isNeedToUpdateProgress = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCategoryInfo == null) {
            return;
        }
        // The listener is set again on every resume, and progress updates resume after onPause
        // turned them off.
        DownloadInstallService.setListener(downloadInstallListener);
        isNeedToUpdateProgress = true;
        mCategoryInfo.getType();
        isNeedCheckRewardsSlot = false;
    }

    /**
     * mState is written at once on the calling thread, which is the value the scroll listener's
     * loading check reads; only the footer update is posted to the UI thread.
     */
    public void setState(int state) {
        this.mState = state;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                changeAdaperState();
            }
        });
    }

    /**
     * Called from the static rewards listener; the refresh is posted through HandlerUtil rather
     * than run inline.
     */
    public void updateRewardsAppStatus(final String callBackPkgName) {
        if (callBackPkgName == null
                || callBackPkgName.isEmpty()
                || categoryGameChildAdapter == null
                || gameInfosAll == null
                || gameInfosAll.isEmpty()) {
            return;
        }
        HandlerUtil.post(() -> refreshRewardsItem(callBackPkgName));
    }

    /**
     * Every row whose package matches gets the download-button payload.
     */
    private void refreshRewardsItem(final String packageName) {
        for (int position = 0; position < gameInfosAll.size(); position++) {
            if (gameInfosAll.get(position).getGamePakageName().equals(packageName)) {
                categoryGameChildAdapter.notifyItemChanged(position, "updatedownloadbtn");
            }
        }
    }
}
