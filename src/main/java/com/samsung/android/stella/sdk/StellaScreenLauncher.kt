package com.samsung.android.stella.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.stella.sdk.model.ActivityLaunchResult
import com.samsung.android.stella.sdk.model.OnboardingInflow
import com.samsung.android.stella.sdk.model.StellaScreenType

/**
 * Opens one of the Stella agent's screens: its activity (or alias) in the agent's package, with the
 * screen's action and extras, the game id of a character selection and, for onboarding, the
 * inflow's entry point and normalized URL.
 */
public object StellaScreenLauncher {

    private const val TAG = "StellaScreenLauncher"

    /**
     * AgentNotInstalled when the agent is missing, PermissionDenied when this app lacks the
     * screen's permission, SdkAccessDenied when the platform refuses the start, LaunchFailed for
     * any other failure, else Launched. A non-activity context starts it in a new task.
     */
    public fun launch(context: Context, screenType: StellaScreenType, inflow: OnboardingInflow? = null): ActivityLaunchResult {
        if (!StellaAgentInfoResolver.resolve(context).isInstalled) {
            return ActivityLaunchResult.AgentNotInstalled
        }
        if (context.checkSelfPermission(screenType.permission) != PackageManager.PERMISSION_GRANTED) {
            return ActivityLaunchResult.PermissionDenied(screenType.permission)
        }
        val intent = Intent().setComponent(ComponentName(screenType.packageName, screenType.activityClass))
        screenType.action?.let { intent.action = it }
        screenType.extras.forEach { (key, value) -> intent.putExtra(key, value) }
        if (screenType is StellaScreenType.CharacterSelection) {
            intent.putExtra(StellaScreenType.EXTRA_GAME_ID, screenType.gameId)
        }
        inflow?.entryPoint?.let { intent.putExtra(StellaScreenType.EXTRA_ONBOARDING_ENTRY_POINT, it.value) }
        inflow?.deliverableUrl()?.let { intent.putExtra(StellaScreenType.EXTRA_ONBOARDING_INFLOW_URL, it) }

        val activity = context.findActivity()
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            (activity ?: context).startActivity(intent)
            ActivityLaunchResult.Launched()
        } catch (e: SecurityException) {
            SdkLog.e(TAG, "launch ${screenType.displayName} | security denied", e)
            ActivityLaunchResult.SdkAccessDenied
        } catch (e: Exception) {
            SdkLog.e(TAG, "launch ${screenType.displayName} | failed", e)
            ActivityLaunchResult.LaunchFailed(e)
        }
    }
}
