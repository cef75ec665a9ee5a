/*
 * Shows instant-game details by inflating a shared layout, reading a required "id" string extra,
 * and passing it to the navigation graph of the nav host.
 */
package com.samsung.android.game.gamehome.app.instantdetail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding

class InstantDetailActivity : HiltInstantDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        val id = intent.getStringExtra("id")
        // A missing or empty id closes the activity before the window style or graph is set, so no
        // destination ever runs without an id.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }

        window?.applyWindowStyle()
        // The graph's start destination receives this bundle as its arguments.
        val args = bundleOf("id" to id)
        this.findNavController(R.id.nav_host_fragment_content)
            .setGraph(R.navigation.nav_graph_instant_detail, args)
    }
}
