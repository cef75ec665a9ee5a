/*
 * Hosts the continuous play screen. onCreate inflates the layout that holds the navigation host,
 * turns on predictive back for that host and applies the window flags. Each configuration change
 * applies the flags again.
 */
package com.samsung.android.game.gamehome.app.continuousplay

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.HomeContinuousPlayActivityBinding
import com.samsung.android.game.gamehome.utility.WindowUtils

@AndroidEntryPoint
class ContinuousPlayActivity : BaseContinuousPlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HomeContinuousPlayActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        this.window?.let { window ->
            WindowUtils.applyWindowFlags(window)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The flags are set before super runs, so the base handling of the new configuration sees
        // them already applied; a null window just skips the flags.
        this.window?.let { window ->
            WindowUtils.applyWindowFlags(window)
        }
        super.onConfigurationChanged(newConfig)
    }
}
