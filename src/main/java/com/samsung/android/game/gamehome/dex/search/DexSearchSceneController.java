/*
 * Drives the search scene: it inflates the search layout, binds its views and hands them to layout
 * managers, then shows one of six panels whenever changeViewMode is called. Typed and submitted
 * text reaches onTypingSearchText and onSubmitSearchText, which ask DexSearchNetworkHelper to fill
 * the autocomplete and result managers. Retry and updateView refill the default and recommend
 * managers. Clicks on games, developers and tags route to other scenes through the screen router,
 * and recent search words are kept through SearchSharedPreferenceUtil. The managers are built in
 * the constructor but can only be bound after createView injects the views.
 */
package com.samsung.android.game.gamehome.dex.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.search.response.SearchResult;
import com.samsung.android.game.gamehome.dex.cabinet.model.CabinetModel;
import com.samsung.android.game.gamehome.dex.controller.BaseToolbarDexSceneController;
import com.samsung.android.game.gamehome.dex.controller.EDexSceneType;
import com.samsung.android.game.gamehome.dex.controller.IDexMainController;
import com.samsung.android.game.gamehome.dex.controller.TransitionData;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.AutoCompleteLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.DefaultLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.RecommendLayoutManager;
import com.samsung.android.game.gamehome.dex.search.layoutmanager.ResultLayoutManager;
import com.samsung.android.game.gamehome.dex.search.manager.DexGLSearchManager;
import com.samsung.android.game.gamehome.dex.search.manager.DexSearchNetworkHelper;
import com.samsung.android.game.gamehome.dex.searchresults.SearchQuery;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.DexRecyclerViewGoToTopController;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.search.SearchSharedPreferenceUtil;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

import java.util.ArrayList;

