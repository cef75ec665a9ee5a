/*
 * Builds view intents for the community and contact-us help pages. When the package checked by
 * isMembersInstalled has a launch intent, the intents target that app's own view URI and carry
 * fixed extras. Otherwise makeMuseUri builds an HTTPS address. That address carries the service
 * code, the network country, the language from getMuseSystemLanguage, the device model, the app
 * version code and the SDK version, and names the target page in its targetUrl parameter. The
 * account helpers add an account name only when the target is MY_QUESTION_URL.
 */
package com.samsung.android.game.common.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.utility.TelephonyUtil;
import com.sec.game.gamecast.common.utility.DeviceInfo;

import java.util.Locale;

public class MuseUtil {

    /**
     * These relative paths are sent as the targetUrl query parameter, not as the URI path, so the
     * server routes to them.
     */
    private static final String CONTACT_US__URL = "/ticket/createQuestionTicket.do";
    private static final String FAQ_URL = "/csweb/faq/searchFaq.do";
    private static final String GAME_MUSE_SERVICE_CODE = "glauncher";
    private static final String MY_QUESTION_URL = "/ticket/searchTicketList.do";

    public static Intent getCommunityIntent(Context context) {
        Intent resIntent;
        // The web page is the fallback used when the members app has no launch intent.
        if (!isMembersInstalled(context)) {
            Uri uri = makeMuseUri(context, FAQ_URL);
            resIntent = new Intent(Intent.ACTION_VIEW, uri);
        } else {
            // The actionType=community query tells the members app which view to open. The extras
            // name the calling package and app, give an FAQ page, and set the feedback type with
            // an empty preloaded body.
            resIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/" + "contactUs?actionType=community"));
            resIntent.putExtra("packageName", "com.samsung.android.game.gamehome");
            resIntent.putExtra("appId", "YOUR_APP_ID");
            resIntent.putExtra("appName", "Game Launcher");
            resIntent.putExtra("faqUrl", "https://help.vendor.example/csweb/faq/searchFaq.do");
            resIntent.putExtra("feedbackType", "ask");
            resIntent.putExtra("preloadBody", "");
        }
        return resIntent;
    }

    public static Intent getContactUsIntent(Context context) {
        Intent resIntent;
        if (!isMembersInstalled(context)) {
            Uri uri = makeMuseUri(context, CONTACT_US__URL);
            resIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Only the web contact-us intent gets FLAG_ACTIVITY_NEW_TASK, which lets it be started
            // from a context that is not an activity.
            resIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // This differs from the community intent only in having no actionType query.
            resIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/contactUs"));
            resIntent.putExtra("packageName", "com.samsung.android.game.gamehome");
            resIntent.putExtra("appId", "YOUR_APP_ID");
            resIntent.putExtra("appName", "Game Launcher");
            resIntent.putExtra("faqUrl", "https://help.vendor.example/csweb/faq/searchFaq.do");
            resIntent.putExtra("feedbackType", "ask");
            resIntent.putExtra("preloadBody", "");
        }

        return resIntent;
    }

