/*
 * Builds the intent that opens a support screen. When the package checked by isMembersInstalled is
 * present, getHelpIntent returns a custom-scheme contactUs intent with fixed extras. Otherwise
 * getOspHelpIntent assembles a web support URL from the country, language, device model and
 * version values. isSupported is a separate gate that uses the same install check plus that
 * package's version code and the SIM MCC.
 */
package app.util8

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.logging.Forest
import java.util.Locale

object SupportIntents {

    /**
     * Full locale strings, in Locale.toString form (language_COUNTRY), mapped to lowercase
     * language codes for the support URL; this map is consulted before LANGUAGE_MAP.
     */
    val LOCALE_MAP = hashMapOf("pt_PT" to "pt_pt", "es_ES" to "es_es", "en_GB" to "en_gb", "fr_CA" to "fr_ca", "zh_CN" to "zh_cn", "zh_TW" to "zh_tw", "zh_HK" to "zh_hk")
    /**
     * Language-only fallback, used when the full locale string is not in LOCALE_MAP; e.g. pt_BR is
     * absent above, so it becomes pt_latn.
     */
    val LANGUAGE_MAP = hashMapOf("pt" to "pt_latn", "es" to "es_latn", "en" to "en_us", "fr" to "fr_fr", "zh" to "zh_cn")

    fun getHelpIntent(activity: Activity): Intent {
        // The install check runs on every call, so installing or removing the package changes
        // which intent the next call returns.
        return if (isMembersInstalled(activity)) {
            val uri = Uri.parse("voc://view/contactUs")
            Intent(Intent.ACTION_VIEW, uri).apply {
                putExtra("packageName", "com.samsung.android.game.gamehome")
                putExtra("appId", "APP_ID_PLACEHOLDER")
                putExtra("appName", "Game Launcher")
                putExtra("faqUrl", "https://help.content.example/csweb/faq/searchFaq.do")
                putExtra("feedbackType", "ask")
                putExtra("preloadBody", "")
            }
        } else {
            getOspHelpIntent(activity)
        }
    }

    fun isSupported(context: Context): Boolean {
        val membersInstalled = isMembersInstalled(context)
        Forest.info("isMembersInstalled : $membersInstalled")
        // The version code is read only when the package is present, and it must be at least
        // 300015000; a missing package counts as invalid, and both this and the MCC check must
        // pass.
        val membersVersionValid = if (membersInstalled) {
            val versionCode = AppInfoUtil.getVersionCode(context, "com.samsung.android.voc")
            Forest.info("OVER P , members version  : $versionCode")
            versionCode >= 300015000
        } else false

        // The MCC is compared as a string with "450", so any other value, including an empty one,
        // makes the result false.
        val mcc = TestUtils.getMccFromSim(context, false)
        val isKoreaMcc = mcc == "450"
        Forest.info("isSupported: $membersVersionValid isKoreaMcc : $isKoreaMcc")
        return membersVersionValid && isKoreaMcc
    }

    private fun getOspHelpIntent(activity: Activity): Intent {
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A missing telephony service or a null country ISO becomes an empty string; the code is
        // uppercased with Locale.US so the result does not depend on the device locale.
        val currentCountryCode = (telephonyManager?.networkCountryIso ?: "").uppercase(Locale.US)
        val locale = Locale.getDefault()
        val localeString = locale.toString()
        // For pt, es, en, fr and zh the full locale is tried first, then the language map; e.g.
        // fr_CA gives fr_ca and fr_BE gives fr_fr. Arabic keeps its whole locale string
        // lowercased, so ar_EG gives ar_eg. Every other language passes through unchanged.
        val languageCode: String = when (locale.language.lowercase(locale)) {
            "pt", "es", "en", "fr", "zh" -> LOCALE_MAP[localeString] ?: (LANGUAGE_MAP[locale.language.lowercase(locale)]?: locale.language)
            "ar" -> localeString.lowercase(Locale.US)
            else -> locale.language
        }
        Forest.info("SettingHelpFragment : currentCountryCode - $currentCountryCode, languageCode - $languageCode")

        val builder = Uri.Builder()
        builder.scheme("https").authority("help.content.example")

        builder.appendPath("csweb")
            .appendPath("auth")
            .appendPath("gosupport.do")
            .appendQueryParameter("serviceCd", "glauncher")
            .appendQueryParameter("_common_country", currentCountryCode)
            .appendQueryParameter("_common_lang", languageCode)
            .appendQueryParameter("targetUrl", "/ticket/createQuestionTicket.do")
            .appendQueryParameter("chnlCd", "ODC")
            .appendQueryParameter("dvcModelCd", DeviceInfo.getDeviceModel())
            .appendQueryParameter(
                "odcVersion",
                AppInfoUtil.getVersionCode(activity, "com.samsung.android.game.gamehome").toString()
            )
            .appendQueryParameter("dvcOSVersion", Build.VERSION.SDK_INT.toString())

        val am = activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val hasPermission = activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) ==
                PackageManager.PERMISSION_GRANTED
        Forest.debug("hasPermission() android.permission.GET_ACCOUNTS: $hasPermission")
        if (hasPermission) {
            // Accounts are only read; the result is not used.
            val accounts = am.getAccountsByType("com.sybebex.app.signin")
            val accountCount = accounts.size
        }

        val finalUri = Uri.parse(builder.build().toString())
        Forest.info("SettingHelpFragment : $finalUri")
        return Intent(Intent.ACTION_VIEW, finalUri)
    }

    fun isMembersInstalled(context: Context): Boolean {
        return AppInfoUtil.isPackageInstalled(context, "com.samsung.android.voc")
    }
}
