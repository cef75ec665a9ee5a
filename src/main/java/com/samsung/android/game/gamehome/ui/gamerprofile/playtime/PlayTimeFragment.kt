/*
 * Shows the user's games with their play time under a total header and lets the user sort them or
 * select entries to delete. The fragment only renders and forwards input: the list, sort order,
 * selection, delete mode and dialog flag all live in a PlayTimeViewModel shared with the host
 * activity. bindUi registers three observers that push list contents, delete-mode state and the
 * selection back into the views. Delete mode runs as a support ActionMode whose callback builds
 * the selection header, and deletion is confirmed through an AlertDialog. Views are looked up in
 * onCreateView and must exist before onActivityCreated wires the toolbar, adapter, bottom bar and
 * observers in that order.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.playtime

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheaderViewBinder
import com.samsung.android.game.gamehome.ui.gamerprofile.TotalPlayTime
import com.samsung.android.game.gamehome.util.AnimationUtil
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.util.recyclerview.applySeslItemDecoration
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.widget.BottomBar
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Created through newInstance with no arguments, so everything the screen needs comes from the
 * shared view model rather than a bundle.
 */
class PlayTimeFragment : Fragment() {

    companion object {
        /**
         * These strings are used as the payload of updateAdapter's range update and tell the
         * binders which mode to draw rows in.
         */
        const val NORMAL_MODE = "normalMode"
        const val DELETE_MODE = "deleteMode"

        fun newInstance() = PlayTimeFragment()
    }

    /**
     * Koin resolves this from the activity's scope, so the same instance outlives view recreation
     * and keeps the selection, delete mode and dialog flag across it.
     */
    private val viewModel: PlayTimeViewModel by lazy { getSharedViewModel() }

    private lateinit var root: ViewGroup
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var progress: View
    private lateinit var noItem: View
    private lateinit var bottomBar: BottomBar
    /**
     * Non-null only while a confirmation dialog exists; its dismiss listener or onDestroyView sets
     * it back to null.
     */
    private var deleteDialog: AlertDialog? = null
    private var viewAdapter: ViewAdapter? = null
    private var playTimeCardViewBinder: PlayTimeCardViewBinder? = null
    /**
     * Becomes true when the first non-null list arrives, so onResume skips the refresh until the
     * list has been delivered once.
     */
    private var isReceivedData = false

