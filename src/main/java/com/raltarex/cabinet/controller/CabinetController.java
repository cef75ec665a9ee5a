/*
 * Drives a game details list: it shows a content header plus video, statistics and related games
 * sections for one package, and resizes its grids to the view's width. bindView must run before
 * populateModel, because populateModel uses the view, the row factory and the grid built there.
 * Each populateModel call rebuilds four groups, each info group starting with a loading row. It
 * then requests a recommendation whose success fills statistics and related games and chains a
 * YouTube video request. A counter shared by these callbacks drops responses that belong to an
 * earlier call. Size changes recompute the column counts of the list grid and the related games
 * grid, and click callbacks from the adapters start activities through intents.
 */
package com.raltarex.cabinet.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.raltarex.IEventListener;
import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.CabinetGroup;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.adapters.CabinetListAdapter;
import com.raltarex.cabinet.recyclerview.adapters.RelatedGameAdapter;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.HintRowModel;
import com.raltarex.cabinet.recyclerview.model.RelatedGameRowModel;
import com.raltarex.cabinet.recyclerview.model.StatisticsRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model.YoutubeRowModel;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetView;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.dex.launcher.view.GridRecycleView;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.google.common.eventbus.Subscribe;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.discovery.DiscoveryGameDetails;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.network.model.discovery.DiscoveryGameInfo;
import com.samsung.android.game.gamehome.network.model.discovery.RecommendResult;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the view's size listener and as the event listener handed to both adapters, so row
 * clicks and the related games grid setup come back here.
 */
public class CabinetController implements ISizeChangeListener, ICabinetListEventListener {

    private static final String TAG = CabinetController.class.getSimpleName();
    /**
     * Bounds that calculateColumn clamps the list column count into; getSpanSize also uses them as
     * span widths.
     */
    private static final int MIN_COLUMN_COUNT = 5;
    private static final int MAX_COLUMN_COUNT = 10;
    private static final int DEFAULT_GRID_COLUMN = 2;

    /**
     * Every related game takes one span, so the game grid shows as many games per row as it has
     * columns.
     */
    private static final int GAME_ITEM_SPAN_IN_GRID = 1;
    private static final int GAME_MIN_COLUMN_COUNT = 5;
    private static final int GAME_MAX_COLUMN_COUNT = 10;

    /**
     * Built through Locale so they compare equal to the normalized code returned by
     * Locale.getLanguage().
     */
    private static final String LANGUAGE_KO = new Locale("ko").getLanguage();
    private static final String LANGUAGE_EN = new Locale("en").getLanguage();
    private static final String URI_PREFIX = "http://about.portal.example?lang=";

    /**
     * Starts at one until the first size change sets it through calculateColumn; populateListView
     * creates the grid with this count.
     */
    private int mColumnCount = 1;
    /**
     * Pixel width of one list column, read from resources in populateListView and used as the
     * divisor when turning a width into columns.
     */
    private int mItemSize;
    private int mGameColumnCount = GAME_MIN_COLUMN_COUNT;
    private int mGameItemSize;

    /**
     * Bound to the looper of the thread that constructs the controller; runInUIThread posts there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Handed to each new CabinetListAdapter; populateModel refills it and clear empties it.
     */
    private final List<CabinetGroup> mGroups = new ArrayList<>();

    private CabinetView mCabinetView;
    private GridRecycleView mGameRecycleView;
    private Context mContext;
    private CabinetListAdapter mListAdapter;
    private RelatedGameAdapter mGameAdapter;
    private IEventListener mEventListener;
    private CabinetListRowFactory mCabinetListRowFactory;

    /**
     * Null until a recommendation succeeds for the current request, and reset by clear.
     */
    private DiscoveryGameInfo mCabinetModel;

    /**
     * Raised on every populateModel call; callbacks compare their captured value with it and
     * ignore the response when they differ.
     */
    private int mCabinetPopulateId;

    /**
     * Registers for bus events at once, so destroy must be called to unregister it.
     */
    public CabinetController() {
        EventBus.getDefault().register(this);
    }

