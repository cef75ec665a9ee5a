package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil.Path
import com.samsung.android.game.gamehome.gmp.ui.setUpGmpWindow
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkRouter

/**
 * The activity that contains the promotion fragments.
 */
@AndroidEntryPoint
class PromotionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setUpGmpWindow()

        with(
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        ) {
            seslSetPredictiveBackEnabled(true)
            // The graph is set in code, so the start destination comes from nav_graph_promotions
            // on every create.
            navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_promotions)

            // Only on first creation; after recreation the restored back stack already holds
            // coupons, and navigating again would push a second copy.
            if(savedInstanceState == null) {
                when (DeepLinkRouter.getPath(intent)) {
                    Path.Coupons -> this@PromotionsActivity.findNavController(
                        R.id.nav_host_fragment_content_main)
                        .navigate(
                            resId = R.id.action_promotions_to_coupons,
                            args = null,
                            navOptions = navOptions {
                                // Removing the whole graph inclusively drops the promotions
                                // screen, so back from a coupons deep link leaves the activity.
                                popUpTo(R.id.nav_graph_promotions) {
                                    inclusive = true
                                }
                            }
                        )
                    else -> { /* do nothing */ }
                }
            }
        }
    }
}
