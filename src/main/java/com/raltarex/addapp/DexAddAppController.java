/*
 * Builds the list of packages a user can add on a background AsyncTask, binds it to an add-app
 * screen, and registers the package the user picks. The field state records the screen's mode. It
 * decides which of two adapters the RecyclerView uses, how the fast-scroll range is computed and
 * which adapter is refreshed when the selection changes. Models flow from ModelBuilder into a
 * holder, then either into copied game and app lists for the grouped adapter or into a filtered
 * list for the flat adapter. The view may be bound before or after loading ends, and updateState
 * handles both orders.
 */
package com.raltarex.addapp;

import com.samsung.android.game.libse.SemMembers;
import com.raltarex.addapp.AddAppList;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.gamehome.dex.ISizeChangeListener;
import com.raltarex.addapp.adapter.DexAddAppAdapter;
import com.raltarex.addapp.adapter.DexAddAppAdapterGroup;
import com.raltarex.addapp.adapter.IDexAddAppClickListener;
import com.raltarex.addapp.hiddenpackage.KorHiddenPackage;
import com.raltarex.addapp.hiddenpackage.PackagesInGameBox;
import com.raltarex.addapp.hiddenpackage.SystemPackage;
import com.raltarex.addapp.model.DexAddAppModel;
import com.raltarex.addapp.model.DexAddAppModelHolder;
import com.raltarex.addapp.view.DexAddAppView;
import com.raltarex.addapp.view.decoration.DexAddAppDecoration;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.raltarex.utils.DexRecyclerViewFastScroller;
import com.samsung.android.game.gamehome.dex.utils.DexRecyclerViewGoToTopController;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.GameModeUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the fragment's view-created callback and as the click listener of both adapters, so a
 * single selected model is shared by the grouped and flat lists.
 */
public class DexAddAppController implements DexAddAppFragment.IOnViewCreatedListener, IDexAddAppClickListener {

    private static final String TAG = DexAddAppController.class.getSimpleName();

    /**
     * Null until bindView and again after onDestroy; setState dereferences it, so mode changes
     * need a bound view.
     */
    private DexAddAppView mDAView;
    private DexAddAppFragment mDAFragment;

    /**
     * The grouped adapter shows all models in game and app sections, while mDAAdapter shows flat
     * search results.
     */
    private DexAddAppAdapterGroup mDAGroupAdapter;
    private DexAddAppAdapter mDAAdapter;
    /**
     * Created only in populateRecyclerView, so updateRecyclerView must not run before bindView.
     */
    private DexAddAppDecoration mDivider;

    private InputMethodManager mInputMethodManager;
    /**
     * Null until the first setState; onPostExecute treats IN_PROGRESS as a bound view waiting for
     * data.
     */
    private STATE state;
    private ModelBuilder mModelBuilder;
    private DexAddAppModelHolder mDAModelHolder;
    /**
     * The one model currently checked; switchSelectedItem unchecks it before checking another.
     */
    private DexAddAppModel selected;

    /**
     * Kept so onDestroy can cancel the load.
     */
    private AsyncTask<Void, Void, DexAddAppModelHolder> mAsyncTask;

    /**
     * Placeholder put into an empty game list so its group still has a row.
     */
    private DexAddAppModel mStub;
    private DexRecyclerViewGoToTopController mGoToTopController;
    /**
     * Adapter position where a failed upward focus search scrolls the list to its top.
     */
    private static final int First_Focusable_Position = 1;

    private static final String KEYWORD_SEARCH = "keyword search";
    private static final String NON_KEYWORD_SEARCH = "Non_keyword search";

    /**
     * Each value is forwarded to the view; IN_PROGRESS also makes the add button ignore taps,
     * including while models are still loading.
     */
    public enum STATE {
        SHOW_SEARCH_RESULT,
        SHOW_NO_ITEMS,
        SHOW_NO_SEARCH_RESULT,
        SHOW_ALL,
        IN_PROGRESS,
        EXIT,
    }

    // positions of the game and app groups in the group adapter
    private static final int GAME_INDEX = 0;
    /**
     * The app group is removed when it has no items, so the group list may hold only the game
     * group at index 0.
     */
    private static final int APP_INDEX = 1;

    public enum Type {
        GAME,
        APP,
    }

    /**
     * Starts the background load right away; no view is needed until bindView.
     */
    public DexAddAppController(Context context) {
        super();
        init(context);
    }

