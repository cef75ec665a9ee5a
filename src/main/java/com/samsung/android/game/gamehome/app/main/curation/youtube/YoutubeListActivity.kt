/*
 * Hosts the video list screen: it inflates a shared activity layout, reads rcuId and cardPosition
 * from the launching intent, and passes both as the start arguments of the navigation graph.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding

class YoutubeListActivity : HiltYoutubeListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val rcuId = intent.getStringExtra("rcuId")
        val cardPosition = intent.getStringExtra("cardPosition")

        // Without an rcuId the activity closes before the window style or navigation is set up.
        if (rcuId.isNullOrEmpty()) {
            finish()
            return
        }

        window?.applyWindowStyle()

        val bundle = bundleOf("rcuId" to rcuId, "cardPosition" to cardPosition)
        Navigation.findNavController(this, R.id.nav_host_fragment_content)
            .setGraph(R.navigation.nav_graph_youtube_list, bundle)
    }
}
