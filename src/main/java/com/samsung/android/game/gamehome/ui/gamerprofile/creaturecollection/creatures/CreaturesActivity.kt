/*
 * Shows the collected creatures as a grid under a collapsing toolbar, with a progress indicator,
 * an empty-state view, a sort popup and a detail dialog. onCreate binds views first, then sets up
 * the app bar, builds the grid adapter and subscribes to the view model's LiveData streams; the
 * observers use the bound views, so the view model is observed last. Each list update fills the
 * adapter and stores its size back on the view model, and that count decides whether the sort
 * action is shown. Sort choices travel as integer codes: 1 for name, 0 for unlock time.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.creatures

import evvevex.lib.recyclerview.RecyclerViewBuilder

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CollectionRecyclerViewHelper
import com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection.CreatureCollectionGridItemDecoration
import com.samsung.android.game.gamehome.util.NetworkErrorToastUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.RecyclerViewPadding
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.lifecycle.EventObserver
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreaturesActivity : BaseActivity() {

    private val viewModel: CreaturesViewModel by viewModel()
    private val bigDataAnalytics: BigDataLogger by inject()

    /**
     * Built once in setupRecyclerView; list updates reach it through a safe call and replace its
     * whole data list.
     */
    private var creaturesAdapter: evvevex.lib.recyclerview.ViewAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var noItemView: View
    private lateinit var progressView: View
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    /**
     * Stays null until onCreateOptionsMenu runs. A list can arrive before the menu exists, so
     * visibility is applied both on list updates and on menu creation.
     */
    private var sortMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creatures)

        toolbar = findViewById(R.id.collapsing_toolbar)
        progressView = findViewById(R.id.progress)
        noItemView = findViewById(R.id.no_item)

        setupAppBar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupAppBar() {
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)

        setSupportActionBar(toolbar)
        val title = getString(R.string.creature_collection_creatures)
        collapsingToolbarLayout.title = title
        supportActionBar?.apply {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
        }
        // The screen opens with the app bar collapsed.
        appBarLayout.setExpanded(false)
    }

    private fun setupRecyclerView() {
        recyclerView = findViewById(R.id.creatures_recycler_view)
        // The column count comes from the shared collection helper, measured against this recycler
        // view.
        val spanCount = CollectionRecyclerViewHelper.getSpanCount(recyclerView)

        // The builder wires the click-aware binder, the grid spacing decoration and a vertical
        // grid with the computed span count; the adapter it returns is the only way list data
        // reaches the grid.
        creaturesAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(createItemClickHandler())
            .addItemDecoration(CreatureCollectionGridItemDecoration(recyclerView.context))
            .setVerticalGridLayout(spanCount, false)
            .build()

        RecyclerViewPadding.applyPadding(recyclerView, false, false)
        ViewUtils.applyNavigationBarMargin(recyclerView)
    }

    private fun createItemClickHandler(): CreaturesViewBinder = CreaturesViewBinder().apply {
        // The selection event is logged first, then the creature becomes the view model's
        // selection and the detail dialog opens.
        onClickCreature = { creature ->
            BigDataLogger.logEvent(BigDataEventCodes.CreatureCollection.Creatures.creatureSelected())
            showCreatureDetail(creature)
        }
    }

    private fun observeViewModel() {
        // The view model is initialized with this activity before any of its streams are observed.
        viewModel.initialize(this)
        observeCreatures(viewModel.creatureItemList)
        observeLoading(viewModel.showLoadingProgressEvent)
        // Errors from setting a creature as the profile are shown as a toast, while errorEvent
        // replaces the grid with the empty view.
        observeErrorMessages(viewModel.setAsProfileErrorEvent)
        observeProfileSetSuccess(viewModel.setAsProfileSuccessEvent)
        observeErrors(viewModel.errorEvent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_creatures, menu)
        sortMenuItem = menu?.findItem(R.id.menu_sort)
        // Uses the count saved by the last non-empty list so the sort action is correct even when
        // the data arrived before the menu.
        updateSortMenuVisibility(viewModel.listItemCount)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            BigDataLogger.logEvent(BigDataEventCodes.CreatureCollection.Creatures.back())
            finish()
            true
        }
        R.id.menu_sort -> {
            showSortMenu()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        BigDataLogger.setCurrentScreen(this, BigDataEventCodes.CreatureCollection.Creatures)
    }

    private fun showProgress() {
        ProgressBarUtils.show(progressView)
    }

    private fun observeCreatures(creatures: LiveData<List<CreatureItem>>) {
        creatures.observe(this) { creatureList ->
            updateCreatureList(creatureList)
        }
    }

    private fun updateCreatureList(creatures: List<CreatureItem>) {
        // An empty list shows the same texts as a NoItemsException error and returns early, so the
        // stored count, the sort action and the adapter's previous data stay as they were.
        if (creatures.isEmpty()) {
            showEmptyView(
                R.string.creatures_no_creature,
                R.string.creatures_hatch_an_egg
            )
            return
        }

        showRecyclerView()
        val count = creatures.size
        // Saved on the view model so a later onCreateOptionsMenu can restore the sort action's
        // visibility.
        viewModel.listItemCount = count
        updateSortMenuVisibility(count)
        creaturesAdapter?.setDataList(creatures)
    }

    private fun observeErrors(errors: LiveData<Event<IErrorType>>) {
        errors.observe(
            this,
            EventObserver<IErrorType> { error ->
                val isNoItemsError = error is NoItemsException
                // NoItemsException maps to the no-creature text, missing connectivity to the
                // network error, and any other error type to the generic retry message.
                val errorMessage = when {
                    isNoItemsError -> R.string.creatures_no_creature
                    error is NetworkNoConnectivityException -> R.string.network_error
                    else -> R.string.something_went_wrong_try_again_later
                }

                // Only the no-items case gets the hatch-an-egg hint; every other error hides the
                // subtext line.
                val subText = if (isNoItemsError) {
                    R.string.creatures_hatch_an_egg
                } else {
                    null
                }

                showEmptyView(errorMessage, subText)
            }
        )
    }

    private fun showRecyclerView() {
        noItemView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    private fun observeLoading(loadingEvent: LiveData<Event<Boolean>>) {
        loadingEvent.observe(
            this,
            EventObserver<Boolean> { isLoading ->
                if (isLoading) {
                    showProgress()
                } else {
                    // Ending the load also hides the empty view. A list or error that arrives
                    // afterwards shows the empty state again.
                    hideProgressAndEmptyView()
                }
            }
        )
    }

    private fun showEmptyView(
        @StringRes textId: Int,
        @StringRes subTextId: Int?
    ) {
        recyclerView.visibility = View.GONE
        noItemView.apply {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_item_text).setText(textId)
            findViewById<TextView>(R.id.empty_item_subtext).apply {
                // A null subtext hides the line instead of leaving text from an earlier empty
                // state visible.
                when (subTextId) {
                    null -> visibility = View.GONE
                    else -> {
                        visibility = View.VISIBLE
                        setText(subTextId)
                    }
                }
            }
        }
    }

    private fun observeErrorMessages(errorMessages: LiveData<Event<IErrorType>>) {
        errorMessages.observe(
            this,
            EventObserver<IErrorType> { error ->
                NetworkErrorToastUtil.showNetworkErrorToast(this, error)
            }
        )
    }

    private fun hideProgressAndEmptyView() {
        ProgressBarUtils.hide(progressView)
        noItemView.visibility = View.GONE
    }

    private fun observeProfileSetSuccess(profileSetSuccess: LiveData<Event<Unit>>) {
        profileSetSuccess.observe(
            this,
            EventObserver<Unit> {
                ToastUtils.show(this, R.string.creatures_set_as_profile_success_toast)
            }
        )
    }

    private fun showCreatureDetail(creature: CreatureItem) {
        // The selection is stored before the dialog is shown, so the item is already on the shared
        // view model when the dialog opens.
        viewModel.selectedCreatureItem = creature
        CreatureDetailDialogFragment.newInstance().show(
            supportFragmentManager,
            "CreatureDetailDialog"
        )
    }

    private fun showSortMenu() {
        // The popup is anchored to the toolbar's sort action view, which exists only while that
        // menu item is visible.
        val menuItemView = toolbar.findViewById<View>(R.id.menu_sort)
        val popupMenu = PopupMenu(this, menuItemView, Gravity.TOP)
        popupMenu.menuInflater.inflate(R.menu.menu_creatures_sorting, popupMenu.menu)

        // Sort order 1 sorts by name, anything else by unlock time.
        val currentItemId = when (viewModel.getSortingType()) {
            1 -> R.id.menu_sort_name
            else -> R.id.menu_sort_unlocked_time
        }
        // Checks the entry for the current order: for example, type 1 checks the name entry, and 0
        // or any other value checks unlock time.
        popupMenu.menu.findItem(currentItemId).isChecked = true

        popupMenu.setOnMenuItemClickListener { onSortMenuItemClick(it) }
        popupMenu.show()
    }

    private fun onSortMenuItemClick(item: MenuItem): Boolean {
        // Any entry other than the name entry counts as unlock-time order, 0.
        val sortOrder = when (item.itemId) {
            R.id.menu_sort_name -> 1
            else -> 0
        }
        // The choice is logged before the view model is asked to re-sort.
        logSortOrder(sortOrder)
        viewModel.changeSortingType(sortOrder)
        return true
    }

    private fun logSortOrder(sortOrder: Int) {
        val sortOrderString = when (sortOrder) {
            1 -> "Name"
            0 -> "Recent"
            else -> ""
        }
        BigDataLogger.with(BigDataEventCodes.CreatureCollection.Creatures.sortChanged())
            .put("Order", sortOrderString)
            .logEvent()
    }

    private fun updateSortMenuVisibility(creatureCount: Int) {
        // Sorting is offered only when there is something to reorder: 0 or 1 creature hides the
        // action, 2 or more show it.
        sortMenuItem?.isVisible = creatureCount > 1
    }
}