    /**
     * The model builder must exist before fillModelHolder, because doInBackground calls
     * mModelBuilder.build.
     */
    private void init(Context context) {
        initStubModel(context);
        initModelBuilder(context);
        initAdapter(context);
        fillModelHolder(context.getPackageManager());
    }

    private void initStubModel(Context context) {
        mStub = new DexAddAppModel();
    }

    private void initAdapter(Context context) {
        // Starts empty and receives the filtered list in showSearchResult.
        mDAAdapter = new DexAddAppAdapter(context, Collections.<DexAddAppModel>emptyList());
        mDAAdapter.setDexAddAppClickListener(this);

        initGroupAdapter(context);
    }

    private void initGroupAdapter(Context context) {
        List<ExpandableGroup<DexAddAppModel>> list = new ArrayList<>();

        // Both groups start empty at fixed positions, which updateGroupAdapter relies on when it
        // reads, removes or re-inserts the app group.
        list.add(GAME_INDEX, new ExpandableGroup(BaseRowModel.ItemType.ADD_APP_GAME, Collections.<DexAddAppModel>emptyList()));
        list.add(APP_INDEX, new ExpandableGroup(BaseRowModel.ItemType.ADD_APP_OTHER, Collections.<DexAddAppModel>emptyList()));

        mDAGroupAdapter = new DexAddAppAdapterGroup(list, context);
        mDAGroupAdapter.setDexAddAppClickListener(this);
    }

    private void initModelBuilder(Context context) {
        GameModeUtil gameModeUtil = GameModeUtil.getinstance(context);
        List<String> gameList = gameModeUtil.getGameList();

        // Seeded with the game list from GameModeUtil; three more package sets are passed in
        // before build runs in the background.
        mModelBuilder = new ModelBuilder(gameList);
        mModelBuilder.addAll(new KorHiddenPackage().getPackages());
        mModelBuilder.addAll(new PackagesInGameBox().getPackages());
        mModelBuilder.addAll(new SystemPackage(context.getPackageManager()).getPackages());
    }

    private void populateAddButton() {
        final TextView addButton = mDAView.getAddButton();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps with nothing selected, such as when the lists are empty, do nothing.
                if (selected == null) {
                    return;
                }

                final String packageName = selected.getPackageName();
                if (packageName == null) {
                    return;
                }

                final SearchView searchView = mDAView.getSearchView();
                final String query = searchView.getQuery().toString();
                // The log value is 0 and the label is non-keyword when the search box is empty,
                // and 1 with the keyword label otherwise.
                if (query.isEmpty()) {
                    BigData.sendSALog("104", "1021", packageName, 0L);
                    ContextProviderUtil.sendFeatureLog(addButton.getContext(), "GL30", NON_KEYWORD_SEARCH, 1000L);
                } else {
                    BigData.sendSALog("104", "1021", packageName, 1L);
                    ContextProviderUtil.sendFeatureLog(addButton.getContext(), "GL30", KEYWORD_SEARCH, 1000L);
                }

                // Setting IN_PROGRESS before adding, and EXIT afterwards, makes a second tap do
                // nothing; onBackPressed then leaves the screen.
                if (state != STATE.IN_PROGRESS) {
                    setState(STATE.IN_PROGRESS);
                    addGame(v.getContext(), packageName);
                    setState(STATE.EXIT);
                    mDAFragment.getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Games get their app volume set to 0 when game mute is on and to 100 otherwise. Only when
     * addOrUpdateGameItem returns true is the reload event posted, preceded by a toast for
     * non-games. The event is sticky, so a subscriber that registers later still gets it.
     */
    private void addGame(final Context context, final String package_name) {
        boolean isGame = AppListManager.isGameApp(context, package_name);
        SLog.e(package_name + " try to regist category as " + ((isGame == true) ? "Game" : "Non Game"));

        if (isGame == true) {
            VolumeController.setApplicationVolume(context, package_name, SettingData.isGameMuteOn(context) ? 0 : 100);
        }
        boolean isNewAppUpdated = GameItem.addOrUpdateGameItem(context, package_name, isGame);
        if (isNewAppUpdated == true) {
            if (isGame != true) {
                Toast.makeText(context, R.string.DREAM_GH_TPOP_CANT_USE_GAME_LAUNCHER_FEATURES_WITH_NON_GAME_APPS_TO_USE_THESE_FEATURES_PRESS_AND_HOLD_APP_TO_LIST_AS_GAME, Toast.LENGTH_LONG).show();
            }

            EventBus.getDefault().postSticky(new NeedToReloadDataFromDB(package_name));
        } else {
            SLog.e(package_name + "isn't NewAppUpdated");
        }


    }

    private void setSearchViewListener(final SearchView mSearchView) {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                SLog.d("onQueryTextSubmit");
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing before the models have loaded is consumed and ignored.
                if (mDAModelHolder == null) {
                    return true;
                }
                // An empty query clears each model's stored query and returns to the grouped view.
                if (TextUtils.isEmpty(query)) {
                    clearSearchQuery();
                    showAll();
                } else {
                    // A query that matches nothing shows the no-result state and leaves the flat
                    // adapter's previous contents in place.
                    List<DexAddAppModel> filtered = mDAModelHolder.getFiltered(query);
                    if (filtered.isEmpty()) {
                        setState(STATE.SHOW_NO_SEARCH_RESULT);
                    } else {
                        showSearchResult(filtered);
                    }
                }

                return true;
            }
        });


