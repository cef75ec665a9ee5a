/*
 * Opens the support and community screens. The target is a deep link into the members app when it
 * is installed; otherwise it is a web help page whose url carries language, country, device and
 * app-version parameters. isCommunityAvailable requires both a members app at or above a version
 * minimum chosen by platform level and a SIM country code equal to koreaMcc. Account lookups give
 * false or an empty name when GET_ACCOUNTS is not granted.
 */
package com.samsung.android.game.gamehome.utility

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.samsung.android.game.gamehome.log.logger.GLog

import java.util.Locale

object MuseUtil {
    private const val GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome"
    private const val MEMBERS_PACKAGE_NAME = "com.samsung.android.voc"
    private const val OSP_SIGNIN_PACKAGE_NAME = "com.sybebex.app.signin"

    private const val GAME_MUSE_SERVICE_CODE = "glauncher"

    private const val MY_QUESTION_URL = "/ticket/searchTicketList.do"
    private const val HELP_URL = "/ticket/createQuestionTicket.do"
    private const val APP_ID = "YOUR_APP_ID"
    private const val COMMUNITY_DEEPLINK = "voc://activity/community/freeboard?packageName=$GAME_HOME_PACKAGE_NAME&" +
            "referer=$APP_ID"

    private const val FAQ_URL = "https://help.content.samsung.com/csweb/faq/searchFaq.do"

    /**
     * For Arabic the full locale string is lowercased, e.g. ar_AE gives ar_ae. For en, es, fr, pt
     * and zh the exact locale is tried first, then the per-language default, so en_GB gives en_gb
     * and en_IN gives en_us. Every other language returns its bare code, e.g. de_DE gives de.
     */
    private fun getMuseSystemLanguage(): String {
        val locale = Locale.getDefault()
        val localeLanguageString = locale.toString()
        val localeLanguage = locale.language.lowercase(locale)

        when (localeLanguage) {
            "ar" -> {
                return localeLanguageString.lowercase(Locale.US)
            }
            "en", "es", "fr", "pt", "zh" -> {
                val language = localLanguageToMuseLanguage[localeLanguageString]
                    ?: defaultMuseLanguageArray[localeLanguage]

                if (language != null) {
                    return language
                }
            }
        }
        return locale.language
    }

    /**
     * Keys are Locale.toString() forms with an uppercase country, matched exactly.
     */
    private val localLanguageToMuseLanguage: HashMap<String, String> = hashMapOf(
        "pt_PT" to "pt_pt",
        "es_ES" to "es_es",
        "en_GB" to "en_gb",
        "fr_CA" to "fr_ca",
        "zh_CN" to "zh_cn",
        "zh_TW" to "zh_tw",
        "zh_HK" to "zh_hk"
    )

    /**
     * Per-language fallback when the exact locale is missing from the table above.
     */
    private val defaultMuseLanguageArray: HashMap<String, String> = hashMapOf(
        "pt" to "pt_latn",
        "es" to "es_latn",
        "en" to "en_us",
        "fr" to "fr_fr",
        "zh" to "zh_cn"
    )

    /**
     * The Pie-and-above minimum applies when PlatformUtil.overPie() is true, this one otherwise.
     */
    private const val UNDER_OREO_MIN_MEMBERS_VERSION_CODE = 247215000
    private const val OVER_PIE_MIN_MEMBERS_VERSION_CODE = 300015000

    private const val koreaMcc = "450"

