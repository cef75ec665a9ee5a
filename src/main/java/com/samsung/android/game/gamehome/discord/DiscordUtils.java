package com.samsung.android.game.gamehome.discord;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.game.gamehome.discord.data.DiscordRepository;
import com.samsung.android.game.gamehome.discord.ui.linking.DiscordSaLinkActivity;
import com.samsung.android.game.gamehome.discord.ui.main.DiscordMainActivity;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.FastClickChecker;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class DiscordUtils {
    /**
     * Request code passed to requestPermissions for the Discord CONNECT permission.
     */
    public static final int ID_DISCORD_CONNECT_PERM_ID = 404;

    /**
     * The full link is one of the two prefixes, then CLIENT_ID, then DISCORD_APP_LINK_FORMAT2;
     * app2appLinking picks the "action" prefix from versionCode 951 onward.
     */
    private static final String DISCORD_APP_LINK_FORMAT1 = "discord://app/oauth2/authorize?client_id=";
    private static final String DISCORD_APP_LINK_FORMAT1_1 = "discord://action/oauth2/authorize?client_id=";
    private static final String DISCORD_APP_LINK_FORMAT2 = "&prompt=consent&response_type=code&scope=identify%20activities.read%20activities.write";

    private static final String IDS_SA_GLOBAL_URL = "account.samsung.com";

    private static final String IDS_SA_US_URL = "us.account.samsung.com";

    private static final String DISCORD_PACKAGE = "com.discord";
    private static final String DISCORD_DEBUG_PACKAGE = "com.discord.debug";
    /**
     * Samsung Experience Service versionCode from which goToSamsungAccountProfile opens the
     * service's web view instead of the profile deep link.
     */
    private static final int ID_SAMSUNG_EXPIRIENCE_SERVICE_VERSION_APP_UNLINK = 1000000063;

    /**
     * Minimum Discord versionCode for isDiscordInstaled on the Play and Galaxy paths; goToServer
     * also uses it to choose the lurk link form.
     */
    private static final int ID_DISCORD_SA_LINKED_VERSION = 943;
    private static final int ID_DISCORD_NEW_LINK_FORMAT_VERSION = 951;

    /**
     * Voice channel id waiting for the CONNECT permission; it is set when the permission is
     * missing and cleared on a successful attempt or by clearVoiceChannel.
     */
    private static String mRequestedVoiceChannel;
    /**
     * A single static instance, so goToDownloadDiscordToGalaxyStore returns early whenever it
     * reports a fast click.
     */
    private static final FastClickChecker mFastClickChecker = new FastClickChecker();

    private static final String GALAXY_APPS_DETAIL = "samsungapps://ProductDetail/";
    private static final String PLAY_STORE_DETAIL = "https://play.google.com/store/apps/details?id=";

    public static void startDiscordMainActivity(Context context, @Nullable Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, DiscordMainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * For Google Play and Samsung Apps installs, the result also needs versionCode 943 or higher.
     * Any other installer returns true at once without the version check. For example, a Play
     * install at 900 gives false, while a null installer (Other) gives true.
     */
    public static boolean isDiscordInstaled(Context context) {
        GLog.d("isDiscordInstaled ");
        boolean installed = PackageUtil.isAppInstalled(context, DISCORD_PACKAGE) || PackageUtil.isAppInstalled(context, DISCORD_DEBUG_PACKAGE);
        if (installed) {
            DiscordDataUtils.MarketType type = DiscordDataUtils.getMarketInstalledApp(context, DISCORD_PACKAGE);
            GLog.i("discord installed from: " + type);
            if (type == DiscordDataUtils.MarketType.GooglePlay) {
                GLog.d("Google play");
                //allow
            } else if (type == DiscordDataUtils.MarketType.SamsungApps) {
                //allow

            } else {
                GLog.e("Unsupported market update! " + type);
                return true;
            }
        }
        return installed && (isDiscordVersionAbove(context, ID_DISCORD_SA_LINKED_VERSION));
    }

    public static String getDiscordInstalledString(Context context) {
        return (PackageUtil.isAppInstalled(context, DISCORD_PACKAGE) || PackageUtil.isAppInstalled(context, DISCORD_DEBUG_PACKAGE)) ? "Installed" : "Uninstalled";
    }

    /**
     * Uses the release package when it is installed and the debug package name otherwise; the
     * comparison is inclusive, so 943 passes a 943 requirement.
     */
    public static boolean isDiscordVersionAbove(Context context, int requireVersion) {
        String packageName = PackageUtil.isAppInstalled(context, DISCORD_PACKAGE) ? DISCORD_PACKAGE : DISCORD_DEBUG_PACKAGE;
        long version = PackageUtil.getInstallVersion(context, packageName);
        GLog.d("isDiscordInstaled v" + version);
        return version >= requireVersion;
    }

    /**
     * The release package wins when both are installed; null means neither is installed.
     */
    public static String getDiscordPackage(Context context) {
        if (PackageUtil.isAppInstalled(context, DISCORD_PACKAGE)) {
            return DISCORD_PACKAGE;
        } else if (PackageUtil.isAppInstalled(context, DISCORD_DEBUG_PACKAGE)) {
            return DISCORD_DEBUG_PACKAGE;
        }
        return null;
    }

    public static void goToDownloadDiscordToGalaxyStore(Context context) {
        GLog.d("activity " + context);
        if (mFastClickChecker.isFastClickDetected()) {
            return;
        }
        // Galaxy Store is used unless Discord came from Google Play
        boolean isFromSamsungApps = true;
        if (PackageUtil.isAppInstalled(context, "com.discord")) {
            DiscordDataUtils.MarketType type = DiscordDataUtils.getMarketInstalledApp(context, "com.discord");
            GLog.i("discord installed from: " + type);
            if (type == DiscordDataUtils.MarketType.GooglePlay) {
                isFromSamsungApps = false;
            } else if (type == DiscordDataUtils.MarketType.SamsungApps) {
                isFromSamsungApps = true;
            } else {
                GLog.e("Unsupported market update! " + type);
            }
        }
        String productName = isFromSamsungApps ? GALAXY_APPS_DETAIL + "com.discord?form=popup" : PLAY_STORE_DETAIL + "com.discord";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(productName));
        if (isFromSamsungApps) {
            intent.putExtra("source", "Game Launcher");
            intent.putExtra("form", "popup");
        } else {
            // Restricts resolution to the Play Store package, so the https link is not handed to a
            // browser.
            intent.setPackage("com.android.vending");
        }
        // A launch failure, for example no app handling the link, is logged and otherwise ignored.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            GLog.e("go to app " + productName + " " + Log.getStackTraceString(e));
            GLog.e(e);
        }
    }

    public static void goToVoiceChannel(Context context, String server, String voiceChannelId) {
        GLog.d("goToVoiceChannel " + server + " channel " + voiceChannelId);

        String request = "discord://app/channels/" + server + "/" + voiceChannelId;
        goToDeepLink(context, request);
    }

    public static void goToUser(Context context, String server) {
        GLog.d("goToUser " + server);
        String request = "discord://app/channels/@me/user/" + server;
        goToDeepLink(context, request);
    }

    public static void goToServer(Context context, String server) {
        GLog.d("goToServer " + server);
        String request = "discord://app/lurk/" + server;

        // Discord below versionCode 943 gets an extra "/12345" path segment after the server id.
        if (!isDiscordVersionAbove(context, ID_DISCORD_SA_LINKED_VERSION)) {
            request += "/12345";
        }
        goToDeepLink(context, request);
    }

    public static void goToServerChannel(Context context, String serverId, String channelId) {
        GLog.d("goToServer " + serverId + " channel " + channelId);
        String request = "discord://app/lurk/" + serverId + "/" + channelId;
        goToDeepLink(context, request);
    }

    public static void goToSamsungAccountProfile(Context context, DiscordRepository discordRepository) {
        int samsungExpServiceVersion = getVersionOfSamsungExperienceService(context);
        GLog.d("samsungExpService = " + samsungExpServiceVersion + ", saclient = " + getVersionOfSamsungAccount(context));
        if (samsungExpServiceVersion >= DiscordUtils.ID_SAMSUNG_EXPIRIENCE_SERVICE_VERSION_APP_UNLINK) {
            String samsungSignInSettingAction = "com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";

            Intent intent = new Intent(samsungSignInSettingAction);
            intent.putExtra("uri", "connected_service");
            intent.putExtra("client_id", DiscordConstant.IDS_GL_CLIENT_ID);
            intent.putExtra("access_token", discordRepository.getSamsungAccountToken());
            context.startActivity(intent);
        } else {
            String request = "samsungaccount://ProfilePage";
            goToDeepLink(context, request);
        }
    }

    public static void goToDeepLink(Context context, String request) {
        goToDeepLink(context, request, null);
    }

    /**
     * Tags the intent with a "samsung" source extra and starts it only when at least one activity
     * resolves; otherwise it does nothing. A non-null bundle is attached as Browser.EXTRA_HEADERS.
     */
    public static void goToDeepLink(Context context, String request, Bundle bundle) {
        GLog.d("goToDeepLink " + request);
        Uri uri = Uri.parse(request);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("com.discord.intent.extra.EXTRA_SOURCE", "samsung");
        List<ResolveInfo> resolveInfo =
                context.getPackageManager().queryIntentActivities(intent, 0);
        boolean isIntentSafe = resolveInfo.size() > 0;
        if (bundle != null) {
            intent.putExtra(Browser.EXTRA_HEADERS, bundle);
        }
        if (isIntentSafe) {
            context.startActivity(intent);
        }
    }

    public static void app2appLinking(Context context) {
        String request;
        if (isDiscordVersionAbove(context, ID_DISCORD_NEW_LINK_FORMAT_VERSION)) {
            request = DISCORD_APP_LINK_FORMAT1_1 + DiscordConstant.CLIENT_ID + DISCORD_APP_LINK_FORMAT2;
        } else {
            request = DISCORD_APP_LINK_FORMAT1 + DiscordConstant.CLIENT_ID + DISCORD_APP_LINK_FORMAT2;
        }
        DiscordUtils.goToDeepLink(context, request);
    }

    public static void goToDiscordApp(Context context) {
        GLog.d("goToDiscordApp ");
        String request = "discord://app/app";
        goToDeepLink(context, request);
    }

    /**
     * Returns without changing the pending id when Discord is not installed. When the permission
     * is missing, it stores the id, requests the permission and returns, so the service is not
     * started yet. Otherwise it clears the pending id and starts the package-targeted CONNECT
     * service, as a foreground service from Android O onward. Start failures are only logged.
     */
    public static void goToVoiceChannel(Activity activity, String voiceChannelId) {
        String discordPackage = DiscordUtils.getDiscordPackage(activity);
        if (discordPackage == null) {
            GLog.e();
            return;
        }
        String request = discordPackage + ".intent.action.CONNECT";
        Intent intent = new Intent(request, Uri.parse("discord://app/connect/" + voiceChannelId));
        intent.setPackage(discordPackage);
        GLog.d();
        if (!checkPermission(activity)) {
            mRequestedVoiceChannel = voiceChannelId;
            return;
        }
        mRequestedVoiceChannel = null;
        GLog.d("join for voice " + voiceChannelId);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        } catch (Exception e) {
            GLog.e(e);
        }
    }

    public static void clearVoiceChannel() {
        GLog.d();
        mRequestedVoiceChannel = null;
    }

    /**
     * Repeats the request with the stored id. If the permission is still missing, it is requested
     * again and the id stays stored.
     */
    public static void goToVoiceChannel(Activity activity) {
        GLog.d();
        goToVoiceChannel(activity, mRequestedVoiceChannel);
    }

    /**
     * Returns false and asks for the permission when it is not granted; the answer arrives in the
     * activity's permission result with ID_DISCORD_CONNECT_PERM_ID.
     */
    private static boolean checkPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, "com.discord.permission.CONNECT")
                == PackageManager.PERMISSION_GRANTED) {
            GLog.d("permissions for voice granted");
            return true;
        } else {
            GLog.d("no permissions for voice");
            ActivityCompat.requestPermissions(activity, new String[]{"com.discord.permission.CONNECT"},
                    DiscordUtils.ID_DISCORD_CONNECT_PERM_ID);
            return false;
        }
    }

    /**
     * Any null argument is logged and the method returns without starting anything. Otherwise it
     * builds the disclaimer URL on the account host mapped from authHostName, with a fresh random
     * state. It starts DiscordSaLinkActivity for result with SA_WEB_LINK_CODE, passing the URL and
     * the token under the redirect keys.
     */
    public static void makeWebAccountLinking(Activity activity, String authHostName, String osp_token) {
        if (authHostName == null) {
            GLog.e("no hostname info!");
            return;
        }
        if (osp_token == null) {
            GLog.e("no token info!");
            return;
        }
        if (activity == null) {
            GLog.e("null activity called");
            return;
        }
        String mRandState = getRandState();
        String clientId = DiscordConstant.CLIENT_ID;
        String osp_service_id = DiscordConstant.IDS_GL_CLIENT_ID;

        String mdoUrl = "https://" + getWebLinkingAuthHost(authHostName)
                + "/accounts/oauth/disclaimer?clientId=" + clientId
                + "&serviceId=" + osp_service_id
                + "&disclaimerYNFlag=N&state=" + mRandState + "&viewYNFlag=Y&returnType=WEB"
                + "&auth_server_url=" + authHostName;

        Intent i = new Intent(activity.getApplicationContext(), DiscordSaLinkActivity.class);
        i.putExtra(DiscordConstant.IDS_SA_URL_REDIRECT_EXTRA, mdoUrl);
        i.putExtra(DiscordConstant.IDS_SA_URL_REDIRECT_HEADER, osp_token);
        activity.startActivityForResult(i, DiscordConstant.SA_WEB_LINK_CODE);
    }

    /**
     * Only "us-auth2.samsungosp.com" maps to the US host; null, the EU host and any other value
     * give account.samsung.com.
     */
    private static String getWebLinkingAuthHost(String auth_server_url) {
        String DEFAULT_EU_AUTH_HOST = "eu-auth2.samsungosp.com";
        String DEFAULT_US_AUTH_HOST = "us-auth2.samsungosp.com";

        if (!(auth_server_url == null || Objects.equals(auth_server_url, DEFAULT_EU_AUTH_HOST))) {
            if (Objects.equals(auth_server_url, DEFAULT_US_AUTH_HOST)) {
                return IDS_SA_US_URL;
            }

        }
        return IDS_SA_GLOBAL_URL;
    }

    private static String getRandState() {
        // A random UUID with hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    private static int getVersionOfSamsungAccount(@Nullable Context context) {
        return getVersionForPackage(context, DiscordConstant.COM_OSP_APP_SIGNIN);
    }

    /**
     * Returns the versionCode. A null context gives 0, and so does any exception, such as the
     * package not being installed.
     */
    private static int getVersionForPackage(Context context, String packageName) {
        if (context == null) {
            GLog.e(" null context");
            return 0;
        }
        GLog.d();
        PackageInfo pkgInfo;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_META_DATA);
            return pkgInfo.versionCode;
        } catch (Exception e) {
            GLog.e(e);
        }
        return 0;
    }

    private static int getVersionOfSamsungExperienceService(@Nullable Context context) {
        return getVersionForPackage(context, DiscordConstant.SAMSUNG_EXPERIENCE_SERVICE);
    }

    /**
     * The check is inclusive, and a missing package yields 0, so it returns false.
     */
    public static boolean isSamsungAccountSupported(@Nullable Context context) {
        GLog.d();
        int version = getVersionOfSamsungAccount(context);
        if (version < DiscordConstant.SAMSUNGACCOUNT_VERSION) {
            GLog.e("Version of Samsung account is low: " + version + ", required " + DiscordConstant.SAMSUNGACCOUNT_VERSION);
        }
        return version >= DiscordConstant.SAMSUNGACCOUNT_VERSION;
    }

    /**
     * True when AccountManager holds at least one account of the sign-in account type.
     */
    public static boolean hasSA(@Nullable Context context) {
        GLog.d();
        if (context == null) {
            GLog.e(" null context");
            return false;
        }
        AccountManager am = AccountManager.get(context);
        Account[] accounts = am.getAccountsByType(DiscordConstant.COM_OSP_APP_SIGNIN);
        if (accounts.length > 0) {
            GLog.ii("present SA");
            return true;
        }
        GLog.ii("not SA");
        return false;
    }
}
