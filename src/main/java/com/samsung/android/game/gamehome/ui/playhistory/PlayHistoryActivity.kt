/*
 * Shows the user's play history as a paged list, with an optional filter for a single game.
 * onCreate builds the toolbar and the list, starts observing the view model's history, and shows a
 * spinner that the first emission hides. Each emission either fills the adapter or switches to an
 * empty-state view, whose message depends on network, request and sign-in state. When the loading
 * row at the end of the list appears, it asks the view model for more. The select-game menu item
 * opens a picker for a result, the chosen package goes back to the view model, and the
 * selectedPackage observer tints the icon to show the filter.
 */
package com.samsung.android.game.gamehome.ui.playhistory

import android.app.Activity
import com.samsung.android.game.gamehome.bigdata.LogData
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.ui.playhistory.selectgame.PlayHistorySelectActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.NetworkUtils
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayHistoryActivity : BaseActivity() {

    /**
     * All three are resolved lazily, so nothing is fetched from Koin until first use.
     */
    private val viewModel by lazy { getViewModel<PlayHistoryViewModel>() }
    private val networkHelper by lazy { getKoin().get<NetworkUtils>() }
    private val gameLauncherSettings by lazy { getKoin().get<GameLauncherSettings>() }

    private lateinit var noHistoryView: View
    private lateinit var noHistoryTitleView: TextView
    private lateinit var progressBar: View
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: ViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_history)

        noHistoryView = findViewById(R.id.no_history)
        noHistoryTitleView = findViewById(R.id.no_history_title)
        progressBar = findViewById(R.id.progress_bar)

        setupToolbar()
        setupRecyclerView()

        // The observer is attached before the spinner is shown, and the spinner stays up until the
        // first history emission hides it.
        observeHistory()
        ProgressBarUtils.show(progressBar)

        loadGamificationMission()

        // Registration runs once per onCreate and has no matching unregister in this class.
        gameLauncherSettings.registerSettingObserver()
    }

    private fun setupToolbar() {
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
        toolbar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.applySeslItemDecoration()

        // Three binders cover the row kinds: subheaders, history entries built with the false
        // flag, and the loading row. Appearing events must be enabled, or onViewAppeared on the
        // loading row never fires.
        viewAdapter = RecyclerViewBuilder(recyclerView)
                .addViewBinder(BasicItemBinder())
                .addViewBinder(PlayHistoryItemViewBinder(false))
                .addViewBinder(PlayHistoryLoadingItemViewBinder().apply {
                    onViewAppeared = {
                        // The loading row at the end asks for the next page, which comes back
                        // through the observer in observeHistory.
                        viewModel.reloadHistory()
                    }
                })
                .setViewAppearingEventEnabled(true)
                .build()

        // The matcher passes only subheader rows to RecyclerViewPadding.
        RecyclerViewPadding.applyPadding(recyclerView, matcher = { _, data -> data is BasicItem })
        recyclerView.seslSetFillBottomEnabled(true)
        recyclerView.seslSetGoToTopEnabled(true)
    }

    private fun observeHistory() {
        viewModel.attachView(this)
        viewModel.history.observe(this) {
            ProgressBarUtils.hide(progressBar)

            // A null or empty list skips setDataList, so the adapter keeps its last data while the
            // list is hidden.
            if (it.isNullOrEmpty()) {
                setNoHistoryVisible(true)
            } else {
                setNoHistoryVisible(false)
                viewAdapter.setDataList(it)
            }
        }
    }

    /**
     * Toggles between the list and the empty state, and shows the select-game item only when there
     * is history to filter.
     */
    private fun setNoHistoryVisible(visible: Boolean) {
        if (!visible) {
            recyclerView.visibility = View.VISIBLE
            noHistoryView.visibility = View.GONE
            // findItem returns null until onCreateOptionsMenu has inflated the menu. In that case
            // the ?. skips the visibility change.
            toolbar.menu.findItem(R.id.select_game)?.setVisible(true)
        } else {
            recyclerView.visibility = View.GONE
            noHistoryView.visibility = View.VISIBLE

            // The message is chosen in priority order: no network first, then a failed request
            // (sign-in prompt if signed out, generic error otherwise), and finally a plain empty
            // timeline.
            noHistoryTitleView.text = when {
                !networkHelper.isConnected(this) -> getString(R.string.no_network_connection)
                viewModel.isRequestFailed() -> {
                    when {
                        !viewModel.isSignedIn() -> getString(R.string.play_history_sign_in_to_see_your_timeline)
                        else -> getString(R.string.something_went_wrong_try_again_later)
                    }
                }
                else -> getString(R.string.play_history_no_timeline)
            }
            toolbar.menu.findItem(R.id.select_game)?.setVisible(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_play_history, menu)
        // The all-games value clears the tint. Any other value, null included, tints the icon with
        // basic_primary.
        viewModel.selectedPackage.observe(this) {
            menu?.findItem(R.id.select_game)?.also { item ->
                val color = when (it) {
                    "all_game_package_name" -> null
                    else -> ColorStateList.valueOf(getColor(R.color.basic_primary))
                }
                item.iconTintList = color
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored, and the current selection stays as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // 1743 is the request code passed to startActivityForResult in onOptionsItemSelected.
        if (requestCode == 1743) {
            val package1 = PlayHistorySelectActivity.getSelectedPackageName(data)
            // A missing package name is only logged, and the filter is left unchanged.
            if (package1 == null) Logger.error("Null data from app select") else viewModel.setSelectedGame(
                package1
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.select_game -> {
                // With nothing selected yet, the picker gets the all-games value, so it always
                // receives a package.
                val selected = viewModel.selectedPackage.value ?: "all_game_package_name"
                val intent = PlayHistorySelectActivity.createIntent(this, selected)
                startActivityForResult(intent, 1743)

                BigDataLogger.logEvent(BigDataEventCodes.PlayHistoryEvents.selectGame())
                true
            }
            android.R.id.home -> {
                // The up arrow goes through onBackPressed and is logged as a NavigateUp event.
                onBackPressed()
                BigDataLogger.logEvent(LogData.PlayTime.NavigateUp)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls run on every resume, including the return from the picker, so each return
        // logs another page-open event.
        BigDataLogger.setCurrentScreen(this, LogData.PlayTime)
        BigDataLogger.logEvent(LogData.PlayTime.PageOpen)
    }

    private fun loadGamificationMission() {
        // The mission task takes the id "E02", and its completion callback ignores the outcome.
        UseCaseRunner.run(AddSuccessGamificationMissionTask("E02")) {
            // nothing to do
        }
    }

    companion object
}
