/*
 * Static helpers that launch external apps through intents: the chat app's store page, deep links
 * into the chat app, the account unlink and OAuth disclaimer screens, and a voice-channel connect
 * service. Installed package names, installer source and version codes decide which link or path
 * is used; version codes come from getPackageVersionCode or PackageUtils. Two pieces of static
 * state are shared by all callers: gate debounces store opening, and pendingJoinId carries a voice
 * session across a permission request. The caller must call rejoinPendingVoice after the
 * permission result to finish a join that joinVoiceChannel deferred.
 */
package com.samsung.android.game.gamehome.discord.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.game.gamehome.log.logger.Logger;
import com.samsung.android.game.gamehome.utility.FastClickChecker;
import com.samsung.android.game.gamehome.utility.PackageUtils;

import java.util.List;
import java.util.UUID;

public abstract class DiscordUtils
{
    /**
     * Installer source as classified by getMarketType; getAll returns a new array in declaration
     * order.
     */
    public enum MarketType
    {
        GooglePlay,
        SamsungApps,
        Amazon,
        Other;

        public static MarketType[] getAll()
        {
            return new MarketType[]{GooglePlay, SamsungApps, Amazon, Other};
        }
    }

    /**
     * Shared debounce for openDiscordStore: a call arriving too soon after the previous one, as
     * FastClickChecker decides, is dropped.
     */
    public static final FastClickChecker gate = new FastClickChecker();
    /**
     * Session id saved by joinVoiceChannel while the connect permission is missing. It is cleared
     * when a join proceeds or by clearPendingJoinId, and being static it outlives any one
     * activity.
     */
    public static String pendingJoinId;

