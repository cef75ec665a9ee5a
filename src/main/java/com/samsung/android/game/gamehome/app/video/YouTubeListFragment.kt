/*
 * Shows a list of videos for one game package, loaded by YouTubeListViewModel and drawn by
 * YouTubeListAdapter. onCreate checks the "packageName" argument and registers the activity result
 * launcher. onCreateView builds the binding, list and toolbar and shows the loading spinner.
 * onViewCreated observes the view model and starts the load. onDestroyView sends a closing event
 * to BigData with counts taken from the view model.
 */
package com.samsung.android.game.gamehome.app.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import androidx.recyclerview.widget.seslSetOnGoToTopClickListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.util.sesl.hideView
import com.samsung.android.game.gamehome.util.sesl.showViewWithFade
import common.YouTubeListAdapter
import databinding.FragmentYoutubeListBinding
import event.VideoListEvent
import javax.inject.Inject
import videolist.VideoDetailActions
import videolist.VideoListCallback
import videolist.VideoListScrollListener

class YouTubeListFragment : Fragment() {

    private lateinit var binding: FragmentYoutubeListBinding
    internal lateinit var listAdapter: YouTubeListAdapter
    internal val viewModel: YouTubeListViewModel by viewModels()

    @Inject
    lateinit var bigData: BigData

    internal lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val detailActions by lazy {
        VideoDetailActions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requires arguments
        arguments?.also { b ->
            val pkgName = b.getString("packageName")
            // Navigating up happens only when a bundle exists and its name is null or empty.
            // onCreate still goes on to register the launcher afterwards.
            if (pkgName.isNullOrEmpty()) {
                findNavController().navigateUp()
            }
        }

        // registerForActivityResult must be called before the fragment reaches STARTED, so it is
        // done here and not in a click handler.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoListCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding to viewLifecycleOwner makes the layout's LiveData bindings stop with the view,
        // not with the fragment.
        binding = FragmentYoutubeListBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // A new adapter is made for each view, so the list is empty until the next playVideoEvent
        // value arrives.
        listAdapter = YouTubeListAdapter(detailActions)
        val layoutManager = LinearLayoutManager(binding.root.context)

        binding.recyclerView.run {
            adapter = listAdapter
            this.layoutManager = layoutManager
            seslSetGoToTopEnabled(true)
            // the same callback type also receives the activity results
            seslSetOnGoToTopClickListener(VideoListCallback(this@YouTubeListFragment))
            addOnScrollListener(
                VideoListScrollListener(layoutManager, this@YouTubeListFragment, 0)
            )
        }

        (activity as? AppCompatActivity)?.let {
            val titleString = getString(R.string.video)
            binding.collapsingToolbar.title = titleString
            binding.toolbar.title = titleString
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The app bar starts collapsed, so the collapsing toolbar title is hidden at first.
            binding.appBar.setExpanded(false)
            setHasOptionsMenu(true)
        }

        // The spinner stays visible until the first list arrives in the playVideoEvent observer.
        binding.loading.progressBar.showViewWithFade()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        arguments?.run {
            // Without a package name, onDestroyView returns early and no LIST_CLOSED event is
            // sent.
            val packageName = getString("packageName") ?: return
            bigData.newEvent(VideoListEvent.LIST_CLOSED).apply {
                setPackageName(packageName)
                // The counts are read when the view is destroyed, so they reflect what was loaded
                // and played up to then.
                put("Num", viewModel.videos.size)
                put("ViewedNum", viewModel.viewedVideoIds.size)
                put("NewViewedNum", viewModel.playedVideoIds.size)
            }.send()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This handles the up arrow enabled in onCreateView.
            android.R.id.home -> {
                bigData.trackEvent(VideoListEvent.NAVIGATE_UP)
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each value replaces the whole list and hides the spinner.
        viewModel.playVideoEvent.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
            binding.loading.progressBar.hideView()
        }

        // Only a true value acts: it hides the footer and rebinds every row. A false value changes
        // nothing.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                listAdapter.footerVisible = false
                listAdapter.notifyDataSetChanged()
            }
        }

        // The load starts only when both "packageName" and "gameId" are present. This runs each
        // time the view is recreated, so the load is requested again each time.
        arguments?.also { b ->
            val pkgName = b.getString("packageName") ?: return
            val gameTitle = b.getString("gameId") ?: return
            viewModel.loadYouTubeContents(pkgName, gameTitle)
        }
    }
}
