/*
 * Pairs a Stella server environment with an onboarding-completed flag; either may be null.
 */
package stella.agent

import com.samsung.android.stella.sdk.model.StellaServerEnvironment as StellaEnvironment

data class StellaAgentState(

    val environment: StellaEnvironment?,
    val onboardingCompleted: Boolean?
)
