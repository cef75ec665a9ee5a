/*
 * Shows the notification list screen: a list sorted by date or by game, an edit mode for selecting
 * and deleting items, a notification-access prompt and a one-time smart tip on the overflow
 * button. The view is built in onCreateView, and bindData in onViewCreated then collects the view
 * model's flows, so list, selection and edit-mode changes all reach the UI through collectors.
 * User actions (tab selection, clicks, long presses, drag multi-select, bottom-bar delete) only
 * write to the view model. The view model's isEditMode, selectedCount and hasLoaded are the shared
 * state, and they outlive the view. The fragment's own flags, awaitingDeleteResult and
 * animatingTabChange, coordinate the timing of tab enabling and item animations.
 */
package com.samsung.android.game.gamehome.app.notification

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.seslSetSubTabStyle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.app.notification.model.NotiItem
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.app.recyclerview.scrollToTop
import com.samsung.android.game.gamehome.app.recyclerview.setOnMultiSelectListener
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.databinding.NotificationListFragmentBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.DialogUtils.colorPositiveButton
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.Throttle
import com.samsung.android.game.gamehome.utility.ToastHelper
import com.samsung.android.widget.SemTipPopup
import com.samsung.android.game.gamehome.utility.DeviceInfo
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * NotificationListFragment displays a list of game notifications.
 *
 * Responsibilities:
 * - Displaying notification items in sorted order (by date or game)
 * - Managing user interactions such as item clicks, long-presses, and selection
 * - Handling edit mode for deleting selected items
 * - Showing permission prompts if the app lacks notification access
 *
 * This fragment uses the [NotificationViewModel] to manage the data lifecycle.
 */
class NotificationListFragment : NotificationListFragmentBase() {

    /**
     * Scoped to the fragment, not the view, so edit mode, the selection and hasLoaded survive
     * onDestroyView and are picked up again by the next view's collectors.
     */
    private val viewModel: NotificationViewModel by viewModels()

    /**
     * Inflated in onCreateView; every init step, collector and callback below reads it, so none of
     * them may run before onCreateView.
     */
    private lateinit var binding: NotificationListFragmentBinding

    /** Color state list for enabled sub tab button text. */
    private lateinit var enabledTextColors: ColorStateList

    /** Color state list for disabled sub tab button text. */
    private lateinit var disabledTextColors: ColorStateList

    /** Normal indicator color of sub tab. */
    private var normalIndicatorColor: Int = 0

    /** Dim indicator color of sub tab. */
    private var dimIndicatorColor: Int = 0

    /** Set after deleting items so the sort tabs are re-enabled only after a short delay. */
    private var awaitingDeleteResult: Boolean = false

    /** Dialog for confirming the deletion of selected items. */
    private var deleteDialog: AlertDialog? = null

    /** Ignores sort tab selections that follow each other too quickly. */
    private val clickThrottle = Throttle(100)

    /** Smart tip shown on the overflow menu button. */
    private var smartTipPopup: SemTipPopup? = null

    /** True while the list is reloaded after a sort tab change; item animations are suspended meanwhile. */
    private var animatingTabChange = false

    /** ItemActionHandler - handling item's action. For example, click, longClick event. */
    private val actionHandler by lazy { ItemActionHandler() }

    /** NotificationListAdapter - adapting notification list in recyclerView */
    private lateinit var listAdapter: NotificationListAdapter


