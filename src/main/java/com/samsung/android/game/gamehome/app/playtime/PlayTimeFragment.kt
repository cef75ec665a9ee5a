/*
 * Shows a list of per-game play time records and lets the user select records and confirm their
 * deletion. Rows come from the view model's devices LiveData: its observer hides the progress
 * view, reveals the list and hands the items to PlayTimeAdapter. The selectionMode LiveData
 * switches the screen between the normal toolbar and a selection toolbar, back-press callback and
 * bottom bar. The view model's selectedPackageNames set is the shared state that the title, the
 * menu item texts and the confirm dialog all read. onCreateView must build the binding and adapter
 * before it calls the setup methods, because the observers use both.
 */
package com.samsung.android.game.gamehome.app.playtime

import callback.BackPressedCallback
import databinding.PlayTimeBinding
import dialog.CancelClickListener
import listener.DismissListener
import observer.ResultObserver
import runnable.TitleRunnable
import selection.SelectAllClickListener
import ui.MenuItemClickListener
import ui.OffsetListener
import ui.PlayTimeActions
import ui.PlayTimeAdapter
import ui.PlayTimeItemDecoration
import android.app.AlertDialog
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.playtime.list.FillSpaceLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import listitem.PlayTimeListItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PlayTimeFragment : Fragment() {

    lateinit var binding: PlayTimeBinding
    private lateinit var adapter: PlayTimeAdapter
    private val playTimeActions by lazy { PlayTimeActions(this) }
    internal val viewModel: PlayTimeViewModel by viewModels()
    private var alertDialog: AlertDialog? = null
    /**
     * Becomes true on the first devices emission and stays true, so onResume refreshes play time
     * only once data has been shown.
     */
    private var dataLoaded = false
    private val backPressedCallback = BackPressedCallback(this, 4)

    private val offsetChangedListener = OffsetListener(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Giving the binding the view's lifecycle owner lets LiveData expressions in the layout
        // update while the view exists and stop when it is destroyed.
        binding = PlayTimeBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PlayTimeFragment.viewModel
        }

        adapter = PlayTimeAdapter(
            actions = playTimeActions,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner
        )

        binding.recyclerView.apply {
            addItemDecoration(PlayTimeItemDecoration(context, 0))
            layoutManager = FillSpaceLayoutManager(context)
            adapter = this@PlayTimeFragment.adapter
            applyHorizontalMargin(this, false)
        }

        setupToolbar()
        observeData()
        setupSelectionMode()

        // The view model outlives the view, so a dialog that was open when the view was destroyed
        // is shown again here.
        if (viewModel.isEditMode) {
            showConfirmDialog()
        }

        return binding.root
    }

    private fun observeData() {
        viewModel.devices.observe(viewLifecycleOwner) { items ->
            activity?.invalidateOptionsMenu()
            with(binding.progress) {
                clearAnimation()
                visibility = View.GONE
            }
            dataLoaded = true
            binding.recyclerView.visibility = View.VISIBLE
            if (viewModel.isSelectionMode()) {
                // In selection mode, the title and menu refresh only when the new list differs
                // from the one already shown, so identical emissions skip the refresh.
                if (adapter.currentList != items) {
                    updateTitleAndMenu()
                }
            }
            adapter.submitList(items)
        }

        binding.selectAllLayout.allCheckbox.setOnClickListener {
            updateTitleAndMenu()
        }

        viewModel.connectivityProvider.onlineStatus.observe(viewLifecycleOwner, ObserverErrorHandler(viewModel))

        viewModel.loadResult.observe(viewLifecycleOwner, ResultObserver(this, 2))

        binding.selectionHeader.allCheckbox.setOnClickListener(SelectAllClickListener(this, 14))
    }

    private fun setupSelectionMode() {
        viewModel.selectionMode.observe(viewLifecycleOwner) { isSelectionMode ->
            if (isSelectionMode) {
                setHasOptionsMenu(false)
                // The callback is registered only while selection mode is on; the else branch and
                // onDestroy remove it again.
                requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
                (activity as? AppCompatActivity)?.run {
                    setSupportActionBar(binding.selectionToolbar)
                    supportActionBar?.run {
                        setDisplayHomeAsUpEnabled(false)
                        setHomeButtonEnabled(false)
                    }
                }
                // Added only in selection mode; setupToolbar removes it when the normal toolbar
                // returns.
                binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
                updateTitleAndMenu()
                viewModel.selectedDevice?.let { deviceData ->
                    val isAll = deviceData.isAllSelected()
                    val defaultId = deviceData.defaultId
                    val tempId = deviceData.selectedId
                    // Outside the default selection the hint is always shown
                    var showCheck = true
                    // Example: when all devices are shown and the selected device has 5 games but
                    // every other device has 0, showCheck ends false and no snackbar appears.
                    if (isAll || tempId == defaultId) {
                        showCheck = deviceData.isAllSelected()
                        if (showCheck) {
                            showCheck = deviceData.items
                                .filter { it.deviceId != tempId }
                                .any { it.gameCount > 0 }
                        }
                    }
                    if (showCheck) {
                        // isFirstLoad lives in the view model, so the snackbar appears at most
                        // once while that view model lives, not again after each view recreation.
                        if (viewModel.isFirstLoad) {
                            val container = binding.root
                            val str = container.context.getString(R.string.modes_in_one_ui)
                            Snackbar.make(container, str, Snackbar.LENGTH_SHORT).show()
                            viewModel.isFirstLoad = false
                        }
                    }
                }
            } else {
                // Leaving selection mode drops the selection, restores the normal toolbar and
                // menu, hides the bottom bar and stops intercepting back presses.
                viewModel.selectedPackageNames.clear()
                setupToolbar()
                updateBottomBarVisibility(false)
                backPressedCallback.remove()
            }
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val resTitle = getString(R.string.play_time_title)
        binding.collapsingToolbar.title = resTitle
        binding.toolbar.title = resTitle
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
    }

    internal fun showConfirmDialog() {
        // A second call while the dialog is open would otherwise create a second dialog over the
        // first.
        if (alertDialog?.isShowing == true) {
            return
        }
        val context = activity ?: return
        // Exactly one selected record uses the single-record message; zero or two or more use the
        // multi-record one.
        val messageId = if (viewModel.selectedPackageNames.size == 1) {
            R.string.delete_record_one_popup_msg
        } else {
            R.string.delete_record_multi_popup_msg
        }
        alertDialog = AlertDialog.Builder(context)
            .setMessage(messageId)
            .setNegativeButton(R.string.cancel, CancelClickListener(this, 12))
            .setPositiveButton(R.string.delete, ConfirmClickListener(this))
            .setOnDismissListener(DismissListener(this, 1))
            .create()
        alertDialog?.show()
        // Stays true until the dialog's listeners clear it, which lets onCreateView reopen the
        // dialog.
        viewModel.isEditMode = true
    }

    internal fun updateTitleAndMenu() {
        val count = viewModel.selectedPackageNames.size
        val title = if (count == 0) {
            getString(R.string.select_items)
        } else {
            getString(R.string.selected_options_list_selected_options, count)
        }
        binding.selectionHeader.title.text = title
        binding.collapsingToolbar.title = title

        // Compares the selection size with the device count. With 3 of 3 selected the header box
        // is checked and the delete item reads "delete all"; with 2 of 3 it reads "delete".
        val isAllSelected = viewModel.selectedPackageNames.size == viewModel.getSelectedDevices().size
        binding.selectionHeader.allCheckbox.isChecked = isAllSelected
        // Posting runs TitleRunnable on the UI thread after the current message, once the new
        // title is set.
        binding.root.post(TitleRunnable(count, 1, this))

        binding.bottomBar.menu.findItem(R.id.delete).run {
            setTitle(if (isAllSelected) R.string.delete_all else R.string.delete)
            contentDescription =
                "$title, ${context?.getString(R.string.checkbox)}"
            setOnMenuItemClickListener(MenuItemClickListener(this@PlayTimeFragment))
        }
    }

    internal fun updateBottomBarVisibility(visible: Boolean) {
        val container = binding.root as ViewGroup
        // The delayed transition must start before the visibility change so the bottom bar's
        // appearance or disappearance is animated.
        TransitionManager.beginDelayedTransition(container)
        binding.bottomBar.isVisible = visible
    }

    /**
     * Redraws the rows with the current selection, then the title and menu follow it.
     */
    internal fun refreshSelection() {
        // Assigning devices triggers the observer in observeData, which submits the rebuilt list.
        // Rows that are not PlayTimeListItem pass through unchanged.
        viewModel.devices.value = viewModel.devices.value?.map {
            if (it is PlayTimeListItem) it.copy(selected = it.game.packageName in viewModel.selectedPackageNames) else it
        }
        updateTitleAndMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_play_time, menu)
        val sortItem = menu.findItem(R.id.sort)
        // Example: with one game row the sort item stays hidden; with two or more it shows, but
        // only after a successful load.
        val appCount = viewModel.devices.value?.filterIsInstance<PlayTimeListItem>()?.size ?: 0
        sortItem.isVisible = appCount > 1 && viewModel.loadResult.value?.isSuccess == true

        val selectAllItem = menu.findItem(R.id.select_all)
        var isDataValid = false
        // Select-all is offered only when devices exist, the selected device view is either all
        // devices or the default one, and loading succeeded.
        if (viewModel.getSelectedDevices().isNotEmpty()) {
            val deviceData = viewModel.selectedDevice
            if (deviceData != null &&
                (deviceData.isAllSelected() || deviceData.selectedId == deviceData.defaultId)
            ) {
                if (viewModel.loadResult.value?.isSuccess == true) {
                    isDataValid = true
                }
            }
        }
        selectAllItem.isVisible = isDataValid
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                BigData.logEvent(LogData.PlayTime.NavigateUp)
                true
            }

            R.id.select_all -> {
                BigData.logEvent(LogData.PlayTime.More, "Delete")
                // The selectionMode observer reacts to this and swaps in the selection toolbar.
                viewModel.enterSelectionMode()
                true
            }

            R.id.sort -> {
                context?.let { context ->
                    val theme = PopupMenu(context, binding.toolbar.findViewById(R.id.sort_anchor), Gravity.TOP)
                    SupportMenuInflater(context).inflate(R.menu.menu_play_time_sort, theme.menu)
                    lifecycleScope.launch {
                        // Reads the sorting preference once with first(). The check mark is set
                        // when that read finishes, which can be after show() has already displayed
                        // the popup.
                        val sorting = (viewModel.gameLauncherSettingRepository as GameLauncherSettingRepositoryImpl)
                            .preferenceSource.observeInt(3, "playTimeSorting").first()
                        // 0, 1 and 3 each select their own item; every other value, 2 included,
                        // checks the recommendation item.
                        when (sorting) {
                            0 -> {
                                theme.menu.findItem(R.id.sorting).isChecked = true
                            }
                            1 -> {
                                theme.menu.findItem(R.id.sorting_name).isChecked = true
                            }
                            3 -> {
                                theme.menu.findItem(R.id.sorting_last).isChecked = true
                            }
                            else -> {
                                theme.menu.findItem(R.id.sorting_recommendation).isChecked = true
                            }
                        }
                    }
                    theme.setOnMenuItemClickListener(MenuClickListener(this))
                    theme.show()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The update runs in the view model's scope, so it continues if the fragment stops before
        // it completes.
        if (dataLoaded) {
            viewModel.viewModelScope.launch {
                viewModel.updatePlayTime()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-registers the callback when the fragment comes back to the foreground while still in
        // selection mode.
        if (viewModel.isSelectionMode()) {
            requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the activity's dispatcher so it no longer handles back
        // presses for this fragment.
        backPressedCallback.remove()
    }

    override fun onDestroyView() {
        // Clearing the adapter releases the recycler view's hold on it before the view goes away.
        binding.recyclerView.adapter = null
        // The dialog is closed without its dismiss listener, so isEditMode stays set and a
        // recreated view reopens it.
        alertDialog?.setOnDismissListener(null)
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }
}
