/*
 * Edits the performance setting of the app named in the navigation arguments. The view model's
 * live data supplies a list, and the observer takes the entry for this package, caches it in
 * performanceSetting and copies it into the mode seek bar, the resolution switch and the
 * custom-level seek bar. The Done menu item shows a confirmation dialog whose positive button goes
 * to ToolbarRouter, while KillProcessAction reads these same views and the cached setting to save.
 * The remaining members set up Hilt: a context wrapper created on attach, a component holder built
 * on first use and a logger assigned once. onViewCreated requests the data only after onCreateView
 * has registered the observer.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import clicks.PerformanceDetailClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import databinding.FragmentPerformanceDetailBinding
import dialog.DialogCancelListener
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import com.samsung.android.game.gamehome.ui.performance.PerformanceDetailLogger
import performancedetail.PerformanceDetailArgs
import performancedetail.PerformanceSeekBarListener

class PerformanceDetailFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by initComponentManager and returned by getContext; it stays null until the first
     * attach.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled; while it is false, getContext
     * returns null once the base context is gone.
     */
    private var contextReady = false

    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Guards injectLogger so that the two onAttach overloads assign the logger only once.
     */
    private var injected = false
    lateinit var logger: PerformanceDetailLogger

    lateinit var binding: FragmentPerformanceDetailBinding
    internal val viewModel by viewModels<PerformanceDetailViewModel>()
    val args by navArgs<PerformanceDetailArgs>()

    /**
     * Null until an entry for args.packageName arrives, and KillProcessAction returns early while
     * it is null.
     */
    var performanceSetting: AppPerformanceInfo? = null
    private var killDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectLogger()
    }

    /**
     * Rejects a reattach to a different activity than the one the existing wrapper was built for;
     * a wrapper that is still null passes the check.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = componentManager
        Preconditions.checkState(
            manager == null || FragmentComponentManager.findActivity(manager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        injectLogger()
    }

    /**
     * Inverse of the observer's mapping: progress 0 gives SAVE_POWER, 1 gives NORMAL and any other
     * value gives HIGH.
     */
    fun getPerformanceMode(): PerformanceMode = when (binding.performanceModeSeekBar.progress) {
        0 -> PerformanceMode.SAVE_POWER
        1 -> PerformanceMode.NORMAL
        else -> PerformanceMode.HIGH
    }

    private fun initComponentManager() {
        if (componentManager == null) {
            // Only the first call creates the wrapper, and later attaches reuse it.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectLogger() {
        if (!injected) {
            injected = true
            logger = PerformanceDetailLogger
        }
    }

    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initComponentManager()
            componentManager
        }
    }

    /**
     * The viewModels delegate gets its factory through Hilt, which wraps the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_done_cancel, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPerformanceDetailBinding.inflate(inflater, container, false)
        binding.customLevelSeekBar.setOnSeekBarChangeListener(PerformanceSeekBarListener(this, 0))
        binding.performanceModeSeekBar.setOnSeekBarChangeListener(PerformanceSeekBarListener(this, 1))
        binding.optionLayout.setOnClickListener(PerformanceDetailClickListener(this, 9))
        // A new dialog is built for each view, and setCancelable(false) keeps the back key and
        // outside taps from dismissing it.
        killDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.ko_to_apply_performance_detail_info)
            .setPositiveButton(R.string.common_kill, ToolbarRouter(this))
            .setNegativeButton(R.string.common_cancel, DialogCancelListener(this, 11))
            .create()
        killDialog?.setCancelable(false)
        // The toolbar and the Done and Cancel menu are set up only under an AppCompatActivity;
        // under any other host the menu never appears.
        val activity = activity as? CompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.let {
                it.setTitle("")
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setBackgroundDrawable(
                    ColorDrawable(
                        getActivity()?.getColor(R.color.toolbar_divider_color) ?: 0
                    )
                )
            }
            setHasOptionsMenu(true)
        }
        // Picks the first entry whose packageName equals the argument; if none matches,
        // performanceSetting becomes null and the views are left unchanged.
        viewModel.performanceModeLiveData.observe(viewLifecycleOwner) { settings ->
            if (settings != null) {
                var updatedSetting: AppPerformanceInfo? = null
                for (setting in settings) {
                    if (args.packageName.equals(setting.packageName)) {
                        updatedSetting = setting
                        break
                    }
                }
                performanceSetting = updatedSetting
                if (updatedSetting != null) {
                    // Starts at 2, which is HIGH, and stays there for any level other than
                    // SAVE_POWER or NORMAL.
                    var progressPower = 2
                    when (updatedSetting.performanceLevel) {
                        PerformanceMode.SAVE_POWER -> progressPower = 0
                        PerformanceMode.NORMAL -> progressPower = 1
                        else -> {}
                    }
                    binding.performanceModeSeekBar.setProgress(progressPower)
                    // When resolution is available, the switch takes the stored low-resolution
                    // flag and both the row and the switch are made clickable.
                    if (updatedSetting.isResolutionAvailable(requireContext())) {
                        binding.optionLayout.setClickable(true)
                        binding.optionSwitch.setClickable(true)
                        val checkedState = updatedSetting.isLowResolution
                        binding.optionSwitch.setChecked(checkedState)
                    } else {
                        // The divider is hidden together with the unavailable option.
                        binding.optionLayout.setVisibility(View.GONE)
                        binding.divider.setVisibility(View.GONE)
                    }
                    if (updatedSetting.isFrameAvailable) {
                        // Seek bar steps are 5 units each, starting at 15
                        val progress = if (updatedSetting.frame != 15.0f) {
                            ((updatedSetting.frame - 15.0f) / 5.0f).toInt()
                        } else {
                            0
                        }
                        // For example, a frame of 35 gives (35 - 15) / 5 = 4, and a frame of 17
                        // truncates to progress 0.
                        binding.customLevelSeekBar.setMax(9)
                        binding.customLevelSeekBar.setProgress(progress)
                        // The label shows the stored frame truncated to an integer, not the value
                        // derived from the progress.
                        val level = updatedSetting.frame.toInt().toString()
                        binding.customLevelText.setText(level)
                    } else {
                        binding.customLevelTitle.setVisibility(View.GONE)
                        binding.customLevelSeekBar.setVisibility(View.GONE)
                        // The same divider is hidden when either the resolution option or the
                        // frame option is unavailable.
                        binding.divider.setVisibility(View.GONE)
                    }
                }
            }
        }
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment receive a context wrapped for this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cancel -> {
                // Cancel logs the event and leaves without saving anything.
                logger.logNavigateUp()
                findNavController().navigateUp()
                true
            }
            R.id.action_done -> {
                val dialog = killDialog!!
                // Prevents a second show call while the dialog is already visible.
                if (!dialog.isShowing) {
                    killDialog!!.show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a page open on every resume, including each return from the background.
        logger.logPageOpen(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No request is made when the package name is null.
        args.packageName?.let { viewModel.requestPerformanceMode(it) }
    }

    override fun generatedComponent(): Any {
        // The check is repeated inside the lock, so only one holder is created even when several
        // threads call this at the same time.
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }
}
