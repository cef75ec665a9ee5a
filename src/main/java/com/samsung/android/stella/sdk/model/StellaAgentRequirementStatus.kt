package com.samsung.android.stella.sdk.model

/**
 * Stella 에이전트 요구사항 상태.
 */
public data class StellaAgentRequirementStatus(
    val isGamingHubInstalled: Boolean,
    val areRequiredPermissionsGranted: Boolean,
)
