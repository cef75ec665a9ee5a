/*
 * Shows the games from play history as a searchable list and returns the one the user taps to the
 * caller. onCreate builds the toolbar, search view, list and empty view, then starts observing the
 * view model. Typed text (cut to MAX_QUERY_LENGTH), submitted text and voice results all go to
 * viewModel.setQuery. The view model's queryText is written back into the search view and the item
 * binder. filteredHistoryResource picks which of the progress, list, no-result and no-item views
 * is shown. A tap records the package in the view model, returns it under EXTRA_PACKAGE_NAME with
 * RESULT_OK, and finishes.
 */
package com.samsung.android.game.gamehome.ui.playhistory.selectgame

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.ui.search.SearchUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.HandlerUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayHistorySelectActivity : BaseActivity() {
    private lateinit var searchView: SearchView

    private lateinit var recyclerView: RecyclerView

    private lateinit var viewBinder: PlayHistorySelectItemViewBinder

    private lateinit var viewAdapter: ViewAdapter

    private lateinit var progressView: View

    private lateinit var noResultView: View

    private lateinit var noItemView: View

    private var toast: Toast? = null

    private val viewModel: PlayHistorySelectViewModel by viewModel()

    /**
     * The setup calls must run before ViewUtils.clearFocusOnStart and observeViewModel, because
     * both use the lateinit views that the setup calls assign.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark_app_select)
        progressView = findViewById(R.id.progress)
        noResultView = findViewById(R.id.no_result)
        setupToolbar()
        setupSearchView()
        setupRecyclerView()
        setupEmptyView()
        ViewUtils.clearFocusOnStart(searchView)
        ViewUtils.clearFocusOnStart(recyclerView)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        BigDataLogger.run {
            setCurrentScreen(this@PlayHistorySelectActivity, BigDataEventCodes.PlayHistorySelect)
            logEvent(BigDataEventCodes.PlayHistorySelect.pageView())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null intent, or a null result from SearchUtil.getVoiceSearchResult, is ignored. The spoken
     * query goes straight to setQuery without the length cut applied to typed text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the voice search
            9898 -> data?.also {
                SearchUtil.getVoiceSearchResult(it)?.also { query ->
                    viewModel.setQuery(query)
                }
            }
        }
    }

    /**
     * The subtext view is made visible here explicitly, and both texts are set in code rather than
     * taken from the layout.
     */
    private fun setupEmptyView() {
        noItemView = findViewById(R.id.no_item)
        noItemView.findViewById<TextView>(R.id.empty_item_text)
            .text = getString(R.string.addapps_no_item)
        noItemView.findViewById<TextView>(R.id.empty_item_subtext).apply {
            text = getString(R.string.addapps_no_item_sub)
            visibility = View.VISIBLE
        }
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
        viewBinder = PlayHistorySelectItemViewBinder(this).apply {
            // The package goes back under the same key used to launch this screen, so callers can
            // read it with getSelectedPackageName.
            onClickItem = {
                viewModel.selectPackage(it)
                setResult(
                    RESULT_OK,
                    Intent().putExtra(EXTRA_PACKAGE_NAME, it)
                )
                finish()
            }
        }
        // Two binders are registered: one for game rows and one for the BasicItem subheader
        // appended after the results.
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .addViewBinder(BasicItemBinder())
            .build()
        // Returning false leaves the touch unconsumed, so scrolling still works while search focus
        // is dropped.
        recyclerView.setOnTouchListener { _, _ ->
            searchView.clearFocus()
            false
        }
        recyclerView.apply {
            seslSetFillBottomEnabled(true)
            seslSetGoToTopEnabled(true)
            // The predicate marks BasicItem entries, meaning the bottom subheader, apart from the
            // game rows when padding is applied.
            RecyclerViewPadding.applyPadding(this, true) { _, data -> data is BasicItem }
        }
        recyclerView.seslSetOnGoToTopClickListener(object : SeslOnGoToTopClickListener {
            override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
                BigDataLogger.logEvent(BigDataEventCodes.PlayHistorySelect.recyclerScroll())
                return false
            }
        })
    }

    private fun setupSearchView() {
        searchView = findViewById(R.id.search_view)
        searchView.apply {
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_title)
            clearFocus()
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Example: a 60-character entry shows the error toast, and its first 50 characters
                // are sent to setQuery. The listener returns true in every case.
                override fun onQueryTextChange(query: String): Boolean {
                    return query.run {
                        if (length > MAX_QUERY_LENGTH) {
                            showSearchError(searchView)
                            take(MAX_QUERY_LENGTH)
                        } else {
                            this
                        }
                    }.also {
                        viewModel.setQuery(it)
                    }.run { true }
                }

                // Submitted text is passed on without the length cut, and focus is cleared.
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.setQuery(query)
                    clearFocus()
                    return true
                }
            })
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    BigDataLogger.logEvent(BigDataEventCodes.PlayHistorySelect.searchFocus())
                }
            }
            setupVoiceSearch()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.play_history_games_to_show_in_play_history)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // The launching intent's package is passed to initialize. If the extra is missing, an
            // empty string is passed instead.
            initialize(
                this@PlayHistorySelectActivity,
                getSelectedPackageName(intent).orEmpty()
            )
            queryText.observe(this@PlayHistorySelectActivity) { newQuery ->
                if (searchView.query.toString() != newQuery) {
                    searchView.setQuery(newQuery, false)
                }
                viewBinder.queryText = newQuery
                // postInvalidate redraws the list after the binder's query changes, without a new
                // data list.
                recyclerView.postInvalidate()
            }
            filteredHistoryResource.observe(this@PlayHistorySelectActivity) {
                // A loading state only shows the progress view and leaves the other views as they
                // were.
                when {
                    it.isLoading() -> showProgress()
                    // On error the search view is hidden too, since there is nothing to search.
                    it.isError() -> {
                        hideProgress()
                        showEmptyState()
                    }
                    it.isSuccess() -> {
                        hideProgress()
                        val list = it.data
                        // A null or empty success keeps the search view visible, so the user can
                        // change a query that matched nothing.
                        if (list.isNullOrEmpty()) {
                            showNoResultState()
                        } else {
                            // plus builds a new list with the subheader at the end. The subheader
                            // is added only when there is at least one result.
                            list.plus(BasicItem.createBottomSubheader())
                                .let(viewAdapter::setDataList)
                            showResultList()
                        }
                    }
                }
            }
        }
    }

    private fun SearchView.setupVoiceSearch() {
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The searchable info comes from this activity's component, and the voice button is shown
        // only when SearchUtil reports voice search as enabled.
        setSearchableInfo(searchManager.getSearchableInfo(componentName))
        findViewById<View>(R.id.search_voice_btn).apply {
            visibility = if (SearchUtil.isEnableVoiceSearch(this@PlayHistorySelectActivity)) View.VISIBLE else View.GONE
            setOnClickListener {
                // The keyboard is hidden before voice search starts. Its result comes back through
                // onActivityResult.
                ViewUtils.hideKeyboard(this@PlayHistorySelectActivity)
                SearchUtil.startVoiceSearch(this@PlayHistorySelectActivity)
                BigDataLogger.logEvent(BigDataEventCodes.PlayHistorySelect.voiceSearch())
            }
        }
    }

    private fun showResultList() {
        searchView.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        noResultView.visibility = View.GONE
        noItemView.visibility = View.GONE
    }

    private fun showEmptyState() {
        searchView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        noResultView.visibility = View.GONE
        noItemView.visibility = View.VISIBLE
    }

    private fun showNoResultState() {
        searchView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noResultView.visibility = View.VISIBLE
        noItemView.visibility = View.GONE
    }

    private fun showProgress() {
        ProgressBarUtils.show(progressView)
    }

    private fun hideProgress() {
        ProgressBarUtils.hide(progressView)
    }

    private fun showSearchError(view: View) {
        // A non-null toast field acts as a lock, so at most one error toast is created in each
        // 3000 ms window. If makeToast returns null, no reset is posted and the next overlong
        // input tries again.
        if (toast == null) {
            val context = view.context
            toast = ToastUtil.makeToast(
                context,
                context.getString(R.string.bookmark_app_select_search_error, MAX_QUERY_LENGTH)
            )?.also {
                // allow the error toast to be shown again after a while
                HandlerUtil.postDelayed(object : Runnable {
                    override fun run() {
                        // Clearing the field reopens the lock, and the runnable removes itself
                        // from the handler.
                        toast = null
                        HandlerUtil.removeCallback(this)
                    }
                }, 3000L)
            }
            toast?.show()
        }
    }

    companion object {
        /**
         * One key serves both directions: the selected package going in, and the chosen package
         * coming back.
         */
        private const val EXTRA_PACKAGE_NAME = "package_name"
        private const val MAX_QUERY_LENGTH = 50

        fun createIntent(context: Context, selectedPackageName: String): Intent = Intent(
            context,
            PlayHistorySelectActivity::class.java
        ).putExtra(EXTRA_PACKAGE_NAME, selectedPackageName)

        /**
         * Returns null when the intent or the extra is missing.
         */
        fun getSelectedPackageName(intent: Intent?) = intent?.getStringExtra(EXTRA_PACKAGE_NAME)
    }
}
