/*
 * Shows a bottom sheet of gotcha game items whose allowed options depend on how many friends are
 * checked, and saves edits through a view model shared with the activity. Each dataLiveData
 * emission brings the game data and the friend list. The fragment first compares the friend list
 * with the cached entries and may save the adapter's current items. It then rebuilds the items,
 * constrains them by the checked-friend count and hands them to the adapter. User toggles, popup
 * choices and selections change adapter items in place, and these are saved when countLiveData
 * reports 4 or the friend set changes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.gamelab.GamelabIdRes
import com.samsung.android.game.gamehome.gamelab.GamelabLayoutRes
import com.samsung.android.game.gamehome.gamelab.GamelabMenuRes
import com.samsung.android.game.gamehome.gamelab.gotcha.data.FriendItem
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaType
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.AvatarImageHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.history.GotchaHistoryActivity
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.GotchaViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings.GotchaSettingsActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements the sheet adapter's listener so toggles, option popups and item selection come back
 * to this fragment.
 */
class GotchaBottomSheetFragment : Fragment(), GotchaSheetAdapter.Listener {
    // Shared with the hosting activity and created lazily on first use
    private val viewModel: GotchaViewModel by sharedViewModel()
    /**
     * Null until setupRecycler runs, and every use goes through a safe call, so calls made before
     * onCreateView do nothing.
     */
    private var adapter: evvevex.lib.recyclerview.i<BottomSheetItem>? = null
    /**
     * Set in setupSheetObservers; while it is null or disabled, toolbar menu clicks are swallowed.
     */
    private var gotchaSheetController: GotchaSheetController? = null
    /**
     * Baseline from the last data emission; hasItemsChanged compares the adapter's current items
     * against it position by position.
     */
    private val items = ArrayList<BottomSheetItem>()
    /**
     * Last friend list seen; it is empty before the first emission, so that first emission never
     * triggers a save.
     */
    private val entries = ArrayList<FriendItem>()
    /**
     * Non-null only while a popup is open; cleared on dismiss and in onDetach.
     */
    private var popupMenu: OptionPopup? = null

    /**
     * Used when no friend is checked: POLL items get range -1..-1 and option -1, and every other
     * type falls back to reset().
     */
    private fun resetItemState(item: BottomSheetItem) {
        when (item.type) {
            GotchaType.POLL -> {
                item.setOptionRange(-1, -1)
                item.option = -1
            }
            else -> item.reset()
        }
    }

    /**
     * selectedIndex is the number of checked friends; zero clears every item, and any other count
     * constrains each item through applySelection.
     */
    private fun updateItemStates(selectedIndex: Int, items2: List<BottomSheetItem>) {
        val clear = selectedIndex == 0
        for (item in items2) {
            if (clear) {
                resetItemState(item)
            } else {
                applySelection(selectedIndex, item)
            }
        }
    }

    /**
     * Example with 3 checked friends: POLL gets range 3..3 and LADDER gets 3 up to its own range
     * end. GROUP and CHOOSER get a limit of 2, kept inside their ranges. coerceOption runs only
     * after the new bounds are set; other types are left as they are.
     */
    private fun applySelection(selectedIndex: Int, item: BottomSheetItem) {
        when (item.type) {
            GotchaType.POLL -> {
                item.setOptionRange(selectedIndex, selectedIndex)
                item.coerceOption()
            }
            GotchaType.LADDER -> {
                item.setOptionRange(selectedIndex, GotchaType.LADDER.range.last)
                item.coerceOption()
            }
            GotchaType.GROUP -> {
                // The checked count minus one, held inside GROUP's range. With 1 checked friend, 0
                // is raised to range.first, and a count far above the range is lowered to
                // range.last.
                val clamped = (selectedIndex - 1).coerceAtLeast(GotchaType.GROUP.range.first).coerceAtMost(GotchaType.GROUP.range.last)
                item.setOptionLimit(clamped)
                item.coerceOption()
            }
            GotchaType.CHOOSER -> {
                val clamped2 = (selectedIndex - 1).coerceAtLeast(GotchaType.CHOOSER.range.first).coerceAtMost(GotchaType.CHOOSER.range.last)
                item.setOptionLimit(clamped2)
                item.coerceOption()
            }
            else -> {
            }
        }
    }

