/*
 * Drives a two-state My Games sheet built on a MotionLayout: a collapsed strip of recent games and
 * an expanded view with recent and library lists. onCreateBinding wires the adapters, listeners
 * and tooltips, and installs transition callbacks. On each settled state those callbacks update
 * viewModel.isExpanded, decide which of the recent title, container and close button accept
 * clicks, and push the visible items into selectionState. collapseSheet and expandSheet move the
 * motion, scale its duration from the system animation settings and swap in a background
 * TransitionDrawable. The update methods feed data in and toggle each list against its empty-state
 * view, while multi-select mode swaps the header toolbar and the back key unwinds multi-select
 * before collapsing.
 */
package com.samsung.android.game.gamehome.app.home.mygames

import analytics.AnalyticsSender
import android.graphics.drawable.TransitionDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.b_2
import androidx.annotation.RawRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.p0
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountUtils
import com.samsung.android.game.gamehome.app.home.HomeActions
import com.samsung.android.game.gamehome.logger.EventHelper
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.util.setClickListener
import databinding.HomeMyGamesBinding
import decoration.SpacingDecoration
import homestate.StateHolder
import kotlinx.coroutines.launch
import listitem.GameListItem
import logevent.EventCatalog
import logevent.ScreenEventCatalog
import com.samsung.android.game.gamehome.utility.NetworkUtil as NetworkChecker
import popupwindow.SheetDialog
import runnable.IndexedRunnable
import sheetaction.SheetClickListener
import sheetaction.SheetRunnable
import sheetwidget.RecentCollapseAdapter
import sheetwidget.SheetTouchListener
import theme.ThemeUtils
import viewutil.ViewUtils

/**
 * Sheet variant of HomeMyGamesViewBinder; viewModel, logger and analytics are declared as
 * properties here so this class can use them directly, and the binding is kept as sheetBinding.
 */
