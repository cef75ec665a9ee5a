/*
 * Hosts the player navigation graph and forwards the clicked video id and the full id list from
 * the intent to the graph's destination on first creation.
 */
package com.samsung.android.game.gamehome.app.youtube

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.R
import databinding.YoutubePlayerBinding

class YoutubePlayerActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = YoutubePlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Without a video_id the layout is shown but no navigation happens.
    val videoId = intent.getStringExtra("video_id") ?: return
    val videoIdList = intent.getStringArrayListExtra("video_id_list") ?: arrayListOf()

    // This runs only on first creation; after recreation the nav host restores its own state, so
    // the navigation is not repeated.
    if (savedInstanceState == null) {
      // Initial fragment
      val navController = supportFragmentManager.findFragmentById(R.id.container_fragment) as NavHostFragment

      val bundle = Bundle().apply {
        putString("video_id", videoId)
        // The list is passed on as a String array, not an ArrayList.
        putStringArray("video_id_list", videoIdList.toTypedArray())
      }
      navController.navController.v(2131820563, bundle)
    }
  }
}
