package com.samsung.android.game.gamehome.app.main.curation.youtube

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.FragmentCallback
import checks.Preconditions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import com.samsung.android.game.gamehome.databinding.YoutubeListFragmentBinding
import app.decoration.RoundedBackgroundDecoration
import display.getScreenSize
import app.analytics.events.GH8CurationEvents
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import fixes.GetContextFix
import injection.FragmentComponentImpl
import injection.TabContentProvider
import kotlin.math.min
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.category.list.CategoryLoadStateAdapter
import managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.popup.applyHorizontalMargin
import app.popup.getSideMargin
import bookmark.FunctionCallbackAdapter
import app.ui2.WindowInsetUtils
import screen.finishActivityIfNeeded
import screen.getFragmentDimensionPixelSize
import app.player.CurationListAdapter
import app.player.SpacingItemDecoration
import app.player.YoutubeGridLayoutConfig
import app.player.YoutubeListCallback
import app.player.YoutubeListFragmentArgs
import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubeListFragmentInjector
import app.player.YoutubeListViewModel

/**
 * Fragment that builds its own component and injects its fields on first attach, before any view
 * is created.
 */
class YoutubeListFragment : HiltYoutubeListFragment(), GeneratedComponentManager<Any> {

    private var componentContext: ContextWrapper? = null

    private var isRetainedContextAllowed = false

    /**
     * Volatile together with componentManagerLock gives a double-checked, create-once manager in
     * generatedComponent.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    private val navArgs: YoutubeListFragmentArgs by navArgs()
    private val viewModel: YoutubeListViewModel by viewModels()

    private val loadStateAdapter = CategoryLoadStateAdapter(2)

    lateinit var contentProvider: TabContentProvider

    lateinit var bigData: BigDataLogger

    lateinit var binding: YoutubeListFragmentBinding

    lateinit var adapter: CurationListAdapter

    lateinit var concatAdapter: ConcatAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    /**
     * Both onAttach overloads can run for one attach; the guards in initializeComponentContext and
     * inject make the second pass do nothing. A later attach must come from the activity that owns
     * the stored wrapper.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    private fun initializeComponentContext() {
        // The wrapper is created once and reused on later attaches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Decided from the host context when the wrapper is made, and not re-evaluated
            // afterwards.
            isRetainedContextAllowed = GetContextFix.isDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // The flag is set before resolving providers, so a re-entrant call cannot inject
            // twice.
            injected = true
            val component = generatedComponent() as YoutubeListFragmentInjector as FragmentComponentImpl
            contentProvider = component.tabContentProviderProvider.get() as TabContentProvider
            val singletonComponent = component.singletonComponent
            // The results of these two lookups are discarded.
            singletonComponent.loggerProvider.get()
            singletonComponent.accountSettingProvider.get()
            bigData = singletonComponent.bigDataProvider.get() as BigDataLogger
        }
    }

    // Returns the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // After detach super.getContext() is null, and null is returned unless a retained context
        // was allowed at creation.
        if (super.getContext() == null && !isRetainedContextAllowed) return null

        initializeComponentContext()
        return componentContext
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = YoutubeListFragmentBinding.inflateAttached(inflater, container, false)

        applyHorizontalMargin(binding.youtubeListContainer, false)
        val context = binding.root.context
        val fragmentResources = resources
        // Screen width minus the side margin taken on both sides.
        val availableWidth = getScreenSize(context).x - getSideMargin(context, true, false) * 2
        // Two columns once the available width reaches 480dp
        val spanCount = if ((availableWidth / Resources.getSystem().displayMetrics.density).toInt() >= 480) 2 else 1
        val rowSpace = fragmentResources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_min_margin_horizontal)
        // 30dp in pixels, truncated; at density 3.0 this gives 90.
        val itemSpace = (30 * fragmentResources.displayMetrics.density).toInt()
        // With rowSpace 24 and itemSpace 90, two columns give 24*2+90 = 138 and one column gives
        // 48.
        val centerAlignMargin = if (spanCount >= 2) rowSpace * 2 + itemSpace else rowSpace * 2
        // Capped by the dimension resource so items stop growing on wide screens. With 1000px left
        // after margins, two columns each get 500px unless the cap is smaller.
        val videoItemWidth = min(
            (availableWidth - centerAlignMargin) / spanCount,
            context.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_width)
        )
        val config = YoutubeGridLayoutConfig(spanCount, rowSpace, itemSpace, videoItemWidth, centerAlignMargin)

        adapter = CurationListAdapter(FragmentCallback(this, 25), config.videoItemWidth)
        concatAdapter = adapter.d(loadStateAdapter)

        binding.youtubeList.apply {
            layoutManager = object : GridLayoutManager(context, config.spanCount) {}
            addItemDecoration(RoundedBackgroundDecoration(context))
            addItemDecoration(SpacingItemDecoration(
                config.spanCount,
                config.rowSpace,
                config.itemSpace,
                this@YoutubeListFragment.getFragmentDimensionPixelSize(R.dimen.subpage_contents_curation_video_margin_top),
                this@YoutubeListFragment.getFragmentDimensionPixelSize(R.dimen.subpage_contents_curation_video_margin_bottom),
            ))
            adapter = concatAdapter
            G0(true)
            // Runs on a later message loop pass. If the params are not MarginLayoutParams, the
            // margins stay unchanged.
            post {
                binding.youtubeList.updateLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.apply {
                        marginStart = config.centerAlignMargin
                        marginEnd = config.centerAlignMargin
                    }
                }
            }
        }

        (activity as? CompatActivity)?.run {
            setSupportActionBar(binding.collapsingToolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
            binding.appBar.setExpanded(false)
            WindowInsetUtils.setupAppBarInsets(
                binding.root,
                binding.appBar,
                binding.seslFloatingToolbarLayout,
                binding.youtubeList,
                isPhoneTypeLayout = true
            )
            setHasOptionsMenu(true)
        }

        return binding.root
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get the component wrapper as their context.
        val cloneContext = FragmentComponentManager.createContextWrapper(inflater, this)
        return inflater.cloneInContext(cloneContext)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The navigateUp event is logged before the activity may be finished.
        if (item.itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(GH8CurationEvents.navigateUp)
            finishActivityIfNeeded()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from other screens.
        val event = bigData.newEventBuilder(GH8CurationEvents.pageOpen)
        event.putParam("VideoCuration", "From")
        event.putParam(navArgs.cardPosition, "Slot")
        event.putParam(navArgs.rcuId, "Rcu")
        event.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, not
        // the fragment.
        viewModel.run {
            pagingData.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(9, YoutubeListPagingCallback(this@YoutubeListFragment))
            )
            firstVideoData.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(9, YoutubeListCallback(this@YoutubeListFragment, 0))
            )
            playlistData.observe(
                viewLifecycleOwner,
                FunctionCallbackAdapter(9, YoutubeListCallback(this@YoutubeListFragment, 1))
            )
        }
        adapter.k.asLiveData(lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, FunctionCallbackAdapter(9, YoutubeListCallback(this, 2)))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
