/*
 * Shows the user's past polls and ladders as a list, filtered by a history option and a time
 * period that are both held in activity-shared view models. A change to either value reads the
 * latest value of the other and calls applyFilter, which also shows the progress bar. Each list
 * that historyViewModel.items emits replaces the adapter contents, hides the progress bar and
 * shows the empty-state views when the list is empty. Tapping a row asks MainViewModel to open
 * that poll or ladder and then navigates to the matching game screen. The toolbar's period button
 * opens a popup whose choice is written back to historyViewModel, which starts the reload cycle
 * again.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabMenus
import com.samsung.android.game.gamehome.gamelab.GamelabStrings
import com.samsung.android.game.gamehome.gamelab.gotcha.GotchaUtils
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ladder.LadderRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.HistoryEntry
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.HistoryItem
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.HistoryPeriod
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.LadderItem
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.PollItem
import com.samsung.android.game.gamehome.gamelab.gotcha.navigation.GotchaNavigator
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.common.SelectionPopup
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.list.HistoryListAdapter
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.menu.PeriodMenuItem
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.options.HistoryOption
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.options.HistoryOptionsViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.BaseFragment
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.MainViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.GotchaItemDecoration
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GotchaHistoryFragment : BaseFragment(GamelabLayouts.gotchaHistoryFragment) {

    /**
     * Assigned in initRecycler. The click listener and observeItems reach it only through safe
     * calls, so they do nothing while it is null.
     */
    private var recycler: i? = null

    private var progressBar: SeslProgressBar? = null
    private var emptyIcon: ImageView? = null
    private var emptyText: TextView? = null

    /**
     * Holds the popup that showPeriodMenu creates, and is cleared to null when that popup reports
     * a dismiss.
     */
    private var popupMenu: SelectionPopup? = null

    /**
     * Koin's sharedViewModel resolves these against the host activity, so other fragments of that
     * activity see the same option, period and item state.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val optionsViewModel by sharedViewModel<HistoryOptionsViewModel>()
    private val historyViewModel by sharedViewModel<HistoryViewModel>()

    private val menuListener = object : SelectionPopup.SelectionListener {

        override fun onSelected(value: Any) {
            // Values that are not a HistoryPeriod are ignored. A new period reaches observePeriod,
            // which reloads the list.
            if (value is HistoryPeriod) historyViewModel.setPeriod(value)
        }

        override fun onDismiss() {
            popupMenu = null
        }
    }

    private val filterIds = listOf<Int>(
        GamelabIds.historyRecycler,
        GamelabIds.filterTarget,
    )

    /**
     * Exactly one entry is marked selected. For example, WEEK gives DAY=false, WEEK=true and
     * MONTH=false.
     */
    private fun buildPeriodOptions(period: HistoryPeriod): List<PeriodMenuItem> {
        return listOf(
            PeriodMenuItem(HistoryPeriod.DAY, period == HistoryPeriod.DAY),
            PeriodMenuItem(HistoryPeriod.WEEK, period == HistoryPeriod.WEEK),
            PeriodMenuItem(HistoryPeriod.MONTH, period == HistoryPeriod.MONTH)
        )
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)

        val anchor = toolbar.findViewById<View>(GamelabIds.periodButton)

        anchor.setOnClickListener {
            // Reads the current period once per click, so the popup opens with the active period
            // checked instead of staying subscribed.
            observeOnce(historyViewModel.period) { period ->
                showPeriodMenu(anchor, period)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        initRecycler(view)

        observeOptions()
        observePeriod()
        observeItems()
    }

    private fun initRecycler(view: View) {
        val rv = view.findViewById<RecyclerView>(GamelabIds.historyRecycler)
        GotchaUtils.applyRecyclerStyle(rv)

        // A lazy Koin delegate; the repository is resolved when the adapter below is constructed.
        val ladderRepository by inject<LadderRepository>()

        val listener = object : HistoryListAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // Positions whose lookup yields null are skipped rather than opened.
                val item: HistoryItem? = recycler?.s(position)
                if (item != null) {
                    openItem(item)
                }
            }
        }

        // The predicate lets the decoration apply only to HistoryEntry rows.
        val decoration = GotchaItemDecoration(requireContext(), false) { item ->
            item is HistoryEntry
        }

        recycler = k(rv)
            .l(HistoryListAdapter(listener, ladderRepository))
            .j(decoration)
            .n()
    }

    private fun initViews(view: View) {
        progressBar = view.findViewById<SeslProgressBar>(GamelabIds.historyProgress)
        emptyIcon = view.findViewById<ImageView>(GamelabIds.emptyIcon)
        emptyText = view.findViewById<TextView>(GamelabIds.emptyText)
    }

    /**
     * Only polls and ladders can be opened; any other HistoryItem type that reaches here throws.
     * Navigation runs inside the callback that MainViewModel is handed, after the id is passed to
     * it.
     */
    private fun openItem(item: HistoryItem) {
        when (item) {
            is PollItem -> {
                mainViewModel.openPoll(item.id) {
                    GotchaNavigator.navigate(navigator, this, GameType.POLL)
                }
            }

            is LadderItem -> {
                mainViewModel.openLadder(item.id) {
                    GotchaNavigator.navigate(navigator, this, GameType.LADDER)
                }
            }

            else -> {
                throw IllegalArgumentException("Load available only for Poll and Ladder")
            }
        }
    }

    /**
     * current decides which period is checked in the popup.
     */
    private fun showPeriodMenu(anchor: View, current: HistoryPeriod) {
        val menuItems = buildPeriodOptions(current)
        popupMenu = SelectionPopup(
            anchorView = anchor,
            items = menuItems,
            listener = menuListener,
            titleRes = GamelabStrings.periodTitle
        )
    }

    // Reloads the history when the option changes, using the current period
    private fun observeOptions() {
        optionsViewModel.options.observe(viewLifecycleOwner) { option ->
            observeOnce(historyViewModel.period) { period ->
                applyOption(option, period)
            }
        }
    }

    // Reloads the history when the period changes, using the current option
    private fun observePeriod() {
        historyViewModel.period.observe(viewLifecycleOwner) { period ->
            observeOnce(optionsViewModel.options) { option ->
                applyOption(option, period)
            }
        }
    }

    private fun applyOption(option: HistoryOption, period: HistoryPeriod) {
        historyViewModel.applyFilter(option, period)
        // The bar stays visible until observeItems receives the next list and hides it.
        setProgressVisible(true)
    }

    private fun observeItems() {
        // Each emission replaces what the list shows, scrolls it to the top and then resets both
        // progress and empty-state visibility.
        historyViewModel.items.observe(viewLifecycleOwner) { items ->
            recycler?.also {
                it.b()
                it.d().h3(0)
                it.m(items)
            }

            setProgressVisible(false)
            // An empty result shows the icon and text together; a non-empty one hides both.
            setEmptyVisible(items.isEmpty())
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setEmptyVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        emptyIcon?.visibility = visibility
        emptyText?.visibility = visibility
    }

    /**
     * Returns the same two view ids on every call.
     */
    override fun filterIds(): List<Int> = filterIds

    override fun recyclerId(): Int = GamelabIds.historyContent

    /**
     * No toolbar menu listener is supplied, even though menuRes returns a menu.
     */
    override fun toolbarMenuListener(): Toolbar.f? = null

    override fun menuRes(): Int? = GamelabMenus.historyMenu

    override fun title(): String {
        return getString(GamelabStrings.history)
    }
}
