/*
 * Binds the home screen's my-games card: a header, a mode toggle that switches between a
 * recent-games list and a library grid, an empty view, and optional game-mute and priority-mode
 * buttons. bind wires the click listeners, then subscribes to each LiveData on the item, first
 * removing that LiveData's observers for the shared lifecycleOwner so a rebind leaves one active
 * subscription per LiveData. Each list is built through RecyclerViewBuilder on its first usable
 * emission and later updated through the existing adapter's setDataList. The "shown first" flags
 * and the last first-recent package name are binder fields, so every view holder this binder
 * serves shares them.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.RawRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.MyGamesCardLibraryGameItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.MyGamesCardRecentGameItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.LibraryGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.MyGamesCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentUiHelper
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.FastClickChecker
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil
import evvevex.lib.recyclerview.DataDiffer
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder
import java.util.WeakHashMap

/**
 * Every LiveData subscription made here is tied to lifecycleOwner, and the recent-list logger is
 * built from it, so its lifecycle bounds how long observers keep updating the card's views.
 */
class MyGamesCardItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<MyGamesCardItem>(R.layout.view_my_games_card) {

    /**
     * Read once, when the recent child binder is first built; receives the tapped view and the
     * game's package name.
     */
    var onDetailIconClicked: ((view: View, packageName: String) -> Unit)? = null
    /**
     * Copied into both child binders at their first use, adapted to a package name for the recent
     * list and passed as is to the library list.
     */
    var onItemClicked: ((view: View, packageName: String) -> Unit)? = null
    var onHeaderClicked: ((view: View) -> Unit)? = null
    /**
     * Only called after the fast-click check passes, so taps closer together than the checker's
     * interval are dropped.
     */
    var onModeIconClicked: (() -> Unit)? = null
    var onModeIconAppeared: ((View, stub: ViewStub) -> Unit)? = null
    /**
     * Receives the mute animation view rather than its container, so the host can anchor UI to the
     * icon itself.
     */
    var onMuteIconClicked: ((view: View) -> Unit)? = null
    /**
     * Receives the priority icon ImageView, not the surrounding layout that was tapped.
     */
    var onPriorityIconClicked: ((view: View) -> Unit)? = null

    /**
     * Built on first access, when the first recent list is shown. The
     * click callbacks are copied in at that moment, so onItemClicked and onDetailIconClicked must
     * be assigned before the first bind. Reassigning them later never reaches this child binder.
     */
    private val recentGameItemViewBinder: RecentGameItemViewBinder by lazy {
        RecentGameItemViewBinder(InstantGameLogger(lifecycleOwner)).apply {
            onItemClick = onItemClicked?.let { { view, item -> it(view, item.packageName) } }
            onDetailIconClick = onDetailIconClicked?.let { { view, item -> it(view, item.packageName) } }
        }
    }

    /**
     * Built the first time a library grid is created, so onItemClicked must already be set by
     * then; later reassignments do not reach it.
     */
    private val libraryGameItemViewBinder: LibraryGameItemViewBinder by lazy {
        LibraryGameItemViewBinder().apply {
            onItemClick = onItemClicked
        }
    }
    /**
     * Guards only the mode icon's click listener.
     */
    private val fastClickChecker = FastClickChecker(FAST_CLICK_INTERVAL)
    /**
     * Keyed by the library RecyclerView so the next bind can remove the layout listener the
     * previous bind added; weak keys let a discarded view be collected without clearing the map.
     */
    private val libraryLayoutListeners = WeakHashMap<View, View.OnLayoutChangeListener>()

    /**
     * These three flags start false and are set by whichever holder shows the icon first; from
     * then on every holder this binder serves animates instead of jumping to the end state.
     */
    private var isMyGamesModeIconShownFirst: Boolean = false
    private var isGameMuteShownFirst: Boolean = false
    private var isPriorityModeShownFirst: Boolean = false
    /**
     * Starts empty, so the first non-empty recent list differs from it and scrolls the list to the
     * start.
     */
    private var prevFirstRecentGamePackageName: String = ""

