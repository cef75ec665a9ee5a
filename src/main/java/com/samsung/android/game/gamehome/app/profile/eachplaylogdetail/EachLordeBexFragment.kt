package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import androidx.fragment.app.seslSetPredictiveBackEnabled
import actions.EachPlayLogDetailActionsImpl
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
import viewmodel.factory.g_2
import viewmodel.factory.k_2
import app.mygames.dashboard.MostPlayedGameItemBinder
import app.mygames.dashboard.PlayLogItemBinder
import app.mygames.dashboard.PlayTimeGameItemBinder
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setupPeriodSpinner
import com.samsung.android.game.gamehome.app.profile.setupProfilePeriodSpinner
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dashboard.PeriodTypes
import com.samsung.android.game.gamehome.databinding.EachLordeBexBinding
import app.foryou.SpacingItemDecoration
import app.di.UseCaseComponent
import app.lordebex.EachLordeBexFragmentArgs
import eachplaylog.EachLordeBexFragmentInjector
import androidx.appcompat.app.AppCompatActivity
import app.ui2.WindowInsetUtils
import kotlinx.coroutines.launch
import app.util5.d_2
import app.util7.CommonUtils
import y4.v0_2
import app.util8.l_2

class EachLordeBexFragment : EachLordeBexHiltFragment(), dy.b_2 {
    private var componentManager: k_2? = null
    private var disableGetContext = false

    @Volatile
    private var injectorComponent: g_2? = null

    private val componentLock = Any()
    private var injected = false

    internal lateinit var bigData: BigDataLogger

    internal lateinit var binding: EachLordeBexBinding

    private val args: EachLordeBexFragmentArgs by navArgs()

    private var adapter: evvevex.lib.recyclerview.k_2? = null

    private val viewModel: EachLordeBexViewModel by viewModels()

    private val actions = EachPlayLogDetailActionsImpl(this)

    fun getViewModel(): EachLordeBexViewModel = viewModel

    /**
     * Double-checked locking. The field is volatile and is checked again under the lock, so
     * concurrent callers create only one g_2.
     */
    override fun y(): Any? {
        if (injectorComponent == null) {
            synchronized(componentLock) {
                if (injectorComponent == null) {
                    injectorComponent = g_2(this)
                }
            }
        }

        return injectorComponent!!.y()
    }

    /**
     * Both onAttach overloads call this, and the framework can run both on one attach. The flag
     * keeps injection to a single pass.
     */
    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val component =
                (y() as EachLordeBexFragmentInjector)
            bigData =
                (component as UseCaseComponent).app.bigDataProvider.get() as BigDataLogger
        }
    }


    @Suppress("DEPRECATION", "deprecated")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentManager = componentManager
        // A reattach must come from the same activity that the existing component manager was
        // built from. A different one fails this check.
        d_2.o(
            currentManager == null || g_2.b(currentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        injectIfNeeded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        injectIfNeeded()
    }

    /**
     * Built once, from the base context. disableGetContext is worked out at the same moment and
     * never changes afterwards.
     */
    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = k_2(super.getContext(), this)
            disableGetContext = hw.b_2.y(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While detached this returns null, unless disableGetContext is set. Otherwise callers get
        // the component manager in place of the base context.
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        initComponentManager()
        return componentManager
    }

    override fun getDefaultViewModelProviderFactory(): v0_2 {
        return l_2.y(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val wrappedInflater =
            inflater.cloneInContext(k_2(inflater, this))
        return wrappedInflater
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // handlePeriodSelected reads binding, so selections must not run before this point.
        binding = EachLordeBexBinding.inflate(inflater, container, false)

        val hostActivity = activity
        // The title, toolbar and insets are set up only when the host is an AppCompatActivity. With any other
        // host they are skipped.
        if (hostActivity is AppCompatActivity) {
            val title = getString(getPeriodTitleRes())

            binding.collapsingToolbarLayout.title = title
            hostActivity.setSupportActionBar(binding.toolBar)

            hostActivity.supportActionBar?.let { actionBar ->
                actionBar.r(title)
                actionBar.n(true)
            }

            binding.toolBar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

            binding.appBar.setExpanded(false)

            WindowInsetUtils.setupAppBarInsets(
                binding.mainRootContainer,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.lordeBexRecyclerView,
                true,
            )
        }

        return binding.root
    }

    /**
     * Titles follow detailType's ordinal, so reordering that enum swaps the titles. An ordinal
     * above 2 throws.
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
        // Sent on every resume, not only when the page is first created.
        bigData.newEventBuilder(GH8GameLogEvents.pageOpen).apply {
            putParam(title, "PageTitle")
        }.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)

        val periodSpinner = binding.periodSpinner
        val titleRes = getPeriodTitleRes()
        setupProfilePeriodSpinner(
            titleRes,
            binding.toolBar,
            periodSpinner,
            this
        ) { spinner -> setPeriodSpinner(spinner) }

        lifecycleScope.launch {
            binding.lordeBexRecyclerView.G0(true)

            val builder = evvevex.lib.recyclerview.m_2(binding.lordeBexRecyclerView)
            builder.g()

            builder.b(PlayTimeGameItemBinder(actions))
            builder.b(MostPlayedGameItemBinder(actions))
            builder.b(PlayLogItemBinder())

            builder.a(SpacingItemDecoration(2))
            // The adapter is assigned before collection starts, so the collector below sees it as
            // non-null.
            adapter = builder.c()

            // Observation is started before rankData is collected.
            viewModel.observeRankData(args.detailType)
            viewModel.rankData.collect { adapter?.items = it }
        }

        val contents = binding.contents
        val context = contents.context
        val margin = CommonUtils.getHorizontalMargin(context)
        val marginLayoutParams = contents.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.marginStart = margin
        marginLayoutParams.marginEnd = margin
        // The layout params are reassigned so the new margins take effect.
        contents.layoutParams = marginLayoutParams
    }

    private suspend fun setPeriodSpinner(spinner: Spinner) {
        // Preselects the spinner with the stored period type.
        val periodType = viewModel.getPeriodType()
        val context = spinner.context
        setupPeriodSpinner(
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
                // The position indexes PeriodType.values() directly, so the label order from
                // getPeriodLabels must match the enum order. A position past the end throws.
                val selectedPeriodType = PeriodType.values()[position]
                // handlePeriodSelected suspends while it reads the data store, so it runs in a
                // coroutine.
                lifecycleScope.launch {
                    handlePeriodSelected(this@EachLordeBexFragment, selectedPeriodType, title, parent)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
}
