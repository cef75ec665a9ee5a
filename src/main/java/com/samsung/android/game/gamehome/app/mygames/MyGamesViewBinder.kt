/*
 * Drives the My Games screen's views from MyGamesViewModel: it builds the instant-play history row
 * and the library grid, observes the view model's lists and mute state, and routes taps, long
 * presses, drags and menu picks back into the view model or to other screens. onBindingCreated
 * must run first, because it assigns the lateinit views, adapters and binding that every later
 * call uses. Multi-select state lives in the shared selectMode flag of multiSelectListener and in
 * each item's selected field, and the bottom bar, title menu and history header follow it. As a
 * lifecycle observer, it registers a LauncherApps callback in onStart, removes it in onStop and
 * closes any open quick option popup on stop and destroy.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.net.Uri
import android.os.UserHandle
import android.view.Gravity
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.core.view.forEach
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.detail.DetailActivity
import com.samsung.android.game.gamehome.app.detail.DetailActivityArgs
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailActivity
import com.samsung.android.game.gamehome.app.mygames.actions.GameItemActionHandler
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivity
import com.samsung.android.game.gamehome.app.mygames.layoutmanager.LibraryGridLayoutManager
import com.samsung.android.game.gamehome.app.mygames.library.MyGamesAdapter
import com.samsung.android.game.gamehome.app.mygames.library.MyGamesTouchCallback
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionMenu
import com.samsung.android.game.gamehome.app.mygames.topareaiphistory.ItemSpacingDecoration
import com.samsung.android.game.gamehome.app.mygames.topareaiphistory.TopAreaIapHistoryItemHolder
import com.samsung.android.game.gamehome.app.mygames.util.GridColumnCalculator
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import app.ui.binding2.HomeMyGamesLayoutBinding as MyGamesBinding
import app.ui.binding2.MyGamesFragmentBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.MyGamesLogger
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.QuickOptionMenuFactory
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType as DetailGameType
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewBinderAdapter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1 as OneArgCallback

/**
 * Binds the My Games screen: the instant-play history row at the top, the library grid under it
 * (tap to play, long press for the quick options, drag to reorder) and the multi-select mode with
 * its bottom bar (uninstall, remove).
 */