public class DexSearchSceneController extends BaseToolbarDexSceneController
        implements ISearchWindow {

    /**
     * Injected by ButterKnife.bind in createView, so these view fields are null before the first
     * createView.
     */
    @BindView(R.id.default_layout)
    ViewGroup mDefaultLayout;
    @BindView(R.id.main_recyclerview)
    KSRecyclerView mMainRecyclerView;
    @BindView(R.id.autocomplete_recyclerview)
    RecyclerView mAutoCompleteRecyclerView;
    @BindView(R.id.recommend_recyclerview)
    RecyclerView mRecommendedRecyclerView;
    @BindView(R.id.no_result_layout)
    LinearLayout mNoResultLayout;
    @BindView(R.id.search_result_ksrecyclerview)
    KSRecyclerView mResultKsRecyclerView;
    @BindView(R.id.search_no_connection_layout)
    ViewGroup mNoConnectionLayout;
    @BindView(R.id.search_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.dex_app_search_go_to_top_view)
    View mGoToTopView;
    @BindView(R.id.searchview)
    SearchView mSearchView;
    /**
     * Created once, lazily in populateView, and reused when the view is inflated again.
     */
    private SearchSharedPreferenceUtil mSearchSharedPreferenceUtil;

    /**
     * Kept across view rebuilds; populateView reapplies it to the newly inflated views.
     */
    private SearchViewMode mCurrViewMode = SearchViewMode.NO_FOCUS;

    private AutoCompleteLayoutManager mAutoCompleteLayoutManager;
    private DefaultLayoutManager mDefaultLayoutManager;
    private RecommendLayoutManager mRecommendLayoutManager;
    private ResultLayoutManager mResultLayoutManager;
    private DexGLSearchManager mGLSearchManager;
    private DexSearchNetworkHelper mSearchNetworkManager;
    /**
     * The go-to-top listener attached to the list visible in the current mode; it is null when the
     * mode shows none of the four lists.
     */
    private DexRecyclerViewGoToTopController mGoToTopController;

    /**
     * Each manager gets this controller as its callback target plus the application context. The
     * network helper is created first because ResultLayoutManager takes it as an argument.
     */
    public DexSearchSceneController(@NonNull IDexMainController dexMainController) {
        super(dexMainController);

        Context applicationContext = dexMainController.getApplicationContext();
        mSearchNetworkManager = new DexSearchNetworkHelper(this, applicationContext);

        mAutoCompleteLayoutManager = new AutoCompleteLayoutManager(this, applicationContext, R.color.dex_search_accent);
        mDefaultLayoutManager = new DefaultLayoutManager(this, applicationContext);
        mResultLayoutManager = new ResultLayoutManager(this, mSearchNetworkManager, applicationContext);
        mGLSearchManager = new DexGLSearchManager(this, applicationContext);
        mRecommendLayoutManager = new RecommendLayoutManager(this, applicationContext);
    }

    @Override
    public EDexSceneType getScene() {
        return EDexSceneType.Search;
    }

    /**
     * Must run after ButterKnife binding, since each manager is given the injected views. Both
     * KSRecyclerViews have their own fast scroller and go-to-top scroller turned off; go-to-top
     * for the lists comes from the listeners attached in changeViewMode.
     */
    private void bindViewToManagers() {
        mAutoCompleteLayoutManager.bindView(mAutoCompleteRecyclerView);
        mDefaultLayoutManager.bindView(mMainRecyclerView, mProgressBar);
        mResultLayoutManager.bindView(mResultKsRecyclerView, mProgressBar);
        mGLSearchManager.bindView(mSearchView);
        mRecommendLayoutManager.bindView(mRecommendedRecyclerView);

        mMainRecyclerView.setFastScrollerEnabled(false);
        mMainRecyclerView.setGoToTopScrollerEnabled(false);
        mResultKsRecyclerView.setFastScrollerEnabled(false);
        mResultKsRecyclerView.setGoToTopScrollerEnabled(false);
    }

    @Override
    public View createView(Context context, TransitionData data) {
        View view = View.inflate(context, R.layout.dex_scene_search, null);
        // Binding has to come before populateView, which uses the injected fields.
        ButterKnife.bind(this, view);

        populateView(view);
        return view;
    }

    @Override
    public void updateView(View view, EDexSceneType.EDexSide side, Object model, TransitionData data, boolean otherSideUpdated, EDexSceneType requester) {
        super.updateView(view, side, model, data, otherSideUpdated, requester);
        // When the other side has been updated, popular data is fetched again, the same as
        // pressing retry.
        if (otherSideUpdated) {
            onRetryClickListener();
        }
    }

    protected void populateView(View view) {

        if (mSearchSharedPreferenceUtil == null) {
            // The activity supplies both contexts passed to the preference util.
            Activity activity = getActivity();
            mSearchSharedPreferenceUtil =
                    new SearchSharedPreferenceUtil(activity.getApplicationContext(), activity);
        }

        initSearchView(mSearchView);
        bindViewToManagers();
        // Reapplying the stored mode shows the matching panel and attaches go-to-top to it in the
        // new view.
        changeViewMode(mCurrViewMode);

        // Only typing mode needs this extra step; the other modes are restored by changeViewMode
        // alone.
        if (mCurrViewMode == SearchViewMode.TEXT_TYPING) {
            mGLSearchManager.onTypingSearchText();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        SAUtilDeX.sendScreenLog(DexFirebaseKey.SA_SC_DEX_SEARCH.Search);
    }

    private void initSearchView(SearchView searchView) {
        Activity activity = getActivity();
        // The text field inside SearchView is looked up by its framework resource name; the null
        // check covers a lookup that finds no view, leaving the default colors.
        int id = activity.getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchTEXT = searchView.findViewById(id);
        if (searchTEXT != null) {
            searchTEXT.setTextColor(activity.getColor(R.color.dex_searchview_text_color));
            searchTEXT.setHintTextColor(activity.getColor(R.color.dex_searchview_text_hint_color));
        }

        SearchManager manager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // Links the view to the searchable configuration declared for this activity's component.
        searchView.setSearchableInfo(manager.getSearchableInfo(activity.getComponentName()));
        // Keeps the query field expanded instead of collapsed to an icon, while clearFocus keeps
        // it from taking focus when the scene opens.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(searchView.getContext().getString(R.string.main_menu_search));
        searchView.clearFocus();

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_RESULTS.ClearQuery);
                // Returning false lets SearchView carry on with its default close handling after
                // the log call.
                return false;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back is first offered to the search manager, which reports whether it consumed the
        // event.
        return mGLSearchManager.onBackPressed();
    }

    @OnClick(R.id.ib_back)
    void onIbBackClick() {
        // Only when the search manager does not consume back does the toolbar button log and leave
        // the scene through the router.
        if (!onBackPressed()) {
            SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH_INPUT_BOX.Back);
            getScreenRouter().back(getScene());
        }
    }

    @OnClick(R.id.btn_retry)
    void onRetryClickListener() {
        // Fetches popular data into both the default and recommend managers; updateView also calls
        // this path.
        mSearchNetworkManager.getPopularsAndSetData(mDefaultLayoutManager, mRecommendLayoutManager);
    }

    @Override
    public void changeViewMode(SearchViewMode viewMode) {
        LogUtil.i("changeViewMode: " + viewMode);
        this.mCurrViewMode = viewMode;

        // Each of these six panels is visible only in its matching mode, so any one mode shows at
        // most one of them.
        mDefaultLayout.setVisibility(  viewMode == SearchViewMode.NO_FOCUS      ? View.VISIBLE : View.GONE);
        mRecommendedRecyclerView.setVisibility(     viewMode == SearchViewMode.NO_TEXT        ? View.VISIBLE : View.GONE);
        mAutoCompleteRecyclerView.setVisibility(viewMode == SearchViewMode.TEXT_TYPING ? View.VISIBLE : View.GONE);
        mResultKsRecyclerView.setVisibility(viewMode == SearchViewMode.TEXT_SUBMIT ? View.VISIBLE : View.GONE);

        mNoResultLayout.setVisibility(viewMode == SearchViewMode.NO_RESULT ? View.VISIBLE : View.GONE);
        mNoConnectionLayout.setVisibility(viewMode == SearchViewMode.NO_CONNECTION ? View.VISIBLE : View.GONE);

        // Each entry into no-text mode reloads recent words into the recommend list.
        if (viewMode == SearchViewMode.NO_TEXT) {
            mRecommendLayoutManager.setRecentWordData();
        }

        DexRecyclerViewGoToTopController newController = null;

        // The four calls run in turn. Only the list that matches the mode gets a new controller,
        // and each of the other three has the previous controller removed. Example: going from
        // NO_FOCUS to TEXT_SUBMIT detaches the old listener from the main list and attaches a new
        // one to the result list. NO_RESULT and NO_CONNECTION leave the result null.
        newController = changeGoToTopController(viewMode == SearchViewMode.TEXT_TYPING, mAutoCompleteRecyclerView, mGoToTopController, newController);
        newController = changeGoToTopController(viewMode == SearchViewMode.NO_FOCUS, mMainRecyclerView, mGoToTopController, newController);
        newController = changeGoToTopController(viewMode == SearchViewMode.TEXT_SUBMIT, mResultKsRecyclerView, mGoToTopController, newController);
        newController = changeGoToTopController(viewMode == SearchViewMode.NO_TEXT, mRecommendedRecyclerView, mGoToTopController, newController);

        mGoToTopController = newController;
    }

    // Attaches a new go-to-top listener to the shown list, or detaches the old one; returns the active controller.
    private DexRecyclerViewGoToTopController changeGoToTopController(boolean isShow, RecyclerView rv,
                                         DexRecyclerViewGoToTopController oldController, DexRecyclerViewGoToTopController newController) {

        // When isShow is false, the incoming newController is returned unchanged, which lets
        // changeViewMode chain the four calls.
        if (isShow) {
            newController = new DexRecyclerViewGoToTopController(rv, mGoToTopView, true);
            rv.addOnScrollListener(newController);

        } else if (!isShow && oldController != null) {
            rv.removeOnScrollListener(oldController);
        }
        return newController;
    }

    @Override
    public void onGameClick(View v, SearchResult.SearchGameItem item) {
        // The package name identifies the game; only the game name and icon go with it into the
        // cabinet model, and the other two fields are null.
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH.GameDetails, item.pkg_name);
        getScreenRouter().show(EDexSceneType.Cabinet, new CabinetModel(item.pkg_name, null, null, item.game_name, item.icon_image));
    }

    @Override
    public void onDeveloperClick(View v, String developerName) {
        // Developer queries carry the developer name as their title; tag queries set no title.
        SearchQuery query = new SearchQuery(SearchQuery.Type.DEVELOPER, developerName);
        query.setTitle(developerName);

        getScreenRouter().show(EDexSceneType.CabinetResult, query);
    }

    @Override
    public void onTagClick(View v, String tagName) {
        SearchQuery query = new SearchQuery(SearchQuery.Type.TAG, tagName);
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH.Tag, tagName);

        getScreenRouter().show(EDexSceneType.CabinetResult, query);
    }

    @Override
    public ArrayList<String> getRecentSearchWords() {
        // Recent words are read from one preference key and returned as a list.
        return mSearchSharedPreferenceUtil.getStringArrayPref("recent_searched_words");
    }

    @Override
    public void clearRecentSearchWords() {
        mSearchSharedPreferenceUtil.clearHistory();
    }

    @Override
    public void removeRecentSearchWord(String word) {
        mSearchSharedPreferenceUtil.removeItem(word);
    }

    @Override
    public void addRecentSearchWord(String newWord) {
        mSearchSharedPreferenceUtil.addItem(newWord);
    }

    @Override
    public void setSearchQuery(String query) {
        // Unlike receiveData, this path submits the query as well as setting it.
        mGLSearchManager.setQueryAndSubmit(query);
    }

    @Override
    public void onTypingSearchText(String text) {
        // Each typed text asks the network helper for suggestions, which go to the autocomplete
        // manager.
        mSearchNetworkManager.getAutoCompleteWordsAndSetData(text, mAutoCompleteLayoutManager);
    }

    @Override
    public void onSubmitSearchText(String text) {
        // A submitted query starts a fresh result load into the result manager.
        mSearchNetworkManager.getInitialSearchResultAndSetData(text, mResultLayoutManager);
    }

    @Override
    public void receiveData(Object model) {
        // Data is taken only while search is the top scene and the search manager exists. Only
        // String models are used; they fill the query without submitting it and are logged as a
        // voice search.
        if (mGLSearchManager != null
                && getScreenRouter().getTopScene() == EDexSceneType.Search) {
            if (model instanceof String) {
                mGLSearchManager.setQuery((String) model);
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_SEARCH.VoiceSearch);
            }
        }
    }
}
