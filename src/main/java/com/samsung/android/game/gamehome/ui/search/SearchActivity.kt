/*
 * Runs a search screen: a SearchView in a collapsing app bar sits above a fragment container that
 * starts with a "Search" fragment and switches to a "Result" fragment, kept on the back stack,
 * once a non-blank query is applied. Typed text goes through SearchViewBinder into the view model.
 * The view model's submitted-query and clear-focus events come back through observers, and it
 * calls this activity as its SearchNavigator to open games, detail pages, group lists and store
 * pages. Back stack depth is the shared state: whenever it is non-empty, clearing, editing or
 * going back resets the query and pops back to the search fragment.
 */
package com.samsung.android.game.gamehome.ui.search

import android.content.Intent
import com.samsung.android.game.gamehome.bigdata.LogData
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import androidx.appcompat.view.e
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.seslGetAutoCompleteView
import androidx.appcompat.widget.seslGetUpButton
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.LaunchAppTask
import com.samsung.android.game.gamehome.domain.interactor.LaunchGameTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.main.detail.DetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.detail.InstantPlaysDetailActivity
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.search.group.GroupActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity(), SearchNavigator {

    private lateinit var searchView: SearchView
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var fragmentContainer: View

    /**
     * Koin resolves the view model lazily on first access, which happens in initSearchView.
     */
    private val viewModel: SearchViewModel by viewModel()

    private fun launchGame(view: View, packageName: String) {
        // The task's result goes to onLaunchResult. Only a success is logged; a failed or null
        // result is silently ignored.
        UseCaseRunner.execute(LaunchGameTask(LaunchAppTask.EventParams(packageName, view))) {
            onLaunchResult(it)
        }
    }

    private fun onLaunchResult(result: Resource<Unit>?) {
        if (result?.isSuccess() == true) {
            Logger.info("SUCCESS")
        }
    }

    private fun showResultFragment() {
        // The tag check stops a second result fragment from stacking up when queries are applied
        // while results are already shown. The back stack entry lets back and clear return to the
        // search fragment.
        if (supportFragmentManager.findFragmentByTag("Result") == null) {
            val fragment = ResultFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "Result")
                .addToBackStack("Result")
                .commit()
        }
    }

    private fun setupCloseButton(searchView: SearchView) {
        // The listener acts only on ACTION_UP. It returns false, so the button's own click
        // handling still runs after this logging and popping.
        searchView.findViewById<View>(R.id.search_close_btn)
            .setOnTouchListener { _: View, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_UP) {
                    when {
                        // With results showing, clearing also resets the view model query and pops
                        // to the search fragment, and it is logged as a results-screen clear.
                        // Otherwise only the search-screen clear event is logged.
                        hasBackStack() -> {
                            viewModel.setQuery("")
                            supportFragmentManager.popBackStackImmediate()
                            BigDataLogger.logEvent(LogData.SearchResults.ClearQuery)
                        }
                        else -> BigDataLogger.logEvent(LogData.Search.ClearQuery)
                    }
                }
                false
            }
    }

    private fun setupCollapsingToolbar() {
        this.collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        this.appBarLayout = findViewById(R.id.app_bar)
        this.collapsingToolbarLayout.title = getString(R.string.search_title)
        this.appBarLayout.setExpanded(false)
    }

    private fun setupSearchFragment() {
        this.fragmentContainer = findViewById(R.id.content_frame)
        // When the fragment manager already holds a "Search" fragment, it is kept instead of being
        // replaced.
        if (supportFragmentManager.findFragmentByTag("Search") == null) {
            val searchFragment = SearchFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, searchFragment, "Search")
                .commit()
        }
    }

    private fun hideKeyboards() {
        ViewUtils.hideKeyboard(this.searchView)
        ViewUtils.hideKeyboard(this.fragmentContainer)
    }

    private fun initSearchView() {
        this.searchView = findViewById(R.id.searchview)

        // 아이콘을 닫지 않고, 열려있는 채로 함.
        this.searchView.isIconified = false

        this.searchView.setIconifiedByDefault(false)

        // 가이드 텍스트 설정.
        this.searchView.queryHint = getString(R.string.search_title)

        // Binder 처리.
        SearchViewBinder.bind(this.searchView, this.searchView.context, viewModel) {
            // Only when setQuery returns true while results are shown does the screen pop back to
            // the search fragment. A false return leaves the current fragment in place.
            val isOperate = viewModel.setQuery(it)
            if (isOperate && hasBackStack()) {
                supportFragmentManager.popBackStackImmediate()
            }
        }

        // Focus 된 경우, 빅데이터 로그 기록.
        this.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                BigDataLogger.logEvent(BigDataEventCodes.SEARCH_TOUCH.focusSearch())
            }
        }

        // 버튼 노출, 클릭 시 뒤로 가기 처리.
        val upButton: ImageView = this.searchView.seslGetUpButton()
        upButton.visibility = View.VISIBLE
        upButton.setOnClickListener {
            onBackPressed()
        }

        // The receiver is the dimension already converted to pixels, so the text size is set in
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        with(this.searchView.resources.getDimension(R.dimen.basic_searchview_text_size)) {
            val textView = this@SearchActivity.searchView.seslGetAutoCompleteView()
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this)
        }

        // SearchView 에 필요한 설정 처리.
        SearchHelper.bindSearchView(this.searchView, this)

        setupCloseButton(this.searchView)
    }

    private fun observeViewModel() {
        viewModel.run {
            // Both observers are bound to this activity's lifecycle. The navigator assignment
            // below routes result taps back here.
            observeClearFocusEvent(this@SearchActivity, Observer {
                this@SearchActivity.clearSearchFocus()
            })
            observeSubmittedQuery(this@SearchActivity, Observer {
                this@SearchActivity.applyQuery(it)
            })
            // The view model hands each tap on a result to this screen (SearchNavigator).
            navigator = this@SearchActivity
        }
    }

    private fun clearSearchFocus() {
        this.searchView.clearFocus()
    }

    private fun applyQuery(text: String) {
        // The submit flag is true only when the text differs from the current query. For example,
        // applying "abc" while "abc" is already shown just refreshes the text without submitting
        // again.
        this.searchView.setQuery(text, searchView.query.toString() != text)
        this.searchView.clearFocus()
        // Query 가 존재하면 결과 화면으로 이동
        if (text.isNotBlank()) {
            showResultFragment()
        }
    }

    private fun setupWindowInsets() {
        when {
            // Devices without SUPPORT_EXTENDED_WINDOW keep the default system inset handling.
            DeviceInfo.SUPPORT_EXTENDED_WINDOW -> {
                window.setDecorFitsSystemWindows(false)
                findViewById<View>(android.R.id.content).apply {
                    val insetsCallback = e(
                        WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(),
                        WindowInsets.Type.ime()
                    )
                    // The same object is registered as both the insets animation callback and the
                    // insets listener on the content view.
                    this.setWindowInsetsAnimationCallback(insetsCallback)
                    this.setOnApplyWindowInsetsListener(insetsCallback)
                }
            }
            else -> Unit
        }
    }

    private fun setQueryFromResult(query: String?) {
        // A null voice result does nothing. Otherwise the text is shown without a SearchView
        // submit, and the view model is asked to submit it directly.
        query?.let {
            this.searchView.setQuery(query, false)
            viewModel.submit(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 9898 that carry data are read; all other results are
        // ignored.
        if (requestCode == 9898 && data != null) {
            setQueryFromResult(SearchUtil.getVoiceSearchResult(data))
        }
    }

    override fun onBackPressed() {
        // With results shown, back clears the text without submitting, resets the view model query
        // and returns to the search fragment. With an empty back stack, the default back behaviour
        // applies.
        if (hasBackStack()) {
            this.searchView.setQuery("", false)
            viewModel.setQuery("")
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before the setup helpers, since each looks up views in it.
        // initSearchView and setupSearchFragment must run before hideKeyboards, which reads both
        // lateinit views.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)

        // 화면 WindowInsets 처리.
        setupWindowInsets()

        // 헤더 처리.
        setupCollapsingToolbar()

        // SearchView 및 관련 View 를 초기화.
        initSearchView()

        // 초기 화면 fragment 생성.
        setupSearchFragment()

        // 초기에는 Keyboard 를 숨김.
        hideKeyboards()

        // ViewModel 을 관찰 대상으로 등록.
        observeViewModel()
    }

    private fun openGroupPage(params: String, groupSubType: String) {
        GroupActivity.start(this, params, groupSubType)
    }

    private fun openDetail(params: String, groupSubType: String) {
        DetailActivity.startActivity(this, params, groupSubType)
    }

    /**
     * The navigator passes (packageName, anchorView); launchGame takes them in the opposite order.
     */
    override fun onStartGame(packageName: String, anchorView: View) = launchGame(anchorView, packageName)

    /**
     * Only the link is forwarded, tagged with the GL_SEARCH source.
     */
    override fun onStartInstantGame(contentId: String, link: String) =
        InstantPlaysGameActivity.startActivity(this, link, InstantPlaysSource.GL_SEARCH)

    override fun onStartDetail(packageName: String, imageUrl: String) = openDetail(packageName, imageUrl)

    /**
     * The instant-play detail page is opened from the item's id, name, link and icon URL.
     */
    override fun onStartInstantPlaysDetail(item: AutoCompleteItem) =
        InstantPlaysDetailActivity.startActivity(this, item.id, item.gameName, item.link, item.iconImageUrl)

    override fun onStartGroupList(type: String, id: String) = openGroupPage(type, id)

    /**
     * Both store callbacks hand off to SearchUtil with this activity as the context.
     */
    override fun onStartGalaxyStoreDownloadPage(packageName: String) = SearchUtil.startGalaxyStoreDetail(this, packageName)

    override fun onStartGalaxyStoreSearchResult(query: String) = SearchUtil.startGalaxyStoreSearch(this, query)

    /**
     * In this class only showResultFragment adds back stack entries, and the search fragment is
     * added without one. So a positive count means the result fragment is on top.
     */
    private fun hasBackStack() = supportFragmentManager.backStackEntryCount > 0
}
