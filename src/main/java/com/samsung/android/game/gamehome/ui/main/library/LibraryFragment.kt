/*
 * Shows the game library as a grid in a bottom sheet, wiring the library and main view models to a
 * RecyclerView whose adapter is rebuilt when the column count changes. onCreateView builds the
 * views and helper controllers in a fixed order, and onActivityCreated then attaches the
 * view-model observers. Each game list that arrives is padded with dummy items so that the pinned
 * games fill whole rows before the list reaches the adapter. The needScrollAfter and locate-app
 * fields carry a pending action from a gesture or event to the next list delivery, where it is
 * consumed. Multi-select mode is driven by a flag in MainViewModel; its dialog removes the checked
 * games or uninstalls them one after another, and each uninstall result triggers the next.
 */
package com.samsung.android.game.gamehome.ui.main.library

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.GetGameLabsLiveDataTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.gamelab.background.ui.LibraryBackgroundFragment
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.receiver.PackageIntentReceiver
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.game.InstantPlaysGameActivity
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper
import com.samsung.android.game.gamehome.ui.main.home.MainViewModel
import com.samsung.android.game.gamehome.ui.main.library.controller.LibraryDragController
import com.samsung.android.game.gamehome.ui.main.library.util.RemoveUtil
import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryEmptyViewBinder
import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryPayloadType
import com.samsung.android.game.gamehome.ui.main.library.viewbinder.LibraryViewBinder
import com.samsung.android.game.gamehome.ui.main.popup.PopupItem
import com.samsung.android.game.gamehome.util.AchievementUtil
import com.samsung.android.game.gamehome.utility.AccessibilityUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.resource.Resource
import java.util.function.Consumer
import kotlin.jvm.functions.Function1
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.recyclerview.widget.seslSetHoverScrollEnabled

