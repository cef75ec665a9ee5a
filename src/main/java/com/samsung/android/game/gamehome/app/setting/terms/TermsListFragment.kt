/*
 * Shows the list of versions of the terms of service or the privacy policy, chosen by the
 * termsType navigation argument. onCreateView inflates the binding, sets the toolbar title from
 * the type's ordinal and builds the adapter, whose taps navigate to a page for the tapped item's
 * url. onViewCreated then picks the matching LiveData from the view model and hands each emitted
 * list to that adapter, so it relies on onCreateView having set the lateinit fields first.
 * onResume recolours the system bars and logs a page-open event.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.LegalHistoryEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.seslSetFastScrollerEnabled
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.SettingsTermsListFragmentBinding
import javax.inject.Inject
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.utility.WindowUtils
import timber.log.Timber
import app.ui2.FragmentUtils.finishActivityIfNeeded
import app.ui2.WindowInsetUtils
import app.popup.applyHorizontalMargin

@AndroidEntryPoint
class TermsListFragment : HiltTermsListFragmentBase() {

    /**
     * Read from the fragment arguments; both the title and the observed list are chosen by its
     * ordinal.
     */
    private val navArgs: TermsListFragmentArgs by navArgs()
    private val viewModel: TermsListViewModel by viewModels()

    /**
     * Set in onCreateView and used again in onViewCreated; any access before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsTermsListFragmentBinding
    private lateinit var adapter: TermsListAdapter
    @Inject
    lateinit var bigData: BigDataLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SettingsTermsListFragmentBinding.inflate(inflater, container, false)

        (activity as? AppCompatActivity)?.run {
            // The title depends on the position of the terms type in its enum
            val title = when (navArgs.termsType.ordinal) {
                // For example, ordinal 1 gives the privacy policy string, 6 gives the same string,
                // 7 gives the open source licenses string, and an ordinal such as 3 falls back to
                // the app name.
                0 -> this@TermsListFragment.getString(R.string.game_launcher_terms_of_service)
                1 -> this@TermsListFragment.getString(R.string.settings_privacy_policy)
                6 -> this@TermsListFragment.getString(R.string.settings_privacy_policy)
                7 -> this@TermsListFragment.getString(R.string.game_launcher_open_source_licenses)
                else -> this@TermsListFragment.getString(R.string.app_name)
            }
            // The same text goes on both the collapsing bar and the toolbar, so the heading
            // matches whether the bar is expanded or collapsed.
            binding.collapsingAppBar.title = title
            binding.toolbar.title = title
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Without this the home (Up) item would not reach onOptionsItemSelected.
            setHasOptionsMenu(true)
            // Starts collapsed, and the second false skips the animation.
            binding.appBar.setExpanded(false,false)

            val rootView = binding.root
            val aBar = binding.appBar
            val fToolbarLayout = binding.seslFloatingToolbarLayout
            WindowInsetUtils.setupAppBarInsets(
                root = rootView,
                appBar = aBar,
                floatingToolbar = fToolbarLayout,
                recyclerView = binding.recyclerView,
                skipBottomInset = true
            )
        }

        // A tapped version opens its terms page (the nav graph's action to TermsFragment), so it
        // relies on the fragment still being attached at that moment.
        adapter = TermsListAdapter(navArgs.termsType) { item ->
            findNavController().navigate(TermsListDirections.createAction(navArgs.termsType, item.url))
        }

        binding.recyclerView.run {
            applyHorizontalMargin(false)
            // With no animator, a new list replaces rows without change animations.
            itemAnimator = null
            setHasFixedSize(true)
            setupRecyclerView()
            seslSetFastScrollerEnabled(true)
            // The qualifier is needed because inside run a plain adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@TermsListFragment.adapter
        }


        return binding.root
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onOptionsItemSelected(item)", "androidx.fragment.app.Fragment")
    )
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is handled by finishActivityIfNeeded rather than by navigating the graph, and
                // returning true consumes the event.
                finishActivityIfNeeded()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        activity?.run {
            // Set on every resume, so the bar colours are reapplied when the user comes back from
            // a terms page.
            window.statusBarColor = getColor(R.color.basic_token_sys_background)
            window.navigationBarColor = getColor(R.color.basic_token_sys_background)
            WindowUtils.applySystemBarStyle(window)
        }
        // Logged on each resume, not only on first creation.
        bigData.logEventWithoutDetail(LegalHistoryEvents.pageOpen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seslSetPredictiveBackEnabled(true)
        viewModel.run {
            // Only ordinals 0 and 1 have a list; any other ordinal throws NoItemsException here,
            // even when onCreateView gave it a title.
            val data = when (navArgs.termsType.ordinal) {
                0 -> tncList
                1 -> ppList
                else -> throw NoItemsException()
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // observer never writes to a stale binding.
            data.observe(viewLifecycleOwner) {
                // The list is copied into a new instance on each emission, and a null value is
                // passed on as null.
                adapter.submitList(it?.toMutableList())
                Timber.d("setList $it")
            }
        }
    }

    /** A tap on one version of the terms in the list. */
    fun interface AgreementClickListener {
        fun onClick(item: ServiceAgreement)
    }
}
