/*
 * Shows game notifications grouped either by day or by game, with a delete mode for selecting and
 * removing entries. Data flows from the view model's notification observer into a flat list of
 * section headers and NotiItem rows handed to the ViewAdapter. The view model holds the ordering
 * type, the selection, the delete-mode state and the dialog-showing flag, so the activity mostly
 * reacts to its observers. A long press or the delete option starts delete mode, and its observer
 * then opens an ActionMode; finishing that ActionMode stops delete mode again. Changes to the
 * selected count invalidate the ActionMode, which re-binds the rows and shows or hides the bottom
 * delete bar.
 */
package com.samsung.android.game.gamehome.ui.notification

import evvevex.lib.recyclerview.RecyclerViewBuilder
import com.samsung.android.game.gamehome.bigdata.LogData

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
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
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader as BasicItem
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder as BasicItemBinder
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.DialogUtils.colorPositiveButton
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.util.recyclerview.applySeslMultiSelect
import com.samsung.android.game.gamehome.util.recyclerview.goToTop
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import com.google.android.material.tabs.seslSetSubTabStyle
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.Throttle
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.widget.SemTipPopup
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 게임런처 notification list activity
 */
@Suppress("TooManyFunctions")
class NotificationListActivity : BaseActivity() {

    /**
     * Created in initRecyclerAdapter. Its isDeleteMode flag is set from onDeleteModeChanged, so
     * the binder's delete state follows the view model.
     */
    private lateinit var viewBinder: NotificationListItemViewBinder

    private val viewModel: NotificationViewModel by viewModel()
    /**
     * Injected settings. They hold the once-only smart tip flag and the show-notification mode
     * reported in onResume.
     */
    private val settings: GameLauncherSettings by inject<GameLauncherSettings>()

    private lateinit var rootViewGroup: ViewGroup
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var subTab: TabLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var emptyLayout: ConstraintLayout

    private lateinit var sortByDateTab: TabLayout.Tab
    private lateinit var sortByGameTab: TabLayout.Tab

    private lateinit var allSelectCheckBox: CheckBox
    private lateinit var selectedTitle: TextView
    /**
     * Non-null only while a tip is shown. It is cleared by dismissSmartTip, or when the popup
     * reports state 0.
     */
    private var smartTipPopup: SemTipPopup? = null
    /**
     * The pending delayed show task is kept here so dismissSmartTip can remove it from the
     * RecyclerView's queue before it fires.
     */
    private var smartTipRunnable: Runnable? = null

    private lateinit var deleteMenuItem: MenuItem
    /**
     * Non-null while the delete confirmation dialog exists. The dialog's dismiss listener nulls
     * it.
     */
    private var deleteDialog: AlertDialog? = null

    private lateinit var viewAdapter: ViewAdapter

    /**
     * Set when a delete is confirmed. hideBottomNavigation then waits RESTORE_ANIMATION_DELAY
     * before turning the animators off and re-enabling the tabs, instead of doing it at once.
     */
    private var isDeleteAnimating = false
    /**
     * Installed as the item animator through RecyclerViewBuilder. setItemAnimatorEnabled switches
     * it together with the RecyclerView's own animator.
     */
    private val selectionController = SelectionController()

    private lateinit var subTabEnabledTextColorStateList: ColorStateList
    private lateinit var colorStateListDisabled: ColorStateList
    private var subTabIndicatorNormalColor = 0
    private var subTabIndicatorDimColor = 0
    /**
     * Throttle with a CLICK_GUARD_INTERVAL window. onTabSelected consults it to decide whether a
     * tab selection is logged.
     */
    private val clickDebouncer = Throttle(CLICK_GUARD_INTERVAL)
    /**
     * Holds the running multi-select ActionMode, and a non-null value means the delete UI is up.
     * onDeleteModeChanged checks it so a second ActionMode is not started.
     */
    private var actionMode: ActionMode? = null

