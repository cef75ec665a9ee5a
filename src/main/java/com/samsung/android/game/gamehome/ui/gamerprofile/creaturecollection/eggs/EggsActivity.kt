/*
 * Shows a grid of eggs the user can pick to hatch and starts hatching the one they tap. onCreate
 * binds the progress and empty views, sets up the toolbar and grid, then initializes the view
 * model and observes its egg list, loading and error streams. Those observers switch the screen
 * between the grid, the empty view and the progress indicator. A tap on an egg reaches
 * onEggClicked through the binder callback. A new hatch is sent to the view model only when no
 * gamification state is stored, and its completion lambda saves the state, sets the alarm and
 * closes the screen.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.eggs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getGamificationState
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setGamificationState
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CollectionRecyclerViewHelper
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CreatureCollectionGridItemDecoration
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.ToastUtils
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EggsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before observeViewModel runs, because the observers read these views as
     * soon as data arrives.
     */
    private lateinit var noItemView: View
    private lateinit var progressView: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until setupRecyclerView builds it, so observeEggs reaches it through a safe call.
     */
    private var listAdapter: ViewAdapter? = null

    private val eggsViewModel: EggsViewModel by viewModel()
    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val bigDataManager: BigDataLogger by inject()

    /**
     * Kept so that repeated taps reuse one toast and change its text instead of stacking new
     * toasts.
     */
    private var toast: Toast? = null

    /**
     * The binder's click callback passes the tapped EggItem on to onEggClicked.
     */
    private fun createEggAdapter() = EggsViewBinder().apply {
        onClickEggButton = { onEggClicked(it) }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        val appBarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        val appBar = findViewById<AppBarLayout>(R.id.app_bar)
        setSupportActionBar(toolbar)
        val title = getString(R.string.creature_collection_eggs)
        appBarLayout.title = title
        supportActionBar?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
        }
        // Starts with the collapsing app bar collapsed, not expanded.
        appBar.setExpanded(false)
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.eggs_recycler_view).also {
            // The column count comes from the helper measuring this RecyclerView and is passed to
            // the vertical grid layout.
            val spanCount = CollectionRecyclerViewHelper.getSpanCount(it)
            listAdapter = RecyclerViewBuilder(it)
                .addViewBinder(createEggAdapter())
                .addItemDecoration(CreatureCollectionGridItemDecoration(it.context))
                .setVerticalGridLayout(spanCount, false)
                .build()
            RecyclerViewPadding.applyPadding(it, false, false)
            ViewUtils.setHorizontalMargin(it)
        }
    }

    private fun observeViewModel() {
        eggsViewModel.also {
            // Called with the activity before any LiveData is observed.
            it.initialize(this)
            observeEggs(it.eggItemList)
            observeLoading(it.showLoadingProgressEvent)
            observeErrors(it.errorEvent)
        }
    }

    private fun observeEggs(data: LiveData<List<EggItem>>) {
        data.observe(this) {
            // An empty list shows the no-eggs text with its subtitle. A non-empty list reveals the
            // grid and replaces the adapter's data with the new list.
            if (it.isEmpty()) {
                showEmptyView(R.string.eggs_no_eggs, R.string.eggs_no_eggs_subtitle)
            } else {
                showRecyclerView()
                listAdapter?.setDataList(it)
            }
        }
    }

    private fun showToast(resId: Int) {
        // The first call creates the toast. Later calls only swap its text before showing it
        // again.
        if (toast == null) {
            toast = ToastUtils.createToast(this, resId)
        } else {
            toast?.setText(resId)
        }
        toast?.show()
    }

    private fun showRecyclerView() {
        noItemView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView(emptyTextResId: Int, emptySubTextResId: Int?) {
        recyclerView.visibility = View.GONE
        // Makes the empty view visible, then sets its main text from the given resource.
        noItemView.also { noItemView.visibility = View.VISIBLE }
            .findViewById<TextView>(R.id.empty_item_text).setText(emptyTextResId)
        noItemView.findViewById<TextView>(R.id.empty_item_subtext).also {
            // With a non-null id, the subtext becomes visible and takes that text. With null, both
            // safe calls are skipped and the elvis branch hides the subtext.
            emptySubTextResId
                ?.apply { it.visibility = View.VISIBLE }
                ?.run { it.setText(this) }
                ?: kotlin.run { it.visibility = View.GONE }
        }
    }

    private fun observeErrors(data: LiveData<Event<IErrorType>>) {
        data.observe(
            this,
            EventObserver { e: IErrorType ->
                val isNoItem = e is NoItemsException
                // NoItemsException shows the no-eggs text with its subtitle. A missing network
                // shows the network error and any other error shows the generic retry text, both
                // without a subtitle.
                val emptyText = if (isNoItem) R.string.eggs_no_eggs
                else if (e is NetworkNoConnectivityException) R.string.network_error
                else R.string.something_went_wrong_try_again_later
                val subText = if (isNoItem) R.string.eggs_no_eggs_subtitle else null
                showEmptyView(emptyText, subText)
            }
        )
    }

    private fun observeLoading(data: LiveData<Event<Boolean>>) {
        data.observe(this, EventObserver { if (it) showProgress() else hideProgress() })
    }

    private fun showProgress() {
        ProgressBarUtils.show(progressView)
        // The empty view is hidden while loading. hideProgress does not bring it back, so the next
        // list or error observer decides what is shown.
        noItemView.visibility = View.GONE
    }

    private fun hideProgress() {
        ProgressBarUtils.hide(progressView)
    }

    private fun onEggClicked(eggItem: EggItem) {
        // A new egg can only be chosen while no other egg is hatching
        if (gameLauncherSettings.getGamificationState() == null) {
            // The view model talks to the server first. Only its completion lambda stores the
            // HatcheryData for the chosen egg, schedules the gamification alarm and finishes the
            // activity, so while the lambda has not run no state is saved.
            eggsViewModel.startEggStatusToServer(this, eggItem.egg) {
                gameLauncherSettings.setGamificationState(HatcheryData(eggItem.egg))
                GamificationAlarmReceiver.setAlarm(this)
                finish()
            }
        } else {
            showToast(R.string.eggs_hatching_toast_message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eggs)

        progressView = findViewById(R.id.progress)
        noItemView = findViewById(R.id.no_item)

        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * The up button logs its event and closes the screen. Every other menu item falls through to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        BigDataLogger.logEvent(BigDataEventCodes.Eggs.PAGE.upButtonEvent())
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the current screen is reported again whenever the user comes
        // back here.
        BigDataLogger.setCurrentScreen(this, BigDataEventCodes.Eggs.PAGE)
    }
}