class HomeMyGamesSheetViewBinder(
    homeActions: HomeActions,
    binding: HomeMyGamesBinding,
    val viewModel: HomeMyGamesViewModel,
    resultLauncher: b_2,
    val logger: EventLogger,
    val analytics: AnalyticsSender,
    eventHelper: EventHelper,
    stateHolder: StateHolder,
    initialExpanded: Boolean,
) : HomeMyGamesViewBinder(homeActions, viewModel, resultLauncher, logger, analytics, eventHelper, stateHolder) {

    val sheetBinding: HomeMyGamesBinding = binding
    /**
     * One shared instance, attached to libraryTitleMenu and, whenever the recent title is made
     * clickable, to recentTitle as well.
     */
    val onSheetTouchListener = SheetTouchListener(this, 4)

    /**
     * Both lateinit fields are assigned in onCreateBinding; the transition callbacks read them, so
     * using them before that method runs throws UninitializedPropertyAccessException.
     */
    lateinit var recentCollapseAdapter: RecentCollapseAdapter
    lateinit var expandRecyclerview: RecyclerView

    /**
     * Configures the supplied binding in place and returns that same object; the transition
     * listener is installed before expandSheet may be called at the end, so a sheet that starts
     * expanded still reaches the expanded callback.
     */
    override fun onCreateBinding(): ViewDataBinding {
        sheetBinding.apply {
            container.background = ViewUtils.getDrawable(sheetBinding, R.drawable.background_right_up_round4)
            recentCollapseAdapter = RecentCollapseAdapter(selectionState)

            recentCollapseList.apply {
                adapter = recentCollapseAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                // Adds spacing only when the list has no decoration yet, so running this setup
                // again on the same binding does not stack the gaps.
                if (itemDecorationCount == 0) {
                    val spaceItemDecoration = SpacingDecoration(context, 2)
                    i(spaceItemDecoration)
                }
            }.also { collapseRecyclerview = it }

            expandRecyclerview = recentExpandList
            setupRecentExpandList(recentExpandList)
            setupLibraryExpandList(libraryExpandList)

            // The recent title starts clickable only when the view model is not expandable and the
            // recent arrow is visible.
            setRecentTitleClickable(!viewModel.isExpandable)

            // isVolumeAvailable is called inside a coroutine, so the icon is shown or hidden
            // asynchronously; with no lifecycleOwner on the binding nothing runs and the icon
            // keeps its layout visibility.
            lifecycleOwner?.lifecycleScope?.launch {
                if (viewModel.isVolumeAvailable()) {
                    sheetBinding.libraryTitleVolume.visibility = View.VISIBLE
                    // A click invalidates btnCloseSwipe and then reloads items in a separate
                    // coroutine on the binding's lifecycle scope.
                    sheetBinding.libraryTitleVolume.setClickListener {
                        sheetBinding.btnCloseSwipe.invalidate()
                        sheetBinding.lifecycleOwner?.lifecycleScope?.launch {
                            reloadItems()
                        }
                    }

                    sheetBinding.libraryTitleVolume.apply {
                        val text = context.getString(R.string.volume)
                        tooltipText = text
                        contentDescription = text
                    }
                } else {
                    sheetBinding.libraryTitleVolume.visibility = View.GONE
                }
            }

            expandButton.apply {
                val text = context.getString(R.string.swipe_to_close)
                tooltipText = text
                contentDescription = text

                // Each SheetClickListener gets this binder and a distinct number: 3 here, 4 for
                // btnCloseSwipe, 0 for recentTitle, and 1 and 2 for the multi-select delete and
                // share buttons.
                setOnClickListener(SheetClickListener(this@HomeMyGamesSheetViewBinder, 3))
            }

            libraryTitleMenu.setOnTouchListener(onSheetTouchListener)

            libraryTitleMenu.setClickListener {
                onTitleMenuClick(it)
            }

            libraryTitleMenu.apply {
                val text = context.getString(R.string.select_multiple_items)
                tooltipText = text
                contentDescription = text
            }

            // A true argument makes the container unclickable and strips the close button's
            // listener, while false does the reverse, so a non-expandable sheet starts with
            // btnCloseSwipe active.
            setCollapseClickable(!viewModel.isExpandable)

            // Runs when the sheet settles collapsed; the height returns to WRAP_CONTENT here
            // because expandSheet set it to MATCH_PARENT.
            val onCollapsed = {
                myGamesSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewModel.isExpanded = false
                setRecentTitleClickable(true)
                setCollapseClickable(true)

                // Sync the selection state with the visible collapsed items
                if (recentCollapseAdapter.itemCount > 0) {
                    // Every position from first to last visible is selected inclusively with the
                    // collapsed flag true, so visible positions 2 to 5 select items 2, 3, 4 and 5;
                    // a negative bound skips the loop entirely.
                    val collapseLm = collapseRecyclerview.layoutManager as LinearLayoutManager
                    val firstVisible = collapseLm.a1()
                    val lastVisible = collapseLm.c1()
                    if (firstVisible >= 0 && lastVisible >= 0) {
                        for (i in firstVisible..lastVisible) {
                            val item = recentCollapseAdapter.getItem(i)
                            selectionState.selectItem(i, item, true)
                        }
                    }
                }
            }

            // Runs when the sheet settles expanded and sends the EXPAND_SHEET event; the volume
            // icon refresh runs in viewModelScope rather than the view's lifecycle scope.
            val onExpanded = {
                viewModel.isExpanded = true
                viewModel.viewModelScope.launch {
                    if (viewModel.isVolumeAvailable()) {
                        updateVolumeIcon(sheetBinding.libraryTitleVolume)
                    }
                }
                logger.bigDataTracker.sendEvent(ScreenEventCatalog.EXPAND_SHEET)
                setRecentTitleClickable(false)
                setCollapseClickable(false)

                if (getListAdapter().itemCount > 0) {
                    // Same inclusive visible-range walk as the collapsed case, but over the
                    // expanded list's adapter with the flag set to false.
                    val expandLm = expandRecyclerview.layoutManager as LinearLayoutManager
                    val firstVisible = expandLm.a1()
                    val lastVisible = expandLm.c1()
                    if (firstVisible >= 0 && lastVisible >= 0) {
                        for (i in firstVisible..lastVisible) {
                            val item = getListAdapter().getItem(i)
                            selectionState.selectItem(i, item, false)
                        }
                    }
                }
            }

            // The object built from both callbacks, 9 and false is registered as the sheet's
            // transition listener.
            myGamesSheet.setTransitionListener(p0(onCollapsed, onExpanded, 9, false))

            // An expandable view model opens the sheet straight away.
            if (viewModel.isExpandable) {
                expandSheet()
            }
        }

        return sheetBinding
    }

    override fun onBindingReady(viewBinding: ViewDataBinding) {
        super.onBindingReady(viewBinding)
        // Posting defers SheetRunnable until the root's message queue reaches it, after the base
        // class has finished its own binding work.
        sheetBinding.root.post(SheetRunnable(this, 1))
    }

    /**
     * Order matters: state is reset and every popup, dialog and menu is closed before the motion
     * starts, so nothing stays on screen over the collapsing sheet.
     */
    fun collapseSheet() {
        resetState()

        recentDialogHolder?.let {
            val sheetDialog = it.sheetDialog as SheetDialog
            if (sheetDialog.isShowing) {
                sheetDialog.dialog.dismiss()
            }
        }

        expandDialogHolder?.let {
            val sheetDialog = it.sheetDialog as SheetDialog
            if (sheetDialog.isShowing) {
                sheetDialog.dialog.dismiss()
            }
        }

        quickOptionMenu?.hide()

        val navHostFragment = ViewUtils.findNavController(binding)
        // Any exception thrown by this call makes hasQuickOption false, so the second
        // nav-controller call is skipped.
        val hasQuickOption = try {
            navHostFragment.e(R.id.quickOptionBackground)
            true
        } catch (e: Exception) {
            false
        }
        if (hasQuickOption) {
            ViewUtils.findNavController(binding).o()
        }

        // Hide loading indicator when collapsing
        loadingIndicator?.show(false)

        // isExpanded is cleared immediately rather than waiting for the collapsed callback, which
        // clears it again when the motion settles.
        viewModel.isExpanded = false

        val motionLayout = sheetBinding.myGamesSheet
        applyTransitionDuration(motionLayout)
        // isCollapsed reports true once progress is at or below 0.
        sheetBinding.myGamesSheet.p(0.0f)

        analytics.tracker.sendScreenEvent(EventCatalog.COLLAPSE_SHEET).send()

        val transition = ViewUtils.getDrawable(sheetBinding, R.drawable.transition_home_mygames_backgound_colaps_to_expand) as TransitionDrawable
        sheetBinding.container.background = transition
        // The background fade always lasts 400 ms; unlike the motion, it ignores the system
        // animation scales.
        transition.startTransition(400)
    }

    /**
     * The height becomes MATCH_PARENT before the motion starts, so the sheet has room to grow;
     * expandSheet neither resets state nor logs analytics, unlike collapseSheet.
     */
    fun expandSheet() {
        sheetBinding.myGamesSheet.apply {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            viewModel.isExpanded = true

            val motionLayout = sheetBinding.myGamesSheet
            applyTransitionDuration(motionLayout)
            motionLayout.D()
        }

        val transition = ViewUtils.getDrawable(sheetBinding, R.drawable.transition_home_mygames_backgound_expand_to_colaps) as TransitionDrawable
        sheetBinding.container.background = transition
        transition.startTransition(400)
    }

    /**
     * The parameter is the inverse of whether the close button works: true makes the container
     * unclickable and removes the close listener, while false makes the container clickable and
     * attaches listener 4.
     */
    fun setCollapseClickable(isExpandable: Boolean) {
        sheetBinding.container.isClickable = !isExpandable
        sheetBinding.btnCloseSwipe.apply {
            if (isExpandable) {
                setOnClickListener(null)
                isClickable = false
            } else {
                setOnClickListener(SheetClickListener(this@HomeMyGamesSheetViewBinder, 4))
            }
        }
    }

    /**
     * The title is clickable only when the argument is false and the recent arrow is visible; the
     * expanded callback passes false and the collapsed callback passes true.
     */
    fun setRecentTitleClickable(isExpanded: Boolean) {
        if (isExpanded || sheetBinding.recentTitleArrow.visibility == View.GONE) {
            sheetBinding.recentTitle.apply {
                setOnClickListener(null)
                isClickable = false
            }
        } else {
            sheetBinding.recentTitle.apply {
                setOnClickListener(SheetClickListener(this@HomeMyGamesSheetViewBinder, 0))
                setOnTouchListener(onSheetTouchListener)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Posting to libraryExpandList runs the IndexedRunnable for this position after that
        // list's pending layout.
        sheetBinding.libraryExpandList.post(IndexedRunnable(position, 5, this))
    }

    override fun onStartMultiSelectMode() {
        sheetBinding.multiSelectTitle.apply {
            multiSelectTitleLayout.visibility = View.VISIBLE
            deleteMultiSelect.setOnClickListener(SheetClickListener(this@HomeMyGamesSheetViewBinder, 1))
            shareMultiSelect.setOnClickListener(SheetClickListener(this@HomeMyGamesSheetViewBinder, 2))
        }
        // suppressLayout(true) freezes the recent list's layout while items are being selected;
        // onStopMultiSelectMode releases it.
        sheetBinding.recentExpandList.suppressLayout(true)
        sheetBinding.lifecycleOwner?.lifecycleScope?.launch {
            if (viewModel.isVolumeAvailable()) {
                sheetBinding.libraryTitleVolume.visibility = View.GONE
            }
        }
        sheetBinding.libraryTitleMenu.visibility = View.GONE
    }

    override fun onStopMultiSelectMode() {
        sheetBinding.multiSelectTitle.apply {
            multiSelectTitleLayout.visibility = View.GONE
            deleteMultiSelect.setOnClickListener(null)
            shareMultiSelect.setOnClickListener(null)
        }
        sheetBinding.recentExpandList.suppressLayout(false)
        sheetBinding.lifecycleOwner?.lifecycleScope?.launch {
            if (viewModel.isVolumeAvailable()) {
                sheetBinding.libraryTitleVolume.visibility = View.VISIBLE
            }
        }
        sheetBinding.libraryTitleMenu.visibility = View.VISIBLE
    }

    /**
     * Zero selected disables delete and share and dims their icon and text to 0.4 alpha; any
     * positive count restores full opacity.
     */
    override fun showSelectionCount(count: Int) {
        sheetBinding.multiSelectTitle.apply {
            if (count > 0) {
                deleteMultiSelect.isEnabled = true
                deleteMultiSelectIcon.alpha = 1.0f
                deleteMultiSelectText.alpha = 1.0f
                shareMultiSelect.isEnabled = true
                shareMultiSelectIcon.alpha = 1.0f
                shareMultiSelectText.alpha = 1.0f
            } else {
                deleteMultiSelect.isEnabled = false
                deleteMultiSelectIcon.alpha = 0.4f
                deleteMultiSelectText.alpha = 0.4f
                shareMultiSelect.isEnabled = false
                shareMultiSelectIcon.alpha = 0.4f
                shareMultiSelectText.alpha = 0.4f
            }
        }
    }

    /**
     * Back is consumed in priority order: multi-select is left first, then an open sheet
     * collapses; only a collapsed sheet outside multi-select returns false.
     */
    override fun onBackPressed(): Boolean {
        if (selectionState.sheet.isMultiSelect) {
            exitMultiSelectMode()
            return true
        }

        if (!isCollapsed()) {
            collapseSheet()
            return true
        }

        return false
    }

    override fun isCollapsed(): Boolean {
        return sheetBinding.myGamesSheet.progress <= 0.0f
    }

    /**
     * Without animation a static drawable is set; with animation one of four raw resources is
     * chosen from the dark-theme flag and show, so dark and show picks the first and light and
     * hidden falls to else.
     */
    override fun showExpandIcon(show: Boolean, animated: Boolean) {
        if (!animated) {
            val iconResId = if (show) {
                R.drawable.quick_panel_ic_scroll
            } else {
                R.drawable.my_ic_ok
            }

            sheetBinding.libraryTitleVolume.setImageResource(iconResId)
        } else {
            val isDarkTheme = ThemeUtils.isDarkTheme(sheetBinding.root.context)

            @RawRes val animResId = when {
                isDarkTheme && show -> R.raw.samsung_one_ui_one_myicons_ad_contact_nec
                isDarkTheme && !show -> R.raw.samsung_one_ui_one_myicons_all_app_nec
                !isDarkTheme && show -> R.raw.samsung_one_ui_one_myicons_ad_contact_nec_lig
                else -> R.raw.samsung_one_ui_one_myicons_all_app_nec_lig
            }

            sheetBinding.libraryTitleVolume.run {
                setAnimation(animResId)
                c()
            }
        }
    }

    override fun updateRecentItems(items: List<GameListItem>) {
        getListAdapter().submitList(items)

        sheetBinding.recentExpandList.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        sheetBinding.recentTitleArrow.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

        // The empty message checks the network first: offline gives no_recent_game_no_data, online
        // and signed in gives no_recent_game_launched, otherwise no_recent_game_sign_in.
        if (items.isEmpty()) {
            val isSignedIn = AccountUtils.isSignedIn(sheetBinding.root.context)
            sheetBinding.expandRecentText.apply {
                text = ViewUtils.getString(sheetBinding, if (!NetworkChecker.isConnected(context)) R.string.no_recent_game_no_data else if (isSignedIn) R.string.no_recent_game_launched else R.string.no_recent_game_sign_in)
                visibility = View.VISIBLE
            }
        } else {
            sheetBinding.expandRecentText.visibility = View.GONE
        }

        // This must follow the arrow visibility update above, because setRecentTitleClickable
        // reads recentTitleArrow to decide.
        setRecentTitleClickable(!viewModel.isExpandable)

        // The carousel instruction is appended after a comma only when there are recent items.
        val message = ViewUtils.getString(sheetBinding, R.string.recent_games_label) + if (!items.isEmpty()) ", " + ViewUtils.getString(sheetBinding, R.string.carousel_instruction) else ""
        sheetBinding.recentTitle.contentDescription = message
    }

    override fun updateLibraryItems(items: List<GameListItem>, hasAnyManagedGames: Boolean) {
        if (items.isEmpty()) {
            sheetBinding.libraryExpandList.visibility = View.GONE
            sheetBinding.noGamesView.visibility = View.VISIBLE
        } else {
            sheetBinding.libraryExpandList.visibility = View.VISIBLE
            sheetBinding.noGamesView.visibility = View.GONE
            // The first page is selected only when there are managed games; a non-empty list
            // without them just becomes visible.
            if (hasAnyManagedGames) {
                onPageSelected(0)
            }
        }
    }

    override fun updateRecentCollapseItems(items: List<GameListItem>) {
        // The collapsed strip shows at most 20 items, so 35 recent games submit only the first 20.
        val itemCount = 20
        recentCollapseAdapter.submitList(items.take(itemCount))

        // INVISIBLE keeps the strip's space while the no-item text shows, so the collapsed sheet
        // height does not jump.
        sheetBinding.recentCollapseList.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE
        sheetBinding.recentNoItemText.visibility = if (!items.isEmpty()) View.GONE else View.VISIBLE

        if (!items.isEmpty()) {
            // The layout request is posted so it runs after the new list submission has been
            // queued.
            sheetBinding.recentCollapseList.post {
                sheetBinding.recentCollapseList.requestLayout()
            }
        }
    }

    companion object {
        /**
         * The duration is 0 only when the transition, animator and window scales are all exactly
         * 0; a missing setting defaults to 1.0, so for example transition 0 with animator 0.5
         * still gives 400.
         */
        fun applyTransitionDuration(mainLayout: MotionLayout) {
            val resolver = mainLayout.context.contentResolver
            mainLayout.setTransitionDuration(
                if (
                    Settings.Global.getFloat(
                        resolver,
                        Settings.Global.TRANSITION_ANIMATION_SCALE,
                        1.0f,
                    ) == 0.0f &&
                    Settings.Global.getFloat(
                        resolver,
                        Settings.Global.ANIMATOR_DURATION_SCALE,
                        1.0f,
                    ) == 0.0f &&
                    Settings.Global.getFloat(
                        resolver,
                        Settings.Global.WINDOW_ANIMATION_SCALE,
                        1.0f,
                    ) == 0.0f
                ) {
                    0
                } else {
                    400
                }
            )
        }
    }

    override fun onPackageAdded(packageName: String) {
        // Package changes are ignored while the view model reports a transition; otherwise the
        // base handling runs and the sheet is expanded.
        if (viewModel.isTransitioning) return
        super.onPackageAdded(packageName)

        expandSheet()
    }

    override fun onPackageRemoved(packageName: String) {
        if (viewModel.isTransitioning) return
        super.onPackageRemoved(packageName)

        expandSheet()
    }

    override fun onBindingAttached(owner: LifecycleOwner) {
        super.onBindingAttached(owner)

        // needsRefresh is consumed once, so a later re-attach does not post the refresh again.
        if (viewModel.needsRefresh) {
            sheetBinding.root.post(SheetRunnable(this, 0))
            viewModel.needsRefresh = false
        }

        // A library selection that is not empty forces a full rebind of the list adapter so the
        // rows reflect it.
        if (!selectionState.library.isEmpty()) {
            getListAdapter().notifyDataSetChanged()
        }
    }
}
