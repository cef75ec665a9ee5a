package stella.agent

import kotlinx.coroutines.flow.StateFlow

/**
 * What the Stella agent reports about the account link: the Stella entry banner reads its state,
 * the account monitor keeps the flows current from the agent's broadcasts.
 */
interface AgentStateProvider {
    val isServiceConnected: StateFlow<Boolean>
    val isAccountLinked: StateFlow<Boolean>

    /** Null while the agent has not reported whether onboarding is done. */
    val isOnboardingCompleted: StateFlow<Boolean?>
    val isAgentInstalled: StateFlow<Boolean>

    /** The agent's current server environment and onboarding state, read from the agent. */
    suspend fun getState(): StellaAgentState
}
