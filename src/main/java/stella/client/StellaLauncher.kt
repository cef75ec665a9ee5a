/*
 * Opens the PlayOn agent's screens from this app and turns launch outcomes into logs, toasts or a
 * store visit. The PlayOn entry first checks that the agent is installed and then reads the
 * account session through the provider. A linked account goes either to the in-app profile viewer
 * or to the linked-games settings screen. Anything else falls through to onboarding, with an
 * inflow built from the caller's source and entry point. Every SDK launch goes through the shared
 * result handler, and a missing agent leads to the agent's store page.
 */
package stella.client

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.logging.Forest
import app.stella.model.StellaGameProfileAddAvailabilityState
import com.samsung.android.game.gamehome.utility.ToastUtil.showTextToast
import com.samsung.android.game.gamehome.secret.ProfileViewerActivity
import com.samsung.android.game.gamehome.secret.api.StellaSdkHelper
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import com.samsung.android.game.gamehome.utility.galaxystore.buildProductDetailIntent
import com.samsung.android.stella.sdk.StellaAgentInfoResolver
import com.samsung.android.stella.sdk.StellaScreenLauncher
import com.samsung.android.stella.sdk.model.ActivityLaunchResult
import com.samsung.android.stella.sdk.model.OnboardingEntryPoint
import com.samsung.android.stella.sdk.model.OnboardingInflow
import com.samsung.android.stella.sdk.model.StellaScreenType
import com.samsung.android.stella.sdk.model.server.StellaAccountSessionStatus
import com.samsung.android.stella.sdk.provider.StellaProviderClient

object StellaLauncher {

    /**
     * Maps each launch outcome. A successful launch does nothing, and a missing agent opens its
     * store page. The three failure kinds are each logged and shown as a short toast on the
     * application context.
     */
    fun handleLaunchResult(context: Context, type: StellaScreenType, result: ActivityLaunchResult) {
        when (result) {
            is ActivityLaunchResult.Launched -> Unit
            is ActivityLaunchResult.AgentNotInstalled -> {
                Forest.warn("[Stella] launch $type failed: agent not installed")
                openAgentStore(context)
            }
            is ActivityLaunchResult.PermissionDenied -> {
                Forest.warn("[Stella] launch $type denied: ${result.requiredPermission}")
                showTextToast(context.applicationContext, "Permission denied")
            }
            is ActivityLaunchResult.SdkAccessDenied -> {
                Forest.warn("[Stella] launch $type denied by platform")
                showTextToast(context.applicationContext, "Access denied")
            }
            is ActivityLaunchResult.LaunchFailed -> {
                Forest.warn("[Stella] launch $type failed: ${result.cause}")
                showTextToast(context.applicationContext, "Launch failed")
            }
        }
    }

    fun launchGameAddScreen(context: Context, state: StellaGameProfileAddAvailabilityState) {
        // Only an available state launches the add screen; otherwise it logs that the profile
        // limit was reached and shows a toast instead.
        if (state.isAvailable) {
            val screenType = StellaScreenType.GameAdd
            handleLaunchResult(
                context = context,
                type = screenType,
                result = StellaScreenLauncher.launch(context, screenType)
            )
            return
        }

        Forest.info("[Stella] launchGameAddScreen blocked: game profile limit reached")
        showTextToast(context.applicationContext, "더 이상 게임을 추가할 수 없습니다.")
    }