    /**
     * Each GotchaData becomes an item with the two names resolved for its type plus its stored
     * selection; then the whole list is constrained by the checked count. requireContext throws if
     * the fragment is not attached.
     */
    private fun buildItems(data: List<GotchaData>, allItems: List<FriendItem>): List<BottomSheetItem> {
        val context = requireContext()
        val list = ArrayList<BottomSheetItem>()
        for (gotchaData in data) {
            val first = AvatarImageHelper.resolveNames(gotchaData.type, context)
            val item = BottomSheetItem(gotchaData, first.first, first.second)
            item.isSelected = gotchaData.isSelected
            list.add(item)
        }
        val selectedIndex = allItems.count { it.isChecked }
        updateItemStates(selectedIndex, list)
        return list
    }

    /**
     * Collects snapshot() of every adapter item in order; returns an empty list when the adapter
     * does not exist yet.
     */
    private fun getCurrentItems(): List<BottomSheetItem> {
        val arr = ArrayList<BottomSheetItem>()
        val adapter2 = this.adapter
        if (adapter2 != null) {
            val size = adapter2.i()
            for (i in 0 until size) {
                arr.add(adapter2.r(i).snapshot())
            }
        }
        return arr
    }

    private fun observeViewModel() {
        viewModel.dataLiveData.observe(this, Observer { pair -> onDataChanged(pair) })
    }

    /**
     * updateEntries must run before the rebuild so the adapter's old items are still compared
     * against the old baseline and saved before being replaced.
     */
    private fun onDataChanged(pair: Pair<List<GotchaData>, List<FriendItem>>) {
        val allItems = pair.second
        updateEntries(allItems)
        val data = buildItems(pair.first, allItems)
        this.items.clear()
        this.items.addAll(buildItems(pair.first, allItems))
        this.adapter?.l(data)
    }

    private fun setupRecycler(root: ViewGroup) {
        val recycler = root.findViewById<RecyclerView>(GamelabIdRes.recycler)
        // 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        recycler.overScrollMode = 2
        val sheetAdapter = GotchaSheetAdapter(this)
        this.adapter = evvevex.lib.recyclerview.k<BottomSheetItem>(recycler).k(sheetAdapter).n()
    }

    private fun setupSheetObservers(root: ViewGroup) {
        val rv = root.findViewById<RecyclerView>(GamelabIdRes.recycler)
        val tb = root.findViewById<Toolbar>(GamelabIdRes.bottom_toolbar)
        // The controller receives the root, toolbar and list; progress and count updates from the
        // view model are forwarded to it.
        val controller = GotchaSheetController(root, tb, rv)
        viewModel.progressLiveData.observe(this, Observer { bindProgress(controller, it) })
        viewModel.countLiveData.observe(this, Observer { onCountChanged(controller, it) })
        this.gotchaSheetController = controller
    }

    private fun bindProgress(controller: GotchaSheetController, progress: Float) {
        controller.setProgress(progress)
    }

    private fun onCountChanged(controller: GotchaSheetController, count: Int) {
        controller.setCount(count)
        // On state 4 the current items are saved and committed
        if (count == 4) {
            // save is true, so commitSave follows saveItems, but only if some item differs from
            // the baseline.
            saveGame(getCurrentItems(), true)
        }
    }

