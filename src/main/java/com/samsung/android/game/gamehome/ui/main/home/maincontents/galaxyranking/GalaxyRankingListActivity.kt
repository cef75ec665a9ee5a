/*
 * Shows a ranked list of games for the group named by the "type" and "id" intent extras, and can
 * jump to a requested rank. onCreate reads the extras, binds views and sets up the toolbar. It
 * then asks the view model for games and observes its title, description and game LiveData before
 * it builds the adapter and restores the app bar's expanded state. Incoming games stay hidden
 * behind the empty view until the list is either shown at once or revealed by a delayed scroll to
 * the rank. App bar offset changes fade the title block and store in the view model whether the
 * bar is fully expanded.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.ToastUtils
import kotlin.math.abs
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalaxyRankingListActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Null arguments are still put as extras, and a null type or id makes the activity finish
         * as soon as it is created.
         */
        fun start(context: Context, groupType: String?, groupId: String?, sourceFrom: String?) {
            val intent = Intent(context, GalaxyRankingListActivity::class.java)
                .putExtra("type", groupType)
                .putExtra("id", groupId)
                .putExtra("from", sourceFrom)
            context.startActivity(intent)
        }

        fun startWithRank(context: Context, groupType: String?, groupId: String?, sourceFrom: String?,rank:Int) {
            val intent = Intent(context, GalaxyRankingListActivity::class.java)
                .putExtra("type", groupType)
                .putExtra("id", groupId)
                .putExtra("from", sourceFrom)
            // A rank outside 1..100, such as 0 or 150, is left out, so readIntentExtras falls back
            // to -1 and no scroll happens.
            if(rank in 1..100){
                intent.putExtra("rank", rank)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var groupType: String
    private lateinit var  groupId:String
    /**
     * A 1-based rank to scroll to, where -1 means none; showGames resets it to -1 after the first
     * list so later list updates do not scroll again.
     */
    private var rank: Int = 0
    private var sourceFrom: String? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ViewAdapter
    private val viewModel by viewModel<GalaxyRankingViewModel>()
    private lateinit var appBarLayout: AppBarLayout
    /**
     * The header sizes are measured lazily on the first offset callback, when the app bar has been
     * laid out, and are then reused.
     */
    private var headerMeasured = false
    private var appBarHeight = 0f
    private var toolbarBottom = 0f
    private var collapseRange = 0f
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private lateinit var toolbarBackground: View
    private lateinit var toolbar: Toolbar
    private lateinit var titleLayout: View
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var emptyView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning before bindViews means no view or view model setup runs for an intent without
        // both type and id.
        if (!readIntentExtras()) {
            finish()
            return
        }

        /* View */
        bindViews()
        setupToolbar()
        observeViewModel()
        setupRecyclerView()
        setupAppBar()

        ViewUtils.applyRecyclerStyle(recyclerView)
    }

    private fun readIntentExtras(): Boolean {
        val fromDeepLink = DeepLinkUtil.isInternalDeepLinkIntent(intent)
        if (fromDeepLink) {
            Logger.info("Coming from deepLink")
        }
        val galaxyRankType = intent.getStringExtra("type")
        val galaxyRankId = intent.getStringExtra("id")
        if (galaxyRankType == null || galaxyRankId == null) {
            return false
        }
        groupType = galaxyRankType
        groupId = galaxyRankId
        sourceFrom = intent.getStringExtra("from")
        // The -1 default is the "no rank" value that hasRank checks.
        rank = intent.getIntExtra("rank", -1)
        return true
    }

    private fun bindViews() {
        setContentView(R.layout.activity_common_list)
        recyclerView = findViewById(R.id.recycler_view)
        appBarLayout = findViewById(R.id.app_bar_layout)
        emptyView = findViewById(R.id.empty_view)
        titleLayout = findViewById(R.id.title_layout)
        titleView = findViewById(R.id.common_game_lists_title)
        descriptionView = findViewById(R.id.common_game_lists_description)
        toolbarBackground = findViewById(R.id.tool_bar_background)
        toolbar = findViewById(R.id.tool_bar)
    }

    private fun setupRecyclerView() {
        val gameListsItems = GalaxyRankingItemViewBinder().apply {
            onItemClicked = { view, _gameId ->
                viewModel.launchGame(view, _gameId)
            }
        }
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(gameListsItems)
            .addViewBinder(BasicItemBinder())
            .setLayoutManager(createLayoutManager(recyclerView.context))
            .build()
        RecyclerViewPadding.applyPadding(recyclerView, includeBottom = false) { _, item ->
            item is BasicItem
        }
        recyclerView.setHasFixedSize(true)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun observeViewModel() {
        viewModel.run {
            // LiveData delivers to these observers only once the activity is started, so the
            // adapter built later in onCreate already exists when games arrive.
            requestGames(this@GalaxyRankingListActivity, rank, groupType, groupId)
            titleLiveData().observe(this@GalaxyRankingListActivity) { title ->
                showTitle(title)
            }
            descriptionLiveData().observe(this@GalaxyRankingListActivity) { description ->
                showDescription(description)
            }
            gamesLiveData().observe(this@GalaxyRankingListActivity) {  games ->
                if (games == null) {
                    val messageId = if (NetworkUtils.isNetworkAvailable(this@GalaxyRankingListActivity)) {
                        R.string.something_went_wrong_try_again_later
                    } else {
                        R.string.network_error
                    }
                    ToastUtils.showToast(this@GalaxyRankingListActivity, messageId)
                    finish()
                } else {
                    showGames(games)
                }
            }
            attachLifecycle(this@GalaxyRankingListActivity)
        }
    }

    private fun showTitle(title: String) {
        titleView.text = title
        toolbar.title = title
    }

    private fun showDescription(description: String) {
        descriptionView.text = description
    }

    private fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // The two-column grid is used only on tablets whose display width in pixels reaches the
        // settings_list_width_small dimension; everything else gets a single-column list.
        return if (ViewUtils.isTablet(context) && isWideScreen(this)) {
            GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // This reads viewAdapter at layout time, after build() has assigned it,
                        // even though the lookup is created while the builder is still running.
                        val item = viewAdapter.getData<Any>(position)
                        // Ranked game rows take one of the two columns; every other row spans
                        // the full width.
                        return if (item is GalaxyRankingItem) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
        } else {
            LinearLayoutManager(context)
        }
    }

    private fun isWideScreen(context: Context): Boolean {
        return DisplayUtils2.getDisplaySize(context).x >= context.resources
            .getDimensionPixelSize(R.dimen.settings_list_width_small)
    }

    private fun setupAppBar() {
        appBarLayout.addOnOffsetChangedListener(this)
        // The expanded flag comes from the view model, so a recreated activity restores the app
        // bar without animation to its last fully-expanded or collapsed state.
        val expanded = viewModel.isAppBarExpanded()
        appBarLayout.setExpanded(expanded, false)
    }

    private fun showGames(games: List<Any?>) {
        // Content is hidden first, so an empty list leaves only the empty view visible and never
        // reveals the list or title.
        setContentVisible(false)
        if (games.isNotEmpty()) {
            recyclerView.isNestedScrollingEnabled = true
            viewAdapter.setDataList(games)
            recyclerView.visibility = View.VISIBLE
            if(hasRank()) {
                scrollToRank()
            }else{
                setContentVisible(true)
            }
        }
        rank = -1
    }

    private fun hasRank(): Boolean{
       return rank != -1
    }

    private fun scrollToRank() {
        val itemCount = viewAdapter.dataCount
        // Example: rank 5 gives position 4; with only 3 items the position is out of range and the
        // content is just shown without scrolling.
        val position = rank - 1
        if (position < 0 || position >= itemCount) {
            setContentVisible(true)
            return
        }
        val run = Runnable {
            setContentVisible(true)
            val layoutManager = recyclerView.layoutManager
            if(layoutManager != null){
                // The cast holds for both layout managers this activity creates, because
                // GridLayoutManager extends LinearLayoutManager.
                val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisible == RecyclerView.NO_POSITION) {
                    // With no laid-out children there is no reference position, so the content is
                    // shown but left unscrolled.
                    return@Runnable
                }
                // Example: with first visible position 0, every position from -2 up qualifies, so
                // the list jumps to the rank and the app bar collapses without animation.
                if (position >= firstVisible - 2) {
                    recyclerView.scrollToPosition(position)
                    appBarLayout.setExpanded(false, false)
                }
            }

        }
        // The delay lets the new data be laid out before the first visible position is queried;
        // the content becomes visible only when the runnable runs.
        recyclerView.postDelayed(run, 100)
    }

    private fun setContentVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps each view's layout space, so switching between the
        // placeholder and the content does not shift the layout.
        emptyView.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        recyclerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        titleLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (!headerMeasured) {
            appBarHeight = appBarLayout.height.toFloat()
            toolbarBottom = toolbar.bottom.toFloat()
            // collapseRange is how far the bar scrolls before its bottom reaches the toolbar's
            // bottom, and it is the span over which the title fades.
            collapseRange = appBarHeight - toolbarBottom
            headerMeasured = true
        }
        val offsetAbs = abs(verticalOffset).toFloat()
        // Example: appBarHeight 400, toolbarBottom 150, collapseRange 250; offset -100 leaves 300
        // ≥ 150, so progress is 0.4 and alpha is the interpolation of 0.6, about 0.65; offset -300
        // leaves 100, so alpha is 0.
        if (appBarHeight - offsetAbs >= toolbarBottom) {
            val collapseProgress = offsetAbs / collapseRange
            titleLayout.alpha = interpolator.getInterpolation(1 - collapseProgress)
        } else {
            titleLayout.alpha = 0f
        }
        // Only an offset of exactly 0 counts as expanded, so a partly collapsed bar is restored as
        // collapsed.
        viewModel.setAppBarExpanded(verticalOffset == 0)
    }

    private fun onNavigationClick(view: View) {
        // The navigate-up event is logged before the back press so it is recorded before the
        // activity starts finishing.
        BigDataLogger.logEvent(LogData.GalaxyRanking.NavigateUp)
        onBackPressed()
    }

    override fun onResume() {
        val eventCodes = LogData.GalaxyRanking
        // The screen and a page-open event carrying the source are logged on every resume, so
        // returning to this screen logs another open.
        BigDataLogger.setCurrentScreen(this, eventCodes)
        BigDataLogger.logEvent(eventCodes.PageOpen, sourceFrom)
        super.onResume()
    }

}