    /**
     * Order matters: initGameMuteAndPriority sets the header mute container's visibility, which
     * updateFocusNavigation reads at the end to pick focus targets.
     */
    override fun bind(viewHolder: ViewHolder, item: MyGamesCardItem) {
        // Applied on every bind, since a recycled root may carry margins from an earlier layout.
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        viewHolder.get<View>(R.id.header).apply {
            setOnClickListener {
                onHeaderClicked?.invoke(it)
            }
        }

        viewHolder.get<View>(R.id.mode_icon_container).apply {
            setOnClickListener {
                if (fastClickChecker.isFastClickDetected()) {
                    return@setOnClickListener
                }
                onModeIconClicked?.invoke()
            }
        }

        // If the item's LiveData already holds a value and the owner is started, each observer
        // fires during these calls, so views update before bind returns.
        observeRecentGameItemList(viewHolder, item)
        observeLibraryGameItemList(viewHolder, item)
        observeMyGamesMode(viewHolder, item)
        initGameMuteAndPriority(viewHolder, item)
        updateFocusNavigation(viewHolder)
    }

    /**
     * Priority support is only checked when mute is supported: no mute hides both controls, mute
     * alone uses the header icon, and both use the option panel.
     */
    private fun initGameMuteAndPriority(viewHolder: ViewHolder, item: MyGamesCardItem) {
        when {
            !item.isGameMuteSupported -> {
                updateViewsGameMuteNotSupported(viewHolder)
            }
            !item.isPriorityModeSupported -> {
                updateViewsOnlyGameMuteSupported(viewHolder, item)
            }
            else -> {
                updateViewGameMuteAndPrioritySupported(viewHolder, item)
            }
        }
    }

    private fun updateViewsGameMuteNotSupported(viewHolder: ViewHolder) {
        viewHolder.get<View>(R.id.option).apply {
            visibility = View.GONE
        }
        viewHolder.get<View>(R.id.header_game_mute_icon_container).apply {
            visibility = View.GONE
        }
    }

    /**
     * The mute control moves into the header here, so the option panel is hidden and the header
     * container is shown.
     */
    private fun updateViewsOnlyGameMuteSupported(viewHolder: ViewHolder, item: MyGamesCardItem) {
        viewHolder.get<View>(R.id.option).apply {
            visibility = View.GONE
        }
        viewHolder.get<View>(R.id.header_game_mute_icon_container).apply {
            visibility = View.VISIBLE
            val gameMuteIcon = viewHolder.get<LottieAnimationView>(R.id.header_game_mute_icon)
            updateGameMute(this, gameMuteIcon, item, true)
        }
    }

    /**
     * Both controls live in the option panel; the header mute container is hidden, which makes
     * updateFocusNavigation take its header-to-mode-icon branch.
     */
    private fun updateViewGameMuteAndPrioritySupported(viewHolder: ViewHolder, item: MyGamesCardItem) {
        viewHolder.get<View>(R.id.option).apply {
            visibility = View.VISIBLE
        }
        val headerGameMuteIconContainer = viewHolder.get<View>(R.id.header_game_mute_icon_container)
        headerGameMuteIconContainer.apply {
            visibility = View.GONE
        }

        val gameMuteIconContainer = viewHolder.get<View>(R.id.game_mute_layout)
        val gameMuteIcon = viewHolder.get<LottieAnimationView>(R.id.game_mute_icon)
        updateGameMute(gameMuteIconContainer, gameMuteIcon, item, false)

        val priorityModeIconContainer = viewHolder.get<View>(R.id.priority_mode_layout)
        val priorityModeIcon = viewHolder.get<ImageView>(R.id.priority_mode_icon)
        updatePriorityMode(priorityModeIconContainer, priorityModeIcon, item)
    }

