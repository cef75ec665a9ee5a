/*
 * Holds QA test-mode helpers, many of which depend on one directory, QaToolbox, under the app's
 * files dir. initContextProvider must run first. Until it does, getTestDir returns null, every
 * test flag reads false and each directory-gated method returns early. While the directory exists,
 * flags and the selected server are read from preferences, network history goes to a file inside
 * it, and CrashReportHandler writes fatal crash reports there. exportFile copies such files to
 * Downloads, and initTestDir and clearTestDir create or delete the directory and then end the
 * process.
 */
package com.samsung.android.game.gamehome.utility

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.CrashHandler as BaseCrashHandler
import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.system.exitProcess
import com.samsung.android.game.gamehome.utility.EdgeToEdgeHelper as TestPrefKey
import com.samsung.android.game.gamehome.utility.RsaCipher as CryptoUtil

object TestUtil {
    /**
     * Crash handler that, when the test directory exists, appends device details and the stack
     * trace to a FatalException file and exports it. It then passes the crash to the base handler.
     */
    class CrashReportHandler(application: Application) : BaseCrashHandler(application) {
        fun getGosPackage() : String {
            // The package reported as gos depends on isAllowedForUser(). buildDeviceInfo passes it
            // to getAppVersion.
            return if (SamsungPlatformUtils.isAllowedForUser()) "com.samsung.android.game.gos" else "com.dorlerio.gameservice"
        }

        fun getAppVersion(packageName: String): String {
            return PackageUtil.getVersionName(application, packageName)
        }

        fun getOsVersion(): String {
            val buildNumber = SamsungPlatformUtils.getSdkCodeName()
            // Example: release 14, SDK int 34 and code name X give "14 (34, X)".
            return Build.VERSION.RELEASE +
                    " (${SamsungPlatformUtils.getSdkInt()}, $buildNumber)"
        }

        fun getSepInfo(): String {
            return "${SamsungPlatformUtils.getSemInt()}, ${SamsungPlatformUtils.getSemPlatformInt(application)}"
        }

        fun buildDeviceInfo(): String {
            // SimpleDateFormat() with no pattern uses the default locale's short date-time style,
            // unlike the fixed pattern in the crash file name.
            val timestamp = SimpleDateFormat().format(Calendar.getInstance().time)
            val version = getAppVersion("com.samsung.android.game.gamehome")
            val model = Build.MODEL
            val os = getOsVersion()
            val locale = Locale.getDefault()
            val sep = getSepInfo()
            val gos = getAppVersion(getGosPackage())

            // trimIndent removes the shared indentation and the blank first and last lines, so the
            // text starts with the dashed rule.
            return """
                ----------------------------------------------
                timestamp: $timestamp
                version  : $version
                model    : $model
                os       : $os
                locale   : $locale
                sep      : $sep
                gos      : $gos
                ----------------------------------------------
            """.trimIndent()
        }

        override fun uncaughtException(thread: Thread?, throwable: Throwable) {
            try {
                // takeIf is checked after the File object is built, so when the test directory is
                // missing nothing is written or exported. appendText creates the file on its first
                // write.
                createCrashReportFile()?.takeIf { isTestDirReady() }?.let { file ->
                    val stackTraceString = StringWriter()
                    val printWriter = PrintWriter(stackTraceString)
                    // Printing into a StringWriter captures the whole trace, including causes, as
                    // text.
                    throwable.printStackTrace(printWriter)

                    file.appendText("${buildDeviceInfo()}\n\nFATAL EXCEPTION : $stackTraceString\n")

                    exportFile(file)
                }
            } catch (e: Exception) {
            }

            // Called last so the report is written and exported before the base handler runs,
            // which it does even when the report fails.
            super.uncaughtException(thread, throwable)
        }
    }

    /**
     * Holds a lambda rather than a Context. initContextProvider captures the application context
     * in it, so no Activity is retained.
     */
    var contextProvider: (() -> Context)? = null

