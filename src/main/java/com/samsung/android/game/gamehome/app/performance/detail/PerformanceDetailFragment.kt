package com.samsung.android.game.gamehome.app.performance.detail

import analytics.ScreenEvents
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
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
import androidx.navigation.fragment.navArgs
import checks.Checks
import clicks.PerformanceDetailClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import component.ComponentSource
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.k_2
import databinding.FragmentPerformanceDetailBinding
import di.PerformanceDetailComponent
import dialog.DialogCancelListener
import flags.ContextChecker
import logging.PerformanceDetailLogger
import navigation.ViewUtils
import performancedetail.PerformanceDetailArgs
import performancedetail.PerformanceDetailEntryPoint
import performancedetail.PerformanceSeekBarListener
import settings.PerformanceSetting
import support.ViewModelFactoryHelper

/**
 * Hosts the per-game performance settings screen: a mode seek bar, an optional custom level seek
 * bar and an option switch, applied through a confirm dialog.
 */
class PerformanceDetailFragment : Fragment(), ComponentSource {

    private var componentManager: k_2? = null
    private var contextReady = false

    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()
    private var injected = false
    lateinit var logger: PerformanceDetailLogger

    lateinit var binding: FragmentPerformanceDetailBinding
    val viewModel by viewModels<PerformanceDetailViewModel>()
    val args by navArgs<PerformanceDetailArgs>()

    var performanceSetting: PerformanceSetting? = null
    private var killDialog: AlertDialog? = null

    /**
     * Both onAttach overloads set up the component manager and inject the logger; the guards
     * inside make repeated calls harmless.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectLogger()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val manager = componentManager
        // A fragment re-attached to a different activity would keep a context wrapper bound to the
        // old one, so that case fails fast.
        Checks.checkState(
            manager == null || FragmentComponentManager.findActivity(manager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        injectLogger()
    }

    /**
     * Inverse of the observer's mode-to-progress mapping: 0 is SAVE_POWER, 1 is NORMAL, and any
     * higher progress is HIGH.
     */
    fun getPerformanceMode(): PerformanceMode = when (binding.performanceModeSeekBar.progress) {
        0 -> PerformanceMode.SAVE_POWER
        1 -> PerformanceMode.NORMAL
        else -> PerformanceMode.HIGH
    }

    /**
     * Created only once, so later getContext calls keep returning the same wrapper.
     */
    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = k_2(super.getContext(), this)
            contextReady = ContextChecker.check(super.getContext())
        }
    }

    /**
     * The flag makes injection run once even though both onAttach overloads call it.
     */
    private fun injectLogger() {
        if (!injected) {
            injected = true
            val component = generatedComponent() as PerformanceDetailEntryPoint as PerformanceDetailComponent
            logger = PerformanceDetailLogger(
                component.singletonComponent.bigDataTrackerProvider.get() as BigDataTracker,
                1
            )
        }
    }

    /**
     * Before attachment this returns null; afterwards callers get the component-aware wrapper
     * instead of the raw host context.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextReady) {
            null
        } else {
            initComponentManager()
            componentManager
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelFactoryHelper.create(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_done_cancel, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPerformanceDetailBinding.inflate(inflater, container, false)
        // The integer passed to each listener selects which control it handles; the seek bars use
        // 0 and 1.
        binding.customLevelSeekBar.setOnSeekBarChangeListener(PerformanceSeekBarListener(this, 0))
        binding.performanceModeSeekBar.setOnSeekBarChangeListener(PerformanceSeekBarListener(this, 1))
        binding.optionLayout.setOnClickListener(PerformanceDetailClickListener(this, 9))
        // Built once per view so the Done action can show it without re-creating it.
        killDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.ko_to_apply_performance_detail_info)
            .setPositiveButton(R.string.common_kill, ToolbarRouter(this))
            .setNegativeButton(R.string.common_cancel, DialogCancelListener(this, 11))
            .create()
        // Not cancelable, so the user must choose kill or cancel explicitly.
        killDialog?.setCancelable(false)
        // The toolbar and the Done/Cancel menu are set up only when the host is a CompatActivity.
        val activity = activity as? CompatActivity
        if (activity != null) {
            activity.setSupportActionBar(binding.toolbar)
            binding.toolbar.e0 = resources.getDimension(R.dimen.toolbar_elevation_height).toInt()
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
        viewModel.performanceModeLiveData.observe(this) { settings ->
            if (settings != null) {
                var updatedSetting: PerformanceSetting? = null
                // Uses the first setting whose package matches the argument; with no match,
                // performanceSetting becomes null and the controls keep their defaults.
                for (setting in settings) {
                    if (args.packageName.equals(setting.packageName())) {
                        updatedSetting = setting
                        break
                    }
                }
                performanceSetting = updatedSetting
                if (updatedSetting != null) {
                    // Any mode other than SAVE_POWER or NORMAL maps to progress 2.
                    var progressPower = 2
                    when (updatedSetting.mode()) {
                        PerformanceMode.SAVE_POWER -> progressPower = 0
                        PerformanceMode.NORMAL -> progressPower = 1
                        else -> {}
                    }
                    binding.performanceModeSeekBar.setProgress(progressPower)
                    if (updatedSetting.isAvailable(requireContext())) {
                        binding.optionLayout.setClickable(true)
                        binding.optionSwitch.setClickable(true)
                        val checkedState = updatedSetting.isChecked()
                        binding.optionSwitch.setChecked(checkedState)
                    } else {
                        // 8 is View.GONE; the divider is hidden together with the unavailable
                        // option.
                        binding.optionLayout.setVisibility(8)
                        binding.divider.setVisibility(8)
                    }
                    if (updatedSetting.isCustom()) {
                        // Seek bar steps are 5 units each, starting at 15
                        val progress = if (updatedSetting.customLevel() != 15.0f) {
                            ((updatedSetting.customLevel() - 15.0f) / 5.0f).toInt()
                        } else {
                            0
                        }
                        // Max 9 covers levels 15 to 60 in steps of 5.
                        binding.customLevelSeekBar.setMax(9)
                        binding.customLevelSeekBar.setProgress(progress)
                        val level = updatedSetting.customLevel().toInt().toString()
                        binding.customLevelText.setText(level)
                    } else {
                        binding.customLevelTitle.setVisibility(8)
                        binding.customLevelSeekBar.setVisibility(8)
                        binding.divider.setVisibility(8)
                    }
                }
            }
        }
        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment receive the wrapped context, not the raw activity.
        return inflater.cloneInContext(k_2(inflater, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_cancel -> {
                logger.tracker.logEvent(ScreenEvents.cancelEvent)
                ViewUtils.findNavController(this).navigateUp()
                true
            }
            R.id.action_done -> {
                val dialog = killDialog!!
                // Avoids stacking a second show on an already visible dialog.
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
        logger.tracker.logScreen(ScreenEvents)
        logger.tracker.logEvent(ScreenEvents.viewEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no package name, nothing is requested and the screen keeps its defaults.
        args.packageName?.let { viewModel.requestPerformanceMode(it) }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking on a volatile field creates the holder only once across threads.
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
