/*
 * Runs the DeX "my games" history screen. It owns one grouped adapter with favorite-tag,
 * favorite-genre and played-history sections, fills them from the database and the favorite-tag
 * list, and switches the bound view between the progress, empty and list states. A refresh goes
 * doRefresh → refreshData, which runs calculatePerHour in a deferred task and then posts
 * refreshDataFinish to the view; that updates tag, genre and history models and then visibility.
 * GENRE_INDEX and HISTORY_INDEX are shared state that must follow the position of the tag group in
 * the adapter's list. Nothing refreshes until bindView has attached a view, and visibility changes
 * apply only while the sub-menu shows the ROOT screen.
 */
package com.samsung.android.game.gamehome.dex.mygame.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel.ItemType;
import com.samsung.android.game.gamehome.dex.mygame.history.DexHistoryData.EViewType;
import com.samsung.android.game.gamehome.dex.mygame.history.genre.DexMyHistoryGenreController;
import com.samsung.android.game.gamehome.dex.mygame.history.genre.DexMyHistoryGenreItemModelHolder;
import com.samsung.android.game.gamehome.dex.mygame.history.history.DexSubHistoryController;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.DexHistoryAdapterGroup;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model.DexBaseHistoryModel;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model.DexGroupHistoryModel;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.model.DexGroupHistoryModelHistory;
import com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view.DexMyHistoryChildGenre;
import com.samsung.android.game.gamehome.dex.mygame.history.tag.TagController;
import com.samsung.android.game.gamehome.dex.mygame.playlog.DexPlayLogController;
import com.samsung.android.game.gamehome.dex.utils.DeXUtil;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey.SA_SC_DEX_MY_GAMES;
import com.samsung.android.game.gamehome.dex.utils.DexRecyclerViewGoToTopController;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.mypage.games.MyGamesManager;
import com.samsung.android.game.gamehome.mypage.games.genre.IOnPackageClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.jdeferred.DeferredManager;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Implements the period, genre, adapter and sub-menu callback interfaces, so clicks from the
 * spinner, the genre rows, the adapter and the sub-menu screens all land in this one controller.
 */
