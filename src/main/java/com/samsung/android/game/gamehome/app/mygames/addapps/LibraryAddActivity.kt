/*
 * Sets up the add-apps screen. onCreate sets the soft input mode, inflates the binding and uses
 * its root view as content, enables predictive back for the nav host fragment container, then
 * applies window flags. Each configuration change applies the flags again before the superclass
 * handles it.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.res.Configuration
import android.os.Bundle
import com.samsung.android.game.gamehome.R
import app.ui.binding2.LibraryAddActivityBinding
import app.library.addapps.WindowGridUtil
import com.samsung.android.game.gamehome.utility.WindowUtils

/**
 * Hosts the add-apps graph. LibraryAddHiltActivity injects it and holds its saved-state handle.
 */
class LibraryAddActivity : LibraryAddHiltActivity() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        window?.let { WindowUtils.applyWindowFlags(it) }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The value from WindowGridUtil.getTileSpan() becomes the window's soft input mode, and it
        // is set before the content view is inflated.
        window?.setSoftInputMode(WindowGridUtil.getTileSpan())
        setContentView(LibraryAddActivityBinding.inflate(layoutInflater, null, false).rootView)
        enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
        window?.let { WindowUtils.applyWindowFlags(it) }
    }
}
