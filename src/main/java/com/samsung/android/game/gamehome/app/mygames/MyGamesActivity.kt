/*
 * Sets up the My Games screen to draw edge to edge. System-bar insets are split across views: the
 * root takes the side bars and the top bar (no top bar in multi-window), the nav host takes the
 * bottom navigation bar, and the toolbar applies none. The toolbar becomes the action bar, and its
 * up arrow finishes the activity. The navigation graph starts last, with the locate and uninstall
 * package extras as its arguments.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import androidx.core.view.WindowCompat
import com.samsung.android.game.gamehome.utility.WindowUtils
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.game.gamehome.databinding.MyGamesActivityBinding
import logging.AppLogger

/**
 * Hosts the My Games navigation graph and passes the locate/uninstall package extras to it.
 */
@AndroidEntryPoint
class
MyGamesActivity : MyGamesHiltActivity() {

    private lateinit var binding: MyGamesActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val locatePackageName = intent.getStringExtra("locatePackage") ?: ""
        AppLogger.info("onCreate: ${locatePackageName.ifEmpty { "there is no packageName" }}")
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = MyGamesActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        val rootLayout = binding.root
        val contentView: View = binding.root.findViewById(R.id.nav_host_fragment_content_my_games)
        // Read once here, so the listener keeps the multi-window state from creation time even if
        // it changes later.
        val inMultiWindowMode = isInMultiWindowMode
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding stays zero because the nav host pads for the navigation bar itself.
            // Returning the insets unconsumed lets them still reach that child.
            v.setPadding(bars.left, if (inMultiWindowMode) 0 else bars.top, bars.right, 0)
            insets
        }
        ViewCompat.requestApplyInsets(rootLayout)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, 0, 0, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(contentView)
        enablePredictiveBack(this, R.id.nav_host_fragment_content_my_games)
        window?.let { WindowUtils.applyWindowStyle(it) }

        val subHeader = getString(R.string.main_home_my_games_card_header)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.title = subHeader
            it.setDisplayHomeAsUpEnabled(true)
        }
        val toolBar = binding.toolbar
        // Returning CONSUMED without padding keeps the toolbar from adding its own inset space on
        // top of the root's top padding.
        ViewCompat.setOnApplyWindowInsetsListener(toolBar) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(toolBar)
        binding.toolbar.navigationIcon?.setTint(
            getColor(R.color.basic_token_sys_on_surface_container_highest)
        )

        val configureArgs = Bundle().apply {
            // A missing extra becomes an empty string, so the graph always gets both keys.
            putString("locatePackage", intent.getStringExtra("locatePackage") ?: "")
            putString("uninstallPackage", intent.getStringExtra("uninstallPackage") ?: "")
        }
        // This must follow setContentView, because the nav host view has to exist before its
        // controller can be found.
        findNavController(R.id.nav_host_fragment_content_my_games)
            .setGraph(R.navigation.nav_graph_my_games, configureArgs)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up closes the whole activity instead of navigating back inside the graph.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
