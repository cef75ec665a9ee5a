/*
 * Shows a list of app performance rows from PerformanceViewModel and turns its LiveData signals
 * into UI: the list, a progress bar, two dialogs, an apply menu item and navigation to a detail
 * screen. onCreateView builds the toolbar, the reusable confirmation dialog and the list adapter.
 * onViewCreated then subscribes to the view model and asks it to load data, and onResume rechecks
 * the tuner custom mode each time the page comes back. The fragment resets the one-shot flags
 * showConfirmationDialog, showOnLocalAccurateToastDialog and openDetail after acting on them, so a
 * re-delivered value does not repeat the action. Row clicks and the apply item are handed back to
 * the view model.
 */
package com.samsung.android.game.gamehome.app.performance

import adapter.PerformanceListAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.performance.ListItemWithIconDecoration
import com.samsung.android.game.gamehome.ui.performance.PerformanceLogger
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPerformanceBinding
import listener.ListItemListener
import model.PerformanceRow
import app.consent3.NavigationHelper
import tuner.DialogClickListener

@AndroidEntryPoint
class PerformanceFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPerformanceBinding
    private lateinit var listAdapter: PerformanceListAdapter

    /**
     * Built once per view in onCreateView and reused, so repeated showConfirmationDialog signals
     * reopen the same dialog instead of stacking new ones.
     */
    private var confirmationDialog: AlertDialog? = null

    /**
     * Scoped to the fragment, so it survives view recreation while the fragment lives.
     */
    internal val viewModel by viewModels<PerformanceViewModel>()

    /**
     * Local copy of the view model's tunerCustomMode, which onPrepareOptionsMenu reads to enable
     * or disable the apply item.
     */
    private var tunerCustomMode: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPerformanceBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            // The dimension is truncated to whole pixels before use, so for example 4.5 px becomes
            // 4.0.
            binding.toolbar.elevation =
                this@PerformanceFragment.resources.getDimension(R.dimen.main_toolbar_elevation).toInt().toFloat()

            supportActionBar?.apply {
                setTitle("")
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
            // Without this call the fragment's onCreateOptionsMenu is not invoked. It only runs
            // when the host is an AppCompatActivity.
            setHasOptionsMenu(true)
        }

        // The second argument selects the action the listener runs for that button
        confirmationDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.performance_tuner_auto_apply_title)
            .setMessage(R.string.automatic_conversion_description)
            .setPositiveButton(
                R.string.enable,
                DialogClickListener(this, 2))
            .setNegativeButton(
                R.string.not_now,
                DialogClickListener(this, 3))
            .create()

        listAdapter = PerformanceListAdapter(object : ListItemListener {
            override fun onItemClicked(position: Int) {
                // Reads the row from the view model's list at the position the adapter reports.
                val row = viewModel.apps.value!![position]
                viewModel.clickRow(row, position)
            }
        })

        binding.appList.apply {
            adapter = listAdapter
            addItemDecoration(ListItemWithIconDecoration(context))
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Navigation up happens only inside the callback handed to the view model, that is,
            // once the view model invokes it.
            R.id.menu_profile_apply -> {
                viewModel.applyCurrentPerformanceMode {
                    NavigationHelper.navigateUp(this@PerformanceFragment)
                }
                true
            }
            android.R.id.home -> {
                // The toolbar's up arrow logs the event before leaving the page.
                PerformanceLogger.logNavigationUp()
                NavigationHelper.navigateUp(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_profile_apply).apply {
            // The tunerCustomMode observer below calls invalidateOptionsMenu, so this runs again
            // whenever the value changes.
            isEnabled = tunerCustomMode
        }
    }

    override fun onResume() {
        super.onResume()
        PerformanceLogger.logPageOpen(requireActivity())

        // Rechecked on every resume, so a mode changed while the page was away updates the apply
        // item.
        viewModel.checkTunerCustomMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apps.observe(viewLifecycleOwner) { apps ->
            apps?.let {
                // A fresh list instance is submitted because ListAdapter ignores a submitList call
                // that passes the instance it already holds.
                listAdapter.submitList(it.toList())
            }
        }

        viewModel.showMainLoading.observe(viewLifecycleOwner) { showLoading ->
            binding.performanceProgress.visibility = if (showLoading) View.VISIBLE else View.GONE
        }

        viewModel.showConfirmationDialog.observe(viewLifecycleOwner) { isShow ->
            if (isShow) {
                // Showing is skipped if the dialog is already visible. Resetting the flag
                // afterwards makes the signal fire once.
                if (!confirmationDialog!!.isShowing) {
                    confirmationDialog!!.show()
                }
                viewModel.showConfirmationDialog.value = false
            }
        }

        viewModel.showOnLocalAccurateToastDialog.observe(viewLifecycleOwner) {
            if (it) {
                // A new non-cancelable dialog is built each time, so the user must pick one of its
                // two buttons to close it.
                AlertDialog.Builder(requireContext())
                    .setMessage(
                        String.format(
                            getString(R.string.convert_mode_toast_message),
                            getString(R.string.accuracy_mode),
                            getString(R.string.easy_mode)
                        )
                    )
                    .setNegativeButton(getString(R.string.cancel),
                        DialogClickListener(this, 0)
                    )
                    .setPositiveButton(
                        R.string.enable,
                        DialogClickListener(this, 1)
                    )
                    .setCancelable(false)
                    .show()
                // Reset so the dialog is not rebuilt when the observer receives the value again.
                viewModel.showOnLocalAccurateToastDialog.value = false
            }
        }

        viewModel.tunerCustomMode.observe(viewLifecycleOwner) { isTunerCustomMode ->
            tunerCustomMode = isTunerCustomMode
            activity?.invalidateOptionsMenu()
        }

        viewModel.openDetail.observe(viewLifecycleOwner) { packageName ->
            packageName ?: return@observe
            // Cleared before navigating, so the observer does not navigate to the detail screen
            // again when the view is recreated on return.
            viewModel.openDetail.value = null
            findNavController().navigate(R.id.action_performance_to_detail, bundleOf("packageName" to packageName))
        }

        // Requested on each new view, after all observers are registered.
        viewModel.loadPerformance()

        // Refresh the row whose package name comes back in the fragment result
        setFragmentResultListener("1001") { _, bundle ->
            val packageName = bundle.getString("1002")
            // A result with no package name does nothing. Otherwise each PerformanceRow whose
            // package matches is refreshed in place at its index through updateItem.
            packageName?.let {
                viewModel.apps.value?.forEachIndexed { index, row ->
                    if (row is PerformanceRow && row.app.packageName == packageName) {
                        row.app.let{ app ->
                            viewModel.updateItem(app, index)
                        }
                    }
                }
            }
        }
    }
}