    fun launchPlayOn(
        context: Context,
        inflowSource: String?,
        launchedFrom: StellaSdkHelper.PlayOnEntryPoint?
    ) {
        // A missing agent skips every later step, including the session query.
        val agentPackageInfo = StellaAgentInfoResolver.resolve(context)
        if (!agentPackageInfo.isInstalled) {
            openAgentStore(context)
            return
        }

        val accountSession = fetchAccountSession(context)
        // A null session, or one that is not both connected and onboarded, skips this block and
        // goes to onboarding below.
        if (accountSession != null && logPlayOnLink(accountSession)) {
            // This is the same test that logPlayOnLink logs as linkedCharacter: at least one
            // profile with a non-blank character key opens the viewer.
            if (
                accountSession.basicProfiles.any { it.characterKey.isNotBlank() }
            ) {
                // NEW_TASK lets a non-activity context start the viewer, and CLEAR_TOP reuses an
                // existing viewer in the task by finishing the activities above it.
                context.startActivity(
                    Intent(context, ProfileViewerActivity::class.java)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        .putExtras(bundleOf("navArgs" to ProfileViewerNavArgs("", entryPath = "com.samsung.android.game.gamehome")))
                )
            } else {
                // The account is connected and onboarded but has no character key yet, so the user
                // is sent to the linked-games settings.
                val screenType = StellaScreenType.LinkedGamesSettings
                handleLaunchResult(
                    context = context,
                    type = screenType,
                    result = StellaScreenLauncher.launch(
                        context,
                        screenType
                    )
                )
            }
            return
        }

        // A named inflow source takes precedence over the entry point
        val entryPoint = when {
            // Example: any non-blank source with GAMING_HOME_SLOT gives a null entry point, while
            // a null or blank source with GAMING_HOME_SLOT maps to the SDK's GAMING_HOME_SLOT.
            !inflowSource.isNullOrBlank() -> null
            launchedFrom == null -> null
            launchedFrom == StellaSdkHelper.PlayOnEntryPoint.GAMING_HOME_SLOT ->
                OnboardingEntryPoint.GAMING_HOME_SLOT
            // Any entry point value other than the two mapped here reaches the else branch and
            // throws.
            launchedFrom == StellaSdkHelper.PlayOnEntryPoint.GAMING_HOME_MORE ->
                OnboardingEntryPoint.GAMING_HOME_MORE
            else -> throw NoWhenBranchMatchedException()
        }
        // Either part may be null, and the source is passed through unchanged even when it is
        // blank.
        val inflow = OnboardingInflow(
            entryPoint,
            inflowSource
        )
        val screenType = StellaScreenType.Onboarding
        handleLaunchResult(
            context = context,
            type = screenType,
            result = StellaScreenLauncher.launch(
                context,
                screenType,
                inflow
            )
        )
    }

    /**
     * The agent's account session; null for a missing agent, a null session and any exception alike.
     */
    private fun fetchAccountSession(context: Context): StellaAccountSessionStatus? {
        // The install check runs again here, and the provider is queried only when the agent is
        // installed.
        if (!StellaAgentInfoResolver.resolve(context).isInstalled) {
            Forest.info("[Stella] skip session query - agent not installed")
            return null
        }
        // Any exception from the provider query is logged and turned into null, so launchPlayOn
        // goes on to onboarding instead of failing.
        return try {
            val session = StellaProviderClient.queryAccountSessionStatus(context)
            if (session != null) {
                Forest.info("[Stella] Account session ${if (session.isServiceConnected) "connected" else "not connected"}")
            } else {
                Forest.warn("[Stella] queryAccountSessionStatus returned null (permission denied or transient)")
            }
            session
        } catch (e: Exception) {
            Forest.error("[Stella] Failed to check account status: $e")
            null
        }
    }

    /**
     * Logs the session's profiles; the account counts as linked when the service is connected and
     * onboarding is completed.
     */
    private fun logPlayOnLink(session: StellaAccountSessionStatus): Boolean {
        val profileSummary = session.basicProfiles.joinToString { "companyId=${it.companyId},gameId=${it.gameId},characterKey=${it.characterKey}" }
        // This value is only logged; the return value ignores character keys, which launchPlayOn
        // checks separately.
        val linked = session.basicProfiles.any { it.characterKey.isNotBlank() }
        // For example, a session that is connected but not onboarded returns false, which sends
        // launchPlayOn to onboarding.
        val isLinked = session.isServiceConnected && session.isOnboardingCompleted
        Forest.info("[Stella] PlayOn link: session=${session.isServiceConnected}, onboarding=${session.isOnboardingCompleted}, profiles=[$profileSummary], linkedCharacter=$linked")
        return isLinked
    }

    /**
     * Builds a store product-detail intent for the agent package; NEW_TASK allows it to start from
     * a non-activity context.
     */
    fun openAgentStore(context: Context) {
        val intent = buildProductDetailIntent(
            "com.samsung.android.stella.agent"
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // A missing store handler and a security refusal are both caught and shown with the same
        // toast, so the caller never sees these exceptions.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Forest.error("[Stella] Cannot launch Agent QIP: $e")
            showTextToast(context.applicationContext, "PlayOn을 사용하려면 PlayOn Agent를 설치하세요.")
        } catch (e: SecurityException) {
            Forest.error("[Stella] Cannot launch Agent QIP: $e")
            showTextToast(context.applicationContext, "PlayOn을 사용하려면 PlayOn Agent를 설치하세요.")
        }
    }
}
