/*
 * Shows one live-stream section, held in the static sSectionData, as an expanded grid of cards,
 * and reloads streamer data when the stored anchors change. onCreate builds the toolbar and list
 * and hands sSectionData to the adapter. For the streamer type with a network, onResume compares
 * sAnchorItems with the database anchors and, if they differ, clears the shared lists and calls
 * requestData, which runs AnchorLoadTask on a new thread. Each finished query reports to
 * updateFinishAnchor; after two reports the merged entries are ranked by database order, sorted,
 * and pushed back into the adapter. Card taps, page opens and back or up navigation send analytics
 * events chosen by liveType.
 */
package com.samsung.android.game.gamehome.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AnchorItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServer;

import com.samsung.android.game.gamehome.live.LiveConstants;
import com.samsung.android.game.gamehome.live.LiveSCPMUtils;
import com.samsung.android.game.gamehome.live.connect.DouyuConnectionManager;
import com.samsung.android.game.gamehome.live.connect.HuyaConnectionManager;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveCardHolder;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.GenericLiveView;
import com.samsung.android.game.gamehome.live.recyclerview.viewholder.HolderEventCallbacks;
import com.samsung.android.game.gamehome.main.AnchorPriorityComparator;

import uihelper.ActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import com.samsung.android.game.gamehome.base.BaseActivity;

/**
 * Card taps come back through the HolderEventCallbacks method onItemClick, which receives the
 * section index, the section data and the tapped position.
 */
public class LiveMoreOptionActivity extends BaseActivity implements HolderEventCallbacks {

    public RecyclerView recyclerView;
    public GenericLiveCardHolder adapter;
    /**
     * Static and shared by every instance; initLayout and refreshView dereference it, so it must
     * be set before this activity is created.
     */
    public static GenericLiveItem sSectionData;
    /**
     * Returned as-is by getHuyaAnchorInfo; updateFinishAnchor copies its non-null entries into
     * sSectionData when section 0 reports and Huya is valid.
     */
    public final ArrayList<GenericLiveInfo> firstSectionItems = new ArrayList<>();
    /**
     * Returned as-is by getDouyuAnchorInfo; copied into sSectionData the same way when section 1
     * reports and Douyu is valid.
     */
    public final ArrayList<GenericLiveInfo> secondSectionItems = new ArrayList<>();
    /**
     * Counts anchor queries that have reported since requestData reset it to zero; the merged list
     * is ranked and shown only when it reaches exactly 2, and the atomic type keeps increments
     * from separate threads from being lost.
     */
    public final AtomicInteger sectionAnchorCount = new AtomicInteger(0);
    /**
     * Last anchor list this screen loaded from; onResume compares it with the database by size and
     * by nickname at each index, casting entries to AnchorItem, and while it is null no reload is
     * attempted.
     */
    public static List sAnchorItems;
    public RelativeLayout noNetworkLayout;
    public Button tryAgainButton;
    // 0: my games, 1: popular games, 3: streamers
    public int liveType = 0;
    public HuyaConnectionManager helper;
    public DouyuConnectionManager loader;
    public static ExecutorService sExecutor;
    public ProgressBar progressBar;
    /**
     * Receives the what = 0 message that updateFinishAnchor sends, logged there as hideProgress.
     */
    public final MessageHandler handler = new MessageHandler(this);

    /**
     *  let it running in 20 threads
     */
    public static ExecutorService getExecutor(LiveMoreOptionActivity activity) {
        // The pool is created on the first call and then shared by every instance; the second null
        // check inside the class lock stops two threads that both saw null from each creating a
        // pool.
        if (sExecutor == null) {
            synchronized (LiveMoreOptionActivity.class) {
                if (sExecutor == null) {
                    sExecutor = Executors.newFixedThreadPool(20);
                }
            }
        }
        return sExecutor;
    }

    /**
     * Hands out the live list rather than a copy, so whoever fills it changes what
     * updateFinishAnchor later reads.
     */
    public List<GenericLiveInfo> getHuyaAnchorInfo() {
        return firstSectionItems;
    }

    public List<GenericLiveInfo> getDouyuAnchorInfo() {
        return secondSectionItems;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate");
        initLayout();
    }

