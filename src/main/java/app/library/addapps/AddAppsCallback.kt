/*
 * Routes add-apps fragment events through one Function1 whose kind, fixed at construction, picks
 * what invoke does with its argument. Kind 1 schedules closing through AddAppsRunnable kind 1,
 * kinds 3 and 4 switch among the list, no-result and no-item views, and the default kind pushes a
 * search query into the search view, SearchQueryState and the adapter. Most branches dereference
 * fragment.binding with !!, so they must run only while the view binding exists.
 */
package app.library.addapps

import android.view.View
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import common.Done
import d4.t1_2
import app.logging.Forest

class AddAppsCallback(
    val fragment: LibraryAddAppFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The argument depends on kind: it is ignored for 0 and 1, insets for 2, a list for 3, a
     * Boolean for 4 and otherwise a non-null query string; any other type fails its cast.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                fragment.updateActionBar()
                fragment.updateSearchUi(animate = true)
            }
            1 -> {
                Forest.info("Success add apps")
                val repo = fragment.settingRepository
                val isGameHomeHidden = (repo as GameLauncherSettingRepositoryImpl).isGameHomeHidden()
                // A hidden game home delays the close by 2000 ms; otherwise the close is posted
                // with zero delay.
                val hideIfNeeded = if (isGameHomeHidden) {
                    2000L
                } else {
                    0L
                }
                val decorView = fragment.binding!!.root
                val closeApp = AddAppsRunnable(fragment, 1)
                // The posted AddAppsRunnable kind 1 finishes the activity if needed, then resets
                // addedTimestamp to -1.
                decorView.postDelayed(closeApp, hideIfNeeded)
                val model = fragment.viewModel
                // If invoke runs on the view's thread, even a zero delay runs that reset after
                // this assignment, so the stamp lasts through the delay.
                model.addedTimestamp = System.currentTimeMillis()
            }
            2 -> {
                val insets = o as t1_2
                // Passes false, whereas InsetsListener kind 0 passes true.
                fragment.applyInsets(insets, false)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Any>
                val progressView = fragment.binding!!.progress
                progressView.clearAnimation()
                progressView.visibility = View.GONE
                // An empty result shows no-result, not no-item, and keeps the bottom action bar
                // visible.
                if (list.isEmpty()) {
                    val adapter = fragment.listAdapter
                    val actions = emptyList<Any>()
                    adapter.submitList(actions)
                    val recyclerView = fragment.binding!!.recyclerView
                    recyclerView.visibility = View.GONE
                    val noItem = fragment.binding!!.noItem
                    noItem.visibility = View.GONE
                    val noResult = fragment.binding!!.noResult
                    noResult.visibility = View.VISIBLE
                    val bottomActionBar = fragment.binding!!.bottomActionBar
                    bottomActionBar.visibility = View.VISIBLE
                    fragment.updateSearchUi(animate = true)
                    fragment.updateEmptyState()
                    val adapter2 = fragment.listAdapter
                    adapter2.submitList(actions)
                } else {
                    val adapter3 = fragment.listAdapter
                    adapter3.submitList(list)
                    val recyclerView = fragment.binding!!.recyclerView
                    recyclerView.visibility = View.VISIBLE
                    val noResult = fragment.binding!!.noResult
                    noResult.visibility = View.GONE
                    val noItem = fragment.binding!!.noItem
                    noItem.visibility = View.GONE
                    val bottomActionBar = fragment.binding!!.bottomActionBar
                    bottomActionBar.visibility = View.VISIBLE
                    fragment.updateSearchUi(animate = true)
                }
                fragment.updateActionBar()
            }
            4 -> {
                val condition = o as Boolean
                // Only true changes anything: it shows no-item, hides the search container and
                // bottom bar, leaves search mode and deactivates both search bars.
                if (condition) {
                    val progressView = fragment.binding!!.progress
                    progressView.clearAnimation()
                    progressView.visibility = View.GONE
                    val recyclerView = fragment.binding!!.recyclerView
                    recyclerView.visibility = View.GONE
                    val noResult = fragment.binding!!.noResult
                    noResult.visibility = View.GONE
                    val noItem = fragment.binding!!.noItem
                    noItem.visibility = View.VISIBLE
                    val floatingSearchContainer = fragment.binding!!.floatingSearchContainer
                    floatingSearchContainer.visibility = View.GONE
                    val bottomActionBar = fragment.binding!!.bottomActionBar
                    bottomActionBar.visibility = View.GONE
                    fragment.setSearchMode(false)
                    val bottomBar = fragment.binding!!.bottomActionBar
                    val floatingSearchBar = bottomBar.searchBar
                    floatingSearchBar.setActive(false)
                    val searchContainer = fragment.binding!!.floatingSearchContainer
                    val searchBar = searchContainer.searchBar
                    searchBar.setActive(false)
                }
            }
            else -> {
                val query = o as String?
                val currentQuery = fragment.binding!!.searchView.query.toString()
                // Comparing first keeps an unchanged query from being written back into the search
                // view.
                if (currentQuery != query) {
                    val searchView = fragment.binding!!.searchView
                    searchView.x(query)
                }
                val stateHolder = fragment.searchQueryState
                val state = stateHolder.value
                val searchState = state as SearchQueryState
                searchState.query = query!!
                val adapter = fragment.listAdapter
                val itemCount = adapter.getItemCount()
                // Every row gets this payload, so ItemListAdapter re-highlights titles instead of
                // fully rebinding; for example, 12 items give the range 0 to 11.
                adapter.notifyItemRangeChanged(0, itemCount, "PAYLOAD_QUERY_TEXT_CHANGED")
            }
        }
        return Done
    }
}
