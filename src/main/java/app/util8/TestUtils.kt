/*
 * Gathers developer test-mode helpers. Test mode is on only when a dedicated account type carries
 * the user data "true". While test mode and the server-setting switch are both on, values stored
 * in default shared preferences replace the SIM-derived MCC and country code. It also opens system
 * settings screens after checking that some activity can handle the intent, shows themed toasts,
 * and writes network history and exported files through a DevTestLab folder under filesDir.
 * hostRef must hold a provider with a context; otherwise isTestMode reports false, logDirectory is
 * null and exportFile gives up.
 */
package app.util8

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.di.AppContextProvider
import app.logging.Forest
import androidx.preference.PreferenceManager
import com.samsung.android.game.gamehome.R
import java.io.File
import java.util.Locale

object TestUtils {

// The test settings screens keep their values in the default shared preferences.
private fun prefString(context: Context, key: String, defaultValue: String): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue) ?: defaultValue

/**
 * Reads the same default preferences as prefString and backs the on/off switches checked by
 * getTestFlag.
 */
private fun prefBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)

/**
 * Assigned from outside; isTestMode, logDirectory and exportFile use its application context.
 */
@JvmField
var hostRef: AppContextProvider? = null

/**
 * Every settings launcher below calls startActivity only after this returns true.
 */
internal fun Context.canResolveIntent(intent: Intent): Boolean {
    return intent.resolveActivity(packageManager) != null
}

@JvmStatic
fun getTestServerDm(context: Context): String = with(context) {
    // Read without checking test mode; an unset key gives an empty result.
    val prefKeyString: String = prefString(
            this,
            this.getString(R.string.PREF_KEY_TEST_SERVER_DM),
            ""
    )
    return prefKeyString
}

// 시뮬레이터 등에서 SIM 정보가 없을 때 useDefaultMcc 가 true 이면 "999" 를 사용한다.
@JvmStatic
fun getMccFromSim(context: Context, useDefaultMcc: Boolean): String = with(context) {
    // With the test server enabled, the stored MCC is returned even when it is empty, and the SIM
    // is not consulted.
    if (isTestServerEnabled(this)) {
        val testMcc: String = prefString(
                this,
                this.getString(R.string.PREF_KEY_TEST_SERVER_MCC),
                ""
        )
        return testMcc
    }
    val mcc = if (useDefaultMcc) "999" else ""
    var mcc_sim = ""
    val telephonyManager = getSystemService("phone") as? TelephonyManager
    val simOperator = telephonyManager?.simOperator
    // More than three characters are required, so "45005" gives "450", but an operator string of
    // exactly three characters is ignored and the fallback is used.
    if (simOperator != null && simOperator.length > 3) {
        mcc_sim = simOperator.substring(0, 3)
    }
    return if (mcc_sim.isNotEmpty()) {
        Forest.debug("Mcc selected by sim : $mcc_sim")
        mcc_sim
    } else {
        Forest.debug("Mcc selected by default : $mcc")
        mcc
    }
}

/**
 * Passes false, so without a usable SIM this yields an empty string, never "999".
 */
internal val Context.mcc: String
    get() = getMccFromSim(this, false)

@JvmStatic
fun getTestServerMnc(context: Context): String = with(context) {
    val prefKeyString: String = prefString(
            this,
            this.getString(R.string.PREF_KEY_TEST_SERVER_MNC),
            ""
    )
    return prefKeyString
}

@JvmStatic
fun getNetworkCountryIso(context: Context): String {
    (context.getSystemService("phone") as? TelephonyManager)?.networkCountryIso?.let {
        return it
    }
    // Also reached when the telephony service is unavailable or reports no network country.
    return ""
}

@JvmStatic
fun getTestSelectServer(context: Context): Int = with(context) {
    val key: String = getString(R.string.PREF_KEY_TEST_SELECT_SERVER)
    // Outside test mode the index is always 0; in test mode the stored string is parsed with
    // toInt, e.g. "2" gives 2, and an unset key gives 0.
    return if (isTestMode()) {
        prefString(this, key, "0").toInt()
    } else 0
}

@JvmStatic
fun getSimCountryCodeUpper(context: Context): String? = with(context) {
    // The test override returns the stored CC2 unchanged, without upper-casing, and never null.
    if (isTestServerEnabled(this)) {
        val cc2: String = prefString(this, getString(R.string.PREF_KEY_TEST_SERVER_CC2), "")
        return cc2
    }
    val telephonyManager = this.getSystemService("phone") as? TelephonyManager
    // Returns null when the service is missing or the SIM country ISO is null or empty; otherwise,
    // for example, "de" becomes "DE".
    if (TextUtils.isEmpty(telephonyManager?.simCountryIso) || telephonyManager == null) return null
    val simCountryIso = telephonyManager.simCountryIso ?: return null
    return simCountryIso.uppercase(Locale.US)
}

@JvmStatic
val logDirectory: File?
    get() {
        // Recreates the DevTestLab folder whenever an access finds it missing.
        hostRef?.context?.applicationContext?.let {
            val folder = File(it.filesDir, "DevTestLab")
            if (!folder.exists()) folder.mkdirs()
            return folder
        }
        return null
    }

