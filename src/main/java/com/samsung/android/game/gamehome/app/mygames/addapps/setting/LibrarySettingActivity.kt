/*
 * Sets up the library location setting screen. onCreate inflates the binding into the content
 * view, enables predictive back for the nav host fragment container, then applies window flags.
 * Each configuration change applies the flags again before the superclass handles it, and no soft
 * input mode is set.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps.setting

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.content.res.Configuration
import android.os.Bundle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.LibrarySettingActivityBinding
import com.samsung.android.game.gamehome.utility.WindowUtils

/**
 * Hosts the library location setting. BaseLibrarySettingActivity injects it and holds its
 * saved-state handle.
 */
class LibrarySettingActivity : BaseLibrarySettingActivity()
{
      override fun onConfigurationChanged(newConfig: Configuration) {
            window?.let { WindowUtils.applyWindowFlags(it) }
            super.onConfigurationChanged(newConfig)
      }

      override fun onCreate(bundle: Bundle?) {
            super.onCreate(bundle)
            setContentView(LibrarySettingActivityBinding.inflate(layoutInflater, null, false).root)
            enablePredictiveBack(this, R.id.nav_host_fragment_content_main)
            // The flags are applied after setContentView, once the layout is in the window.
            window?.let { WindowUtils.applyWindowFlags(it) }
      }
}
