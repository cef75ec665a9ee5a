package com.samsung.android.game.gamehome.app.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SeslProgressBar
import androidx.fragment.app.U_2
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import common.BaseFragment
import common.YouTubeListAdapter
import databinding.FragmentYoutubeListBinding
import event.VideoListEvent
import extension.hide
import extension.show
import helper.FragmentHelper
import javax.inject.Inject
import videolist.VideoDetailActions
import videolist.VideoListCallback
import videolist.VideoListScrollListener

class YouTubeListFragment : BaseFragment(8) {

    private lateinit var binding: FragmentYoutubeListBinding
    private lateinit var listAdapter: YouTubeListAdapter
    private val viewModel: YouTubeListViewModel by viewModels()

    @Inject
    lateinit var helper: FragmentHelper

    @Inject
    lateinit var bigData: BigDataTracker

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val detailActions by lazy {
        VideoDetailActions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requires arguments
        arguments?.also { b ->
            val pkgName = b.getString("packageName")
            if (pkgName.isNullOrEmpty()) {
                // Without a package name nothing can be loaded, so the screen is left; onCreate
                // does not return, and the launcher below is still registered.
                findNavController().navigateUp()
            }
        }

        // Activity-result launchers must be registered before the fragment reaches STARTED, so
        // registration happens here rather than when a video is opened.
        resultLauncher = registerForActivityResult(U_2(3), VideoListCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentYoutubeListBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            // Lets the layout's bindings observe the view model's LiveData only while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
        }

        listAdapter = YouTubeListAdapter(detailActions)
        val layoutManager = LinearLayoutManager(binding.root.context)

        binding.recyclerView.run {
            adapter = listAdapter
            this.layoutManager = layoutManager
            D0()
            // the same callback type also receives the activity results
            P0 = VideoListCallback(this@YouTubeListFragment)
            j(
                VideoListScrollListener(layoutManager, this@YouTubeListFragment, 0)
            )
        }

        (activity as? AppCompatActivity)?.let {
            val titleString = getString(R.string.video)
            binding.collapsingToolbar.title = titleString
            binding.toolbar.title = titleString
            it.setSupportActionBar(binding.toolbar)
            binding.toolbar.e0 = resources.getDimension(R.dimen.toolbar_round_corner).toInt()
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.appBar.setExpanded(false)
            // Required for the Up button to reach onOptionsItemSelected.
            setHasOptionsMenu(true)
        }

        val progressBar: SeslProgressBar = binding.loading.progressBar
        progressBar.show()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        arguments?.run {
            // This runs on every view teardown, not only on leaving the screen, and is skipped
            // without a package name; the counts come from the view model, which outlives the
            // view.
            val packageName = getString("packageName") ?: return
            bigData.newEvent(VideoListEvent.LIST_CLOSED).apply {
                setPackageName(packageName)
                putValue(viewModel.videos.size, "Num")
                putValue(viewModel.viewedVideoIds.size, "ViewedNum")
                putValue(viewModel.playedVideoIds.size, "NewViewedNum")
            }.send()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                bigData.logEvent(VideoListEvent.NAVIGATE_UP)
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first delivered list replaces the spinner shown in onCreateView.
        viewModel.playVideoEvent.observe(this) {
            listAdapter.submitList(it)
            val progressBar: SeslProgressBar = binding.loading.progressBar
            progressBar.hide()
        }

        viewModel.isLoading.observe(this) {
            if (it) {
                // While a load is running the footer is hidden, and the whole list is redrawn so
                // the footer row disappears.
                listAdapter.footerVisible = false
                listAdapter.notifyDataSetChanged()
            }
        }

        // Loading needs both arguments; if either is missing no request is made and the spinner
        // shown in onCreateView stays visible.
        arguments?.also { b ->
            val pkgName = b.getString("packageName") ?: return
            val gameTitle = b.getString("gameId") ?: return
            viewModel.loadYouTubeContents(pkgName, gameTitle)
        }
    }
}
