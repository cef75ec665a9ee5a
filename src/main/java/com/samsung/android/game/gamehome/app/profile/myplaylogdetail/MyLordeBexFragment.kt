/*
 * Shows the user's play-log detail page: a collapsing toolbar with a period spinner over a list of
 * three cards, with a user description shown only in some states. onCreateView inflates the
 * binding and shows the progress view. onViewCreated then builds the list, collects the view
 * model's play-log flow into it, and watches the stored period preference. The description's
 * visibility comes from two shared flags, showUserDescription (list at its top) and
 * allTimeSelected (stored period is ALL), and every change to either goes through
 * updateUserDescriptionVisibility. Picking a period logs it, may show a one-time snackbar, and
 * saves it to the settings repository.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.GH8PlayLogEvents
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.ui2.WindowInsetUtils
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setupAdapter
import com.samsung.android.game.gamehome.app.profile.setupDropdownStyle
import com.samsung.android.game.gamehome.app.profile.setupProfilePeriodSpinner
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder.FavoriteGenreBinder
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder.GameListBinder
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder.PlayCountBinder
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.viewbinder.PlayTimeBinder
import app.ui.binding2.MyPlayLogDetailBinding
import app.foryou.SpacingItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.utility.resource.NetworkException
import kotlinx.coroutines.launch
import evvevex.lib.recyclerview.ViewBinderAdapter
import evvevex.lib.recyclerview.RecyclerViewBuilder
import dashboard.PeriodTypes
import ui.playlog.PlayLogPageTransformer

/**
 * Hilt-injected fragment; bigData is available once injection has run, before onCreateView.
 */
