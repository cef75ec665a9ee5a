/*
 * Shows history entries in three views: a main list of all entries, a chooser list filtered by
 * day, week or month through a top tab strip, and a ladder list. Each view change calls
 * viewModel.loadData with a DataType, and one observer puts whatever list arrives into the bottom
 * recycler and switches the empty-state views. Tapping load on a bottom row returns that row's
 * ladder game id through setResult and finishes. Callers launch with startForResult and read the
 * answer with isRequested and getLadderGameId.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class GotchaHistoryActivity : GotchaBaseActivity() {
    companion object {
        /**
         * Extra key written by loadLadderGame and read by getLadderGameId, so both sides must use
         * the same constant.
         */
        private const val KEY_LADDER_GAME_ID = "ladder.game.id"
        /**
         * Passed to startActivityForResult; isRequested compares against it so the caller can
         * recognise this activity's result.
         */
        private const val REQUEST_CODE_LOAD_LADDER_GAME = 3159

        fun startForResult(activity: Activity) {
            Intent(activity, GotchaHistoryActivity::class.java).let { intent ->
                activity.startActivityForResult(intent, REQUEST_CODE_LOAD_LADDER_GAME)
            }
        }

        fun isRequested(requestCode: Int): Boolean {
            return requestCode == REQUEST_CODE_LOAD_LADDER_GAME
        }

        /**
         * Returns -1 when data is null or lacks the extra, for example when the user backs out of
         * the main view, which finishes without calling setResult.
         */
        fun getLadderGameId(data: Intent?): Long {
            return data?.getLongExtra(KEY_LADDER_GAME_ID, -1L) ?: -1L
        }
    }

    /**
     * Lets TopBinder report a tap with the adapter index of the tapped row, leaving selection
     * bookkeeping to the activity.
     */
    private interface TopRecyclerListener {
        fun onClick(index: Int)
    }

    private val viewModel: GotchaHistoryViewModel by viewModel()

    /**
     * run is the loader for this filter; selected is mutable and shared between the binder, which
     * draws it, and the activity's click handler, which changes it.
     */
    private data class TopData(
            val title: String,
            val run: () -> Unit,
            var selected: Boolean = false)

    /**
     * itemWidth starts at 100 and is replaced by the layout listener in initTopRecycler with the
     * strip width divided by the entry count.
     */
    private class TopBinder(
            private val listener: TopRecyclerListener,
            var itemWidth: Int = 100) :
            ItemViewBinder<TopData>(R.layout.gotcha_history_top_recycler_item) {
        override fun bind(viewHolder: ViewHolder, data: TopData) {
            val tv: TextView = viewHolder.get(R.id.gotcha_history_top_menu_button)
            viewHolder.root.apply {
                // Width is applied on every bind, so rows bound before the layout listener runs
                // would keep the default width.
                layoutParams.width = itemWidth
            }
            tv.text = data.title
            tv.isSelected = data.selected
            applyTextStyle(tv)
            // The local toggle changes only the view's look at once; the data's selected flag is
            // changed by the listener, not here.
            tv.setOnClickListener {
                listener.onClick(viewHolder.dataIndex)
                tv.isSelected = !tv.isSelected
                applyTextStyle(tv)
            }

        }

        // Selected rows get the medium font in white, others the regular font in the description
        // colour.
        private fun applyTextStyle(textView: TextView) {
            if (textView.isSelected) {
                textView.setTextAppearance(R.style.RobotoMediumFont)
                textView.setTextColor(textView.resources.getColor(R.color.color_ffffff, null))
            } else {
                textView.setTextAppearance(R.style.RobotoRegularFont)
                textView.setTextColor(textView.resources.getColor(R.color.gotcha_description, null))
            }
        }
    }

    private lateinit var topChooserMenuRecycler: RecyclerView
    private lateinit var tabHolder: View
    /**
     * Three fixed entries whose positions are the indexes stored in viewModel.selectedTopIndex.
     */
    private lateinit var topChooserMenuData: List<TopData>
    private lateinit var topChooserMenuAdapter: RecyclerViewAdapter

    private lateinit var bottomAdapter: RecyclerViewAdapter

    /**
     * Order matters: bottomAdapter must exist before initDataObserver because the observer writes
     * into it, and topChooserMenuData must exist before the layout listener reads its size.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gotcha_history_activity_layout)
        initToolbar(R.id.gotcha_history_toolbar)
        initTopChooserMenuData()
        initTopRecycler()
        initBottomRecycler()
        initDataObserver()
        initTab()
    }

    private fun initTab() {
        tabHolder = findViewById(R.id.gotcha_history_tab_holder)
        findViewById<View>(R.id.gotcha_history_chooser_button).setOnClickListener {
            showChooser()
        }
        findViewById<View>(R.id.gotcha_history_ladder_button).setOnClickListener {
            showLadder()
        }
    }

    private fun showLadder() {
        tabHolder.visibility = View.GONE
        topChooserMenuRecycler.visibility = View.GONE
        updateToolBar(R.string.game_ladder)
        loadLadderData()
    }

    private fun showChooser() {
        tabHolder.visibility = View.GONE
        topChooserMenuRecycler.visibility = View.VISIBLE
        updateToolBar(R.string.game_chooser)
        // -1 means no filter has been chosen yet, so the by-day entry at index 0 is loaded.
        if (viewModel.selectedTopIndex == -1) {
            topChooserMenuData[0].run()
        } else {
            topChooserMenuData[viewModel.selectedTopIndex].run()
        }
    }

    /**
     * Returns whether the main view was hidden before the call. Coming from the chooser or ladder
     * view gives true; calling it while already on the main view gives false. Either way the All
     * data is reloaded.
     */
    private fun showMain(): Boolean {
        val isChanged = tabHolder.visibility != View.VISIBLE
        tabHolder.visibility = View.VISIBLE
        topChooserMenuRecycler.visibility = View.GONE
        updateToolBar(R.string.history)
        loadMainData()
        return isChanged
    }

    private fun updateToolBar(stringId: Int) {
        toolbar.title = getString(stringId)
    }

    private fun initTopChooserMenuData() {
        topChooserMenuData = listOf(
                TopData(getString(R.string.by_day), {
                    viewModel.loadData(GotchaHistoryViewModel.DataType.ByDay)
                }, true),
                TopData(getString(R.string.by_week), {
                    viewModel.loadData(GotchaHistoryViewModel.DataType.ByWeek)
                }),
                TopData(getString(R.string.by_month), {
                    viewModel.loadData(GotchaHistoryViewModel.DataType.ByMonth)
                }))
        // Restores a stored filter by marking it selected and running its loader; without a stored
        // index in range 0..2 the All list is loaded instead.
        if (
                viewModel.selectedTopIndex != -1 &&
                viewModel.selectedTopIndex < topChooserMenuData.size) {
            topChooserMenuData[viewModel.selectedTopIndex].apply {
                selected = true
            }.run()
        } else {
            loadMainData()
        }

    }

    override fun onBackPressed() {
        // Back from the chooser or ladder view only returns to the main view; back from the main
        // view finishes with no result.
        if (!showMain()) {
            super.onBackPressed()
        }
    }

    private fun initBottomRecycler() {
        val bottomRecycler: RecyclerView = findViewById(R.id.gotcha_history_bottom_recycler)
        bottomAdapter = RecyclerViewBuilder(bottomRecycler)
                .addViewBinder(GotchaHistoryRecyclerBinder(object : GotchaHistoryRecyclerBinder.HistoryRecyclerListener {
                    override fun onLoadClick(index: Int) {
                        // The cast assumes the bottom adapter holds only GotchaHistoryListItem
                        // rows, which is what the observer supplies.
                        loadLadderGame(bottomAdapter.getData(index) as GotchaHistoryListItem)
                    }
                }))
                .build()
    }

    private fun initDataObserver() {
        val noWinnersImage = findViewById<ImageView>(R.id.gotcha_no_winners_image)
        val noWinnersTitle = findViewById<TextView>(R.id.gotcha_no_winners_title)
        // One observer serves all three views, so the latest loadData result always replaces the
        // list, whichever view requested it.
        viewModel.observeData(this, Observer<List<GotchaHistoryListItem>> {
            bottomAdapter.setDataList(it)
            val topHolder = findViewById<ViewGroup>(R.id.gotcha_history_top_holder)
            // An empty list shows the no-winners image and title and hides the top holder; a
            // non-empty list reverses all three.
            if (it.isEmpty()) {
                noWinnersImage.visibility = View.VISIBLE
                noWinnersTitle.visibility = View.VISIBLE
                topHolder.visibility = View.GONE
            } else {
                noWinnersImage.visibility = View.GONE
                noWinnersTitle.visibility = View.GONE
                topHolder.visibility = View.VISIBLE
            }

        })
    }

    /**
     * Returns the row's ladderGameId to the caller under KEY_LADDER_GAME_ID with RESULT_OK, then
     * closes.
     */
    private fun loadLadderGame(data: GotchaHistoryListItem) {
        val intent = Intent().apply {
            putExtra(KEY_LADDER_GAME_ID, data.gotchaHistoryData.ladderGameId)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun initTopRecycler() {
        topChooserMenuRecycler = findViewById(R.id.gotcha_history_top_recycler)
        val topChooserMenuBinder = TopBinder(object : TopRecyclerListener {
            override fun onClick(index: Int) {
                // A tap on an unselected entry runs its loader, marks it selected and stores its
                // index; any other selected entry is cleared and rebound. A tap on the already
                // selected entry only rebinds it, so it stays selected.
                for (i in 0 until topChooserMenuAdapter.dataCount) {
                    val topData = topChooserMenuAdapter.getData(i) as TopData
                    if (!topData.selected && index == i) {
                        topData.run()
                        topData.selected = true
                        viewModel.selectedTopIndex = index
                    } else if (index == i) {
                        topChooserMenuAdapter.updateData(i, 0)
                    } else if (topData.selected) {
                        topData.selected = false
                        topChooserMenuAdapter.updateData(i, 0)
                    }
                }
            }
        })
        topChooserMenuAdapter = RecyclerViewBuilder(topChooserMenuRecycler)
                .addViewBinder(topChooserMenuBinder)
                .setHorizontalLinearLayout(false)
                .build()

        val globalLayoutListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself so the width is computed only once; later layout
                // changes do not resize the entries.
                topChooserMenuRecycler.removeOnLayoutChangeListener(this)
                val width: Int = right - left
                val previewCount = topChooserMenuData.size
                // With a 1080 px wide strip and three entries each item gets 360 px; integer
                // division drops any remainder.
                val itemWidth = width / previewCount
                topChooserMenuBinder.itemWidth = itemWidth
                topChooserMenuRecycler.postDelayed({
                    // bind the items once their width is known
                    topChooserMenuAdapter.setDataList(topChooserMenuData)
                }, 1L)
            }
        }

        topChooserMenuRecycler.addOnLayoutChangeListener(globalLayoutListener)
    }

    /**
     * DataType.All backs the main view and is used on first start and on returning through back.
     */
    private fun loadMainData() {
        viewModel.loadData(GotchaHistoryViewModel.DataType.All)
    }

    private fun loadLadderData() {
        viewModel.loadData(GotchaHistoryViewModel.DataType.LADDER)
    }

}