    // Referenced by name from the multi-select listener
    private fun onMultiSelect(positions: List<Int>) {
        // Drag selection only changes the selection in delete mode, and positions holding headers
        // are dropped by filterIsInstance. Example: positions [0, 1, 2], where 0 is a date header,
        // select only the NotiItems at 1 and 2.
        if (viewModel.isDeleteMode()) {
            positions
                .map { viewAdapter.getData<Any>(it) }
                .filterIsInstance<NotiItem>()
                .forEach { viewModel.selectItem(it.id) }
            notifyItemsChanged()
        }
    }

    /**
     * A new callback is built for each startSupportActionMode call. It assigns the activity's
     * lateinit selectedTitle and allSelectCheckBox, which onSelectedCountChanged touches only
     * while actionMode is set.
     */
    private fun createActionModeCallback(): ActionMode.Callback {
        return object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                showBottomNavigation()

                // Inflated against a throwaway FrameLayout with attachToRoot false. Layout params
                // resolve, but the view is attached only as the ActionMode's custom view.
                val customView = LayoutInflater.from(this@NotificationListActivity).inflate(
                    R.layout.view_multi_select_action_mode,
                    FrameLayout(this@NotificationListActivity),
                    false
                )
                selectedTitle = customView.findViewById(R.id.selected_count)
                // Title and checkbox are seeded from the current view-model state. This covers
                // delete mode coming back after recreation with items already selected.
                updateSelectedTitle(viewModel.selectedNotificationsCount)
                allSelectCheckBox = customView.findViewById<CheckBox>(R.id.select_all).apply {
                    isChecked = viewModel.isSelectedAllItems()
                    setOnClickListener { onSelectAllClicked(it) }
                    AnimationUtil.setupCheckBox(this)
                }
                actionMode.customView = customView
                return true
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                // onCreateActionMode adds no menu items, so this only consumes the click; deletion
                // goes through the bottom navigation instead.
                return true
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // The field is cleared first so a later delete-mode change can start a fresh
                // ActionMode. stopDeleteMode then drives the delete-mode observer to hide the bar
                // and restore the title.
                this@NotificationListActivity.actionMode = null
                viewModel.stopDeleteMode()
                AnimationUtil.animateBottomBar(rootViewGroup, bottomNavigationView, false)
                notifyItemsChanged()
            }

