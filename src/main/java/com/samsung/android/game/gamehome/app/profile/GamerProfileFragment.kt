/*
 * Shows the gamer profile dashboard as a RecyclerView whose rows come from the content LiveData of
 * GamerProfileViewModel, while GamerProfileActions, wrapped by GamerProfilePresenter, routes row
 * actions back to this fragment. The binding and the actions' fragment reference exist only
 * between onCreateView and onDestroyView, so callbacks and coroutines reread the binding and stop
 * when it is null. Each onResume reinstalls the toolbar and refreshes play data. changePeriodType
 * compares the chosen period with the stored preference, may show a hint snackbar, logs the choice
 * and writes the new value, while a loading snackbar follows the view model's loading flow.
 */
package com.samsung.android.game.gamehome.app.profile

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SeslOnGoToTopClickListener
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import app.analytics.events.GH8ProfileEvents
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsActivity
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import dashboard.PeriodTypes
import com.samsung.android.game.gamehome.databinding.ProfileFragmentBinding
import app.events.EventForwarder
import app.foryou.SpacingItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.popup.PopoverOptions
import app.ui2.FragmentUtils.getFragmentColor
import app.ui2.WindowInsetUtils

@AndroidEntryPoint
class GamerProfileFragment : HiltGamerProfileFragment() {
    /**
     * Nullable so the fragment does not hold the view tree after onDestroyView; getBinding throws
     * when it is null.
     */
    private var binding: ProfileFragmentBinding? = null
    val viewModel: GamerProfileViewModel by viewModels()

    @Inject
    lateinit var bigData: BigDataLogger

    @Inject
    lateinit var urecaLogger: UrecaLogger
    /**
     * Recreated in every onCreateView, and its fragment field is set to null again in
     * onDestroyView.
     */
    private lateinit var profileActions: GamerProfileActions
    private lateinit var gamerProfileAdapter: GamerProfileAdapter