    @JvmStatic
    fun goToCommunity(activity: Activity) {
        // Nothing happens when no installed app handles the deep link.
        val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(COMMUNITY_DEEPLINK))
        if (IntentUtil.canResolve(activity, deeplinkIntent)) {
            activity.startActivity(
                deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun goToContactUsOrHelp(activity: Activity) {
        // Any exception while building or starting the intent is logged and swallowed.
        try {
            val intent = getContactUsIntent(activity)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            GLog.e(e)
        }
    }

    private fun getContactUsIntent(activity: Activity): Intent {
        val intent: Intent

        // Without the members app, the web page opens at the create-question target. With it
        // installed, its contact-us screen gets this app's package, id, name and FAQ url as
        // extras.
        if (isMembersInstalled(activity) == false) {
            intent = Intent(Intent.ACTION_VIEW, makeMuseUri(activity, HELP_URL))
        } else {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"))
            intent.putExtra("packageName", GAME_HOME_PACKAGE_NAME)
            intent.putExtra("appId", APP_ID)
            intent.putExtra("appName", "Game Launcher")
            intent.putExtra("faqUrl", FAQ_URL)
            intent.putExtra("feedbackType", "ask")
            intent.putExtra("preloadBody", "")
        }
        return intent
    }

    private fun makeMuseUri(activity: Activity, targetUrl: String): Uri {
        val builder = Uri.Builder()

        val locale = getMuseSystemLanguage()
        // The network's ISO country code is uppercased, e.g. gb becomes GB.
        val country = TelephonyUtil.getNetworkCountryIso(activity).uppercase(Locale.US)

        GLog.i(
            "SettingHelpFragment : " +
                    "currentCountryCode - $country" +
                    ", languageCode - $locale"
        )

        builder.scheme("https").authority("help.content.samsung.com")

        builder.appendPath("csweb").appendPath("auth").appendPath("gosupport.do")
            .appendQueryParameter("serviceCd", GAME_MUSE_SERVICE_CODE)
            .appendQueryParameter("_common_country", country)
            .appendQueryParameter("_common_lang", locale)
            .appendQueryParameter("targetUrl", targetUrl)
            .appendQueryParameter("chnlCd", "ODC")
            .appendQueryParameter("dvcModelCd", CscUtil.getModelName())
            .appendQueryParameter("odcVersion", PackageUtil.getVersionCodeAsString(activity, GAME_HOME_PACKAGE_NAME))
            .appendQueryParameter("dvcOSVersion", PlatformUtil.getSdkVersion().toString())

        // The account id is only added for the my-question target when a sign-in account exists;
        // the help target built by getContactUsIntent never gets it.
        if (isSamsungAccountLogin(activity) && targetUrl == MY_QUESTION_URL) {
            builder.appendQueryParameter("saccountID", getSamsungAccountName(activity))
        }

        val query = Uri.parse(builder.build().toString())
        GLog.i("SettingHelpFragment : $query")
        return query
    }

    private fun isSamsungAccountLogin(activity: Activity): Boolean {
        val accountManager = activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

        val permission = PermissionUtil.hasPermission(
            activity,
            Manifest.permission.GET_ACCOUNTS
        )
        // Without GET_ACCOUNTS the account list is never queried.
        return if (permission) {
            val accounts = accountManager.getAccountsByType(OSP_SIGNIN_PACKAGE_NAME)
            (accounts.size != 0) == true
        } else {
            false
        }
    }

    private fun getSamsungAccountName(activity: Activity): String {
        val permission = PermissionUtil.hasPermission(
            activity,
            Manifest.permission.GET_ACCOUNTS
        )

        if (!permission) {
            return ""
        }

        val accountManager = activity.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

        val accounts = accountManager.getAccountsByType(OSP_SIGNIN_PACKAGE_NAME)

        // When several accounts exist the first one's name is used.
        return if (accounts.size == 0) "" else accounts[0].name
    }

    @JvmStatic
    fun isMembersInstalled(context: Context): Boolean {
        return PackageUtil.isAppInstalled(context, MEMBERS_PACKAGE_NAME)
    }

    @JvmStatic
    fun isCommunityAvailable(activity: Context): Boolean {
        val isSupported: Boolean = isCommunitySupportedMembersVersion(activity)
        val mcc = TelephonyUtil.getMccViaSim(activity)
        // Any mcc other than koreaMcc, including an empty one, makes the community unavailable.
        val isKoreaMcc = mcc == koreaMcc
        GLog.i("isSupported: $isSupported isKoreaMcc : $isKoreaMcc")
        return isSupported && isKoreaMcc
    }

    private fun isCommunitySupportedMembersVersion(activity: Context): Boolean {
        val isMembersInstalled = isMembersInstalled(activity)
        GLog.i("isMembersInstalled : $isMembersInstalled")

        // A missing app short-circuits before the version lookup.
        if (!isMembersInstalled) {
            return false
        }

        val versionCode = PackageUtil.getVersionCode(activity, MEMBERS_PACKAGE_NAME)
        val min: Int
        if (PlatformUtil.overPie()) {
            GLog.i("OVER P , members version  : $versionCode")
            min = OVER_PIE_MIN_MEMBERS_VERSION_CODE
        } else {
            GLog.i("UNDER O, members version  : $versionCode")
            min = UNDER_OREO_MIN_MEMBERS_VERSION_CODE
        }

        return versionCode >= min
    }
}
