/*
 * Shows a ranked list of games for the detail type passed in the navigation arguments, with a
 * spinner that picks the time period. onCreateView inflates the binding and, only when the host is
 * an AppCompatActivity, sets up the titles, toolbar and insets. onViewCreated then fills the
 * period spinner, builds the list adapter and starts streaming rank data into it. The detail
 * type's ordinal sets the title, which also serves as the page title in analytics events sent on
 * resume and on period selection. A spinner choice is passed to handlePeriodSelected together with
 * this fragment.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.GH8GameLogEvents
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.viewbinder.PlayCountViewBinder
import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.viewbinder.PlayTimeViewBinder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setupAdapter
import com.samsung.android.game.gamehome.app.profile.setupProfilePeriodSpinner
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.bigdata.BigData
import dashboard.PeriodTypes
import com.samsung.android.game.gamehome.databinding.EachPlayLogDetailBinding
import app.foryou.SpacingItemDecoration
import androidx.appcompat.app.AppCompatActivity
import app.ui2.WindowInsetUtils
import kotlinx.coroutines.launch
import app.popup.getHorizontalMargin
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewBinderAdapter

class EachLordeBexFragment : EachLordeBexHiltFragment() {
    /**
     * Lateinit and not assigned here, so it must be set before onResume, which sends the page-open
     * event through it.
     */
    internal lateinit var bigData: BigData

    /**
     * Assigned in onCreateView. onViewCreated and handlePeriodSelected read it, so they must run
     * after inflation.
     */
    internal lateinit var binding: EachPlayLogDetailBinding

    private val args: EachLordeBexFragmentArgs by navArgs()

    /**
     * Stays null until the coroutine in onViewCreated builds it, which happens before any rank
     * list is submitted.
     */
    private var adapter: ViewBinderAdapter? = null

    private val viewModel: EachLordeBexViewModel by viewModels()

    // A tapped row opens its game when it is installed (getPlayTime is the row's package name).
    private val actions = EachPlayLogDetailSelectionListener { item ->
        if (item.isSelected) {
            requireContext().packageManager.getLaunchIntentForPackage(item.playTime)?.let { startActivity(it) }
        }
    }

    /**
     * Gives handlePeriodSelected, which is outside this class, access to the view model.
     */
    internal fun getViewModel(): EachLordeBexViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Not attached here; the fragment's container adds the returned root view.
        binding = EachPlayLogDetailBinding.inflate(inflater, container, false)

        val hostActivity = activity
        // The title, toolbar and insets are set up only when the host is an AppCompatActivity. With any other
        // host they are skipped.
        if (hostActivity is AppCompatActivity) {
            // One localized title is used for both the collapsing toolbar and the action bar.
            val title = getString(getPeriodTitleRes())

            binding.collapsingToolbar.title = title
            hostActivity.setSupportActionBar(binding.toolBar)

            hostActivity.supportActionBar?.let { actionBar ->
                actionBar.title = title
                actionBar.setDisplayHomeAsUpEnabled(true)
            }

            // The up arrow goes through the activity's back dispatcher, so any back callbacks
            // registered there also handle it.
            binding.toolBar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            binding.appBar.setExpanded(false)

            WindowInsetUtils.setupAppBarInsets(
                binding.mainRootContainer,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.eachPlayLogDetailRecyclerview,
                true,
            )
        }

        return binding.root
    }

    /**
     * Maps detail type ordinal 0 to most played, 1 to most opened and 2 to longest session. Any
     * other ordinal throws, and so does every caller: title setup, resume logging and spinner
     * selection.
     */
    fun getPeriodTitleRes(): Int {
        return when (args.detailType.ordinal) {
            0 -> R.string.dashboard_games_you_played_the_most
            1 -> R.string.dashboard_games_you_opened_most_often
            2 -> R.string.dashboard_longest_play_session
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onResume() {
        super.onResume()
        val title = getString(getPeriodTitleRes())
        // Sent on every resume with the localized title as PageTitle, so coming back from a
        // launched game logs the page again.
        bigData.newEventBuilder(GH8GameLogEvents.pageOpen).apply {
            putParam(title, "PageTitle")
        }.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        val periodSpinner = binding.periodSpinner
        val titleRes = getPeriodTitleRes()
        // setupProfilePeriodSpinner gets the title, toolbar and spinner; the trailing lambda fills
        // the spinner through setPeriodSpinner.
        setupProfilePeriodSpinner(
            titleRes,
            binding.toolBar,
            periodSpinner,
            this
        ) { spinner -> setPeriodSpinner(spinner) }

        // Runs in the view's lifecycle scope, so the collection below ends when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.eachPlayLogDetailRecyclerview.setHasFixedSize(true)

            val builder = RecyclerViewBuilder(binding.eachPlayLogDetailRecyclerview)
            builder.setVerticalLinearLayout(false)

            // Both row types share the same tap handler, which launches the row's game.
            builder.registerViewBinder(PlayTimeViewBinder(actions))
            builder.registerViewBinder(PlayCountViewBinder(actions))

            builder.addItemDecoration(SpacingItemDecoration(2))
            adapter = builder.buildViewBinderAdapter()

            // Starts observing for this detail type, then each emitted list replaces the adapter's
            // contents; collect suspends for as long as the view lives.
            viewModel.observeRankData(args.detailType)
            viewModel.rankData.collect { adapter?.submitList(it) }
        }

        val contents = binding.contents
        val context = contents.context
        val margin = getHorizontalMargin(context)
        // The same horizontal margin goes on both the start and end sides, and the params are set
        // back on the view so the change takes effect.
        val marginLayoutParams = contents.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = margin
        marginLayoutParams.marginEnd = margin
        contents.layoutParams = marginLayoutParams
    }

    private suspend fun setPeriodSpinner(spinner: Spinner) {
        // The stored period's value is used as the spinner's initial selection among the period
        // labels.
        val periodType = viewModel.getPeriodType()
        val context = spinner.context
        setupAdapter(
            spinner,
            PeriodTypes.getPeriodLabels(context),
            periodType.value,
            createSpinnerItemSelectListener()
        )
    }

    private fun createSpinnerItemSelectListener(): AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val title = getString(getPeriodTitleRes())
                // The position indexes PeriodType.values(), so the label order must match the enum
                // order. A position past the last constant throws.
                val selectedPeriodType = PeriodType.values()[position]
                // Launched in the fragment's own lifecycleScope, so the handler runs in a
                // coroutine because it reads a preference flow.
                lifecycleScope.launch {
                    handlePeriodSelected(this@EachLordeBexFragment, selectedPeriodType, title, parent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
}
