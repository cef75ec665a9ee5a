/*
 * Shows the user's bookmarks in a grid and lets them add, open, reorder, select and delete them.
 * onCreateView builds the toolbar, tips banner, grid, bottom bar and select-all row, and
 * onViewCreated then starts observing the view model and handling back presses. The view model's
 * LiveData drive the screen: bookmarkItems, editMode, selectedCount and allSelected, while
 * actions.state copies editMode for the adapter. A drag on an item can enter edit mode. The
 * bottom-bar menu items must be looked up before the count and select-all observers run, and setup
 * order ensures this.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.app.bookmark.BookmarkInfo
import com.samsung.android.game.gamehome.app.bookmark.BookmarkLauncher
import com.samsung.android.game.gamehome.app.extension.finishIfNoBackStack
import com.samsung.android.game.gamehome.app.extension.getColorOf
import com.samsung.android.game.gamehome.app.extension.getDrawableOf
import com.samsung.android.game.gamehome.app.extension.navigateFragmentWithDirections
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.databinding.BookmarkListFragmentBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.extension.getDimensionPixelSize
import com.samsung.android.game.gamehome.utility.span.CenteredImageSpan
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import com.samsung.android.view.semSetButtonShapeEnabled
import com.samsung.android.view.semButtonShapeEnabled

@AndroidEntryPoint
class BookmarkListFragment : Hilt_BookmarkListFragment() {

    /**
     * Filled in by Hilt injection and used for every analytics event sent from this screen.
     */
    @Inject
    lateinit var bigData: BigData
    /**
     * Scoped to this fragment, so selection and edit state survive view recreation but not the
     * fragment itself.
     */
    private val viewModel by viewModels<BookmarkListViewModel>()

    /**
     * The three lateinit fields below are assigned in onCreateView, so touching them earlier
     * throws.
     */
    private lateinit var adapter: BookmarkListAdapter
    private lateinit var touchHelperCallback: BookmarkItemTouchCallback
    private lateinit var binding: BookmarkListFragmentBinding

    /**
     * Created on first use, when initRecyclerView passes it to the adapter.
     */
    private val actions by lazy { BookmarkActions() }

    /**
     * These come from the bottom bar's menu, not the options menu, and are assigned in
     * initBottomNavigation.
     */
    private lateinit var deleteMenuItem: MenuItem
    private lateinit var editMenuItem: MenuItem

    /**
     * initRecyclerView runs before the grid is measured, so the first span count usually falls
     * back to 4 until the layout listener fixes it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BookmarkListFragmentBinding.inflate(inflater, container, false)
        setupToolbar()
        initTips()
        initRecyclerView()
        showEmptyText()
        initBottomNavigation()
        initSelectAll()
        EdgeToEdgeHelper.applyEdgeToEdge(binding.tipsContainer.root)
        EdgeToEdgeHelper.applyEdgeToEdge(binding.recyclerView)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logPageOpenEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        registerBackCallback()

        // If a result with this key carries Updated = true, edit mode is left so the list shows
        // the changed bookmark unselected.
        setFragmentResultListener("1075") { _: String,
                                            result: Bundle ->
            if (result.getBoolean("Updated")) {
                viewModel.exitEditMode()
            }
        }
    }

    /**
     * Passing the fragment as owner ties the callback to its lifecycle, so back is only
     * intercepted while this screen is active.
     */
    private fun registerBackCallback() {
        activity?.onBackPressedDispatcher?.addCallback(this) {
            handleBackPress()
        }
    }

    /**
     * A null or false editMode both count as normal mode.
     */
    private fun handleBackPress() {
        if (viewModel.editMode.value == true) {
            viewModel.exitEditMode()
        } else {
            finishIfNoBackStack()
        }
    }

    /**
     * allSelected is observed with the fragment itself as owner, unlike the other three, which use
     * the view's lifecycle.
     */
    private fun observeViewModel() {
        viewModel.observeBookmarkInfos(viewLifecycleOwner)
        viewModel.bookmarkItems.observe(viewLifecycleOwner) { onBookmarkListChanged(it) }
        viewModel.editMode.observe(viewLifecycleOwner) { onSelectionModeChanged(it) }
        viewModel.selectedCount.observe(viewLifecycleOwner) { onSelectedCountChanged(it) }
        viewModel.allSelected.observe(this) { onSelectAllChanged(it) }
    }

    /**
     * Keeps selections across list updates by matching shortcutId. For example, if the old list is
     * A (selected) and B, and the new list is B, A, C, then A is marked selected in the new
     * objects before submission, and the list scrolls to the top because it grew from 2 to 3.
     */
    private fun onBookmarkListChanged(bookmarkList: List<BookmarkInfo>) {
        val previousList = adapter.currentList
        val selectedItems = previousList.filter { it.isSelected }
        selectedItems.forEach {
            bookmarkList.find { bookmark ->
                bookmark.item.shortcutId == it.item.shortcutId
            }?.isSelected = true
        }
        adapter.submitList(bookmarkList)
        // Recomputes counts now that selection flags on the new items may have changed.
        viewModel.updateSelectionState()
        binding.noItem.visibility = if (bookmarkList.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (bookmarkList.isNotEmpty()) View.VISIBLE else View.GONE

        // Scroll to the top when items were added
        if (previousList.size < bookmarkList.size) {
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        // Makes onCreateOptionsMenu run again so the edit item's visibility follows whether the
        // list is empty.
        requireActivity().invalidateOptionsMenu()
    }

    private fun onSelectionModeChanged(editing: Boolean) {
        if (editing) {
            showSelectionToolbar()
        } else {
            exitSelectionMode()
        }
        // The adapter holds actions, so this is how it learns the current mode.
        actions.state.value = editing
    }

    /**
     * A null count is ignored. Edit is enabled only for exactly one item and delete for one or
     * more: a count of 2 disables edit but enables delete.
     */
    private fun onSelectedCountChanged(count: Int?) {
        count?.let {
            updateSelectedCount(it)
            editMenuItem.isEnabled = it == 1
            deleteMenuItem.isEnabled = it >= 1
        }
    }

    private fun onSelectAllChanged(allSelected: Boolean) {
        binding.actionModeView.selectAll.isChecked = allSelected
        // Must follow the isChecked update, because the description reads the checkbox's state
        // text.
        updateSelectAllDescription()
        deleteMenuItem.title = if (allSelected) {
            getString(R.string.delete_all)
        } else {
            getString(R.string.delete)
        }
    }

    /**
     * Always returns true, so the bottom bar treats every tap as handled. Edit does nothing if no
     * item is selected.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean {
        when {
            item == deleteMenuItem -> showDeleteDialog()
            item == editMenuItem -> {
                viewModel.firstSelectedItem?.let {
                    openBookmark(it)
                    viewModel.exitEditMode()
                    BookmarkBigDataLogger.logView(it.item, bigData, BigDataEvents.BookmarksScreen.edit)
                }
            }
        }

        return true
    }

    /**
     * If the host is not an AppCompatActivity it returns at once, which also skips the options
     * menu and the toolbar observer. This runs again from exitSelectionMode to restore the normal
     * action bar.
     */
    private fun setupToolbar() {
        val activity = activity as? AppCompatActivity ?: return
        val title = getTitle()
        binding.appBar.setExpanded(false)
        activity.setSupportActionBar(binding.toolbar)
        binding.collapsingToolbar.title = title
        activity.supportActionBar?.let { actionBar ->
            actionBar.title = title
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }
        setHasOptionsMenu(true)
        // Clears earlier fragment-owned observers on editMode so repeated calls don't stack them.
        // The viewLifecycleOwner observer from observeViewModel is kept.
        viewModel.editMode.removeObservers(this)
        viewModel.editMode.observe(this) { updateToolbarVisibility(it) }
    }

    private fun getTitle(): String {
        return getString(R.string.bookmark_title)
    }

    private fun updateToolbarVisibility(isEditMode: Boolean) {
        // INVISIBLE rather than GONE keeps both toolbars' layout space, so swapping them doesn't
        // shift the content.
        binding.toolbar.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE
        binding.toolbarActionMode.visibility = if (isEditMode) View.VISIBLE else View.INVISIBLE
    }

    private fun initRecyclerView() {
        adapter = BookmarkListAdapter(actions)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = BookmarkListGridLayoutManager(binding.recyclerView.context, calculateSpanCount())
        // Recomputes the span count once the view has a real width.
        binding.recyclerView.addOnLayoutChangeListener(createLayoutChangeListener())

        touchHelperCallback = createTouchHelperCallback()
        ItemTouchHelper(touchHelperCallback).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.setupRecyclerView(
            useDivider = false,
        )
    }

    private fun initBottomNavigation() {
        binding.bottomBar.apply {
            deleteMenuItem = menu.findItem(R.id.menu_delete)
            editMenuItem = menu.findItem(R.id.menu_edit)
        }.setOnNavigationItemSelectedListener {
            handleMenuItemClick(it)
        }
    }

    private fun showEmptyText() {
        binding.noItemLayout.textView.text = getString(R.string.bookmark_add_no_bookmarks)
    }

    /**
     * Makes the container the single accessibility and focus target. The checkbox and label are
     * hidden from accessibility, and a tap on the container is forwarded to the checkbox.
     */
    private fun initSelectAll() {
        val container = binding.actionModeView.selectAllContainer
        val checkBox = binding.actionModeView.selectAll
        val textView = binding.actionModeView.selectTextAll
        checkBox.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        checkBox.isFocusable = false
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        textView.isFocusable = false
        container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        container.isClickable = true
        container.isFocusable = true
        container.setOnClickListener { performCheckBoxClick(checkBox,it) }
        updateSelectAllDescription()
    }

    private fun initTips() {
        val binder = binding.tipsContainer
        // The tips setting is read inside a coroutine tied to the view, so the banner's visibility
        // is only known after it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            val tipsSettings = viewModel.loadBookmarkSettings()
            if (!tipsSettings) {
                binder.root.isVisible = false
            } else {
                binder.root.isVisible = true
                EdgeToEdgeHelper.applyInsetPadding(binder.root)
                binder.tipsText.text = getTipsText()
                val okBtn = binder.tipsOkButton
                if (SamsungPlatformUtils.isAvailableInRegion()) {
                    // The button-shape flag is applied only where the platform call is available,
                    // and is turned on when the configuration value equals 1.
                    okBtn.semSetButtonShapeEnabled(okBtn.resources.configuration.semButtonShapeEnabled == 1)
                }
                // Turns the tips off through the view model, hides the banner at once and records
                // the tap.
                okBtn.setOnClickListener {
                    viewModel.disableBookmarkTips()
                    binding.tipsContainer.root.isVisible = false
                    bigData.trackEvent(BigDataEvents.BookmarksScreen.inlineCueOK)
                }
            }
        }
    }

    /**
     * Replaces the placeholder with the tinted share icon. For "Tap %s to share", idx is 4 and end
     * is 6. If there is no icon the plain string is returned. If the placeholder is missing, idx
     * is -1, setSpan throws, and the text is returned without the icon.
     */
    private fun getTipsText(): CharSequence {
        val commandSrc = getString(R.string.bookmark_list_tips_text)
        val iconDrawable = getTipIcon() ?: return commandSrc
        val idx = commandSrc.indexOf(CMD_STR_TO_REPLACE)
        val end = idx + CMD_STR_TO_REPLACE.length

        SpannableString(commandSrc).apply {
            try {
                setSpan(CenteredImageSpan(iconDrawable), idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: IndexOutOfBoundsException) {
                AppLogger2.log("Can't apply share icon to description : ${e.message}")
            }
            // This returns from getTipsText itself, not just from apply.
            return this
        }
    }

    private fun getTipIcon(): Drawable? {
        // mutate() keeps the tint from changing other users of the same drawable, and the bounds
        // are needed for the span to draw.
        return getDrawableOf(R.drawable.ic_bookmark_list_tip_share)?.mutate()?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it.setTint(getColorOf(R.color.bookmark_list_tips_text))
            it
        }
    }

    /**
     * Skips the event if the list has not loaded yet. Otherwise it counts items by type and adds
     * the tips setting.
     */
    private fun logPageOpenEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            val currentList = viewModel.bookmarkItems.value ?: return@launch
            val bookmarkNum = currentList.size
            val appNum = currentList.count { it.item.isApp }
            val webNum = currentList.count { it.item.isWebUrl }
            val imageNum = currentList.count { it.item.isImageUrl }
            val event = bigData.newEvent(BigDataEvents.BookmarksScreen.pageOpen)
            val tipsSettings = viewModel.loadBookmarkSettings()
            event
                .put("InlineCue", tipsSettings)
                .put("BookmarkNum", bookmarkNum)
                .put("AppNum", appNum)
                .put("WebNum", webNum)
                .put("ImageNum", imageNum)
                .send()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Home leaves the screen, or pops it if there is a back stack, and the exit is logged.
            finishIfNoBackStack()
            bigData.trackEvent(BigDataEvents.BookmarksScreen.navigateUp)
            true
        }

        R.id.menu_add -> {
            navigateToSelectType()
            bigData.trackEvent(BigDataEvents.BookmarksScreen.addBookmark)
            true
        }

        R.id.menu_edit -> {
            viewModel.enterEditMode()
            bigData.trackEvent(BigDataEvents.BookmarksScreen.editBookmark)
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookmark_list, menu)
        menu.findItem(R.id.menu_edit)?.let {
            // The edit action is hidden while the list is null or empty.
            it.isVisible = !viewModel.bookmarkItems.value.isNullOrEmpty()
        }
    }

    private fun navigateToSelectType() {
        navigateFragmentWithDirections(BookmarkListDirections.actionToSelectType())
    }

    /**
     * Divides the usable width by an item width of 1.53 times the icon size and rounds the result.
     * For example, width 1080, padding 24 and icon 150 give 1032 / 229.5 ≈ 4.5, which rounds to 4.
     * Results of 0 or less, as when the view is unmeasured, become 4, and anything above 8 is
     * capped at 8.
     */
    private fun calculateSpanCount() =
        with(binding.recyclerView) {
            val horizontalPadding = context.getDimensionPixelSize(
                R.dimen.bookmark_list_recycler_view_padding_horizontal
            )

            @Suppress("MagicNumber")
            val itemWidth = context.getDimensionPixelSize(R.dimen.bookmark_item_main_icon_size) * 1.53f
            val spanCount = ((measuredWidth - horizontalPadding * 2) / itemWidth).roundToInt()

            when {
                spanCount <= 0 -> {
                    AppLogger2.log("recyclerView measuredWidth is $measuredWidth")
                    4
                }
                spanCount > 8 -> 8
                else -> spanCount
            }
        }

    /**
     * Builds a spoken label from the checkbox's state, its class name and the "all" string, so the
     * container reads like a checkbox.
     */
    private fun updateSelectAllDescription() {
        val stateDesc = binding.actionModeView.selectAll.stateDescription?.toString()
        val desc = "$stateDesc, ${CheckBox::class.java.simpleName}, ${activity?.getString(R.string.all)}"
        binding.actionModeView.selectAllContainer.contentDescription = desc
    }

    private fun updateSelectedCount(selectedCount: Int) {
        // Outside edit mode the titles are left alone.
        if (viewModel.editMode.value != true) return
        // Zero shows the "select items" prompt. Otherwise the plural text shows the number, for
        // example 3 selected.
        val title = if (selectedCount == 0) {
            getString(R.string.bookmark_list_toolbar_select_items)
        } else {
            resources.getQuantityString(
                R.plurals.basic_multiple_selection_n_selected,
                selectedCount,
                selectedCount,
            )
        }
        binding.collapsingToolbar.title = title
        binding.actionModeView.selectedCount.text = title
    }

    /**
     * Drops the options menu and swaps the action bar to the edit-mode toolbar with every display
     * option off. It then shows the current count, treating null as 0, wires select-all and slides
     * the bottom bar in.
     */
    private fun showSelectionToolbar() {
        setHasOptionsMenu(false)
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding.toolbarActionMode)
            activity.supportActionBar?.apply {
                setDisplayShowHomeEnabled(false)
                setDisplayUseLogoEnabled(false)
                setDisplayShowTitleEnabled(false)
                setDisplayShowCustomEnabled(false)
                setDisplayHomeAsUpEnabled(false)
            }
        }

        updateSelectedCount(viewModel.selectedCount.value ?: 0)

        binding.actionModeView.selectAll.apply {
            setOnClickListener { onSelectAllClick(this, it) }
            AnimationUtil.animateCheckBox(this)
        }

        AnimationUtil.slideBottomBar(binding.root as ViewGroup, binding.bottomBar, true)
    }

    /**
     * Runs after the checkbox has toggled, so isChecked is already the new state.
     */
    private fun onSelectAllClick(checkBox: CheckBox, view: View) {
        if (checkBox.isChecked) {
            viewModel.selectAll()
            checkBox.announceForAccessibility(getString(R.string.selected))
        } else {
            viewModel.deselectAll()
            checkBox.announceForAccessibility(getString(R.string.not_selected))
        }
    }

    private fun performCheckBoxClick(checkBox: CheckBox, view: View) {
        checkBox.performClick()
    }

    /**
     * Restores the normal toolbar and detaches select-all so it has no effect outside edit mode.
     * It then hides the bottom bar and clears the selection.
     */
    private fun exitSelectionMode() {
        setupToolbar()
        binding.actionModeView.selectAll.setOnClickListener(null)
        AnimationUtil.slideBottomBar(binding.root as ViewGroup, binding.bottomBar, false)
        viewModel.deselectAll()
    }

    private fun openBookmark(bookmarkInfo: BookmarkInfo) {
        // Bookmarks without a shortcutId can't be reopened, so nothing happens.
        val id = bookmarkInfo.item.shortcutId ?: return
        // Each bookmark type opens its own add screen, which is given the item's id.
        when (bookmarkInfo.item.itemType) {
            BookmarkType.WEB_URL -> BookmarkListDirections.actionToAddWeb(false, true, id)
            BookmarkType.IMAGE_URL -> BookmarkListDirections.actionToAddImage(Uri.EMPTY, true, id)
            BookmarkType.APP -> BookmarkListDirections.actionToAddApp(true, false, id)
        }.let { navigateFragmentWithDirections(it) }
    }

    private fun showDeleteDialog() {
        // Hosted by the child fragment manager and tagged with the dialog's class name.
        BookmarkListDeleteDialogFragment().show(
            childFragmentManager,
            BookmarkListDeleteDialogFragment::class.simpleName
        )
    }

    private fun createLayoutChangeListener() =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

    private fun onLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val width = right - left
        // Only a real width change triggers a recount. This avoids work on every layout pass and
        // avoids the zero-width fallback of 4.
        if (width != oldRight - oldLeft && width > 0) {
            val spanCount = calculateSpanCount()
            (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        }
    }

    private fun createTouchHelperCallback(): BookmarkItemTouchCallback {
        return BookmarkItemTouchCallback(requireContext(), adapter).apply {
            // Drag start, move and drop are routed to edit-mode handling and reordering.
            setOnDragStartedListener { position -> handleItemClick(position) }
            setOnMovedListener { onDragEnded() }
            setOnDroppedListener { onBookmarkReordered(it) }
        }
    }

    /**
     * Called when a drag starts. In normal mode it enters edit mode, selects the dragged item and
     * records that editing was not already active. Otherwise it records that the drag began inside
     * edit mode.
     */
    private fun handleItemClick(position: Int) {
        // A null editMode is not equal to false, so it takes the already-editing path.
        if (viewModel.editMode.value == false) {
            viewModel.setEditing(false)
            viewModel.enterEditMode()
            viewModel.selectItem(position)
            return
        }

        viewModel.setEditing(true)
    }

    private fun onDragEnded() {
        // Edit mode is left again only when the drag itself turned it on.
        if (!viewModel.isEditing && viewModel.editMode.value == true) {
            viewModel.exitEditMode()
        }
    }

    private fun onBookmarkReordered(newBookmarkList: List<BookmarkInfo>) {
        // Saves the new order through the view model, then logs the reorder.
        viewModel.reorderBookmarks(newBookmarkList)
        bigData.trackEvent(BigDataEvents.BookmarksScreen.reorder)
    }

    /**
     * Callbacks the adapter uses to report selection and item taps, plus the current edit mode.
     */
    inner class BookmarkActions {
        val state = MutableStateFlow(false)

        /**
         * Adapter positions are passed straight to the view model's selection.
         */
        fun onSelectionChanged(position: Int, selected: Boolean) {
            if (selected) {
                viewModel.selectItem(position)
            } else {
                viewModel.deselectItem(position)
            }
        }

        /**
         * Opens the bookmark through BookmarkLauncher, anchored to the tapped view, and logs the
         * open.
         */
        fun showItemMenu(anchor: View, bookmarkInfo: BookmarkInfo) {
            val item = bookmarkInfo.item
            BookmarkLauncher.openBookmark(anchor, item)
            BookmarkBigDataLogger.logView(bookmarkInfo.item, bigData, BigDataEvents.BookmarksScreen.openBookmark)
        }
    }

    companion object {

        /**
         * Placeholder in the tips string that getTipsText replaces with the share icon.
         */
        private const val CMD_STR_TO_REPLACE = "%s"
    }
}
