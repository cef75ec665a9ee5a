package com.samsung.android.game.gamehome.app.category

import android.os.Bundle
import androidx.navigation.Navigation
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.databinding.CommonActivityBinding

class CategoryGamesActivity : BaseCategoryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras finish the activity before fromBundle is reached.
        // The check below only catches a categoryType that is present but empty.
        val bundle = intent.extras ?: run {
            finish()
            return
        }

        val args = CategoryArgs.fromBundle(bundle)
        if (args.categoryType.isEmpty()) {
            finish()
            return
        }

        window?.applyWindowStyle()
        // The same bundle is handed to the graph as its start arguments, so the fragments read the
        // keys that CategoryArgs reads.
        Navigation.findNavController(this, R.id.nav_host_fragment_content).setGraph(R.navigation.nav_graph_category_games, bundle)
    }
}
