/*
 * Hosts the search screen, where five alternative layouts share one screen and changeLayout shows
 * exactly one of them for each mode number from 1 to 5. The modes run from no focus to a submitted
 * query with no results. onCreate builds the helpers in a fixed order because each is handed the
 * ones made before it: first the screen controller, then the router, then the mode controller,
 * then the views that need them. The current mode is read from the mode controller when saving
 * state and when pausing. The saved mode is restored through the same controller.
 */
package com.samsung.android.game.gamehome.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.toolbar.ToolbarActivity;
import com.samsung.android.game.gamehome.search.view.AutocompleteView;
import com.samsung.android.game.gamehome.search.view.NoResultView;
import com.samsung.android.game.gamehome.search.view.RecentSearchView;
import com.samsung.android.game.gamehome.search.view.RecommendView;
import com.samsung.android.game.gamehome.search.view.ResultView;
import com.samsung.android.game.gamehome.ui.searchview.GLSearchView;

/**
 * Main activity of this search module.
 * The state of the search page is managed by SearchModeController.
 */
public class SearchActivity extends ToolbarActivity {
    private LinearLayout recommendLayout;
    private LinearLayout autocompleteLayout;
    private LinearLayout resultLayout;
    private RelativeLayout noResultLayout;
    private RelativeLayout defaultLayout;
    private GLSearchView searchView;
    private RecommendView recommendView;
    private AutocompleteView autocompleteView;
    private RecentSearchView recentSearchView;
    private NoResultView noResultView;
    private ResultView resultView;
    /**
     * Starts true in initViews; this class never reads it itself, and other code reaches it
     * through the accessors.
     */
    private boolean searchEnabled;
    /**
     * True from onSaveInstanceState until the next onResume; while it is set, a back press with an
     * empty query does nothing.
     */
    private boolean paused;
    private Context context;
    private SearchModeController stateController;
    private SearchRouter router;
    private SearchScreenController screenController;

    private void initSearchView() {
        searchView = findViewById(R.id.searchview);
        searchView.setVisibility(View.VISIBLE);
        stateController =
                new SearchModeController(context, searchView, this, router, screenController);
        setupSearchableInfo();
    }

    private void initNavigator() {
        router = new SearchRouter(context, this);
    }