class MyGamesViewBinder(
    viewBinding: MyGamesFragmentBinding,
    internal val viewModel: MyGamesViewModel,
    private val libraryAddAppResultLauncher: ActivityResultLauncher<Intent>,
    private val logger: MainLogger,
    internal val libraryLogger: MyGamesLogger,
    isUserAgeOf18OrOver: Boolean,
    private val systemServiceProvider: SystemServiceProvider
) : DefaultLifecycleObserver {

    /** What a library tile (MyGameViewHolder) calls back. */
    interface ItemClickHandler {
        /** True while the library is in multi-select mode. */
        val selectionState: StateFlow<Boolean>

        fun onItemClick(item: HomeMyGameInfo, view: View, position: Int)

        fun onStartDrag(holder: RecyclerView.ViewHolder)
    }

    internal val rootBinding = viewBinding
    /**
     * Assigned near the end of onBindingCreated, just before bindLists; the removal, uninstall,
     * toast and mute paths read binding.root, so they need onBindingCreated to have got that far.
     */
    internal lateinit var binding: MyGamesBinding
    internal val myGamesLayout = rootBinding.myGamesLayout
    /**
     * Under-18 users get restricted mode, which keeps the history header from opening the
     * continuous-play screen.
     */
    private val isRestrictedMode = !isUserAgeOf18OrOver
    /**
     * Null until onBindingCreated builds the top row's adapter; bindLists feeds it the
     * instant-play history.
     */
    private var topExpandController: ViewBinderAdapter? = null
    internal lateinit var libraryAdapter: MyGamesAdapter
    /**
     * At most one popup is tracked; a new one first dismisses the old one, and the popup's
     * onDismiss clears this reference.
     */
    private var quickOptionPopup: QuickOptionMenu? = null
    /**
     * Null until attached in onBindingCreated, so startDrag does nothing before then.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    internal lateinit var topAreaRecyclerView: RecyclerView
    private lateinit var libraryRecyclerview: RecyclerView
    private lateinit var libraryLayoutManager: LibraryGridLayoutManager

    // Uninstall, Remove menu items in multi-select mode (null while the bottom bar holds no menu)
    private var uninstallMenuItem: MenuItem? = null
    private var removeMenuItem: MenuItem? = null

    /**
     * Built once and handed to MyGamesAdapter; its selectMode flag is set by
     * start/endMultiSelectMode and read by the title menu, the history header and isSelectable.
     */
    private val multiSelectListener by lazy { LibraryItemClickHandler(this) }

    /**
     * The instance is lazy and created once, so the registered and unregistered callback is the
     * same object. A package change of the user's apps refreshes the library tiles (icons,
     * suspended state).
     */
    private val launcherAppsCallback by lazy {
        object : LauncherApps.Callback() {
            /**
             * Every callback rebinds the whole grid, whatever the package or user.
             */
            override fun onPackageRemoved(packageName: String, user: UserHandle) = refreshLibrary()
            override fun onPackageAdded(packageName: String, user: UserHandle) = refreshLibrary()
            override fun onPackageChanged(packageName: String, user: UserHandle) = refreshLibrary()
            override fun onPackagesAvailable(packageNames: Array<out String>, user: UserHandle, replacing: Boolean) = refreshLibrary()
            override fun onPackagesUnavailable(packageNames: Array<out String>, user: UserHandle, replacing: Boolean) = refreshLibrary()
            override fun onPackagesSuspended(packageNames: Array<out String>, user: UserHandle) = refreshLibrary()
            override fun onPackagesUnsuspended(packageNames: Array<out String>, user: UserHandle) = refreshLibrary()
        }
    }

    /** Binds the views; [owner] is the fragment's view lifecycle, which the list observers follow. */
    suspend fun onBindingCreated(owner: LifecycleOwner) {
        myGamesLayout.topExpandList.apply {
            // Scrolling the top row closes an open quick option.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Any non-idle state, dragging or settling, closes the popup here; the library
                    // grid below reacts only to dragging.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) dismissQuickOption()
                }
            })
        }.also {
            // Must be assigned before GameItemActionHandler is built, because that handler is
            // given this list.
            topAreaRecyclerView = it
        }

        // The top row shows the instant-play history; a long press opens the quick options.
        val context = myGamesLayout.topExpandList.context
        val topExpandGameClickListener = GameItemActionHandler(
            context,
            viewModel,
            topAreaRecyclerView
        ) { anchor, info, position -> showQuickOption(anchor, info, position, false) }
        // The builder registers the history holder and spacing, then produces the adapter that is
        // kept in topExpandController.
        val topExpandManager = RecyclerViewBuilder(topAreaRecyclerView).apply {
            setHorizontalLinear(false)
            registerViewBinder(TopAreaIapHistoryItemHolder(topExpandGameClickListener, libraryLogger))
            addItemDecoration(ItemSpacingDecoration())
        }.buildViewBinderAdapter()
        topExpandController = topExpandManager

        myGamesLayout.libraryExpandList.apply {
            libraryRecyclerview = this
        }.also {
            // The adapter gets multiSelectListener, so tile taps and drags reach the shared
            // selection handler.
            libraryAdapter = MyGamesAdapter(multiSelectListener)
            // The column count is computed once from the context at bind time.
            libraryLayoutManager = LibraryGridLayoutManager(
                it.context,
                GridColumnCalculator.calculateColumnCount(it.context),
                RecyclerView.VERTICAL,
                false
            )
            it.adapter = libraryAdapter
            it.layoutManager = libraryLayoutManager
            // Declares that the grid's own size does not depend on adapter content, so item
            // changes do not relayout its parent.
            it.setHasFixedSize(true)

            // A long press picks the tile up: the quick options open over it, and moving it past
            // the touch slop closes them again; a changed order is stored when it is dropped.
            val touchCallback = MyGamesTouchCallback(it.context, libraryAdapter).apply {
                setSelectionListener { view, info, position -> showQuickOption(view, info, position, true) }
                setDragStartListener { dismissQuickOption() }
                // Passes the list to MyGamesEventHandler in mode 1; the volume button uses the
                // same handler in mode 0 with a lifecycle owner.
                setStaleItemListener { list -> MyGamesEventHandler(this@MyGamesViewBinder, 1).invoke(list) }
            }
            // The helper is kept so startDrag can pick up a tile on request, not only through the
            // callback's own long press.
            itemTouchHelper = ItemTouchHelper(touchCallback).also { helper ->
                helper.attachToRecyclerView(it)
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only a user drag closes the popup; a programmatic scroll that goes straight
                    // to settling leaves it open.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) dismissQuickOption()
                }
            })
        }
        myGamesLayout.libraryTitleMenu.setOnClickListener { showLibraryMenu(it) }
        TooltipCompat.setTooltipText(myGamesLayout.libraryTitleMenu, context.getString(R.string.more_option))
        // The collector runs in the owner's lifecycleScope, so it stops when that lifecycle is
        // destroyed; while selecting, the title menu is disabled.
        owner.lifecycleScope.launch {
            multiSelectListener.selectMode.collect { isSelectMode ->
                myGamesLayout.libraryTitleMenu.isEnabled = !isSelectMode
            }
        }

        val recyclerView = myGamesLayout.libraryExpandList
        myGamesLayout.floatingBottomContainer.setRecyclerView(recyclerView)
        // Every layout change of the root recomputes the bottom spacing; updateBottomInsets writes
        // only when a value differs, so this does not loop.
        rootBinding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateBottomInsets() }

        myGamesLayout.bottomBar.let {
            // Kept so updateMenuItemsEnabled can enable or disable them; findItem gives null if
            // the menu lacks the id.
            uninstallMenuItem = it.menu.findItem(R.id.menu_uninstall)
            removeMenuItem = it.menu.findItem(R.id.menu_remove)
            it.setOnItemSelectedListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_uninstall -> uninstallSelectedGames()
                    // selectedGames() hands over a copy, so clearing selections afterwards does
                    // not change the list being removed.
                    R.id.menu_remove -> removeSelectedGames(selectedGames())
                }
                // Every pick is reported as handled, even an id matched by neither branch.
                true
            }
        }
        // Starts in the normal layout: bottom bar hidden, title buttons shown, history header
        // clickable unless restricted.
        exitMultiSelectLayout()

        this.binding = myGamesLayout
        // Runs after binding is assigned, because the history observer reads binding.root.
        bindLists(owner)
        bindVolumeButton()

        libraryLogger.logCustomLibOff()
    }

    /** The view model's lists: the library grid, the instant-play history row and the mute state. */
    private fun bindLists(owner: LifecycleOwner) {
        // On each new list, selection-dependent buttons are recounted; if all three selected items
        // were removed, the new list has none selected and both buttons turn off.
        viewModel.libraryGames.observe(owner) { list ->
            libraryAdapter.submitList(list)
            myGamesLayout.libraryExpandList.isVisible = list.isNotEmpty()
            myGamesLayout.noItemScrollView.isVisible = list.isEmpty()
            updateMenuItemsEnabled()
        }
        viewModel.instantHistories.observe(owner) { list ->
            topExpandController?.submitList(list)
            // The title, its content description and the arrow are reset on every emission, empty
            // or not.
            val topAreaTitle = binding.root.context.getString(R.string.main_home_my_games_card_instant_plays_history)
            myGamesLayout.topAreaText.text = topAreaTitle
            myGamesLayout.topTouchArea.contentDescription = topAreaTitle
            myGamesLayout.topAreaArrow.isVisible = true
            myGamesLayout.topExpandList.isVisible = list.isNotEmpty()
            myGamesLayout.topNoItemText.isVisible = list.isEmpty()
        }
        // The history row's header opens the continuous-play screen, except for a restricted user
        // or while games are being selected.
        myGamesLayout.topTouchArea.setOnClickListener {
            // Both conditions are checked at click time, so a click that reaches this listener
            // does nothing for a restricted user or during selection.
            if (!isRestrictedMode && !multiSelectListener.selectMode.value) {
                it.findNavController().navigate(MyGamesDirections.toContinuousPlayActivity())
            }
        }
        // One binder is created and given every mute state value the view model emits.
        val muteBinder = MyGamesMuteBinder(viewModel, this, owner)
        viewModel.muteStateLiveData.observe(owner) { muteBinder(it) }
    }

    private fun bindVolumeButton() {
        with(myGamesLayout.libraryTitleVolume) {
            visibility = View.VISIBLE
            setOnClickListener {
                // With no lifecycle owner in the view tree, the click is ignored.
                findViewTreeLifecycleOwner()?.let { owner -> MyGamesEventHandler(this@MyGamesViewBinder, 0).invoke(owner) }
            }
            TooltipCompat.setTooltipText(this, context.getString(R.string.main_menu_game_sound))
        }
    }

    /** The library title's more menu: add apps (LibraryAddActivity, its result comes back to the fragment) and sort games. */
    private fun showLibraryMenu(anchor: View) {
        // Closing the quick option first keeps only one popup on screen.
        dismissQuickOption()
        val optionMenu = PopupMenu(anchor.context, anchor, Gravity.TOP or Gravity.END)
        optionMenu.inflate(R.menu.menu_library)
        // Only the add-apps and sort items are shown; every other item in menu_library is hidden.
        optionMenu.menu.forEach { it.isVisible = it.itemId == R.id.add_apps || it.itemId == R.id.sort_games }
        optionMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.add_apps -> {
                    libraryLogger.logGameDetailText("AddApps")
                    // The activity's result goes to the launcher the fragment registered, not to
                    // this class.
                    libraryAddAppResultLauncher.launch(Intent(anchor.context, LibraryAddActivity::class.java))
                    true
                }
                R.id.sort_games -> {
                    libraryLogger.logGameDetailText("SortGames")
                    showSortMenu(anchor)
                    true
                }
                else -> false
            }
        }
        optionMenu.show()
    }

    /** Sort codes of UpdateGameItemSortingUseCase: 0 newest install first, 1 by name, 2 most played first. */
    private fun showSortMenu(anchor: View) {
        val sortMenu = PopupMenu(anchor.context, anchor, Gravity.TOP or Gravity.END)
        sortMenu.inflate(R.menu.menu_library_sorting)
        sortMenu.setOnMenuItemClickListener { item ->
            val (sortType, detail) = when (item.itemId) {
                R.id.recently_installed -> 0 to "RecentlyInstalled"
                R.id.alphabetical -> 1 to "Alphabetical"
                R.id.recently_played -> 2 to "RecentlyPlayed"
                else -> return@setOnMenuItemClickListener false
            }
            viewModel.sortGames(sortType)
            libraryLogger.logSelectionDetail(detail)
            true
        }
        sortMenu.show()
    }

    /** The mute state really changed (not its first value): the change is logged. */
    suspend fun onGameMuteChanged(isMuted: Boolean) {
        libraryLogger.logEventLogMute(isMuted)
    }

    override fun onStart(owner: LifecycleOwner) {
        val list = viewModel.libraryGames.value

        // If the library list is still null, no libraryLoaded event is sent for this start.
        if (list != null) {
            // Example: five items, three INSTALLED, one IP1 and one IP2, give RecentGameNum 5,
            // InstalledGameNum 3, InstantGameNum 1 and InstantGameNum2 1; the non-game count is
            // taken apart from type.
            val recentCnt = list.size
            val installCnt = list.count { it.gameType == GameType.INSTALLED }
            val nonGameCnt = list.count { !it.isGame }
            val instantCnt = list.count { it.gameType == GameType.IP1 }
            val instantCnt2 = list.count { it.gameType == GameType.IP2 }

            val eventBuilder = logger.bigData.newEvent(BigDataEvents.MainScreen.libraryLoaded)
            eventBuilder.putParam("RecentGameNum", recentCnt)
            eventBuilder.putParam("InstalledGameNum", installCnt)
            eventBuilder.putParam("InstalledNonGameNum", nonGameCnt)
            eventBuilder.putParam("InstantGameNum", instantCnt)
            eventBuilder.putParam("InstantGameNum2", instantCnt2)
            eventBuilder.send()
        }

        val launcherApps =
            systemServiceProvider.getLauncherApps()
        // Registration is paired with the unregister in onStop; if no LauncherApps service is
        // returned, neither happens.
        launcherApps?.registerCallback(launcherAppsCallback)
    }

    override fun onStop(owner: LifecycleOwner) {
        val launcherApps =
            systemServiceProvider.getLauncherApps()
        launcherApps?.unregisterCallback(launcherAppsCallback)

        // On stop the quick option popup is closed so it does not outlive the visible screen.
        dismissQuickOption()
    }

    /** Picks a library tile up for dragging (its long press outside selection mode). */
    fun startDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(holder)
    }

    /** Rebinds every library tile (a package's icon or suspended state changed). */
    private fun refreshLibrary() {
        // No payload is given, so every visible tile gets a full rebind.
        libraryAdapter.notifyItemRangeChanged(0, libraryAdapter.itemCount)
    }

    /** Removes one library item (the quick option's Remove). */
    fun onItemClick(item: HomeMyGameInfo) {
        when (item.gameType) {
            // Instant items are removed from the play history by item id.
            GameType.IP1, GameType.IP2 -> {
                viewModel.removeInstantGame(item.itemId)
            }
            else -> {
                val context = binding.root.context
                val gameLauncherIntent =
                    Intent().setAction("com.samsung.android.game.gametools.action.TOOLSSETTING")
                val hasGameTools =
                    gameLauncherIntent.resolveActivity(context.packageManager) != null
                // Games are removed through the removal dialog when game tools are available
                if (item.isGame && !SamsungPlatformUtils.isJdmDevice() && hasGameTools) {
                    val navController = binding.root.findNavController()
                    navController.navigate(MyGamesDirections.actionToRemoveOneItemDialog(item.packageName, true))
                } else {
                    // The direct path passes an empty callback, so no toast follows, unlike the
                    // multi-select removal.
                    viewModel.removeGames(listOf(item.packageName)) {}
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Also closed here in case the popup is still open when the lifecycle ends.
        dismissQuickOption()
    }

    /* Multi-Select Utilities */
    fun startMultiSelectMode(initialPackageName: String = "") {
        // The select flag is set before any tile is notified, so rebound tiles already see
        // selection mode.
        multiSelectListener.selectMode.value = true
        viewModel.loadingState.value = true
        viewModel.libraryGames.value?.apply {
            // If no item matches initialPackageName, nothing is preselected.
            find { it.packageName == initialPackageName }?.apply {
                selected = true
                // The preselected item is marked both on the item and in the view model's
                // selection record.
                viewModel.updateGameSelection(packageName, true)
            }
        }
        // The "select_mode" payload lets the adapter apply a partial update instead of a full
        // rebind.
        libraryAdapter.notifyItemRangeChanged(
            0,
            libraryAdapter.itemCount,
            "select_mode")
        // Called after preselection, so a single preselected tile enables both buttons at once.
        updateMenuItemsEnabled()
        setLibraryMultiSelectLayout()
    }

    /**
     * Uninstall and Remove share one rule: enabled when at least one item is selected, for example
     * off at 0 and on at 1 or more.
     */
    fun updateMenuItemsEnabled() {
        viewModel.libraryGames.value?.apply {
            var count = 0
            forEach { if (it.selected) ++count }
            uninstallMenuItem?.isEnabled = count >= 1
            removeMenuItem?.isEnabled = count >= 1
        }
    }

    fun endMultiSelectMode() {
        multiSelectListener.selectMode.value = false
        viewModel.loadingState.value = false
        // If the list is null, item flags are not reset, but the view model's package names are
        // still cleared below.
        viewModel.libraryGames.value?.apply {
            forEach {
                it.selected = false
            }
            libraryAdapter.notifyItemRangeChanged(
                0,
                libraryAdapter.itemCount,
                "select_mode")
        }

        viewModel.selectedPackageNames.clear()
        exitMultiSelectLayout()
    }

    /** Back in multi-select mode ends it (true); otherwise back goes on (false). */
    fun isSelectable(): Boolean {
        // Called for back handling; the popup is closed whether or not selection mode ends.
        dismissQuickOption()
        return if (multiSelectListener.selectMode.value) {
            endMultiSelectMode()
            true
        } else {
            false
        }
    }

    private fun setLibraryMultiSelectLayout() {
        // The bottom bar is shown before insets are recomputed, so the grid's bottom padding gains
        // the overlay clearance.
        AnimationUtil.animateBottomBar(myGamesLayout.root as ViewGroup, myGamesLayout.floatingBottomContainer, true)
        updateBottomInsets()
        myGamesLayout.libraryExpandList.stopScroll()
        myGamesLayout.libraryTitleMenu.visibility = View.GONE
        myGamesLayout.libraryTitleVolume.visibility = View.GONE
        myGamesLayout.topTouchArea.isClickable = false
        myGamesLayout.topAreaText.alpha = 0.4f
        myGamesLayout.topAreaArrow.alpha = 0.4f
        // The history row is frozen and dimmed while games are selected, so it takes no layout
        // passes and looks inactive.
        myGamesLayout.topExpandList.suppressLayout(true)
        myGamesLayout.topExpandList.alpha = 0.4f
    }

    fun exitMultiSelectLayout() {
        AnimationUtil.animateBottomBar(myGamesLayout.root as ViewGroup, myGamesLayout.floatingBottomContainer, false)
        updateBottomInsets()
        myGamesLayout.libraryExpandList.stopScroll()
        myGamesLayout.libraryTitleMenu.visibility = View.VISIBLE
        myGamesLayout.libraryTitleVolume.visibility = View.VISIBLE
        // Clickability returns to its normal value, which depends on restricted mode.
        myGamesLayout.topTouchArea.isClickable = !isRestrictedMode
        myGamesLayout.topAreaText.alpha = 1.0f
        myGamesLayout.topAreaArrow.alpha = 1.0f
        myGamesLayout.topExpandList.suppressLayout(false)
        myGamesLayout.topExpandList.alpha = 1.0f
    }

    fun dismissQuickOption() {
        // Calling this with no popup open does nothing.
        quickOptionPopup?.dismiss()
        quickOptionPopup = null
    }

    private fun selectedGames(): ArrayList<HomeMyGameInfo> =
        ArrayList(viewModel.libraryGames.value.orEmpty().filter { it.selected })

    /** The bottom bar's Uninstall: each selected installed game gets the system's uninstall screen. */
    private fun uninstallSelectedGames() {
        // Instant items have no package to uninstall. If three are selected and one is IP1, two
        // uninstall screens open and 2 is logged; if only instant items are selected, selection
        // mode stays on.
        val list = selectedGames().filter { it.gameType != GameType.IP1 && it.gameType != GameType.IP2 }
        if (list.isEmpty()) return
        libraryLogger.logSelectedTotal(list.size)
        list.forEach { uninstallGame(it) }
        endMultiSelectMode()
    }

    fun removeSelectedGames(list: ArrayList<HomeMyGameInfo>) {
        // An empty list returns before selection mode is ended.
        if (list.isEmpty()) return
        val selectedCount = list.size
        libraryLogger.logSelectedCount(selectedCount)
        // Two items use the two-title text; any other count uses a plural with quantity size minus
        // one. Three items give the first title and 2, and one item gives its title and 0.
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

        // Instant items leave the play history by item id, whichever removal path follows below.
        list.filter {
            it.gameType == GameType.IP1 || it.gameType == GameType.IP2
        }.forEach { viewModel.removeInstantGame(it.itemId) }

        val context = binding.root.context
        val gameTools = Intent().setAction("com.samsung.android.game.gametools.action.TOOLSSETTING")
        val hasGameTools = gameTools.resolveActivity(context.packageManager) != null
        // The confirmation dialog is used if any selected item is a game. Lists with only
        // non-games are removed directly, with the toast.
        if (list.any { it.isGame } && !SamsungPlatformUtils.isJdmDevice() && hasGameTools) {
            val navController = binding.root.findNavController()
            val packageNames = list.map { it.packageName }.toTypedArray()
            // The dialog gets all package names, instant ones included, and the toast text to
            // show.
            navController.navigate(MyGamesDirections.actionToRemoveMultiItemsDialog(packageNames, after_remove_toast_text))
        } else {
            viewModel.removeGames(list.map { it.packageName }) {
                Toast.makeText(context, after_remove_toast_text, Toast.LENGTH_SHORT).show()
            }
        }
        // Selection mode ends on both paths, whether or not the dialog is later confirmed.
        endMultiSelectMode()
    }

    fun uninstallGame(item: HomeMyGameInfo) {
        // The toast is armed right after the uninstall screen is started, without waiting for its
        // outcome.
        launchUninstallIntent(item.packageName)
        val context = binding.root.context
        showPsUninstalledSnackbar(context, item.packageName, item.title)
    }

    fun launchUninstallIntent(packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        // The "package:" URI names the app for the system uninstall screen.
        intent.data = Uri.parse("package:$packageName")
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
        binding.root.context.startActivity(intent)
    }

    /**
     * Example: a 48 px navigation bar inset and 0 root padding give a 48 px container margin and
     * 48 px plus the clearance as grid padding while the bar shows; with root padding 60 the
     * difference, -12, is clamped to 0.
     */
    fun updateBottomInsets() {
        val rootView = rootBinding.root
        val bottomContainer = myGamesLayout.floatingBottomContainer
        val listView = myGamesLayout.libraryExpandList
        val expandedBottomOverlayHeight = rootView.resources.getDimensionPixelSize(
            R.dimen.main_my_games_library_bottom_content_clearance)
        // Without attached root insets, the inset counts as 0.
        val insets = ViewCompat.getRootWindowInsets(rootView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val bottomInset = (insets?.bottom ?: 0) - rootView.paddingBottom
        val safeBottomInset = bottomInset.coerceAtLeast(0)
        val isBottomContainerVisible = bottomContainer.isVisible
        val listContentBottomPadding = safeBottomInset + if (isBottomContainerVisible) {
            expandedBottomOverlayHeight
        } else {
            0
        }

        // If the container's params are not margin params, its margin is left as it is.
        val containerLayoutParams = bottomContainer.layoutParams as? ViewGroup.MarginLayoutParams
        if (containerLayoutParams != null && containerLayoutParams.bottomMargin != safeBottomInset) {
            containerLayoutParams.bottomMargin = safeBottomInset
            bottomContainer.layoutParams = containerLayoutParams
        }

        // Padding is set only when it changes, which keeps the layout-change listener from
        // triggering itself.
        if (listView.paddingBottom != listContentBottomPadding) {
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                listContentBottomPadding
            )
        }
    }

    fun showQuickOption(
        anchorView: View,
        info: HomeMyGameInfo,
        position: Int,
        isLibrary: Boolean
    ) {
        // Closing any earlier popup and saving the item and position on the view model come before
        // the new menu is built.
        if (anchorView.context == null) return
        dismissQuickOption()
        viewModel.instantGameInfo = info
        viewModel.selectedCount = position

        // Library menus are selectable and full size; top-row menus are compact and not
        // selectable.
        quickOptionPopup = QuickOptionMenuFactory.createQuickOptionMenu(
            anchorView = anchorView,
            homeMyGameInfo = info,
            position = position,
            isCompact = !isLibrary,
            isSelectable = isLibrary,
            onGameDetail = {
                val context = anchorView.context
                if (info.gameType == GameType.IP1) {
                    // IP1 items open the instant detail screen by item id; IP2 and all other types
                    // open DetailActivity as IP2 or NATIVE.
                    context.startActivity(Intent(context, InstantDetailActivity::class.java).putExtra("id", info.itemId))
                } else {
                    val args = DetailActivityArgs(
                        if (info.gameType == GameType.IP2) DetailGameType.IP2 else DetailGameType.NATIVE,
                        info.packageName,
                        info.itemId,
                        "",
                        info.link
                    )
                    context.startActivity(Intent(context, DetailActivity::class.java).putExtras(args.toBundle()))
                }
                libraryLogger.logGameDetail(info, position, "GameDetails")
            },
            onAppInfo = {
                anchorView.context.startActivity(
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${info.packageName}"))
                )
                libraryLogger.logGameDetail(info, position, "AppInfo")
            },
            onMoveToFirst = MoveToFirstAction(this, info),
            onPin = PinToggleAction(this, info, position, 0),
            onUnpin = PinToggleAction(this, info, position, 1),
            onRemove = { onItemClick(info) },
            onSelectItems = { startMultiSelectMode(info.packageName); libraryLogger.logGameDetail(info, position, "SelectItems") },
            onUninstall = { uninstallGame(info); libraryLogger.logGameDetail(info, position, "Uninstall") },
            onDismiss = { quickOptionPopup = null },
        )
    }

    fun showPsUninstalledSnackbar(
        context: Context,
        packageName: String,
        title: String,
    ) {
        // A toast, not a snackbar, is shown, and only when the removed package equals this one;
        // other removals are ignored.
        val uninstalledText = context.getString(
            R.string.library_multi_select_dialog_ps_uninstalled,
            title
        )
        // Once the package is really gone, the user is told so.
        val owner = binding.root.findViewTreeLifecycleOwner() ?: return
        PackageIntentReceiver(context, owner, null, object : OneArgCallback<String, Unit> {
            override fun invoke(removed: String) {
                if (removed == packageName) Toast.makeText(context, uninstalledText, Toast.LENGTH_SHORT).show()
            }
        })
    }

    suspend fun changeGameMute() {
        dismissQuickOption()
        // If muted, the state is toggled at once; if unmuted or still unknown, only a child user
        // toggles directly, and others see the game sound dialog first.
        if (viewModel.muteStateLiveData.value == true) {
            viewModel.onGameMuteClicked()
        } else {
            val isChildUser = viewModel.accountSettingProvider.getChildrenUser()
            if (!isChildUser) {
                binding.root.findNavController().navigate(MyGamesDirections.toGameSoundDialog())
            } else {
                viewModel.onGameMuteClicked()
            }
        }
    }
}