@AndroidEntryPoint(Fragment::class)
@Suppress("RestrictedApi")
class MyLordeBexFragment : MyLordeBexHiltFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so every later use relies on that order.
     */
    private lateinit var binding: MyPlayLogDetailBinding

    /**
     * Null until the coroutine in onViewCreated builds it, so submitList goes through a safe call.
     */
    private var adapter: ViewBinderAdapter? = null
    /**
     * Tracks whether the list sits at its top; it starts true because a fresh list has not been
     * scrolled.
     */
    internal var showUserDescription = true

    @Inject
    lateinit var bigData: BigData

    private val args: MyLordeBexFragmentArgs by navArgs()

    private val viewModel by viewModels<MyLordeBexViewModel>()

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment returns binding.root and the framework
        // attaches it.
        binding = MyPlayLogDetailBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.let {
            val title = getString(R.string.dashboard_my_play_log)
            binding.collapsingToolBarLayout.title = title
            it.setSupportActionBar(binding.toolBar)
            val actionBar = it.supportActionBar
            actionBar?.let {
                it.title = title
                it.setDisplayHomeAsUpEnabled(true)
            }
            // The navigation button finishes the whole activity rather than popping this fragment.
            binding.toolBar.setNavigationOnClickListener { view ->
                activity?.finish()
            }
            // The app bar opens collapsed.
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.mainRootContainer,
                binding.appBar,
                binding.floatingToolbarLayout,
                binding.playLogDetailRecyclerView,
                true
            )
        }
        // Visible until the first play-log emission hides it.
        binding.progress.root.isVisible = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to the page logs the open event again.
        bigData.logEventWithoutDetail(
            GH8PlayLogEvents.pageOpen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
        setupProfilePeriodSpinner(
            R.string.dashboard_my_play_log,
            binding.toolBar,
            binding.periodSpinner,
            this
        ) { spinner -> setPeriodSpinner(spinner) }
        // This runs in the fragment's own lifecycle scope, while the preference collector below
        // uses the view lifecycle scope.
        lifecycleScope.launch {
            binding.playLogDetailRecyclerView.apply {
                setHasFixedSize(true)
                addOnChildAttachStateChangeListener(PlayLogPageTransformer(this@MyLordeBexFragment))
            }
            adapter = RecyclerViewBuilder(binding.playLogDetailRecyclerView)
                .apply {
                    setVerticalLinear()
                    registerViewBinder(PlayTimeBinder())
                    registerViewBinder(PlayCountBinder())
                    registerViewBinder(FavoriteGenreBinder())
                    registerViewBinder(GameListBinder())
                    addItemDecoration(SpacingItemDecoration(13))
                }.buildViewBinderAdapter()
            binding.playLogDetailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                    // The end event is sent on every scroll-state change made while the list
                    // cannot scroll further down, so one fling to the bottom can log it more than
                    // once.
                    if (!view.canScrollVertically(1)) bigData.logEventWithoutDetail(GH8PlayLogEvents.scrollToEnd)
                }

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    // The description is shown only while the list is scrolled to its top.
                    val shouldShow = !view.canScrollVertically(-1)
                    // Only a flip of the flag touches the view; repeated onScrolled calls at the
                    // same edge do nothing.
                    if (showUserDescription != shouldShow) {
                        showUserDescription = shouldShow
                        updateUserDescriptionVisibility()
                    }
                }
            })
            // allTimeSelected is still false here, so this first call leaves the description
            // INVISIBLE until a period is read.
            updateUserDescriptionVisibility()
            viewModel.observeMyPlayLogData()

            viewModel.myPlayLogData.catch { error ->
                // Without the server's play log the page gives way to the no-network page (its
                // action in the profile graph); its retry pops back here and the log is asked for
                // again.
                if (error !is NetworkException) throw error
                NavHostFragment.findNavController(this@MyLordeBexFragment)
                    .navigate(MyLordeBexDirections.actionToProfileNoNetwork(NoNetworkPageType.FROM_MY_PLAY_LOG_DETAIL))
            }.collect {
                // Each emission hides the progress view and replaces the whole list.
                binding.progress.root.isVisible = false
                // The three cards of the loaded log, in the order the binders above are registered.
                adapter?.submitList(listOf(it.myPlayTimeData, it.myGamesPlayCountData, it.myFavoriteGenreData))
            }
        }

        // Each stored period value recomputes allTimeSelected, so a pick saved by
        // onPeriodItemSelected reaches the description through this collector.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(3, "pref_key_profile_dashboard_period_type")
                .collect {
                    allTimeSelected = PeriodTypes.periodTypeOf(it) == PeriodType.ALL
                    updateUserDescriptionVisibility()
                }
        }
    }

    /**
     * Example: at the top with ALL stored gives VISIBLE. Scrolling down one row, or storing DAY_7,
     * gives INVISIBLE, which keeps the layout space.
     */
    private fun updateUserDescriptionVisibility() {
        binding.userDescription.visibility =
            if (showUserDescription && allTimeSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Starts false, so the user description stays hidden until ALL is read as the stored period
     * (by setPeriodSpinner, and by the stored-period collector at each pick).
     */
    private var allTimeSelected = false

    companion object {
        // Gathers every RecyclerView found in the given view hierarchy (the page transformer calls
        // it too).
        fun collectRecyclerViews(view: View): List<View> {
            // A RecyclerView is returned alone and its children are not searched, so nested lists
            // inside it are skipped.
            if (view is RecyclerView) {
                return listOf(view)
            }

            if (view !is ViewGroup) {
                return emptyList()
            }

            val result: MutableList<View> = ArrayList()
            // Depth-first in child order; a layout holding a TextView and one RecyclerView yields
            // a one-item list.
            for (i in 0 until view.getChildCount()) {
                val child: View = view.getChildAt(i)
                result.addAll(collectRecyclerViews(child))
            }

            return result
        }
    }

    /**
     * Reads the stored period and preselects it in the spinner by its value; the description is
     * refreshed only on the next visibility update.
     */
    private suspend fun setPeriodSpinner(spinner: Spinner) {
        val periodType = viewModel.getPeriodType()
        allTimeSelected = periodType == PeriodType.ALL
        setupAdapter(
            spinner,
            PeriodTypes.getPeriodLabels(spinner.context),
            periodType.value, PlayLogPeriodSelectedListener()
        )
    }

    inner class PlayLogPeriodSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            // A coroutine is needed because onPeriodItemSelected suspends to read preferences; the
            // position maps back to a PeriodType.
            lifecycleScope.launch {
                onPeriodItemSelected(PeriodTypes.periodTypeOf(position), parent)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) = Unit
    }

    /**
     * Reads the modified flag once, shows the snackbar if needed, logs the pick, saves it, then
     * restyles the dropdown.
     */
    internal suspend fun onPeriodItemSelected(type: PeriodType, spinner: AdapterView<*>) {
        val periodTypeModified = (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeBoolean("pref_key_is_period_type_modified", false)
            .first()
        // The snackbar appears on any pick made while the stored flag is still false.
        if (periodTypeModified.not()) {
            val periodTypeChangedToastText = getString(R.string.dashboard_period_type_changed_toast_message)
            bigData.logEventWithoutDetail(
                GH8PlayLogEvents.dateChangeToastShown
            )
            val snackbar = Snackbar.make(binding.root, periodTypeChangedToastText, Snackbar.LENGTH_SHORT)
            // The snackbar text is centred.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
            }
            snackbar.show()
        }

        // Fixed English labels, so the analytics value does not depend on the device language.
        val periodType = when (type) {
            PeriodType.DAY_7 -> "Past 7 days"
            PeriodType.WEEK_4 -> "Past 4 weeks"
            PeriodType.MONTH_6 -> "Past 6 months"
            PeriodType.ALL -> "All time"
        }

        // The label and "Detail" are the parameter sent with the date-picker event.
        bigData.newEventBuilder(GH8PlayLogEvents.datePicker).putParam(
            periodType,
            "Detail"
        ).send()
        (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).setProfileDashboardPeriodType(type.value)
        val periodLabels = PeriodTypes.getPeriodLabels(spinner.context)
        // Only a real Spinner gets the dropdown style; other AdapterView types skip it.
        if (spinner is Spinner) {
            setupDropdownStyle(spinner, periodLabels)
        }
    }
}
