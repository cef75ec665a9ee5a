package com.samsung.android.stella.sdk

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat
import com.samsung.android.stella.sdk.model.StellaAgentInfo

/**
 * Reads the Stella agent's package from the package manager. An agent that is not installed (or
 * not visible to this app) gives empty names, version 0 and isInstalled false.
 */
public object StellaAgentInfoResolver {

    internal const val AGENT_PACKAGE: String = "com.samsung.android.stella.agent"

    public fun resolve(context: Context): StellaAgentInfo {
        val packageManager = context.packageManager
        return try {
            val info = packageManager.getPackageInfo(AGENT_PACKAGE, 0)
            StellaAgentInfo(
                displayName = info.applicationInfo?.loadLabel(packageManager)?.toString() ?: AGENT_PACKAGE,
                packageName = AGENT_PACKAGE,
                versionName = info.versionName ?: "",
                versionCode = PackageInfoCompat.getLongVersionCode(info),
                isInstalled = true,
            )
        } catch (e: PackageManager.NameNotFoundException) {
            StellaAgentInfo(displayName = "", packageName = AGENT_PACKAGE, versionName = "", versionCode = 0L, isInstalled = false)
        }
    }
}
