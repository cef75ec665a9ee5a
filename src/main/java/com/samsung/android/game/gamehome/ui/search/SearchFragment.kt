/*
 * Runs the search screen as two stacked lists fed by a SearchViewModel scoped to the host
 * activity. One list holds suggested and recent keywords and shows while the query is null or
 * blank; the other holds autocomplete results for a non-blank query. onCreateView finds both
 * RecyclerViews, then onActivityCreated builds their adapters before registering observers,
 * because the observers write to those adapters. Taps on rows become view-model calls (submit,
 * remove, open detail) and are paired with BigData analytics events. Touching either list only
 * asks the view model to clear the search input's focus.
 */
package com.samsung.android.game.gamehome.ui.search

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
import com.samsung.android.game.gamehome.ui.search.viewbinder.AutocompleteViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.EndActionItemViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.RecentKeyWordViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.SuggestionKeyWordsViewBinder
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.resource.Status
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so every fragment in that activity
     * that asks for it gets the same instance.
     */
    private val viewModel: SearchViewModel by sharedViewModel()

    private lateinit var suggestionViewAdapter: ViewAdapter
    private lateinit var suggestionRecyclerView: RecyclerView

    private lateinit var autoCompleteAdapter: ViewAdapter
    private lateinit var autoCompleteRecyclerView: RecyclerView
    /**
     * Kept as a field so the query observer in bindUi can push each new query text into it.
     */
    private lateinit var autocompleteViewBinder: AutocompleteViewBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        suggestionRecyclerView = view.findViewById(R.id.recyclerview)
        autoCompleteRecyclerView = view.findViewById(R.id.autocomplete_recyclerview)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // bindUi's observers read the lateinit adapters and binder, which only exist after
        // setupRecyclerView has run, so this order must hold.
        setupRecyclerView()
        bindUi()
    }

    override fun onResume() {
        super.onResume()
        // activity is null when the fragment is detached, and then the screen name is skipped; the
        // page-open event below is still logged on every resume.
        activity?.let {
            BigData.setCurrentScreen(it, LogData.Search)
        }
        BigData.logEvent(LogData.Search.PageOpen)
    }

    private fun setupRecyclerView() {
        // This one subheader binder instance is registered in both the suggestion adapter and the
        // autocomplete adapter.
        val subheaderBinder = BasicListSubheaderViewBinder()

        // In RecentKeyWordViewBinder the first callback deletes a single keyword and the second
        // submits it as a search, each with its own analytics event.
        suggestionViewAdapter = RecyclerViewBuilder(suggestionRecyclerView)
            .addViewBinder(subheaderBinder)
            .addViewBinder(
                SuggestionKeyWordsViewBinder { keyword ->
                    viewModel.submit(keyword)
                    BigData.logEvent(LogData.Search.SuggestedSearchWords, keyword)
                }
            )
            .addViewBinder(RecentKeyWordViewBinder(
                { keyword ->
                    viewModel.removeRecentKeyword(keyword)
                    BigData.logEvent(LogData.Search.DeleteSearchWords)
                },
                { keyword ->
                    viewModel.submit(keyword)
                    BigData.logEvent(LogData.Search.RecentSearchWords, keyword)
                }
            ))
            .addViewBinder(EndActionItemViewBinder {
                viewModel.removeAllRecentKeywords()
                BigData.logEvent(LogData.Search.ClearSearchHistory)
            })
            .build()

        // The predicate picks out subheader rows by their data type, for both this list and the
        // autocomplete list.
        suggestionRecyclerView.applySeslItemDecoration(false) { _, data -> data is BasicListSubheader }
        suggestionRecyclerView.setOnTouchListener { v, event ->
            // touching the list clears focus of the search input
            viewModel.clearFocusEventLiveData.value = Unit
            // Returning false leaves the touch unconsumed, so scrolling and row clicks still reach
            // the list after focus is cleared.
            return@setOnTouchListener false
        }

        val highlightColor = resources.getColor(R.color.search_result_highlight, null)
        autocompleteViewBinder =
            AutocompleteViewBinder(highlightColor) { item: AutoCompleteItem, queryText: String ->
                when (item.type) {
                    // startDetail takes a non-null icon URL, so a missing one is passed as an
                    // empty string.
                    AutoCompleteType.GAME -> viewModel.startDetail(item.id, item.iconImageUrl ?: "")
                    AutoCompleteType.INSTANT_GAME -> viewModel.startInstantPlaysDetail(item)
                    else -> Unit
                }
                // Logged for every tapped item, including types that open nothing, with both the
                // typed query and the chosen game name.
                BigData.with(LogData.Search.AutoCompleteWords)
                    .put("Keyword", queryText)
                    .put("SelectedWord", item.gameName)
                    .logEvent()
            }

        autoCompleteAdapter = RecyclerViewBuilder(autoCompleteRecyclerView)
            .addViewBinder(subheaderBinder)
            .addViewBinder(autocompleteViewBinder)
            .build()

        autoCompleteRecyclerView.applySeslItemDecoration(false) { _, data -> data is BasicListSubheader }
        autoCompleteRecyclerView.setOnTouchListener { v, event ->
            // touching the list clears focus of the search input
            viewModel.clearFocusEventLiveData.value = Unit
            return@setOnTouchListener false
        }
    }

    private fun bindUi() {
        viewModel.observeQuery(viewLifecycleOwner, Observer { it ->
            if (it == null || it.isBlank()) {
                suggestionRecyclerView.visibility =
                    if (suggestionViewAdapter.hasData()) View.VISIBLE else View.GONE
                hideAutoCompleteView()
            } else {
                suggestionRecyclerView.visibility = View.GONE
            }
            // Updated even when the query is null or blank.
            autocompleteViewBinder.queryText = it
        })

        viewModel.observeSuggestionAndRecentKeyword(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    val dataList = mutableListOf<Any>()

                    // data is a pair: first is the suggested words, second is the recent words.
                    // Suggestions are packed into one SuggestionKeyWords row, while each recent
                    // word gets its own row, followed by a clear-history row. For example,
                    // suggestions ["a","b"] and recent ["x"] give five rows: subheader,
                    // SuggestionKeyWords, subheader, RecentKeyword("x"), EndActionItem.
                    it.data?.first
                        ?.takeIf { list -> list.isNotEmpty() }
                        ?.let { list ->
                            dataList.add(BasicListSubheader(getString(R.string.search_suggested_search_words)))
                            dataList.add(SuggestionKeyWords(list))
                        }

                    it.data?.second?.map { word -> RecentKeyword(word) }
                        ?.takeIf { list -> list.isNotEmpty() }
                        ?.let { list ->
                            dataList.add(BasicListSubheader(getString(R.string.search_recent_searches)))
                            dataList.addAll(list)
                            dataList.add(EndActionItem(getString(R.string.search_clear_search_history)))
                        }

                    // When both lists are empty the view is hidden and the adapter's previous
                    // items are cleared.
                    if (dataList.isEmpty()) {
                        suggestionRecyclerView.visibility = View.GONE
                        if (suggestionViewAdapter.hasData()) {
                            suggestionViewAdapter.clearData()
                        }
                    } else {
                        suggestionViewAdapter.setDataList(dataList)
                        suggestionRecyclerView.visibility = View.VISIBLE
                    }
                }
                // An error is only logged, so the list keeps whatever it showed before; other
                // statuses are ignored.
                Status.ERROR -> GLog.e(it.error.toString())
                else -> Unit
            }
        })

        viewModel.observeAutoCompleteList(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { autocompleteResponse ->
                        if (!autocompleteResponse.gameList.isNullOrEmpty() && viewModel.hasQueryText()) {
                            autoCompleteAdapter.setDataList(mutableListOf<Any>(
                                BasicListSubheader(getString(R.string.search_suggested_search_words)))
                                .apply {
                                    addAll(autocompleteResponse.gameList.map { game ->
                                        game.asUiModel()
                                    })
                                    addAll(autocompleteResponse.instantGameList.map { game ->
                                        game.asUiModel()
                                    })
                                }
                            )
                            autoCompleteRecyclerView.visibility = View.VISIBLE
                        } else {
                            hideAutoCompleteView()
                        }
                    }
                }
                Status.ERROR -> GLog.e(it.error.toString())
                else -> Unit
            }
        })
    }

    private fun hideAutoCompleteView() {
        autoCompleteRecyclerView.visibility = View.GONE
        // clearData runs only when the adapter holds rows, so hiding an empty list does not reset
        // the adapter.
        if (autoCompleteAdapter.hasData()) {
            autoCompleteAdapter.clearData()
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun newInstance() = SearchFragment()
    }
}