@JvmStatic
fun getTestFeatureFlag(context: Context, featureName: String, defaultValue: Boolean): Boolean = with(context) {
    val name = "TEST_$featureName"
    var enabled: Boolean
    // The first read of a flag stores the default, so a later call with a different defaultValue
    // still gets the stored value.
    if (!getSharedPreferences("Custom Feature Control", Context.MODE_PRIVATE).contains(name)) {
        getSharedPreferences("Custom Feature Control", Context.MODE_PRIVATE).edit().run {
            enabled = defaultValue
            putBoolean(name, defaultValue)
            apply()
        }
    }
    // Reads again after seeding; apply() updates the in-memory preferences at once, so the value
    // just put is already visible here.
    try {
        enabled = getSharedPreferences("Custom Feature Control", Context.MODE_PRIVATE).getBoolean(name, defaultValue)
    } catch (e: NullPointerException) {
        enabled = defaultValue
        e.printStackTrace()
    }
    return enabled
}

@JvmStatic
fun isTestMode(): Boolean {
        var value = false
        hostRef?.context?.applicationContext?.let {
            val accountManager = AccountManager.get(it)
            // Only the first account of the type is checked, and its user data must equal "true"
            // exactly.
            val accountArr = accountManager.getAccountsByType("com.samsung.android.game.gamehome.testmode")
            val testModeAccount = if (accountArr.isEmpty()) {
                null
            } else {
                accountArr[0]
            }
            if (testModeAccount != null) {
                value = accountManager.getUserData(testModeAccount, "test_mode_enabled") == "true"
            }
        }
        return value
    }

@JvmStatic
fun isTestServerEnabled(context: Context): Boolean {
    return getTestFlag(context, R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING)
}

@JvmStatic
fun appendNetworkHistory(str: String?) {
    // Outside test mode, or without a log folder, nothing is written; otherwise the text is
    // appended as UTF-8 to NetworkHistory.txt, which is created on the first write.
    if (isTestMode()) {
        val file = logDirectory
        val networkHistoryFile = if (file != null) File(file, "NetworkHistory.txt") else null
        networkHistoryFile?.appendText(str!!, Charsets.UTF_8)
    }
}

@JvmStatic
fun openAppDetailsSettings(context: Context?, packageName: String): Unit = with(context) {
    if (this == null) {
        Forest.error("context is null")
        return
    }
    if (packageName.isEmpty()) {
        Forest.error("package name is empty")
        return
    }
    // The package-specific details screen is tried first; if nothing resolves it, the general
    // application list is opened.
    val detailIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    detailIntent.data = Uri.fromParts("package", packageName, null)
    if (this.canResolveIntent(detailIntent)) {
        // 인텐트를 처리할 수 있는 화면으로 이동합니다.
        detailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK starts that task
        // fresh.
        this.startActivity(detailIntent)
    } else {
        Forest.error("fail to resolve activity")
        val settingIntent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
        settingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (this.canResolveIntent(settingIntent)) {
            this.startActivity(settingIntent)
        } else {
            Forest.error("fail to resolve activity")
        }
    }
}

@JvmStatic
fun openNotificationSettings(context: Context): Unit = with(context) {
    // Uses this context's own package name, so it always opens the calling app's notification
    // settings.
    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (canResolveIntent(intent)) {
        startActivity(intent)
    } else {
        Forest.error("fail to resolve activity")
    }
}

@JvmStatic
fun openUsageAccessSettings(activity: FragmentActivity): Unit = with(activity) {
    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
    if (canResolveIntent(intent)) {
        startActivity(intent)
    } else {
        Forest.error("fail to resolve activity")
    }
}

@JvmStatic
fun getTestFlag(context: Context, @StringRes key: Int): Boolean = with(context) {
    // Both test mode and the stored switch must be true; an unset switch counts as false.
    return (isTestMode()
            && prefBoolean(this, getString(key), false))
}

@JvmStatic
@JvmOverloads
fun showToast(context: Context?, @StringRes textId: Int, duration: Int = Toast.LENGTH_SHORT): Unit = with(context) {
    // A null context shows nothing; otherwise the toast is built on the application context
    // wrapped in a light device-default theme.
    val toast = if (this != null) {
        Toast.makeText(
                ContextThemeWrapper(this.applicationContext, android.R.style.Theme_DeviceDefault_Light),
                textId, duration
        )
    } else {
        null
    }
    toast?.show()
}

@JvmStatic
@JvmOverloads
fun showToast(context: Context?, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Unit = with(context) {
    // Same as the resource-id overload, but takes literal text.
    val toast = if (this != null) {
        Toast.makeText(
                ContextThemeWrapper(this.applicationContext, android.R.style.Theme_DeviceDefault_Light),
                text, duration
        )
    } else {
        null
    }
    toast?.show()
}

@JvmStatic
fun exportFile(file: File) {
    // Stops with a warning if the file is missing or hostRef supplies no context; otherwise it
    // finds or creates the Downloads entry and copies into it, ignoring the copy's Boolean result.
    if (!file.exists()) {
        Forest.warn("Export failed: There is no file")
        return
    }
    val context: Context = hostRef?.context?.applicationContext ?: run {
        Forest.warn("Export failed: There is no context")
        return
    }
    with(DownloadsExporter) {
        val identify = findOrCreateDownloadUri(context, file)
        if (identify != null) {
            copyFileToUri(context, file, identify)
        } else {
            Forest.error("Can not copy file to Downloads: " + file.name)
        }
    }
}
}