            /**
             * Runs on each mode.invalidate() from onSelectedCountChanged, so the bottom bar and
             * the rows follow the selection count.
             */
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                updateBottomBarVisibility()
                notifyItemsChanged()
                return true
            }

            private fun onSelectAllClicked(view: View) {
                // Works as a toggle: with everything selected a click clears all, otherwise it
                // selects all. Only selecting is logged, with the total from
                // setAllNotificationCount.
                if (viewModel.isSelectedAllItems()) {
                    viewModel.clearSelectedItems()
                } else {
                    BigDataLogger.logEvent(
                        LogData.GameNotifications.SelectAll,
                        viewModel.getAllNotificationCount().toString()
                    )
                    viewModel.selectAllItems()
                }
                notifyItemsChanged()
            }

            private fun updateBottomBarVisibility() {
                // Example: 0 selected animates the bar out; 1 or more animates it in.
                val isBottomBarVisible = viewModel.getSelectedItemCount() != 0
                AnimationUtil.animateBottomBar(rootViewGroup, bottomNavigationView, isBottomBarVisible)
            }
        }
    }

    /**
     * Order matters. Views, tabs and the adapter must exist before observeViewModel, which selects
     * a tab and may deliver data to viewAdapter at once. hideBottomNavigation then starts with the
     * bar gone and the tabs enabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_list)

        initViews()
        initToolbar()
        initSubTabs()
        initRecyclerAdapter()
        initBottomNavigation()
        ViewUtils.applyRoundedCorners(recyclerView)
        ViewUtils.applyRoundedCorners(subTab)
        observeViewModel()
        hideBottomNavigation()

        maybeShowSmartTip()
        checkNotificationPermission()
        requestGamificationMission()
    }

    private fun requestGamificationMission() {
        // Reports a gamification mission with a fixed code on each creation of the screen. The
        // result callback is empty.
        UseCaseRunner.execute(AddSuccessGamificationMissionTask("E03")) { }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch-down anywhere in the window removes a shown smart tip or cancels a pending one,
        // before the event reaches any view.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            dismissSmartTip()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // Leaving the list marks its notifications read, before super, which may finish the activity.
        viewModel.setAllNotificationToRead()

        super.onBackPressed()
    }

    override fun onDestroy() {
        // The showing flag is kept so a recreated activity can restore the dialog.
        deleteDialog?.setOnDismissListener(null)
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroy()
        // Runs after super.onDestroy. It removes the queued show task and swallows a
        // RuntimeException from the popup's dismiss.
        dismissSmartTip()
    }

    private fun initViews() {
        rootViewGroup = findViewById(R.id.root_layout)
        toolbar = findViewById(R.id.toolbar)
        subTab = findViewById(R.id.sub_tab)
        recyclerView = findViewById(R.id.recyclerview)
        bottomNavigationView = findViewById(R.id.bottom_bar)

        initEmptyLayout()

        // Colors for the enabled and the dimmed sort tabs are loaded once. disableSortTabs and
        // enableSortTabs swap between them.
        resources.apply {
            subTabEnabledTextColorStateList =
                getColorStateList(R.color.selector_basic_sub_tab_enabled_text, theme)
            colorStateListDisabled =
                getColorStateList(R.color.selector_basic_sub_tab_disabled_text, theme)
            subTabIndicatorNormalColor =
                getColor(R.color.basic_sub_tab_indicator_normal, theme)
            subTabIndicatorDimColor =
                getColor(R.color.basic_sub_tab_indicator_dim, theme)
        }
    }

    private fun initEmptyLayout() {
        emptyLayout = findViewById(R.id.no_item)
        val emptyText = emptyLayout.findViewById<TextView>(R.id.empty_item_text).apply {
            text = getString(R.string.notificationlist_empty_message_text)
        }

        val emptySubText = emptyLayout.findViewById<TextView>(R.id.empty_item_subtext).apply {
            visibility = View.VISIBLE
            // BR_DAYS is both the quantity that picks the plural form and the format argument, so
            // the subtext is filled with 7.
            text = resources.getQuantityString(
                R.plurals.notification_list_empty_message_subtext, BR_DAYS, BR_DAYS
            )
        }
        ViewUtils.applyTextAppearance(emptyLayout.context, emptyText)
        ViewUtils.applyTextAppearance(emptyLayout.context, emptySubText)
        emptyLayout.setBackgroundColor(ViewUtils.getBackgroundColor(emptyLayout.context))
    }

    private fun initToolbar() {
        // The app bar starts collapsed, and the title goes on both the collapsing layout and the
        // action bar. updateSelectedTitle later overwrites the collapsing title in delete mode,
        // and onDeleteModeChanged restores it.
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
        setSupportActionBar(toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)

        val titleText = getTitleText()
        collapsingToolbarLayout.title = titleText
        supportActionBar?.apply {
            title = titleText
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initRecyclerAdapter() {
        viewBinder = NotificationListItemViewBinder().apply {
            // The binder asks the view model for selection state and routes taps to onItemClick. A
            // long press starts delete mode.
            isSelectedItem = { viewModel.isSelectedItem(it) }
            onClickItem = { item, anchor -> this@NotificationListActivity.onItemClick(item, anchor) }
            onLongClickItem = { viewModel.startDeleteMode() }
            // Example: in game order, a notification from yesterday gets its date plus a space
            // before the hour and minute. In date order, or for today, only the hour and minute
            // are shown.
            getNotiTimeText = { context, date ->
                val dateAndMonth =
                    if (viewModel.orderingType == SORT_BY_GAME && !TimeUtils.isToday(date)) {
                        FormatUtil.getDate(date) + " "
                    } else {
                        ""
                    }

                dateAndMonth + FormatUtil.getHourAndMinute(context, date)
            }
        }

        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(BasicItemBinder())
            .addViewBinder(viewBinder)
            .setItemAnimator(selectionController)
            .build()

        // Section headers are the BasicItem entries
        recyclerView.applySeslItemDecoration { _, data -> data is BasicItem }

        recyclerView.apply {
            seslSetFillBottomEnabled(true)
            // The item animator is cleared right after the build, so list updates are not animated
            // until setItemAnimatorEnabled(true).
            itemAnimator = null
        }

        // Drag selection reports adapter positions to onMultiSelect.
        recyclerView.applySeslMultiSelect(::onMultiSelect)
    }

    private fun initSubTabs() {
        subTab.apply {
            // Exactly two tabs are created: index 0 becomes by-date and index 1 by-game, matching
            // SORT_BY_DATE and SORT_BY_GAME.
            addTab(newTab())
            addTab(newTab())
            seslSetSubTabStyle()

            val firstTab = getTabAt(0)
            val secondTab = getTabAt(1)
            if (firstTab == null || secondTab == null) {
                // getTabAt returns null only when the tab is missing, so this throw guards the
                // lateinit tab fields.
                throw Exception("Tab is not added correctly")
            }

            getString(R.string.notificationlist_tab_by_date).let {
                firstTab.text = it
                firstTab.contentDescription = it
                sortByDateTab = firstTab
            }
            getString(R.string.notificationlist_tab_by_game).let {
                secondTab.text = it
                secondTab.contentDescription = it
                sortByGameTab = secondTab
            }

            // The listener is attached after the tabs are added, so adding them triggers no sort.
            // The selectTab call in observeViewModel then fires onTabSelected, or onTabReselected
            // when the date tab is already selected.
            addOnTabSelectedListener(onTabSelectedListener)
        }
    }

    /**
     * Declared below initSubTabs, but property initializers run at construction, before onCreate,
     * so it is set by the time it is attached.
     */
    private val onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab == null) return

                // Reselecting either sort tab scrolls the list back to the top.
                if (tab == sortByDateTab || tab == sortByGameTab) {
                    recyclerView.goToTop()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return

                // A selection refused by clickDebouncer only applies its sort order, without logging.
                if (clickDebouncer.isTooSoon()) {
                    changeSortOrder(if (tab == sortByGameTab) SORT_BY_GAME else SORT_BY_DATE)
                    return
                }

                // Any tab other than the two known ones falls back to date order.
                val sort = when (tab) {
                    sortByDateTab -> {
                        BigDataLogger.logEvent(LogData.GameNotifications.ByDate)
                        SORT_BY_DATE
                    }

                    sortByGameTab -> {
                        BigDataLogger.logEvent(LogData.GameNotifications.ByGames)
                        SORT_BY_GAME
                    }

                    else -> SORT_BY_DATE
                }

                changeSortOrder(sort)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Nothing todo
            }
        }

    private fun onItemClick(item: NotiItem, itemView: View) {
        // In delete mode a tap only changes the selection. The rows refresh through the
        // selected-count observer, which invalidates the ActionMode, whose onPrepareActionMode
        // re-binds them.
        if (viewModel.isDeleteMode()) {
            viewModel.selectItem(item.id)
            return
        } else {
            val packageName = item.packageName
            // A notification whose package is this app itself is not launched.
            if (packageName == getPackageName()) {
                Logger.info("Ignore launching itself.")
                return
            }
            if (AppInfoUtil.isPackageInstalled(this, packageName)) {
                viewModel.runGame(packageName, itemView)
            } else {
                ToastUtils.showToast(this, R.string.notificationlist_cannot_find_game)
            }
        }
    }

    private fun changeSortOrder(sortOrder: Int) {
        // The view model regroups the data, then the list is reset to its first row.
        viewModel.changeType(sortOrder)

        recyclerView.scrollToPosition(0)
    }

    private fun checkNotificationPermission() {
        // Checked on every creation. The dialog is not cancelable, so the user must pick cancel or
        // settings, and each choice is logged.
        if (!NotificationListenerHelper.isNotificationAccessEnabled(this)) {
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        val gameLauncher = getString(R.string.game_launcher_header)
        val title = getString(R.string.notificationlist_permission_allow, gameLauncher)
        val message = getString(
            R.string.notificationlist_permission_guide,
            gameLauncher,
            gameLauncher
        )

        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.button_cancel) { _, _ -> onPermissionCancel() }
            .setPositiveButton(R.string.button_settings) { _, _ -> openNotificationSettings() }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun onPermissionCancel() {
        BigDataLogger.logEvent(LogData.GameNotifications.NotiAccessCancel)
    }

    private fun openNotificationSettings() {
        BigDataLogger.logEvent(LogData.GameNotifications.NotiAccessGoToSettings)
        NotificationListenerHelper.openNotificationAccessSettings(this)
    }

    private fun postSmartTip() {
        val runnable = Runnable { showSmartTipAnchored() }
        // Stored before posting, so a touch or onDestroy within SMART_TIP_SHOW_DELAY can cancel
        // it.
        smartTipRunnable = runnable
        recyclerView.postDelayed(runnable, SMART_TIP_SHOW_DELAY)
    }

    private fun showSmartTipAnchored() {
        // The tip shows only when the toolbar child exists, and only then is the once-only setting
        // cleared. With no anchor, the flag stays set for a later creation.
        getAnchorView()?.apply {
            showSmartTip(this)
            settings.clearNotificationSmartTip()
        }
    }

    private fun showSmartTip(anchorView: View) {
        val rect = Rect()
        anchorView.getGlobalVisibleRect(rect)
        // The target is the anchor's left edge shifted by marginStart (mirrored in RTL) and its
        // bottom raised by marginBottom, in screen coordinates. Example: left 900, bottom 200,
        // marginStart 20 and marginBottom 10 give (920, 190) in LTR and (880, 190) in RTL.
        val marginBottom =
            resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_bottom)
        val marginStart =
            resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_start)
        val offsetX = if (ViewUtils.isRtl(this)) marginStart * -1 else marginStart
        val targetX = rect.left + offsetX
        val targetY = rect.bottom - marginBottom

        val popup = SemTipPopup(anchorView)
        popup.setTargetPosition(targetX, targetY)
        popup.setMessage(getString(R.string.notificationlist_smart_tip))
        popup.setOnStateChangeListener { state -> onSmartTipStateChanged(state) }
        smartTipPopup = popup
        popup.show(-1)
    }

    private fun onSmartTipStateChanged(state: Int) {
        when (state) {
            // State 0 drops the reference, so a later dismissSmartTip skips the popup. State 2 is
            // logged as a click.
            0 -> smartTipPopup = null
            2 -> BigDataLogger.logEvent(LogData.GameNotifications.SmarttipClicked)
        }
    }

    private fun setItemAnimatorEnabled(enable: Boolean) {
        // The RecyclerView animator and selectionController are switched together. They are on
        // from the start of delete mode until hideBottomNavigation turns them off.
        recyclerView.itemAnimator = if (enable) DefaultItemAnimator() else null
        selectionController.setEnabled(enable)
    }

    private fun setListVisible(b: Boolean) {
        // Exactly one of the list and the empty layout is visible.
        if (b) {
            recyclerView.visibility = View.VISIBLE
            emptyLayout.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
        }
    }

    private val onBottomMenuItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
            if (menuItem == deleteMenuItem) {
                BigDataLogger.with(LogData.GameNotifications.Delete)
                    .put("SelectAll", allSelectCheckBox.isChecked)
                    .put("SelectedNum", viewModel.getSelectedItemCount())
                    .logEvent()

                showDeleteDialog()
            }
            true
        }

    private fun initBottomNavigation() {
        deleteMenuItem = bottomNavigationView.menu.findItem(R.id.menu_delete)
        bottomNavigationView.setOnNavigationItemSelectedListener(onBottomMenuItemSelectedListener)
    }

    private fun observeViewModel() {
        // The tab is restored from the view model's ordering type. Any value other than game order
        // selects the date tab.
        val selectedTab = when (viewModel.orderingType) {
            SORT_BY_GAME -> sortByGameTab
            else -> sortByDateTab
        }
        subTab.selectTab(selectedTab, true)

        // Groups are flattened into header, items, header, items and a closing bottom subheader.
        // Example: groups of 3 and 2 notifications count 5 items and give a list of 2 + 5 + 1 = 8
        // entries.
        viewModel.observeNotifications(this) { groups ->
            val list = ArrayList<Any>()
            // Empty data shows the empty layout and sets isDataEmpty. onPrepareOptionsMenu reads
            // that flag after invalidateOptionsMenu and hides the delete option.
            if (groups.isEmpty()) {
                setListVisible(false)
                viewModel.isDataEmpty = true
            } else {
                setListVisible(true)
                viewModel.isDataEmpty = false
                var itemCount = 0
                for (group in groups) {
                    list.add(BasicItem(getHeaderTitle(group)))
                    list.addAll(group.second)
                    itemCount += group.second.size
                }
                viewModel.setAllNotificationCount(itemCount)
                list.add(BasicItem.createBottomSubheader())
            }
            viewAdapter.setDataList(list)
            invalidateOptionsMenu()
        }
        viewModel.observeDeleteMode(this) { isDeleteMode -> onDeleteModeChanged(isDeleteMode) }
        viewModel.observeSelectedItemCount(this) { selectedCount -> onSelectedCountChanged(selectedCount) }
    }

    private fun getHeaderTitle(group: Pair<String, List<NotiItem>>): String {
        return when (viewModel.orderingType) {
            SORT_BY_DATE -> {
                // In date order the group key is a numeric timestamp string, and toLong throws on
                // anything else.
                val time = group.first.toLong()
                when {
                    TimeUtils.isToday(time) -> getString(R.string.main_recent_total_playtime_today)
                    TimeUtils.isYesterday(time) -> getString(R.string.main_recent_last_played_yesterday)
                    else -> FormatUtil.getDate(time)
                }
            }

            SORT_BY_GAME -> {
                // In game order the header is the first item's game name. An empty group falls
                // back to the raw key.
                val items = group.second
                if (!items.isNullOrEmpty()) {
                    items[0].gameName
                } else {
                    Logger.error("NOTIITEM LIST IS EMPTY")
                    group.first
                }
            }

            else -> {
                Logger.error("INVALID ORDERINGTYPE")
                group.first
            }
        }
    }

    private fun onDeleteModeChanged(isDelete: Boolean) {
        // The binder flag is set before anything else, so rows re-bound afterwards reflect the
        // mode.
        viewBinder.isDeleteMode = isDelete
        if (isDelete) {
            if (actionMode != null) {
                // A repeated true while an ActionMode runs returns here, and then skips the dialog
                // restore below as well.
                return
            }
            setItemAnimatorEnabled(true)
            showBottomNavigation()
            actionMode = startSupportActionMode(createActionModeCallback())
        } else {
            // The ActionMode itself is finished elsewhere; its onDestroyActionMode calls
            // stopDeleteMode, which leads here.
            hideBottomNavigation()
            collapsingToolbarLayout.title = getTitleText()
        }

        // Restore the delete dialog if it was showing before
        if (viewModel.isShowingDialog) {
            // showDeleteDialog builds nothing if a dialog is already showing.
            showDeleteDialog()
        }
    }

    private fun onSelectedCountChanged(selectedCount: Int) {
        // Ignored outside the ActionMode, because selectedTitle and allSelectCheckBox are only
        // assigned in onCreateActionMode.
        val mode = actionMode ?: return
        updateSelectedTitle(selectedCount)
        if (viewModel.isSelectedAllItems()) {
            allSelectCheckBox.isChecked = true
            // The bottom delete label reads delete-all only when every item is selected.
            deleteMenuItem.title = getString(R.string.delete_all)
        } else {
            allSelectCheckBox.isChecked = false
            deleteMenuItem.title = getString(R.string.delete)
        }
        mode.invalidate()
    }

    private fun showBottomNavigation() {
        disableSortTabs()
        bottomNavigationView.visibility = View.VISIBLE
    }

    private fun hideBottomNavigation() {
        bottomNavigationView.visibility = View.GONE
        // After a confirmed delete the reset waits RESTORE_ANIMATION_DELAY, then clears
        // isDeleteAnimating. Otherwise the animators go off and the tabs are re-enabled at once.
        if (isDeleteAnimating) {
            recyclerView.postDelayed({
                setItemAnimatorEnabled(false)
                enableSortTabs()
                isDeleteAnimating = false
            }, RESTORE_ANIMATION_DELAY)
        } else {
            setItemAnimatorEnabled(false)
            enableSortTabs()
        }
    }

    private fun maybeShowSmartTip() {
        if (isSmartTipSupported() && settings.shouldShowNotificationSmartTip()) {
            // Any earlier pending show is cancelled, so only one runnable stays queued.
            dismissSmartTip()
            postSmartTip()
        }
    }

    private fun dismissSmartTip() {
        smartTipRunnable?.let {
            recyclerView.removeCallbacks(it)
        }
        try {
            smartTipPopup?.dismiss(false)
        } catch (e: RuntimeException) {
            Logger.error("semTipPopup dismiss")
        }
        smartTipPopup = null
    }

    private fun updateSelectedTitle(selectedCount: Int) {
        // Example: 0 gives the select prompt, while 3 gives the plural selected-count string
        // filled with 3.
        val title = when (selectedCount) {
            0 -> getString(R.string.notificationlist_title_select_notifications)
            else -> resources.getQuantityString(
                R.plurals.basic_multiple_selection_n_selected,
                selectedCount,
                selectedCount
            )
        }

        collapsingToolbarLayout.title = title
        selectedTitle.text = title
    }

    private fun notifyItemsChanged() {
        if (viewAdapter.hasData()) {
            // Requests an update over the whole range from position 0 to the data count, so each
            // row re-binds its selection state. Nothing happens on an empty adapter.
            viewAdapter.updateData(0, viewAdapter.getDataCount(), 0)
        }
    }

    private fun showDeleteDialog() {
        // This prevents stacking a second dialog over one that is already showing.
        if (deleteDialog == null || (deleteDialog?.isShowing != true)) {
            deleteDialog = AlertDialog.Builder(this)
                .setMessage(getDeleteMessage())
                .setNegativeButton(R.string.button_cancel) { _, _ ->
                    onDeleteCancel()
                }
                .setPositiveButton(R.string.delete) { dialogInterface, _ ->
                    onDeleteConfirmed(dialogInterface)
                }
                .setOnDismissListener {
                    // Clearing the reference and the flag on dismiss lets the next
                    // showDeleteDialog build a new dialog. It also stops a recreated activity from
                    // reopening it.
                    deleteDialog = null

                    viewModel.isShowingDialog = false
                }
                .show()

            deleteDialog?.apply {
                colorPositiveButton(this@NotificationListActivity)
            }
            // Set after show. If the activity is recreated while the dialog is up,
            // onDeleteModeChanged reopens it.
            viewModel.isShowingDialog = true
        }
    }

    private fun onDeleteCancel() {
        BigDataLogger.logEvent(LogData.GameNotifications.DeletePopupCancel)
    }

    private fun onDeleteConfirmed(dialogInterface: DialogInterface) {
        BigDataLogger.logEvent(LogData.GameNotifications.DeletePopDelete)
        viewModel.deleteSelectedItems()

        // Set before finishing the ActionMode. finish leads through onDestroyActionMode and
        // stopDeleteMode to hideBottomNavigation, which reads this flag.
        isDeleteAnimating = true
        actionMode?.finish()
    }

    private fun getDeleteMessage(): String {
        val selectedCount = viewModel.getSelectedItemCount()
        // Example: 1 selected uses the singular message, and 2 or more use the plural one.
        val messageResId = if (selectedCount > 1) {
            R.string.notificationlist_delete_select_notifications
        } else {
            R.string.notificationlist_delete_select_notification
        }
        return getString(messageResId)
    }

    private fun disableSortTabs() {
        // While delete mode's bottom bar is shown, the sort tabs are locked and drawn in the
        // dimmed colors.
        sortByDateTab.view.isEnabled = false
        sortByGameTab.view.isEnabled = false
        subTab.setSelectedTabIndicatorColor(subTabIndicatorDimColor)
        subTab.tabTextColors = colorStateListDisabled
    }

    private fun enableSortTabs() {
        sortByDateTab.view.isEnabled = true
        sortByGameTab.view.isEnabled = true
        subTab.setSelectedTabIndicatorColor(subTabIndicatorNormalColor)
        subTab.tabTextColors = subTabEnabledTextColorStateList
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home logs, marks all notifications read and finishes, like the back path.
            android.R.id.home ->
                onHomeSelected()

            R.id.action_delete ->
                onDeleteClicked()

            R.id.action_settings ->
                onSettingsClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onHomeSelected() {
        BigDataLogger.logEvent(LogData.GameNotifications.NavigateUp)
        viewModel.setAllNotificationToRead()
        finish()
    }

    private fun onSettingsClicked() {
        BigDataLogger.logEvent(LogData.GameNotifications.More, "ManageGameNoti")
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    private fun onDeleteClicked() {
        BigDataLogger.logEvent(LogData.GameNotifications.More, "Delete")
        viewModel.startDeleteMode()
    }

    private fun getTitleText(): String {
        return getString(R.string.notificationlist_title)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // If the menu has no delete item, it is shown unchanged; otherwise delete is hidden when
        // there is no data.
        val itemDelete = menu?.findItem(R.id.action_delete) ?: return true
        itemDelete.isVisible = !viewModel.isDataEmpty
        return true
    }

    override fun onResume() {
        super.onResume()

        BigDataLogger.setCurrentScreen(this, LogData.GameNotifications)

        // Each resume reports the sort order and the show-notification setting as one status
        // event. Setting values other than 1 and 2 report "Both".
        val sortStr = when (viewModel.orderingType) {
            SORT_BY_GAME -> "ByGames"
            else -> "ByDate"
        }

        val showNotiStr = when (settings.getNotificationOnlyShowOnGameLauncher()) {
            1 -> "GameLauncherOnly"
            2 -> "NotiPanelOnly"
            else -> "Both"
        }

        BigDataLogger.with(BigDataEventCodes.NotificationList.status)
            .put("Sort", sortStr)
            .put("ShowGameNoti", showNotiStr)
            .logEvent()
    }

    private fun getAnchorView(): View? {
        // Takes the toolbar's third child as the tip anchor; the result is null when the toolbar
        // has fewer children.
        return toolbar.getChildAt(2) as ActionMenuView?
    }

    private fun isSmartTipSupported(): Boolean {
        return DeviceInfo.isSemTipPopupSupported()
    }

    companion object {
        /**
         * Used as both the quantity and the argument of the empty-state subtext.
         */
        private const val BR_DAYS = 7
        private const val SORT_BY_DATE = 0
        private const val SORT_BY_GAME = 1
        /**
         * SMART_TIP_SHOW_DELAY and RESTORE_ANIMATION_DELAY are passed to postDelayed, and
         * CLICK_GUARD_INTERVAL to Throttle; all three are in milliseconds.
         */
        private const val SMART_TIP_SHOW_DELAY = 3000L
        private const val RESTORE_ANIMATION_DELAY = 750L
        private const val CLICK_GUARD_INTERVAL = 100L
    }
}
