/*
 * Sends page open/close and click events through a StellaEventLogger obtained on first use. Page
 * events are always attempted and return whether the call went through, while click events are
 * sent only when onboarding is completed and the account is linked. Exceptions from logging are
 * caught and reduced to a warning naming only the exception class, so callers never see them.
 */
package stella.client

import android.content.Context
import stella.agent.AgentStateProvider
import com.samsung.android.game.gamehome.secret.api.StellaServerLogger
import com.samsung.android.stella.sdk.StellaEventLogger
import app.logging.Forest

/**
 * StellaEventLogger wrapper. Click events are only logged when the account monitor
 * reports an onboarded, account-linked state.
 */
class ServerLogger internal constructor(
    private val context: Context,
    private val accountMonitor: AgentStateProvider
) {

    /**
     * The instance is fetched only when logger is first read, which happens inside the try blocks.
     */
    val lazyStellaLogger: Lazy<StellaEventLogger> = lazy {
        StellaEventLogger.getInstance(context)
    }
    val logger: StellaEventLogger by lazyStellaLogger

    fun isLoggingEnabled(): Boolean = accountMonitor.run {
        // A null onboarding value counts as not completed.
        isOnboardingCompleted.value == true && isAccountLinked.value
    }

    fun logPageOpenClose(action: Long): Boolean = try {
        logger.logFields(
            "ETC_1PAppPageOpenClose",
            mapOf("action_type" to action, "app_name" to "gaminghub")
        )
        true
    } catch (e: Exception) {
        Forest.warn("[Stella] server log failed: ${e::class.java.simpleName}")
        false
    }

    fun logClick(click: StellaServerLogger.Click) {
        if (!isLoggingEnabled()) return
        try {
            logger.logFields(
                "ETC_GaminghubStellaClick",
                mapOf("action_type" to click.actionType)
            )
        } catch (e: Exception) {
            Forest.warn("[Stella] server log failed: ${e::class.java.simpleName}")
        }
    }
}