class LibraryFragment : Fragment() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and their state outlives this fragment's view.
     */
    internal val libraryViewModel by sharedViewModel<LibraryViewModel>()
    internal val mainViewModel by sharedViewModel<MainViewModel>()
    internal lateinit var rootView: ViewGroup
    private lateinit var libraryEmptyViewBinder: LibraryEmptyViewBinder
    private var libraryRecyclerView: RecyclerView? = null
    private var libraryViewBinder: LibraryViewBinder? = null
    private var dragController: LibraryDragController? = null
    internal var paletteController: LibraryPaletteController? = null
    internal var librarySlideController: LibrarySlideController? = null
    private var toolbar: Toolbar? = null
    private var libraryItemDecoration: LibraryItemDecoration? = null
    /**
     * Follows the bottom sheet state delivered by MainViewModel; view binders created after the
     * first one take their expanded flag from here.
     */
    private var bottomSheetExpanded = false
    private var isNormalIcon = false
    /**
     * Read once from the settings when the view is created and passed to the slide controller.
     */
    private var isLibraryAutoExpandEnabled = false
    private var viewAdapter: ViewAdapter? = null
    private var libraryLayout: View? = null
    private var overlay: View? = null
    private var multiSelectDialog: View? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    internal var backgroundFragment: LibraryBackgroundFragment? = null
    /**
     * Set by the locate-app bus event and read by doLocateApp after the next library list has been
     * bound.
     */
    private var locatePackageName: String? = null
    private var isLocateAppOn = false
    /**
     * A scroll request that is set by a drag-popup option or by an added game, and is applied by
     * tryScrollAfterLibraryAction when the next non-empty list is bound.
     */
    internal var needScrollAfter = NeedScrollAfter.NO_ACTION
    private val settingProvider: GameLauncherSettingProvider by inject()
    private val featureProvider: FeatureProvider by inject()
    private lateinit var getGameLabsLiveDataTask: GetGameLabsLiveDataTask

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_library, container, false) as ViewGroup
        // A new task is made for each view and released in onDestroyView, so it must be created
        // before initCustomBackground observes it.
        getGameLabsLiveDataTask = GetGameLabsLiveDataTask(Unit)
        // The order matters: the drag controller and the item decoration must exist before
        // initRecyclerView (the view binder dereferences dragController with !! and the builder
        // does the same with the decoration), and the slide controller needs both the toolbar and
        // the RecyclerView.
        initViews()
        initLibraryPaletteController(rootView)
        initToolbar()
        initLibraryDragController()
        initRecyclerView()
        initLibrarySlideController()
        initLibraryColor()
        initCustomBackground()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are attached here rather than in onCreateView, so the list observer runs
        // only once all controllers exist.
        initLibraryViewModel()
        initMainViewModel()
        // Restores the palette panel if the shared view model recorded it as open, for example
        // across a view recreation.
        if (libraryViewModel.isPaletteShown()) {
            paletteController?.show()
        }
        // Only records the request; the scroll and bounce happen in the list observer once the
        // list is bound, because the item may not be in the adapter yet.
        LiveDataBusHelper.subscribeLocateApp(this, {
            isLocateAppOn = true
            locatePackageName = it
        })
        // A change in app suspension asks the view model to reload the whole list; the package
        // names themselves are not used.
        LiveDataBusHelper.subscribeAppSuspendChangedEvent(this) { packageNames ->
            libraryViewModel.sendGetLibraryGameItemListTaskEvent()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ADD_APPS_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The mission is checked only when the add-apps screen returns RESULT_OK.
                    AchievementUtil.checkSuccessAchievementMission("B03", rootView)
                }
            }
            MULTI_UNINSTALL_CODE -> {
                // Each finished system uninstall screen moves the multi-select uninstall chain on
                // to the next checked game.
                triggerNextUninstallApp()
            }
        }
    }

    private fun initViews() {
        // When the icon size setting changes, the column count is recalculated and the adapter is
        // rebuilt with forced = true, because buildRecyclerView would otherwise reuse an adapter
        // whose span count already matches.
        settingProvider.getLibraryIconSizeNormalAsLiveData().observe(viewLifecycleOwner) {
            isNormalIcon = it
            librarySlideController?.refreshIconSizeOptionValue(isNormalIcon)
            refreshColumnCount()
            (libraryViewModel.getLibraryGameItemListTask
                .asLiveData().value as Resource<List<GameItem>>?)?.let { resource ->
                if (resource.isSuccess()) {
                    resource.data?.let { list ->
                        val columnCount = librarySlideController?.gameColumnCount ?: return@observe
                        viewAdapter = buildRecyclerView(columnCount, true)
                        setLibraryDataWithDummy(list)
                    } ?: run {
                        // A successful resource that carries no data is treated as stale, so a
                        // reload is requested in its place.
                        libraryViewModel.sendGetLibraryGameItemListTaskEvent()
                    }
                }
            }
        }
        // Read synchronously so that initLibrarySlideController and initRecyclerView, which run
        // later in onCreateView, see the saved values.
        isLibraryAutoExpandEnabled = settingProvider.isLibraryAutoExpandEnabled()
        isNormalIcon = settingProvider.isNormalSizeLibraryIcon()
        libraryLayout = rootView.findViewById(R.id.library_layout)
        overlay = rootView.findViewById(R.id.overlay)
        multiSelectDialog = rootView.findViewById(R.id.library_multi_select_dialog)
    }

    private fun initLibraryPaletteController(rootView: View) {
        // Palette clicks recolor the background, the pin divider and the item text; the text
        // change reaches the items as a payload over the full data range [0, count).
        paletteController = LibraryPaletteController(settingProvider, rootView).apply {
            onPaletteItemClick = { backgroundColor, newPaletteIdx ->
                //adjust divider color as per palette color
                setLibraryBackgroundColor(backgroundColor)
                libraryItemDecoration?.setPinDividerColor(getPinDividerColor(newPaletteIdx))

                //notify adapter to rebind for text color change
                val payloadType = LibraryPayloadType.GAME_TEXT_COLOR_UPDATE
                val isEmptyViewAttached = librarySlideController?.isLibraryEmpty ?: true
                viewAdapter?.takeIf { !isEmptyViewAttached && it.hasData() }
                    ?.let { it.updateData(0, it.getDataCount(), payloadType) }
            }
            // The toolbar menu items are hidden while the palette is open and shown again when it
            // closes.
            onPaletteShown = {
                libraryViewModel.setPaletteShown(it)
                setMenuItemsVisible(!it)
            }
        }
    }

    private fun updateAllNotificationBadge() {
        updateAllItemsUsingPayload(LibraryPayloadType.NOTIFICATION_BADGE_UPDATE)
    }

    private fun updateMultiSelectMode(isMultiSelectOn: Boolean) {
        updateAllItemsUsingPayload(if(isMultiSelectOn) LibraryPayloadType.MULTI_SELECT_MODE_ON else LibraryPayloadType.MULTI_SELECT_MODE_OFF)
    }

    /**
     * Sends the payload to every item position one at a time. It returns early when there is no
     * data or the empty view is attached, because the adapter then holds only the placeholder item
     * of the empty binder.
     */
    internal fun updateAllItemsUsingPayload(payloadType: LibraryPayloadType) {
        viewAdapter?.let {
            val dataCount = it.getDataCount()
            val isEmptyViewAttached = librarySlideController?.isLibraryEmpty ?: true
            if (dataCount == 0 || isEmptyViewAttached) {
                return
            }
            for (index in 0 until dataCount) {
                it.updateData(index, payloadType)
            }
        }
    }

    private fun initToolbar() {
        toolbar = rootView.findViewById(R.id.tool_bar)
        toolbar?.apply {
            inflateMenu(R.menu.menu_library)
            // The listener is given the more_button view found in the toolbar; if that view is
            // missing, initToolbar returns before the background menu item is updated.
            findViewById<View>(R.id.more_button)?.let {
                toolbar?.setOnMenuItemClickListener(ToolbarMenuClickListener(this@LibraryFragment, it))
            } ?: return
        }
        // Called with its default of false, so the custom background menu item starts hidden until
        // the custom background observer or setMenuItemsVisible shows it.
        updateToolbarBackgroundIcon()
    }

    private fun setLibraryBackgroundColor(backgroundColor: Int) {
        libraryLayout?.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        overlay?.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        // When no palette controller exists, white adaptive text is assumed.
        val adaptiveTextColorWhite = paletteController?.isDarkPaletteColor() ?: true
        mainViewModel.updateLibraryColor(backgroundColor, adaptiveTextColorWhite)
    }

    private fun getPinDividerColor(paletteIdx: Int): Int =
        if (paletteController?.isDarkPaletteColor(paletteIdx) == true) {
            ResourceUtil.getColor(context!!, R.color.library_pin_divider_color_for_light_palette)
        } else {
            ResourceUtil.getColor(context!!, R.color.library_pin_divider_color_for_dark_palette)
        }

    private fun initLibraryDragController() {
        // The drag controller is created only while an activity is attached; the callback records
        // which popup option was used so that the next list delivery knows where to scroll.
        dragController = activity?.run {
            LibraryDragController(
                this,
                settingProvider,
                {
                    when (it) {
                        PopupItem.Option.MOVE_TO_FIRST -> needScrollAfter = NeedScrollAfter.MOVE_FIRST
                        PopupItem.Option.PIN -> {
                            needScrollAfter = NeedScrollAfter.PIN
                            // Pinning also checks an achievement mission against rootView.
                            checkSuccessMission("B02")
                        }
                        PopupItem.Option.UNPIN -> needScrollAfter = NeedScrollAfter.UNPIN
                        else -> {}
                    }
                })
        }
        // Choosing multi-select from the popup first adds the pressed game to the checked list, so
        // it shows as checked once the mode turns on.
        dragController?.onClickMultiSelectMode = {
            libraryViewModel.addCheckedList(it)
            mainViewModel.updateLibraryMultiSelectMode(true)
        }
        dragController?.onLongPressPopupShown = { paletteController?.hide(true) }
    }

    private fun initRecyclerView() {
        libraryRecyclerView = rootView.findViewById(R.id.library_recyclerview)

        libraryItemDecoration =
            LibraryItemDecoration(context, 1, 4)
        // The first column count comes from the icon size, 4 for normal and 5 for small; the
        // layout change listener later replaces it with the slide controller's calculated count.
        val columnSize = if (isNormalIcon) 4 else 5
        // The empty view binder must exist before buildRecyclerView, which adds it next to the
        // game binder on every rebuild.
        libraryEmptyViewBinder = getEmptyViewBinder()
        viewAdapter = buildRecyclerView(columnSize)
        libraryRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any change in scroll state closes the palette.
                paletteController?.hide()
                val collapsed = librarySlideController?.isLibraryCollapsed() ?: return
                // When a scroll settles while the library is collapsed, the grid is moved back
                // through collapsedScrollConsumer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && collapsed) {
                    checkLibraryLayoutManager(
                        libraryRecyclerView,
                        consumer = collapsedScrollConsumer
                    )
                }
            }
        })
        libraryRecyclerView?.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            val oldWidth = oldRight - oldLeft
            val newWidth = right - left

            // Acts only on a real width change to a positive width, for example on rotation or a
            // window resize; height-only changes and a zero width during layout are ignored.
            if (newWidth != oldWidth && newWidth > 0) {
                GLog.d("onLayoutChange newWidth " + newWidth + " oldWidth " + oldWidth)
                refreshColumnCount()
                librarySlideController?.gameColumnCount?.let { column ->
                    GLog.i("GameItem column count = $column")
                    // The span count of the existing layout manager is updated in place here.
                    checkLibraryLayoutManager(libraryRecyclerView, layoutManagerConsumer(column))
                }
                refreshLibraryLayout()
                (libraryViewModel.getLibraryGameItemListTask
                    .asLiveData().value as Resource<List<GameItem>>?)?.let { resource ->
                    if (resource.isSuccess()) {
                        // The list is bound again because the number of dummy items depends on the
                        // column count.
                        setLibraryDataWithDummy(resource.data)
                    }
                }
            }
        }
    }

    private fun refreshColumnCount() {
        librarySlideController?.let {
            // The new count is also given to the drag controller so its popup menu matches the
            // grid.
            val columnCount = it.calculateGameColumnCount()
            dragController?.setColumnCountForPopupMenu(columnCount)
        }
    }

    private fun refreshLibraryLayout() {
        val slideController  = librarySlideController ?: return
        // Re-applies the slide position for the fully collapsed (offset 0) or fully expanded
        // (offset 1) state; intermediate states are left alone.
        if (slideController.isLibraryCollapsed()) {
            slideController.onSlide(COLLAPSED_SCROLL_OFFSET)
        } else if (slideController.isLibraryExpanded()) {
            slideController.onSlide(EXPANDED_SCROLL_OFFSET)
        }
    }

    private fun initLibrarySlideController() {
        // The slide controller is created only when both the toolbar and the RecyclerView were
        // found.
        toolbar?.let { toolbar ->
            libraryRecyclerView?.let {
                librarySlideController =
                    LibrarySlideController(
                        rootView,
                        toolbar,
                        it,
                        isLibraryAutoExpandEnabled,
                        isNormalIcon
                    )
            }
        }
    }

    private fun initLibraryViewModel() {
        libraryViewModel.observeGetLibraryGameItemListTask(
            viewLifecycleOwner,
            Observer<LibraryViewModel.LibraryItemInfo> { libraryItemInfo ->
                val gameItemList = libraryItemInfo.gameItemList
                LibraryLogger.sendLibraryLoadedLogEvent(settingProvider)

                //after a game is added, scroll to the landing point chosen in the settings
                if (libraryItemInfo.itemAdded) {
                    // The scroll target for an added game depends on the landing point setting and
                    // is applied in tryScrollAfterLibraryAction.
                    needScrollAfter = NeedScrollAfter.GAME_ADDED
                }
                // The data is bound before the popup column count, the sort menu and the badges
                // are updated, so those steps see the new list.
                setLibraryDataWithDummy(gameItemList)
                librarySlideController?.let { slideController ->
                    dragController?.setColumnCountForPopupMenu(slideController.gameColumnCount)
                    setSortMenuVisibleIfNeeded()
                    if (slideController.isLibraryEmpty) {
                        // With an empty library the observer returns before the badge update and
                        // the locate step, so a pending locate request stays set until a non-empty
                        // list arrives.
                        return@Observer
                    }

                    updateAllNotificationBadge()
                }
                // The flag is cleared before locating, so a request is handled once even if the
                // package is not in the list.
                if (isLocateAppOn) {
                    isLocateAppOn = false
                    doLocateApp()
                }
            })

        // This observer uses the fragment itself as lifecycle owner, unlike the list observer
        // above, which uses the view lifecycle.
        libraryViewModel.observeNotificationMapTask(this, Observer {
            updateAllNotificationBadge()
        })
    }

    private fun initLibraryColor() {
        context?.let {
            var backgroundColor = settingProvider.getLibraryBackgroundColor()
            // A stored value equal to DEFAULT_LIBRARY_BACKGROUND_COLOR means no color was chosen,
            // so the color resource is used.
            if (backgroundColor == DEFAULT_LIBRARY_BACKGROUND_COLOR) {
                backgroundColor = ResourceUtil.getColor(it, R.color.library_background_color)
            }

            paletteController?.let {
                val paletteIdx = it.getCurrentPaletteIndex()
                paletteController?.setRootViewSelected(paletteIdx)
                setLibraryBackgroundColor(backgroundColor)
                libraryItemDecoration?.setPinDividerColor(getPinDividerColor(paletteIdx))
            }
        }
    }

    private fun setSortMenuVisibleIfNeeded() {
        val count = libraryViewModel.getLibraryItemCount()
        // In multi-select mode the menu is hidden as a whole, so the sort item is left untouched.
        if (mainViewModel.isLibraryMultiSelectMode.value == true) {
            return
        }
        // The sort item is shown only with at least SORT_MINIMUM_GAME_SIZE (2) games.
        toolbar?.menu?.findItem(R.id.sort_games)?.isVisible = count >= SORT_MINIMUM_GAME_SIZE
    }

    private fun getDummyGameItemListAndUpdatePinDivider(gameItemList: List<GameItem>): List<GameItem> {
        val addedGameItemList = gameItemList.toMutableList()
        // The pinned games are expected first in the list, so the first unpinned index marks the
        // end of the pinned block.
        val firstUnpinnedIndex = gameItemList.indexOfFirst { it?.isPinned() == false }
        // Worked example: with 5 pinned games followed by unpinned ones, firstUnpinnedIndex is 5
        // and lastPinnedIndex is 4; with every game pinned, it is size - 1; with the first game
        // unpinned, it is -1.
        val lastPinnedIndex = (if (firstUnpinnedIndex == -1) gameItemList.size else firstUnpinnedIndex) - 1
        // If the first item is not pinned, the divider should be hidden.
        if (lastPinnedIndex == -1) {
            libraryItemDecoration?.setPinDividerInvisible()
            return addedGameItemList
        }

        // Fill the rest of the last pinned row with dummy items.
        librarySlideController?.gameColumnCount?.let { columnCount ->
            val dummyCount = columnCount - 1 - lastPinnedIndex % columnCount
            repeat(dummyCount) {
                GameItem(
                    GAME_ITEM_PACKAGE_NAME_DUMMY,
                ).apply {
                    isDummy = true
                }.let { dummy ->
                    addedGameItemList.add(lastPinnedIndex + 1, dummy)
                }
            }

            // The divider is told the real last pinned index, not the padded one.
            libraryItemDecoration?.updatePinDividerValue(lastPinnedIndex, columnCount)
        }
        return addedGameItemList
    }

    /**
     * Dummy items are dropped so that only real games are saved or counted.
     */
    internal fun getNoDummyGameItemList(gameItemList: List<GameItem>) =
        gameItemList.filter { !it.isDummy }

    private fun setLibraryDataWithDummy(gameItemList: List<GameItem>?) {
        gameItemList?.toMutableList()?.let { list ->
            librarySlideController?.apply {
                // The empty flag is set on the slide controller before setLibraryData, which
                // branches on it.
                isLibraryEmpty = list.isEmpty()
                initOverlayView()
            }
            backgroundFragment?.setLibraryEmpty(list.isEmpty())
            val dummyGameItemList = getDummyGameItemListAndUpdatePinDivider(list)
            setLibraryData(dummyGameItemList)
            GLog.d("Library dummy setDataList : ${dummyGameItemList.size}")
        }
    }

    private fun setLibraryData(gameItemList: List<GameItem>) {
        librarySlideController?.run {
            val columnCount = gameColumnCount

            when {
                isLibraryEmpty -> {
                    viewAdapter = buildRecyclerView(columnCount)?.apply {
                        // An empty library is shown as a single placeholder item, which the empty
                        // view binder draws.
                        setDataList(listOf(Any()))
                    }
                    // The grid is made unfocusable while empty and focusable again once games are
                    // shown.
                    libraryRecyclerView?.isFocusable = false
                }
                else -> {
                    viewAdapter = buildRecyclerView(columnCount)?.apply {
                        setDataList(gameItemList)
                    }
                    libraryRecyclerView?.isFocusable = true
                    // Pending scrolls run only after a non-empty list has been bound, so the
                    // scroll position refers to the new data.
                    tryScrollAfterLibraryAction()
                }
            }
        }
    }

    private fun tryScrollAfterLibraryAction() {
        if (
            needScrollAfter == NeedScrollAfter.NO_ACTION) {
            return
        }
        when (needScrollAfter) {
            NeedScrollAfter.MOVE_FIRST,
            NeedScrollAfter.PIN,
            NeedScrollAfter.SORT -> {
                // Moving to first, pinning and sorting all put the affected game near the top, so
                // the grid scrolls to position 0.
                libraryRecyclerView?.scrollToPosition(0)
            }
            NeedScrollAfter.GAME_ADDED,
            NeedScrollAfter.UNPIN -> {
                // Depending on the landing point setting, added or unpinned games scroll either to
                // the top or to the last position. The last position is used only when the library
                // is expanded; if the slide controller is missing, the method returns before the
                // request is cleared.
                if (settingProvider.isTopLibraryAddedGameLandingPoint()) {
                    libraryRecyclerView?.scrollToPosition(0)
                } else {
                    val slideController = librarySlideController ?: return
                    if (slideController.isLibraryExpanded()) {
                        viewAdapter?.getDataCount()?.minus(1)?.let {
                            // A negative index, from an adapter with no data, is skipped.
                            if (it >= 0) {
                                libraryRecyclerView?.scrollToPosition(it)
                            }
                        }
                    }
                }
            }
            else -> {}
        }
        // Clearing the request makes the scroll run at most once per action.
        needScrollAfter = NeedScrollAfter.NO_ACTION
    }

    private fun buildRecyclerView(columnCount: Int, forced: Boolean = false): ViewAdapter? {
        if (!forced) {
            val layoutManager = libraryRecyclerView?.layoutManager
            // The adapter is reused when the current layout manager already has the requested span
            // count; a rebuild with forced = true ignores this check.
            if (layoutManager is LibraryGridLayoutManager && layoutManager.spanCount == columnCount) {
                return viewAdapter
            }
        }

        // Each rebuild makes a new view binder, which reads the current expanded and multi-select
        // state in getLibraryViewBinder.
        libraryViewBinder = getLibraryViewBinder()

        libraryRecyclerView?.let {
            viewAdapter = RecyclerViewBuilder(it)
                .addViewBinder(libraryViewBinder as LibraryViewBinder)
                .addViewBinder(libraryEmptyViewBinder)
                .setViewAppearingEventEnabled(true)
                .setDataDiffer(LibraryDataDiffer())
                .setLayoutManager(LibraryGridLayoutManager(context, columnCount))
                .addItemDecoration(libraryItemDecoration!!)
                .build()?.apply {
                    // Drag support needs the drag controller; the callback receives this new
                    // adapter.
                    dragController?.let { dragController ->
                        val itemTouchHelperCallback =
                            LibraryItemTouchHelperCallback(
                                requireContext(),
                                this,
                                dragController
                            )
                        // After a drag, the divider is placed after the last pinned game; for
                        // example 3 pinned games give index 2. The order saved by the view model
                        // excludes the dummies.
                        itemTouchHelperCallback.onItemMoved = { movedList ->
                            // Dummy items are placeholders only and are not saved.
                            val gameItemList = getNoDummyGameItemList(movedList)
                            val pinnedSize = gameItemList.filter { item -> item.isPinned() }.size
                            libraryItemDecoration?.updatePinDividerValue(pinnedSize - 1, columnCount)
                            it.invalidateItemDecorations()
                            libraryViewModel.moveAndSaveGameItem(gameItemList)
                        }
                        // The previous helper is detached first, so that gestures on the
                        // RecyclerView are not handled by two helpers after a rebuild.
                        itemTouchHelper?.attachToRecyclerView(null)
                        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback).apply {
                            attachToRecyclerView(libraryRecyclerView)
                        }
                    }
                }
        }

        return viewAdapter
    }

    internal fun checkSuccessMission(type: String) {
        AchievementUtil.checkSuccessAchievementMission(type, rootView)
    }

    private fun getLibraryViewBinder(): LibraryViewBinder {
        val isMultiSelectMode = mainViewModel.isLibraryMultiSelectMode.value ?: false
        // The first binder takes the auto-expand setting, as no bottom sheet state has been seen
        // yet; later binders take the state tracked in bottomSheetExpanded.
        val isLibraryExpand = if (libraryViewBinder == null)
            settingProvider.isLibraryAutoExpandEnabled()
        else bottomSheetExpanded

        return LibraryViewBinder(
            dragController!!,
            rootView,
            isNormalIcon,
            isLibraryExpand,
            isMultiSelectMode,
            libraryViewModel.getCheckedList(),
            { packageName -> libraryViewModel.getNotificationCount(packageName) }
        ).apply {
            // A long click starts the drag through the ItemTouchHelper made in buildRecyclerView.
            onGestureLongClick = {
                itemTouchHelper?.startDrag(it as RecyclerView.ViewHolder)
            }
            // A tap is logged with its position and the collapsed state, then opens URL-type items
            // in the instant play activity with their link and launches installed games by package
            // name through MainViewModel.
            onGestureClick = { view, gameItem ->
                view.dataIndex.let { dataIndex ->
                    librarySlideController?.let { slideController ->
                        LibraryLogger.sendIconOnClickEvent(
                            dataIndex, gameItem, settingProvider.isGameMuteOn(),
                            slideController.isLibraryCollapsed()
                        )
                    }
                }
                if (gameItem.isUrlType()) {
                    context?.let {
                        InstantPlaysGameActivity.startActivity(
                            it, gameItem.link, InstantPlaysSource.GL_LIBRARY_ICON, view.root
                        )
                    }
                } else {
                    mainViewModel.launchGame(view.root, gameItem.packageName)
                }
            }
            onGameItemLayoutClick = { view, packageName ->
                mainViewModel.launchGame(view, packageName)
            }
            // Each check or uncheck updates the shared checked list and then the dialog buttons.
            onMultiSelectItemCheck = { checked, gameItem ->
                if (checked) libraryViewModel.addCheckedList(gameItem) else libraryViewModel.removeCheckedList(gameItem)
                updateMultiSelectDialog()
            }
        }
    }

    private fun getEmptyViewBinder(): LibraryEmptyViewBinder {
        // The maximum top margin of the empty view follows the icon size setting.
        val topMarginMax = if (settingProvider.isNormalSizeLibraryIcon())
            ResourceUtil.getDimension(requireContext(), R.dimen.library_empty_view_margin_top)
        else
            ResourceUtil.getDimension(requireContext(), R.dimen.library_empty_view_margin_top_small)

        return LibraryEmptyViewBinder(rootView, topMarginMax).apply {
            // When the caller does not need the scroll state, the empty view snaps to the fully
            // expanded (1) or collapsed (0) position.
            onSetDescriptionLayoutY = { view, scrollOffset, needCheckScrollState ->
                val offset = if (needCheckScrollState) {
                    scrollOffset
                } else {
                    if (librarySlideController?.isLibraryExpanded() == true) EXPANDED_SCROLL_OFFSET else COLLAPSED_SCROLL_OFFSET
                }
                setDescriptionLayoutY(view, offset)
            }
        }
    }

    private fun checkLibraryLayoutManager(
        recyclerView: RecyclerView?,
        consumer: Consumer<LibraryGridLayoutManager>
    ) {
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LibraryGridLayoutManager) {
            consumer.accept(layoutManager)
        }
    }

    private val collapsedScrollConsumer = object : Consumer<LibraryGridLayoutManager> {
        override fun accept(t: LibraryGridLayoutManager) {
            // The scroll offset is derived from the current child count of the layout manager.
            t.scrollToPositionWithOffset(0, -1 * t.childCount)
        }
    }

    /**
     * Returns a consumer that sets the span count on the existing layout manager instead of
     * building a new one.
     */
    private fun layoutManagerConsumer(columnCount: Int) =
        object : Consumer<LibraryGridLayoutManager> {
            override fun accept(t: LibraryGridLayoutManager) {
                t.spanCount = columnCount
            }
        }

    /**
     * True when the index is in the first row; with 4 columns, indices 0 to 3. Without a slide
     * controller the bound is 0, so no index qualifies.
     */
    private fun isFirstRowItem(dataIndex: Int): Boolean = dataIndex < (librarySlideController?.gameColumnCount ?: 0)

    private fun setDescriptionLayoutY(descriptionLayout: LinearLayout?, offset: Float) {
        val emptyLibraryR = (librarySlideController?.getOffsetToSetEmptyViewY() ?: 0)
        // The empty view's description moves linearly with the slide offset. For example, with a
        // root height of 2000 and an offset value of 200 from the slide controller, offset 1.0
        // gives 800 and offset 0.5 gives 400; the height is halved in integer math.
        val moveOffset = offset * (rootView.height / 2 - emptyLibraryR)
        descriptionLayout?.translationY = moveOffset
    }

    private fun initMainViewModel() {
        // The bottom sheet observers use the activity as lifecycle owner, while the recent app,
        // selection and locate-cancel observers use the view lifecycle.
        activity?.let { activity ->
            mainViewModel.bottomSheetNewState.observe(activity) { newState ->
                librarySlideController?.onStateChanged(newState)
                bottomSheetExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
                // Existing binders are told the new state directly, while binders built later read
                // bottomSheetExpanded.
                libraryViewBinder?.setLibraryExpanded(bottomSheetExpanded)
                libraryRecyclerView?.seslSetHoverScrollEnabled(bottomSheetExpanded)

                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (AccessibilityUtil.isVoiceAssistantEnabled(context)) {
                            requestFocusIfVoiceAssistantOn()
                        }
                        libraryRecyclerView?.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                        setLibraryScrollEnabled(libraryRecyclerView, true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        paletteController?.hide()
                        libraryRecyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
                        // Scrolling is disabled on collapse only if the grid is idle, so that a
                        // scroll still in progress is not cut short.
                        if (libraryRecyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            setLibraryScrollEnabled(libraryRecyclerView, false)
                        }
                    }
                    else -> {
                        paletteController?.hide()
                        libraryRecyclerView?.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                        setLibraryScrollEnabled(libraryRecyclerView, true)
                    }
                }
            }
            mainViewModel.bottomSheetSlideOffset.observe(activity) { offset ->
                librarySlideController?.takeIf { !it.isLibraryExpanded() }?.let {
                    it.onSlide(offset)
                    val adapterHasData = viewAdapter?.hasData() ?: false
                    //move the empty view along with the slide offset
                    if (it.isLibraryEmpty && adapterHasData) {
                        // For an empty library, the offset is sent as a payload to the single
                        // placeholder at position 0, so the empty view moves with the sheet.
                        viewAdapter?.updateData(0, offset)
                    }
                }
            }
            mainViewModel.recentAppInfo.observe(viewLifecycleOwner, RecentAppInfoObserver<Unit>(this@LibraryFragment))
            mainViewModel.observeLibraryMultiSelectMode(this,
                Observer {
                    if (it == false) {
                        // Leaving multi-select mode clears the checked games.
                        libraryViewModel.clearCheckedList()
                    }
                    libraryViewModel.setSelectionMode(it)
                    libraryViewBinder?.setIsMultiSelectMode(it)
                    setMenuItemsVisible(!it)
                    updateMultiSelectMode(it)
                    if (it) {
                        // The dialog listeners are set each time the mode turns on, and then the
                        // button states are refreshed.
                        initMultiSelectDialog()
                        updateMultiSelectDialog()
                    }
                    setMultiSelectDialog(it)
                })
            // The host's action mode starts and ends the multi-select mode, and its select-all and
            // bottom bar act on the checked games.
            libraryViewModel.getSelectionEnabled().observe(viewLifecycleOwner) {
                // The comparison breaks the loop between the two flags, since updating
                // MainViewModel feeds back through the observer above.
                if (it != mainViewModel.isLibraryMultiSelectMode.value) mainViewModel.updateLibraryMultiSelectMode(it)
            }
            libraryViewModel.getSelectedGames().observe(viewLifecycleOwner) {
                if (mainViewModel.isLibraryMultiSelectMode.value == true) {
                    // A change in the selection refreshes the check state on every item and the
                    // dialog buttons, but only while multi-select mode is on.
                    updateMultiSelectMode(true)
                    updateMultiSelectDialog()
                }
            }
            libraryViewModel.selectionRequest.observe(viewLifecycleOwner) { request ->
                request ?: return@observe
                // The request is cleared before it is handled, so a LiveData redelivery to a new
                // observer does not repeat it.
                libraryViewModel.selectionRequest.value = null
                if (request == LibraryViewModel.SelectionRequest.REMOVE) removeItems() else triggerNextUninstallApp()
            }
            mainViewModel.observeLocateAppCanceled(viewLifecycleOwner) {
                if (it) {
                    // A cancelled locate stops the bounce animation of the drag controller.
                    dragController?.stopBounceAnimation()
                }
            }
        }
    }

    private fun setMultiSelectDialog(isMultiSelectOn: Boolean) {
        multiSelectDialog?.visibility = if (isMultiSelectOn) View.VISIBLE else View.GONE
    }

    private fun initMultiSelectDialog() {
        multiSelectDialog?.apply {
            // Both buttons log the number of checked games before acting on them.
            findViewById<View>(R.id.uninstall_layout).setOnClickListener {
                LibraryLogger.sendMultiUninstallEvent(libraryViewModel.getCheckedSize())
                triggerNextUninstallApp()
            }
            findViewById<View>(R.id.remove_layout).setOnClickListener {
                LibraryLogger.sendMultiRemoveEvent(libraryViewModel.getCheckedSize())
                removeItems()
            }
        }
    }

    private fun updateMultiSelectDialog() {
        val uninstallLayout = multiSelectDialog?.findViewById<ViewGroup>(R.id.uninstall_layout)
        val removeLayout = multiSelectDialog?.findViewById<ViewGroup>(R.id.remove_layout)

        // With nothing checked, both buttons are disabled, and the uninstall button stays visible
        // only if the previous check allowed uninstalling.
        if (libraryViewModel.isCheckedListEmpty()) {
            val isPreviousCheckCanUninstall = libraryViewModel.isPreviousCheckCanUninstall()
            uninstallLayout?.setEnabled(false)
            removeLayout?.setEnabled(false)
            uninstallLayout?.visibility =
                if (isPreviousCheckCanUninstall) View.VISIBLE else View.GONE
        } else {
            // The check runs through the view model's callback. Uninstallable selections enable
            // uninstall and disable remove, while any other selection enables remove and hides
            // uninstall.
            libraryViewModel.checkCanUninstall(Observer { uninstallable ->
                if (uninstallable) {
                    uninstallLayout?.setEnabled(true)
                    uninstallLayout?.visibility = View.VISIBLE
                    removeLayout?.setEnabled(false)
                } else {
                    removeLayout?.setEnabled(true)
                    uninstallLayout?.visibility = View.GONE
                }
            })
        }
    }

    private fun setMenuItemsVisible(isVisible: Boolean) {
        val size = toolbar?.menu?.size() ?: 0
        for (i in 0 until size) {
            toolbar?.menu?.getItem(i)?.isVisible = isVisible
        }
        if (isVisible) {
            // When items are shown again, the sort item is re-evaluated, because it depends on the
            // game count.
            setSortMenuVisibleIfNeeded()
        }
        // The custom background icon follows the same visibility, subject to the background
        // fragment being enabled.
        updateToolbarBackgroundIcon(isVisible)
        toolbarSelectedForceUpdate()
    }

    /** The host's custom background was set (true) or deleted: the titles take the matching colour. */
    fun customBackgroundUpdated(hasBackground: Boolean) {
        // Nothing changes under a dark palette, or when rootView's selected state already matches;
        // rootView.isSelected serves as the stored state for the text color.
        if (paletteController?.isDarkPaletteColor() == true || rootView.isSelected == hasBackground) return
        rootView.isSelected = hasBackground
        updateAllItemsUsingPayload(LibraryPayloadType.GAME_TEXT_COLOR_UPDATE)
        toolbarSelectedForceUpdate()
    }

    internal fun applyGradientEndColor(gradientInfo: ImageLoader.GradientInfo) {
        paletteController?.let { paletteController ->
            val endColor = gradientInfo.colors[1]
            paletteController.updateAdaptiveColor(endColor)
            // Only in adaptive default color mode is the end color saved and applied as the
            // background.
            if (paletteController.isAdaptiveDefaultColorMode()) {
                settingProvider.setLibraryBackgroundColor(endColor)
                setLibraryBackgroundColor(endColor)
            }
        }
    }

    private fun triggerNextUninstallApp() {
        // Uninstalls the checked games one at a time: the first one is removed from the list and,
        // if it can be uninstalled, the system uninstall screen is opened, whose result calls this
        // method again through onActivityResult. Games that cannot be uninstalled are skipped at
        // once, and an empty list ends multi-select mode.
        val checkedList: List<GameItem> = libraryViewModel.getCheckedList()
        if (!checkedList.isEmpty()) {
            val gameItem = checkedList[0]
            libraryViewModel.removeCheckedList(gameItem)
            libraryViewModel.checkCanUninstall(gameItem, Observer { uninstallable ->
                if (uninstallable) {
                    uninstallApp(gameItem)
                } else {
                    triggerNextUninstallApp()
                }
            })
        } else {
            mainViewModel.updateLibraryMultiSelectMode(false)
        }
    }

    private fun uninstallApp(gameItem: GameItem) {
        val packageName: String = gameItem.packageName
        val uri = Uri.parse("package:$packageName")
        val intent = Intent(Intent.ACTION_DELETE).apply {
            data =  uri
            // EXTRA_RETURN_RESULT makes the uninstall screen return a result, which is what
            // continues the chain.
            putExtra(Intent.EXTRA_RETURN_RESULT, true)
        }
        startActivityForResult(intent, MULTI_UNINSTALL_CODE)
        registerPackageRemovedReceiver(gameItem)
    }

    private fun registerPackageRemovedReceiver(gameItem: GameItem) {
        val uninstalledMessage = getString(R.string.library_multi_select_dialog_ps_uninstalled, gameItem.gameName)
        // The receiver shows a toast only when the removed package matches this game.
        PackageIntentReceiver(context, this, null, object : Function1<String, Unit> {
            override fun invoke(it: String) {
                if (it == gameItem.packageName) {
                    ToastUtil.showToast(context, uninstalledMessage)
                }
            }
        })
    }

    private fun removeItems() {
        activity?.let {
            val checkedList = libraryViewModel.getCheckedList()
            if (checkedList.isNotEmpty()) {
                // Two or more checked games use the list form of the dialog, and a single game
                // uses the single-item form.
                if (checkedList.size >= 2) {
                    RemoveUtil.showRemoveFromGameLauncherDialog(checkedList, it)
                } else {
                    RemoveUtil.showRemoveFromGameLauncherDialog(checkedList.first(), it)
                }
            }
        }
        // Multi-select mode ends even when nothing was checked or no activity was attached; the
        // mode observer then clears the checked list.
        mainViewModel.updateLibraryMultiSelectMode(false)
    }

    private fun setLibraryScrollEnabled(recyclerView: RecyclerView?, enabled: Boolean) {
        // Has no effect unless the layout manager is a LibraryGridLayoutManager.
        checkLibraryLayoutManager(recyclerView, libraryScrollEnabledConsumer(enabled))
    }

    private fun libraryScrollEnabledConsumer(enabled: Boolean) = object : Consumer<LibraryGridLayoutManager> {
        override fun accept(t: LibraryGridLayoutManager) {
            t.setScrollEnabled(enabled)
        }
    }

    /* voice assistant */
    private fun requestFocusIfVoiceAssistantOn() {
        val controller = librarySlideController
        val adapter = viewAdapter
        // Does nothing with no controller or adapter, or when only the empty placeholder is shown.
        if (controller == null || adapter == null || controller.isLibraryEmpty || !adapter.hasData()) {
            return
        }
        val recyclerView = libraryRecyclerView ?: return
        // The action targets the game layout inside the first attached child of the grid.
        recyclerView.getChildAt(0)?.findViewById<View>(R.id.game_item_layout)?.performAccessibilityAction(64, null)
    }

    private fun doLocateApp() {
        val adapter = viewAdapter ?: return
        val dataCount = adapter.getDataCount()
        for (pos in 0 until dataCount) {
            // Searches linearly for the first item whose package matches the pending locate
            // package.
            val item = adapter.getData(pos) as GameItem
            if (item.packageName == locatePackageName) {
                libraryRecyclerView?.scrollToPosition(pos)
                val type = LibraryPayloadType.APP_BOUNCING
                val handler = Handler()
                // The bounce payload is posted after 500 ms, so that it runs after the scroll
                // started on the line above.
                handler.postDelayed(Runnable { adapter.updateData(pos, type) }, 500L)
                librarySlideController?.forceStateChangeToExpanded()

                return
            }
        }
    }

    // toggle the selected state to force the toolbar to refresh
    private fun toolbarSelectedForceUpdate() {
        toolbar?.let {
            val selected = it.isSelected
            // Setting the opposite value and then restoring it changes no state but makes the
            // toolbar refresh its drawables.
            it.isSelected = !selected
            it.isSelected = selected
        }
    }

    private fun initCustomBackground() =
        if (featureProvider.isSupported(FeatureKey.LABS_CUSTOM_LIBRARY)) {
            getGameLabsLiveDataTask.asLiveData().observe(viewLifecycleOwner, CustomBackgroundObserver<Unit>(this))
            getGameLabsLiveDataTask.asLiveData().observe(viewLifecycleOwner, Observer {
                backgroundFragment?.setLibraryEmpty(librarySlideController?.isLibraryEmpty ?: true)
                // The background icon is shown only outside multi-select mode.
                updateToolbarBackgroundIcon(mainViewModel.isLibraryMultiSelectMode.value != true)
            })
        } else Unit

    private fun updateToolbarBackgroundIcon(shouldBeVisible: Boolean = false) {
        // The elvis operator binds tighter than &&, so a missing background fragment counts as
        // disabled; with the default argument the icon is hidden.
        val visible = shouldBeVisible && backgroundFragment?.isEnabled() ?: false
        toolbar?.menu?.apply {
            findItem(R.id.custom_background_menu)?.isVisible = visible
        }
    }

    override fun onDestroyView() {
        // The task is made with each view in onCreateView and released here together with it.
        getGameLabsLiveDataTask.release()
        super.onDestroyView()
    }

    internal enum class NeedScrollAfter {
        NO_ACTION,
        MOVE_FIRST,
        PIN,
        UNPIN,
        SORT,
        GAME_ADDED
    }

    companion object {
        /**
         * Request codes routed through onActivityResult: one for the add-apps screen, one for the
         * uninstall chain.
         */
        private const val ADD_APPS_CODE: Int = 1001
        private const val MULTI_UNINSTALL_CODE: Int = 1009
        private const val SORT_MINIMUM_GAME_SIZE: Int = 2
        /**
         * Slide offsets for the fully collapsed and fully expanded sheet, used for snapping the
         * layout and the empty view.
         */
        private const val COLLAPSED_SCROLL_OFFSET: Float = 0.0f
        private const val EXPANDED_SCROLL_OFFSET = 1.0f
        private const val DEFAULT_LIBRARY_BACKGROUND_COLOR: Int = -1
        /**
         * Package name given to the filler items that getDummyGameItemListAndUpdatePinDivider
         * inserts.
         */
        private const val GAME_ITEM_PACKAGE_NAME_DUMMY: String = "game_item_package_name_dummy"
    }
}