public class DexMyHistoryController implements
        SubMenuController.IOnPeriodClickListener,
        DexMyHistoryGenreController.IOnMyHistoryGenreClick,
        DexHistoryAdapterGroup.IOnDexHistoryAdapterListener,
        SubMenuController.ISubMenuController {
    private static final String TAG = DexMyHistoryController.class.getSimpleName();
    /**
     * Delay passed to HandlerUtil.postDelayed before the history header's refreshing flag is
     * cleared after new data is shown.
     */
    private static final int HISTORY_HEADER_REFRESH_DELAY = 250;
    /**
     * The tag group, when present, always sits at position 0 of the adapter's group list.
     */
    private static final int TAG_INDEX = 0;

    /**
     * These two are not constants: updateTagAdapter lowers them to 0 and 1 when the tag group is
     * removed and raises them back to 1 and 2 when it is re-inserted.
     */
    private int GENRE_INDEX = 1;
    private int HISTORY_INDEX = 2;

    private DexMyHistoryView dexMyHistoryView;

    private final SubMenuController subMenuController;
    private final DexSubHistoryController dexSubHistoryController;
    private final TagController tagController;
    private final DexMyHistoryGenreController genreController;

    private DexHistoryAdapterGroup dexHistoryAdapterGroup;
    private LinearLayoutManager historyLayoutManager;
    private DexGroupHistoryModel tagGroup;
    private MyGamesManager mMyGameManager;
    /**
     * Period index: sendLogAnalytics maps 0, 1 and 2 to last week, last month and all.
     */
    private int mCurrentPeriod;
    private DatabaseManager mDataBaseManager;
    private DexRecyclerViewGoToTopController goToTopController;

    /**
     * initAdapter runs before mCurrentPeriod is assigned, but the int field already defaults to 0,
     * so the history group starts with period 0 either way.
     */
    public DexMyHistoryController() {
        Log.d(TAG, "DexMyHistoryController: constructor");
        initAdapter();
        mMyGameManager = MyGamesManager.getInstance();
        mDataBaseManager = DatabaseManager.getInstance();
        mCurrentPeriod = 0;
        subMenuController = new SubMenuController(this);
        subMenuController.setPeriodClickListener(this);

        tagController = new TagController();
        genreController = new DexMyHistoryGenreController();
        genreController.setOnMyHistoryGenreClick(this);
        dexSubHistoryController = new DexSubHistoryController();
    }

    /**
     * Groups are added at TAG_INDEX, GENRE_INDEX and HISTORY_INDEX in that order, which works only
     * because those indexes start as 0, 1 and 2 here.
     */
    private void initAdapter() {
        List<DexGroupHistoryModel> dexHistoryModels = new ArrayList<>();

        // Kept in a field so updateTagAdapter can re-insert this same instance after it has been
        // removed.
        tagGroup = createGroup(ItemType.TAG, R.string.DREAM_GH_HEADER_FAVORITE_TAGS);
        dexHistoryModels.add(TAG_INDEX, tagGroup);

        dexHistoryModels.add(GENRE_INDEX, createGroup(ItemType.GENRE, R.string.DREAM_GH_BODY_FAVORITE_CATEGORIES));

        // The history group starts with no items; updateHistory later replaces them through
        // setItems.
        dexHistoryModels.add(HISTORY_INDEX, new DexGroupHistoryModelHistory(
                ItemType.HISTORY,
                Collections.emptyList(),
                R.string.DREAM_GH_BODY_YOU_PLAYED, mCurrentPeriod));

        dexHistoryAdapterGroup = new DexHistoryAdapterGroup(dexHistoryModels);
        dexHistoryAdapterGroup.setOnDexHistoryAdapterListener(this);
    }

    /**
     * Each tag or genre group holds one item of its own type; the adapter's bindView and
     * bindViewHolder callbacks hand the row views to the tag and genre controllers.
     */
    @NonNull
    private DexGroupHistoryModel createGroup(ItemType groupType, int titleRes) {
        DexBaseHistoryModel dexBaseHistoryModel;
        dexBaseHistoryModel = new DexBaseHistoryModel(groupType);
        List<DexBaseHistoryModel> dexBaseHistoryModels = new ArrayList<>(1);
        dexBaseHistoryModels.add(dexBaseHistoryModel);
        return new DexGroupHistoryModel(groupType, dexBaseHistoryModels, titleRes);
    }

    private void populateView(@NonNull DexMyHistoryView dexMyHistoryView) {
        populateRecyclerView(dexMyHistoryView.getRecyclerView());
        populateEmptyView(dexMyHistoryView.getEmptyViewLinearLayout());
        populateGoToTop(dexMyHistoryView);
    }

    private void populateGoToTop(DexMyHistoryView dexMyHistoryView) {
        Log.d(TAG, "populateFastScroll: ");
        RecyclerView recyclerView = dexMyHistoryView.getRecyclerView();
        View goToTopView = dexMyHistoryView.getGoToTopView();
        goToTopController = new DexRecyclerViewGoToTopController(recyclerView, goToTopView, false);
        recyclerView.addOnScrollListener(goToTopController);
    }

    /**
     * The layout manager is created once and reused when a new view is bound; clearView detaches
     * it from the old RecyclerView first.
     */
    private void populateRecyclerView(@NonNull RecyclerView recyclerView) {
        if (historyLayoutManager == null) {
            historyLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(historyLayoutManager);
        recyclerView.setAdapter(dexHistoryAdapterGroup);
    }

    private void populateEmptyView(@NonNull LinearLayout emptyView) {
        Context context = emptyView.getContext();
        emptyView.findViewById(R.id.empty_item_icon)
                .setBackgroundResource(R.drawable.gamehome_launcher_icon_nogame);
        TextView textView = emptyView.findViewById(R.id.empty_item_text);
        textView.setText(context.getString(R.string.DREAM_GH_NPBODY_NO_GAMES_AVAILABLE));
    }

    /**
     * Order matters: updateTag can shift HISTORY_INDEX, which updateHistory then uses to find the
     * history group.
     */
    private void updateDatas() {
        updateTag();
        updateGenre();
        updateHistory();
    }

    private void updateGenre() {
        // Stays null when the database manager is missing, and is passed to genreController
        // unchanged.
        List<GameInfoItem> gameInfoItemList = null;

        /* check null object */
        if (null != mDataBaseManager) {
            gameInfoItemList = mDataBaseManager.getAllGameInfos();
        } else {
            LogUtil.e("mDataBaseManager null error from getGameInfoItems");
        }

        genreController.update(gameInfoItemList);
    }

    /**
     * Returns at once without a bound view. The tag model is reloaded only when
     * DeXUtil.isKoreaUsaMarket accepts the context; elsewhere tagController keeps its current
     * model, but updateTagAdapter still runs so the group follows tagController.isEmpty().
     */
    private void updateTag() {
        Context contect = getContect();
        if (contect == null) {
            return;
        }
        if (DeXUtil.isKoreaUsaMarket(contect)) {
            String tagListWithRatio = CommonDataInterface.getFavoriteTagListWithRatio(contect, false, 10);
            tagController.updateModel(tagListWithRatio);
        }
        updateTagAdapter();
    }

    // Adds or removes the tag group at the top and shifts the indexes of the following groups
    private void updateTagAdapter() {
        // The group list is changed in place, and the type check at position 0 stops a second
        // removal or insertion. Example: with no tags, [TAG, GENRE, HISTORY] becomes [GENRE,
        // HISTORY] and the indexes move from 1 and 2 to 0 and 1; when tags return the tag group is
        // re-inserted and they go back to 1 and 2. No notify is made here; updateHistory's
        // notifyDataSetChanged covers it.
        List groups = dexHistoryAdapterGroup.getGroups();
        if (tagController.isEmpty()) {
            if (((ExpandableGroup) groups.get(TAG_INDEX)).getGroupType() == ItemType.TAG) {
                groups.remove(TAG_INDEX);
                GENRE_INDEX--;
                HISTORY_INDEX--;
            }
        } else {
            if (((ExpandableGroup) groups.get(TAG_INDEX)).getGroupType() != ItemType.TAG) {
                groups.add(TAG_INDEX, tagGroup);
                GENRE_INDEX++;
                HISTORY_INDEX++;
            }
        }
    }

    /**
     * Loads history for mCurrentPeriod, turns it into item models through dexSubHistoryController,
     * replaces the history group's items and redraws the whole adapter. After
     * HISTORY_HEADER_REFRESH_DELAY it clears the header's refreshing flag that onClick may have
     * set.
     */
    private void updateHistory() {
        List<HistoryItem> historyItems = getHistoryItemsByPeriod(mCurrentPeriod);
        dexSubHistoryController.updateModel(historyItems);

        // Looks up the group by HISTORY_INDEX, so it is only correct after updateTagAdapter has
        // set the indexes.
        ExpandableGroup historyGroup = (ExpandableGroup) dexHistoryAdapterGroup.getGroups().get(HISTORY_INDEX);
        historyGroup.setItems(dexSubHistoryController.getDexSubHistoryGameItemModels());

        dexHistoryAdapterGroup.notifyDataSetChanged();

        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHistoryItemView(false);
            }
        }, HISTORY_HEADER_REFRESH_DELAY);
    }

    /**
     * Returns null when the database manager is missing; the second query argument is always null
     * here.
     */
    private List<HistoryItem> getHistoryItemsByPeriod(int period) {
        List<HistoryItem> historyItems = null;
        if (null != mDataBaseManager) {
            historyItems = mDataBaseManager.getHistoryItemByPeriod(period, null);
        } else {
            LogUtil.e("mDataBaseManager null error from getHistoryItemsByPeriod");
        }
        return historyItems;
    }

    /**
     * Returns without a bound view. Only resume asks for the progress bar; period changes and the
     * refresh button reload without it.
     */
    public void doRefresh(boolean needProgressBar) {
        Log.d(TAG, "doRefresh: CurrentPeriod: " + getCurrentPeriod());
        if (dexMyHistoryView == null) {
            return;
        }
        if (needProgressBar) {
            showProgressLoadingBar();
        }
        refreshData();
    }

    @Nullable
    private Context getContect() {
        return dexMyHistoryView == null ? null : dexMyHistoryView.getContext();
    }

    /**
     * calculatePerHour runs inside a DefaultDeferredManager task, and the done callback posts back
     * to the view before any adapter or view is touched. The view is checked again at callback
     * time because it may have been unbound meanwhile. If the task throws, the promise is rejected
     * and done never runs, so models and view stay as they were; the catch only covers setting up
     * the task.
     */
    private void refreshData() {
        try {
            DeferredManager dm = new DefaultDeferredManager();
            Callable<Void> task = new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Context context = getContect();
                    if (context != null) {
                        Context applicationContext = context.getApplicationContext();
                        mMyGameManager.calculatePerHour(applicationContext);
                    }
                    return null;
                }
            };

            dm.when(task).done(new DoneCallback<Void>() {
                @Override
                public void onDone(Void result) {
                    if (dexMyHistoryView != null) {
                        dexMyHistoryView.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshDataFinish();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "doRefresh: ", e);
        }
    }

    /**
     * Data goes first because updateView reads genreController.getTotalGameNum, which updateGenre
     * has just refreshed.
     */
    private void refreshDataFinish() {
        updateDatas();
        updateView();
    }

    /**
     * Builds the genre data with its package list and hands it to subMenuController, which opens
     * the matching sub screen.
     */
    @Override
    public void onGenreClick(DexMyHistoryGenreItemModelHolder model, ArrayList<String> packageName) {
        DexHistoryData dexHistoryData = DexHistoryData.createGenreData(model.getGenre(), packageName);
        SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.MyFavoriteCategories);
        subMenuController.onClick(dexHistoryData);
    }

    @Override
    public void handleOnItemClick(View view,
                                  @NonNull String packageName,
                                  String gameName, Drawable icon) {
        SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.MyPlayLog);
        // Passes the current period so the play log uses the same range as the history list.
        DexHistoryData dexHistoryData = DexHistoryData.createPlayLogData(packageName, getCurrentPeriod());
        subMenuController.onClick(dexHistoryData);
    }

    /**
     * Shown only on the ROOT screen, so a sub screen is not covered. Callers have already checked
     * that a view is bound.
     */
    private void showProgressLoadingBar() {
        EViewType currentViewType = subMenuController.getCurrentViewType();
        if (currentViewType != EViewType.ROOT) {
            return;
        }
        dexMyHistoryView.getProgressBarContainer().setVisibility(View.VISIBLE);
        dexMyHistoryView.getEmptyViewLinearLayout().setVisibility(View.GONE);
        dexMyHistoryView.getRecyclerView().setVisibility(View.GONE);
    }

    /**
     * Skipped outside the ROOT screen so sub screens are not hidden. The empty view replaces the
     * list when the genre controller counts 0 games; otherwise the list is shown.
     */
    public void updateView() {
        if (dexMyHistoryView == null) return;
        EViewType currentViewType = subMenuController.getCurrentViewType();
        if (currentViewType != EViewType.ROOT) {
            return;
        }
        dexMyHistoryView.getProgressBarContainer().setVisibility(View.GONE);
        int totalGameNum = genreController.getTotalGameNum();
        if (totalGameNum == 0) {
            dexMyHistoryView.getEmptyViewLinearLayout().setVisibility(View.VISIBLE);
            dexMyHistoryView.getRecyclerView().setVisibility(View.GONE);
        } else {
            dexMyHistoryView.getEmptyViewLinearLayout().setVisibility(View.GONE);
            dexMyHistoryView.getRecyclerView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the history group by type, not by index, and redraws only its header so the refreshing
     * state can change without rebinding the rows.
     */
    private void updateHistoryItemView(boolean refreshing) {
        if (null == dexHistoryAdapterGroup) return;
        ExpandableGroup historyGroup = dexHistoryAdapterGroup.getGroup(ItemType.HISTORY);
        if (historyGroup != null) {
            DexGroupHistoryModelHistory history = (DexGroupHistoryModelHistory) historyGroup;
            history.setRefreshing(refreshing);
            dexHistoryAdapterGroup.notifyGroupHeaderChanged(history);
        }
    }

    /**
     * Spinner selections arrive here through onItemSelected, and choosing the current period again
     * does nothing. The new period is also stored on the history group model so its spinner shows
     * it on the next bind.
     */
    @Override
    public void setRequestPeriod(int newPeriod) {
        Log.d(TAG, "setRequestPeriod: " + newPeriod);
        if (getCurrentPeriod() == newPeriod) {
            return;
        }
        this.mCurrentPeriod = newPeriod;
        DexGroupHistoryModelHistory historyGroup = (DexGroupHistoryModelHistory) dexHistoryAdapterGroup.getGroups().get(HISTORY_INDEX);

        historyGroup.setSpinnerSelected(newPeriod);
        sendLogAnalytics(newPeriod);
        doRefresh(false);
    }

    /**
     * Only periods 0, 1 and 2 are logged; any other value sends nothing.
     */
    private void sendLogAnalytics(int newPeriod) {
        if (newPeriod == 0) {
            SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.PlayedPeriod, "Last week");
        } else if (newPeriod == 1) {
            SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.PlayedPeriod, "Last month");
        } else if (newPeriod == 2) {
            SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.PlayedPeriod, "All");
        }
    }

    private int getCurrentPeriod() {
        return mCurrentPeriod;
    }

    /**
     * Binding the same view again is ignored. Otherwise the previous view is detached and emptied
     * before the new one is populated and passed to the sub-menu.
     */
    public void bindView(@NonNull DexMyHistoryView dexMyHistoryView) {
        if (dexMyHistoryView.equals(this.dexMyHistoryView)) {
            return;
        }
        clearView();
        this.dexMyHistoryView = dexMyHistoryView;
        populateView(dexMyHistoryView);
        subMenuController.setView(dexMyHistoryView);
    }

    /**
     * Taking away the adapter and layout manager frees historyLayoutManager for the next
     * RecyclerView, since a LinearLayoutManager can belong to only one RecyclerView at a time. The
     * adapter and its groups stay in this controller's fields.
     */
    private void clearView() {
        if (dexMyHistoryView != null) {
            ViewParent parent = dexMyHistoryView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(dexMyHistoryView);
            }
            RecyclerView recyclerView = dexMyHistoryView.getRecyclerView();
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            dexMyHistoryView.removeAllViews();
            dexMyHistoryView = null;
        }
        tagController.clearView();
        genreController.clearView();
    }

    /**
     * One listener serves both tag clicks and launches from sub screens, while this controller
     * takes package clicks from the sub-menu.
     */
    public void setOnTagPackageClickListener(IOnTagPackageClickListener tagPackageClickListener) {
        this.tagController.setOnTagPackageClickListener(tagPackageClickListener);
        this.subMenuController.setLaunchInterface(tagPackageClickListener);
        this.subMenuController.setOnPackageClick(this);
    }

    /**
     * The sub-menu resumes before the refresh, which shows the progress bar if the ROOT screen is
     * active.
     */
    public void resume(FragmentActivity activity) {
        Log.d(TAG, "resume: ");
        subMenuController.resume(activity);
        doRefresh(true);
    }

    /**
     * Only the tag controller is cleared; the bound view and adapter are kept.
     */
    public void destroyView() {
        tagController.clearView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // doRefresh works in the background, so the header is marked refreshing right away; the
        // delayed runnable in updateHistory sets it back to false once new data has been applied.
        if (viewId == R.id.my_history_item_refresh_view) {
            SAUtilDeX.sendSALog(SA_SC_DEX_MY_GAMES.Refresh);
            doRefresh(false);
            updateHistoryItemView(true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setRequestPeriod(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void bindView(FlexboxLayout tagLayout) {
        // Called with the tag row's layout, which is handed to tagController to fill with tags.
        tagController.bindView(tagLayout);
    }

    @Override
    public void bindViewHolder(DexMyHistoryChildGenre myHistoryChildGenre) {
        // Hands the genre row's view to genreController.
        genreController.bindView(myHistoryChildGenre);
    }


    @Override
    public void hide() {
        if (dexMyHistoryView != null) {
            // INVISIBLE keeps the list's layout space, unlike the GONE used in updateView; show
            // recomputes visibility.
            dexMyHistoryView.getRecyclerView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void show() {
        // Restores the list or the empty view only when the ROOT screen is active.
        updateView();
        SAUtilDeX.sendScreenLog(SA_SC_DEX_MY_GAMES.Refresh);
    }

    public boolean onBackPressed() {
        // Returns the sub-menu's answer on whether it consumed the back press.
        return subMenuController.onBackPressed();
    }

    public void onConfigurationChanged() {
        if (dexMyHistoryView == null) {
            return;
        }
        Context context = dexMyHistoryView.getContext();
        // Lets the sub-menu rebuild with the current view's context after a configuration change;
        // nothing happens without a bound view.
        subMenuController.invalidate(context);
    }

    public EViewType getScreenState() {
        return subMenuController.getCurrentViewType();
    }

    /**
     * Joins the package click and launch click callbacks with a tag click callback, so one object
     * can serve the tag controller and the sub-menu.
     */
    public interface IOnTagPackageClickListener extends IOnPackageClick, DexPlayLogController.IOnLaunchClickListener {
        void onTagClick(String tagValue);
    }
}