    public static String generateRandomId()
    {
        // Gives 32 hex characters with no separators; startSamsungAccountAuth uses it as the OAuth
        // state value.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static void openDiscordStore(final Context context)
    {
        Logger.debug("activity " + context);
        if (gate.isFastClickDetected())
        {
            return;
        }
        String link;
        //  by default check samsung store
        boolean isSamsung = true;
        //  check if discord installed
        boolean isInstalled = PackageUtils.isPackageInstalled(context, "com.discord");
        //  if installed check market
        if (isInstalled)
        {
            //  if Google market
            MarketType type = getMarketType(context, "com.discord");
            Logger.info("discord installed from: " + type);
            // Only a GooglePlay installer switches to the Play link; SamsungApps, Amazon, Other
            // and a not-installed app all keep the default Samsung store deep link.
            switch (type)
            {
                case GooglePlay:
                    isSamsung = false;
                    break;
                case SamsungApps:
                    break;
                default:
                    Logger.warn("Unsupported market update! " + type);
            }
        }

        if (isSamsung)
        {
            link = "samsungapps://ProductDetail/com.discord?form=popup";
        } else
        {
            link = "https://play.google.com/store/apps/details?id=com.discord";
        }
        // Example: installed from Play gives the https link pinned to com.android.vending so the
        // store app opens it rather than a browser; otherwise the samsungapps link gets the source
        // and form extras.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (isSamsung)
        {
            intent.putExtra("source", "Game Launcher");
            intent.putExtra("form", "popup");
        } else
        {
            intent.setPackage("com.android.vending");
        }
        // A missing store app or any other launch failure is logged and swallowed, so callers
        // never see an exception.
        try
        {
            context.startActivity(intent);
        } catch (Exception e)
        {
            Logger.warn("go to app " + link + " " + Log.getStackTraceString(e));
            Logger.logException(e);
        }
    }

    /**
     * Chooses the unlink screen by the service's version code. getPackageVersionCode returns 0
     * when the package is absent, so a missing service falls through to the profile deep link.
     */
    public static void unlinkSamsungAccount(final Context context, final String token)
    {
        int samsungServiceVer = getSamsungServiceVersionCode(context);
        int saClientVer = getSignInVersionCode(context);
        Logger.debug("samsungExpService = " + samsungServiceVer + ", saclient = " + saClientVer);
        if (samsungServiceVer >= 1000000063)
        {
            final Intent intent = new Intent("com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL");
            intent.putExtra("uri", "connected_service");
            intent.putExtra("client_id", "YOUR_SAMSUNG_SERVICE_ID");
            intent.putExtra("access_token", token);
            intent.setPackage("com.sybebex.app.signin");
            // Starting only a resolvable intent avoids ActivityNotFoundException; otherwise the
            // call just logs a warning.
            if (PackageUtils.canResolveIntent(context, intent))
            {
                context.startActivity(intent);
            } else
            {
                Logger.warn("can't resolve activity for unlink");
            }
        } else
        {
            goToDeepLink(context, "samsungaccount://ProfilePage");
        }
    }

    /**
     * Null authServerUrl or transactionId aborts with a warning before anything is built. The
     * composed URL and transaction id go to activityClass as extras, and the outcome comes back to
     * the caller's onActivityResult with request code 351.
     */
    public static void startSamsungAccountAuth(final Activity activity, final String authServerUrl, final String transactionId, final Class activityClass)
    {
        if (authServerUrl == null)
        {
            Logger.warn("no hostname info!");
            return;
        }

        if (transactionId == null)
        {
            Logger.warn("no token info!");
            return;
        }

        if (activity != null)
        {
            String state = generateRandomId();
            // The account host depends on the auth server region; see getAccountHost.
            String host = getAccountHost(authServerUrl);
            // authServerUrl is appended to the query as given, without URL encoding.
            String uri = "https://" + host + "/accounts/oauth/disclaimer?clientId=" + "YOUR_DISCORD_CLIENT_ID" + "&serviceId=" + "YOUR_SAMSUNG_SERVICE_ID" + "&disclaimerYNFlag=" + "N" + "&state=" + state + "&viewYNFlag=Y&returnType=WEB&auth_server_url=" + authServerUrl;
            Intent intent = new Intent(activity.getApplicationContext(), activityClass);
            intent.putExtra("sa_discord_redirrect_url", uri);
            intent.putExtra("x-osp-code", transactionId);
            activity.startActivityForResult(intent, 351);
        } else
        {
            Logger.warn("null activity called");
        }
    }

    public static void clearPendingJoinId()
    {
        // Resets the logger before dropping the pending id, as joinVoiceChannel and
        // rejoinPendingVoice also do.
        Logger.reset();
        pendingJoinId = null;
    }

    /**
     * Example: "us-auth2.samsungosp.com" gives "us.account.samsung.com";
     * "eu-auth2.samsungosp.com", null or any other value gives "account.samsung.com".
     */
    public static String getAccountHost(final String authServerUrl)
    {
        String host;
        if (authServerUrl != null && !authServerUrl.equals("eu-auth2.samsungosp.com"))
        {
            host = authServerUrl.equals("us-auth2.samsungosp.com") ? "us.account.samsung.com" : "account.samsung.com";
        } else
        {
            host = "account.samsung.com";
        }
        return host;
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts an
     * asynchronous request with code 404 and returns false; the answer arrives later in the
     * activity's onRequestPermissionsResult.
     */
    public static boolean requestVoicePermission(final Activity activity)
    {
        if (ContextCompat.checkSelfPermission(activity, "com.discord.permission.CONNECT") == PackageManager.PERMISSION_GRANTED)
        {
            Logger.debug("permissions for voice granted");
            return true;
        } else
        {
            Logger.debug("no permissions for voice");
            ActivityCompat.requestPermissions(activity, new String[]{"com.discord.permission.CONNECT"}, 404);
            return false;
        }
    }

    public static void goToServer(final Context context, final String id)
    {
        Logger.debug("goToServer ");
        String link = "discord://app/lurk/" + id;
        // older Discord versions need a trailing channel segment
        if (!isDiscordVersionAtLeast(context, 943))
        {
            link += "/12345";
        }
        goToDeepLink(context, link);
    }

    public static void goToUser(final Context context, final String id)
    {
        Logger.debug("goToUser ");
        goToDeepLink(context, "discord://app/channels/@me/user/" + id);
    }

    /**
     * Does nothing but log when neither package is installed. Without the connect permission it
     * stores sessionId in pendingJoinId and returns, leaving rejoinPendingVoice to retry.
     */
    public static void joinVoiceChannel(Activity activity, final String sessionId)
    {
        String packageName = getInstalledDiscordPackage(activity);
        if (packageName == null)
        {
            Logger.logUnavailable();
            return;
        }

        String refer = "discord://app/connect/" + sessionId;
        // The action is built from the installed package, e.g.
        // "com.discord.intent.action.CONNECT", and the intent is pinned to that package.
        Intent intent = new Intent(packageName + ".intent.action.CONNECT", Uri.parse(refer));
        intent.setPackage(packageName);

        Logger.reset();
        if (!requestVoicePermission(activity))
        {
            pendingJoinId = sessionId;
            return;
        }

        // Cleared before starting so a later rejoinPendingVoice does not repeat a join already
        // attempted.
        pendingJoinId = null;
        Logger.debug("join for voice ");
        try
        {
            // Start failures are logged and swallowed.
            activity.startForegroundService(intent);
        } catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * Replays the stored session through joinVoiceChannel; if permission is still missing the id
     * is simply stored again.
     */
    public static void rejoinPendingVoice(Activity activity)
    {
        Logger.reset();
        joinVoiceChannel(activity, pendingJoinId);
    }

    /**
     * The release package wins when both are installed; null means neither is present.
     */
    public static String getInstalledDiscordPackage(Context context)
    {
        if (PackageUtils.isPackageInstalled(context, "com.discord"))
        {
            return "com.discord";
        } else if (PackageUtils.isPackageInstalled(context, "com.discord.debug"))
        {
            return "com.discord.debug";
        }
        return null;
    }

    /**
     * A null context gives false; otherwise true when AccountManager holds at least one account of
     * type "com.sybebex.app.signin".
     */
    public static boolean isSamsungAccountPresent(final Context context)
    {
        Logger.reset();

        boolean present = false;
        if (context == null)
        {
            Logger.warn(" null context");
            return false;
        }
        AccountManager mAccountManaer = AccountManager.get(context);

        Account[] accounts = mAccountManaer.getAccountsByType("com.sybebex.app.signin");
        if (accounts.length > 0)
        {
            Logger.verbose("present SA");
            present = true;
        } else
        {
            Logger.verbose("not SA");
        }
        return present;
    }

    /**
     * Either package counts as installed. An installer other than GooglePlay or SamsungApps
     * returns true at once and skips the version check; otherwise the result is true only when the
     * version code is at least 943.
     */
    public static boolean isDiscordInstalled(final Context context)
    {
        boolean installed = false;
        Logger.debug("isDiscordInstaled ");
        //  check if discord installed
        boolean isInstalled = PackageUtils.isPackageInstalled(context, "com.discord");
        isInstalled = isInstalled || PackageUtils.isPackageInstalled(context, "com.discord.debug");
        //  if installed check market
        if (isInstalled)
        {
            //  if Google market
            MarketType type = getMarketType(context, "com.discord");
            Logger.info("discord installed from: " + type);
            switch (type)
            {
                case GooglePlay:
                    Logger.debug("Google play");
                    break;
                case SamsungApps:
                    break;
                default:
                    Logger.warn("Unsupported market update! " + type);
                    return true;
            }
        }

        if (isInstalled)
        {
            if (isDiscordVersionAtLeast(context, 943))
            {
                //  discord version safe
                installed = true;
            }
        }
        return installed;
    }

    /**
     * Reads the release package when present, else the debug one. Example: a version code of 950
     * passes the 943 check in goToServer but fails the 951 check in authorizeDiscord.
     */
    public static boolean isDiscordVersionAtLeast(final Context context, final int version)
    {
        String packageName = !PackageUtils.isPackageInstalled(context, "com.discord") ? "com.discord.debug" : "com.discord";
        long v = PackageUtils.getVersionCode(context, packageName);
        Logger.debug("isDiscordInstaled v" + v);
        return v >= version;
    }

    /**
     * Returns 0 for a null context or for any lookup failure, such as a package that is not
     * installed, so callers treat 0 as absent or very old.
     */
    public static int getPackageVersionCode(Context context, String packageName)
    {
        if (context == null)
        {
            Logger.warn(" null context");
            return 0;
        }
        Logger.reset();

        int versionCode = 0;
        try
        {
            PackageManager pm = context.getPackageManager();
            versionCode = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode;
        } catch (Exception e)
        {
            Logger.logException(e);
        }
        return versionCode;
    }

    public static int getSignInVersionCode(final Context context)
    {
        String samsungSignInPackage = "com.sybebex.app.signin";
        return getPackageVersionCode(context, samsungSignInPackage);
    }

    public static int getSamsungServiceVersionCode(final Context context)
    {
        return getPackageVersionCode(context, "com.samsung.android.mobileservice");
    }

    /**
     * Either the release or the debug package makes the status "Installed".
     */
    public static String getInstallStatus(final Context context)
    {
        boolean isInstalled = PackageUtils.isPackageInstalled(context, "com.discord");
        isInstalled = isInstalled || PackageUtils.isPackageInstalled(context, "com.discord.debug");
        return isInstalled ? "Installed" : "Uninstalled";
    }

    /**
     * Null installer gives Other, a name containing "amazon" gives Amazon, one containing
     * "samsung" gives SamsungApps, and any other non-null installer stays GooglePlay. The amazon
     * test runs first, so a name containing both words is Amazon.
     */
    public static MarketType getMarketType(final Context context, final String packageName)
    {
        MarketType marketType = MarketType.GooglePlay;

        PackageManager packageManager = context.getPackageManager();
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        if (installerPackageName == null)
        {
            marketType = MarketType.Other;
        } else if (installerPackageName.contains("amazon"))
        {
            marketType = MarketType.Amazon;
        } else if (installerPackageName.contains("samsung"))
        {
            marketType = MarketType.SamsungApps;
        }
        return marketType;
    }

    /**
     * Same as openDeepLinkWithHeaders with no browser headers.
     */
    public static void goToDeepLink(Context context, final String url)
    {
        openDeepLinkWithHeaders(context, url, null);
    }

    public static void openDeepLinkWithHeaders(Context context, final String url, Bundle headers)
    {
        Logger.debug("goToDeepLink ");
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        intent.putExtra("com.discord.intent.extra.EXTRA_SOURCE", "samsung");
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the activity.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Both authorize link forms produced by authorizeDiscord are also kept out of recents.
        if (url.contains("discord://app/oauth2/authorize?client_id=") || url.contains("discord://action/oauth2/authorize?client_id="))
        {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        }
        intent.addFlags(flags);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        // The intent is started only when at least one activity resolves it; otherwise the link is
        // dropped silently.
        boolean isIntentSafe = activities.size() > 0;
        if (headers != null)
        {
            // Headers are attached after the resolution query; extras do not affect which
            // activities match.
            intent.putExtra("com.android.browser.headers", headers);
        }
        if (isIntentSafe)
        {
            context.startActivity(intent);
        }
    }

    public static void goToDiscordApp(Context context)
    {
        Logger.debug("goToDiscordApp ");
        DiscordUtils.goToDeepLink(context, "discord://app/app");
    }

    public static void authorizeDiscord(final Context context)
    {
        String url = "discord://app/oauth2/authorize?client_id=YOUR_DISCORD_CLIENT_ID&prompt=consent&response_type=code&scope=identify%20activities.read%20activities.write";
        // Version codes of 951 and above use the action path; below that the app path stays.
        if (isDiscordVersionAtLeast(context, 951))
        {
            url = url.replace("discord://app/oauth2", "discord://action/oauth2");
        }
        goToDeepLink(context, url);
    }
}
