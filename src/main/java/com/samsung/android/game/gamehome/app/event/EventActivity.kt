/*
 * Sets the content from EventActivityBinding, enables predictive back for the nav host fragment
 * and passes the window to EdgeToEdgeHelper both at creation and on each handled configuration
 * change.
 */
package com.samsung.android.game.gamehome.app.event

import android.content.res.Configuration
import android.os.Bundle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import com.samsung.android.game.gamehome.databinding.EventActivityBinding
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper

/**
 * Hosts the events list. Hilt_EventActivity injects it and holds its saved-state handle.
 */
class EventActivity : Hilt_EventActivity() {

    /**
     * A handled configuration change does not rerun onCreate, so the window setup is repeated
     * here.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        this.window?.let { EdgeToEdgeHelper.applyEdgeToEdge(it) }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(EventActivityBinding.inflate(layoutInflater, null, false).root)
        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        this.window?.let { EdgeToEdgeHelper.applyEdgeToEdge(it) }
    }
}
