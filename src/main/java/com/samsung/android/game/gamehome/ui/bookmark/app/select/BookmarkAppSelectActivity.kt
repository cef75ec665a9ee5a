/*
 * Shows a searchable list of apps and opens a bookmark screen for the one the user picks. onCreate
 * binds the views, sets up the toolbar, search box, list and empty view, and only then observes
 * the view model, so every view and the adapter exist before a result arrives. Typed, submitted or
 * spoken queries all go to viewModel.setQuery. The view model sends the query text back to
 * updateQuery and the app list state to handleResourceState, which switches between the progress
 * bar, the list, the no-result view and the no-item view. A successful bookmark ends this screen
 * with RESULT_OK, while back and up end it with RESULT_CANCELED.
 */
package com.samsung.android.game.gamehome.ui.bookmark.app.select

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.ui.bookmark.app.BookmarkAppActivity
import com.samsung.android.game.gamehome.ui.search.SearchUtil as VoiceSearchHelper
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.HandlerUtil as DelayedTaskScheduler
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookmarkAppSelectActivity : BaseActivity() {

    /**
     * Resolved lazily through Koin, so the first access in observeViewModel creates or reuses the
     * view model.
     */
    private val viewModel by viewModel<BookmarkAppSelectViewModel>()

    private lateinit var progress: View
    private lateinit var searchView: SearchView
    private lateinit var recyclerView: RecyclerView
    private lateinit var noResult: View
    private lateinit var noItem: View

    private lateinit var viewBinder: BookmarkAppSelectViewBinder
    private lateinit var viewAdapter: ViewAdapter

    /**
     * Holds the current over-length error toast for its 3-second window and is null otherwise.
     * showSearchError checks it so repeated keystrokes do not stack toasts.
     */
    private var searchToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookmark_app_select)

        progress = findViewById(R.id.progress)
        noResult = findViewById(R.id.no_result)

        setupToolbar()
        setupSearchView()
        setupRecyclerView()
        setupEmptyView()
        // Runs after the setup calls because it needs searchView and recyclerView to be assigned
        // first.
        ViewUtils.adjustLayout(searchView)
        ViewUtils.adjustLayout(recyclerView)

        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setTitle(R.string.bookmark_app_add_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupEmptyView() {
        noItem = findViewById(R.id.no_item)
        val textView = noItem.findViewById<TextView>(R.id.empty_item_text)
        textView.text = getString(R.string.addapps_no_item)
        val subTextView = noItem.findViewById<TextView>(R.id.empty_item_subtext)
        subTextView.text = getString(R.string.addapps_no_item_sub)
        subTextView.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Touching the list takes focus away from the search box. Returning false lets the
            // touch carry on to scrolling and item clicks.
            setOnTouchListener { _, _ ->
                searchView.clearFocus()
                false
            }
            seslSetFillBottomEnabled(true)
        }

        viewBinder = createViewBinder()
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .addViewBinder(BasicItemBinder())
            .build()

        // The matcher returns true only for BasicItem rows, such as the bottom subheader that
        // handleResourceState appends.
        RecyclerViewPadding.applyPadding(recyclerview = recyclerView, landScapeFlg = false, matcher = { _, data ->
            data is BasicItem
        })
        recyclerView.seslSetGoToTopEnabled(true)
    }

    private fun setupSearchView() {
        searchView = findViewById<SearchView>(R.id.search_view).apply {
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_title)
            clearFocus()

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(query: String): Boolean {
                    var queryText = query
                    // Example: a 60-character query shows the error toast and sends only the first
                    // 50 characters. When the view model sends that text back, updateQuery sets
                    // the box to 50 characters, and this listener then runs again without an
                    // error.
                    if (query.length > MAX_QUERY_LENGTH) {
                        showSearchError(searchView)
                        queryText = query.take(MAX_QUERY_LENGTH)
                    }
                    viewModel.setQuery(queryText)
                    return true
                }
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Sends the query without trimming it, and clearing focus moves the user from
                    // the keyboard to the list.
                    viewModel.setQuery(query)
                    clearFocus()
                    return true
                }
            })
            setOnQueryTextFocusChangeListener { _, _ -> }
        }

        setupVoiceSearch()
    }

    private fun setupVoiceSearch() {
        val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Registers this activity's component with the search service so the SearchView has this
        // screen's searchable info.
        searchView.setSearchableInfo(manager.getSearchableInfo(componentName))

        searchView.findViewById<View>(R.id.search_voice_btn).apply {
            // The voice button is shown only when the helper reports that voice search is
            // available, and it is removed from the layout otherwise.
            visibility = if (VoiceSearchHelper.isEnableVoiceSearch(this@BookmarkAppSelectActivity)) View.VISIBLE else View.GONE
            setOnClickListener {
                // The keyboard is hidden before voice search starts, so it does not cover the
                // screen when the user comes back.
                ViewUtils.hideKeyboard(this@BookmarkAppSelectActivity)
                VoiceSearchHelper.startVoiceSearch(this@BookmarkAppSelectActivity)
            }
        }
    }

    private fun showSearchError(view: View) {
        // No new toast appears while one is pending, so a second over-length keystroke within 3
        // seconds shows nothing.
        if (null == searchToast) {
            val context = view.context
            searchToast = ToastUtil.makeToast(context, context.getString(R.string.bookmark_app_select_search_error, MAX_QUERY_LENGTH))?.also {
                // Allow the error toast to be shown again once the current one is gone
                DelayedTaskScheduler.postDelayed(object : Runnable {
                    override fun run() {
                        searchToast = null
                        // Removes this runnable after it has cleared the field, so nothing of it
                        // stays queued.
                        DelayedTaskScheduler.removeCallback(this)
                    }
                }, 3000L)
            }
            // If makeToast returns null, no reset is scheduled and searchToast stays null, so the
            // next over-length input tries again.
            searchToast?.show()
        }
    }

    private fun createViewBinder()= BookmarkAppSelectViewBinder().apply {
        // Opens BookmarkAppActivity for the chosen package with request code REQUEST_BOOKMARK_APP,
        // and onActivityResult handles its outcome.
        onAppClicked = { packageName ->
            startActivityForResult(BookmarkAppActivity.createPackageIntent(this@BookmarkAppSelectActivity, packageName).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), REQUEST_BOOKMARK_APP)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Called before the observers are attached, so the view model is set up before its
            // LiveData values are used.
            initialize(this@BookmarkAppSelectActivity)
            queryText.observe(this@BookmarkAppSelectActivity, {
                updateQuery(it)
            })
            packageNameListResource.observe(this@BookmarkAppSelectActivity, {
                handleResourceState(it)
            })
        }
    }

    private fun updateQuery(newQuery: String) {
        // Setting the same text again would call onQueryTextChange and then setQuery, which would
        // bounce the value back and forth. The comparison stops that loop.
        if (searchView.query.toString() != newQuery) {
            searchView.setQuery(newQuery, false)
        }
        // The binder reads queryText when it binds rows, and postInvalidate makes the visible rows
        // redraw with it.
        viewBinder.queryText = newQuery

        recyclerView.postInvalidate()
    }

    private fun handleResourceState(state: Resource<List<*>>) {
        // Loading only shows the progress bar. An error hides the search box as well through
        // showEmptyState. An empty success keeps the search box visible, so the user can change
        // the query.
        when {
            state.isLoading() -> showProgress()
            state.isError() -> {
                hideProgress()
                showEmptyState()
            }
            state.isSuccess() -> {
                hideProgress()
                val list = state.data
                if (list.isNullOrEmpty())
                    showNoResult()
                else
                    viewAdapter.setDataList(list.toMutableList().apply { add(BasicItem.createBottomSubheader()) })
                        .also {
                            showResults()
                        }
            }
        }
    }

    /**
     * Used only for errors: the no-item view replaces everything, including the search box.
     */
    private fun showEmptyState() {
        searchView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        noResult.visibility = View.GONE
        noItem.visibility = View.VISIBLE
    }

    /**
     * Used when a search matches nothing, so the search box stays visible and only the list is
     * hidden.
     */
    private fun showNoResult() {
        searchView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        noItem.visibility = View.GONE
        noResult.visibility = View.VISIBLE
    }

    private fun showResults() {
        searchView.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        noResult.visibility = View.GONE
        noItem.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_BOOKMARK_APP -> {
                // Only a confirmed bookmark closes this screen and reports RESULT_OK to its
                // caller. A cancelled bookmark leaves the selection list open.
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            REQUEST_VOICE_SEARCH -> {
                data?.let {
                    // A missing intent or a null recognized query leaves the current query
                    // unchanged.
                    VoiceSearchHelper.getVoiceSearchResult(it)?.let { query ->
                        viewModel.setQuery(query)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Reports a cancellation on back, the same as the up button in onOptionsItemSelected.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun hideProgress() {
        ProgressBarUtils.hide(progress)
    }

    private fun showProgress() {
        ProgressBarUtils.show(progress)
    }

    companion object {
        /**
         * Limit used both to trim typed queries and as the number shown in the search error
         * message.
         */
        private const val MAX_QUERY_LENGTH = 50
        private const val REQUEST_BOOKMARK_APP = 1075
        private const val REQUEST_VOICE_SEARCH = 9898
    }
}
