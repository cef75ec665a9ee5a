package com.samsung.android.stella.sdk.model

/**
 * Information about Stella Agent.
 *
 * @property displayName Display name of the agent
 * @property packageName Package name of the agent
 * @property versionName Version name string
 * @property versionCode Version code number
 * @property isInstalled Whether the agent is installed on the device
 */
public data class StellaAgentInfo(
        val displayName: String,
        val packageName: String,
        val versionName: String,
        val versionCode: Long,
        val isInstalled: Boolean,
)
