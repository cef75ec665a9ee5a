/*
 * Turns each SUCCESS or ERROR emission of the search result into a flat list of header, section
 * and margin items. That list fully replaces the adapter's data, with a bottom-padding item
 * appended. toItems fixes the section order and drops empty sections. The view model is shared
 * with the rest of the search screen: it supplies the submitted query and receives every tap from
 * the binders. Other statuses leave the list as it is.
 */
package com.samsung.android.game.gamehome.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.ui.search.viewbinder.BottomPaddingForGoToTopButtonViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.ResultMarginViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.ResultSubHeaderViewBinder
import com.samsung.android.game.gamehome.ui.search.viewbinder.ResultViewBinder
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The search screen's result page for the submitted query: the matching installed games, then the
 * server's games, developers and Galaxy Store games, each section under its header and only when it
 * has entries. Taps go to the shared view model, which hands them to the screen; a section's "more"
 * loads its next page. No entries at all (or a failed search) shows the no-results text.
 */
class ResultFragment : Fragment() {
    /**
     * sharedViewModel returns the activity's instance, so the query submitted elsewhere on the
     * screen and this page's taps meet in one object.
     */
    private val viewModel: SearchViewModel by sharedViewModel()

    /**
     * These three are assigned in onCreateView and must not be read before it has run.
     */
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
        val context = requireContext()
        // One colour serves the subheaders and the margins, so the gaps between sections match the
        // page background.
        val backgroundColor = context.getColor(R.color.basic_background_color)
        val resultViewBinder = ResultViewBinder(context, viewModel.submittedQueryText).apply {
            onClickMore = { type -> viewModel.requestMoreItems(type) }
            onClickGame = { packageName, imageUrl -> viewModel.startDetail(packageName, imageUrl) }
            // Only the game's contentId and link are passed on; the second argument is ignored.
            onClickInstantGame = { game, _ -> viewModel.startInstantGame(game.contentId, game.link) }
            onClickInstalledGame = { packageName, anchorView -> viewModel.startGame(packageName, anchorView) }
            onClickGroup = { type, id -> viewModel.startGroupList(type, id) }
            onClickGalaxyStoreGame = { packageName -> viewModel.startGalaxyStoreDownloadPage(packageName) }
        }
        // The subheader binder gets the same Galaxy Store string that toItems uses as that
        // section's header, and its "more" tap opens the store's own search result.
        val subHeaderViewBinder = ResultSubHeaderViewBinder(galaxyStoreName(), backgroundColor).apply {
            onClickGalaxyStoreMore = { viewModel.startGalaxyStoreSearchResult() }
        }
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(subHeaderViewBinder)
            .addViewBinder(resultViewBinder)
            .addViewBinder(ResultMarginViewBinder(backgroundColor))
            .addViewBinder(BottomPaddingForGoToTopButtonViewBinder())
            .build()

        // Tied to viewLifecycleOwner, so updates stop with the view and start again when a new
        // view is created.
        viewModel.observeSearchResult(viewLifecycleOwner, Observer { showResult(it) })
    }

    private fun showResult(resource: Resource2<Pair<List<GameItem>, SearchResponse>>) {
        when (resource.status) {
            // An ERROR may still carry data and is then shown like a success; the error is logged
            // only when no section has entries.
            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                val items = resource.data?.let { (installedGames, response) -> toItems(installedGames, response) }
                // Null data and four empty lists both end here.
                if (items.isNullOrEmpty()) {
                    resource.error?.let { GLog.e(it.toString()) }
                    // Cleared rather than kept, so a previous query's rows do not stay behind the
                    // no-results text.
                    viewAdapter.clearData()
                    emptyText.visibility = View.VISIBLE
                } else {
                    emptyText.visibility = View.GONE
                    // The padding item is appended only when there are results, so it is always
                    // the last row.
                    viewAdapter.setDataList(items + BottomPaddingForGoToTopButton())
                }
            }
            else -> Unit
        }
    }

    private fun toItems(installedGames: List<GameItem>, response: SearchResponse): List<Any> {
        val group = response.gameGroup
        // Each pair holds a header and a section, or null when that list is empty. The three
        // server sections also carry the total count, next to the entries received so far.
        val sections = listOf(
            getString(R.string.DREAM_GH_OPT_MY_GAMES_ABB) to
                installedGames.takeIf { it.isNotEmpty() }?.let { ResultInstalledGame(it) },
            getString(R.string.DREAM_GH_HEADER_GAMES) to
                group.gameList.takeIf { it.isNotEmpty() }?.let { ResultGame(it, group.totalGameCount) },
            getString(R.string.DREAM_GH_HEADER_DEVELOPERS_ABB) to
                group.companyList.takeIf { it.isNotEmpty() }?.let { ResultDeveloper(it, group.totalCompanyCount) },
            galaxyStoreName() to
                group.storeGameList.takeIf { it.isNotEmpty() }?.let { ResultGalaxyStore(it, group.totalStoreGameCount) }
        )
        val items = mutableListOf<Any>()
        sections.forEach { (header, result) ->
            if (result != null) {
                // A Margin goes only between sections, never first. For example, with no installed
                // games but both games and developers present, the result is Games header,
                // ResultGame, Margin, Developers header, ResultDeveloper.
                if (items.isNotEmpty()) items.add(Margin())
                items.add(header)
                items.add(result)
            }
        }
        // Empty when all four lists are empty, which showResult treats as no results.
        return items
    }

    /**
     * Serves as the store section's header here and as the text handed to the subheader binder.
     */
    private fun galaxyStoreName() = getString(R.string.DREAM_GB_BUTTON_GALAXY_STORE_22_CHN)

    companion object {
        fun newInstance() = ResultFragment()
    }
}
