/*
 * Shows the gamer profile settings screen by inflating its layout through view binding, setting it
 * as content, then styling the window.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import android.os.Bundle
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.databinding.GamerProfileSettingsActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GamerProfileSettingsActivity : GamerProfileSettingsHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GamerProfileSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after setContentView, so the style is applied to a window that already holds
        // the inflated layout.
        window?.applyWindowStyle()
    }
}
