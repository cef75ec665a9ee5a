/*
 * Click action for a video row that starts YoutubePlayerActivity with the clicked id and the
 * fragment's full id list. A row with no videoItem does nothing.
 */
package com.samsung.android.game.gamehome.app.youtube

import android.content.Intent
import android.view.View
import model.GameItem
import youtubelist.YoutubeListViewHolder

internal class YoutubeVideoRowClickAction(private val holder: YoutubeListViewHolder, private val info: GameItem) :
  (View) -> Unit {

    override fun invoke(it: View) {
        info.videoItem?.let { video ->
          with(holder.clickHandler.fragment as YoutubeListFragment) {

            val context = binding.root.context

            context?.let {
              val intent = Intent(context, YoutubePlayerActivity::class.java)
              // The list is read at click time, so it reflects the latest emission the fragment
              // received.
              intent.putStringArrayListExtra("video_id_list", videoIdList)
              intent.putExtra("video_id", video.videoId)
              startActivity(intent)
            }
          }
        }
    }
  }
