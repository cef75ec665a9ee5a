/*
 * Shows the game history screen: a tab view of all entries, plus poll, ladder and chooser views,
 * each loading a filtered list through HistoryViewModel. Every load goes through loadData, which
 * shows the progress view; the winners observer fills the bottom list and hides it again. The
 * chooser view adds a top menu of day, week and month filters, each item holding its own load
 * action and selected flag. Picking a history entry returns its game id and type to the caller,
 * which reads them back through the HistoryNavigator companion.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GameType
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ladder.LadderRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.HistoryEntry
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.HistoryFilter
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.LadderEntry
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.history.PollEntry
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.GotchaBaseActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.list.HistoryListAdapter
import com.samsung.android.game.gamehome.gamelab.utility.LabUtility

import evvevex.lib.recyclerview.g
import evvevex.lib.recyclerview.i
import evvevex.lib.recyclerview.k
import evvevex.lib.recyclerview.s

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GotchaHistoryActivity : GotchaBaseActivity() {
    private val viewModel: HistoryViewModel by viewModel()
    /**
     * Adapter for the top filter menu, kept so the click listener can walk its items.
     */
    private var topAdapter: i? = null
    private var bottomAdapter: i? = null
    private var tabHolder: View? = null
    private var topRecycler: RecyclerView? = null

    /**
     * Built before the top list is set up, because the layout listener divides the width by this
     * list's size.
     */
    private var menuItems: List<TopData> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_history_activity_layout)

        setupToolbar(R.id.gotcha_history_toolbar)
        buildMenuItems()
        setupTopList()
        setupBottomList()
        observeResults()
        initButtons()

        // Runs last because it needs menuItems, tabHolder and topRecycler, which the calls above
        // set.
        restoreTab()
    }

    private fun buildMenuItems() {
        // Only the day filter starts with selected set to true, so it is the highlighted item
        // before any choice is made.
        menuItems = listOf(
            TopData(getString(R.string.by_day), {
                loadData(HistoryFilter.ByDay)
            }, true),
            TopData(getString(R.string.by_week), {
                loadData(HistoryFilter.ByWeek)
            }),
            TopData(getString(R.string.by_month), {
                loadData(HistoryFilter.ByMonth)
            })
        )
    }

    private fun setupTopList() {
        val recycler = findViewById<RecyclerView>(R.id.gotcha_history_top_recycler)
        topRecycler = recycler
        // For each index up to topAdapter.i(), the clicked item is run and marked only if it was
        // not already selected. Its index is saved to the view model. Any other selected item is
        // cleared and passed to u(i, 0).
        val adapter = TopMenuAdapter(object : OnMenuItemClickListener {
            override fun onPositionClick(position: Int) {
                val topAdapter = topAdapter ?: return
                for (i in 0 until topAdapter.i()) {
                    val data = topAdapter.r(i) as TopData
                    when {
                        !data.selected && i == position -> {
                            data.run()
                            data.selected = true
                            // Saved so restoreTab and showChooser can reload the same filter after
                            // the activity is recreated.
                            viewModel.chosenIndex = position
                        }
                        i == position -> {
                            topAdapter.u(i, 0)
                        }
                        data.selected -> {
                            data.selected = false
                            topAdapter.u(i, 0)
                        }
                    }
                }
            }
        })
        val menuList = k(recycler).k(adapter)
            .r(false)
            .n()
        topAdapter = menuList

        recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed at once, so the width is set only from the first layout pass.
                recycler.removeOnLayoutChangeListener(this)
                // Each menu item gets an equal share of the recycler's width
                adapter.setItemWidth((right - left) / menuItems.size)
                // For example, a 1080 pixel wide recycler with three items gives each item 360
                // pixels. The list is handed over after the width is set, so the bound items get
                // the new width and not the default of 100.
                recycler.postDelayed({ menuList.l(menuItems) }, 1)
            }
        })
    }

    private fun setupBottomList() {
        val recycler = findViewById<RecyclerView>(R.id.gotcha_history_bottom_recycler)
        // Passed to HistoryListAdapter as its second argument.
        val ladderRepository: LadderRepository by inject()
        bottomAdapter = k(recycler).l(HistoryListAdapter(object : HistoryListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Entries are cast to HistoryEntry and handed to returnResult, which finishes the
                // activity.
                bottomAdapter?.r(position)
                    ?.let { it as HistoryEntry }
                    ?.let { returnResult(it) }
            }
        }, ladderRepository))
            .n()
    }

    private fun observeResults() {
        val iconView = findViewById<ImageView>(R.id.gotcha_no_winners_image)
        val titleView = findViewById<TextView>(R.id.gotcha_no_winners_title)
        // Every result ends the loading state that loadData started. An empty list shows the
        // no-winners icon and title and hides the top holder; any other list does the reverse.
        viewModel.winners.observe(this) {
            bottomAdapter?.run {
                b()
                d().d3(0)
                l(it)
            }
            val topHolder = findViewById<ViewGroup>(R.id.gotcha_history_top_holder)
            if (it.isEmpty()) {
                iconView.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
                topHolder.visibility = View.GONE
            } else {
                iconView.visibility = View.GONE
                titleView.visibility = View.GONE
                topHolder.visibility = View.VISIBLE
            }
            setLoading(false)
        }
    }

    private fun initButtons() {
        tabHolder = findViewById(R.id.gotcha_history_tab_holder)
        findViewById<View>(R.id.gotcha_history_chooser_button).setOnClickListener {
            showChooser()
            // The tab is stored in the view model so restoreTab can show the same view again after
            // recreation.
            viewModel.selectedTab = R.id.gotcha_history_chooser_button
        }
        findViewById<View>(R.id.gotcha_history_ladder_button).setOnClickListener {
            showLadder()
            viewModel.selectedTab = R.id.gotcha_history_ladder_button
        }
        findViewById<View>(R.id.gotcha_history_poll_button).setOnClickListener {
            showPoll()
            viewModel.selectedTab = R.id.gotcha_history_poll_button
        }
    }

    private fun loadData(filter: HistoryFilter) {
        setLoading(true)
        viewModel.load(filter)
    }

    /**
     * Poll and ladder entries send back the game id and the GameType ordinal with RESULT_OK. Any
     * other entry finishes without setting a result.
     */
    private fun returnResult(entry: HistoryEntry) {
        if (entry is PollEntry) {
            val intent = Intent()
            intent.putExtra(KEY_LOAD_GAME_ID, entry.gameId)
            intent.putExtra(KEY_TYPE, GameType.POLL.ordinal)
            setResult(Activity.RESULT_OK, intent)
        } else if (entry is LadderEntry) {
            val intent = Intent()
            intent.putExtra(KEY_LOAD_GAME_ID, entry.gameId)
            intent.putExtra(KEY_TYPE, GameType.LADDER.ordinal)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    private fun restoreTab() {
        // A tab of -1, or one never set, falls to the else branch and loads the full list for the
        // tab view.
        when (viewModel.selectedTab) {
            R.id.gotcha_history_poll_button -> {
                showPoll()
            }
            R.id.gotcha_history_ladder_button -> {
                showLadder()
            }
            R.id.gotcha_history_chooser_button -> {
                showChooser()
                val chosenIndex = viewModel.chosenIndex
                // Clears every flag and selects the saved item again, so the menu highlights the
                // filter that was last chosen.
                if (chosenIndex != -1 && chosenIndex < menuItems.size) {
                    for (item in menuItems) {
                        item.selected = false
                    }
                    menuItems[chosenIndex].apply {
                        selected = true
                        run()
                    }
                }
            }
            else -> {
                loadData(HistoryFilter.All)
            }
        }
    }

    private fun showChooser() {
        tabHolder?.visibility = View.GONE
        topRecycler?.visibility = View.VISIBLE
        setToolbarTitle(R.string.game_chooser)

        // With no saved choice, the first item, by day, runs.
        if (viewModel.chosenIndex == -1) {
            menuItems[0]
        } else {
            menuItems[viewModel.chosenIndex]
        }.run()
    }

    private fun showLadder() {
        tabHolder?.visibility = View.GONE
        topRecycler?.visibility = View.GONE
        setToolbarTitle(R.string.game_ladder)
        loadData(HistoryFilter.Ladder)
    }

    // Returns true when the back press was consumed by going back to the tab view
    private fun handleBack(): Boolean {
        // Cleared first, so a recreated activity starts on the tab view.
        viewModel.selectedTab = -1
        // When the tab view is already showing, false lets onBackPressed fall through to the
        // default back handling.
        if (tabHolder?.visibility == View.VISIBLE) {
            return false
        }
        tabHolder?.visibility = View.VISIBLE
        topRecycler?.visibility = View.GONE
        setToolbarTitle(R.string.history)
        // Going back to the tab view reloads every entry, as the else branch of restoreTab does.
        loadData(HistoryFilter.All)
        return true
    }

    private fun showPoll() {
        tabHolder?.visibility = View.GONE
        topRecycler?.visibility = View.GONE
        setToolbarTitle(R.string.game_poll)
        loadData(HistoryFilter.Poll)
    }

    override fun onBackPressed() {
        if (!handleBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Toggles between the progress view and the data holder. Only the winners observer calls this
     * with false.
     */
    private fun setLoading(visible: Boolean) {
        if (visible) {
            LabUtility.show(findViewById(R.id.gotcha_history_progress))
            LabUtility.conceal(findViewById(R.id.gotcha_history_progress_data_holder))
        } else {
            LabUtility.hide(findViewById(R.id.gotcha_history_progress))
            LabUtility.show(findViewById(R.id.gotcha_history_progress_data_holder))
        }
    }

    private fun setToolbarTitle(@StringRes res: Int) {
        toolbar?.title = getString(res)
    }

    /**
     * The selected flag is mutable and shared between the menu list and the adapter's bindings, so
     * both see the same state.
     */
    private data class TopData(val title: String,
                               val run: () -> Unit,
                               var selected: Boolean = false)

    private class TopMenuAdapter(
            private val listener: OnMenuItemClickListener,
            private var itemWidth: Int = 100
    ) : g<TopData>(R.layout.gotcha_history_top_recycler_item) {

        /**
         * Sets each item's width to itemWidth, and the button's selected state and text style from
         * the data. A click first calls the listener with viewHolder.k(), then flips the button's
         * own selected state and restyles it.
         */
        override fun f(viewHolder: s,
                       data: TopData) {
            val button = viewHolder.get<TextView>(R.id.gotcha_history_top_menu_button)
            viewHolder.j().layoutParams.width = itemWidth
            button.text = data.title
            button.isSelected = data.selected
            applyTextStyle(button)
            button.setOnClickListener {
                listener.onPositionClick(viewHolder.k())
                button.isSelected = !button.isSelected
                applyTextStyle(button)
            }
        }

        fun setItemWidth(itemWidth: Int) {
            this.itemWidth = itemWidth
        }

        /**
         * Selected text uses the medium font in white; all other text uses the regular font in the
         * description color.
         */
        private fun applyTextStyle(view: TextView) {
            if (view.isSelected) {
                view.setTextAppearance(R.style.RobotoMediumFont)
                view.setTextColor(view.resources.getColor(R.color.color_ffffff, null))
            } else {
                view.setTextAppearance(R.style.RobotoRegularFont)
                view.setTextColor(view.resources.getColor(R.color.gotcha_description, null))
            }
        }
    }

    private interface OnMenuItemClickListener {
        fun onPositionClick(position: Int)
    }

    companion object HistoryNavigator {
        /**
         * Passed as the request code in start and checked by isActivityResult.
         */
        private const val REQUEST_CODE_OPEN_HISTORY = 3159
        private const val KEY_LOAD_GAME_ID = "load.game.id"
        private const val KEY_TYPE = "game.type.id"

        /**
         * Returns -1 when the intent is null or has no game id extra.
         */
        fun getGameId(intent: Intent?): Long =
                intent?.getLongExtra(KEY_LOAD_GAME_ID, -1) ?: -1

        /**
         * Reads back the ordinal stored by returnResult. For example, a ladder entry stores
         * GameType.LADDER.ordinal, which indexes back to LADDER. A missing extra or a null intent
         * gives -1, and so null.
         */
        fun getGameType(intent: Intent?): GameType? {
            val order = intent?.getIntExtra(KEY_TYPE, -1) ?: -1
            return if (order != -1) {
                GameType.values()[order]
            } else {
                null
            }
        }

        /**
         * Opened for a result, so the caller gets the entry chosen in returnResult.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity,
                    GotchaHistoryActivity::class.java),
                    REQUEST_CODE_OPEN_HISTORY)
        }

        /**
         * Lets the caller match its result callback to this screen before reading the extras.
         */
        fun isActivityResult(requestCode: Int): Boolean =
                requestCode == REQUEST_CODE_OPEN_HISTORY
    }


}
