/*
 * Shows a play-history screen with a collapsing app bar, a list of total play time with the top
 * three games and favourite categories, and progress and empty-state views. onCreateView inflates
 * the views, then onActivityCreated sets up the app bar, builds the adapter from three view
 * binders and subscribes to two view model streams. The play-history stream decides whether the
 * progress view, the list or the empty view is visible. The update-result stream logs successful
 * data and may show a usage permission dialog once. Clicks in the binders call view model
 * navigation methods and log analytics events.
 */
package com.samsung.android.game.gamehome.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.model.FavoriteGenres
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.type.UsagePermissionPopupType
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.util.UsageDataPermissionDialog
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Status

import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlayHistoryFragment : Fragment() {

    private lateinit var root: View
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var categoriesViewBinder: CategoriesViewBinder
    private lateinit var recyclerView: RecyclerView
    private lateinit var progress: View
    private lateinit var noItem: View
    private lateinit var viewAdapter: ViewAdapter

    private var gameTotalCount: Int = 0

    /**
     * sharedViewModel scopes the view model to the host activity, so its state is shared with
     * other fragments of that activity and outlives this fragment's view.
     */
    private val viewModel: PlayHistoryViewModel by sharedViewModel()
    private val settingProvider: GameLauncherSettingProvider by inject()

    companion object {
        // The usage data permission popup is shown at most once per process
        private var isFirstUsageDataPermissionPopup: Boolean = true

        fun newInstance(): PlayHistoryFragment {
            return PlayHistoryFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Every lateinit view field is assigned here, so the layout must contain all these ids;
        // onActivityCreated and the observers read these fields later.
        val view = inflater.inflate(R.layout.fragment_sesl_basic_list_with_no_item, container, false)
        root = view.findViewById(R.id.root_layout)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_app_bar)
        appBarLayout = view.findViewById(R.id.app_bar)
        toolbar = view.findViewById(R.id.toolbar)

        recyclerView = view.findViewById(R.id.recyclerview)
        progress = view.findViewById(R.id.progress)
        noItem = view.findViewById(R.id.no_item)

        return view
    }

    /**
     * This runs after onCreateView, so the views are ready. setupRecyclerView must come before
     * bindUi because the observers write into viewAdapter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewUtil.setListHorizontalMargin(recyclerView)
        initExtendedAppbar()
        setupRecyclerView()
        bindUi()
    }

    override fun onResume() {
        super.onResume()

        // activity can be null when the fragment is detached, so the screen is only set when one
        // exists; the page-open event is logged either way.
        activity?.let {
            BigData.setCurrentScreen(it, LogData.PlayHistory)
        }

        BigData.logEvent(LogData.PlayHistory.PageOpen)
    }

    /**
     * The title is set on both the collapsing layout and the toolbar, and setExpanded(false)
     * starts the app bar collapsed.
     */
    private fun initExtendedAppbar() {
        val title = getString(R.string.playlog_title)
        collapsingToolbarLayout.title = title
        toolbar.title = title
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        appBarLayout.setExpanded(false)
    }

    private fun setupRecyclerView() {
        val playTimeViewBinder = PlayTimeViewBinder().apply {
            onClickTotal = {
                viewModel.startPlayTime()
                BigData.logEvent(LogData.PlayHistory.PlayTime)
            }
            // The InstantGame parameter is "Y" when the clicked item is URL-typed and "N"
            // otherwise.
            onClickDetail = { it: GameItem ->
                viewModel.startDetail(it)
                BigData.with(LogData.PlayHistory.GameDetails)
                        .put("InstantGame", if (it.isUrlType()) "Y" else "N")
                        .logEvent()
            }
        }

        // The chart colours come from a resource array and are passed to the categories binder.
        var colors = resources.getIntArray(R.array.playhistory_category_chart).toMutableList()
        categoriesViewBinder = CategoriesViewBinder(colors).apply {
            onClickCategory = {
                viewModel.startCategory(it)
                BigData.logEvent(LogData.PlayHistory.Categories)
            }
        }

        // The builder's result is cast to ViewAdapter so that setDataList and insertData can be
        // called on it later.
        viewAdapter = RecyclerViewBuilder(recyclerView)
                .addViewBinder(BasicListSubheaderViewBinder())
                .addViewBinder(playTimeViewBinder)
                .addViewBinder(categoriesViewBinder)
                .build() as ViewAdapter

        recyclerView.applySeslItemDecoration(false) { _, _ -> false }
    }

    private fun bindUi() {
        // Only an ERROR result with NO_PERMISSION opens the dialog, and only while the
        // process-wide flag is still true. The flag is cleared only when a context exists, so a
        // missing context leaves the dialog pending for a later error.
        viewModel.observeUpdateResult(viewLifecycleOwner, Observer { res ->
            when (res.status) {
                Status.SUCCESS -> res.data?.logEvent()
                Status.ERROR -> {
                    if (res.error == ErrorType.NO_PERMISSION && isFirstUsageDataPermissionPopup) {
                        context?.let { context ->
                            isFirstUsageDataPermissionPopup = false
                            UsageDataPermissionDialog.show(context, settingProvider, false, UsagePermissionPopupType.ALLOW_ACCESS)
                        }
                    }
                }
                else -> {}
            }
        })

        // LOADING shows the progress view, and ERROR or null data shows the empty view.
        // return@Observer leaves only this lambda, so the observer stays registered.
        viewModel.observePlayHistoryData(viewLifecycleOwner, Observer { res ->
            when (res.status) {
                Status.LOADING -> showProgress()
                Status.ERROR -> {
                    hideProgress()
                    showNoItem()
                }
                Status.SUCCESS -> {
                    hideProgress()
                    val (totalPlayTime, gameItems, favoriteGenres) = res.data ?: run {
                        showNoItem()
                        return@Observer
                    }

                    val list = getResultList(totalPlayTime, gameItems, favoriteGenres)
                    if (list.isNotEmpty()) {
                        showItems()
                        // setDataList replaces the list, and the bottom subheader is appended
                        // afterwards so it stays the last row.
                        viewAdapter.setDataList(list)
                        viewAdapter.insertData(BasicListSubheader.createBottomSubheader())
                    } else {
                        showNoItem()
                    }
                }
            }
        })
    }

    /**
     * Each section is a subheader followed by its data item, so the result has 0, 2 or 4 entries.
     * The play-time section needs a count of at least 1 and non-null game items; favourite genres
     * only need to be non-null.
     */
    private fun getResultList(
            playTime: Pair<Long, Int>?,
            gameItems: List<GameItem>?,
            favoriteGenres: FavoriteGenres?
    ): MutableList<Any> {
        val list = mutableListOf<Any>()

        if (playTime != null && playTime.second >= 1 && gameItems != null) {
            list.add(BasicListSubheader(getString(R.string.playlog_play_time)))
            // With 5 games this takes the first 3, and with 2 games it takes both. subList returns
            // a view backed by gameItems rather than a copy.
            val top3 = gameItems.subList(0, minOf(gameItems.size, 3))
            list.add(TotalPlayTimeWithTop3(playTime.first,
                    playTime.second,
                    top3))
        }

        if (favoriteGenres != null) {
            gameTotalCount = favoriteGenres.totalGameCount
            list.add(BasicListSubheader(getString(R.string.playlog_favorite_categories)))
            list.add(favoriteGenres)
        }

        return list
    }

    /**
     * The recycler view's visibility is left unchanged here; only the empty view is hidden.
     */
    private fun showProgress() {
        progress.visibility = View.VISIBLE
        noItem.visibility = View.GONE
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun showItems() {
        noItem.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showNoItem() {
        recyclerView.visibility = View.GONE
        noItem.visibility = View.VISIBLE


        // The empty-state text depends on whether the device is a tablet. It is looked up inside
        // noItem, so that view must contain empty_item_text.
        val textResId = if (DeviceUtil.isTablet(noItem.context)) R.string.playhistory_no_item_tablet else R.string.playhistory_no_item_phone
        noItem.findViewById<TextView>(R.id.empty_item_text).setText(textResId)
    }

}
