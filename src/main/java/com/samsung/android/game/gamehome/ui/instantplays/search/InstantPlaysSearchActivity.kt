/*
 * Runs the instant plays search screen, which has a search view at the top and one content frame
 * below it. The frame shows the search fragment, and the result fragment is pushed on top of it
 * through the back stack. Typed or spoken text is length-checked here and passed to the view
 * model. The view model's submitted-query stream then writes the query back into the search view
 * and opens the result fragment. Clearing the query, tapping the close button or pressing back
 * pops the result fragment, so a non-empty back stack means the result page is showing. Game
 * launch events from the view model open the game activity.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.widget.seslGetAutoCompleteView
import androidx.appcompat.widget.seslGetUpButton
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.search.SearchUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver

import org.koin.androidx.viewmodel.ext.android.viewModel

class InstantPlaysSearchActivity : BaseAppCompatActivity() {

    private lateinit var searchView: androidx.appcompat.widget.SearchView
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var fragmentContainer: View
    /**
     * Created lazily through Koin the first time it is read, and every listener and observer below
     * uses this one instance.
     */
    val viewModel: InstantPlaysSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initExtendedAppbar()
        initSearchView()
        initViewFragment()
        initHorizontalMargin()
        // Runs last so that each lateinit view is already assigned before any observer callback
        // touches searchView.
        observeData()
    }

    private fun initExtendedAppbar() {
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appBarLayout = findViewById(R.id.app_bar)
        collapsingToolbarLayout.title = getString(R.string.search_title)
        // The app bar starts collapsed, so the search field sits at the top while the title is
        // hidden.
        appBarLayout.setExpanded(false)
    }

    private fun initSearchView() {
        searchView = findViewById(R.id.searchview)
        searchView.apply {
            // Keeps the text field expanded instead of collapsing it to an icon.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_title)
            setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // For example, "a" has length 1, which is below 2, so a toast appears and
                    // nothing is submitted. Focus is cleared in both cases, and returning true
                    // marks the submit as handled by this listener.
                    if (query.length < MIN_QUERY_LENGTH) {
                        showToast(R.string.search_enter_warning_at_least_characters, MIN_QUERY_LENGTH)
                    } else {
                        viewModel.submit(query)
                    }
                    searchView.clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    newText.let {
                        // Length counts UTF-16 units. For example, with 256 units where indexes
                        // 254 and 255 form one surrogate pair, the text is cut to 254 units
                        // instead of 255. setQuery then re-enters this callback with the shorter
                        // text, which falls into the else branch.
                        if (it.length > MAX_QUERY_LENGTH) {
                            showToast(R.string.search_enter_warning_more_characters, MAX_QUERY_LENGTH)
                            // Truncate without splitting a surrogate pair at the limit
                            if (Character.isSurrogatePair(it[MAX_QUERY_LENGTH - 1], it[MAX_QUERY_LENGTH])) {
                                searchView.setQuery(it.substring(0, MAX_QUERY_LENGTH - 1), false)
                            } else {
                                searchView.setQuery(it.substring(0, MAX_QUERY_LENGTH), false)
                            }
                        } else if (viewModel.setQuery(it) && hasBackStack()) {
                            closeResultPage()
                        }
                    }

                    return true
                }
            })
            setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        BigData.logEvent(LogData.InstantSearch.Search)
                    }
                }
            })

            // The up button goes through onBackPressed, so it follows the same pop-or-finish rule
            // as the back key.
            seslGetUpButton().let {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    onBackPressed()
                }
            }

            // getDimension already returns pixels, so the size is applied with the pixel unit
            // rather than sp.
            resources.getDimension(R.dimen.basic_searchview_text_size).let {
                seslGetAutoCompleteView().setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
        }

        // Only ACTION_UP reacts, once per tap, and the log event depends on whether the result
        // page was open. Returning false leaves the touch to the close button's own handling.
        searchView.findViewById<View>(R.id.search_close_btn).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (hasBackStack()) {
                        closeResultPage()
                        BigData.logEvent(LogData.InstantSearchResults.ClearQuery)
                    } else {
                        BigData.logEvent(LogData.InstantSearch.ClearQuery)
                    }
                }
                return false
            }
        })

        setupVoiceSearch()
    }

    fun showToast(@StringRes stringResId: Int, numberArg: Int) {
        ToastUtil.showToast(this, getString(stringResId, numberArg))
    }

    private fun setupVoiceSearch() {
        searchView.let { view ->
            (getSystemService(Context.SEARCH_SERVICE) as? SearchManager)?.getSearchableInfo(componentName).let {
                view.setSearchableInfo(it)
            }

            view.findViewById<View>(R.id.search_voice_btn).apply {
                // The voice button is shown or hidden according to SearchUtil; it is hidden with
                // GONE, so it takes no space.
                visibility = if (SearchUtil.isEnableVoiceSearch(this@InstantPlaysSearchActivity)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                setOnClickListener {
                    ViewUtil.hideKeyboard(this@InstantPlaysSearchActivity)
                    SearchUtil.startVoiceSearch(this@InstantPlaysSearchActivity)
                    BigData.logEvent(LogData.InstantSearch.VoiceSearch)
                }
            }
        }
    }

    private fun initViewFragment() {
        fragmentContainer = findViewById(R.id.content_frame)
        // The tag check stops a second search fragment from being added when the fragment manager
        // already holds one, for example after the activity is recreated.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_SEARCH) == null) {
            val fragment = InstantPlaysSearchFragment.newInstance()
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.content_frame, fragment, FRAGMENT_SEARCH)
            }.commit()
        }
    }

    private fun addResultViewFragment() {
        // Repeated submits while the result page is open do not stack duplicate result fragments.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_RESULT) != null) return
        val fragment = InstantPlaysSearchResultFragment.newInstance()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_frame, fragment, FRAGMENT_RESULT)
            // This back stack entry is what makes hasBackStack true, and it lets popBackStack
            // return to the search fragment.
            addToBackStack(FRAGMENT_RESULT)
        }.commit()
    }

    private fun initHorizontalMargin() {
        ViewUtil.setListHorizontalMargin(searchView)
        ViewUtil.setListHorizontalMargin(fragmentContainer)
    }

    fun hasBackStack(): Boolean {
        // Only addResultViewFragment adds back stack entries, so any count above zero means the
        // result page is on top.
        return supportFragmentManager.backStackEntryCount > 0
    }

    fun closeResultPage() {
        supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        if (hasBackStack()) {
            // The query is emptied before popping, so the search page shows no leftover text.
            searchView.setQuery("", false)
            closeResultPage()
        } else {
            super.onBackPressed()
        }
    }

    private fun observeData() {
        viewModel.observeClearFocusEvent(this, Observer {
            searchView.clearFocus()
        })

        viewModel.observeSubmittedQuery(this, Observer {
            // SearchView is asked to submit only when its shown text differs from the emitted
            // query, for example "ab" shown and "abc" emitted.
            searchView.setQuery(it, searchView.query.toString() != it)
            searchView.clearFocus()
            // A blank query updates the field but opens no result page.
            if (it.isNotBlank()) {
                addResultViewFragment()
            }
        })

        viewModel.observeStartInstantPlaysGameEvent(this, EventObserver {
            startInstantPlaysGame(it)
        })
    }

    private fun startInstantPlaysGame(link: String) {
        InstantPlaysGameActivity.startActivity(this, link, InstantPlaysSource.GL_INSTANT_PLAYS_SEARCH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry VOICE_SEARCH_REQUEST_CODE and non-null data are read.
        if (requestCode == VOICE_SEARCH_REQUEST_CODE && data != null) {
            setVoiceSearchText(SearchUtil.getVoiceSearchResult(data))
        }
    }

    private fun setVoiceSearchText(voiceResult: String?) {
        // A null result leaves everything unchanged. Otherwise the text is shown without a
        // SearchView submit and goes straight to the view model, so the minimum-length check in
        // onQueryTextSubmit does not run.
        if (voiceResult != null) {
            searchView.setQuery(voiceResult, false)
            viewModel.submit(voiceResult)
        }
    }

    companion object {
        /**
         * Both limits count UTF-16 units, which is what String.length measures.
         */
        private const val MIN_QUERY_LENGTH = 2
        private const val MAX_QUERY_LENGTH = 255
        private const val VOICE_SEARCH_REQUEST_CODE = 9898
        private const val FRAGMENT_SEARCH = "Search"
        private const val FRAGMENT_RESULT = "Result"

        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, InstantPlaysSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
