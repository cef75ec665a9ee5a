/*
 * Hosts the promotions navigation graph, setting it on the nav host in code. On a fresh start, a
 * deep link whose target path is Coupons opens the coupons screen directly.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil.Path
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils.applyWindowStyle
import androidx.fragment.app.seslSetPredictiveBackEnabled
import dagger.hilt.android.AndroidEntryPoint

/**
 * The activity that contains the promotion fragments.
 */
@AndroidEntryPoint
class PromotionsActivity : HiltPromotionsActivity(com.samsung.android.game.gamehome.gmp.LayoutRes.promotions_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate, once the window exists.
        window?.applyWindowStyle()

        with(
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        ) {
            seslSetPredictiveBackEnabled(true)
            navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_promotions)

            // Only on first creation; after recreation the nav controller restores its own back
            // stack, and navigating here would push coupons twice.
            if(savedInstanceState == null) {
                when (GmpDeepLinkUtil.getTargetPath(intent)) {
                    Path.Coupons -> this@PromotionsActivity.findNavController(
                        R.id.nav_host_fragment_content_main)
                        .navigate(
                            resId = R.id.action_promotions_to_coupons,
                            args = null,
                            navOptions = navOptions {
                                // Popping the whole graph inclusively leaves coupons as the only
                                // entry, so back from it leaves the activity instead of showing
                                // promotions.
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
