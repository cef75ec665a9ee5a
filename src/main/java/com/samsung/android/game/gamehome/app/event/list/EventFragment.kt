/*
 * Shows the benefit/event list screen. The view model's events LiveData feeds the adapter, and an
 * empty list shows the no-item view in its place. Layout, toolbar and list setup happen in
 * onCreateView, so binding exists before onViewCreated observes data and before
 * onConfigurationChanged uses it. Both the up button and fragment destruction ask the view model
 * to mark events read. Page opens, navigate-up and row clicks are logged through the injected
 * bigData, and row clicks go to the inner EventItemHandler, which uses this fragment's context,
 * view model and bigData.
 */
package com.samsung.android.game.gamehome.app.event.list

import androidx.fragment.app.seslSetPredictiveBackEnabled
import app.analytics.events.BenefitsEvents
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.app.recyclerview.setupRecyclerView
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import android.content.Intent
import android.net.Uri
import app.util8.TestUtils
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.EventFragmentBinding
import javax.inject.Inject
import app.ui2.FragmentUtils
import app.popup.applyHorizontalMargin

@AndroidEntryPoint
class EventFragment : HiltEventFragment() {

    /**
     * Assigned in onCreateView; any read before that throws, since it is lateinit.
     */
    lateinit var binding: EventFragmentBinding

    val viewModel: EventViewModel by viewModels()

    /**
     * Created once per fragment instance, so a recreated view attaches this same adapter again.
     */
    val adapter = EventAdapter(EventItemHandler())

    /**
     * Filled by Hilt field injection and used for every analytics event on this screen.
     */
    @Inject
    lateinit var bigData: BigData

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow logs navigation, marks events read and finishes the activity if
        // needed, then consumes the event. Other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(BenefitsEvents.navigateUp)
            viewModel.setEventsRead()
            with(FragmentUtils) { finishActivityIfNeeded() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EventFragmentBinding.inflate(inflater, container, false)
        // Both helpers read binding, so they must run after the inflate above.
        setupEmptyView()
        initToolbar()
        val recyclerView = binding.benefitRecyclerView
        recyclerView.applyHorizontalMargin(false)
        // With no item animator, rows swap without change animations when submitList updates the
        // list.
        recyclerView.itemAnimator = null
        recyclerView.setupRecyclerView(true, true)
        recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
        // Each emitted list replaces the adapter contents through submitList; the list and the
        // no-item view are always opposite.
        viewModel.events.observe(viewLifecycleOwner) { benefits ->
            binding.benefitRecyclerView.visibility = if (benefits.isNotEmpty()) View.VISIBLE else View.GONE
            binding.noItem.root.visibility = if (benefits.isNotEmpty()) View.GONE else View.VISIBLE
            adapter.submitList(benefits)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from an opened link counts as another page open.
        bigData.logEventWithoutDetail(BenefitsEvents.pageOpen)
    }

    override fun onDestroy() {
        // Marks events read whenever the fragment is destroyed, even if the up arrow was never
        // used.
        viewModel.setEventsRead()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the list's side margins for the new configuration, with the same argument
        // used in onCreateView.
        binding.benefitRecyclerView.applyHorizontalMargin(false)
    }

    private fun setupEmptyView() {
        val binding = binding.noItem
        binding.emptyItemText.text = getString(R.string.benefit_empty_description)
        binding.root.apply {
            val typedValue = TypedValue()
            val theme: Resources.Theme = context.theme
            // A resourceId of 0 means the attribute is absent or holds no resource reference; the
            // background then falls back to transparent.
            theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
            setBackgroundColor(
                if (typedValue.resourceId > 0) {
                    context.resources.getColor(typedValue.resourceId, null)
                } else {
                    Color.TRANSPARENT
                }
            )
        }
    }

    private fun initToolbar() {
        // Only an AppCompatActivity can host the support action bar; with any other host the
        // toolbar setup is skipped.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(binding.collapsingToolbar)
        val title = getString(R.string.benefit_title)
        binding.collapsingToolbar.title = title
        val actionBar = activity.supportActionBar
        actionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
        }
        // Needed so onOptionsItemSelected receives the up-arrow click.
        setHasOptionsMenu(true)
        binding.appBar.setExpanded(false)
    }

    /**
     * Row taps of the list: the click event with the item's objective and link (the url without its
     * query, then each query parameter), the link opened when an app handles it, and an active item
     * marked read. The row redraws its badge itself.
     */
    inner class EventItemHandler {
        fun onEventClicked(item: BenefitItem) {
            val link = item.link
            // Type 0 gives "MarketingText" and type 3 gives "Dycard"; any other type logs an empty
            // objective.
            val objective = when (item.type) {
                0 -> "MarketingText"
                3 -> "Dycard"
                else -> ""
            }
            val event = bigData.newEventBuilder(BenefitsEvents.benefitClicked)
            event.putParam(objective, "Objective")
            // For the link "p?a=1&b=2", url is sent as "p", and the loop below adds a="1" and
            // b="2".
            event.putParam(link.split("?")[0], "url")
            val uri = Uri.parse(link)
            for (name in uri.queryParameterNames) {
                // getQueryParameter returns the first value, so a repeated parameter name is
                // logged only once.
                uri.getQueryParameter(name)?.let { event.putParam(it, name) }
            }
            // Sent before the context check, so the click is logged even when the fragment is
            // detached or no app can open the link.
            event.send()

            // If the fragment is detached, nothing opens and the item is not marked read.
            val ctx = context ?: return
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Checking resolveActivity first avoids ActivityNotFoundException; the toast is shown
            // instead.
            if (intent.resolveActivity(ctx.packageManager) != null) {
                ctx.startActivity(intent)
            } else {
                TestUtils.showToast(ctx, R.string.app_not_available)
            }
            // Only valid items are marked read, whether or not the link opened.
            if (item.isValid) {
                viewModel.setEventRead(item)
            }
        }
    }
}