    fun initContextProvider(context: Context) {
        val appContext = context.applicationContext
        contextProvider = { appContext }
    }

    // While test mode is on, the watermark lies over the whole window; it takes no touches.
    @JvmStatic
    fun tryShowTestModeWatermark(activity: Activity) {
        // Outside test mode this returns before anything is inflated or added.
        if (!isTestDirReady()) {
            return
        }

        // The label is added in code on top of view_test_mode_watermark, centred, in the blue test
        // colour at half opacity.
        val watermark = activity.layoutInflater.inflate(R.layout.view_test_mode_watermark, null) as LinearLayout
        watermark.gravity = Gravity.CENTER
        watermark.addView(TextView(activity).apply {
            text = activity.getString(TestPrefKey.test_mode_watermark)
            setTextColor(activity.getColor(R.color.test_mode_blue_color))
            alpha = 0.5f
        })
        (activity.window.decorView as ViewGroup).addView(
            watermark,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    @JvmStatic
    fun isAdIgnoreRequestEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_AD_IGNORE_REQUEST, false)
    }

    @JvmStatic
    fun isForcedRequestAdVideo(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO, false)
    }

    @JvmStatic
    fun isForceAppUpdateEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE, false)
    }

    fun isFeatureControlEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_FEATURE_CONTROL_ENABLE, false)
    }

    /**
     * This is not gated on the test directory. For featureName "Foo" the key is "TEST_Foo" in the
     * "Custom Feature Control" file. A missing key is first written with defaultValue, so later
     * calls read that stored value even if they pass a different default.
     */
    fun getCustomFeatureControl(context: Context, featureName: String, defaultValue: Boolean): Boolean {
        var pref = prefixFeatureName(featureName)
        if (!PrefsHelper.hasPreference(context, "Custom Feature Control", pref)) {
            setCustomFeatureControl(context, featureName, defaultValue)
        }

        return PrefsHelper.getBooleanFromFile(
            context,
            "Custom Feature Control",
            pref,
            defaultValue
        )
    }

    @JvmStatic
    fun isGalaxyAppsTestEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_ENABLE_GALAXYAPPS_TEST, false)
    }

    fun isGmpTestEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_ENABLE_GMP_TEST, false)
    }

    fun isInstantPlaysTestEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_ENABLE_INSTANT_PLAYS_TEST, false)
    }

    @JvmStatic
    fun isNetworkLoggingEnabled(context: Context): Boolean {
        // The default is true, but getTestFlag still returns false while the test directory is
        // missing. So this logging is on by default only in test mode.
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_ENABLE_NETWORK_LOGGING, true)
    }

    fun isSaForceRequestConsent(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_SA_FORCE_REQUEST_CONSENT, false)
    }

    @JvmStatic
    fun isTestDirReady(): Boolean {
        // False while contextProvider is unset, because getTestDir then returns null.
        return getTestDir()?.exists() ?: false
    }

    @JvmStatic
    fun isServerSettingEnabled(context: Context): Boolean {
        return getTestFlag(context, TestPrefKey.PREF_KEY_TEST_ENABLE_SERVER_SETTING, false)
    }

    @JvmStatic
    fun appendNetworkLog(message: String) {
        if (!isTestDirReady()) {
            return
        }

        // The message goes to NetworkHistory.txt inside the test directory.
        getNetworkHistoryFile()?.let { file ->
            FileUtil.writeText(file, message)
        }
    }

    // Test flags are only honoured while the test directory exists
    fun getTestFlag(context: Context, @StringRes keyId: Int, defaultValue: Boolean = false): Boolean {
        // The && short-circuits, so preferences are not read at all outside test mode. The
        // preference key is the resource string's text, not its id.
        return isTestDirReady() && PreferenceUtil.getBoolean(
            context,
            context.getString(keyId),
            defaultValue
        )
    }

    fun setCustomFeatureControl(context: Context, featureName: String, value: Boolean) {
        // Uses the same prefix and file as getCustomFeatureControl, so a value written here is
        // what that method reads back.
        var pref = prefixFeatureName(featureName)
        PrefsHelper.putBoolean(
            context,
            "Custom Feature Control",
            pref,
            value)
    }

    fun setShortcutFeatureList(context: Context, featureNameList: List<String>) {
        // The list is stored under TEST_SHORTCUT_LIST in the same file, and no TEST_ prefix is
        // added here.
        PrefsHelper.putObjectInFile(context, "Custom Feature Control", "TEST_SHORTCUT_LIST", featureNameList)
    }

    /**
     * Checks run in order: the file must exist, then a context must be available. MediaStore is
     * used where supported; otherwise a direct copy into the Downloads dir needs
     * WRITE_EXTERNAL_STORAGE. Each failure is only logged.
     */
    fun exportFile(file: File) {
        if (!file.exists()) {
            logExportFailure("There is no file")
            return
        }

        val context = contextProvider?.invoke()
        if (context == null) {
            logExportFailure("There is no context")
            return
        }

        if (DeviceUtils.supportsMediaStoreDownloads()) {
            MediaStoreUtil.copyFileToDownloads(context, file)
        } else if (hasStoragePermission(context)) {
            FileUtil.copyFile(file, File(FileUtil.getDownloadsDir(), file.name))
        } else {
            logExportFailure("There is no external storage write permission")
        }
    }

    @JvmStatic
    fun logExportFailure(reason: String) {
        AppLogger.warn("Export failed: $reason")
    }

    /**
     * mkdir creates just the QaToolbox folder inside filesDir. The exit is handed to
     * HandlerUtil.post2, and the next process sees the directory from its first isTestDirReady
     * check.
     */
    fun initTestDir() {
        getTestDir()?.mkdir()

        HandlerUtil.post2 {
            haltJvmForRestart()
        }
    }

    private fun haltJvmForRestart() {
        // Ends the whole process with status 0, not just an Activity.
        exitProcess(0)
    }

    // True when eight taps were made within five seconds
    fun isTapSequenceValid(timeList: List<Long>): Boolean {
        // Exactly eight timestamps are needed (size 8 gives 8 - 1 == 7), so a ninth entry fails.
        // Only the first and last entries are compared: 1000 to 5900 spans 4900 and passes, while
        // 1000 to 6100 fails.
        return timeList.size - 1 == 7 &&
                (timeList.last() - timeList.first()) <= 5 * 1000
    }

    // Compares the encrypted input with the stored encrypted password
    fun verifyPassword(password: String): Boolean {
        // The expected value is written over several lines and joined by removing every newline. A
        // match therefore needs the encrypt result to equal that single line exactly.
        return CryptoUtil.encrypt(
"""
        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAz5qIcDtNNHO5w+07rA8k
        5U7YPb2fbce4/XzPa6OBPGqePShKsN4YCoiKfWWmSx9PwnMJZvJbzNgntBshjfBV
        8dP6HVJt4Is7nX34hd2b0347k1SJ04IoSo5jiTQYEaGlwKUEnUTvcMcq7iNsEVrM
        Xa9wegtPGxMxMcmp3ey+y+aNCy+MfVuMeMvvCyg9uhxs3o2lzLCm8Hdf2cNkNroG
        eXIJ+5gMbulRZMaugqcYQG6AKKY1hCTnh2zm5U84XYvepjrd83eSpwghBSlA5u9n
        GsA4Dgy59RpcEckiOGATmfEtV9ianTSgyg3k+Q1/pJMEQIpKSUHN+F0zS9xQRKgW
        RwIDAQAB
    """, password, 2) ==
            "FEUB2K+oYZXXGQHLh5C5x3tcH71utgd5B0EqhubxGLCfgDviPjcaR0uWFt/4uzHCx1zhYKrRLIjq\n7eRIixlwAdvbUwOuHDHJ7cLMvZCjaDyhPQ9vwDHhqfCP1NO/xFKyfJQeAvrRnI+7bOxNP7NVbfxa\ncDhcFKDUXzdAlXj1Dz2NlC1jy0N6x4+Xlk6fAIbA+Q3InjkIWcgxM9xtXhkBIpWjafxOdbdb7O1x\nPSvOtyKPa2Q7n02vIQFEBPlviioZS35LDIx+T20bY9mFK0VDL2tvlEtbxviNYFVf9uplXkHrQoqB\nfDvdstZ3cloy0DCbVuVZeras3UckVnwBWlkS3Q==".replace("\n", "")
    }

    fun clearTestDir() {
        // Deletes the directory together with the crash reports and network history in it. The
        // process then exits the same way as after initTestDir.
        getTestDir()?.deleteRecursively()

        HandlerUtil.post2 {
            haltJvmForCleanup()
        }
    }

    private fun haltJvmForCleanup() {
        exitProcess(0)
    }

    @JvmStatic
    fun deleteNetworkHistory() {
        if (!isTestDirReady()) {
            return
        }

        getNetworkHistoryFile()?.delete()
    }

    /**
     * Goes through exportFile, so the same checks and fallbacks apply.
     */
    fun exportNetworkHistory() {
        if (!isTestDirReady()) {
            return
        }

        getNetworkHistoryFile()?.let { file ->
            exportFile(file)
        }
    }

    fun createCrashReportFile(): File? {
        return getTestDir()?.let { testDir ->
            val fileNameFormat = "FatalException %s.txt"
            // The name has one-second resolution with no colons. Two crashes in the same second
            // get the same file, and appendText adds the second report to it.
            val dateFormat = "yyyy-MM-dd HHmmss"
            val dateString = SimpleDateFormat(dateFormat, Locale.getDefault()).format(Calendar.getInstance().time)

            File(testDir, String.format(fileNameFormat, dateString))
        }
    }

    fun getNetworkHistoryFile(): File? {
        return getTestDir()?.let { File(it, "NetworkHistory.txt") }
    }

    fun getTestDir(): File? {
        // Rebuilt on each call from the provider's filesDir. The File may not exist on disk.
        return contextProvider?.let { provider ->
            File(provider().filesDir, "QaToolbox")
        }
    }

    fun prefixFeatureName(featureName: String) : String {
        return "TEST_$featureName"
    }

    @JvmStatic
    fun isNetworkHistoryPresent(): Boolean {
        return isTestDirReady() && (getNetworkHistoryFile()?.exists() ?: false)
    }

    @JvmStatic
    fun getSelectedServer(context: Context): Int {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SELECT_SERVER)
        // Only this server setting is gated on test mode, and it returns 0 outside it. The stored
        // String, "0" when unset, is parsed with toInt.
        return if (isTestDirReady()) {
            PreferenceUtil.getString(context, prefKey, "0").toInt()
        }
        else {
            0
        }
    }

    @JvmStatic
    fun getServerMcc(context: Context): String {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SERVER_MCC)
        // Unlike getSelectedServer, the MCC, MNC, CSC, DM and OV getters read preferences whether
        // or not test mode is on. They return an empty string when unset.
        return PreferenceUtil.getString(context, prefKey, "")
    }

    @JvmStatic
    fun getServerMnc(context: Context): String {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SERVER_MNC)
        return PreferenceUtil.getString(context, prefKey, "")
    }

    @JvmStatic
    fun getServerCsc(context: Context): String {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SERVER_CSC)
        return PreferenceUtil.getString(context, prefKey, "")
    }

    @JvmStatic
    fun getServerDm(context: Context): String {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SERVER_DM)
        return PreferenceUtil.getString(context, prefKey, "")
    }

    @JvmStatic
    fun getServerOv(context: Context): String {
        val prefKey = context.getString(TestPrefKey.PREF_KEY_TEST_SERVER_OV)
        return PreferenceUtil.getString(context, prefKey, "")

    }

    fun hasStoragePermission(context: Context): Boolean {
        // exportFile checks this only when MediaStore Downloads is unsupported.
        return PermissionUtil.hasPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