    /**
     * Shared by the header and option-panel mute icons; isOnlyGameMuteSupported says which
     * placement is being bound and so how the container is described.
     */
    private fun updateGameMute(
        gameMuteIconContainer: View,
        gameMuteIcon: LottieAnimationView,
        item: MyGamesCardItem,
        isOnlyGameMuteSupported: Boolean
    ) {
        gameMuteIconContainer.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onMuteIconClicked?.invoke(gameMuteIcon)
            }
        }

        // Replacing observers for this owner keeps a rebind from stacking a second observer that
        // would drive the old views.
        item.gameMuteOn.apply {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner, Observer {
                when {
                    // In the header the container gets a fixed tooltip label; in the option panel
                    // it gets a content description that includes the current state.
                    isOnlyGameMuteSupported -> ViewUtil.applyViewTooltipText(
                        gameMuteIconContainer,
                        R.string.main_menu_game_sound
                    )
                    else -> gameMuteIconContainer.contentDescription =
                        getGameMuteDescription(gameMuteIcon.context, it)
                }

                gameMuteIcon.apply {
                    // The theme is read from the container's context on each emission, so a
                    // night-mode change is picked up the next time the value emits.
                    val iconRes = getGameMuteIconRes(gameMuteIconContainer.context, it)
                    setAnimation(iconRes)
                    // The first appearance jumps straight to the end frame
                    if (!isGameMuteShownFirst) {
                        isGameMuteShownFirst = true
                        // Clamping the progress to 1 makes playAnimation land on the final frame
                        // instead of playing the transition. The flag is shared by both mute
                        // placements and all holders.
                        setMinAndMaxProgress(1f, 1f)
                    }
                    playAnimation()
                }
            })
        }
    }

    /**
     * Picks the Lottie file by theme and state; for example, night mode with mute on returns
     * sound_button_off_dark, while day mode with mute off returns sound_button_on_light.
     */
    @RawRes
    private fun getGameMuteIconRes(context: Context, isMuteOn: Boolean): Int {
        return when {
            ThemeUtil.isNightMode(context) -> if (isMuteOn) {
                R.raw.sound_button_off_dark
            } else {
                R.raw.sound_button_on_dark
            }
            else -> if (isMuteOn) {
                R.raw.sound_button_off_light
            } else {
                R.raw.sound_button_on_light
            }
        }
    }

    /**
     * The second part names the action a tap performs: with mute on it appends the turn-off label,
     * giving "<game sound label>, <turn off label>".
     */
    private fun getGameMuteDescription(context: Context, gameMuteOn: Boolean): String {
        val buttonString = when {
            gameMuteOn -> context.getString(R.string.main_menu_button_turn_off)
            else -> context.getString(R.string.main_menu_button_turn_on)
        }
        return "${context.getString(R.string.main_menu_game_sound)}, $buttonString"
    }

    /**
     * Mirrors updateGameMute for priority mode, but tints an ImageView and animates its color
     * instead of swapping Lottie files.
     */
    private fun updatePriorityMode(
        priorityModeIconContainer: View,
        priorityModeIcon: ImageView,
        item: MyGamesCardItem
    ) {
        priorityModeIconContainer.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onPriorityIconClicked?.invoke(priorityModeIcon)
            }
        }

        item.priorityModeOn.apply {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner, Observer {
                val context = priorityModeIcon.context
                // The background goes on an inner layout found inside the container, not on the
                // container or the icon.
                val priorityModeIconLayout = priorityModeIconContainer.findViewById<View>(R.id.priority_mode_icon_layout)
                priorityModeIconLayout.setBackgroundResource(
                    if (it) {
                        R.drawable.priority_on
                    } else {
                        R.drawable.shape_my_games_card_option_icon_background
                    }
                )
                priorityModeIconContainer.contentDescription = getPriorityModeDescription(context, it)

                // The start color is the opposite state's color, so each emission after the first
                // animates as a toggle from the other state, even if the same value is emitted
                // twice.
                val beforeModeIconColor = getPriorityModeIconColor(context, isPriorityModeOn = !it)
                val afterModeIconColor = getPriorityModeIconColor(context, isPriorityModeOn = it)

                // The first appearance sets the color without animation
                if (!isPriorityModeShownFirst) {
                    isPriorityModeShownFirst = true
                    val afterModeIconColorStateList = ColorStateList.valueOf(afterModeIconColor)
                    priorityModeIcon.imageTintList = afterModeIconColorStateList
                } else {
                    // ofArgb interpolates each channel separately, and each frame rebuilds a
                    // single-color tint list from the current value over 250 ms.
                    val iconColorAnimator: ValueAnimator = ValueAnimator.ofArgb(beforeModeIconColor, afterModeIconColor)
                    iconColorAnimator.apply {
                        duration = PRIORITY_MODE_ICON_COLOR_CHANGE_DURATION
                        addUpdateListener { animator ->
                            val animatedColor = animator.animatedValue as Int
                            priorityModeIcon.imageTintList = ColorStateList.valueOf(animatedColor)
                        }
                        start()
                    }
                }
            })
        }
    }

    /**
     * Maps the state to a resource color resolved against the given context, so the result follows
     * that context's theme.
     */
    @ColorInt
    internal fun getPriorityModeIconColor(context: Context, isPriorityModeOn: Boolean): Int {
        return when {
            isPriorityModeOn -> ResourceUtil.getColor(context, R.color.home_my_games_card_priority_mode_on_icon)
            else -> ResourceUtil.getColor(context, R.color.home_my_games_card_priority_mode_off_icon)
        }
    }

    /**
     * Built like the game-sound description: the priority-mode label, then the action a tap would
     * perform, turn off when the mode is on.
     */
    internal fun getPriorityModeDescription(context: Context, priorityModeOn: Boolean): String {
        val buttonString = when {
            priorityModeOn -> context.getString(R.string.main_menu_button_turn_off)
            else -> context.getString(R.string.main_menu_button_turn_on)
        }
        return "${context.getString(R.string.main_home_my_games_priority_mode)}, $buttonString"
    }

    /**
     * Sets the keyboard and D-pad focus order around the header. When the header mute icon is
     * visible it sits next to the header, with left and right swapped for RTL; otherwise the
     * header links to the mode icon. Setting -1 clears the mode icon's explicit right target. Ids
     * are only overwritten, so a link set by an earlier bind stays until a later branch replaces
     * it.
     */
    private fun updateFocusNavigation(viewHolder: ViewHolder) {
        val headerView = viewHolder.get<View>(R.id.header)
        val headerGameMuteIconView = viewHolder.get<View>(R.id.header_game_mute_icon)
        val modeIconView = viewHolder.get<View>(R.id.mode_icon)
        val context = viewHolder.context
        val isRtl = ViewUtil.isRtl(context)

        // Must run after initGameMuteAndPriority in the same bind, or this reads a stale
        // visibility.
        when (viewHolder.get<View>(R.id.header_game_mute_icon_container).visibility) {
            View.VISIBLE -> {
                when (isRtl) {
                    true -> {
                        headerView.nextFocusLeftId = R.id.header_game_mute_icon
                        headerGameMuteIconView.nextFocusRightId = R.id.header
                    }
                    false -> {
                        headerView.nextFocusRightId = R.id.header_game_mute_icon
                        modeIconView.nextFocusRightId = -1
                    }
                }
            }
            else -> {
                when (isRtl) {
                    true -> {
                        headerView.nextFocusLeftId = R.id.mode_icon
                        modeIconView.nextFocusRightId = R.id.header
                    }
                    false -> {
                        headerView.nextFocusRightId = R.id.mode_icon
                        modeIconView.nextFocusLeftId = R.id.header
                    }
                }
            }
        }
    }

    /**
     * Called by both list observers, so the empty state reflects whichever list emitted last. For
     * a non-empty list it reads isMyGamesRecentMode and force-unwraps it, so that LiveData must
     * hold a value before a list emits, or this throws.
     */
    internal fun updateEmptyViewVisibility(viewHolder: ViewHolder, item: MyGamesCardItem, isEmpty: Boolean) {
        val emptyView = viewHolder.get<View>(R.id.empty_view)
        val recentRecyclerView = viewHolder.get<View>(R.id.recent_recycler_view)
        val libraryRecyclerView = viewHolder.get<View>(R.id.library_recycler_view)

        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the lists' size and is also the state
            // updateGameListViewVisibility looks for before fading a list back in.
            recentRecyclerView.visibility = View.INVISIBLE
            libraryRecyclerView.visibility = View.INVISIBLE
        } else {
            emptyView.visibility = View.GONE
            updateGameListViewVisibility(viewHolder, item.isMyGamesRecentMode.value!!)
        }
    }

    /**
     * Changes only views in the opposite state. For example, in recent mode with the recent list
     * INVISIBLE and the library VISIBLE, the recent list fades in and the library fades out; a
     * list already in its target state, or GONE, is left alone.
     */
    private fun updateGameListViewVisibility(viewHolder: ViewHolder, isRecentMode: Boolean) {
        val recentRecyclerView = viewHolder.get<View>(R.id.recent_recycler_view)
        val libraryRecyclerView = viewHolder.get<View>(R.id.library_recycler_view)

        val listView2Show = if (isRecentMode) {
            recentRecyclerView
        } else {
            libraryRecyclerView
        }

        val listView2Hide = if (isRecentMode) {
            libraryRecyclerView
        } else {
            recentRecyclerView
        }

        if (listView2Show.visibility == View.INVISIBLE) {
            listView2Show.visibility = View.VISIBLE
            AnimationUtil.showAlphaAnimation(listView2Show, GAME_LIST_CHANGE_DURATION, GAME_LIST_CHANGE_OFFSET)
        }

        if (listView2Hide.visibility == View.VISIBLE) {
            listView2Hide.visibility = View.INVISIBLE
            AnimationUtil.hideAlphaAnimation(listView2Hide, GAME_LIST_CHANGE_DURATION, GAME_LIST_CHANGE_OFFSET)
        }
    }

    /**
     * A null list is ignored and null entries are dropped before the adapter sees them; an empty
     * list hides the mode toggle and shows the empty view.
     */
    private fun observeRecentGameItemList(viewHolder: ViewHolder, item: MyGamesCardItem) {
        val recentRecyclerView = viewHolder.get<RecyclerView>(R.id.recent_recycler_view)

        item.recentGameItemList.apply {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner, Observer {
                val itemList = it ?: return@Observer
                val isEmpty = itemList.isEmpty()
                updateModeIconViewVisibility(viewHolder, isEmpty)
                updateEmptyViewVisibility(viewHolder, item, isEmpty)
                setRecentGameItemList(recentRecyclerView, itemList.filterNotNull())
            })
        }
    }

    /**
     * The library grid shows at most two rows, sized from the root's width. The grid is built once
     * the root has a usable width, and a layout listener on the RecyclerView re-sizes it whenever
     * its width changes.
     */
    private fun observeLibraryGameItemList(viewHolder: ViewHolder, item: MyGamesCardItem) {
        val rootView = viewHolder.root
        // Evaluated at call time, so each use reflects the root's current width.
        val itemCountGetter = { MainContentUiHelper.getIconListViewSpanCount(rootView) }
        // Limits the library list to two rows of the current span count
        val itemCountLimitMapper: (List<LibraryGameItem>, Int) -> List<LibraryGameItem> = { list, count ->
            list.take(count * 2)
        }

        val libraryRecyclerView = viewHolder.get<RecyclerView>(R.id.library_recycler_view).apply {
            isNestedScrollingEnabled = false

            // Detaches the listener the previous bind attached to this same RecyclerView, so a
            // recycled view keeps at most one.
            libraryLayoutListeners.remove(this)?.let { removeOnLayoutChangeListener(it) }
            // Reads the LiveData's current value rather than a captured list, so a resize always
            // trims the latest library list.
            val layoutListener = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                val libraryGameItemList = item.libraryGameItemList.value ?: return@OnLayoutChangeListener
                val recyclerViewWidth = right - left

                // A layout pass that keeps the width, or leaves it at zero or less, skips the
                // update. For example, a width change that yields a span count of 5 shows at most
                // 10 items.
                if (recyclerViewWidth == (oldRight - oldLeft) || recyclerViewWidth <= 0) {
                    return@OnLayoutChangeListener
                }

                val itemCount = itemCountGetter()
                (layoutManager as? GridLayoutManager)?.spanCount = itemCount
                val adapter = adapter as? ViewAdapter
                adapter?.setDataList(itemCountLimitMapper(libraryGameItemList, itemCount))
            }
            libraryLayoutListeners[this] = layoutListener
            addOnLayoutChangeListener(layoutListener)
        }

        item.libraryGameItemList.apply {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner, Observer { itemList ->
                if (itemList == null) {
                    return@Observer
                }

                val isEmpty = itemList.isEmpty()
                updateModeIconViewVisibility(viewHolder, isEmpty)
                updateEmptyViewVisibility(viewHolder, item, isEmpty)

                // Once the grid exists, updates only swap data, keeping the original builder setup
                // and item decoration.
                val adapter = libraryRecyclerView.adapter as? ViewAdapter
                if (adapter != null) {
                    adapter.setDataList(itemCountLimitMapper(itemList, itemCountGetter()))
                } else if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
                    val itemCount = itemCountGetter()
                    val itemCountLimitList = itemCountLimitMapper(itemList, itemCount)
                    getLibraryRecyclerViewBuilder(libraryRecyclerView, itemCount)
                        .build(itemCountLimitList)
                } else {
                    // The span count depends on the root width, so wait for the next layout
                    rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // Removed first so the listener runs once; the captured itemList is
                            // the emission that scheduled it, not a later one.
                            view!!.removeOnLayoutChangeListener(this)
                            val itemCount = itemCountGetter()
                            val itemCountLimitList = itemCountLimitMapper(itemList, itemCount)
                            getLibraryRecyclerViewBuilder(libraryRecyclerView, itemCount)
                                .build(itemCountLimitList)
                        }
                    })
                }
            })
        }
    }

    /**
     * Called by both list observers, so the toggle follows the emptiness of whichever list emitted
     * last.
     */
    internal fun updateModeIconViewVisibility(viewHolder: ViewHolder, isEmpty: Boolean) {
        val modeIconContainer = viewHolder.get<View>(R.id.mode_icon_container)
        modeIconContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Each mode change fades between the two lists and swaps the toggle's icon and tooltip to
     * match.
     */
    private fun observeMyGamesMode(viewHolder: ViewHolder, item: MyGamesCardItem) {
        item.isMyGamesRecentMode.apply {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner, Observer {
                updateGameListViewVisibility(viewHolder, it)
                updateMyGameModeIcon(viewHolder, it)
            })
        }
    }

    /**
     * The tooltip names the current mode, and the icon animates toward the other view: recent mode
     * loads the to-list animation.
     */
    private fun updateMyGameModeIcon(viewHolder: ViewHolder, isRecentMode: Boolean) {
        val descriptionResId = if (isRecentMode) {
            R.string.main_home_my_games_card_recent
        } else {
            R.string.main_home_my_games_card_library
        }
        val modeIconContainer = viewHolder.get<View>(R.id.mode_icon_container)
        ViewUtil.applyViewTooltipText(modeIconContainer, descriptionResId)

        val modeIcon = viewHolder.get<LottieAnimationView>(R.id.mode_icon)
        val context = viewHolder.context
        modeIcon.apply {
            val iconRes = getMyGamesModeIconRes(context, isRecentMode)
            setAnimation(iconRes)
            if (!isMyGamesModeIconShownFirst) {
                isMyGamesModeIconShownFirst = true
                // Same end-frame clamp as the mute icon, with its own flag, so only the first mode
                // icon shown skips the animation.
                setMinAndMaxProgress(1f, 1f)
            }
            playAnimation()
        }
    }

    /**
     * For example, day mode in recent mode returns view_change_button_to_list_light, and night
     * mode in library mode returns view_change_button_to_grid_dark.
     */
    @RawRes
    private fun getMyGamesModeIconRes(context: Context, isRecentMode: Boolean): Int {
        return when {
            ThemeUtil.isNightMode(context) -> if (isRecentMode) {
                R.raw.view_change_button_to_list_dark
            } else {
                R.raw.view_change_button_to_grid_dark
            }
            else -> if (isRecentMode) {
                R.raw.view_change_button_to_list_light
            } else {
                R.raw.view_change_button_to_grid_light
            }
        }
    }

    /**
     * The first emission builds the list; later emissions go through the adapter so the DataDiffer
     * decides what rebinds.
     */
    private fun setRecentGameItemList(recyclerView: RecyclerView, itemList: List<RecentGameItem>) {
        val adapter = recyclerView.adapter as? ViewAdapter
        if (adapter != null) {
            adapter.setDataList(itemList)
        } else {
            getRecentRecyclerViewBuilder(recyclerView).build(itemList)
        }

        // An empty list maps to the empty string. Going from empty to a first game, or a different
        // game moving to the front, scrolls back to position 0; the same first game keeps the
        // scroll position.
        val firstRecentGamePackageName = itemList.firstOrNull()?.packageName ?: ""
        if (prevFirstRecentGamePackageName != firstRecentGamePackageName) {
            recyclerView.scrollToPosition(0)
        }
        prevFirstRecentGamePackageName = firstRecentGamePackageName
    }

    /**
     * Items match by package name, and a match rebinds only when the name, last play time, store
     * flag or suspend flag changes; other fields changing alone do not refresh a row.
     */
    private fun getRecentRecyclerViewBuilder(recyclerView: RecyclerView): RecyclerViewBuilder {
        val context = recyclerView.context
        val itemDecoration = MyGamesCardRecentGameItemDecoration(context)
        val builder = RecyclerViewBuilder(recyclerView)
            .addViewBinder(recentGameItemViewBinder)
            .addItemDecoration(itemDecoration)
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
            .setDataDiffer(object : DataDiffer {
                override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
                    return oldData is RecentGameItem && newData is RecentGameItem &&
                            oldData.packageName == newData.packageName
                }

                override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
                    return oldData is RecentGameItem && newData is RecentGameItem &&
                            oldData.gameName == newData.gameName &&
                            oldData.lastPlayTime == newData.lastPlayTime &&
                            oldData.isGalaxyStoreGame == newData.isGalaxyStoreGame &&
                            oldData.isSuspend == newData.isSuspend
                }
            })

        recyclerView.apply {
            isNestedScrollingEnabled = false
            // Clears any fling listener already set on this RecyclerView.
            onFlingListener = null
        }

        return builder
    }

    /**
     * The item decoration takes the span count given here. Items match by package name and rebind
     * only when the store or suspended flag changes.
     */
    internal fun getLibraryRecyclerViewBuilder(recyclerView: RecyclerView, spanCount: Int): RecyclerViewBuilder {
        val context = recyclerView.context
        val itemDecoration = MyGamesCardLibraryGameItemDecoration(context, spanCount)
        return RecyclerViewBuilder(recyclerView)
            .addViewBinder(libraryGameItemViewBinder)
            .setVerticalGridLayout(spanCount, false)
            .addItemDecoration(itemDecoration)
            .setViewAppearingEventEnabled(true)
            .setDataDiffer(object : DataDiffer {
                override fun areDataTheSame(oldData: Any?, newData: Any?): Boolean {
                    return oldData is LibraryGameItem && newData is LibraryGameItem &&
                            oldData.packageName == newData.packageName
                }

                override fun areDataContentsTheSame(oldData: Any?, newData: Any?): Boolean {
                    return oldData is LibraryGameItem && newData is LibraryGameItem &&
                            oldData.isGalaxyStoreGame == newData.isGalaxyStoreGame &&
                            oldData.isSuspended == newData.isSuspended
                }
            })
    }

    /**
     * The stub is looked up every time, but the host is only called when onModeIconAppeared is
     * set, with the mode icon and the background stub it may inflate.
     */
    override fun onViewAppeared(viewHolder: ViewHolder, data: MyGamesCardItem) {
        super.onViewAppeared(viewHolder, data)

        val stubModeIconBackground = viewHolder.get<ViewStub>(R.id.stub_mode_icon_background)
        if (onModeIconAppeared != null) {
            val modeIcon = viewHolder.get<View>(R.id.mode_icon)
            onModeIconAppeared?.invoke(modeIcon, stubModeIconBackground)
        }
    }

    companion object {
        /**
         * Passed to FastClickChecker as the minimum spacing between accepted mode-icon taps.
         */
        private const val FAST_CLICK_INTERVAL = 100L
        private const val GAME_LIST_CHANGE_DURATION = 100L
        private const val GAME_LIST_CHANGE_OFFSET = 0L
        /**
         * Used as the ValueAnimator duration, so it is in milliseconds.
         */
        private const val PRIORITY_MODE_ICON_COLOR_CHANGE_DURATION = 250L
    }
}