    /**
     * Holds the open action mode while delete mode is on; the delete-mode observer checks it, and
     * onDestroyActionMode sets it back to null.
     */
    internal var multiSelectMode: ActionMode? = null
    /**
     * Both views live in the action mode's custom view: onCreateActionMode fills them and the
     * selection observer updates them.
     */
    internal var selectedTitle: TextView? = null
    internal var allSelectCheckBox: CheckBox? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated unattached because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_play_time, container, false).apply {
            root = findViewById(R.id.root_layout)
            toolbar = findViewById(R.id.toolbar)
            recyclerView = findViewById(R.id.recyclerview)
            progress = findViewById(R.id.progress)
            noItem = findViewById(R.id.no_item)
            bottomBar = findViewById(R.id.bottom_bar)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        ViewUtil.setListHorizontalMargin(recyclerView)

        // Setup runs only with an attached activity; when activity is null, no toolbar, adapter or
        // observers are set up.
        activity?.apply {
            setupToolbar()
            setupRecyclerView()
            // The bottom bar's delete entry opens the same confirmation dialog as the action
            // mode's delete item.
            bottomBar.setupDeleteMenu(BottomNavigationView.OnNavigationItemSelectedListener {
                showDeleteDialog()
                true
            })
            // Observers are registered last because their callbacks use viewAdapter and
            // playTimeCardViewBinder, which setupRecyclerView creates.
            bindUi()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isReceivedData) {
            viewModel.updatePlayHistory()
        }
        // The screen and page-open event are logged on every resume, so returning from a game or
        // detail page counts as another open.
        activity?.let { BigData.setCurrentScreen(it, LogData.PlayTime) }
        BigData.logEvent(LogData.PlayTime.PageOpen)
    }

    override fun onDestroyView() {
        // The dialog is closed without its dismiss listener, so isShowingDialog stays set and the
        // recreated view shows it again.
        deleteDialog?.setOnDismissListener(null)
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_playtime, menu)
    }

    /**
     * The delete and sort entries follow the view model; bindUi calls invalidateOptionsMenu after
     * each list, which makes this run again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val visible = viewModel.isVisibleOptionMenu()
        menu.findItem(R.id.menu_delete)?.isVisible = visible
        menu.findItem(R.id.menu_sort)?.isVisible = visible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in setupToolbar arrives here and closes the whole activity.
            android.R.id.home -> {
                activity?.finish()
                BigData.logEvent(LogData.PlayTime.NavigateUp)
                true
            }
            R.id.menu_delete -> {
                BigData.logEvent(LogData.PlayTime.More, "Delete")
                viewModel.startDeleteMode()
                true
            }
            R.id.menu_sort -> {
                showSortingPopup()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSortingPopup() {
        context?.also { nonNullContext ->
            val anchor = toolbar.findViewById<View>(R.id.more_button)
            PopupMenu(nonNullContext, anchor, Gravity.TOP).apply {
                menuInflater.inflate(R.menu.menu_playtime_sorting, menu)

                // Sorting types: 0 recently installed, 1 alphabetical, 2 recently played, 3 play time
                when (viewModel.getSortingType()) {
                    0 -> {
                        menu.findItem(R.id.recently_installed).isChecked = true
                    }
                    1 -> {
                        menu.findItem(R.id.alphabetical).isChecked = true
                    }
                    3 -> {
                        menu.findItem(R.id.play_time).isChecked = true
                    }
                    else -> {
                        // Any value other than 0, 1 or 3 lands here, so 2 and any unknown sorting
                        // type both check recently played.
                        menu.findItem(R.id.recently_played).isChecked = true
                    }
                }

                // The clicked entry is mapped back to the same numbering, and an unrecognised id
                // falls to 2; for example, picking play time sends 3 to changeSortingType and logs
                // SortGames:PlayTime.
                setOnMenuItemClickListener { menuItem ->
                    var id: Int
                    var logEvent: String
                    when (menuItem.itemId) {
                        R.id.alphabetical -> {
                            id = 1
                            logEvent = "SortGames:Alphabetical"
                        }
                        R.id.recently_installed -> {
                            id = 0
                            logEvent = "SortGames:RecentlyInstalled"
                        }
                        R.id.play_time -> {
                            id = 3
                            logEvent = "SortGames:PlayTime"
                        }
                        else -> {
                            id = 2
                            logEvent = "SortGames:RecentlyPlayed"
                        }
                    }
                    viewModel.changeSortingType(id)
                    BigData.logEvent(LogData.PlayTime.More, logEvent)

                    true
                }
                show()
            }
        }
    }

    private fun setupToolbar() {
        val activity = activity

        // Only an AppCompatActivity can adopt the toolbar as its action bar; otherwise the toolbar
        // gets no title and no up arrow.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.apply {
                setTitle(R.string.playlog_play_time)
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupRecyclerView() {
        // Each click handler forwards to the view model and logs an event with the package name,
        // the total play time and a Y/N flag from isUrlType.
        playTimeCardViewBinder = PlayTimeCardViewBinder().apply {
            onClickGame = { item, view ->
                viewModel.startGame(item, view)
                BigData.with(LogData.PlayTime.GameRun).putPackageName(item.packageName)
                    .put("TotalPlaytime", item.totalPlayTime)
                    .put("InstantGame", if (item.isUrlType()) "Y" else "N").logEvent()
            }
            onClickDetail = { item ->
                viewModel.startDetail(item)
                BigData.with(LogData.PlayTime.GameDetail).putPackageName(item.packageName)
                    .put("TotalPlaytime", item.totalPlayTime)
                    .put("InstantGame", if (item.isUrlType()) "Y" else "N").logEvent()
            }
            onClickDeletableItem = {
                viewModel.addDeleteItem(it)
                BigData.logEvent(LogData.PlayTime.SelectedGames, it)
            }
            // A long press on a card enters delete mode, just as the menu's delete entry does.
            onLongClick = {
                viewModel.startDeleteMode()
                BigData.logEvent(LogData.PlayTime.LongPress)
            }
            // The binder calls this for each row to decide whether that row is drawn as selected.
            isSelectedItem = { viewModel.isSelectedItem(it) }
        }

        // The three binders cover the three kinds of row that bindUi puts in the list: the
        // TotalPlayTime header, the play-history entries and the BasicListSubheader.
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(TotalPlayTimeViewBinder())
            .addViewBinder(playTimeCardViewBinder!!)
            .addViewBinder(BasicListSubheaderViewBinder())
            .build()

        // The predicate is true only for the total header and subheader rows, so the decoration
        // treats them differently from game cards.
        recyclerView.applySeslItemDecoration(false) { _, item ->
            item is TotalPlayTime || item is BasicListSubheader
        }
    }

    private fun bindUi() {
        // Results without data are ignored, so the progress view stays visible until a result
        // carrying data arrives.
        viewModel.observePlayTimeList(viewLifecycleOwner, Observer { resource ->
            if (resource.hasResult() == false) {
                // do nothing
            } else {
                val data = resource.data
                if (data != null) {
                    hideProgress()
                    isReceivedData = true

                    val itemList = mutableListOf<Any>()
                    // The data is a triple of total play time, game count and the play-history
                    // entries.
                    val totalPlayTime = data.first
                    val totalCount = data.second
                    val playHistoryList = data.third

                    viewModel.allGamesCount = totalCount

                    // With a count of zero, the list stays empty and the empty view is shown even
                    // if playHistoryList has entries; with a count of 4, the list is the header
                    // followed by the history entries.
                    if (totalCount > 0) {
                        itemList.add(TotalPlayTime(totalPlayTime, totalCount))
                        itemList.addAll(playHistoryList)
                    }

                    if (!itemList.isEmpty()) {
                        showItems()
                        viewAdapter?.apply {
                            setDataList(itemList)
                            // The bottom subheader is added after setDataList, so lastItemIndex
                            // does not count it: with a header and three games, lastItemIndex is 3
                            // while the adapter holds five rows.
                            insertData(BasicListSubheader.createBottomSubheader())
                        }
                        playTimeCardViewBinder?.lastItemIndex = itemList.lastIndex
                    } else {
                        showNoItem()
                    }
                    // Rebuilding the options menu makes onPrepareOptionsMenu read again whether
                    // delete and sort should be shown.
                    activity?.invalidateOptionsMenu()
                }
            }
        })

        viewModel.observeDeleteMode(viewLifecycleOwner, Observer { isDeleteMode ->
            playTimeCardViewBinder?.isDeleteMode = isDeleteMode
            if (isDeleteMode) {
                // A repeated true value does not start a second action mode while one is already
                // open.
                if (multiSelectMode != null) {
                    return@Observer
                }

                multiSelectMode = (activity as AppCompatActivity?)?.let {
                    it.startSupportActionMode(getActionModeCallback(it))
                }
            }

            // This check runs on every delete-mode emission, including the first one after the
            // view is rebuilt, and the dialog comes back only while items are still selected.
            if (viewModel.isShowingDialog && viewModel.hasSelectedItem()) {
                showDeleteDialog()
            }
        })

        viewModel.observeSelectedPackages(viewLifecycleOwner, Observer {
            // Selection changes are only reflected while the action mode is open; otherwise this
            // observer does nothing.
            multiSelectMode?.apply {
                val size = it.size
                // With nothing selected the placeholder title is shown; otherwise the count is
                // shown, so three selected games give number_selected formatted with 3.
                val title = if (size == 0) {
                    getString(R.string.addapps_no_item_title)
                } else {
                    getString(R.string.number_selected, size)
                }

                selectedTitle?.text = title

                val selectedAllGames = viewModel.isSelectedAllGames
                allSelectCheckBox?.isChecked = selectedAllGames

                // The delete button reads "delete all" only when the view model reports that every
                // game is selected.
                bottomBar.setItemTitle(
                    R.id.action_delete,
                    if (selectedAllGames) R.string.delete_all else R.string.delete
                )

                // invalidate makes onPrepareActionMode run again, which shows the bottom bar only
                // when the selection is not empty.
                invalidate()
                updateAdapter(true)
            }
        })
    }

    internal fun updateAdapter(isDeleteMode: Boolean) {
        viewAdapter?.apply {
            // This updates every row with a mode payload; dataCount includes the bottom subheader.
            updateData(0, dataCount, if (isDeleteMode) DELETE_MODE else NORMAL_MODE)
        }
    }

    private fun getActionModeCallback(activity: AppCompatActivity): ActionMode.Callback {
        return object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // The temporary FrameLayout only supplies layout parameters; the inflated view
                // becomes the action mode's custom view below.
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.view_multi_select_action_mode, FrameLayout(activity), false)

                val title = getString(R.string.addapps_no_item_title)

                selectedTitle = view.findViewById(R.id.selected_count)
                selectedTitle?.text = title

                allSelectCheckBox = view.findViewById<CheckBox>(R.id.select_all)
                allSelectCheckBox?.apply {
                    isChecked = viewModel.isSelectedAllGames
                    // The checkbox toggles between selecting every game and selecting none, and
                    // the selection observer then refreshes the title and the checkbox.
                    setOnClickListener {
                        if (viewModel.isSelectedAllGames) {
                            viewModel.clearDeleteItems()
                        } else {
                            viewModel.addAllItemsToDelete()
                        }
                        updateAdapter(true)
                        BigData.logEvent(
                            LogData.PlayTime.SelectAll, viewModel.selectedPackageCount
                        )
                    }
                    AnimationUtil.startCheckboxShowAnimation(this)
                }

                actionMode.customView = view
                updateAdapter(true)
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // The bottom bar is shown only while at least one package is selected.
                val size = viewModel.selectedPackageList.size
                setBottomBar(size != 0)
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem) = true.also {
                when (menuItem.itemId) {
                    R.id.action_delete -> {
                        showDeleteDialog()
                        BigData.logEvent(LogData.PlayTime.Delete)
                    }
                }
            }

            /**
             * This runs however the mode ends, including the finish after a confirmed delete, and
             * it returns the view model and rows to normal mode and hides the bottom bar.
             */
            override fun onDestroyActionMode(actionMode: ActionMode) {
                multiSelectMode = null
                viewModel.apply {
                    clearDeleteItems()
                    stopDeleteMode()
                }
                setBottomBar(false)
                updateAdapter(false)
            }
        }
    }

    internal fun setBottomBar(makeBottomBarVisible: Boolean) {
        AnimationUtil.startBottomBarTransition(root, bottomBar, makeBottomBarVisible)
    }

    internal fun showDeleteDialog() {
        // The guard stops a second dialog from stacking when the bottom bar and the action mode
        // both request one.
        if (deleteDialog?.isShowing != true) {
            activity?.apply {
                val messageResource =
                    if (viewModel.selectedPackageList.size == 1) {
                        R.string.playhistory_delete_popup_one
                    } else {
                        R.string.playhistory_delete_popup_many
                    }

                deleteDialog = AlertDialog.Builder(this)
                    .setMessage(messageResource)
                    .setNegativeButton(R.string.button_cancel) { _, _ ->
                        BigData.logEvent(LogData.PlayTime.DeletePopupCancel)
                    }
                    .setPositiveButton(R.string.delete) { _, _ ->
                        viewModel.deleteSelectedItems()
                        // Finishing the action mode triggers onDestroyActionMode, which clears the
                        // selection and leaves delete mode.
                        multiSelectMode?.finish()
                        BigData.logEvent(LogData.PlayTime.DeletePopDelete)
                    }.setOnDismissListener {
                        // The dismiss listener also runs after either button is pressed, so both
                        // the field and the view model flag are reset however the dialog closes.
                        deleteDialog = null
                        viewModel.isShowingDialog = false
                    }.create()
                deleteDialog?.show()
                // The flag is kept in the view model so that a rebuilt view can reopen the dialog
                // through the delete-mode observer.
                viewModel.isShowingDialog = true
            }
        }
    }

    private fun showProgress() {
        progress.visibility = View.VISIBLE
        noItem.visibility = View.GONE
    }

    private fun hideProgress() {
        progress.visibility = View.GONE
    }

    private fun showItems() {
        noItem.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * The empty-state text differs for tablets and phones, as decided by DeviceUtil.isTablet.
     */
    private fun showNoItem() {
        recyclerView.visibility = View.GONE
        noItem.visibility = View.VISIBLE

        val context = noItem.context
        noItem.findViewById<TextView>(R.id.empty_item_text).setText(
            if (DeviceUtil.isTablet(context)) {
                R.string.playhistory_no_item_tablet
            } else {
                R.string.playhistory_no_item_phone
            }
        )
    }
}
