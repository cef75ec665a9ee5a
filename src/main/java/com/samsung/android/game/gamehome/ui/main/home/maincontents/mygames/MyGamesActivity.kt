/*
 * Hosts the library fragment for the user's games and drives the screen around it: toolbar,
 * overflow menu, bottom bar and the multi-select action mode. The shared `LibraryViewModel` is the
 * hub. Its selection-enabled LiveData starts or finishes the action mode, whose callback observes
 * the selected games to update the title, the select-all box and the bottom bar. The bottom bar's
 * remove and uninstall items act on that same selection. Deep-link intents handled in `onCreate`
 * seed the view model with a package to locate or one that was uninstalled.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.GetGameLabsLiveDataTask
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.feature.AdConfig
import com.samsung.android.game.gamehome.feature.FeatureFlag
import com.samsung.android.game.gamehome.gamelab.background.ui.LibraryBackgroundFragment
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.ui.main.library.LibraryLogger
import com.samsung.android.game.gamehome.ui.main.library.LibraryFragment
import com.samsung.android.game.gamehome.ui.main.library.LibraryViewModel
import com.samsung.android.game.gamehome.ui.main.library.addapps.AddAppsActivity
import com.samsung.android.game.gamehome.ui.main.library.settings.LibrarySetLocationActivity
import com.samsung.android.game.gamehome.ui.main.library.util.SortUtil
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.DeepLinkRouter
import com.samsung.android.game.gamehome.util.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyGamesActivity : BaseActivity() {

    private val viewModel: LibraryViewModel by viewModel()

    /**
     * Queried only for `LABS_CUSTOM_LIBRARY`, which decides whether the custom background menu is
     * set up at all.
     */
    private val featureManager: AdConfig by inject()

    private lateinit var rootViewGroup: ViewGroup
    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout

    /**
     * Kept so the bottom bar listener can match the tapped item against these two instances.
     */
    private lateinit var uninstallMenuItem: MenuItem
    private lateinit var removeMenuItem: MenuItem

    /**
     * Non-null only while a locate deep link applied by this instance has not yet been
     * acknowledged; `clearLocatedPackage` uses it to mark the locate as handled exactly once.
     */
    private var locatedPackageName: String? = null

    private var uninstalledPackageName: String? = null

    /**
     * Lazy because resources are only usable once the activity has a context. It is reused to
     * restore the collapsing title after selection mode.
     */
    private val titleText: String by lazy { getString(R.string.main_home_my_games_card_header) }

    /**
     * Set while multi-select action mode is showing, and cleared in `onDestroyActionMode`.
     */
    private var actionMode: ActionMode? = null
    /**
     * Built at most once, the first time the labs state reports the custom library as on.
     */
    private var customBackgroundMenu: LibraryBackgroundFragment? = null
    private var labsTask: GetGameLabsLiveDataTask? = null

    /**
     * Any touch down, seen before child views get it, ends the located-package state.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            clearLocatedPackage()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_games)

        rootViewGroup = findViewById(R.id.root_layout)
        rootViewGroup.setBackgroundColor(ViewUtils.getThemeBackgroundColor(this))

        // Toolbar and bottom bar must be set up before the observers and the action mode callback,
        // which read these lateinit fields.
        setupToolbar()
        setupBottomNavigation()
        observeLiveData()
        setupMyGamesFragment()
        ViewUtils.applyInsets(findViewById(R.id.my_games_container))
        ViewUtils.applyInsets(bottomNavigationView)

        // Intents are read after the observers exist, so view model changes made here reach the
        // UI.
        handleLocateIntent()
        handleUninstallIntent()
        reportGamificationMission()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_library, menu)
        // Before the count LiveData has a value this falls back to 0, which hides sorting. For
        // example, 1 game hides the sort item and 2 games show it.
        val gameCount = viewModel.getGameCount().value ?: 0
        val sortGamesMenu = toolbar.menu.findItem(R.id.sort_games)
        sortGamesMenu?.isVisible = gameCount >= MIN_GAMES_FOR_SORT
        // Observation of the custom background needs the menu item, so it starts here rather than
        // in `onCreate`.
        observeCustomBackground(menu?.findItem(R.id.custom_background_menu))
        return true
    }

    override fun onDestroy() {
        // Releases the labs task before the base class tears down the activity.
        labsTask?.release()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                BigDataLogger.logEvent(LogData.Library.CloseLibrary)
                true
            }
            R.id.add_apps -> {
                // Uses request code 1001 from the companion object.
                startActivityForResult(Intent(this, AddAppsActivity::class.java), REQUEST_ADD_APP)
                BigDataLogger.logEvent(
                    LogData.Library.LibraryMore,
                    "AddApps"
                )
                true
            }
            R.id.library_set_location -> {
                startActivity(Intent(this, LibrarySetLocationActivity::class.java))
                BigDataLogger.logEvent(
                    LogData.Library.LibraryMore,
                    "LibrarySettings"
                )
                true
            }
            R.id.sort_games -> {
                // If the overflow anchor view is not found, the item still counts as handled, but
                // no popup is shown and nothing is logged.
                val anchor = toolbar.findViewById<View>(R.id.more_button) ?: return true
                // The order picked in the popup is passed straight to the view model.
                SortUtil.showSortingPopup(this, anchor) { order ->
                    viewModel.sortGames(order)
                }
                BigDataLogger.logEvent(
                    LogData.Library.LibraryMore,
                    "SortGames"
                )
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen acknowledges a pending locate, the same as a touch does.
        clearLocatedPackage()
    }

    override fun onResume() {
        super.onResume()
        // The game list is reloaded on every resume, so changes made in the add-apps or location
        // screens show up on return.
        viewModel.sendGetLibraryGameItemListTaskEvent()
        LogData.Library.let { page ->
            BigDataLogger.setCurrentScreen(this, page)
            BigDataLogger.logEvent(page.PageOpen)
        }
    }

    private fun setupBottomNavigation() {
        bottomNavigationView = findViewById(R.id.bottom_bar)

        uninstallMenuItem = bottomNavigationView.menu.findItem(R.id.menu_uninstall)
        removeMenuItem = bottomNavigationView.menu.findItem(R.id.menu_remove)

        bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem) {
                removeMenuItem -> {
                    // Assumes the selection LiveData already holds a list. The count is logged
                    // before removal so it reflects what was selected.
                    LibraryLogger.sendMultiRemoveEvent(viewModel.getSelectedGames().value!!.size)
                    viewModel.removeSelectedGames()
                    true
                }
                uninstallMenuItem -> {
                    LibraryLogger.sendMultiUninstallEvent(viewModel.getSelectedGames().value!!.size)
                    viewModel.uninstallSelectedGames()
                    true
                }
                else -> false
            }
        }
    }

    private fun setupToolbar() {
        // The app bar starts collapsed.
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout.title = titleText

        supportActionBar?.apply {
            title = titleText
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupMyGamesFragment() {
        // Adds the fragment only when none is present, so one restored after recreation is not
        // duplicated.
        if (supportFragmentManager.findFragmentById(R.id.my_games_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.my_games_container, LibraryFragment())
                .commit()
        }
    }

    private fun observeLiveData() {
        // True opens the action mode. False finishes it, which runs `onDestroyActionMode` and
        // restores the toolbar.
        viewModel.getSelectionEnabled().observe(this) { isEnabled ->
            if (isEnabled) {
                actionMode = startSupportActionMode(createActionModeCallback())
            } else {
                actionMode?.finish()
            }
            // The custom background menu follows selection mode only while it is currently
            // enabled.
            customBackgroundMenu?.takeIf { it.isEnabled() }?.enable(isEnabled)
        }
        viewModel.getGameCount().observe(this) { count ->
            updateSortMenuVisibility(count)
        }
    }

    private fun updateSortMenuVisibility(count: Int) {
        // Same threshold as in `onCreateOptionsMenu`. The safe call covers the case where the menu
        // has not been inflated yet.
        toolbar.menu.findItem(R.id.sort_games)?.isVisible = count >= MIN_GAMES_FOR_SORT
    }

    private fun observeCustomBackground(menuItem: MenuItem?) {
        // With the flag off, no labs task is created and the menu item stays as inflated.
        if (!featureManager.isEnabled(FeatureFlag.LABS_CUSTOM_LIBRARY)) {
            return
        }

        labsTask = GetGameLabsLiveDataTask(Unit)
        val liveData = labsTask?.asLiveData() ?: return

        liveData.observe(this) { state ->
            if (state.customLibraryOn) {
                if (customBackgroundMenu == null) {
                    customBackgroundMenu = CustomBackgroundBuilder()
                        .setActivity(this)
                        .setMenuItem(menuItem)
                        .build()
                }
                // Enabled to match the current selection mode, treating a missing value as off.
                customBackgroundMenu?.enable(viewModel.getSelectionEnabled().value == true)
            } else {
                // When no custom background menu has been built, the menu item is hidden instead.
                customBackgroundMenu?.disable() ?: run {
                    menuItem?.isVisible = false
                }
            }
        }
    }

    private fun handleLocateIntent() {
        intent ?: return
        val packageName = DeepLinkRouter.getLocatedPackageName(intent) ?: return
        // Once `clearLocatedPackage` has marked the locate handled, a recreated activity does not
        // apply the same deep link again.
        val isHandled = viewModel.isLocateHandled()
        if (isHandled) return
        Logger.log("Locate App package Name is $packageName")
        viewModel.setLocatedPackage(packageName)
        locatedPackageName = packageName
    }

    private fun clearLocatedPackage() {
        // Acts only if this instance applied a locate, so repeated touches after the first do
        // nothing.
        if (locatedPackageName != null) {
            viewModel.setLocateHandled(true)
            locatedPackageName = null
        }
    }

    private fun handleUninstallIntent() {
        intent ?: return
        // Unlike the locate path, there is no handled check here, so this runs on every creation
        // that has an intent.
        val packageName = DeepLinkRouter.getUninstalledPackageName(intent)
        Logger.log("Uninstall App package Name is $packageName")
        viewModel.setUninstalledPackage(packageName)
        uninstalledPackageName = packageName
    }

    private fun reportGamificationMission() {
        // Reports mission code "E01" on each creation; the emitted result is ignored.
        UseCaseRunner.subscribe(AddSuccessGamificationMissionTask(MISSION_E01_CODE).asLiveData()) {
            // The result is not used
        }
    }

    private fun createActionModeCallback() = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // A throwaway FrameLayout is passed as the parent so layout params resolve without
            // attaching the view.
            val customView = LayoutInflater.from(this@MyGamesActivity)
                .inflate(
                    R.layout.view_multi_select_action_mode,
                    FrameLayout(this@MyGamesActivity),
                    false
                )
            mode.customView = customView
            // The toolbar is hidden so the custom action mode view takes its place.
            toolbar.visibility = View.INVISIBLE
            val selectAllCheckBox = customView.findViewById<CheckBox>(R.id.select_all)
            selectAllCheckBox.setOnClickListener { viewModel.selectAll() }
            AnimationUtil.setupCheckBoxStyle(selectAllCheckBox)
            selectAllCheckBox.buttonDrawable = getDrawable(R.drawable.selector_multi_select_checkbox)
            // Drops earlier observers of the selection held by this activity first, so repeated
            // action modes don't stack observers that update an older custom view.
            viewModel.getSelectedGames().removeObservers(this@MyGamesActivity)
            viewModel.getSelectedGames().observe(this@MyGamesActivity) { selectedElements ->
                val isVisible = selectedElements.isNotEmpty()
                AnimationUtil.updateBottomBarVisibility(rootViewGroup, bottomNavigationView, isVisible)
                selectAllCheckBox.isChecked = viewModel.isAllSelected()
                val title = getSelectedItemsCountString(selectedElements.size)
                collapsingToolbarLayout.title = title

                val selectedCountText =
                    customView.findViewById<TextView>(R.id.selected_count)
                selectedCountText.text = title
                selectedCountText.invalidate()
            }
            viewModel.setSelectionMode(true)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            val selectedGamesList = viewModel.getSelectedGames().value
            // Assumes the selection LiveData has a value by the time the mode is prepared.
            val isVisible = selectedGamesList!!.isNotEmpty()
            AnimationUtil.updateBottomBarVisibility(rootViewGroup, bottomNavigationView, isVisible)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // The action mode has no menu items of its own; the bottom bar handles the actions.
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            toolbar.visibility = View.VISIBLE
            // Cleared so that a finish triggered later by the selection observer has nothing stale
            // to act on.
            actionMode = null
            // Leaving selection mode restores the default title.
            viewModel.setSelectionMode(false)
            AnimationUtil.updateBottomBarVisibility(rootViewGroup, bottomNavigationView, false)
            collapsingToolbarLayout.title = titleText
        }

        private fun getSelectedItemsCountString(selectedItemsCount: Int): String {
            // A count of 0 shows the "select games" prompt, and a count of 3 uses the plural
            // resource with 3 as both quantity and format argument.
            return if (selectedItemsCount == 0) {
                getString(R.string.my_games_title_select_games)
            } else {
                resources.getQuantityString(
                    R.plurals.basic_multiple_selection_n_selected, selectedItemsCount, selectedItemsCount
                )
            }
        }
    }

    companion object {
        /**
         * Sorting is offered only once there are at least two games.
         */
        private const val MIN_GAMES_FOR_SORT = 2
        private const val MISSION_E01_CODE = "E01"
        private const val REQUEST_ADD_APP = 1001
    }
}