    internal lateinit var firstResultLauncher: ActivityResultLauncher<Intent>
    internal lateinit var secondResultLauncher: ActivityResultLauncher<Intent>
    internal lateinit var thirdResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered in onCreate because registerForActivityResult must be called
        // before the fragment is started; only this one acts on results, through
        // GamerProfileSignInResultListener.
        firstResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GamerProfileSignInResultListener(this))
        // The empty callbacks discard the results of this launcher and the next.
        secondResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }
        thirdResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val profileBinding = ProfileFragmentBinding.inflate(inflater, container, false)
        binding = profileBinding

        // Runs after binding is assigned, because getBinding inside setupToolbar would otherwise
        // throw.
        setupToolbar()
        profileBinding.appBar.setExpanded(false)

        // Apply Edge To Edge layout
        WindowInsetUtils.setupAppBarInsets(
            profileBinding.rootLayout, profileBinding.appBar, profileBinding.seslFloatingToolbarLayout,
            profileBinding.recyclerView, true
        )

        // The presenter receives row actions and passes them to this object, which reaches back to
        // the fragment through its fragment field.
        profileActions = GamerProfileActions()
        profileActions.fragment = this
        gamerProfileAdapter = GamerProfileAdapter(GamerProfilePresenter(profileActions), bigData)

        profileBinding.recyclerView.apply {
            adapter = gamerProfileAdapter
            addItemDecoration(SpacingItemDecoration(1))
            setHasFixedSize(true)
            seslSetOnGoToTopClickListener(object : SeslOnGoToTopClickListener {
                override fun onGoToTopClick(recyclerView: RecyclerView): Boolean {
                    bigData.logEventWithoutDetail(GH8ProfileEvents.pageUpClicked)
                    return false
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Logs each time a scroll settles with the list at its end.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Direction 1 tests downward scrolling, so the event fires whenever the scroll
                    // state changes while the list cannot move any further down.
                    if (!recyclerView.canScrollVertically(1)) bigData.logEventWithoutDetail(GH8ProfileEvents.scrollToEnd)
                }
            })
        }
        return profileBinding.root
    }

    override fun onDestroyView() {
        // Drops the back-reference and the adapter so late presenter callbacks do not reach a
        // fragment whose view is gone, and the RecyclerView lets go of the adapter.
        profileActions.fragment = null
        binding?.recyclerView?.adapter = null
        clearFragmentResultListener("no_network_retry")
        clearFragmentResultListener("something_went_wrong_retry")
        // Set to null last, because the adapter step above still reads the binding.
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                bigData.logEventWithoutDetail(GH8ProfileEvents.navigateUp)
                NavHostFragment.findNavController(this).navigateUp()
                true
            }
            R.id.menu_settings -> {
                bigData.logEventWithoutDetail(GH8ProfileEvents.settingsClicked)
                startActivity(
                    Intent(
                        context,
                        GamerProfileSettingsActivity::class.java,
                    ), PopoverOptions.makePopoverBundle(context)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reinstalls this fragment's toolbar as the action bar, so returning to the screen
        // restores its up button and menu.
        setupToolbar()

        viewModel.updateGamePlayData()

        bigData.logEventWithoutDetail(GH8ProfileEvents.pageOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // start observing dashboard data
        viewModel.observeDashboardData()

        // observe UI changes
        viewModel.getContentList(view.context)
            .observe(viewLifecycleOwner) { profileCategoryList ->
                gamerProfileAdapter.submitList(profileCategoryList)
            }

        // EventForwarder hands over each event's payload, which is cast to Boolean and shows or
        // hides the floating toolbar.
        viewModel.uiEvent.observe(viewLifecycleOwner, EventForwarder { visible ->
            binding?.seslFloatingToolbarLayout?.isVisible = visible as Boolean
        })

        showLoadingToastIfNeeded()

    }

    /**
     * Runs on the fragment's lifecycleScope rather than the view's, so it can resume after the
     * view is destroyed, and the binding is checked only after the first preference read. The
     * stored period defaults to 3 when unset and is mapped through PeriodTypes.periodTypeOf;
     * choosing the period already stored does nothing.
     */
    fun changePeriodType(targetPeriodType: PeriodType) {
        lifecycleScope.launch {
            val currentPeriodType = (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(3, "pref_key_profile_dashboard_period_type").first()
            if (targetPeriodType == PeriodTypes.periodTypeOf(currentPeriodType)) {
                return@launch
            }

            // When the view is gone, the method stops before it logs or saves anything.
            val binding = binding ?: return@launch
            val periodTypeModified = (viewModel.settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeBoolean("pref_key_is_period_type_modified", false).first()
            // The hint appears only while "pref_key_is_period_type_modified" reads false; this
            // method never writes that preference and only raises the view model flag.
            if (!periodTypeModified) {
                val toast = Snackbar.make(
                    binding.root,
                    getString(R.string.dashboard_period_type_changed_toast_message),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    // Finds the snackbar's own text view to center its message.
                    val textView = view.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    textView.setGravity(Gravity.CENTER)
                }
                toast.show()
                viewModel.periodTypeModifiedToastVisible = true
            }

            // Log selected period type with string
            val selectedPeriodTypeString = when (targetPeriodType.ordinal) {
                0 -> "Past 7 days"
                1 -> "Past 4 weeks"
                2 -> "Past 6 months"
                else -> "All time"
            }
            bigData.logEventWithDetail(
                GH8ProfileEvents.datePicker, selectedPeriodTypeString, false
            )

            // The view model flag is raised before the preference changes, and the stored value is
            // targetPeriodType.value, not its ordinal.
            viewModel.isPeriodTypeChanged = true
            (viewModel.settingRepository as GameLauncherSettingRepositoryImpl)
                .setProfileDashboardPeriodType(targetPeriodType.value)
        }
    }

    /**
     * One indefinite snackbar is built and then shown or dismissed on each emission. collect
     * suspends for as long as the view lifecycle lasts and is cancelled with it, and nothing
     * happens if the binding is already gone.
     */
    private fun showLoadingToastIfNeeded() {
        viewLifecycleOwner.lifecycleScope.launch {
            val binding = binding ?: return@launch
            val snackbar = Snackbar.make(
                binding.rootLayout, getString(R.string.dashboard_loading_ing), Snackbar.LENGTH_INDEFINITE
            )

            // dataLoading.value is itself a flow, and it is collected here.
            viewModel.dataLoading.value.collect { isDataLoading ->
                if (isDataLoading) {
                    snackbar.show()
                } else {
                    snackbar.dismiss()
                }
            }
        }
    }

    /**
     * The toolbar is installed only when the host is an AppCompatActivity. The options menu flag
     * is set in every case, and the menu is invalidated only when the fragment is attached.
     */
    private fun setupToolbar() {
        val appCompatActivity = activity
        if (appCompatActivity is AppCompatActivity) {
            val binding = getBinding()
            appCompatActivity.setSupportActionBar(binding.toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.toolbar.navigationIcon?.setTint(getFragmentColor(R.color.basic_token_sys_on_surface_container_highest))
        }
        setHasOptionsMenu(true)
        appCompatActivity?.invalidateOptionsMenu()
    }

    private fun getBinding() = binding ?: error("Binding is only valid between onCreateView and onDestroyView")
}
