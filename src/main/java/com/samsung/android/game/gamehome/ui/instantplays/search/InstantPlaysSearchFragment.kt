/*
 * Runs the instant-play search screen with two stacked lists that take turns: suggested and recent
 * keywords while the query is blank, and game autocomplete results while text is typed.
 * onCreateView finds both RecyclerViews. onActivityCreated then builds their adapters, and only
 * after that subscribes to the view model's query, keyword and autocomplete streams, which decide
 * what each list holds and which one is visible. Taps on items go back to the view model as
 * submits, removals or game starts, and each is logged to BigData. Touching either list also asks
 * the view model to clear focus.
 */
package com.samsung.android.game.gamehome.ui.instantplays.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.ui.search.EndActionItem
import com.samsung.android.game.gamehome.ui.search.RecentKeyword
import com.samsung.android.game.gamehome.ui.search.SuggestionKeyWords
import com.samsung.android.game.gamehome.ui.search.asUiModel
import com.samsung.android.game.gamehome.ui.search.viewbinder.AutocompleteViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.EndActionItemViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.RecentKeyWordViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.SuggestionKeyWordsViewBinder
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.resource.Status
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InstantPlaysSearchFragment : Fragment() {

    companion object {
        fun newInstance() = InstantPlaysSearchFragment()
    }

    /**
     * Koin's sharedViewModel resolves this from the hosting activity, so other fragments of the
     * same activity share its query and keyword state.
     */
    private val viewModel: InstantPlaysSearchViewModel by sharedViewModel()
    /**
     * These lateinit fields are assigned in setupRecyclerView, so reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var suggestionViewAdapter: ViewAdapter
    private lateinit var autoCompleteAdapter: ViewAdapter

    private lateinit var suggestionRecyclerView: RecyclerView
    private lateinit var autoCompleteRecyclerView: RecyclerView
    private lateinit var autocompleteViewBinder: AutocompleteViewBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        suggestionRecyclerView = view.findViewById(R.id.recyclerview)
        autoCompleteRecyclerView = view.findViewById(R.id.autocomplete_recyclerview)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adapters and autocompleteViewBinder must exist before bindUi, because its observers use
        // them as soon as data is delivered.
        setupRecyclerView()
        bindUi()
    }

    override fun onResume() {
        super.onResume()
        // When the fragment has no activity, the screen name is skipped but the page-open event is
        // still logged.
        activity?.also {
            BigData.setCurrentScreen(it, LogData.InstantSearch)
        }
        // Logged on every resume, so returning to this screen counts as another open.
        BigData.logEvent(LogData.InstantSearch.PageOpen)
    }

    private fun setupRecyclerView() {
        // A single subheader binder instance is registered with both adapters below.
        val subheaderViewBinder = BasicListSubheaderViewBinder()
        suggestionViewAdapter = getSuggestionViewAdapter(subheaderViewBinder)
        suggestionRecyclerView.applySeslItemDecoration { _, data ->
            data is BasicListSubheader
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and its items
        // still receive clicks.
        suggestionRecyclerView.setOnTouchListener { _, _ ->
            viewModel.sendClearFocusEvent()
            false
        }

        autoCompleteAdapter = getAutoCompleteViewAdapter(subheaderViewBinder)
        autoCompleteRecyclerView.applySeslItemDecoration { _, data ->
            data is BasicListSubheader
        }
        autoCompleteRecyclerView.setOnTouchListener { _, _ ->
            viewModel.sendClearFocusEvent()
            false
        }
    }

    private fun getSuggestionViewAdapter(subheaderViewBinder: BasicListSubheaderViewBinder): ViewAdapter {
        // Each item handler first acts on the view model and then logs the matching event.
        return RecyclerViewBuilder(suggestionRecyclerView)
            .addViewBinder(subheaderViewBinder)
            .addViewBinder(SuggestionKeyWordsViewBinder {
                viewModel.submit(it)
                BigData.logEvent(LogData.InstantSearch.SuggestedSearchWords, it)
            })
            .addViewBinder(
                RecentKeyWordViewBinder(
                    onClickRemove = {
                        viewModel.removeRecentKeyword(it)
                        BigData.logEvent(LogData.InstantSearch.DeleteSearchWords)
                    },
                    onClickItem = {
                        viewModel.submit(it)
                        BigData.logEvent(LogData.InstantSearch.RecentSearchWords, it)
                    }
                )
            )
            .addViewBinder(EndActionItemViewBinder {
                // The end item clears the whole recent history, not a single entry.
                viewModel.removeAllRecentKeywords()
                BigData.logEvent(LogData.InstantSearch.ClearSearchHistory)
            })
            .build()
    }

    private fun getAutoCompleteViewAdapter(
        subheaderViewBinder: BasicListSubheaderViewBinder
    ): ViewAdapter {
        // A null theme resolves the color without any theme attributes.
        val highlightColor = resources.getColor(R.color.search_result_highlight, null)
        autocompleteViewBinder =
            AutocompleteViewBinder(highlightColor,
                onClickItem = { item, query ->
                    item.link?.also {
                        viewModel.startInstantPlaysGame(it)
                    }
                    BigData.with(LogData.InstantSearch.AutoCompleteWords)
                        .put("Keyword", query)
                        .put("SelectedWord", item.gameName)
                        .logEvent()
                })

        return RecyclerViewBuilder(autoCompleteRecyclerView)
            .addViewBinder(subheaderViewBinder)
            .addViewBinder(autocompleteViewBinder)
            .build()
    }

    private fun bindUi() {
        viewModel.observeQuery(viewLifecycleOwner, Observer {
            // A blank or null query switches back to the keyword list. That list is shown only if
            // its adapter already holds rows, and the autocomplete list is hidden and emptied.
            if (it.isNullOrBlank()) {
                suggestionRecyclerView.visibility =
                    if (suggestionViewAdapter.hasData()) View.VISIBLE else View.GONE
                hideAutoCompleteViewAndClearData()
            } else {
                suggestionRecyclerView.visibility = View.GONE
            }
            // The binder receives the current text on every change, including null or blank
            // values.
            autocompleteViewBinder.queryText = it
        })

        viewModel.observeSuggestionAndRecentKeyword(viewLifecycleOwner
        ) {
            when (it.status) {
                Status.SUCCESS -> {
                    // For example, suggestions ["a","b"] and recents ["x"] give five rows: a
                    // subheader, one SuggestionKeyWords row holding both words, a subheader,
                    // RecentKeyword("x"), and the clear-history EndActionItem.
                    val itemList = arrayListOf<Any>()

                    it.data?.let {
                        val suggestedKeywordList = it.first
                        // A section and its subheader are added only when that list is non-empty.
                        // All suggestions share one row, while each recent keyword gets its own
                        // row.
                        if (!suggestedKeywordList.isNullOrEmpty()) {
                            itemList.add(
                                BasicListSubheader(getString(R.string.search_suggested_search_words))
                            )
                            itemList.add(
                                SuggestionKeyWords(suggestedKeywordList)
                            )
                        }
                    }

                    it.data?.let {
                        val recentKeywordList = it.second
                        if (!recentKeywordList.isNullOrEmpty()) {
                            val recentKeywordItemList = recentKeywordList.map {
                                RecentKeyword(it)
                            }
                            if (recentKeywordItemList.isNotEmpty()) {
                                itemList.add(
                                    BasicListSubheader(getString(R.string.search_recent_searches))
                                )
                                itemList.addAll(recentKeywordItemList)
                                itemList.add(
                                    EndActionItem(getString(R.string.search_clear_search_history))
                                )
                            }
                        }
                    }

                    // An empty result hides the list and empties the adapter.
                    if (itemList.isEmpty()) {
                        suggestionViewAdapter.setDataList(itemList)
                        suggestionRecyclerView.visibility = View.GONE
                    } else {
                        suggestionViewAdapter.setDataList(itemList)
                        suggestionRecyclerView.visibility = View.VISIBLE
                    }
                }
                Status.ERROR -> {
                    // On error, the current rows and visibility are left as they were.
                    GLog.e(it.error.toString())
                }
                else -> Unit
            }
        }

        viewModel.observeAutoCompleteList(viewLifecycleOwner
        ) {
            when (it.status) {
                Status.SUCCESS -> {
                    // A missing response leaves the current autocomplete list untouched
                    it.data?.let { data ->
                        val instantGameEntries = data.instantGameList
                        // Results are shown only while query text is present, so a response that
                        // arrives after the query has gone blank hides the list instead of showing
                        // it.
                        if (instantGameEntries.isNullOrEmpty().not() && viewModel.hasQueryText()) {
                            autoCompleteAdapter.setDataList(
                                arrayListOf<Any>().also {
                                    it.add(
                                        BasicListSubheader(getString(R.string.search_suggested_search_words))
                                    )
                                    it.addAll(
                                        instantGameEntries!!.map {
                                            it.asUiModel()
                                        }
                                    )
                                }
                            )
                            autoCompleteRecyclerView.visibility = View.VISIBLE
                        } else {
                            hideAutoCompleteViewAndClearData()
                        }
                    }
                }
                Status.ERROR -> {
                    // As with keywords, an error is only logged, and the autocomplete list keeps
                    // its rows and visibility.
                    GLog.e(it.error.toString())
                }
                else -> Unit
            }
        }
    }

    private fun hideAutoCompleteViewAndClearData() {
        autoCompleteRecyclerView.visibility = View.GONE
        // Clearing happens only when rows exist, so repeated blank queries leave an already empty
        // adapter untouched.
        if (autoCompleteAdapter.hasData()) {
            autoCompleteAdapter.clearData()
        }
    }
}
