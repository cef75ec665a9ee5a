package com.samsung.android.game.gamehome.ui.instantplays.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.instantplays.search.model.SuggestedInstantGames
import com.samsung.android.game.gamehome.ui.instantplays.search.viewbinder.SuggestedInstantGamesViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The instant search's result page for the submitted query (InstantPlaysSearchActivity): the instant games the search
 * finds and, when it finds none, the no-results text over the suggested instant games (the category list the view
 * model pairs with the search). The search reply the app reads holds no instant games (SearchResponse), so the page
 * shows the no-results text and the suggestions; a tap plays the game.
 */
class InstantPlaysSearchResultFragment : Fragment() {

    private val viewModel: InstantPlaysSearchViewModel by sharedViewModel()

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var viewAdapter: ViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        recyclerView = view.findViewById(R.id.recyclerview)
        emptyText = view.findViewById(R.id.empty_item_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val suggestedViewBinder = SuggestedInstantGamesViewBinder().apply {
            onClickInstantGame = { game, position ->
                viewModel.startInstantPlaysGame(game.link)
                BigData.with(LogData.InstantSearchResults.RunSuggestedInstantGame)
                    .putPackageName(game.id)
                    .put("Position", position + 1)
                    .logEvent()
            }
        }
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(suggestedViewBinder)
            .build()

        viewModel.observeSearchResult(viewLifecycleOwner, Observer { resource ->
            if (!resource.hasResult()) {
                return@Observer
            }
            emptyText.visibility = View.VISIBLE
            val suggestedGames = resource.data?.first?.instantGameList
            if (suggestedGames.isNullOrEmpty()) {
                viewAdapter.clearData()
            } else {
                viewAdapter.setDataList(listOf(SuggestedInstantGames(suggestedGames)))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        activity?.let { BigData.setCurrentScreen(it, LogData.InstantSearchResults) }
        BigData.logEvent(LogData.InstantSearchResults.PageOpen)
    }

    companion object {
        fun newInstance() = InstantPlaysSearchResultFragment()
    }
}
