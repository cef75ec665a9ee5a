/*
 * Shows a grid of YouTube videos under a collapsing toolbar and fills it from the view model's
 * flow. onCreateView inflates the binding, then builds the adapter, the grid and the toolbar.
 * onViewCreated then collects the flow while the view is started. It passes only items that carry
 * a video to the adapter and stores their ids in videoIdList, which row clicks read to hand the
 * whole list to the player.
 */
package com.samsung.android.game.gamehome.app.youtube

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.popup.applyHorizontalMargin
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.YoutubeListBinding
import handler.ItemClickHandler
import kotlinx.coroutines.launch
import model.GameItem
import app.consent3.NavigationHelper
import youtubelist.YoutubeListFragmentArgs

@AndroidEntryPoint
class YoutubeListFragment : Fragment() {
  private val navArgs by navArgs<YoutubeListFragmentArgs>()
  private val viewModel: YoutubeListViewModel by viewModels()
  lateinit var binding: YoutubeListBinding
  private lateinit var listAdapter: ToolbarRouter
  /**
   * Holds the ids in the same order as the adapter's items. It stays empty until the first
   * non-empty emission, then each such emission replaces it whole; YoutubeVideoRowClickAction
   * reads it.
   */
  var videoIdList = arrayListOf<String>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = YoutubeListBinding.inflate(inflater, container, false)
    applyHorizontalMargin(binding.youtubeListContainer, false)
    listAdapter = ToolbarRouter(ItemClickHandler(this, 9))

    binding.recyclerView.apply {
      // The span count comes from resources, so the number of columns can vary by configuration.
      val spanCount = context.resources.getInteger(R.integer.youtube_video_span_count)
      layoutManager = object : GridLayoutManager(context, spanCount) {}
      D0()
      adapter = listAdapter
    }

    (activity as? AppCompatActivity)?.apply {
      // The title from the navigation arguments goes on both the collapsing toolbar and the action
      // bar.
      binding.collapsingToolbar.title = navArgs.title
      setSupportActionBar(binding.toolbar)

      val padding = this@YoutubeListFragment.resources.getDimension(R.dimen.home_padding).toInt()
      binding.toolbar.e0 = padding

      supportActionBar?.apply {
        title = navArgs.title
        setDisplayHomeAsUpEnabled(true)
      }

      // The app bar starts collapsed.
      binding.appBarLayout.setExpanded(false)

      // This is the fragment's own method, and it lets onOptionsItemSelected receive the up
      // button; it runs only when the activity is an AppCompatActivity.
      setHasOptionsMenu(true)
    }

    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Returning true consumes the up press after navigating.
        NavigationHelper.navigateUp(this)
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection runs only while the view is at least STARTED and restarts on return; the state
      // flow replays its latest list then.
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.videoItemsFlow.collect { videoItems ->
          val videoList = arrayListOf<GameItem>()
          val videoIds = arrayListOf<String>()

          // Items with a null videoItem are dropped from both lists, so indexes stay aligned:
          // [A(a), B(null), C(c)] gives videoList [A, C] and ids [a, c].
          videoItems.forEach { item ->
            item.videoItem?.let {
              videoList.add(item)
              videoIds.add(it.videoId)
            }
          }

          // An empty emission, including the flow's initial empty list, leaves the adapter
          // unchanged and makes youtubeListContainer visible.
          if (videoList.isNotEmpty()) {
            listAdapter.itemList = videoList
            videoIdList = videoIds
            listAdapter.notifyItemRangeChanged(0, videoList.size)
          } else {
            binding.youtubeListContainer.isVisible = true
          }
        }
      }
    }
  }
}
