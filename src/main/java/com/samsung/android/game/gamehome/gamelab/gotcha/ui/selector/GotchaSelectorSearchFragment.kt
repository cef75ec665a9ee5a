/*
 * Shows a contact search screen. Typed text goes both to the list adapter and to a shared view
 * model, and the view model's search results are observed and shown as a list, an empty view or a
 * loading view. onViewCreated wires the query listener, adapter and recycler, then shows loading
 * until the first result arrives. The list's scroll position is saved to the view model on pause
 * and applied once on the next non-empty result. onDestroyView drops the listeners and references
 * to the adapter.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabPlurals
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.gotcha.GotchaUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.BaseFragment
import com.samsung.android.game.gamehome.gamelab.utility.DimensionHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class GotchaSelectorSearchFragment : BaseFragment(GamelabLayouts.gotchaSelectorSearchFragment) {
    /**
     * Koin's sharedViewModel takes the view model from the host activity, so the query, results
     * and saved scroll position outlive this fragment's view.
     */
    private val viewModelLazy = sharedViewModel<GotchaSelectorViewModel>()

    private val viewModel: GotchaSelectorViewModel
        get() = viewModelLazy.value

    /**
     * Created in onViewCreated and cleared in onDestroyView, so every use is null-safe.
     */
    private var searchAdapter: GotchaSelectorAdapter? = null
    private var recyclerController: i? = null

    override val viewIds: List<Int> = listOf(GamelabIds.searchResultList)

    override val toolbarId: Int = GamelabIds.toolbar
    override val titleResId: Int? = null
    override val title: String
        get() = getString(GamelabStrings.search)
    override val menuItemListener: Toolbar.f?
        get() = null
    override val isSearchEnabled: Boolean
        get() = false

    private fun setupSearchView(view: View) {
        val searchView = view.findViewById<SearchView>(GamelabIds.searchView)
        searchView.requestFocus()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            private val maxQueryLength = 50

            override fun a(query: String): Boolean {
                var q = query
                // Longer text shows a toast whose plural count and format argument are both 50.
                // Then only the first 50 characters are applied, so a 60-character query becomes
                // its first 50.
                if (q.length > maxQueryLength) {
                    Toast.makeText(
                        searchView.context,
                        searchView.resources.getQuantityString(
                            GamelabPlurals.queryTooLong,
                            maxQueryLength,
                            maxQueryLength
                        ),
                        Toast.LENGTH_SHORT
                    ).show()

                    q = q.take(maxQueryLength)
                }

                this@GotchaSelectorSearchFragment.applySearchQuery(q)
                return true
            }

            override fun b(query: String): Boolean {
                this@GotchaSelectorSearchFragment.applySearchQuery(query)
                searchView.clearFocus()
                return true
            }
        })
    }

    private fun setViewVisible(id: Int, isVisible: Boolean) {
        if (isVisible)
            view?.findViewById<View>(id)?.let { DimensionHelper.show(it) }

        else
            view?.findViewById<View>(id)?.let { DimensionHelper.hide(it) }
    }

    /**
     * A null list hides the result list. A non-null list, even an empty one, hides the empty and
     * loading views and shows the list. This method never calls setEmptyVisible or
     * setLoadingVisible with true, so these methods cannot loop.
     */
    private fun applyItems(contacts: List<ContactItem>?) {
        if (contacts == null) {
            recyclerController?.b()
            setViewVisible(GamelabIds.searchResultList, false)
        }

        else {
            setEmptyVisible(false)
            setLoadingVisible(false)
            setViewVisible(GamelabIds.searchResultList, true)

            recyclerController?.m(contacts)
        }
    }

    /**
     * Only a true value triggers the extra calls, so the nested setLoadingVisible(false) does not
     * recurse. setLoadingVisible mirrors this.
     */
    private fun setEmptyVisible(isVisible: Boolean) {
        setViewVisible(GamelabIds.emptyView, isVisible)

        if (isVisible) {
            applyItems(null)
            setLoadingVisible(false)
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        setViewVisible(GamelabIds.loadingView, isVisible)

        if (isVisible) {
            applyItems(null)
            setEmptyVisible(false)
        }
    }

    private fun applySearchQuery(query: String) {
        searchAdapter?.setQuery(query)
        viewModel.setSearchQuery(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh start clears the previous search. After a recreate with saved state, the shared
        // view model keeps the old query and results.
        if (savedInstanceState == null)
            viewModel.resetSearch()

        setupSearchView(view)

        val listener = object : GotchaSelectorAdapter.Listener {
            override fun onItemClick(data: ContactItem) {
                Logger.debug("select $data")

                // Asks to flip the item's current selection. A false return shows a selection
                // error through the activity.
                if (viewModel.selectContact(data, !data.isSelected()))
                    return

                activity?.let {
                    GotchaUtils.showSelectionError(it)
                }
            }

            override fun onCheckedChange(isChecked: Boolean, data: ContactItem) {
                viewModel.onContactChecked(isChecked, data)
            }
        }

        searchAdapter = GotchaSelectorAdapter(requireContext(), listener)

        val recyclerView: RecyclerView = view.findViewById(GamelabIds.searchResultList)
        GotchaUtils.setupRecyclerView(recyclerView)

        recyclerController = k(recyclerView)
            .k(searchAdapter!!)
            .j(GotchaItemDecoration(requireContext()))
            .n()

        setLoadingVisible(true)

        // An empty result shows the empty view. Otherwise a saved non-zero position is applied
        // once and then reset to 0, so later updates do not jump back.
        val observer = { items: List<ContactItem> ->
            Logger.debug("contacts $items")

            if (items.isEmpty())
                setEmptyVisible(true)
            else {
                applyItems(items)

                // Restore the saved scroll position
                if (viewModel.getSearchScrollPosition() != 0) {
                    DimensionHelper.scrollToPosition(recyclerView, viewModel.getSearchScrollPosition())
                    viewModel.setSearchScrollPosition(0)
                }
            }
        }
        viewModel.observeSearchResults(viewLifecycleOwner, observer)
    }

    override fun onPause() {
        super.onPause()

        // Need to get current position
        view?.findViewById<RecyclerView>(GamelabIds.searchResultList)?.let {
            viewModel.setSearchScrollPosition(DimensionHelper.getScrollPosition(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        view?.findViewById<Toolbar>(toolbarId)?.let {
            it.setNavigationOnClickListener(null)
            it.setOnMenuItemClickListener(null)
        }

        view?.findViewById<SearchView>(GamelabIds.searchView)?.setOnQueryTextListener(null)

        // Lets the adapter and its listener, which captures this fragment, be released with the
        // view.
        recyclerController = null

        searchAdapter?.setListener(null)
        searchAdapter = null
    }
}
