/*
 * Reads and changes what PackageManager holds about packages. Several lookups go through
 * applicationInfo, which turns a null context or an unknown package into null, and each public
 * method maps that null to its own default: false, 0, DEFAULT_VERSION_NAME, the package name, or
 * enabled for WebView. The app's size is queried on one background thread and handed back on the
 * main looper. The setters write the enabled setting of a whole package or of one component.
 */
package com.samsung.android.game.gamehome.utility

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Process
import java.util.concurrent.Executors

/**
 * What the package manager knows of an app: installed, enabled, version, label, size.
 */
object AppInfoUtil {

    /**
     * The values getInstallStatus returns; a disabled package is present but counts apart from an
     * enabled one.
     */
    const val INSTALL_STATUS_NOT_INSTALLED = 0
    const val INSTALL_STATUS_INSTALLED = 1
    const val INSTALL_STATUS_DISABLED = 2

    private const val WEBVIEW_PACKAGE_NAME = "com.google.android.webview"
    private const val DEFAULT_VERSION_NAME = "0.0.00.0"

    /**
     * One thread serves every size query, so queries run one after another and never on the
     * caller's thread.
     */
    private val sizeExecutor = Executors.newSingleThreadExecutor()

    /**
     * Flags 0 ask for no extra data; only an unknown package's NameNotFoundException is turned
     * into null here.
     */
    private fun applicationInfo(context: Context?, packageName: String): ApplicationInfo? = try {
        context?.packageManager?.getApplicationInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun isInstalled(context: Context?, packageName: String): Boolean = applicationInfo(context, packageName) != null

    /** Whether this app itself is installed for the current user, as the launcher sees it. */
    @JvmStatic
    fun isInstalled(context: Context): Boolean = isInstalled(context, context.packageName)

    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String): Boolean = isInstalled(context, packageName)

    @JvmStatic
    fun getInstallStatus(context: Context, packageName: String): Int {
        // E.g. an installed package whose enabled flag is false gives INSTALL_STATUS_DISABLED (2),
        // not INSTALL_STATUS_INSTALLED.
        val info = applicationInfo(context, packageName) ?: return INSTALL_STATUS_NOT_INSTALLED
        return if (info.enabled) INSTALL_STATUS_INSTALLED else INSTALL_STATUS_DISABLED
    }

    @JvmStatic
    fun getVersionCode(context: Context?, packageName: String): Int = try {
        // A result of 0 stands for a null context and an uninstalled package alike.
        @Suppress("DEPRECATION")
        context?.packageManager?.getPackageInfo(packageName, 0)?.versionCode ?: 0
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun getVersionCodeAsString(context: Context?, packageName: String): String =
        getVersionCode(context, packageName).toString()

    @JvmStatic
    fun getVersionName(context: Context?, packageName: String): String = try {
        // A package without a version name, a null context and an unknown package all give
        // DEFAULT_VERSION_NAME, so callers always get a non-null string.
        context?.packageManager?.getPackageInfo(packageName, 0)?.versionName ?: DEFAULT_VERSION_NAME
    } catch (e: PackageManager.NameNotFoundException) {
        DEFAULT_VERSION_NAME
    }

    /** This app's own version name. */
    @JvmStatic
    fun getAppVersion(context: Context): String = getVersionName(context, context.packageName)

    @JvmStatic
    fun getLabel(context: Context, packageName: String): String {
        // An unknown package's label is its package name itself.
        val info = applicationInfo(context, packageName) ?: return packageName
        return context.packageManager.getApplicationLabel(info).toString()
    }

    @JvmStatic
    fun getAppLabel(context: Context, packageName: String): String = getLabel(context, packageName)

    /** Hands the app's total size (code and data, which holds the cache, in bytes; 0 when unknown) to [callback] on the main thread. */
    @JvmStatic
    fun getAppSize(context: Context, packageName: String, callback: (Long) -> Unit) {
        // The background task keeps the application context rather than the caller's.
        val appContext = context.applicationContext
        sizeExecutor.execute {
            val size = try {
                val info = appContext.packageManager.getApplicationInfo(packageName, 0)
                // Every failure in this block, a missing package, a missing service (the !!
                // throws) or a refused stats query, is caught below and reported as size 0.
                val manager = appContext.getSystemService(StorageStatsManager::class.java)!!
                val stats = manager.queryStatsForPackage(info.storageUuid, packageName, Process.myUserHandle())
                // E.g. 50 MB of app bytes and 120 MB of data bytes are reported as 170 MB.
                stats.appBytes + stats.dataBytes
            } catch (e: Exception) {
                0L
            }
            // The callback is posted whether or not the query succeeded, so each request gets one
            // answer on the main thread.
            android.os.Handler(android.os.Looper.getMainLooper()).post { callback(size) }
        }
    }

    /**
     * Only a WebView package that is known and disabled gives false; when the package is not found
     * the answer is true.
     */
    @JvmStatic
    fun isWebViewEnabled(context: Context): Boolean =
        applicationInfo(context, WEBVIEW_PACKAGE_NAME)?.enabled ?: true

    @JvmStatic
    fun setApplicationEnabled(context: Context, packageName: String, enabled: Boolean) {
        // Disabling uses the user-disabled state; flags 0 keep the default behaviour for the
        // package's running process.
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
        context.packageManager.setApplicationEnabledSetting(packageName, state, 0)
    }

    @JvmStatic
    fun isComponentEnabled(context: Context, componentName: ComponentName): Boolean =
        when (context.packageManager.getComponentEnabledSetting(componentName)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            // The default state means the manifest decides, so its enabled flag is read from the
            // activity, or from the receiver if no such activity exists; MATCH_DISABLED_COMPONENTS
            // lets a disabled component still be found.
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> try {
                context.packageManager.getActivityInfo(componentName, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                try {
                    context.packageManager.getReceiverInfo(componentName, PackageManager.MATCH_DISABLED_COMPONENTS).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    // A component that is neither an activity nor a receiver counts as disabled,
                    // as does every explicit disabled state in the else branch.
                    false
                }
            }
            else -> false
        }

    @JvmStatic
    fun setComponentEnabled(context: Context, componentName: ComponentName, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the package's process running while its component's state changes.
        context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
    }

    /** Clears the data of this app (the only package whose data an app may clear). */
    @JvmStatic
    fun clearAppData(context: Context?, packageName: String) {
        // A null context does nothing, and any package name other than this app's is ignored.
        context ?: return
        if (packageName == context.packageName) {
            context.getSystemService(ActivityManager::class.java)?.clearApplicationUserData()
        }
    }
}
