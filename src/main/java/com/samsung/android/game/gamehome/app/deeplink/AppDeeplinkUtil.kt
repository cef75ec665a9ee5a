/*
 * Reads "gamelauncher" scheme deep links from an intent. handle acts on the payment link by
 * opening the production checkout helper's payment-method screen and reports whether it handled
 * the link. putMainContentsArgs maps the other known paths to a navigation-argument object stored
 * in a bundle.
 */
package com.samsung.android.game.gamehome.app.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainCurationVideoListNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainDetailNavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainProfileNavArgs
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutServerType
import com.samsung.android.game.gamehome.di.SamsungCheckoutHelperFactory
import app.logging.Forest

object AppDeeplinkUtil {
    /**
     * Returns true only when the payment path was handled without an exception; every other case
     * returns false.
     */
    suspend fun handle(context: Activity, intent: Intent, samsungCheckoutHelperFactory: SamsungCheckoutHelperFactory): Boolean {
        intent.data?.also { uri ->
            if (uri.scheme == "gamelauncher") {
                try {
                    // drop(1) removes the leading slash, so the path "/payment" becomes "payment".
                    if (uri.path?.drop(1) == "payment") {
                        samsungCheckoutHelperFactory
                            .createCheckoutHelper(context, SamsungCheckoutServerType.PRODUCTION)
                            .tryGoToMyPaymentMethod()
                    } else {
                        // also is inline, so this return leaves handle itself, not just the
                        // lambda.
                        return false
                    }
                    return true
                } catch (e: Exception) {
                    // A failure is logged and control falls through to return false.
                    Forest.error("Failed to handle deeplink uri: ${intent.data} / $e")
                }
            }
        }
        return false
    }

    /**
     * Puts the main contents screen a "gamelauncher" deep link asks for under
     * MainContentsNavArgs.KEY: gamerprofile, detail?id=<package>, instantplays?id=<id>,
     * youtube?id=<rcuId>. Any other intent leaves the bundle as it is.
     */
    fun putMainContentsArgs(args: Bundle, intent: Intent) {
        val uri = intent.data ?: return
        if (uri.scheme != "gamelauncher") return
        // A missing id becomes "", which gamerprofile ignores.
        val id = uri.getQueryParameter("id") ?: ""
        // Example: "/detail?id=x" gives MainDetailNavArgs("x", INSTALLED). An unknown path returns
        // before anything is written.
        val navArgs: MainContentsNavArgs = when (uri.path?.drop(1)) {
            "gamerprofile" -> MainProfileNavArgs()
            "detail" -> MainDetailNavArgs(id, GameType.INSTALLED)
            "instantplays" -> MainDetailNavArgs(id, GameType.IP1)
            "youtube" -> MainCurationVideoListNavArgs(id)
            else -> return
        }
        args.putSerializable(MainContentsNavArgs.KEY, navArgs)
    }
}