        // The listener removes itself on first focus, so the focus log is sent at most once per
        // call to this method.
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    BigData.sendSALog("104", "1023");
                    mSearchView.setOnQueryTextFocusChangeListener(null);
                }
            }
        });
    }

    /**
     * Works on copies so that the stub added to the game list never reaches the holder's own
     * lists. SHOW_ALL is set first because updateRecyclerView and calculateScrollRange branch on
     * state. For example, with no games and apps a and b, a is selected, the game group gets the
     * stub and the app group shows a and b.
     */
    private void showAll() {
        final List<DexAddAppModel> copyGame = new ArrayList<>(mDAModelHolder.getModelsGame());
        final List<DexAddAppModel> copyApps = new ArrayList<>(mDAModelHolder.getModelsApp());

        if (copyGame.isEmpty() && copyApps.isEmpty()) {
            setState(STATE.SHOW_NO_ITEMS);
        } else {
            setState(STATE.SHOW_ALL);
            setSelectedItem(copyGame, copyApps);
            addStub(copyGame);
            updateGroupAdapter(copyGame, copyApps);
            updateRecyclerView();
            updateFastScroll();
        }
    }

    /**
     * Pushes a fresh range and the list's current height to the fast scroller after the content
     * changes.
     */
    private void updateFastScroll() {
        final AddAppList recyclerView = getView().getRecyclerView();
        final DexRecyclerViewFastScroller fastScroller = getView().getFastScroller();

        final int height = recyclerView.getHeight();
        final float recyclerViewScrollRange = calculateScrollRange();
        Log.d(TAG, "updateFastScroll: height: " + height + "; recyclerViewScrollRange: " + recyclerViewScrollRange);

        fastScroller.setRecyclerViewScrollRange(recyclerViewScrollRange);
        fastScroller.onRecyclerViewSizeChanged(height);
    }

    /**
     * The app group exists exactly when the group count minus one equals APP_INDEX. For example,
     * with groups game and app and an empty app list, 2 - 1 = 1, so the app group is removed. If
     * apps appear later, 1 - 1 = 0, so a new group is inserted at index 1.
     */
    private void updateGroupAdapter(List<DexAddAppModel> copyGame, List<DexAddAppModel> copyApps) {
        final ExpandableGroup<DexAddAppModel> gameGroup = mDAGroupAdapter.getGroups().get(GAME_INDEX);
        gameGroup.setItems(copyGame);

        if (copyApps.isEmpty()) {
            final int size = mDAGroupAdapter.getGroups().size() - 1;
            if (size == APP_INDEX) {
                mDAGroupAdapter.getGroups().remove(APP_INDEX);
            }
        }

        else {
            final int size = mDAGroupAdapter.getGroups().size() - 1;
            if (size == APP_INDEX) {
                final ExpandableGroup<DexAddAppModel> appGroup = mDAGroupAdapter.getGroups().get(APP_INDEX);
                appGroup.setItems(copyApps);
            } else {
                // The cast through List<?> lets a new ExpandableGroup be added to the list
                // returned by getGroups.
                final List<ExpandableGroup<DexAddAppModel>> list = (List<ExpandableGroup<DexAddAppModel>>)(List<?>)mDAGroupAdapter.getGroups();
                list.add(APP_INDEX, new ExpandableGroup(BaseRowModel.ItemType.ADD_APP_OTHER, copyApps));
            }
        }

    }

    private void addStub(List<DexAddAppModel> copyGame) {
        if (copyGame.isEmpty()) {
            copyGame.add(mStub);        // stub item keeps the empty game group visible
        }
    }

    /**
     * Prefers the first real game, then the first real app. If neither exists, null is passed,
     * which unchecks the old item without refreshing either adapter.
     */
    private void setSelectedItem(List<DexAddAppModel> copyGame, List<DexAddAppModel> copyApps) {
        DexAddAppModel selectedItem = null;
        if (!copyGame.isEmpty() && !copyGame.get(GAME_INDEX).isStub()) {
            selectedItem = copyGame.get(GAME_INDEX);
        }

        else if (!copyApps.isEmpty() && !copyApps.get(GAME_INDEX).isStub()) {
            selectedItem = copyApps.get(GAME_INDEX);
        }

        switchSelectedItem(selectedItem);
    }

    /**
     * State is set before switching the selection, so the flat adapter gets the refresh; the first
     * result is checked, then setModel replaces the adapter's data.
     */
    private void showSearchResult(List<DexAddAppModel> filtered) {
        setState(STATE.SHOW_SEARCH_RESULT);

        final DexAddAppModel selectedItem = filtered.get(GAME_INDEX);
        switchSelectedItem(selectedItem);

        mDAAdapter.setModel(filtered);

        updateRecyclerView();
        updateFastScroll();
    }

    private void clearSearchQuery() {
        // Resets the query stored on every model, including those not in the last search result.
        List<DexAddAppModel> models = mDAModelHolder.getAll();
        for (int i = 0; i < models.size(); i++) {
            models.get(i).setSearchQuery("");
        }
    }

    /**
     * Requires mDAView to be set, since the view always receives the new mode.
     */
    private void setState(STATE state) {
        Log.d(TAG, "setState: " + state + "; is: " + this.state);
        this.state = state;
        mDAView.setState(state);
    }

    /**
     * build runs on a worker thread and the holder is stored on the main thread. If the view is
     * already bound and waiting, the list is shown now; otherwise bindView's updateState shows it
     * later.
     */
    private void fillModelHolder(final PackageManager packageManager) {
        Log.d(TAG, "fillModelHolder: ");
        mAsyncTask = new AsyncTask<Void, Void, DexAddAppModelHolder>() {

            @Override
            protected void onPreExecute() {
                SLog.d(TAG, "onPreExecute");
            }

            @Override
            protected DexAddAppModelHolder doInBackground(Void... arg) {
                SLog.d(TAG, "doInBackground");
                final DexAddAppModelHolder models = mModelBuilder.build(packageManager);
                return models;
            }

            @Override
            protected void onPostExecute(DexAddAppModelHolder models) {
                SLog.d(TAG, "onPostExecute");
                mDAModelHolder = models;
                // A view that is not yet bound leaves state null, so nothing is shown until
                // bindView.
                if (state == STATE.IN_PROGRESS) {
                    updateState();
                }
            }
        }.execute();
    }

    /**
     * The adapter is swapped by mode, and the divider is told which kind of adapter it draws for.
     */
    private void updateRecyclerView() {
        final AddAppList recyclerView = mDAView.getRecyclerView();
        if (state == STATE.SHOW_ALL) {
            recyclerView.setAdapter(mDAGroupAdapter);
            mDivider.setIsGroupAdapter(true);
        } else {
            recyclerView.setAdapter(mDAAdapter);
            mDivider.setIsGroupAdapter(false);
        }
    }

    @Override
    public void bindView(@NonNull DexAddAppView view) {
        if (view == null) {
            throw new IllegalArgumentException();
        }

        setView(view);
        populateView();
        updateState();
    }

    private void populateView() {
        // Reads the system setting named here, defaulting to 0 when it is absent; any non-zero
        // value enables the add button style.
        final int enableButtonBg = Settings.System.getInt(mDAView.getContext().getContentResolver(), "show_button_background", 0);
        mDAView.setEnabledAddButton(enableButtonBg != 0);

        populateAddButton();
        populateNoResultLayout();
        populateRecyclerView();
        populateFastScroller();
        populateSearchView();
    }

    private void populateNoResultLayout() {
        final TextView noResultLayout = mDAView.getNoResultLayout();
        // Touching the no-result message hides the keyboard, and returning false lets the touch
        // continue to normal handling.
        noResultLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

    }

    private void populateFastScroller() {
        Log.d(TAG, "populateFastScroll: ");
        final DexRecyclerViewFastScroller fastScroller = mDAView.getFastScroller();
        final AddAppList recyclerView = mDAView.getRecyclerView();
        final ImageView goToTopView = mDAView.getGoToTopView();

        // The go-to-top controller and the fast scroller both follow the same list. One
        // ScrollingViewBehavior instance is set on both, so they lay out together under the app
        // bar.
        mGoToTopController = new DexRecyclerViewGoToTopController(recyclerView, goToTopView);
        fastScroller.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(mGoToTopController);

        final AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fastScroller.getLayoutParams();
        lp.setBehavior(behavior);
        lp = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.setBehavior(behavior);

        fastScroller.addOnFastScrollListener(new DexRecyclerViewFastScroller.OnFastScrollListener() {
            @Override
            public void onFastScrollStarted(RecyclerView rv) {
                Log.d(TAG, "onFastScrollStarted: ");
                mGoToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.START);
            }

            @Override
            public void onFastScrolled(RecyclerView rv, int scrollOffset) {
                Log.d(TAG, "onFastScrolled: scrollOffset = " + scrollOffset);
                // An offset of 0 means the fast scroll has reached the top.
                if (scrollOffset == 0) {
                    mGoToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.SCROLL_ON_TOP);
                } else {
                    mGoToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.IN_PROGRESS);

                }
            }

            @Override
            public void onFastScrollFinished(RecyclerView rv) {
                Log.d(TAG, "onFastScrollFinished: ");
                mGoToTopController.setFastScrollState(DexRecyclerViewGoToTopController.EFastScrollState.FINISH);
            }
        });

        // On a resize the scroll range is recomputed before the new height is handed to the fast
        // scroller and the go-to-top controller.
        recyclerView.setSizeChangeListener(new ISizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                updateScrollRange();
                fastScroller.onRecyclerViewSizeChanged(h);
                mGoToTopController.onRecyclerViewSizeChanged(h);
            }
        });

    }

    private void updateScrollRange() {
        final float scrollRange = calculateScrollRange();
        getView().getFastScroller().setRecyclerViewScrollRange(scrollRange);
        mGoToTopController.setRecyclerViewScrollRange(scrollRange);
    }

    /**
     * The range follows the mode: sections with headers when showing all, and a flat list
     * otherwise.
     */
    private float calculateScrollRange() {
        final float height;

        if (state == STATE.SHOW_ALL) {
            height = calculateGroupScrollRange();
        }

        else {
            height = calculateSingleScrollRange();
        }

        return height;
    }

    /**
     * For example, an item height of 48 with 5 results gives 48 * 5 = 240.
     */
    private float calculateSingleScrollRange() {
        final float itemHeight = getView().getItemHeight();
        final float height = itemHeight * mDAAdapter.getItemCount();
        Log.d(TAG, "calculateSingleScrollRange: " + height);
        return height;
    }

    /**
     * Each section adds a header height. An empty game section uses the view's empty-row height
     * instead of items, matching the stub row, and an empty app section adds 0, matching the
     * removed group. For example, with item height 48, header height 32, 3 games and 2 apps, the
     * total is (3*48+32) + (2*48+32) = 176 + 128 = 304.
     */
    private float calculateGroupScrollRange() {
        final float topHeight;
        final float bottomHeight;
        final float headerHeight = getView().getHeaderHeight();
        final float itemHeight = getView().getItemHeight();

        int topItemCount = mDAModelHolder.getModelsGame().size();
        if (topItemCount == 0) {
            final float emptyHeight = getView().getNonItemHeight();
            topHeight = emptyHeight + headerHeight;
        } else {
            topHeight = topItemCount * itemHeight + headerHeight;
        }

        int bottomItemCount = mDAModelHolder.getModelsApp().size();
        bottomHeight = bottomItemCount == 0 ? 0 : bottomItemCount * itemHeight + headerHeight;
        Log.d(TAG, "calculateGroupScrollRange: topItemCount: " + topItemCount + "; bottomItemCount: " + bottomItemCount);

        final float height = topHeight + bottomHeight;
        Log.d(TAG, "calculateScrollRange: height = " + height);

        return topHeight + bottomHeight;
    }

    private void populateRecyclerView() {
        final AddAppList recyclerView = mDAView.getRecyclerView();
        recyclerView.setHasFixedSize(true);

        // When an upward focus move from position 1 finds no target, the list is scrolled to its
        // top before default handling runs.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mDAView.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (getPosition(focused) == First_Focusable_Position && focusDirection == View.FOCUS_UP) {
                    final DexAddAppView view = getView();
                    if (view != null) {
                        view.getRecyclerView().scrollToTop();
                    }
                }
                return super.onFocusSearchFailed(focused, focusDirection, recycler, state);
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // If an input method manager was set, the keyboard-shown result of the named call
                // is read and the keyboard is hidden. Returning that flag consumes the touch when
                // the keyboard was up, so that tap only closes the keyboard.
                boolean wasHidden = false;
                if (mInputMethodManager != null) {
                    wasHidden = (Boolean) SemMembers.call(RuntimeException.class, mInputMethodManager, "semIsInputMethodShown");
                    hideKeyboard();
                }
                return wasHidden;
            }
        });

        // The divider holds the group adapter so it can draw for the grouped layout.
        mDivider = new DexAddAppDecoration(recyclerView.getContext(), com.samsung.android.game.gamehome.R.drawable.dex_add_app_line_divider);
        mDivider.setAddAppAdapterGroup(mDAGroupAdapter);
        recyclerView.addItemDecoration(mDivider);
    }

    private void populateSearchView() {
        final SearchView searchView = mDAView.getSearchView();
        setCustomCursorInSearchView(searchView);
        attachVoiceSearch(searchView);

        // Expands the search field at once, then clears focus so the screen does not open with it
        // focused.
        searchView.onActionViewExpanded();
        searchView.clearFocus();
        setSearchViewListener(searchView);
    }

    private void setCustomCursorInSearchView(SearchView searchView) {
        // Finds the platform's internal search text field by resource name, then uses reflection
        // to set TextView's private cursor drawable field. Any failure is logged and the default
        // cursor stays.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(id);
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(textView, com.samsung.android.game.gamehome.R.drawable.addgame_cursor);
        } catch (Exception e) {
            SLog.e(TAG, "setCustomCursorInSearchView: ", e);
        }
    }

    private void attachVoiceSearch(SearchView searchView) {
        // Needs mDAFragment set and attached to an activity, whose searchable info enables voice
        // search in the SearchView.
        final Activity activity = mDAFragment.getActivity();

        final SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
    }

    public void hideKeyboard() {
        // Does nothing before bindView, after onDestroy, or before an input method manager is set.
        if (mDAView != null && mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(mDAView.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels with interrupt so a load that is still running does not publish its result to
        // this controller. EXIT is set while the view is still attached, because setState uses it;
        // only then are the view and fragment cleared.
        mAsyncTask.cancel(true);

        setState(STATE.EXIT);
        setView(null);
        setFragment(null);
    }

    @Override
    public void setInputMethodManager(InputMethodManager inputMethodManager) {
        mInputMethodManager = inputMethodManager;
    }

    @Override
    public DexAddAppView getView() {
        return mDAView;
    }

    /**
     * Shows progress until the holder arrives; afterwards the full grouped list is shown.
     */
    private void updateState() {
        if (mDAModelHolder == null) {
            setState(STATE.IN_PROGRESS);
        } else {
            showAll();
        }
    }

    @Override
    public void onItemClick(DexAddAppModel model) {
        switchSelectedItem(model);
    }

    /**
     * Unchecks the old model first, so at most one item is checked. With a null model, nothing is
     * checked and no adapter is refreshed.
     */
    private void switchSelectedItem(DexAddAppModel model) {
        if (selected != null) {
            selected.setIsChecked(false);
        }

        selected = model;
        if (selected != null) {
            selected.setIsChecked(true);
            if (state == STATE.SHOW_ALL) {
                mDAGroupAdapter.notifyDataSetChanged();
            } else {
                mDAAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must be set before bindView, because attachVoiceSearch and the add button read the
     * fragment's activity.
     */
    public void setFragment(DexAddAppFragment fragment) {
        mDAFragment = fragment;
    }

    /**
     * Must be non-null before any setState call.
     */
    public void setView(DexAddAppView view) {
        this.mDAView = view;
    }
}
