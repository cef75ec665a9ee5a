/*
 * Holds developer test switches, test-only server overrides, a custom feature-flag store,
 * network-history logging and crash-file export. Most of these depend on one directory under the
 * app's files dir: while it exists test mode is on, and getTestFlag, the network-log helpers and
 * getSelectedServerIndex act only then. The directory is found through contextProvider, so until
 * setContextProvider has been called test mode reads as off and no fatal log file can be created.
 * mkdirAndExit and deleteDirAndExit switch the mode by creating or removing the directory, then
 * post a process exit to the main thread. CrashReporter writes a device summary and stack trace
 * into a fatal log file and exports it before passing the crash to its parent handler.
 */
package com.samsung.android.game.gamehome.utility

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.log.CrashHandler
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.system.exitProcess

object TestSettings {
    /**
     * Holds only the application context captured by setContextProvider, so no Activity is kept.
     * It is null until that call.
     */
    private var contextProvider: (() -> Context?)? = null

    fun setContextProvider(context: Context) {
        val appContext = context.applicationContext
        contextProvider = { appContext }
    }

    // Test mode is on while the test directory exists
    @JvmStatic
    fun isTestModeEnabled(): Boolean {
        return getTestDir()?.exists() ?: false
    }

    @JvmStatic
    fun isGalaxyAppsTestEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST)
    }

    @JvmStatic
    fun isAdIgnoreRequestEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_AD_IGNORE_REQUEST)
    }

    fun isGmpTestEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_ENABLE_GMP_TEST)
    }

    fun isInstantPlaysTestEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST)
    }

    @JvmStatic
    fun isNetworkLoggingEnabled(context: Context): Boolean {
        // Unlike the other flags, network logging defaults to true when test mode is on and the
        // preference was never set.
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_ENABLE_NETWORK_LOGGING, true)
    }

    @JvmStatic
    fun isForceAppUpdateEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE)
    }

    fun isSaForceRequestConsent(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT)
    }

    @JvmStatic
    fun isServerSettingEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_ENABLE_SERVER_SETTING)
    }

    @JvmStatic
    fun getSelectedServerIndex(context: Context): Int {
        val index = context.getString(ResourceIdConstants.PREF_KEY_TEST_SELECT_SERVER)
        return if (isTestModeEnabled()) {
            // The index is stored as a string and parsed, with "0" as the default. Outside test
            // mode any stored index is ignored and 0 is returned.
            PrefsHelper.getDefaultString(context, index, "0").toInt()
        } else {
            0
        }
    }

    @JvmStatic
    fun getServerCc2(context: Context): String {
        // The server overrides below are not gated by test mode: they return whatever is stored,
        // or an empty string when nothing is.
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_CC2),
            "",
        )
    }

    @JvmStatic
    fun getServerMcc(context: Context): String {
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_MCC),
            "",
        )
    }

    @JvmStatic
    fun getServerMnc(context: Context): String {
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_MNC),
            "",
        )
    }

    @JvmStatic
    fun getServerCsc(context: Context): String {
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_CSC),
            "",
        )
    }

    @JvmStatic
    fun getServerDm(context: Context): String {
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_DM),
            "",
        )
    }

    @JvmStatic
    fun getServerOv(context: Context): String {
        return PrefsHelper.getDefaultString(
            context,
            context.getString(ResourceIdConstants.PREF_KEY_TEST_SERVER_OV),
            "",
        )
    }

    fun isFeatureControlEnabled(context: Context): Boolean {
        return getTestFlag(context, ResourceIdConstants.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE)
    }

    fun getCustomFeature(context: Context, featureName: String, defaultValue: Boolean): Boolean {
        val fileName = "Custom Feature Control"
        // Keys get a prefix; for example, featureName "Foo" is stored as "TEST_Foo".
        val keyName = toTestKey(featureName)

        // Reading a missing flag first writes the default, so after the first call the key exists
        // in the file with that value.
        if (!PrefsHelper.hasPreference(context, fileName, keyName)) {
            setCustomFeature(context, featureName, defaultValue)
        }
        return PrefsHelper.getBooleanFromFile(context, fileName, keyName, defaultValue)
    }

    fun setCustomFeature(context: Context, featureName: String, featureValue: Boolean) {
        val fileName = "Custom Feature Control"
        val keyName = toTestKey(featureName)
        PrefsHelper.putBoolean(context, fileName, keyName, featureValue)
    }

    fun setFeatureNameList(context: Context, featureNameList: List<*>) {
        val fileName = "Custom Feature Control"
        val keyName = "TEST_SHORTCUT_LIST"
        // Stored in the same prefs file as the custom feature flags.
        PrefsHelper.putObjectInFile(context, fileName, keyName, featureNameList)
    }

    fun createFatalLogFile(): File? {
        // Returns only a File path; nothing is created on disk until something writes to it. The
        // result is null when there is no test directory.
        val dir = getTestDir() ?: return null
        // The name has second resolution, so two calls within the same second produce the same
        // name.
        val sdf = SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.getDefault())
        val currentTimeStamp = sdf.format(Calendar.getInstance().time)

        val fileName = String.format("FatalException %s.txt", currentTimeStamp)
        return File(dir, fileName)
    }

    @JvmStatic
    fun appendNetworkLog(message: String) {
        if (!isTestModeEnabled()) return

        getNetworkHistoryFile()?.let {
            FileUtils.writeText(it, message)
        }
    }

    @JvmStatic
    fun hasNetworkHistory(): Boolean {
        // True only when the test directory exists and the history file inside it exists too.
        return isTestModeEnabled() && (getNetworkHistoryFile()?.exists() ?: false)
    }

    @JvmStatic
    fun deleteNetworkHistory() {
        if (isTestModeEnabled()) {
            getNetworkHistoryFile()?.delete()
        }
    }

    fun exportNetworkHistory() {
        if (isTestModeEnabled()) {
            // Export runs only in test mode; exportToStorage logs a missing file.
            getNetworkHistoryFile()?.let(::exportToStorage)
        }
    }

    fun deleteDirAndExit() {
        // Removing the directory turns test mode off. The exit is posted to the main thread rather
        // than called inline.
        getTestDir()?.deleteRecursively()

        MainThread.post2 { exitProcess(0) }
    }

    fun mkdirAndExit() {
        getTestDir()?.mkdir()

        MainThread.post2 { exitProcess(0) }
    }

    // Eight taps within five seconds
    fun isTapSequenceValid(timeList: List<Number>): Boolean {
        // Needs exactly eight timestamps (size - 1 == 7) and compares only the first and the last,
        // so the list must be in time order. For example, 0 and 4,900 ms pass, while 0 and 5,001
        // ms fail.
        return timeList.size - 1 == 7 && timeList.last().toLong() - timeList.first().toLong() <= 5000
    }

    fun matchesEncodedKey(password: String): Boolean {
        val encodedKey = """
        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz5qIcDtNNHO5w+07rA8k
        5U7YPb2fbce4/XzPa6OBPGqePShKsN4YCoiKfWWmSx9PwnMJZvJbzNgntBshjfBV
        8dP6HVJt4Is7nX34hd2b0347k1SJ04IoSo5jiTQYEaGlwKUEnUTvcMcq7iNsEVrM
        Xa9wegtPGxMxMcmp3ey+y+aNCy+MfVuMeMvvCyg9uhxs3o2lzLCm8Hdf2cNkNroG
        eXIJ+5gMbulRZMaugqcYQG6AKKY1hCTnh2zm5U84XYvepjrd83eSpwghBSlA5u9n
        GsA4Dgy59RpcEckiOGATmfEtV9ianTSgyg3k+Q1/pJMEQIpKSUHN+F0zS9xQRKgW
        RwIDAQAB
    """

        // The password goes through RsaCipher with the embedded key and the argument 2. The output
        // is compared with a fixed string whose newlines are removed first.
        val decryptedKey = RsaCipher.encrypt(encodedKey, password, 2)

        val targetKey = "FEUB2K+oYZXXGQHLh5C5x3tcH71utgd5B0EqhubxGLCfgDviPjcaR0uWFt/4uzHCx1zhYKrRLIjq\n7eRIixlwAdvbUwOuHDHJ7cLMvZCjaDyhPQ9vwDHhqfCP1NO/xFKyfJQeAvrRnI+7bOxNP7NVbfxa\ncDhcFKDUXzdAlXj1Dz2NlC1jy0N6x4+Xlk6fAIbA+Q3InjkIWcgxM9xtXhkBIpWjafxOdbdb7O1x\nPSvOtyKPa2Q7n02vIQFEBPlviioZS35LDIx+T20bY9mFK0VDL2tvlEtbxviNYFVf9uplXkHrQoqB\nfDvdstZ3cloy0DCbVuVZeras3UckVnwBWlkS3Q=="
            .replace("\n", "")

        return decryptedKey == targetKey
    }

    private fun exportToStorage(file: File) {
        if (!file.exists()) {
            logExportFailure("There is no file")
            return
        }

        // A missing context means setContextProvider has not run, because the lambda it stores
        // never returns null.
        val context = contextProvider?.invoke() ?: run {
            logExportFailure("There is no context")
            return
        }

        when {
            // In supported regions the copy always goes through DownloadsHelper and no permission
            // is checked. Elsewhere the file is copied under its own name into the downloads
            // directory, but only with write-storage permission.
            SamsungPlatformUtils.isAvailableInRegion() -> {
                DownloadsHelper.copyToDownloads(context, file)
            }

            hasStoragePermission(context) -> {
                FileUtils.copyFile(file, File(FileUtils.getDownloadsDir(), file.name))
            }

            else -> {
                logExportFailure("There is no external storage write permission")
            }
        }
    }

    private fun logExportFailure(reason: String) {
        AppLogger2.warn("Export failed: $reason")
    }

    private fun getNetworkHistoryFile(): File? {
        return getTestDir()?.let { File(it, "NetworkHistory.txt") }
    }

    private fun getTestFlag(
        context: Context,
        prefKey: Int,
        defValue: Boolean = false,
    ): Boolean {
        // The preference is never read outside test mode, so stored flag values have no effect
        // until the test directory exists.
        return isTestModeEnabled() && PrefsHelper.getDefaultBoolean(context, context.getString(prefKey), defValue)
    }

    private fun hasStoragePermission(context: Context): Boolean {
        return PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun getTestDir(): File? {
        // Computed again on every call; it is null until setContextProvider runs.
        return contextProvider?.invoke()?.let { File(it.filesDir, "DrSampleGamelab") }
    }

    fun toTestKey(featureName: String): String = "TEST_$featureName"

    class CrashReporter(application: Application) : CrashHandler(application) {
        private fun buildDeviceInfo(): String {
            // The no-argument SimpleDateFormat uses the default locale's default pattern.
            val currentTime = SimpleDateFormat().format(Calendar.getInstance().time)

            return """
            ----------------------------------------------
            timestamp: $currentTime
            version  : ${getPackageVersion("com.samsung.android.game.gamehome")}
            model    : ${Build.MODEL}
            os       : ${getOsInfo()}
            locale   : ${Locale.getDefault()}
            sep      : ${getSepInfo()}
            gos      : ${getPackageVersion(getGameServicePackage())}
            ----------------------------------------------
            """.trimIndent()
        }

        private fun getGameServicePackage(): String {
            // Chooses which package's version the gos line reports.
            return if (SamsungPlatformUtils.isAllowedForUser()) {
                "com.samsung.android.game.gos"
            } else {
                "com.dorlerio.gameservice"
            }
        }

        private fun getOsInfo(): String {
            return "${Build.VERSION.RELEASE} (${SamsungPlatformUtils.getSdkInt()}, ${SamsungPlatformUtils.getSdkCodeName()})"
        }

        private fun getSepInfo(): String {
            return "${SamsungPlatformUtils.getSemInt()}, ${SamsungPlatformUtils.getSemPlatformInt(application)}"
        }

        private fun getPackageVersion(packageName: String): String? {
            // May return null, which the template in buildDeviceInfo prints as the text "null".
            return PackageUtils.getVersionName(application, packageName)
        }

        override fun uncaughtException(thread: Thread?, throwable: Throwable) {
            // runCatching stops any failure in writing or exporting the log from blocking the call
            // to the parent handler below. appendText creates the file if it is absent, and an
            // earlier file from the same second gets this report added after its contents.
            runCatching { createFatalLogFile()?.also {
                val stackTrace = StringWriter()
                throwable.printStackTrace(PrintWriter(stackTrace))
                it.appendText("${buildDeviceInfo()}\n\nFATAL EXCEPTION : $stackTrace\n")
                exportToStorage(it)
            } }

            // Reached whether or not the log attempt failed.
            super.uncaughtException(thread, throwable)
        }
    }
}
