package com.samsung.android.game.gamehome.app.mygames

import activityutil.ActivityUtils
import app.bookmark.nav.MultiModeListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ui.mygames.GameCompactItem
import com.google.firebase.messaging.r_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.layoutmanager.LibraryGridLayoutManager
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionPopup
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.databinding.MyGamesBinding
import com.samsung.android.game.gamehome.databinding.MyGamesFragmentBinding
import app.decoration.OffsetDecoration
import app.mygames.drag.GameListTouchCallback
import app.analytics.events.LibraryEvents
import app.analytics.events.MainEvents
import ext.launchInView
import ext.whenViewAttached
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import app.bigdata.logger.GamePackageLogger
import com.samsung.android.game.gamehome.app.main.MainFragmentDirections
import main.RemoveGamesCallback
import main.RemoveToastCallback
import app.model.playlog.HomeMyGameInfo
import app.mygames.action.ActionMyGamesToRemoveMultiItemsDialog
import app.mygames.action.ActionMyGamesToRemoveOneItemDialog
import app.mygames.action.DispatchRunnable
import app.mygames.action.LauncherPackageCallback
import app.mygames.action.LayoutChangeListener
import app.mygames.action.MyGamesDeferredAction
import app.mygames.action.MyGamesItemAction
import app.mygames.action.MyGamesItemClickListener
import app.mygames.action.MyGamesMenuListener
import app.mygames.action.MyGamesScrollListener
import app.mygames.action.PackageChangeCallback
import app.mygames.action.RemoveFromLauncherAction
import app.mygames.action.ScrollRestoreTask
import app.playlog.PlayLogBinder
import app.popup.PopoverOptions
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import app.foryou.SpacingItemDecoration
import app.common.OwnerTipPopup
import ui.getGridColumns
import ui.safeNavigate
import app.util6.QuickOptionFactory
import app.util6.ViewUtils
import com.samsung.android.game.gamehome.utility.DeviceUtils
import util.getLaunchablePackageNames
import viewbinding.findNavController
import viewbinding.getDimensionPixelSize

