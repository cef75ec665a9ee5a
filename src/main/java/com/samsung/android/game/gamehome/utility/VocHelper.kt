/*
 * Opens help and community screens. When the help app checked by isMembersInstalled is present, it
 * fires that app's voc scheme intents. Otherwise openHelp falls back to a web support page whose
 * query carries the country, language, device model, and app and OS versions. isSupported combines
 * an installed-version threshold with the network's MCC. Account lookups need the GET_ACCOUNTS
 * permission and give an empty or false result without it.
 */
package com.samsung.android.game.gamehome.utility

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.util.Locale

object VocHelper {
    /**
     * Exact locale strings that have their own help-site code; these are checked before
     * languageScriptMap.
     */
    private val voiceLocaleOverrides = hashMapOf(
        "pt_PT" to "pt_pt",
        "es_ES" to "es_es",
        "en_GB" to "en_gb",
        "fr_CA" to "fr_ca",
        "zh_CN" to "zh_cn",
        "zh_TW" to "zh_tw",
        "zh_HK" to "zh_hk"
    )

    /**
     * Fallback codes per language, used when the full locale has no override.
     */
    private val languageScriptMap = hashMapOf(
        "pt" to "pt_latn",
        "es" to "es_latn",
        "en" to "en_us",
        "fr" to "fr_fr",
        "zh" to "zh_cn"
    )

    private fun createVocIntent(activity: Activity): Intent {
        // Without the help app, the intent views the web question-ticket page built by
        // buildHelpUri.
        return if (!isMembersInstalled(activity)) {
            Intent(
                Intent.ACTION_VIEW, buildHelpUri(activity, "/ticket/createQuestionTicket.do")
            )
        } else {
            val feedbackUri = Uri.parse("voc://view/contactUs")
            Intent(Intent.ACTION_VIEW, feedbackUri).apply {
                putExtra("packageName", "com.samsung.android.game.gamehome")
                putExtra("appId", "YOUR_APP_ID")
                putExtra("appName", "Game Launcher")
                putExtra("faqUrl", "https://help.vendor.example/csweb/faq/searchFaq.do")
                putExtra("feedbackType", "ask")
                putExtra("preloadBody", "")
            }
        }
    }

    fun getVocVersion(context: Context): Int {
        return PackageUtils.getVersionCode(context, "com.samsung.android.voc")
    }

    // Maps the default locale to the language code expected by the help site
    private fun getLocaleCode(): String {
        val locale = Locale.getDefault()
        val localeStr = locale.toString()
        // For example, en_GB gives "en_gb" from the overrides, en_US falls back to "en_us", ar_EG
        // becomes "ar_eg", and de_DE yields just "de".
        return when (val lowerCaseLang = locale.language.lowercase(locale)) {
            "en", "fr", "es", "pt", "zh" -> voiceLocaleOverrides[localeStr] ?: languageScriptMap[lowerCaseLang] ?: locale.language
            "ar" -> localeStr.lowercase(Locale.US)
            else -> locale.language
        }
    }

    private fun getAccountName(activity: Activity): String {
        if (!PermissionUtil.hasPermission(activity, Manifest.permission.GET_ACCOUNTS)) {
            return ""
        }
        val accountManager = activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val accountArray = accountManager.getAccountsByType("com.sybebex.app.signin")
        // Only the first account of the type is used; no account, or a missing permission, gives
        // an empty name.
        return if (accountArray.isEmpty()) "" else accountArray[0].name
    }

    fun openFreeboard(context: Context) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("voc://activity/community/freeboard?packageName=com.samsung.android.game.gamehome&referer=YOUR_APP_ID")
        )
        // The intent is started only when IntentUtil.canResolve accepts it; NEW_TASK lets a
        // non-activity context start it.
        if (IntentUtil.canResolve(context, intent)) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun openHelp(activity: Activity) {
        try {
            val intent = createVocIntent(activity)
            // Any exception while building or starting the intent is logged and swallowed, so
            // openHelp never throws.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            AppLogger2.exception(e)
        }
    }

    fun isSupported(context: Context): Boolean {
        val isMembersSupported = isMembersSupported(context)
        // The carrier MCC must equal "450" exactly; an absent or different value fails the check.
        val isKoreaMcc = CarrierInfo.getMcc(context) == "450"
        AppLogger2.info("isSupported: $isMembersSupported isKoreaMcc : $isKoreaMcc")
        return isMembersSupported && isKoreaMcc
    }

    private fun isMembersSupported(context: Context): Boolean {
        val membersInstalled = isMembersInstalled(context)
        AppLogger2.info("isMembersInstalled : $membersInstalled")
        if (!membersInstalled) {
            return false
        }
        val versionCode = getVocVersion(context)
        // The minimum version code depends on SamsungPlatformUtils.isAllowedForUser(). For
        // example, version 250000000 passes only in the second branch, where the bar is 247215000
        // instead of 300015000.
        return if (SamsungPlatformUtils.isAllowedForUser()) {
            AppLogger2.info("OVER P , members version  : $versionCode")
            versionCode >= 300015000
        } else {
            AppLogger2.info("UNDER O, members version  : $versionCode")
            versionCode >= 247215000
        }
    }

    fun isMembersInstalled(context: Context): Boolean {
        return PackageUtils.isPackageInstalled(context, "com.samsung.android.voc")
    }

    @SuppressLint("MissingPermission")
    private fun hasAccount(activity: Activity): Boolean {
        val accountManager = activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val isGranted = PermissionUtil.hasPermission(activity, Manifest.permission.GET_ACCOUNTS)
        return if (isGranted) {
            val accounts = accountManager.getAccountsByType("com.sybebex.app.signin")
            accounts.size != 0
        } else {
            false
        }
    }

    private fun buildHelpUri(activity: Activity, targetUrl: String): Uri {
        val uriBuilder = Uri.Builder()
        val languageCode = getLocaleCode()
        // Uppercasing with Locale.US keeps the country code free of locale-specific case rules
        // such as the Turkish dotted i.
        val currentCountryCode = CarrierInfo.getNetworkCountryIso(activity).uppercase(Locale.US)
        AppLogger2.info("SettingHelpFragment : currentCountryCode - $currentCountryCode, languageCode - $languageCode")
        uriBuilder.scheme("https").authority("help.vendor.example")
        uriBuilder.appendPath("csweb").appendPath("auth").appendPath("gosupport.do")
            .appendQueryParameter("serviceCd", "glauncher")
            .appendQueryParameter("_common_country", currentCountryCode)
            .appendQueryParameter("_common_lang", languageCode)
            .appendQueryParameter("targetUrl", targetUrl)
            .appendQueryParameter("chnlCd", "ODC")
            .appendQueryParameter("dvcModelCd", DeviceRegion.getDeviceModel())
            .appendQueryParameter(
                "odcVersion",
                PackageUtils.getVersionCodeString(activity, "com.samsung.android.game.gamehome")
            )
            .appendQueryParameter("dvcOSVersion", SamsungPlatformUtils.getSdkInt().toString())
        // The account name is added only for the ticket-list path, and only when an account of the
        // type exists.
        if (hasAccount(activity) && targetUrl == "/ticket/searchTicketList.do") {
            uriBuilder.appendQueryParameter("saccountID", getAccountName(activity))
        }
        return Uri.parse(uriBuilder.build().toString()).also {
            AppLogger2.info("SettingHelpFragment : $it")
        }
    }
}