    /**
     * Clears every group before dropping them, then notifies the adapter if one exists; before the
     * first populateModel there is no adapter yet.
     */
    private void clear() {
        mCabinetModel = null;
        for (CabinetGroup group : mGroups) {
            group.clear();
        }
        mGroups.clear();
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    public void runInUIThread(Runnable action) {
        mHandler.post(action);
    }

    /**
     * Looks up the adapter's group for the type and empties it; returns null when the adapter has
     * no such group.
     */
    private CabinetGroup clearGroup(BaseRowModel.ItemType itemType) {
        CabinetGroup group = (CabinetGroup) mListAdapter.getGroup(itemType);
        if (group != null) {
            group.clear();
        }
        return group;
    }

    /**
     * Replaces a section's content with one hint row showing the given string resource and flags
     * the group as empty.
     */
    private void populateNoItems(CabinetGroup group, int title) {
        HintRowModel hintRowModel = mCabinetListRowFactory.createNoItemsRowModel(group.getGroupType(), getContext().getString(title));
        group.addNewItem(hintRowModel);
        group.setNoItems(true);
    }

    /**
     * Stores the context, view and listener, then sets up the header click and the list grid;
     * populateModel depends on all of these.
     */
    public void bindView(CabinetView cabinetView, IEventListener eventListener, Context context) {
        mContext = context;
        mCabinetView = cabinetView;
        mEventListener = eventListener;
        mCabinetView.setOnSizeChangeListener(this);

        mGroups.clear();

        mCabinetListRowFactory = new CabinetListRowFactory();
        populateHeaderView();
        populateListView(mCabinetView.getRecyclerView(), getContext());
    }

    /**
     * Shows the details of one package: resets the list, builds loading groups, then fills them
     * from network callbacks.
     */
    public void populateModel(String pkgName) {
        //clear cabinet list
        clear();
        // Moves focus to the header so it does not stay on a row that clear just removed.
        final View v = mCabinetView.findViewById(R.id.cabinet_header_view);
        if (v != null) {
            v.requestFocus();
        }
        // Responses belonging to an older request are ignored
        mCabinetPopulateId++;
        // Captured for the callbacks; a later populateModel call raises the counter, so their
        // checks fail and they leave the newer list alone.
        final int POPULATE_ID = mCabinetPopulateId;
        // Group order sets section order: content header, videos, statistics, related games, each
        // info group showing a loading row until its data arrives.
        mGroups.add(new CabinetGroup(BaseRowModel.RowType.CONTENT_HEADER, BaseRowModel.ItemType.CONTENT, new ArrayList<BaseRowModel>()));
        mGroups.add(createInfoGroup(BaseRowModel.ItemType.YOUTUBE));
        mGroups.add(createInfoGroup(BaseRowModel.ItemType.STATISTICS));
        mGroups.add(createInfoGroup(BaseRowModel.ItemType.RELATED_GAMES));

        // A new adapter for each call, so rows from the previous package are not reused.
        mListAdapter = new CabinetListAdapter(mGroups, this);
        mCabinetView.getRecyclerView().setAdapter(mListAdapter);
        mCabinetView.getRecyclerView().scrollToPosition(0);
        NetworkManager.requestRecommend(mContext, pkgName, new Callback<RecommendResult>() {

            @Override
            public void success(final RecommendResult recommendResult, Response response) {
                // Only the newest request may touch the list; for example, with id 3 captured and
                // the counter now 4, the response is discarded.
                if (mCabinetPopulateId == POPULATE_ID) {
                    // The content header reads this model through getCabinetModel, so it is stored
                    // before the header group is notified.
                    mCabinetModel = recommendResult.target_game;
                    runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mListAdapter.notifyGroupChanged(BaseRowModel.ItemType.CONTENT);
                        }
                    });

                    // Two rows are built from the same stats list, one graph and one data row; an
                    // empty list gives a no-data hint instead.
                    CabinetGroup statisticGroup = clearGroup(BaseRowModel.ItemType.STATISTICS);
                    if (!recommendResult.target_game.stats.isEmpty()) {
                        StatisticsRowModel graph = mCabinetListRowFactory.createStatisticsRowModel(recommendResult.target_game.stats, StatisticsRowModel.Type.GRAPH);
                        StatisticsRowModel data = mCabinetListRowFactory.createStatisticsRowModel(recommendResult.target_game.stats, StatisticsRowModel.Type.DATA);
                        statisticGroup.addNewItem(graph);
                        statisticGroup.addNewItem(data);
                    } else {
                        populateNoItems(statisticGroup, com.sec.game.gamecast.common.R.string.DREAM_GH_NPBODY_NO_DATA_COLLECTED);
                    }

                    // All related games go into a single row model, which the related games grid
                    // later displays.
                    final CabinetGroup gameGroup = clearGroup(BaseRowModel.ItemType.RELATED_GAMES);
                    if (!recommendResult.related_games.isEmpty()) {
                        RelatedGameRowModel gameModel = mCabinetListRowFactory.createRelatedGamesRowModel(recommendResult.related_games);
                        gameGroup.addNewItem(gameModel);
                    } else {
                        populateNoItems(gameGroup, R.string.discovery_game_details_youtube_empty_result);
                    }


                    // The video request starts only after the recommendation succeeds and carries
                    // the same id, so it is dropped as well if the user moves on.
                    populateYoutube(POPULATE_ID, recommendResult.target_game.pkg_name, recommendResult.target_game.game_name);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Game details info request failed");
                // On failure all three info sections get hint rows, the video section too, since
                // no video request is sent on this path.
                if (mCabinetPopulateId != POPULATE_ID) {
                    return;
                }
                CabinetGroup statisticGroup = clearGroup(BaseRowModel.ItemType.STATISTICS);
                CabinetGroup gameGroup = clearGroup(BaseRowModel.ItemType.RELATED_GAMES);
                CabinetGroup youtubeGroup = clearGroup(BaseRowModel.ItemType.YOUTUBE);

                populateNoItems(statisticGroup, com.sec.game.gamecast.common.R.string.DREAM_GH_NPBODY_NO_DATA_COLLECTED);
                populateNoItems(gameGroup, R.string.discovery_game_details_youtube_empty_result);
                populateNoItems(youtubeGroup, R.string.discovery_game_details_youtube_empty_result);

                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches videos for the game and fills the video section when the id still matches the
     * current request.
     */
    private void populateYoutube(final int POPULATE_ID, String pkgName, String gameName) {
        DiscoveryGameDetails.requestYouTubeVideoList(pkgName, gameName, new DiscoveryGameDetails.OnYouTubeVideoListListener() {
            @Override
            public void onReceived(List<YouTubeUtil.VideoInfo> videoInfoList) {

                if (mCabinetPopulateId == POPULATE_ID) {
                    CabinetGroup youtubeGroup = clearGroup(BaseRowModel.ItemType.YOUTUBE);
                    // The section needs at least two videos and shows exactly the first two; with
                    // one video, or none, it shows the empty hint.
                    if (!videoInfoList.isEmpty() && videoInfoList.size() >= 2) {
                        for (int i = 0; i < 2; i++) {
                            YoutubeRowModel youtube = mCabinetListRowFactory.createYoutubeRowModel(videoInfoList.get(i));
                            youtubeGroup.addNewItem(youtube);
                        }
                    } else {
                        populateNoItems(youtubeGroup, R.string.discovery_game_details_youtube_empty_result);
                    }
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "YouTube video list request failed");
                if (mCabinetPopulateId != POPULATE_ID) {
                    return;
                }
                CabinetGroup youtubeGroup = clearGroup(BaseRowModel.ItemType.YOUTUBE);
                populateNoItems(youtubeGroup, R.string.discovery_game_details_youtube_empty_result);
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clicking the header navigates back to discovery and sends a log event.
     */
    private void populateHeaderView() {
        mCabinetView.getHeader().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventListener.navigateToDiscovery();
                SAUtilDeX.sendSALog("407", "4026");
            }
        });
    }

    /**
     * Sets up the list grid; the span lookup lets full-width rows and half-width rows share a grid
     * whose column count changes with width.
     */
    private void populateListView(final RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(true /*using static size item*/);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mItemSize = context.getResources().getDimensionPixelSize(R.dimen.dex_cabinet_list_column_width);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, getColumnCount());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View types not listed below take MIN_COLUMN_COUNT spans.
                int spans = MIN_COLUMN_COUNT;
                switch (mListAdapter.getItemViewType(position)) {
                    case 0:
                    case 1:
                    case 8:
                        // These view types fill the whole row whatever the column count.
                        spans = gridLayoutManager.getSpanCount();
                        Log.d(TAG, "getSpanSize: spans = " + spans);
                        break;
                    case 3:
                    case 5:
                    case 6:
                        int total = gridLayoutManager.getSpanCount();
                        // Full row below ten columns; at ten columns they take five spans, so two
                        // fit per row. For example, at 7 columns they take 7 spans, at 10 columns
                        // 5.
                        spans = total < MAX_COLUMN_COUNT ? total : MIN_COLUMN_COUNT;
                        break;
                    case 4:
                    case 7:
                    case 9:
                        spans = gridLayoutManager.getSpanCount();
                        Log.d(TAG, "getSpanSize2: spans = " + spans);
                        break;
                }
                return spans;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private int getColumnCount() {
        return mColumnCount;
    }

    private int getGameColumnCount() {
        return mGameColumnCount;
    }

    /**
     * Sets the inner layout width to column width times count, for example 100 px times 7 is 700
     * px. The rebinding and the new span count are posted so they run after the view takes the new
     * width.
     */
    private void setColumn(final int aColumnCount) {
        Log.w(TAG, "setColumn: " + aColumnCount);

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) mCabinetView.getRecyclerView().getLayoutManager();
        ViewGroup.LayoutParams innerLayoutParams = mCabinetView.getInnerLayoutParams();
        if (innerLayoutParams != null) {
            innerLayoutParams.width = mItemSize * aColumnCount;
            mCabinetView.setInnerLayoutParams(innerLayoutParams);
            mCabinetView.post(new Runnable() {
                @Override
                public void run() {
                    if (mListAdapter != null) {
                        updateGrid(mCabinetView.getRecyclerView(), mListAdapter);
                    }

                    gridLayoutManager.setSpanCount(aColumnCount);
                }
            });
        }
    }

    /**
     * Converts a new width into a column count clamped to 5 through 10 and applies it only if the
     * width changed and the count differs. For example, 1250 px with 100 px columns gives 12,
     * clamped to 10; 430 px gives 4, raised to 5.
     */
    private void calculateColumn(int newWidth, int oldWidth) {
        if (oldWidth != newWidth) {
            int currentColumnCount = ((GridLayoutManager) mCabinetView.getRecyclerView().getLayoutManager()).getSpanCount();
            // mItemSize comes from populateListView, so bindView must have run before any size
            // change arrives.
            int requestedColumn = newWidth / mItemSize;
            if (requestedColumn > MAX_COLUMN_COUNT) {
                requestedColumn = MAX_COLUMN_COUNT;
            } else if (requestedColumn < MIN_COLUMN_COUNT) {
                requestedColumn = MIN_COLUMN_COUNT;
            }
            Log.d(TAG, "calculateColumn: currentColumnCount: " + currentColumnCount + "; requestedColumn: " + requestedColumn);
            if (currentColumnCount == requestedColumn) {
                Log.d(TAG, "calculateColumn: return");
            } else {
                mColumnCount = requestedColumn;
                setColumn(mColumnCount);
            }
        }
    }

    /**
     * Notifies only the visible rows so they rebind and take the new column widths.
     */
    private void updateGrid(GridRecycleView recycleView, RecyclerView.Adapter adapter) {
        // Passing a Throwable makes Log add its stack trace to the message.
        Log.d(TAG, "updateGrid: ", new IllegalAccessError());
        GridLayoutManager layoutManager = (GridLayoutManager) recycleView.getLayoutManager();
        // With nothing laid out, both finds return -1, which the clamps below turn into 0.
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = 0;
        }

        // The range is end minus start plus one. For example, start 2 and end 6 notify 5 items
        // beginning at position 2.
        int range = adapter.getItemCount() == 0 ? 0 : end - start + 1;
        Log.d(TAG, "XXX updateGrid: start: " + start + "; end: " + end + "; range: " + range);
        Log.d(TAG, "updateGrid: column count: " + layoutManager.getSpanCount());

        adapter.notifyItemRangeChanged(start, range);
    }

    /**
     * Same pattern as setColumn for the related games grid, but sets its own layout width and asks
     * for a new layout directly.
     */
    private void setGameColumn(final int aColumnCount) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) mGameRecycleView.getLayoutManager();
        Log.w(TAG, "setGameColumn: " + aColumnCount);

        ViewGroup.LayoutParams layoutParams = mGameRecycleView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mGameItemSize * aColumnCount;
            mGameRecycleView.requestLayout();
            mGameRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    if (mGameAdapter != null) {
                        updateGrid(mGameRecycleView, mGameAdapter);
                    }
                    gridLayoutManager.setSpanCount(aColumnCount);
                }
            });
        }
    }

    /**
     * Clamps the games column count to 5 through 10 using the game column width and applies it
     * only when it changes. For example, 700 px with 120 px columns gives 5.
     */
    private void calculateGameColumn(int newWidth, int oldWidth) {
        if (oldWidth != newWidth) {
            int currentGameColumnCount = ((GridLayoutManager) mGameRecycleView.getLayoutManager()).getSpanCount();
            int requestedGameColumn = newWidth / mGameItemSize;
            if (requestedGameColumn > GAME_MAX_COLUMN_COUNT) {
                requestedGameColumn = GAME_MAX_COLUMN_COUNT;
            } else if (requestedGameColumn < GAME_MIN_COLUMN_COUNT) {
                requestedGameColumn = GAME_MIN_COLUMN_COUNT;
            }

            Log.d(TAG, "calculateGameColumn: currentGameColumnCount: " + currentGameColumnCount + "; requestedGameColumn: " + requestedGameColumn);

            if (currentGameColumnCount == requestedGameColumn) {
                Log.d(TAG, "calculateGameColumn: return");
            } else {
                mGameColumnCount = requestedGameColumn;
                setGameColumn(requestedGameColumn);
            }
        }
    }

    /**
     * An info section starts as a header group holding one loading row, which the callbacks later
     * replace.
     */
    private CabinetGroup createInfoGroup(BaseRowModel.ItemType itemType) {

        List<BaseRowModel> datas = new ArrayList<>();
        datas.add(mCabinetListRowFactory.createLoadingRowModel(itemType));
        CabinetGroup group = new CabinetGroup(BaseRowModel.RowType.HEADER, itemType, datas);

        return group;
    }

    /**
     * Updates the list columns first, then sizes the games grid from the inner layout, whose width
     * setColumn sets.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        calculateColumn(w, oldw);
        // Only after populateRelatedGamesView has supplied the games grid and its adapter.
        if (mGameRecycleView != null && mGameAdapter != null) {

            // Subtracting this from w again leaves exactly the inner layout width; for example, w
            // 1200 and inner 700 give 500 here and 700 below.
            int centeredWidth = w - mCabinetView.getInnerLayoutParams().width;

            calculateGameColumn(w - centeredWidth, oldw);
        }
    }

    /**
     * Receives the related games grid, stores it for size handling and sets it up with the last
     * computed games column count, five at first.
     */
    @Override
    public void populateRelatedGamesView(GridRecycleView recycleView) {
        mGameRecycleView = recycleView;
        mGameAdapter = new RelatedGameAdapter(this);
        recycleView.setHasFixedSize(true /* using static size item */);
        mGameItemSize = recycleView.getResources().getDimensionPixelSize(R.dimen.dex_cabinet_list_game_row_column_width);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getGameColumnCount());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return GAME_ITEM_SPAN_IN_GRID;
            }
        });
        recycleView.setLayoutManager(gridLayoutManager);

        ((SimpleItemAnimator) recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleView.setAdapter(mGameAdapter);
    }

    /**
     * Null until populateRelatedGamesView has run.
     */
    @Override
    public RelatedGameAdapter getRelatedGameAdapter() {
        return mGameAdapter;
    }

    /**
     * Null while a request is pending, after it fails, or before any populateModel call.
     */
    @Override
    public DiscoveryGameInfo getCabinetModel() {
        return mCabinetModel;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Opens the game's store page if some activity can handle it, otherwise shows a not-available
     * toast; the flags start it in a fresh task.
     */
    @Override
    public void onCabinetStoreClick() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, getCabinetModel().getStoreUri());
        if (!CommonUtil.canResolve(getContext(), intent)) {
            String message = "can not found intent resolver";
            CommonUiUtil.showToast(getContext(),
                                   com.sec.game.gamecast.common.R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
            Log.d(TAG, message + ": " + getCabinetModel().getStoreUri());
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);

            SAUtilDeX.sendSALog("407", "4027");
        }
    }

    /**
     * The package manager returns no launch intent when the package is not installed or has no
     * launcher activity; in that case only a log line is written.
     */
    @Override
    public void onCabinetPlayClick() {
        final String packageName = getCabinetModel().pkg_name;
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Log.d(TAG, "can not found launch intent: " + packageName);
        } else {
            getContext().startActivity(intent);
            SAUtilDeX.sendSALog("407", "4027");
        }
    }

    /**
     * Opens a YouTube search for the game; the check returns early while no model is loaded.
     */
    @Override
    public void onCabinetMoreClick() {
        if (mCabinetModel != null) {
            String query = YouTubeUtil.createSearchQuery(getCabinetModel().pkg_name, getCabinetModel().game_name);
            Intent intent = YouTubeUtil.getSearchYoutubeVideoIntent(query);
            if (!CommonUtil.canResolve(getContext(), intent)) {
                CommonUiUtil.showToast(getContext(),
                                       com.sec.game.gamecast.common.R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
                Log.d(TAG, "can not found intent resolver");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);

                SAUtilDeX.sendSALog("407", "4028");
            }
        }
    }

    /**
     * Opens a web page chosen by the device language, or shows the not-available toast when
     * nothing can handle it.
     */
    @Override
    public void onCabinetStatisticsClick() {
        Context context = getContext();
        final Intent intent = new Intent(Intent.ACTION_VIEW, createUri());
        if (!CommonUtil.canResolve(context, intent)) {
            CommonUiUtil.showToast(context,
                                   com.sec.game.gamecast.common.R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
            Log.d(TAG, "can not found intent resolver for Galaxy gamer");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            SAUtilDeX.sendSALog("407", "4030");
        }
    }

    /**
     * Shows the clicked game in the same list; populateModel raises the counter, so responses
     * still pending for the previous game are dropped.
     */
    @Override
    public void onCabinetRelatedGameClick(String packageName) {
        populateModel(packageName);

        SAUtilDeX.sendSALog("407", "4031");
    }

    /**
     * Scrolls the list back to the first row when the view gets focus.
     */
    @Override
    public void onGetFocus() {
        if (mCabinetView != null) {
            RecyclerView r = mCabinetView.getRecyclerView();
            if (r != null) {
                r.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Appends the language code from getLanguage to the fixed prefix.
     */
    private Uri createUri() {
        return Uri.parse(URI_PREFIX + getLanguage());
    }

    /**
     * Only Korean is kept; any other default language, such as "fr", falls back to English.
     */
    private String getLanguage() {
        String language = Locale.getDefault().getLanguage();

        if (!language.equals(LANGUAGE_KO)) {
            language = LANGUAGE_EN;
        }

        return language;
    }

    /**
     * Undoes the constructor's registration; without it the bus keeps delivering events to this
     * controller.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The method name marks it for delivery on a background thread, so the adapter update is
     * posted to the handler's looper.
     */
    @Subscribe
    public void onEventBackgroundThread(NeedToReloadDataFromDB db) {
        Log.d(TAG, "onEventBackgroundThread: app installed / removed");
        runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes only the content header group, and only when the list has rows to
                // show.
                if (mListAdapter != null && mListAdapter.getItemCount() != 0) {
                    mListAdapter.notifyGroupChanged(BaseRowModel.ItemType.CONTENT);
                }
            }
        });
    }

}
