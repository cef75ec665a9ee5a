/*
 * Builds the promotions screen as a view pager with two tabs, promotions and notification
 * settings, labelled by a tab mediator, under a toolbar owned by the hosting activity. Tab state
 * follows the visibility LiveData of the activity-scoped PromotionsViewModel, observed for the
 * view's lifetime. Each resume compares the account's sign-in status with the value kept in the
 * view model and reloads the GMP data when it differs. The coupons menu entry appears only once a
 * coroutine confirms GMP is enabled. Read marks are flushed on destroy and on up navigation.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import app.analytics.events.PromotionsEvents
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EventsTabsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Log
import com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsPagerAdapter
import androidx.fragment.app.seslSetPredictiveBackEnabled
import com.google.android.material.tabs.seslSetSubTabStyle

@AndroidEntryPoint
class EventsFragment : EventsFragmentBase() {

    /**
     * Scoped to the activity, so fields such as signedIn outlive a recreated fragment view and are
     * shared with the activity's other fragments.
     */
    val viewModel: PromotionsViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; onDestroyView still uses it to detach the adapter.
     */
    lateinit var binding: EventsTabsBinding

    @Inject
    lateinit var bigData : BigDataLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = EventsTabsBinding.inflate(inflater, container, false)

        val activity = activity

        // Toolbar, title and options menu are set up only under an AppCompatActivity; the pager
        // and tabs are built either way.
        if(activity is AppCompatActivity)
        {
            activity.setSupportActionBar(binding.toolbar)
            val title = getString(R.string.promotions_title)
            binding.toolbar.title = title
            activity.supportActionBar?.run {
                setTitle(title)
                setDisplayHomeAsUpEnabled(true)
            }
            setHasOptionsMenu(true)
            binding.appBar.setExpanded(false)
        }

        // Cleared again in onDestroyView, so each new view gets a fresh adapter.
        binding.viewPager.adapter = PromotionsPagerAdapter(this)

        // Indexed by pager position: 0 is promotions and 1 is notification settings, the same
        // indices the observers below pass.
        val sections = arrayOf(
            getString(R.string.promotions),
            getString(R.string.settings_notification)
        )

        val tab = binding.tabLayout
        // tabs are created only once, then bound to the pager
        if (tab.tabCount != 2) {
            tab.seslSetSubTabStyle()
            repeat(2) {
                tab.addTab(tab.newTab())
            }
            val pager = binding.viewPager
            // Labels each tab from sections by position; two tabs against two entries keep
            // position within 0..1.
            TabLayoutMediator(tab, pager) { tabItem, position ->
                tabItem.text = sections[position]
            }.attach()
        }
        tab.setUpTabLayout(false)

        // The padding is added to the margins from the layout; if the params are not
        // MarginLayoutParams, the margins stay unchanged.
        val padding = tab.resources.getDimensionPixelSize(R.dimen.gmp_events_sub_tab_horizontal_padding)
        (tab.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart += padding
            params.marginEnd += padding
            tab.layoutParams = params
        }
        val selectedColor = tab.context.getColor(R.color.gmp_tab_selected_color)
        tab.setTabTextColors(tab.context.getColor(R.color.gmp_tab_normal_color), selectedColor)
        tab.addOnTabSelectedListener(EventsTabListener(this))

        // Tied to viewLifecycleOwner, so both observers are removed when the view is destroyed
        // while the shared view model lives on.
        viewModel.benefitsVisibility.hasVisibleItems.observe(viewLifecycleOwner, TabStateObserver(tab, 0))
        viewModel.notificationsVisibility.hasVisibleItems.observe(viewLifecycleOwner, TabStateObserver(tab, 1))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pager's adapter, which holds this fragment, once the view is gone.
        binding.viewPager.adapter = null
    }

    override fun onDestroy() {
        // Runs before super.onDestroy; after an up press it has already run once at the home
        // branch.
        viewModel.flushReadMarks()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        bigData.logEventWithoutDetail(PromotionsEvents.pageOpen)
        val applicationContext = viewModel.getApplication<Application>().applicationContext
        // Checked on every resume, so signing in or out in another screen is noticed on return.
        // Example: viewModel.signedIn false and the account now registered gives true, so both
        // tabs reset and the data reloads.
        val signedIn = SamsungAccountUtil.isSamsungAccountRegistered(applicationContext)
        // reload the GMP data when the sign-in status changed
        if (viewModel.signedIn != signedIn) {
            Log.d("signIn status was changed to $signedIn")
            viewModel.signedIn = signedIn
            // Both tabs are put into LoadingState before the reload.
            viewModel.benefitsVisibility.reset()
            viewModel.notificationsVisibility.reset()
            viewModel.reloadGmpData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflation waits for the suspending check; the menu gains the coupons entry only if GMP
        // is enabled, and nothing is added if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.gmpProvider.isGmpEnabled()) {
                inflater.inflate(R.menu.gmp_menu_promotions, menu)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.gmp_coupons -> {
                // A navigation failure is caught and logged; the click is still logged and
                // reported as handled.
                runCatching {
                    findNavController().navigate(
                        resId = R.id.action_promotions_to_coupons,
                        args = null,
                        navOptions = navOptions {
                            anim {
                                enter = R.animator.sesl_fragment_open_enter
                                exit = R.animator.sesl_fragment_open_exit
                                popEnter = R.animator.sesl_fragment_close_enter
                                popExit = R.animator.sesl_fragment_close_exit
                            }
                        }
                    )
                }.onFailure {
                    Log.e("failed to navigate to coupons: $it")
                }
                bigData.logEventWithoutDetail(PromotionsEvents.couponsClicked)
                true
            }
            item.itemId == android.R.id.home -> {
                bigData.logEventWithoutDetail(PromotionsEvents.navigateUp)
                viewModel.flushReadMarks()
                // popBackStack returns false when nothing is left to pop, and the activity is then
                // finished.
                if (!findNavController().popBackStack())
                    activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