    @Override
    public void onItemClick(final int folderPartIndex, final GenericLiveItem folderInfoData, final int position) {
        // Index 3 is the streamer section: a package name is looked up from the entry and its
        // source and is stored only when non-empty, so an empty lookup keeps the entry's existing
        // name.
        if (folderPartIndex == 3) {
            if (folderInfoData.getGenericLiveInfo() != null && folderInfoData.getGenericLiveInfo().size() > 0) {
                String sourceName = LiveConstants
                        .getPackageName((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position), ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getSource());

                if (!sourceName.isEmpty()) {
                    ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).setPackageName(sourceName);
                }

                BigData.sendFBLog(FirebaseKey.Streamer.Streamer, "isLive = " + ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getIsLive()
                        + ", Package = " + ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getPackageName()
                        + ", Source = " + ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getSource());

                // The offline toast is only a notice; the detail page below opens whether or not
                // the streamer is live.
                if (!((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getIsLive()) {
                    Toast.makeText(this, getString(R.string.DREAM_GHUB_TPOP_STREAMER_IS_OFFLINE_CHN), Toast.LENGTH_SHORT).show();
                }

                Intent intent = new Intent(getApplicationContext(), LiveDetailH5Activity.class);
                intent.putExtra("LiveInfo", (Serializable) folderInfoData.getGenericLiveInfo().get(position));
                startActivity(intent);
            }
        } else if (folderPartIndex == 0) {
            // My-games section: after the list-page event, the package-name map is sent to
            // GLServer only when the tapped entry is not null, and the detail page opens either
            // way.
            if (folderInfoData.getGenericLiveInfo() != null && folderInfoData.getGenericLiveInfo().size() > 0) {
                BigData.sendFBLog(FirebaseKey.LiveStreamListPage.MyGameLive);

                if (folderInfoData.getGenericLiveInfo().get(position) != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("PackageName", ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getPackageName());
                    GLServer.getInstance().sendBigDataKMap(FirebaseKey.GameLiveStreamPage.MyGameLive.getSa(), map);
                }
                Intent intent = new Intent(getApplicationContext(), LiveDetailH5Activity.class);
                intent.putExtra("LiveInfo", (Serializable) folderInfoData.getGenericLiveInfo().get(position));
                startActivity(intent);
            }
        } else if (folderPartIndex == 1) {
            // Popular section, following the same steps as index 0 but with the popular-page
            // analytics keys.
            if (folderInfoData.getGenericLiveInfo() != null && folderInfoData.getGenericLiveInfo().size() > 0) {
                BigData.sendFBLog(FirebaseKey.LiveStreamListPagePopular.PopularLive);

                if (folderInfoData.getGenericLiveInfo().get(position) != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("PackageName", ((GenericLiveInfo) folderInfoData.getGenericLiveInfo().get(position)).getPackageName());
                    GLServer.getInstance().sendBigDataKMap(FirebaseKey.GameLiveStreamPage.PopularLive.getSa(), map);
                }

                Intent intent = new Intent(getApplicationContext(), LiveDetailH5Activity.class);
                intent.putExtra("LiveInfo", (Serializable) folderInfoData.getGenericLiveInfo().get(position));
                startActivity(intent);
            }
        }
    }

    private void initLayout() {
        LogUtil.d("initLayout");
        ActivityHelper.setContentLayout(this, R.layout.activity_live_more_options);
        // The toolbar title comes from the shared section data.
        setSupportActionBar(ActivityHelper.createToolbar(this, LiveMoreOptionActivity.sSectionData.getTitle()));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final RelativeLayout dataLayout = findViewById(R.id.activity_live_more_options);
        noNetworkLayout = findViewById(R.id.ll_no_network);
        tryAgainButton = findViewById(R.id.network_try_again);
        progressBar = findViewById(R.id.live_more_progress_bar);
        tryAgainButton.setOnClickListener(new RetryClickListener(this));
        // liveType defaults to 0 when the extra is absent, and it has to be read before
        // refreshView because the grid layout depends on it.
        liveType = getIntent().getIntExtra("INTENT_EXTRA_ID_INFO", 0);

        refreshView();
    }

    private void refreshView() {
        LogUtil.d("refreshView");
        adapter = new GenericLiveCardHolder(this);
        recyclerView = findViewById(R.id.recycler_view);
        // Streamers use a fixed four-column grid; every other type takes its span count from the
        // live_common_virtual_span_count resource.
        if (liveType == 3) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
            recyclerView.removeItemDecoration(GenericLiveView.getItemDecoration(this, LiveMoreOptionActivity.sSectionData.getCardType(), LiveMoreOptionActivity.sSectionData.getLayoutType()));
            RecyclerView.ItemDecoration decoration = GenericLiveView.getItemDecoration(this, LiveMoreOptionActivity.sSectionData.getCardType(), LiveMoreOptionActivity.sSectionData.getLayoutType());
            // getItemDecoration can return null for a card and layout type, and then the list is
            // left without a decoration.
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getResources()
                    .getInteger(R.integer.live_common_virtual_span_count), RecyclerView.VERTICAL, false));
            recyclerView.removeItemDecoration(GenericLiveView.getItemDecoration(this, LiveMoreOptionActivity.sSectionData.getCardType(), LiveMoreOptionActivity.sSectionData.getLayoutType()));
            RecyclerView.ItemDecoration decoration = GenericLiveView.getItemDecoration(this, LiveMoreOptionActivity.sSectionData.getCardType(), LiveMoreOptionActivity.sSectionData.getLayoutType());
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setAdapter(adapter);
        adapter.setExpanded(true);
        // The live_common_max_elements_view resource caps how many entries the adapter is given to
        // display.
        adapter.setData(LiveMoreOptionActivity.sSectionData, getResources().getInteger(R.integer.live_common_max_elements_view));
    }

    public boolean checkNetwork() {
        LogUtil.d("CheckNetwork");
        // With no network it shows the retry layout and hides the progress bar and list; the false
        // result makes onResume skip requestData.
        if (NetworkUtil.INSTANCE.getNetworkType(getApplicationContext()) == NetworkUtil.NetworkType.NONE) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return false;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Clears both section lists, the shared section list and the counter before loading, so
     * entries and reports from an earlier round can't leak into this one; the load runs on a new
     * plain thread, not the shared pool.
     */
    public void requestData() {
        LogUtil.d("requestData  called");
        if (secondSectionItems != null) {
            secondSectionItems.clear();
        }

        if (firstSectionItems != null) {
            firstSectionItems.clear();
        }

        if (sSectionData.getGenericLiveInfo() != null) {
            sSectionData.getGenericLiveInfo().clear();
        }

        sectionAnchorCount.set(0);

        Thread thread = new Thread(new AnchorLoadTask(this));
        thread.start();
    }

    /**
     * Called once per finished query; only ANCHOR results count. Section 0 is Huya and 1 is Douyu,
     * and the counter rises even when a source is invalid and adds nothing. Example: Huya valid
     * with 5 entries and Douyu invalid gives 5 entries and a count of 1 after the first call, and
     * still 5 entries with a count of 2 after the second.
     */
    public void updateFinishAnchor(LiveConstants.QUERY_TYPE queryType, int requestSection) {
        LogUtil.i("updateFinish queryType=" + queryType + " source=" + requestSection);

        if (queryType == LiveConstants.QUERY_TYPE.ANCHOR) {
            if (requestSection == 0 && LiveSCPMUtils.getHuyaValid()) {
                if (firstSectionItems != null) {
                    for (GenericLiveInfo item : firstSectionItems) {
                        if (item == null) {
                            continue;
                        }
                        sSectionData.getGenericLiveInfo().add(item);
                    }
                }
            } else if (requestSection == 1 && LiveSCPMUtils.getDouyuValid()) {
                if (secondSectionItems != null) {
                    for (GenericLiveInfo item : secondSectionItems) {
                        if (item == null) {
                            continue;
                        }
                        sSectionData.getGenericLiveInfo().add(item);
                    }
                }
            }

            sectionAnchorCount.getAndIncrement();
        }

        LogUtil.d("updateFinish mSectionAnchorCount=" + sectionAnchorCount);
        // Exactly 2 means both sections have reported; a third report would make the count 3 and
        // skip this block.
        if (sectionAnchorCount.get() == 2) {
            final List<AnchorItem> anchorList = DatabaseManager.getInstance().getAllAnchorItem();

            // For the anchor at database index i, every entry equal to a GenericLiveInfo built
            // from it gets priority list size minus i. Example: 6 entries and 3 anchors give
            // priorities 6, 5 and 4 in database order, and unmatched entries keep their priority
            // before AnchorPriorityComparator sorts the list.
            for (int i = 0; i < anchorList.size(); i++) {
                int currentRank = LiveMoreOptionActivity.sSectionData.getGenericLiveInfo().size() - i;
                for (int j = 0; j < LiveMoreOptionActivity.sSectionData.getGenericLiveInfo().size(); j++) {
                    if (((GenericLiveInfo) LiveMoreOptionActivity.sSectionData.getGenericLiveInfo().get(j)).equals(new GenericLiveInfo(anchorList.get(i)))) {
                        ((GenericLiveInfo) LiveMoreOptionActivity.sSectionData.getGenericLiveInfo().get(j)).setPriority(currentRank);
                    }
                }
            }
            Collections.sort(LiveMoreOptionActivity.sSectionData.getGenericLiveInfo(), new AnchorPriorityComparator());

            LogUtil.d("hideProgress");
            // Progress is hidden through the handler with message code 0 instead of touching the
            // view directly here.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);

            adapter.setExpanded(true);
            adapter.setData(LiveMoreOptionActivity.sSectionData, getResources().getInteger(R.integer.live_common_max_elements_view));
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up navigation logs its own NavigateUp event, then calls the superclass back handler
        // directly so this class's onBackPressed does not also log a BackButton event.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (liveType == 0) {
                    BigData.sendFBLog(FirebaseKey.LiveStreamListPage.NavigateUp);
                } else if (liveType == 1) {
                    BigData.sendFBLog(FirebaseKey.LiveStreamListPagePopular.NavigateUp);
                } else if (liveType == 3) {
                    BigData.sendFBLog(FirebaseKey.Streamer.NavigateUp);
                }
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only types 0, 1 and 3 have back events; any other liveType logs nothing.
        if (liveType == 0) {
            BigData.sendFBLog(FirebaseKey.LiveStreamListPage.BackButton);
        } else if (liveType == 1) {
            BigData.sendFBLog(FirebaseKey.LiveStreamListPagePopular.BackButton);
        } else if (liveType == 3) {
            BigData.sendFBLog(FirebaseKey.Streamer.BackButton);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        LogUtil.d("onResume");
        if (liveType == 0) {
            BigData.sendFBLog(FirebaseKey.LiveStreamListPage.PageOpen);
        } else if (liveType == 1) {
            BigData.sendFBLog(FirebaseKey.LiveStreamListPagePopular.PageOpen);
        } else if (liveType == 3) {
            BigData.sendFBLog(FirebaseKey.Streamer.PageOpen);
        }

        // Nickname comparison walks both lists by index and stops at the first difference, so i
        // ends below the size when anything changed. Example: three anchors each with a mismatch
        // at index 1 leave i at 1, and the reload path runs.
        List anchorList = DatabaseManager.getInstance().getAllAnchorItem();
        List genericAnchorInfo = sAnchorItems;
        if (genericAnchorInfo != null) {
            if (genericAnchorInfo.size() == anchorList.size()) {
                int i = 0;
                for (; i < genericAnchorInfo.size(); ++i) {
                    if (!((AnchorItem) genericAnchorInfo.get(i)).getNickname().equals(((AnchorItem) anchorList.get(i)).getNickname())) {
                        LogUtil.d("AnchorIsEqual nick is not equal, "
                                + "genericAnchorInfo = " + ((AnchorItem) genericAnchorInfo.get(i)).getNickname()
                                + ", DBAnchorInfo = " + ((AnchorItem) anchorList.get(i)).getNickname());
                        break;
                    }
                }
                // anchors unchanged, nothing to reload
                if (i >= genericAnchorInfo.size()) {
                    super.onResume();
                    return;
                }
            } else {
                LogUtil.d("AnchorIsEqual size is not equal, originalinfo = " + genericAnchorInfo.size() + "newInfo = " + anchorList.size());
            }

            // Only the streamer type reloads; for other types a change is just logged. The shared
            // lists are replaced with the database anchors before the network check, so without a
            // network the list stays empty behind the no-network layout.
            if (this.liveType == 3) {
                LogUtil.d("DB changed");
                sAnchorItems.clear();
                sSectionData.getGenericLiveInfo().clear();
                sAnchorItems.addAll(anchorList);
                if (checkNetwork()) {
                    LogUtil.d("showProgress");
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    requestData();
                }
            }
        }
        // The early return above also calls super.onResume, so it runs exactly once on every path.
        super.onResume();
    }
}
