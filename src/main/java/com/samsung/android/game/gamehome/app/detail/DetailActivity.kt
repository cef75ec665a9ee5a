/*
 * Sets up the game detail screen from its launch intent. It inflates the shared activity layout,
 * enables predictive back on the nav host, and closes at once if the intent has no packageName
 * extra. Otherwise it reads the remaining arguments from the intent extras and starts the detail
 * navigation graph with them packed into a bundle.
 */
package com.samsung.android.game.gamehome.app.detail

import com.samsung.android.game.gamehome.app.extension.enablePredictiveBack
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgsLazy
import androidx.navigation.Navigation
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding
import com.samsung.android.game.gamehome.app.detail.DetailFragmentArgs
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import com.samsung.android.game.gamehome.utility.WindowUtils

/**
 * Hosts the game detail graph. Hilt_DetailActivity injects it and holds its saved-state handle.
 */
class DetailActivity : Hilt_DetailActivity() {
    /**
     * Parses DetailActivityArgs lazily from the extras on the first access of value. The !! throws
     * if the intent carries no extras.
     */
    internal  val viewModel = NavArgsLazy(DetailActivityArgs::class) { intent.extras!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CommonActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        enablePredictiveBack(this, R.id.nav_host_fragment_content)

        val packageName = intent.getStringExtra("packageName")
        // Runs before the arguments are parsed, so an intent without a package name finishes
        // without reading DetailActivityArgs.
        if (packageName.isNullOrEmpty()) {
            finish()
            return
        }

        window?.let {
            WindowUtils.configure(it)
        }

        // The first access of value parses the extras; later reads reuse that result.
        val gameType = viewModel.value.gameType
        val gameId = viewModel.value.gameId
        val storeType = viewModel.value.storeType
        val downloadLink = viewModel.value.downloadLink
        DetailFragmentArgs(gameType, packageName, gameId, storeType, downloadLink)

        // Arguments for the detail navigation graph
        val bundle = Bundle()
        // Picks the bundle method that matches the interface GameType implements. If it implements
        // neither, no "gameType" entry is written.
        if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putParcelable("gameType", gameType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
            bundle.putSerializable("gameType", gameType as Serializable?)
        }
        bundle.putString("packageName", packageName)
        bundle.putString("gameId", gameId)
        bundle.putString("storeType", storeType)
        bundle.putString("downloadLink", downloadLink)
        // The bundle becomes the start destination's arguments, so its keys must match the
        // argument names in nav_graph_detail.
        Navigation.findNavController(this, R.id.nav_host_fragment_content).setGraph(R.navigation.nav_graph_detail, bundle)
    }
}