    /**
     * Maps the default locale to the help site's language code, defaulting each listed language to
     * one region. For example, pt_BR and pt_AO both give "pt_latn", fr_CH gives "fr_fr", and es_MX
     * gives "es_latn".
     */
    private static String getMuseSystemLanguage() {
        String cCode;
        String code = "en";
        String phoneLocale = java.util.Locale.getDefault().getLanguage();
        if (phoneLocale.equalsIgnoreCase("pt")) {
            cCode = Locale.getDefault().toString();
            if (cCode.equalsIgnoreCase("pt_BR")) {
                code = "pt_latn";
            } else if (cCode.equalsIgnoreCase("pt_PT")) {
                code = "pt_pt";
            } else {
                code = "pt_latn";
            }
        } else if (phoneLocale.equalsIgnoreCase("es")) {
            cCode = java.util.Locale.getDefault().toString();
            if (cCode.equalsIgnoreCase("es_US")) {
                code = "es_latn";
            } else if (cCode.equalsIgnoreCase("es_ES")) {
                code = "es_es";
            } else {
                code = "es_latn";
            }
        } else if (phoneLocale.equalsIgnoreCase("en")) {
            cCode = Locale.getDefault().toString();
            if (cCode.equalsIgnoreCase("en_US")) {
                code = "en_us";
            } else if (cCode.equalsIgnoreCase("en_gb")) {
                code = "en_gb";
            } else {
                code = "en_us";
            }
        } else if (phoneLocale.equalsIgnoreCase("fr")) {
            cCode = Locale.getDefault().toString();
            if (cCode.equalsIgnoreCase("fr_FR")) {
                code = "fr_fr";
            } else if (cCode.equalsIgnoreCase("fr_CH")) {
                code = "fr_fr";
            } else if (cCode.equalsIgnoreCase("fr_CA")) {
                code = "fr_ca";
            } else {
                code = "fr_fr";
            }
        } else if (phoneLocale.equalsIgnoreCase("zh")) {
            cCode = Locale.getDefault().toString();
            if (cCode.equalsIgnoreCase("zh_CN")) {
                code = "zh_cn";
            } else if (cCode.equalsIgnoreCase("zh_TW")) {
                code = "zh_tw";
            } else if (cCode.equalsIgnoreCase("zh_HK")) {
                code = "zh_hk";
            } else {
                code = "zh_cn";
            }
        } else if (phoneLocale.equalsIgnoreCase("ar")) {
            // Arabic keeps the full locale string, lowercased, so ar_AE becomes "ar_ae".
            code = Locale.getDefault().toString().toLowerCase(Locale.US);
        } else {
            // Any other language sends only the bare language code; for example, de_DE gives "de".
            code = phoneLocale;
        }
        return code;
    }

    /**
     * Returns the first account of that type, or "" without the permission or any account.
     */
    private static String getSamsungAccountName(Context context) {
        AccountManager accountManager;
        Account[] accounts;
        accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        // Without GET_ACCOUNTS the query is never made and an empty name is returned.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            accounts = accountManager.getAccountsByType("com.sybebex.app.signin");
            if (accounts.length == 0) {
                return "";
            }
            return accounts[0].name;
        } else {
            return "";
        }
    }

    public static boolean isMembersInstalled(Context context) {
        // A null launch intent means the package is either not installed or has no launchable
        // activity; both count as not installed.
        return !(context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc") == null);
    }

    /**
     * This runs the same permission check and account query as getSamsungAccountName, but returns
     * whether any account exists.
     */
    private static boolean isSamsungAccountLogin(Context context) {
        AccountManager accountManager;
        Account[] accounts;
        accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);

        if (context.checkCallingOrSelfPermission(android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            accounts = accountManager.getAccountsByType("com.sybebex.app.signin");
            if (accounts.length == 0) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    private static Uri makeMuseUri(Context context, String targetUrl) {
        Uri.Builder builder = new Uri.Builder();
        String languageCode = getMuseSystemLanguage();
        // The country comes from the mobile network's ISO code, not from the locale, so it can
        // differ from the language region.
        String currentCountryCode = TelephonyUtil.getNetworkCountryIso(context);
        LogUtil.i("SettingHelpFragment : currentCountryCode - " + currentCountryCode + ", languageCode - " + languageCode);

        builder.scheme("https")
                .authority("help.vendor.example");
        // appendQueryParameter percent-encodes each value, so the targetUrl slashes and the model
        // name are carried safely in the query.
        builder.appendPath("csweb").appendPath("auth")
                .appendPath("gosupport.do")
                .appendQueryParameter("serviceCd", GAME_MUSE_SERVICE_CODE)
                .appendQueryParameter("_common_country", currentCountryCode)
                .appendQueryParameter("_common_lang", languageCode)
                .appendQueryParameter("targetUrl", targetUrl)
                .appendQueryParameter("chnlCd", "ODC")
                .appendQueryParameter("dvcModelCd", DeviceInfo.getModelName())
                .appendQueryParameter("odcVersion", PackageUtil.getVersionCodeAsString(context, "com.samsung.android.game.gamehome"))
                .appendQueryParameter("dvcOSVersion", String.valueOf(PlatformUtil.getSdkVersion()));
        // Both conditions must hold, so the account name is sent only for MY_QUESTION_URL and only
        // when an account is present.
        if (isSamsungAccountLogin(context) && targetUrl.equals(MY_QUESTION_URL)) {
            builder.appendQueryParameter("saccountID", getSamsungAccountName(context));
        }
        Uri uri = Uri.parse(builder.build().toString());
        LogUtil.i("SettingHelpFragment : " + uri);
        return uri;
    }

}