    private fun setupToolbar(root: ViewGroup) {
        val toolbar = root.findViewById<Toolbar>(GamelabIdRes.bottom_toolbar)
        toolbar.inflateMenu(GamelabMenuRes.gotcha_bottom_menu)
        toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClick(toolbar, menuItem) }
        // Color 0 is fully transparent, letting the sheet background show through.
        toolbar.setBackgroundColor(0)
    }

    private fun onMenuItemClick(toolbar: Toolbar, it: MenuItem): Boolean {
        val gotchaSheetController2 = this.gotchaSheetController
        // Returning true consumes the click even when it is ignored.
        if (gotchaSheetController2 == null || !gotchaSheetController2.isEnabled()) {
            return true
        }
        if (it.itemId == GamelabIdRes.gotcha_history_menu) {
            GotchaHistoryActivity.HistoryNavigator.start(requireActivity())
        } else if (it.itemId == GamelabIdRes.gotcha_settings_menu) {
            val intent = Intent(toolbar.context, GotchaSettingsActivity::class.java)
            startActivity(intent)
        }
        return true
    }

    /**
     * Index-based comparison, so it relies on the adapter keeping the order in which items were
     * built.
     */
    private fun hasItemsChanged(list: List<BottomSheetItem>): Boolean {
        for (i in list.indices) {
            if (list[i].isDifferentFrom(this.items[i])) {
                return true
            }
        }
        return false
    }

    /**
     * A size difference counts as a change; otherwise both lists are sorted by member id, so the
     * same friends in another order with the same checks report no change.
     */
    private fun hasEntriesChanged(allItems: List<FriendItem>): Boolean {
        if (allItems.size != this.entries.size) {
            return true
        }
        val sortedE = this.entries.sortedWith(compareBy { it.member.id })
        val sortedA = allItems.sortedWith(compareBy { it.member.id })
        for (i in sortedE.indices) {
            if (sortedE[i].isChecked != sortedA[i].isChecked ||
                sortedE[i].member.compareTo(sortedA[i].member) != 0
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Each item is saved as type, selection and option. force skips the difference check, and save
     * decides whether commitSave follows.
     */
    private fun saveGame(items2: List<BottomSheetItem>, save: Boolean, force: Boolean = false) {
        if (hasItemsChanged(items2) || force) {
            val allItems = ArrayList<GotchaData>()
            for (item in items2) {
                allItems.add(GotchaData(item.type, item.isSelected, item.option))
                Logger.d("save game " + item.type + ", option = " + item.option)
            }
            viewModel.saveItems(allItems)
            if (save) {
                viewModel.commitSave()
            }
        }
    }

    /**
     * Applies the new checked count to the current items first, so saved options respect the new
     * friend set. It saves and commits only when an earlier friend list existed and it differs.
     * The new list is cached last.
     */
    private fun updateEntries(allItems: List<FriendItem>) {
        val items2 = getCurrentItems()
        val selectedIndex = allItems.count { it.isChecked }
        updateItemStates(selectedIndex, items2)
        val changed = hasEntriesChanged(allItems)
        val commit = changed && this.entries.size != 0
        if (this.entries.isNotEmpty() && changed) {
            saveGame(items2, commit, changed)
        }
        this.entries.clear()
        this.entries.addAll(allItems)
    }

    /**
     * Offers every value in the type's range and marks the current option; choosing one writes it
     * to the model and refreshes that position.
     */
    override fun showOptionPopup(model: BottomSheetItem, position: Int, anchor: View) {
        val range = model.type.range
        val options = ArrayList<OptionPopup.Option>()
        for (value in range.first..range.last) {
            options.add(OptionPopup.Option(value, value == model.option))
        }
        this.popupMenu = OptionPopup(anchor, options, object : OptionPopup.Listener {
            override fun onSelected(value: Int) {
                Logger.d("select " + value + " for " + model.type)
                model.option = value
                adapter?.u(position, true)
            }

            override fun onDismiss() {
                // Clearing here keeps onDetach from dismissing a popup that is already closed.
                popupMenu = null
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(GamelabLayoutRes.gotcha_bottom_sheet_layout, container, false) as ViewGroup
        setupToolbar(root)
        setupRecycler(root)
        setupSheetObservers(root)
        observeViewModel()
        return root
    }

    override fun onDetach() {
        super.onDetach()
        this.popupMenu?.dismiss()
        this.popupMenu = null
    }

    override fun onToggle(model: BottomSheetItem, position: Int, checked: Boolean) {
        // Steps the option by one up or down with no bounds check here; it is saved later through
        // saveGame.
        model.option = if (checked) model.option + 1 else model.option - 1
        this.adapter?.u(position, true)
    }

    /**
     * Keeps a single selection: an already selected model returns at once. Otherwise the loop
     * deselects the previously selected item and selects the item equal to the model, refreshing
     * both positions.
     */
    override fun onItemSelected(model: BottomSheetItem, position: Int) {
        if (model.isSelected) {
            return
        }
        val adapter2 = this.adapter ?: return
        val size = adapter2.i()
        for (i in 0 until size) {
            val item = adapter2.r(i)
            if (item.isSelected) {
                item.isSelected = false
                adapter2.u(i, false)
            } else if (model == item) {
                item.isSelected = true
                adapter2.u(i, true)
            }
        }
    }
}
