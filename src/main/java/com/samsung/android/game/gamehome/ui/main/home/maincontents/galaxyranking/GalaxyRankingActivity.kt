/*
 * Shows the Galaxy ranking screen: a collapsed toolbar, a progress bar, a ranking list and a
 * no-network panel with a retry button. onCreate sets up the views and subscribes to the view
 * model, which loads the ranking. Each delivered list hides the progress bar. A list fills the
 * adapter, while null swaps the list for the no-network panel. Retry asks the view model to load
 * again, and the result comes back through the same observer. On wide tablets the list becomes a
 * two-column grid where ranking entries pair up and every other row spans both columns.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.DisplayUtils2
import androidx.recyclerview.widget.seslSetGoToTopEnabled

import org.koin.androidx.viewmodel.ext.android.viewModel

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

class GalaxyRankingActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var noNetworkView: View

    private lateinit var viewAdapter: ViewAdapter

    private lateinit var progressBarView: View

    private val viewModel: RankingViewModel by viewModel()

    /**
     * The manager is picked only here, when the list is built in onCreate.
     */
    private fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return if (ViewUtils.isTablet(context) && isWideScreen(this)) {
            GridLayoutManager(recyclerView.context, 2).apply {
                // Single-span items share a row; every other item fills the whole row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Runs at layout time, after build() has assigned viewAdapter. For example, a
                    // title followed by four ranking items gives one full-width row and then two
                    // rows of two.
                    override fun getSpanSize(i: Int): Int =
                        if (viewAdapter.getData<Any>(i) is GalaxyRankingItem)
                            1
                        else
                            2
                }
            }
        } else {
            LinearLayoutManager(context)
        }
    }

    private fun initNoNetworkView() {
        noNetworkView = findViewById(R.id.no_network)

        findViewById<View>(R.id.retry).setOnClickListener(::onRetryClick)
    }

    /**
     * Keeps the app bar collapsed at start and puts the same title on both the collapsing layout
     * and the action bar.
     */
    private fun initToolbar() {
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)

        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))

        val title = getString(R.string.galaxy_ranking_title)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_tool_bar_layout).title = title

        supportActionBar?.apply {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initProgressBar() {
        // The bar is visible from the start and stays up until onRankingChanged receives its first
        // result.
        progressBarView = findViewById<View>(R.id.progress_bar).also(ProgressBarUtils::show)
    }

    private fun initRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            ViewUtils.setupRecyclerView(this)
        }

        // The binders are registered on the adapter, and ranking item clicks go straight to the
        // view model's launchGame.
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(GalaxyRankingLastDummyItemViewBinder())
            .addViewBinder(GalaxyRankingItemViewBinder().apply {
                onItemClicked = viewModel::launchGame
            })
            .addViewBinder(GalaxyRankingTitleItemViewBinder())
            .addViewBinder(BasicItemBinder())
            .setLayoutManager(createLayoutManager(this))
            .addItemDecoration(GalaxyRankingItemDecoration(this))
            .setViewAppearingEventEnabled(true)
            .build()

        RecyclerViewPadding.applyPadding(recyclerView, includeBottom = false, matcher = ItemTypeMatcher)

        recyclerView.seslSetGoToTopEnabled(true)
    }

    private fun observeViewModel() {
        viewModel.observeDescription(this) { descriptionRes ->
            findViewById<TextView>(R.id.description).setText(descriptionRes)
        }

        // Loading starts before initRecyclerView runs. onRankingChanged uses viewAdapter and
        // recyclerView, so no result may reach it before they are set.
        viewModel.loadRanking()

        viewModel.rankingList.observe(this, ::onRankingChanged)

        viewModel.registerLifecycle(this)
    }

    private fun onRankingChanged(items: List<Any>?) {
        ProgressBarUtils.hideProgressBar(progressBarView)

        // Null stands for a failed load. The progress bar is hidden in both cases.
        if (items == null) {
            showNoNetwork()
        } else {
            viewAdapter.setDataList(items)

            hideNoNetwork()
        }
    }

    private fun onRetryClick(view: View) {
        // The reload's result arrives through the rankingList observer, which also toggles the
        // no-network panel back off on success.
        viewModel.loadRanking()
    }

    /**
     * Compares the display width in pixels with the settings_list_width_small dimension. Equal
     * widths count as wide.
     */
    private fun isWideScreen(context: Context): Boolean =
        DisplayUtils2.getDisplaySize(context).x >=
            context.resources.getDimensionPixelSize(R.dimen.settings_list_width_small)

    private fun showNoNetwork() {
        recyclerView.visibility = View.GONE
        noNetworkView.visibility = View.VISIBLE
    }

    private fun hideNoNetwork() {
        recyclerView.visibility = View.VISIBLE
        noNetworkView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_galaxy_ranking)

        initToolbar()
        initProgressBar()
        initNoNetworkView()
        observeViewModel()
        initRecyclerView()
    }

    /**
     * The up arrow logs a navigate-up event before acting as back, and returning true marks the
     * item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                BigDataLogger.logEvent(LogData.GalaxyRanking.NavigateUp)
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen logs another page open.
        LogData.GalaxyRanking.also {
            BigDataLogger.setCurrentScreen(this, it)
            BigDataLogger.logEvent(it.PageOpen)
        }
    }

    companion object
}
