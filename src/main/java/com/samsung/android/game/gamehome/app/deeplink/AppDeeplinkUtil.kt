package com.samsung.android.game.gamehome.app.deeplink

import android.content.Intent
import com.samsung.android.game.gamehome.checkout.SamsungCheckoutHelper
import app.consent.AppComponent
import app.consent.AppComponentHolder
import h.m_2
import app.logging.Forest

object AppDeeplinkUtil {
    /**
     * Returns true only for a "gamelauncher" URI with path "/payment" whose checkout call did not
     * throw. Any other URI, no URI, or an exception returns false.
     */
    suspend fun handle(context: m_2, intent: Intent, appComponentHolder: AppComponentHolder): Boolean {
        intent.data?.also { uri ->
            if (uri.scheme == "gamelauncher") {
                try {
                    // drop(1) strips the leading slash, e.g. "/payment" becomes "payment".
                    if (uri.path?.drop(1) == "payment") {
                        // Throws if the held component is not an AppComponent. The catch below
                        // logs it and the method returns false.
                        val appComponent = appComponentHolder.holder.component as AppComponent
                        SamsungCheckoutHelper(
                            context,
                            appComponent.createGmpUseCase(),
                            appComponent.accountClientProvider.get()
                        ).tryGoToMyPaymentMethod()
                    } else {
                        return false
                    }
                    return true
                } catch (e: Exception) {
                    Forest.error("Failed to handle deeplink uri: ${intent.data} / $e")
                }
            }
        }
        return false
    }
}