class MyGamesViewBinder(
    binding: MyGamesFragmentBinding,
    internal val viewModel: MyGamesViewModel,
    private val libraryAddAppResultLauncher: d.c_2<*>,
    private val mainLogger: MainLogger,
    private val libraryLogger: GamePackageLogger,
    private val isRestrictedMode: Boolean,
    private val systemServiceProvider: SystemServiceProvider
) : DefaultLifecycleObserver {

    internal val rootBinding = binding
    internal lateinit var binding: MyGamesBinding
    internal val myGamesLayout = rootBinding.myGamesLayout
    private var topExpandController: ViewBinderAdapter? = null
    private lateinit var libraryAdapter: MultiModeListAdapter
    private var quickOptionPopup: QuickOptionPopup? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private lateinit var topAreaRecyclerView: RecyclerView
    private lateinit var libraryRecyclerview: RecyclerView
    private lateinit var libraryLayoutManager: LibraryGridLayoutManager

    // Uninstall, Remove menu items in multi-select mode
    private lateinit var uninstallMenuItem: MenuItem
    private lateinit var removeMenuItem: MenuItem

    private val multiSelectListener by lazy { LibraryItemClickHandler(this) }
    private val scrollPositionDecoration = OffsetDecoration().apply { value = RecyclerView.NO_POSITION }

    /**
     * The instance is lazy and created once, so the registered and unregistered callback is the
     * same object.
     */
    private val launcherAppsCallback by lazy { LauncherPackageCallback(this) }

    suspend fun init() {
        myGamesLayout.topExpandList.apply {
            addOnScrollListener(MyGamesScrollListener(this@MyGamesViewBinder, 0))
        }.also {
            topAreaRecyclerView = it
        }

        // Restricted mode shows compact items with wider spacing, 14 against 10. The other mode
        // binds play log data with the click listener built from the view model.
        val topExpandManager = if (isRestrictedMode) {
            val topExpandGameClickListener = MyGamesActionListener(this)
            RecyclerViewBuilder(myGamesLayout.topExpandList).apply {
                setHorizontalLinear(false)
                registerViewBinder(GameCompactItem(topExpandGameClickListener, 0, 0, "", "", "", "", "", ""))
                addItemDecoration(SpacingItemDecoration(14))
            }.buildViewBinderAdapter()
        } else {
            val context = myGamesLayout.topExpandList.context
            val topExpandGameClickListener = r_2(
                context,
                viewModel,
                topAreaRecyclerView,
                MyGamesItemClickListener(this, 0)
            )
            RecyclerViewBuilder(topAreaRecyclerView).apply {
                setHorizontalLinear(false)
                registerViewBinder(PlayLogBinder(topExpandGameClickListener, libraryLogger))
                addItemDecoration(SpacingItemDecoration(10))
            }.buildViewBinderAdapter()
        }
        topExpandController = topExpandManager

        myGamesLayout.libraryExpandList.apply {
            libraryRecyclerview = this
        }.also {
            libraryAdapter = MultiModeListAdapter(multiSelectListener)
            libraryLayoutManager = LibraryGridLayoutManager(
                numColumns = it.context.getGridColumns(),
                direction = RecyclerView.VERTICAL,
                reverseLayout = false
            )
            it.adapter = libraryAdapter
            it.layoutManager = libraryLayoutManager
            it.setHasFixedSize(true)

            val touchCallback = GameListTouchCallback(it.context, libraryAdapter).apply {
                itemBoundListener = MyGamesItemClickListener(this@MyGamesViewBinder, 1)
                onPositionChanged = androidx.room.d0_2(28)
                onSwipeCompleted = MyGamesDeferredAction(this@MyGamesViewBinder, 3)
                onOrderChanged = MyGamesEventHandler(this@MyGamesViewBinder, 1)
            }
            itemTouchHelper = ItemTouchHelper(touchCallback).also { helper ->
                helper.attachToRecyclerView(it)
            }
            it.addItemDecoration(scrollPositionDecoration)
            it.addOnScrollListener(MyGamesScrollListener(this@MyGamesViewBinder, 1))
        }
        // The library title menu is disabled for as long as select mode is active.
        rootBinding.root.launchInView {
            multiSelectListener.selectMode.collect { isSelectMode ->
                myGamesLayout.libraryTitleMenu.isEnabled = !isSelectMode
            }
        }

        val recyclerView = myGamesLayout.libraryExpandList
        myGamesLayout.floatingBottomContainer.setRecyclerView(recyclerView)
        rootBinding.root.addOnLayoutChangeListener(LayoutChangeListener(this, 0))

        myGamesLayout.bottomBar.let {
            uninstallMenuItem = it.menu.findItem(R.id.menu_uninstall)
            removeMenuItem = it.menu.findItem(R.id.menu_remove)
            it.setOnItemSelectedListener(MyGamesMenuListener(this, 0))
        }
        // The screen starts in the normal, non-selecting layout. The bottom container is hidden
        // and the top area is interactive.
        exitMultiSelectLayout()

        myGamesLayout.appBarLayout.post(ScrollRestoreTask(this, 0))
        // binding is lateinit and assigned only here. onItemClick, removeSelectedGames,
        // uninstallGame and anything else reading binding must not run before init reaches this
        // line.
        this.binding = myGamesLayout
        myGamesLayout.root.whenViewAttached(MyGamesEventHandler(this, 0))

        val eventBuilder = libraryLogger.bigData.newEventBuilder(LibraryEvents.pageOpen)
        eventBuilder.putParam("OFF", "CustomLib")
        eventBuilder.send()
    }

    override fun onStart(owner: LifecycleOwner) {
        // Play time is refreshed before the library counts are read for the event below.
        viewModel.updatePlayTime()

        val list = viewModel.libraryGamesState.value

        // If the library state is still null, no libraryLoaded event is sent for this start.
        if (list != null) {
            // RecentGameNum is the size of the whole library list, while the other counts cover
            // one game type each.
            val recentCnt = list.size
            val installCnt = list.count { it.gameType == GameType.INSTALLED }
            val nonGameCnt = list.count { it.gameType == GameType.NON_GAME }
            val instantCnt = list.count { it.gameType == GameType.IP1 }
            val instantCnt2 = list.count { it.gameType == GameType.IP2 }

            val eventBuilder = mainLogger.bigData.newEventBuilder(MainEvents.libraryLoaded)
            eventBuilder.putParam(recentCnt, "RecentGameNum")
            eventBuilder.putParam(installCnt, "InstalledGameNum")
            eventBuilder.putParam(nonGameCnt, "InstalledNonGameNum")
            eventBuilder.putParam(instantCnt, "InstantGameNum")
            eventBuilder.putParam(instantCnt2, "InstantGameNum2")
            eventBuilder.send()
        }

        // The callback is registered in onStart and unregistered in onStop. Both use the same lazy
        // instance, so unregister removes exactly what was registered.
        val launcherApps =
            systemServiceProvider.context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
        launcherApps?.registerCallback(launcherAppsCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        val launcherApps =
            systemServiceProvider.context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as? LauncherApps
        launcherApps?.unregisterCallback(launcherAppsCallback)

        // On stop, any pending scroll offset is applied and the quick option popup is closed so it
        // does not outlive the visible screen.
        restoreScrollPosition()
        dismissQuickOption()
    }

    fun restoreScrollPosition() {
        // The pending offset is read, then reset to NO_POSITION, before the runnable is posted. A
        // second call without a new offset posts NO_POSITION.
        val offset = scrollPositionDecoration.value
        scrollPositionDecoration.value = RecyclerView.NO_POSITION
        val recyclerView = libraryRecyclerview
        recyclerView.post(DispatchRunnable(recyclerView, this, offset, 0))
    }

    fun onItemClick(item: HomeMyGameInfo) {
        when (item.gameType) {
            // IP1 items are removed by item id at once. IP2 removal waits until the root view is
            // attached.
            GameType.IP1 -> {
                viewModel.removeIp1Games(item.itemId)
            }
            GameType.IP2 -> {
                binding.root.whenViewAttached(CachedContentRemover(this, item, 0))
            }
            else -> {
                val context = binding.root.context
                val gameLauncherIntent =
                    Intent().setAction("com.samsung.android.game.gametools.action.TOOLSSETTING")
                val hasGameTools =
                    gameLauncherIntent.resolveActivity(context.packageManager) != null
                // Games are removed through the removal dialog when game tools are available
                if (item.isGame && !DeviceUtils.isJdmDevice() && hasGameTools) {
                    val navController = binding.findNavController()
                    // Restricted mode uses a different navigation action for the same removal
                    // dialog.
                    if (isRestrictedMode) {
                        navController.navigate(MainFragmentDirections.actionMainToRemoveOneItemDialog(item.packageName, true))
                    } else {
                        navController.navigate(ActionMyGamesToRemoveOneItemDialog(item.packageName))
                    }
                } else {
                    viewModel.removeGames(listOf(item.packageName), RemoveGamesCallback(0))
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismissQuickOption()
    }

    /* Multi-Select Utilities */
    fun startMultiSelectMode(initialPackageName: String) {
        // Select mode and the loading state are raised before the initial item is marked. The
        // whole range is then rebound with the "select_mode" payload so every row updates its
        // selection look.
        multiSelectListener.selectMode.value = true
        viewModel.loadingState.value = true
        viewModel.libraryGamesState.value?.apply {
            // If no item matches initialPackageName, nothing is preselected and no rows are
            // rebound here.
            find { it.packageName == initialPackageName }?.apply {
                isSelected = true
                viewModel.updateGameSelection(packageName, true)
                libraryAdapter.notifyItemRangeChanged(
                    0,
                    libraryAdapter.items.size,
                    "select_mode")
            }
        }
        updateMenuItemsEnabled()

        // Shows the floating bottom container without transition
        val floatingBottomContainer: gf.q_2 = myGamesLayout.floatingBottomContainer
        y3.a_2.c(floatingBottomContainer, "FloatingLayout Transition enabled:false show:true")
        floatingBottomContainer.q = false
        if (floatingBottomContainer.y) {
            floatingBottomContainer.j.j(false)
            floatingBottomContainer.y = false
        }
        gf.q_2.o(floatingBottomContainer, true, true, 8)
        setLibraryMultiSelectLayout()
    }

    fun updateMenuItemsEnabled() {
        viewModel.libraryGamesState.value?.apply {
            var count = 0
            forEach { if (it.isSelected) ++count }
            // Uninstall and Remove are enabled only when at least one item is selected. With a
            // null list, the menu items keep their previous state.
            uninstallMenuItem.isEnabled = count >= 1
            removeMenuItem.isEnabled = count >= 1
        }
    }

    fun endMultiSelectMode() {
        multiSelectListener.selectMode.value = false
        viewModel.loadingState.value = false
        // With a null list no rows are rebound, but the selected package names are still cleared
        // below.
        viewModel.libraryGamesState.value?.apply {
            forEach {
                it.isSelected = false
            }
            libraryAdapter.notifyItemRangeChanged(
                0,
                libraryAdapter.items.size,
                "select_mode")
        }

        viewModel.selectedPackageNames.clear()
        exitMultiSelectLayout()
    }

    private fun setLibraryMultiSelectLayout() {
        ViewUtils.animateVisibility(
            myGamesLayout.root,
            myGamesLayout.floatingBottomContainer,
            true
        )
        updateBottomInsets()
        rootBinding.root.launchInView {
            myGamesLayout.libraryExpandList.stopScroll()
        }
        myGamesLayout.libraryTitleMenu.visibility = View.GONE
        myGamesLayout.topTouchArea.isClickable = false
        myGamesLayout.topAreaText.alpha = 0.4f
        myGamesLayout.topAreaArrow.alpha = 0.4f
        // Layout of the top list is suppressed, and it is dimmed, while selecting.
        // exitMultiSelectLayout reverses each of these settings.
        myGamesLayout.topExpandList.suppressLayout(true)
        myGamesLayout.topExpandList.alpha = 0.4f
    }

    fun exitMultiSelectLayout() {
        ViewUtils.animateVisibility(
            myGamesLayout.root,
            myGamesLayout.floatingBottomContainer,
            false
        )
        updateBottomInsets()
        myGamesLayout.root.launchInView {
            myGamesLayout.libraryExpandList.stopScroll()
        }
        myGamesLayout.libraryTitleMenu.visibility = View.VISIBLE
        // In restricted mode the top touch area stays non-clickable even outside select mode.
        myGamesLayout.topTouchArea.isClickable = !isRestrictedMode
        myGamesLayout.topAreaText.alpha = 1.0f
        myGamesLayout.topAreaArrow.alpha = 1.0f
        myGamesLayout.topExpandList.suppressLayout(false)
        myGamesLayout.topExpandList.alpha = 1.0f
    }

    fun dismissQuickOption() {
        quickOptionPopup?.dismiss()
    }

    fun removeSelectedGames(list: ArrayList<HomeMyGameInfo>) {
        // An empty selection returns before any analytics event is sent or any navigation happens.
        if (list.isEmpty()) return
        val selectedCount = list.size
        val eventBuilder = libraryLogger.bigData.newEventBuilder(LibraryEvents.removeFromGL)
        eventBuilder.putParam(selectedCount, "SelectedNum")
        eventBuilder.send()
        // Two items use a dedicated string naming both titles. Any other count names the first
        // title and uses a plural for the rest. For example, 5 items give quantity 4, "first title
        // + 4".
        val after_remove_toast_text = when (list.size) {
            2 ->
                binding.root.resources.getString(R.string.library_multi_select_dialog_removed_toast_two_items)
                    .format(list[0].title, list[1].title)
            else ->
                binding.root.resources.getQuantityString(
                    R.plurals.library_multi_select_after_remove_toast,
                    list.size - 1,
                    list[0].title,
                    list.size - 1
                )
        }

        // Cached content for IP2 items is removed whichever removal path follows below. The call
        // is made even when the filtered list is empty.
        val ip2ItemIds = list.filter {
            it.gameType == GameType.IP2
        }.map { it.itemId }
        binding.root.whenViewAttached(CachedContentRemover(this, ip2ItemIds, 1))

        val context = binding.root.context
        val gameTools = Intent().setAction("com.samsung.android.game.gametools.action.TOOLSSETTING")
        val hasGameTools = gameTools.resolveActivity(context.packageManager) != null
        // The confirmation dialog is used if any selected item is a game. Lists with only
        // non-games are removed directly with the toast callback.
        if (list.any { it.isGame } && !DeviceUtils.isJdmDevice() && hasGameTools) {
            val navController = binding.findNavController()
            val packageNames = list.map { it.packageName }.toTypedArray()
            if (isRestrictedMode) {
                navController.navigate(MainFragmentDirections.actionMainToRemoveMultiItemsDialog(packageNames, after_remove_toast_text))
            } else {
                navController.navigate(ActionMyGamesToRemoveMultiItemsDialog(after_remove_toast_text, packageNames))
            }
        } else {
            viewModel.removeGames(
                list.map { it.packageName },
                RemoveToastCallback(2, this, after_remove_toast_text)
            )
        }
    }

    fun uninstallGame(item: HomeMyGameInfo) {
        // The snackbar is scheduled right after the uninstall screen is started, without waiting
        // for its outcome.
        launchUninstallIntent(item.packageName)
        val context = binding.root.context
        showPsUninstalledSnackbar(context, item.packageName, item.title)
    }

    fun launchUninstallIntent(packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:$packageName")
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        binding.root.context.startActivity(intent)
    }

    fun updateBottomInsets() {
        val rootView = rootBinding.root
        val bottomContainer = myGamesLayout.floatingBottomContainer
        val listView = myGamesLayout.libraryExpandList
        val expandedBottomOverlayHeight = rootBinding.getDimensionPixelSize(
            R.dimen.main_my_games_library_bottom_content_clearance)
        val goToTopPaddingBottom =
            rootBinding.getDimensionPixelSize(R.dimen.main_my_games_go_to_top_padding_bottom)
        val insets = ViewCompat.getRootWindowInsets(rootView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The navigation-bar inset minus the root's own bottom padding gives the part not yet
        // absorbed by the root; it is clamped at 0. For example, inset 63 and root padding 0 give
        // 63, while inset 48 and root padding 48 give 0.
        val bottomInset = (insets?.bottom ?: 0) - rootView.paddingBottom
        val safeBottomInset = bottomInset.coerceAtLeast(0)
        val isBottomContainerVisible = bottomContainer.isVisible
        // List padding is the clamped inset, plus the content clearance only while the floating
        // bottom container is visible, so the last rows can scroll clear of it.
        val listContentBottomPadding = safeBottomInset + if (isBottomContainerVisible) {
            expandedBottomOverlayHeight
        } else {
            0
        }

        val containerLayoutParams = bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when the margin actually differs, because assigning
        // them requests a new layout on every call.
        if (containerLayoutParams != null && containerLayoutParams.bottomMargin != safeBottomInset) {
            containerLayoutParams.bottomMargin = safeBottomInset
            bottomContainer.layoutParams = containerLayoutParams
        }

        // Padding is set only when it changes, for the same reason as the margin above.
        if (listView.paddingBottom != listContentBottomPadding) {
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                listContentBottomPadding
            )
        }

        // A null offset is passed while the container is hidden, so no custom go-to-top offset
        // applies then.
        val goToTopOffset = if (isBottomContainerVisible) {
            listContentBottomPadding + goToTopPaddingBottom
        } else {
            null
        }
        bottomContainer.setCustomGoToTopOffset(goToTopOffset)
    }

    fun showQuickOption(
        anchorView: View,
        info: HomeMyGameInfo,
        position: Int,
        runTipPopup: Boolean
    ) {
        val context = anchorView.context ?: return
        // Any pending scroll offset is applied before the popup is built over the list.
        restoreScrollPosition()

        // Games, and non-games whose package is in the launchable set
        val (games, nonGames) = listOf(info).partition { it.isGame }
        // The launchable-package query runs only for a non-game item. A game always counts as a
        // launcher app.
        val isLauncherApp = if (games.isEmpty()) {
            val packageManager = viewModel.appContext().packageManager
            val launchablePackages = getLaunchablePackageNames(packageManager)
            nonGames.any { launchablePackages.contains(it.packageName) }
        } else {
            true
        }

        quickOptionPopup = QuickOptionFactory.createQuickOption(
            anchor = anchorView,
            item = info,
            position = position,
            isLauncherApp = isLauncherApp,
            runTipPopup = runTipPopup,
            onLaunchGame = MyGamesItemAction(this, info, position, 0),
            onRemoveGame = MyGamesItemAction(this, info, position, 1),
            onMoveFirst = ItemActionCallback(this, info),
            onAddToHome = ItemPositionAction(this, info, position, 0),
            onRemoveFromHome = ItemPositionAction(this, info, position, 1),
            onRemoveFromGL = RemoveFromLauncherAction(context, this, info, position),
            onCustomizeGame = MyGamesItemAction(this, info, position, 2),
            onViewDetail = MyGamesItemAction(this, info, position, 3),
            onTipDismissed = MyGamesDeferredAction(this, 1),
        )

        // When a selected count is present and the instant game info belongs to the library, that
        // count is stored as the pending offset and dispatched. The next restoreScrollPosition
        // call clears it again.
        val potentialSelectCount = viewModel.selectedCount
        if (potentialSelectCount != null) {
            val instantGameInfo = viewModel.instantGameInfo
            if (instantGameInfo != null && instantGameInfo.isLibrary) {
                scrollPositionDecoration.value = potentialSelectCount
                val recyclerView = libraryRecyclerview
                recyclerView.post(DispatchRunnable(recyclerView, this, potentialSelectCount, 0))
            }
        }
    }

    fun showPsUninstalledSnackbar(
        context: Context,
        packageName: String,
        title: String,
    ) {
        val uninstalledText = context.getString(
            R.string.library_multi_select_dialog_ps_uninstalled,
            title
        )
        binding.root.whenViewAttached(PackageChangeCallback(context, packageName, uninstalledText))
    }

    suspend fun showGameMuteHelpPopup(anchor: View) {
        if (!PopoverOptions.isPopoverSupported()) return
        val settingRepository = viewModel.settingRepository as GameLauncherSettingRepositoryImpl
        // The help popup is considered only when game mute is on, mute-all is on or the mute count
        // is positive, and the help has not been shown yet. The first-game-mute flag must also be
        // true.
        val isFirstGameMuteOn =
            if ((settingRepository.isGameMuteOn() || settingRepository.isGameMuteAllOn() ||
                    settingRepository.getGameMuteCount() > 0) && !settingRepository.isGameMuteHelpShown()
            ) {
                settingRepository.dataStore.getBoolean("key_first_game_mute_on")
            } else {
                false
            }
        if (!isFirstGameMuteOn) return

        val anchorContext = anchor.context ?: return
        // The popup needs an anchor that is attached to a window and an activity that is not
        // destroyed.
        if (!anchor.isAttachedToWindow) return

        val activity = anchorContext as? Activity ?: return
        if (ActivityUtils.isActivityDestroyed(activity)) return

        val packageManager = anchorContext.packageManager
        // Comparing with true treats a null package manager as not a tablet.
        val isTablet =
            packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true

        val resId = if (isTablet) {
            R.string.main_contents_recent_games_header_game_mute_help_tablet
        } else {
            R.string.main_contents_recent_games_header_game_mute_help_phone
        }

        val text = anchorContext.getString(resId)

        val popup = OwnerTipPopup(anchor, 0)
        popup.setText(text)
        popup.setGravity(2)
        popup.setOffset(0)
        popup.showOnOwner()
    }

    suspend fun changeGameMute() {
        restoreScrollPosition()
        // When mute is on, it is toggled off directly. Otherwise non-child users get the game
        // sound dialog, and child users toggle mute directly.
        if (viewModel.muteStateLiveData.value == true) {
            viewModel.toggleGameMute()
        } else {
            val isChildUser = viewModel.accountSettingProvider.getChildrenUser()
            if (!isChildUser) {
                binding.findNavController()
                    .safeNavigate(ActionOnlyNavDirections(R.id.action_my_games_to_game_sound_dialog))
            } else {
                viewModel.toggleGameMute()
            }
        }
    }
}