    /**
     * Runs only while setHasOptionsMenu(true) is in effect; setupActionBar turns it on and
     * enterActionMode turns it off, so edit mode shows no overflow menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification, menu)
    }

    /**
     * Order matters: the binding must exist before initResources fills the empty view, and
     * initSortTabs and initBottomMenu assign the lateinit tabs and deleteMenuItem that bindData's
     * collectors read later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NotificationListFragmentBinding.inflate(inflater, container, false)
        initResources()
        setupActionBar()
        initSortTabs()
        initRecyclerView()
        initBottomMenu()
        // The list gets the dialog window background color, and both the list and the sort tabs
        // get rounded corners.
        val windowBackground = getColorOf(R.color.basic_dialog_window_background)
        binding.recyclerview.setBackgroundColor(windowBackground)
        ViewUtils.applyRoundedCorners(binding.recyclerview)
        ViewUtils.applyRoundedCorners(binding.subTab)
        return binding.root
    }


    override fun onDestroyView() {
        // Both dismiss steps below run after super, so the dialogs are closed as part of tearing
        // down the view.
        super.onDestroyView()
        // Dismiss the smart tip so that its popup window does not leak.
        dismissSmartTip()
        // Dismiss the delete dialog so that its window does not leak. The listener is cleared
        // first so hasLoaded stays set and the dialog is shown again for the new view.
        deleteDialog?.setOnDismissListener(null)
        deleteDialog?.dismiss()
        deleteDialog = null
        // mark all notifications as read when user exits the screen
        viewModel.setAllNotificationToRead()
    }

    /**
     * android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled in setupActionBar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                bigData.trackEvent(BigDataEvents.GameNotificationsScreen.navigateUp)
                // Mark all notifications as read before leaving the screen
                viewModel.setAllNotificationToRead()
                finishIfNoBackStack()
                true
            }

            // Writing isEditMode triggers the onSelectionModeChanged and updateToolbarVisibility
            // collectors, which swap in the action-mode toolbar; autoSelectSingleItem is called
            // after edit mode is on.
            R.id.action_delete -> {
                bigData.trackEventWithValue(BigDataEvents.GameNotificationsScreen.more, "Delete")
                viewModel.isEditMode.value = true
                viewModel.autoSelectSingleItem()
                true
            }

            // Opens the notification settings screen through the navigation action in
            // ItemActionHandler.
            R.id.action_settings -> {
                bigData.trackEventWithValue(BigDataEvents.GameNotificationsScreen.more, "ManageGameNoti")
                actionHandler.navigateToNotificationSettings()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // Show the delete action only when the list is known to be non-empty
    override fun onPrepareOptionsMenu(menu: Menu) {
        // onNotificationListChanged calls invalidateOptionsMenu on every list emission, so this
        // visibility follows the current isNoData value; a null menu item is skipped.
        val menuItem = menu.findItem(R.id.action_delete)
        menuItem?.isVisible = viewModel.notificationListState.value.isNoData == false
    }

    override fun onResume() {
        super.onResume()
        // Sends the page-open event on every resume, including returns from other screens.
        sendNotificationLog()
    }

    /**
     * Bundle key holding whether the overflow menu was open when state was saved.
     */
    private val overflowMenuStateKey = "overflow_menu_open"

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the value is in the bundle that is handed back to onViewCreated
        // after recreation.
        outState.putBoolean(overflowMenuStateKey, binding.toolbar.isOverflowMenuShowing)
        super.onSaveInstanceState(outState)
    }

    /**
     * bindData starts the collectors first. hideBottomBar then hides the bar and re-enables the
     * sort tabs, which are delayed 750 ms if a delete was just confirmed. The back callback is
     * tied to viewLifecycleOwner, so it is removed together with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
        hideBottomBar()

        tryRegisterShowSmartTip()
        checkNotificationPermission()

        registerBackPressHandler()

        // Restore overflow menu open state
        if (savedInstanceState?.getBoolean(overflowMenuStateKey) == true) {
            // Reopens the overflow menu 300 ms later, posted on the toolbar, when the saved state
            // says it was open.
            binding.toolbar.postDelayed({ binding.toolbar.showOverflowMenu() }, 300)
        }
    }

    // Initialize resources (e.g, theme)
    private fun initResources() {
        // initialize a default view - empty
        showEmptyView()

        // Each color is resolved against the current context theme, so theme-dependent color
        // resources pick the matching variant.
        val resources = resources
        enabledTextColors = resources.getColorStateList(R.color.selector_basic_sub_tab_enabled_text, requireContext().theme)
        disabledTextColors = resources.getColorStateList(R.color.selector_basic_sub_tab_disabled_text, requireContext().theme)
        normalIndicatorColor = resources.getColor(R.color.basic_sub_tab_indicator_normal, requireContext().theme)
        dimIndicatorColor = resources.getColor(R.color.basic_sub_tab_indicator_dim, requireContext().theme)
    }

    /**
     * Fills in the texts of the empty-state view; whether it is visible is decided separately by
     * updateEmptyState.
     */
    private fun showEmptyView() {
        binding.noItem.apply {
            textView.text = getString(R.string.notificationlist_empty_message_text)
            subtextView.isVisible = true
            val quantityString = resources.getQuantityString(R.plurals.notification_list_empty_message_subtext, 7, 7)
            subtextView.text = quantityString

            ViewUtils.applyTextAppearance(root.context, textView)
            ViewUtils.applyTextAppearance(root.context, subtextView)
            root.setBackgroundColor(ViewUtils.getBackgroundColor(root.context))
        }
    }

    /**
     * Runs once from onCreateView and again from exitActionMode, making the normal toolbar the
     * support action bar again after enterActionMode replaced it.
     */
    private fun setupActionBar() {
        val activity = activity as? AppCompatActivity ?: return
        val title = getString(R.string.notificationlist_title)
        binding.collapsingToolbar.title = title
        binding.toolbar.title = title
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // change the color of "<" back icon
        binding.toolbar.navigationIcon?.setTint(
            getColorOf(R.color.basic_token_sys_on_surface_container_highest))
        // Re-enables the options menu that enterActionMode turned off.
        setHasOptionsMenu(true)
        // The app bar starts collapsed.
        binding.appBar.setExpanded(false)

        // Collects isEditMode for the life of the view: the normal toolbar hides while editing and
        // the action-mode toolbar shows.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.isEditMode.collect { inEdit ->
            updateToolbarVisibility(inEdit)
        } }
    }

    /**
     * Initialize the RecyclerView for this fragment.
     */
    private fun initRecyclerView() {
        // With stable ids, RecyclerView can keep item views matched to the same items across list
        // submissions.
        listAdapter = NotificationListAdapter(actionHandler).apply {
            setHasStableIds(true)
        }
        binding.recyclerview.let { view ->
            view.adapter = listAdapter
            view.layoutManager = LinearLayoutManager(requireContext())
            view.setupRecyclerView()
            view.seslSetFillBottomEnabled(true)
            // Starts with no item animator so that the first population does not animate;
            // onNotificationListChanged installs a DefaultItemAnimator after a later draw.
            view.itemAnimator = null
            // The listener delivers the dragged-over adapter positions, which onMultiSelect maps
            // back to list items.
            view.setOnMultiSelectListener { selectedPositions ->
                @Suppress("UNCHECKED_CAST")
                onMultiSelect(selectedPositions as List<Int>)
            }
        }
    }

    /**
     * Tab 0 sorts by date (ordering type 0) and tab 1 sorts by game (ordering type 1); both are
     * assigned in initSortTabs.
     */
    private lateinit var sortByDateTab: TabLayout.Tab
    private lateinit var sortByGameTab: TabLayout.Tab

    /**
     * Adds the two sort tabs (by date, by game) and handles their selection.
     */
    private fun initSortTabs() {
        binding.subTab.let { tabLayout ->
            // Add the two sort tabs.
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.addTab(tabLayout.newTab())

            tabLayout.seslSetSubTabStyle()
            // Both tabs must exist before the lateinit fields are set; otherwise creating the view
            // fails with an exception.
            val tab0 = tabLayout.getTabAt(0)
            val tab1 = tabLayout.getTabAt(1)
            if (tab0 == null || tab1 == null) {
                throw Exception("Tab is not added correctly")
            }
            getString(R.string.notificationlist_tab_by_date).apply {
                tab0.text = this
                tab0.contentDescription = this
            }
            sortByDateTab = tab0

            getString(R.string.notificationlist_tab_by_game).apply {
                tab1.text = this
                tab1.contentDescription = this
            }
            sortByGameTab = tab1

            // setTabTextColors takes the normal color first and the selected color second, so
            // unselected tabs use the lowest container color and the selected tab uses the
            // highest.
            val indicatorEnabledColor = tabLayout.context.getColor(R.color.basic_token_sys_on_surface_container_highest)
            val indicatorDisabledColor = tabLayout.context.getColor(R.color.basic_token_sys_on_surface_container_lowest)
            tabLayout.setTabTextColors(indicatorDisabledColor, indicatorEnabledColor)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab ?: return
                    // A selection within 100 ms of the previous one only applies the sort type,
                    // without suspending item animations or logging.
                    if (clickThrottle.isTooSoon()) {
                        setOrderingType(if (tab == sortByGameTab) 1 else 0)
                        return
                    }
                    // Because the animator is nulled here, onNotificationListChanged saves null
                    // and restoreItemAnimator puts null back. A DefaultItemAnimator is installed
                    // only by a later emission that arrives while animatingTabChange is false.
                    animatingTabChange = true
                    binding.recyclerview.itemAnimator = null
                    // Defaults to the date ordering if the tab matches neither field.
                    var sorting = 0
                    when (tab) {
                        sortByDateTab -> {
                            sorting = 0
                            bigData.trackEvent(BigDataEvents.GameNotificationsScreen.byDate)
                        }

                        sortByGameTab -> {
                            sorting = 1
                            bigData.trackEvent(BigDataEvents.GameNotificationsScreen.byGames)
                        }
                    }
                    setOrderingType(sorting)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Tapping the tab that is already selected does not re-sort; it scrolls the list
                // back to the top.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    tab ?: return
                    if (tab == sortByDateTab || tab == sortByGameTab) {
                        binding.recyclerview.scrollToTop()
                    }
                }
            })
        }
    }

    private lateinit var deleteMenuItem: MenuItem

    /**
     * Get menu item for popup menu on the bottom in action mode
     */
    private fun initBottomMenu() {
        // Looked up once so onBottomMenuItemSelected can compare the tapped item with it by
        // identity.
        deleteMenuItem = binding.bottomBar.menu.findItem(R.id.menu_delete)
        binding.bottomBar.setOnNavigationItemSelectedListener { menuItem ->
            onBottomMenuItemSelected(menuItem)
        }
    }

    /**
     * Handle actions of the item on bottom action menu.
     * Call for each menu item based on its item id.
     */
    private fun onBottomMenuItemSelected(menuItem: MenuItem): Boolean {
        // The event records whether select-all is checked and the selected count before the
        // confirmation dialog opens, so a cancelled delete is also counted.
        when (menuItem) {
            deleteMenuItem -> {
                bigData.newEvent(BigDataEvents.GameNotificationsScreen.delete)
                    .put("SelectAll", binding.actionModeView.selectAll.isChecked)
                    .put("SelectedNum", viewModel.selectedCount.value)
                    .send()
                showDeleteDialog()
            }
        }
        // Returns true for every item, including ones that are not matched.
        return true
    }

    private fun bindData() {
        // Restores the saved sort tab: value 1 selects the game tab and any other value selects
        // the date tab. The tab selection goes through onTabSelected and therefore through
        // setOrderingType.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.settingRepository.notificationPageTabPosition.first().let { type ->
                val tab = if (type == 1) sortByGameTab else sortByDateTab
                binding.subTab.selectTab(tab, true)
            }
        }

        // Each collector below runs on the view lifecycle scope and is cancelled when the view is
        // destroyed, then started again for the next view.
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { viewModel.notifications.collect { notiItemList ->
            onNotificationListChanged(notiItemList)
        } }
        scope.launch { viewModel.isEditMode.collect { inEdit ->
            onSelectionModeChanged(inEdit)
        } }
        scope.launch { viewModel.selectedCount.collect { selectedCount ->
            onSelectedCountChanged(selectedCount)
        } }
        scope.launch { viewModel.notificationListState.map { it.isAllSelected }.collect { allSelected ->
            updateDeleteMenuTitle(allSelected)
        } }
        scope.launch { viewModel.notificationListState.map { it.isNoData }.collect { isEmpty ->
            updateEmptyState(isEmpty)
        } }
    }

    /**
     * Runs for each new list emission from the view model.
     */
    private fun onNotificationListChanged(notiItemList: List<NotiItem>) {
        AppLogger2.debug("notiItemList submitlist ${notiItemList.size}")
        // During a tab change, the current animator is held back while the new list is submitted
        // and is put back in a posted runnable, which also scrolls to the top and clears
        // animatingTabChange.
        if (animatingTabChange) {
            val itemAnimator = binding.recyclerview.itemAnimator
            binding.recyclerview.itemAnimator = null
            listAdapter.submitList(notiItemList)
            binding.recyclerview.post {
                restoreItemAnimator(itemAnimator)
            }
        } else {
            listAdapter.submitList(notiItemList)
        }
        // Restore the checked state of the items while in edit mode
        if (viewModel.isEditMode.value && viewModel.selectedCount.value > 0) {
            notiItemList.forEach { item ->
                if (item is NotiItemInfo) {
                    item.isSelectedObservable.value = viewModel.selectedIds.contains(item.id)
                }
            }
        }
        // Makes onPrepareOptionsMenu run again so the delete action follows the new empty or
        // non-empty state.
        activity?.invalidateOptionsMenu()
        binding.recyclerview.apply {
            // Installs a DefaultItemAnimator without change animations after the next draw. The
            // listener removes itself inside a posted runnable because ViewTreeObserver does not
            // allow removing an OnDrawListener from within onDraw.
            if (itemAnimator == null && !animatingTabChange) {
                val listener = object : ViewTreeObserver.OnDrawListener {
                    override fun onDraw() {
                        postDelayed({
                            viewTreeObserver.removeOnDrawListener(this)
                            val animator = DefaultItemAnimator()
                            animator.supportsChangeAnimations = false
                            itemAnimator = animator
                        }, 0)
                    }
                }
                viewTreeObserver.addOnDrawListener(listener)
            }
        }
    }

    /**
     * The scroll to position 0 comes before the animator is reinstalled, so the jump to the top of
     * the re-sorted list is not animated.
     */
    private fun restoreItemAnimator(itemAnimator: RecyclerView.ItemAnimator?) {
        binding.recyclerview.scrollToPosition(0)
        binding.recyclerview.itemAnimator = itemAnimator
        animatingTabChange = false
    }

    /**
     * Runs on every isEditMode emission, including the first one after each view is created.
     */
    private fun onSelectionModeChanged(inEdit: Boolean) {
        actionHandler.selectAllState.value = inEdit
        if (inEdit) {
            enterActionMode()
        } else {
            exitActionMode()
            binding.collapsingToolbar.title = getString(R.string.notificationlist_title)
        }
        // hasLoaded is set while the delete dialog is open, and onDestroyView leaves it set. So
        // after the view is recreated, this first emission reopens the dialog for the new view.
        if (viewModel.hasLoaded) {
            showDeleteDialog()
        }
    }

    /**
     * With zero selected, the bar is hidden at once without animation; with one or more, it slides
     * in and then scrollToLastItem runs.
     */
    private fun onSelectedCountChanged(selectedCount: Int) {
        updateSelectionTitle(selectedCount)

        if (selectedCount == 0) {
            binding.bottomBar.visibility = View.GONE
        } else {
            AnimationUtil.animateBottomBar(binding.root, binding.bottomBar, true) {
                scrollToLastItem()
            }
        }
    }

    /**
     * The select-all checkbox mirrors the state, and the bottom delete item reads "Delete all"
     * rather than "Delete" when every item is selected.
     */
    private fun updateDeleteMenuTitle(allSelected: Boolean) {
        binding.actionModeView.selectAll.isChecked = allSelected
        val title = if (allSelected) getString(R.string.delete_all) else getString(R.string.delete)
        deleteMenuItem.title = title
    }

    /**
     * Exactly one of the list and the empty view is visible at a time.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.recyclerview.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.noItem.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps both toolbars' space in the layout, so swapping them does
     * not shift the content.
     */
    private fun updateToolbarVisibility(inEdit: Boolean) {
        binding.toolbar.visibility = if (inEdit) View.INVISIBLE else View.VISIBLE
        binding.toolbarActionMode.visibility = if (inEdit) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Zero selected shows the "select notifications" prompt; for example, 3 selected uses the
     * plural form for 3. The same text goes to the collapsing title and the action-mode counter.
     */
    private fun updateSelectionTitle(selectedCount: Int) {
        val titleSelected = if (selectedCount == 0) {
            getString(R.string.notificationlist_title_select_notifications)
        } else {
            resources.getQuantityString(
                R.plurals.basic_multiple_selection_n_selected,
                selectedCount,
                selectedCount
            )
        }
        binding.collapsingToolbar.title = titleSelected
        binding.actionModeView.selectedCount.text = titleSelected
    }

    /**
     * The ordering type is 0 for date and 1 for game, as chosen in the tab listener.
     */
    private fun setOrderingType(orderingType: Int) {
        viewModel.changeType(orderingType)
    }

    /**
     * Scrolls to the last item when only it is selected.
     * If its layout transition is still running, the scroll waits for the transition to end.
     */
    fun scrollToLastItem() {
        // Acts only when exactly the one item is selected; for example, with 5 items the target
        // position is 4.
        if (!viewModel.isOnlyItemSelected()) return

        val itemView = binding.recyclerview.layoutManager?.findViewByPosition(listAdapter.itemCount - 1)

        // findViewByPosition returns null when the last item is not laid out, and then no scroll
        // happens.
        if (itemView !is ViewGroup) return

        // If a layout transition is running on the item, the scroll is deferred to the end of that
        // transition and the listener removes itself before scrolling.
        itemView.layoutTransition?.takeIf { it.isRunning }?.let { layoutTransition ->
            layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
                override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
                    layoutTransition.removeTransitionListener(this)
                    binding.recyclerview.smoothScrollToPosition(listAdapter.itemCount - 1)
                }

                override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                }
            })
            return
        }
        binding.recyclerview.smoothScrollToPosition(listAdapter.itemCount - 1)
    }

    /**
     * The check runs on every view creation, so the prompt comes back each time the screen opens
     * while access is off.
     */
    private fun checkNotificationPermission() {
        val context = requireContext()
        if (!NotificationListenerHelper.isNotificationAccessEnabled(context)) {
            showPermissionDialog()
        }
    }

    /**
     * Create the SemTipPopupExt anchored below the given view.
     */
    fun createSmartTipPopup(anchorView: View): SemTipPopup {
        // Uses the anchor's visible rectangle in screen coordinates. In left-to-right layouts the
        // start margin is added to its left edge; in right-to-left layouts it is subtracted. For
        // example, with left 900 and margin 24, x is 924 or 876. The bottom margin is subtracted
        // from the anchor's bottom edge.
        val anchorViewRect = Rect().apply { anchorView.getGlobalVisibleRect(this) }
        val marginBottom = resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_bottom)
        val startMargin = resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_start)

        val isRtl = ViewUtil.isRtl(requireContext())
        val xOffset = if (isRtl) anchorViewRect.left + startMargin * -1 else anchorViewRect.left + startMargin
        val yOffset = anchorViewRect.bottom - marginBottom

        return SemTipPopup(anchorView).apply {
            setTargetPosition(xOffset, yOffset)
            setMessage(getString(R.string.notificationlist_smart_tip))
            setOnStateChangeListener { type ->
                onSmartTipAction(type)
            }
        }
    }

    /**
     * Callback for actions on the SemTipPopupExt.
     * Type 0 resets the reference to allow re-initialization if needed,
     * type 2 logs a click on the smart tip.
     */
    private fun onSmartTipAction(type: Int) {
        // Other state types are ignored.
        when (type) {
            0 -> {
                smartTipPopup = null
            }
            2 -> {
                bigData.trackEvent(BigDataEvents.GameNotificationsScreen.smarttipClicked)
            }
        }
    }

    /**
     * Only the tab views are disabled, so their selection state and text remain.
     */
    private fun disableSortTabs() {
        sortByDateTab.view.isEnabled = false
        sortByGameTab.view.isEnabled = false
    }

    private fun enableSortTabs() {
        sortByDateTab.view.isEnabled = true
        sortByGameTab.view.isEnabled = true
    }

    /**
     * Any count above one uses the plural message; zero or one uses the singular message.
     */
    fun getDeleteMessage() = getString(
        if (viewModel.selectedCount.value > 1) R.string.notificationlist_delete_select_notifications else R.string.notificationlist_delete_select_notification
    )

    fun getOverflowMenuView(): View? {
        return binding.toolbar.getChildAt(2) as ActionMenuView?
    }

    /**
     * The isShowing guard stops a second dialog from stacking when both onSelectionModeChanged and
     * the bottom bar request one.
     */
    private fun showDeleteDialog() {
        if (deleteDialog?.isShowing == true) return
        deleteDialog = AlertDialog.Builder(requireContext())
            .setMessage(getDeleteMessage())
            .setNegativeButton(R.string.button_cancel) { _, _ ->
                bigData.trackEvent(BigDataEvents.GameNotificationsScreen.deletePopupCancel)
            }
            .setPositiveButton(R.string.delete) { _, _ ->
                bigData.trackEvent(BigDataEvents.GameNotificationsScreen.deletePopDelete)
                // awaitingDeleteResult is set before edit mode is turned off, so the
                // exitActionMode and hideBottomBar path that follows delays re-enabling the sort
                // tabs by 750 ms.
                viewModel.deleteSelectedItems()
                awaitingDeleteResult = true
                viewModel.isEditMode.value = false
            }
            .setOnDismissListener {
                // Dismissal by any button or by cancel clears hasLoaded, so the dialog is not
                // reopened after the view is recreated.
                deleteDialog = null
                viewModel.hasLoaded = false
            }
            .show()
        deleteDialog?.apply {
            colorPositiveButton(requireContext())
        }
        // Marks the dialog as open for onSelectionModeChanged's reopen path; the dismiss listener
        // clears the mark.
        viewModel.hasLoaded = true
    }

    /**
     * Enter edit (action) mode: override the collapsing toolbar with the action mode view.
     */
    private fun enterActionMode() {
        // Hides the overflow menu while editing; setupActionBar turns it back on.
        setHasOptionsMenu(false)
        (activity as? AppCompatActivity)?.run {
            // The action-mode toolbar becomes the support action bar with home, logo, title and
            // custom views all off, so only the action-mode layout shows.
            setSupportActionBar(binding.toolbarActionMode)
            supportActionBar?.run {
                setDisplayShowHomeEnabled(false)
                setDisplayUseLogoEnabled(false)
                setDisplayShowTitleEnabled(false)
                setDisplayShowCustomEnabled(false)
                setDisplayHomeAsUpEnabled(false)
            }
        }

        updateSelectionTitle(viewModel.selectedCount.value)

        val checkBox = binding.actionModeView.selectAll
        // Reads the checkbox state after the click has toggled it: checked selects all, unchecked
        // clears the selection. The event value is the number of NotiItemInfo entries in the
        // current list.
        checkBox.setOnClickListener {
            if (checkBox.isChecked) {
                viewModel.selectAllNotifications()
                bigData.trackEventWithValue(BigDataEvents.GameNotificationsScreen.selectAll, viewModel.notifications.value.count { it is NotiItemInfo }.toString())
            } else {
                viewModel.clearSelection()
            }
        }

        AnimationUtil.animateCheckBox(checkBox)
        lockSortTabs()

        // The bottom bar is animated in on entering edit mode even before anything is selected;
        // onSelectedCountChanged hides it again while the count is 0.
        AnimationUtil.animateBottomBar(binding.root, binding.bottomBar, true)
    }

    /**
     * Lock sort tabs: prevents user interaction with sort tabs.
     */
    private fun lockSortTabs() {
        disableSortTabs()
    }

    /**
     * setupActionBar restores the normal toolbar and menu, and the select-all listener is removed
     * so a stray click cannot change the selection outside edit mode.
     */
    private fun exitActionMode() {
        setupActionBar()
        binding.actionModeView.selectAll.setOnClickListener(null)
        AnimationUtil.animateBottomBar(binding.root, binding.bottomBar, false)
        viewModel.clearSelection()
        hideBottomBar()
    }

    /**
     * Hides the bottom navigation bar (`bottomBar`) and re-enables the sort tabs,
     * after a short delay if a delete operation has just been confirmed.
     */
    private fun hideBottomBar() {
        // Right after a confirmed delete, the tabs stay disabled for 750 ms; otherwise they are
        // enabled at once.
        binding.bottomBar.visibility = View.GONE
        if (awaitingDeleteResult) {
            binding.recyclerview.postDelayed({
                enableSortTabs()
                awaitingDeleteResult = false
            }, 750)
        } else {
            enableSortTabs()
        }
    }

    /**
     * Handles multi-selection changes in the RecyclerView.
     * Since only NotiItemInfo items can be selected,
     * it safely iterates over the selected data list
     * and toggles the selection of each corresponding ID in the ViewModel.
     */
    private fun onMultiSelect(selectedDataPositionList: List<Int>) {
        // Positions are looked up in the adapter's current list, and entries that are not
        // NotiItemInfo are dropped. Each remaining item is toggled, so dragging over [2, 5] flips
        // both, and an item that was already selected becomes unselected.
        if (viewModel.isEditMode.value) {
            val chooseList: List<NotiItemInfo> =
                selectedDataPositionList.map { index ->
                    listAdapter.currentList[index] as NotiItem
                }.filterIsInstance<NotiItemInfo>()
            chooseList.forEach { item ->
                viewModel.toggleSelection(item.id)
            }
        }
    }

    /**
     * The launcher name is put into the title once and into the message twice.
     * setCancelable(false) leaves the two buttons as the only ways to close the dialog, and the
     * Settings button opens the notification-access settings.
     */
    private fun showPermissionDialog() {
        activity?.let { context ->
            AlertDialog.Builder(context).also { builder ->
                val gamelauncherName = getString(R.string.game_launcher_header)
                val title = getString(R.string.notificationlist_permission_allow, gamelauncherName)
                val message = getString(R.string.notificationlist_permission_guide, gamelauncherName, gamelauncherName)
                builder.setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.button_cancel) { _, _ ->
                        bigData.trackEvent(BigDataEvents.GameNotificationsScreen.notiAccessCancel)
                    }
                    .setPositiveButton(R.string.button_settings) { _, _ ->
                        bigData.trackEvent(BigDataEvents.GameNotificationsScreen.notiAccessGoToSettings)
                        NotificationListenerHelper.openNotificationAccessSettings(context)
                    }
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }

    /**
     * Returns the launched job. If there is no overflow view when the delay ends, tipShown stays
     * false and the tip is tried again on the next return to STARTED.
     */
    fun registerShowSmartTip(): Job {
        // Show the smart tip on the overflow button 3 seconds after the view is started
        return viewLifecycleOwner.lifecycleScope.launch {
            var tipShown = false
            // The block is cancelled when the view drops below STARTED and restarts on every
            // return to STARTED until the tip has been shown, so each restart waits the full 3 s again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (tipShown) return@repeatOnLifecycle
                delay(3000)
                getOverflowMenuView()?.let { anchorView ->
                    smartTipPopup = createSmartTipPopup(anchorView).apply {
                        show(-1)
                    }
                    // The shown state is recorded right after the popup opens, and tipShown stops
                    // further attempts for this view.
                    settingRepository.markSmartTipShown()
                    tipShown = true
                }
            }
        }
    }

    /**
     * Injected; it is read by tryRegisterShowSmartTip, registerShowSmartTip and
     * sendNotificationLog.
     */
    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    /**
     * Show the "more" smart tip.
     */
    private fun tryRegisterShowSmartTip() {
        // The support and enabled checks run on the IO dispatcher; registerShowSmartTip launches
        // its own coroutine on the view lifecycle scope's default main dispatcher, so the popup is
        // created on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (!DeviceInfo.isSemTipPopupSupported()) return@launch
            if (settingRepository.isSmartTipEnabled()) {
                registerShowSmartTip()
            }
        }
    }

    /**
     * Dismiss the SemTipPopupExt if it is currently showing.
     * Catches potential RuntimeException when the semTipPopup object is invalid.
     */
    private fun dismissSmartTip() {
        // dismiss(false) is attempted on any existing popup, and the reference is cleared whether
        // or not it throws.
        try {
            smartTipPopup?.dismiss(false)
        } catch (e: RuntimeException) {
            AppLogger2.error("semTipPopup dismiss")
        }
        smartTipPopup = null
    }

    /**
     * Injected; every tracking call in this fragment goes through it.
     */
    @Inject
    lateinit var bigData: BigData
    /**
     * Log sending
     */
    private fun sendNotificationLog() {
        // Uses the fragment's lifecycle scope rather than the view's, so the event is still sent
        // while the view is being replaced. Display setting 1 maps to GameLauncherOnly, 2 to
        // NotiPanelOnly, and anything else to Both.
        lifecycleScope.launch(Dispatchers.IO) {
            val sort = if (viewModel.settingRepository.notificationPageTabPosition.first() == 1) "ByGames" else "ByDate"
            val display = settingRepository.getNotificationOnlyShowOnGameLauncher()
            val showGameNoti = when (display) {
                1 -> "GameLauncherOnly"
                2 -> "NotiPanelOnly"
                else -> "Both"
            }
            bigData.newEvent(BigDataEvents.GameNotificationsScreen.pageOpen)
                .put("Sort", sort)
                .put("ShowGameNoti",showGameNoti)
                .send()
        }
    }

    /**
     * Nothing is registered if the host activity is not a ComponentActivity.
     */
    private fun registerBackPressHandler() {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(viewLifecycleOwner) {
                handleBackPress()
            }
        }
    }

    /**
     * In edit mode, back only leaves edit mode, and the isEditMode collectors do the teardown;
     * otherwise it leaves the screen.
     */
    private fun handleBackPress() {
        if (viewModel.isEditMode.value) {
            viewModel.isEditMode.value = false
            return
        }
        finishIfNoBackStack()
    }

    /**
     * Passed to the list adapter as its callback target; as an inner class it reaches the
     * fragment's binding, view model and bigData.
     */
    inner class ItemActionHandler {
        /**
         * Mirrors isEditMode; onSelectionModeChanged writes it on every change.
         */
        val selectAllState = MutableStateFlow(false)
        /**
         * Both are getters, so the view lifecycle owner and the repository flow are looked up on
         * every access rather than captured once.
         */
        val lifecycleScope get() = this@NotificationListFragment.viewLifecycleOwner.lifecycleScope
        val selectedPositionsFlow get() = this@NotificationListFragment.viewModel.settingRepository.notificationPageTabPosition

        /**
         * Nested scrolling is turned off before the edit-mode check, so it goes off even when the
         * press is not consumed. onCollapsingToolbarTouch turns it back on at touch up or cancel.
         * In edit mode the method returns false and does not consume the press; otherwise it
         * enters edit mode and selects the pressed item.
         */
        fun onItemLongPress(item: NotiItemInfo): Boolean {
            binding.scrollView.isNestedScrollingEnabled = false
            AppLogger2.debug("collapsing toolbar turn OFF")
            if (viewModel.isEditMode.value) return false
            viewModel.isEditMode.value = true
            viewModel.toggleSelection(item.id)
            bigData.newEvent(BigDataEvents.GameNotificationsScreen.longPress)
                .withPackageName(item.packageName)
                .send()
            return true
        }

        /**
         * In edit mode a click toggles the selection. Otherwise, a click on this app's own package
         * is ignored, a game without a launch intent shows a toast, and any other game is
         * launched. The click event is logged in every case.
         */
        fun onItemClick(item: NotiItemInfo, v: View) {
            if (viewModel.isEditMode.value) {
                viewModel.toggleSelection(item.id)
            } else {
                val packageName = item.packageName
                if (packageName == context?.packageName) {
                    AppLogger2.info("Ignore launching itself.")
                } else if (viewModel.launchGameTask.getLaunchIntent(packageName) != null) {
                    // firstOrNull collects only the first emission of the launch flow and then
                    // stops.
                    lifecycleScope.launch { viewModel.launchGameTask.launchGame(packageName, v).firstOrNull() }
                } else {
                    ToastHelper.showToast(context, R.string.notificationlist_cannot_find_game)
                }
            }
            bigData.newEvent(BigDataEvents.GameNotificationsScreen.notiClicked)
                .withPackageName(item.packageName)
                .send()
        }

        fun navigateToNotificationSettings() {
            // The navigation uses the fragment's own NavController.
            this@NotificationListFragment.findNavController().navigate(R.id.action_notificationListFragment_to_notificationSettingFragment)
        }

        fun onCollapsingToolbarTouch(event: MotionEvent) {
            // Re-enable nested scrolling of the collapsing toolbar once the touch ends
            AppLogger2.debug("collapsing toolbar turn ON")
            // Only ACTION_UP or ACTION_CANCEL restores nested scrolling, and only when it is
            // currently off.
            if (!binding.scrollView.isNestedScrollingEnabled) {
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    binding.scrollView.isNestedScrollingEnabled = true
                }
            }
        }
    }
}
