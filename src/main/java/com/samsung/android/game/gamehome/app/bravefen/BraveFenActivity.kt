/*
 * Reads the card arguments from the launching intent and finishes at once when the rcuId extra is
 * missing or empty. Otherwise it passes all six values as the start arguments of the instant-games
 * navigation graph hosted in the shared activity layout. Edge-to-edge window setup runs at
 * creation and again on each configuration change.
 */
package com.samsung.android.game.gamehome.app.bravefen

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
class BraveFenActivity : HiltBraveFenActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The window is set up again before the framework handles the new configuration, so the
        // edge-to-edge state follows the new window.
        WindowUtils.applyEdgeToEdge(window)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        enablePredictiveBack(this, R.id.nav_host_fragment_content)

        val args = intent
        val id = args.getStringExtra("rcuId")
        val title = args.getStringExtra("rcuTitle")
        val subTitle = args.getStringExtra("rcuSubTitle")
        val isLandscape = args.getBooleanExtra("isLandscape", false)
        val displayType = args.getStringExtra("displayType")
        val cardPosition = args.getStringExtra("cardPosition")

        // With no id, the activity closes before a graph is set, so the start fragment is never
        // created without an id to load.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }

        WindowUtils.applyEdgeToEdge(window)

        // Keys match the intent extra names, which lets the start fragment's navArgs read them
        // under the same names. Title, subtitle, displayType and cardPosition may still be null
        // here.
        val navArgs = bundleOf(
            "rcuId" to id,
            "rcuTitle" to title,
            "rcuSubTitle" to subTitle,
            "isLandscape" to isLandscape,
            "displayType" to displayType,
            "cardPosition" to cardPosition,
        )

        val navController = this.findNavController(R.id.nav_host_fragment_content)
        // Passing navArgs to setGraph makes this bundle the start destination's arguments.
        navController.setGraph(R.navigation.nav_graph_instant_games, navArgs)
    }
}
