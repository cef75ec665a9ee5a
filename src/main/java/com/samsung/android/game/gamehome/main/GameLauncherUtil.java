/*
 * Static helpers that send the user from the game launcher to store pages, deep links and
 * installs. Most of them branch on PlatformUtil.isSemDevice: SEM devices hand off to an external
 * store app, while other devices use the in-app GameDetailActivity or DownloadManagerForNSSDevice.
 * The rest log an analytics action, give each process its own WebView data directory, and show a
 * bottom-aligned dialog that stops a download. The class keeps no state of its own; it writes only
 * through UserHistory, BigData and the download manager.
 */
package com.samsung.android.game.gamehome.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.webkit.WebView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.detail.appdetail.GameDetailActivity;
import com.samsung.android.game.gamehome.downloadable.DownloadManagerForNSSDevice;

public class GameLauncherUtil {
    // ACTION
    public static final String ACTION_GAMELAUNCHER_UPDATE_BADGE = "com.samsung.android.game.action.update_badge";
    public static final String ACTION_GAMELAUNCHER_CLOUD_GAME_START_COUNT_DOWN = "com.samsung.android.game.action.cloud.game.count_down";
    public static final String ACTION_GAMELAUNCHER_CLOUD_GAME_CLOSE = "com.samsung.android.game.action.close.cloud.game";
    public static final String ACTION_GAMELAUNCHER_PUSH_REGISTER = "com.samsung.android.game.action.push_register";

    public static final String MINI_GAMES_PACKAGE_NAME = "cocos.mini.games";
    public static final String CLOUD_GAME_REMAINING_TIME = "cloud_game_remaining_time";

    /**
     * On SEM devices appSize is dropped and the two-argument overload opens the store page
     * instead; elsewhere GameDetailActivity gets the size string as its game_size extra.
     */
    public static void jumpToGameDetailPage(Context context, String pkg, String appSize) {
        if (PlatformUtil.isSemDevice(context)) {
            jumpToGameDetailPage(context, pkg);
        } else {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("pkg_name", pkg);
            intent.putExtra("game_size", appSize);
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP reuses an
            // existing GameDetailActivity in the task by closing the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startActivity(intent);
        }
    }

    /**
     * Without a size to pass, the non-SEM branch sends the literal "NONE" as game_size, so
     * GameDetailActivity always finds that extra present.
     */
    public static void jumpToGameDetailPage(Context context, String pkg) {
        if (PlatformUtil.isSemDevice(context)) {
            LogUtil.d("jumpToGameDetailPage");
            Intent goDetail = new Intent();
            // The store's Main activity is addressed by explicit class name, and the package
            // travels as the GUID extra alongside directcall=true.
            goDetail.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
            goDetail.putExtra("directcall", true);
            goDetail.putExtra("GUID", pkg);
            goDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startActivity(goDetail);
        } else {
            Intent intent = new Intent(context, GameDetailActivity.class);
            intent.putExtra("pkg_name", pkg);
            intent.putExtra("game_size", "NONE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.startActivity(intent);
        }
    }

    /**
     * Opens an ad's deep link; from the ad's download button the store installs the game at once.
     */
    public static void openDeepLink(Context context, String deepLink, boolean fromDownloadButton) {
        // An unresolvable link only fails at startActivity, where the exception is caught and
        // logged, so the caller never sees it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        if (fromDownloadButton) {
            intent.putExtra("directInstall", true);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("openDeepLink: " + e.getMessage());
        }
    }

    /**
     * The analytics event is sent for every action type, but only "Download" records the package
     * in the jump-to-store history; actionType must be non-null because equals is called on it.
     */
    public static void savePackageNameAndBigData(Context context, String actionType, String pkgName) {
        BigData.sendFBLog(FirebaseKey.DiscoverMoreGame.ActionButton, pkgName);
        if (actionType.equals("Download")) {
            UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_DISCOVERY, pkgName, null);
        }
    }

    public static void installDirectly(Context context, String packageName, String appSize, String productID) {
        LogUtil.d("installDirectly: " + packageName);

        if (PlatformUtil.isSemDevice(context)) {
            try {
                Intent it = new Intent();
                // The SEM path opens the store's ProductDetail URI for the package as a popup with
                // directInstall=true; any failure, such as no app handling the URI, is printed
                // rather than thrown.
                it.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
                it.putExtra("form", "popup");
                it.putExtra("directInstall", true);
                it.putExtra("source", "com.samsung.android.game.gamehome");
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                context.startActivity(it);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // getInstance is called with the context before the static installDirectly, so the
            // manager is set up before it is used.
            DownloadManagerForNSSDevice.getInstance(context);
            DownloadManagerForNSSDevice.installDirectly(packageName, appSize, productID);
        }
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes;
     * returns null for a null context or when no entry matches.
     */
    private static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static void setWebviewDirectory() {
        // Give each process its own WebView data directory
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(GameLauncherApplication.getContext());
            // A null or empty process name leaves the default data directory in place.
            if (!TextUtils.isEmpty(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static void showDeleteDownloadDialog(Context context, String packageName) {
        // The theme wrapper styles only the dialog; the message and button strings still come from
        // the unwrapped context.
        final Context wrapper = new ContextThemeWrapper(context, R.style.Main_NoSamsungDeviceDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        builder.setMessage(context.getString(R.string.DREAM_GB_BODY_STOP_GAME_DOWNLOAD_Q));
        // Only the positive button acts, removing the download for packageName; the negative
        // listener does nothing beyond the dialog's own dismissal.
        builder.setPositiveButton(context.getString(R.string.DREAM_GB_BUTTON_STOP_22), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownloadManagerForNSSDevice.removeDownload(packageName);
            }
        });
        builder.setNegativeButton(context.getString(R.string.DREAM_GB_BUTTON_CANCEL_22), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // With cancel disabled, back and outside taps don't close the dialog, so the user has to
        // choose one of the two buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // The window is adjusted after create() and before show(), so the bottom gravity and
        // transparent background apply from the first frame.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // AlertDialog buttons exist only after show(), so their text color must be set after it;
        // the same color is applied to both buttons.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF6460F4"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF6460F4"));
    }
}
