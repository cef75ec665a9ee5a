/*
 * Shows the live streams for one game, gathered from up to two sources: one keyed by the string
 * extra HuyaID and one by the int extra DouyuID. It also shows a button that opens, downloads or
 * tracks the download of the game. onCreate builds the layout and grid adapter, and onResume calls
 * reloadData while no section has finished. reloadData resets the counters, replaces the shared
 * static pool and starts one loader per ID present, counting the sections it expects. Each
 * updateFinish call appends one section's list. When the finished count reaches the expected
 * count, the sorted list is shown, or an empty state with its own button set.
 */
package com.samsung.android.game.gamehome.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;

import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.downloadable.DownloadGuard;
import com.samsung.android.game.gamehome.live.connect.DouyuConnectionManager;
import com.samsung.android.game.gamehome.live.connect.HuyaConnectionManager;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveCardHolder;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveView;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.HolderEventCallbacks;
import com.samsung.android.game.gamehome.main.LiveStreamComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class GameListDataActivity extends BaseActivity implements HolderEventCallbacks {
    public String gameName;
    public String gamePackage;
    public Button downloadButton;
    public Button downloadButton1;
    public String gameIcon;
    public DouyuConnectionManager douyuLoader;
    /**
     * Sections reported finished through updateFinish since the last reload. onResume reloads only
     * while this is 0, so coming back to a loaded page keeps its list.
     */
    public AtomicInteger updatedSectionCount = new AtomicInteger(0);
    /**
     * Sections requested by the last reloadData: 0, 1 or 2. reloadData replaces both counters with
     * fresh objects rather than resetting them.
     */
    public AtomicInteger sectionCount = new AtomicInteger(0);
    public RecyclerView recyclerView;
    public ImageView gameIconView;
    public ProgressBar progressBar;
    public RelativeLayout noNetworkLayout;
    public RelativeLayout noItemLayout;
    public LinearLayout recyclerViewWrapper;
    public GenericLiveCardHolder liveListAdapter;
    public GenericLiveItem themeInfo;

    /**
     * Backing list returned by getHuyaGameListLiveInfos; updateFinish(0) copies it into
     * mergedItems.
     */
    public final ArrayList<GenericLiveInfo> section0Items = new ArrayList<>();
    /**
     * Backing list returned by getDouyuGameListLiveInfos; updateFinish(1) copies it into
     * mergedItems.
     */
    public final ArrayList<GenericLiveInfo> section1Items = new ArrayList<>();
    /**
     * Combined, sorted list handed to the adapter once every requested section has finished.
     */
    public final ArrayList<GenericLiveInfo> mergedItems = new ArrayList<>();

    public final DownloadInstallService.DownloadListener downloadListener = new GameDownloadListener(this);

    /**
     * Static, so one pool is shared by every instance of this activity, and access to it is
     * guarded by the class lock. A reload in any instance calls shutdownNow on it, which also
     * stops work queued by other instances.
     */
    public static ExecutorService threadPool;

    public ArrayList<GenericLiveInfo> getHuyaGameListLiveInfos() {
        return section0Items;
    }

    public ArrayList<GenericLiveInfo> getDouyuGameListLiveInfos() {
        return section1Items;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");

        // The launching intent must carry extras, because bundle is used without a null check.
        // GamePackage, GameName and GameIcon may be absent and then stay null.
        Bundle bundle = getIntent().getExtras();
        gamePackage = bundle.getString("GamePackage");
        gameName = bundle.getString("GameName");
        gameIcon = bundle.getString("GameIcon");

        LogUtil.d("mGameName = " + gameName + ", mGamePackage = " + gamePackage);
        LogUtil.d("initLayout");

        ActivityHelper.setContentLayout(this, R.layout.activity_gamelist_live);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        LinearLayout mainLayout = findViewById(R.id.activity_gamelist_live);

        recyclerViewWrapper = findViewById(R.id.recycler_view_wrapper);
        recyclerView = findViewById(R.id.recycler_view);
        gameIconView = findViewById(R.id.game_icon);
        progressBar = findViewById(R.id.progress_bar);
        downloadButton = findViewById(R.id.button_download);
        downloadButton1 = findViewById(R.id.button_download_1);
        noNetworkLayout = findViewById(R.id.ll_no_network);
        noItemLayout = findViewById(R.id.ll_no_item);

        Button networkTryButton = findViewById(R.id.network_try_again);
        networkTryButton.setOnClickListener(new ButtonClickListener(this, 1));

        if (section1Items != null) {
            section1Items.clear();
        }
        if (section0Items != null) {
            section0Items.clear();
        }
        if (mergedItems != null) {
            mergedItems.clear();
        }

        // initGameListView
        LogUtil.d("initGameListView");
        liveListAdapter = new GenericLiveCardHolder(this);
        // The column count comes from a resource, so it can differ between configurations.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.live_common_virtual_span_count), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(liveListAdapter);

        themeInfo = (GenericLiveItem) getIntent().getSerializableExtra("liveListThemeInfo");
        // The item decoration is added only when the intent carries a theme. It uses the theme's
        // card type with the vertical grid layout.
        if (themeInfo != null) {
            recyclerView.removeItemDecoration(GenericLiveView.getItemDecoration(this, themeInfo.getCardType(), GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL));
            recyclerView.addItemDecoration(GenericLiveView.getItemDecoration(this, themeInfo.getCardType(), GenericLiveItem.LAYOUT_MANAGER.GRID_VERTICAL));
        }
        ActivityHelper.setToolbarTitle(this, gameName);
        ImageLoader.load(gameIconView, gameIcon);
    }

    @Override
    public final void onResume() {
        LogUtil.d("onResume");
        // Logged on every resume, not only the first open.
        BigData.sendFBLog(FirebaseKey.GameLiveDetailPage.PageOpen);
        ProgressBar downloadProgressBar = findViewById(R.id.game_download_progress_btn);
        downloadProgressBar.setOnClickListener(new ButtonClickListener(this, 0));

        // checkNetwork runs first and, when offline, switches the page to the no-network view. A
        // reload starts only when online and no section has finished since the last reset.
        if (checkNetwork() && updatedSectionCount.get() == 0) {
            reloadData();
        }

        super.onResume();

        // The download listener is registered again on each resume. While a permitted download of
        // this game is running, the method returns early and leaves the progress display to that
        // listener; otherwise the button is refreshed with zero progress.
        DownloadInstallService.setListener(downloadListener);
        if (DownloadGuard.isAllowed() && DownloadInstallService.isDownloading(gamePackage)) {
            return;
        }
        updateDownloadButton(gamePackage, 0, 0);
    }

    /**
     * Returns false when no network type is reported, hiding the content and the download button
     * behind the no-network view. When online it only hides that view and leaves the other views
     * as they were.
     */
    public final boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        if (NetworkUtil.NetworkType.NONE == NetworkUtil.INSTANCE.getNetworkType(GameListDataActivity.this)) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerViewWrapper.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            return true;
        }
    }

    public final void reloadData() {
        LogUtil.d("refreshChannel");
        // The first block drops any existing pool and the second creates a fresh pool of 20
        // threads.
        synchronized (GameListDataActivity.class) {
            ExecutorService exec = threadPool;
            if (exec != null) {
                exec.shutdownNow();
                threadPool = null;
            }
        }

        synchronized (GameListDataActivity.class) {
            if (threadPool == null) {
                threadPool = Executors.newFixedThreadPool(20);
            }
        }

        // New counter objects, so counts from earlier loads are not carried over.
        updatedSectionCount = new AtomicInteger(0);
        sectionCount = new AtomicInteger(0);
        mergedItems.clear();
        LogUtil.d("showProgress");

        progressBar.setVisibility(View.VISIBLE);
        recyclerViewWrapper.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noItemLayout.setVisibility(View.GONE);

        LogUtil.d("requestData  called");
        // HuyaID must be present, since isEmpty is called on it. DouyuID reads as 0 when absent,
        // and 0 is treated as no Douyu section.
        Bundle bundle = getIntent().getExtras();
        String huyaID = bundle.getString("HuyaID");
        int douyuID = bundle.getInt("DouyuID");
        if (!huyaID.isEmpty()) {
            // The expected count is raised before the request starts; with both IDs present it
            // reaches 2.
            sectionCount.getAndIncrement();
            // Re-checks the static field in case it was cleared after the pool was created above,
            // recreating it under the class lock.
            if (threadPool == null) {
                synchronized (GameListDataActivity.class) {
                    if (threadPool == null) {
                        threadPool = Executors.newFixedThreadPool(20);
                    }
                }
            }
            ExecutorService huyaExecutor = threadPool;
            HuyaConnectionManager huyaLoader = new HuyaConnectionManager(this, huyaExecutor, this);
            huyaLoader.fetchMyGameLiveStreams(false, huyaID, false);
        }

        if (douyuID != 0) {
            sectionCount.getAndIncrement();
            if (threadPool == null) {
                synchronized (GameListDataActivity.class) {
                    if (threadPool == null) {
                        threadPool = Executors.newFixedThreadPool(20);
                    }
                }
            }
            ExecutorService douyuExecutor = threadPool;
            this.douyuLoader = new DouyuConnectionManager(this, douyuExecutor, this);
            // With a valid token the streams are fetched directly; otherwise a token request is
            // made with the same arguments.
            if (douyuLoader.checktokenValid()) {
                this.douyuLoader.fetchMyGameLiveStreams(0, douyuID, false);
            } else {
                this.douyuLoader.requestToken(0, douyuID, false);
            }
        }

        LogUtil.d("mSectionsCount = " + sectionCount.get());
    }


    /**
     * Must be called once per section started by reloadData, with 0 or 1 as the index; any other
     * index only raises the finished count. Example with both IDs: the first call makes it 1 of 2
     * and nothing is shown; the second makes it 2 of 2, so the list is sorted and displayed.
     */
    public final void updateFinish(int sectionIndex) {
        if (sectionIndex == 0) {
            if (!section0Items.isEmpty()) {
                for (GenericLiveInfo element : section0Items) {
                    mergedItems.add(element);
                }
            }
        } else if (sectionIndex == 1) {
            if (!section1Items.isEmpty()) {
                for (GenericLiveInfo element : section1Items) {
                    mergedItems.add(element);
                }
            }
        }

        updatedSectionCount.getAndIncrement();

        LogUtil.d("updateFinish" + " mSectionsUpdatedCount=" + updatedSectionCount);

        if (updatedSectionCount.get() == sectionCount.get()) {
            // Items from both sources are ordered together by LiveStreamComparator before display.
            Collections.sort(mergedItems, new LiveStreamComparator());
            GenericLiveItem liveListThemeInfo = this.themeInfo;
            liveListThemeInfo.setGenericLiveInfo(mergedItems);
            liveListThemeInfo.setCardType(GenericLiveItem.CARD_TYPE.LIVE_CARD);
            GenericLiveCardHolder localLiveListAdapter = this.liveListAdapter;
            localLiveListAdapter.setExpanded(true);
            // The resource value caps how many items the adapter receives.
            localLiveListAdapter.setData(liveListThemeInfo, getResources().getInteger(R.integer.live_common_max_elements_view));

            LogUtil.d("hideProgress");

            progressBar.setVisibility(View.GONE);
            // Empty state: the main list and the main button are hidden, and the buttons tied to
            // the empty-state layout take over.
            if (mergedItems.isEmpty()) {
                noItemLayout.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                recyclerViewWrapper.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.game_download_view1).setVisibility(View.GONE);
                HashMap cloudgames = DownloadInstallService.downloads;
                // If the game has an entry in DownloadInstallService.downloads, the empty-state
                // progress view replaces the empty-state button.
                if (cloudgames != null && cloudgames.containsKey(gamePackage)) {
                    if (downloadButton1.getVisibility() == View.VISIBLE) {
                        downloadButton1.setVisibility(View.GONE);
                    }

                    if (findViewById(R.id.game_download_view1).getVisibility() != View.VISIBLE) {
                        findViewById(R.id.game_download_view1).setVisibility(View.VISIBLE);
                    }

                    long now = 0L;
                    long total = 0L;
                    int progress = 0;
                    if (now > 0 && total >= 0) {
                        progress = (int) (100 * now / total);
                    }

                    ProgressBar downloadProgressBar = findViewById(R.id.game_download_progress_btn1);
                    downloadProgressBar.setProgress(progress);
                    TextView progressText1 = findViewById(R.id.game_download_percent1);
                    progressText1.setText(progress + "%");
                } else {
                    // Otherwise the empty-state button is refreshed, unless a permitted download
                    // of this game is already running.
                    if (!DownloadGuard.isAllowed() || !DownloadInstallService.isDownloading(gamePackage)) {
                        updateDownloadButton(gamePackage, 0, 0);
                    }
                }
            } else {
                noItemLayout.setVisibility(View.GONE);
                recyclerViewWrapper.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                // The main download button is shown only when its progress view is not showing.
                if (findViewById(R.id.game_download_view).getVisibility() != View.VISIBLE) {
                    downloadButton.setVisibility(View.VISIBLE);
                }
            }

            // The listener is registered again after the display changes, as in onResume.
            DownloadInstallService.setListener(downloadListener);
        }
    }

    @Override
    public final void onBackPressed() {
        // The back event is logged before the default back handling runs.
        BigData.sendFBLog(FirebaseKey.GameLiveDetailPage.BackButton);
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            BigData.sendFBLog(FirebaseKey.GameLiveDetailPage.NavigateUp);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemClick(int sectionIndex, GenericLiveItem themeInfo, int itemPosition) {
        ((GenericLiveInfo) themeInfo.getGenericLiveInfo().get(itemPosition)).setPackageName(gamePackage);
        // Sets the tapped item's package to this page's game before logging and forwarding it.
        // This changes the object held in the adapter's list, not a copy.
        BigData.sendFBLog(FirebaseKey.GameLiveDetailPage.GameLive, "Source = " + ((GenericLiveInfo) themeInfo.getGenericLiveInfo().get(itemPosition)).getSource() + ", Package = " + ((GenericLiveInfo) themeInfo.getGenericLiveInfo().get(itemPosition)).getPackageName());
        Intent h5IntentInfo = new Intent(getApplicationContext(), LiveDetailH5Activity.class);
        // The item is sent as a Serializable extra, so GenericLiveInfo must be Serializable.
        h5IntentInfo.putExtra("LiveInfo", (Serializable) themeInfo.getGenericLiveInfo().get(itemPosition));
        startActivity(h5IntentInfo);
    }

    /**
     * Picks one of three states: installed gives Open, a permitted running download gives
     * progress, and anything else gives the download or install label. Each state works on the "1"
     * views while the empty-state layout is visible and on the main views otherwise. Progress is
     * 100*current/total; for example current 30 and total 120 give 25 and "25%".
     */
    public final void updateDownloadButton(String packageName, long current, long total) {
        boolean isInstalled = false;
        Context ctx = getApplicationContext();
        if (PackageUtil.isAppInstalled(ctx, packageName)) {
            isInstalled = true;
        }
        if (isInstalled) {
            if (noItemLayout.getVisibility() == View.VISIBLE) {
                findViewById(R.id.game_download_view1).setVisibility(View.GONE);
                this.downloadButton1.setVisibility(View.VISIBLE);
                this.downloadButton1.setText(ctx.getString(R.string.MIDS_GH_BUTTON_OPEN));
                this.downloadButton1.setTextColor(ctx.getColor(R.color.basic_text));
                this.downloadButton1.setBackgroundResource(R.drawable.shape_open_button_chn);
                this.downloadButton1.setOnClickListener(new ButtonClickListener(this, 3));
            } else {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
                // The main button stays hidden while the no-network view is showing.
                this.downloadButton.setVisibility((this.noNetworkLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                this.downloadButton.setText(ctx.getString(R.string.MIDS_GH_BUTTON_OPEN));
                this.downloadButton.setTextColor(ctx.getColor(R.color.basic_text));
                this.downloadButton.setBackgroundResource(R.drawable.shape_open_button_chn);
                this.downloadButton.setOnClickListener(new ButtonClickListener(this, 3));
            }
        } else if (DownloadGuard.isAllowed() && DownloadInstallService.isDownloading(packageName)) {
            int progressValue;
            String progressText;
            // A total or current of zero or less gives 0 progress.
            if (total <= 0 || current <= 0) {
                progressValue = 0;
            } else {
                progressValue = (int) (100 * current / total);
            }
            progressText = progressValue + "%";
            // Text overrides: current of 0 or less shows the waiting text. current equal to total
            // shows the install text; a total of 0 with current 0 also shows the waiting text,
            // since that check comes first.
            if (current <= 0) {
                progressText = getApplicationContext().getString(R.string.DREAM_GB_BUTTON_WAITING_7);
            } else if (current == total) {
                progressText = getApplicationContext().getString(R.string.MIDS_GH_TBOPT_INSTALL);
            }

            if (noItemLayout.getVisibility() == View.VISIBLE) {
                if (downloadButton1.getVisibility() == View.VISIBLE) {
                    downloadButton1.setVisibility(View.GONE);
                }
                if (findViewById(R.id.game_download_view1).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.game_download_view1).setVisibility(View.VISIBLE);
                }

                ProgressBar downloadProgressBar = findViewById(R.id.game_download_progress_btn1);
                downloadProgressBar.setProgress(progressValue);
                TextView progressTextView1 = findViewById(R.id.game_download_percent1);
                progressTextView1.setText(progressText);
            } else {
                if (downloadButton.getVisibility() == View.VISIBLE) {
                    downloadButton.setVisibility(View.GONE);
                }
                if (findViewById(R.id.game_download_view).getVisibility() != View.VISIBLE) {
                    findViewById(R.id.game_download_view).setVisibility(View.VISIBLE);
                }

                ProgressBar downloadProgressBar = findViewById(R.id.game_download_progress_btn);
                downloadProgressBar.setProgress(progressValue);
                TextView progressTextView = findViewById(R.id.game_download_percent);
                progressTextView.setText(progressText);
            }
        } else {
            if (noItemLayout.getVisibility() == View.VISIBLE) {
                findViewById(R.id.game_download_view1).setVisibility(View.GONE);
                // The label is the download string when DownloadGuard allows downloads and the
                // install string otherwise.
                this.downloadButton1.setText(DownloadGuard.isAllowed() ? R.string.DREAM_GH_BUTTON_DOWNLOAD_10 : R.string.MIDS_GH_TBOPT_INSTALL);
                this.downloadButton1.setTextColor(ctx.getColor(android.R.color.white));
                this.downloadButton1.setBackgroundResource(R.drawable.shape_download_button_chn);
                this.downloadButton1.setOnClickListener(new ButtonClickListener(this, 2));
            } else {
                findViewById(R.id.game_download_view).setVisibility(View.GONE);
                this.downloadButton.setVisibility((this.noNetworkLayout.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                this.downloadButton.setText(DownloadGuard.isAllowed() ? R.string.DREAM_GH_BUTTON_DOWNLOAD_10 : R.string.MIDS_GH_TBOPT_INSTALL);
                this.downloadButton.setTextColor(ctx.getColor(android.R.color.white));
                this.downloadButton.setBackgroundResource(R.drawable.shape_download_button_chn);
                this.downloadButton.setOnClickListener(new ButtonClickListener(this, 2));
            }
        }
    }

    /**
     * Static helper that logs a download tap three ways. It sends a Firebase event with the game
     * name, and sends the action, package and name as a map to GLServer under the
     * DiscoverMoreGameButton key. It also records the package in the jump-to-store history under
     * the game list key, with activity used as the context.
     */
    public static void logDownloadClick(GameListDataActivity activity, String actionButton, String packageName, String gameName) {
        HashMap<String, String> bigDataMap = new HashMap<>();
        bigDataMap.put("ActionButton", actionButton);
        bigDataMap.put("PackageName", packageName);
        bigDataMap.put("GameName", gameName);
        BigData.sendFBLog(FirebaseKey.GameLiveDetailPage.DownloadButton, gameName);
        GLServer.getInstance().sendBigDataKMap(FirebaseKey.DiscoverMoreGame.DiscoverMoreGameButton.getSa(), bigDataMap);
        UserHistory.addJumpToStoreList(activity, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_GAMELIST, packageName, null);
    }
}