    /**
     * Also applies the launching intent, so a search started from outside fills the query field as
     * soon as the view is ready.
     */
    private void setupSearchableInfo() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        handleIntent(getIntent());
    }

    private void setLayoutVisibility(boolean defaultVisible, boolean recommendVisible,
            boolean autocompleteVisible, boolean resultVisible, boolean noResultVisible) {
        defaultLayout.setVisibility(defaultVisible ? View.VISIBLE : View.GONE);
        recommendLayout.setVisibility(recommendVisible ? View.VISIBLE : View.GONE);
        autocompleteLayout.setVisibility(autocompleteVisible ? View.VISIBLE : View.GONE);
        resultLayout.setVisibility(resultVisible ? View.VISIBLE : View.GONE);
        noResultLayout.setVisibility(noResultVisible ? View.VISIBLE : View.GONE);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Only ACTION_SEARCH intents are handled; the query is put in the field without being
        // submitted, since the second argument is false.
        if (Intent.ACTION_SEARCH.equals(action)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            LogUtil.d("handleVoiceSearch, query : " + query);
            searchView.setQuery(query, false);
        }
    }

    private void initViews() {
        context = this;
        defaultLayout = findViewById(R.id.default_recyclerview);
        recommendLayout = findViewById(R.id.recommend_layout);
        autocompleteLayout = findViewById(R.id.autocomplete_layout);
        resultLayout = findViewById(R.id.result_layout);
        noResultLayout = findViewById(R.id.no_result_layout);
        screenController = new SearchScreenController(context, this);
        searchEnabled = true;
    }

    private void initAutocompleteView() {
        autocompleteView = new AutocompleteView(context, this, stateController);
    }

    private void initRecentSearchView() {
        recentSearchView = new RecentSearchView(context, this);
    }

    private void initNoResultView() {
        noResultView = new NoResultView(this);
    }

    private void initRecommendView() {
        recommendView = new RecommendView(context, this, stateController, router);
    }

    private void initResultView() {
        resultView = new ResultView(context, this, screenController);
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    protected void setMode(int mode) {
        stateController.setMode(mode);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Replaces the toolbar's navigation click so the up event is logged before navigating up.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigData.sendFBLog(FirebaseKey.Search.NavigateUp);
                SearchActivity.this.navigateUp();
            }
        });
    }

    /**
     * Modes 3, 4 and 5 build a new autocomplete, result or no-result view on each entry, while
     * mode 2 only refreshes the recommend view made in onCreate; any other value leaves the
     * layouts as they are.
     */
    protected void changeLayout(int mode) {
        switch (mode) {
            case 1:
                LogUtil.d("changeLayout is called(MODE_NOFOCUS)");
                setLayoutVisibility(true, false, false, false, false);
                break;
            case 2:
                LogUtil.d("changeLayout is called(MODE_FOCUS_NOTEXT)");
                recommendView.refresh();
                setLayoutVisibility(false, true, false, false, false);
                break;
            case 3:
                LogUtil.d("changeLayout is called(MODE_FOCUS_TEXT_TYPING)");
                initAutocompleteView();
                setLayoutVisibility(false, false, true, false, false);
                break;
            case 4:
                LogUtil.d("changeLayout is called(MODE_FOCUS_TEXT_SUBMIT)");
                initResultView();
                setLayoutVisibility(false, false, false, true, false);
                break;
            case 5:
                LogUtil.d("changeLayout is called(MODE_FOCUS_TEXT_SUBMIT_NORESULT)");
                initNoResultView();
                setLayoutVisibility(false, false, false, false, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears a typed query and returns to mode 1, the default layout, and only a
        // press with an empty field leaves the screen. For example, with "abc" typed, one press
        // empties the field and a second one exits.
        if (searchView.getQuery().length() == 0) {
            if (!paused) {
                BigData.sendFBLog(FirebaseKey.Search.BackButton);
                super.onBackPressed();
            }
        } else {
            // Passing true submits the now empty query as it is cleared.
            searchView.setQuery("", true);
            BigData.sendFBLog(FirebaseKey.SearchResults.BackButton);
            setMode(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initViews must come first because it sets context and the screen controller; the router
        // must exist before initSearchView makes the mode controller, and that controller must
        // exist before the recommend view is made.
        initViews();
        initToolbar();
        initNavigator();
        initSearchView();
        initRecentSearchView();
        initRecommendView();
        initNoResultView();
        // Only the three views built here go to the screen controller, since changeLayout makes
        // the autocomplete and result views later.
        screenController.setViews(recentSearchView, recommendView, noResultView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("onNewIntent");
        // Stores the new intent so that later getIntent calls see it rather than the one that
        // started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In mode 5 the no-result view is paused and in every other mode the recent-search view
        // is; the null checks skip a view that was never made.
        if (stateController.getMode() == 5) {
            if (noResultView != null)
                noResultView.pause();
        } else {
            if (recentSearchView != null)
                recentSearchView.pause();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt returns 0 when the bundle has no "curMode" key.
            int curMode = savedInstanceState.getInt("curMode");
            stateController.setMode(curMode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        BigData.sendFBLog(FirebaseKey.Search.PageOpen);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("curMode", stateController.getMode());
        // Marks the activity as paused before the state is saved, which blocks the empty-query
        // exit in onBackPressed until onResume clears it.
        paused = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Null until mode 3 has been entered once; each later entry into mode 3 replaces it.
     */
    public AutocompleteView getAutocompleteView() {
        return autocompleteView;
    }

    /**
     * Null until mode 4 has been entered once; each later entry into mode 4 replaces it.
     */
    public ResultView getResultView() {
        return resultView;
    }

    protected String getSearchText() {
        return stateController.getQueryText();
    }
}
