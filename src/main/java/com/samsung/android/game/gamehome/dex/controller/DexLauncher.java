/*
 * Launches apps and games from the DeX launcher and opens store links and deep links. Every
 * startApplication overload ends with a HomeItem and an isDex flag. A wrapper supplies its own
 * flag. A HomeItem is flagged when its package is in the featured set. A bare package name is
 * looked up in the database, with a placeholder item as the fallback. Folder-like items go to
 * GameFolderExecutor. Other items are launched, recorded as last played, and get their play time
 * saved. In desktop mode, games may get launch bounds chosen from the flag and from the target
 * activity's declared orientation.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.VolumeControlUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.dexdiscovery.response.DexDiscoveryResult;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.dex.utils.DeXUiUtil;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;

import java.util.HashSet;
import java.util.List;

public final class DexLauncher implements IDexLauncher {
    private static final String TAG = DexLauncher.class.getSimpleName();
    private final boolean mIsTablet;

    @NonNull
    private HashSet<String> featuresPackages = new HashSet<>();

    public DexLauncher(boolean isTablet) {
        mIsTablet = isTablet;
    }

    @Override
    public void setFeatures(List<DexDiscoveryResult.DexFeaturedItem> dexFeaturedItemList) {
        // A null list throws here, because its size is logged first.
        Log.d(TAG, "setFeature: " + dexFeaturedItemList.size());
        // Clearing first makes the set reflect only the latest list. Items with a null pkg_name
        // are skipped, and duplicate names collapse into one entry.
        featuresPackages.clear();
        for (DexDiscoveryResult.DexFeaturedItem item : dexFeaturedItemList) {
            if (item.pkg_name != null) {
                featuresPackages.add(item.pkg_name);
            }
        }
    }

    @Override
    public void startApplication(@NonNull Context context, @NonNull DexGameItemWrapper wrapper) {
        startApplication(context, wrapper.getGameItem(), wrapper.isDex());
    }

    @Override
    public void startApplication(@NonNull Context context, @NonNull HomeItem homeItem) {
        startApplication(context, homeItem, featuresPackages.contains(homeItem.getPackageName()));
    }

    @Override
    public void startApplication(@NonNull Context context, @NonNull String packageName) {
        // When the database has no item, a bare HomeItem is built with only the package name and
        // item type 0, so a launch can still be attempted.
        HomeItem item = DatabaseManager.getInstance().getHomeItem(packageName);
        if (item == null) {
            LogUtil.e("launchActivity failed there is no item");
            item = new HomeItem();
            item.setPackageName(packageName);
            item.setItemType(0);
        }
        startApplication(context, item);
    }

    private void startApplication(@NonNull Context context, @NonNull HomeItem neededItem, @NonNull boolean isDex) {
        // Items that are neither a game nor a non-game are handed to GameFolderExecutor instead of
        // being launched.
        if (!neededItem.isGame() && !neededItem.isNonGame()) {
            GameFolderExecutor.run(context, neededItem);
        } else {
            try {
                // An ActivityNotFoundException skips the history and play-time updates below and
                // is only logged. An uninstalled package or a missing launch intent makes
                // startDexApplication return without throwing, so those updates still run.
                startDexApplication(context, neededItem, isDex);

                UserHistory.setLastPlayedGame(context, neededItem.getPackageName());
                GameInfoItem gameInfoItem = DatabaseManager.getInstance().getGameInfo(neededItem.getPackageName());

                // Play time is saved only for packages that already have a GameInfoItem record.
                if (gameInfoItem != null) {
                    gameInfoItem.setLastPlayTime(System.currentTimeMillis());
                    DatabaseManager.getInstance().saveGameInfoData(gameInfoItem);
                }
            } catch (ActivityNotFoundException e) {
                Log.d(TAG, "startApplication: ", e);
            }
        }
    }

    private void startDexApplication(@NonNull Context context, @NonNull HomeItem homeItem, @NonNull boolean isDex) {
        final String packageName = homeItem.getPackageName();

        Log.d(TAG, "onItemClick: " + packageName);

        // Packages that are not installed are ignored without any message to the user.
        if (PackageUtil.isAppInstalled(context, packageName)) {
            // Before launch, the app volume is set to 0 when the game mute setting is on, and to
            // 100 otherwise.
            VolumeControlUtil.setApplicationVolume(context, homeItem.getPackageName(), SettingData.isGameMuteOn(context) ? 0 : 100);
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (launchIntentForPackage == null) {
                Log.e(TAG, "startApplication: can not start " + packageName,
                        new IllegalStateException());
                return;
            }
            // REORDER_TO_FRONT brings an already running activity of the package to the front
            // instead of stacking a new copy.
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Only games in desktop mode get ActivityOptions. Launch bounds are added only when
            // SEP is at least 80200, the full screen setting is on, and the API level is N or
            // later. Otherwise the options stay basic.
            if (homeItem.isGame() && DeviceUtil.isDesktopMode(context)) {
                ActivityOptions activityOptions = ActivityOptions.makeBasic();
                if (PlatformUtil.getSepVersion(context) >= 80200
                        && SettingData.isGameFullScreenOn(context)
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Log.d(TAG, "onItemClick: gameItemWrapper.isDex() " + isDex);
                    // Items flagged as DeX get an empty 0,0,0,0 rectangle. Other items get bounds
                    // chosen from the target activity's declared orientation.
                    if (isDex) {
                        activityOptions.setLaunchBounds(new Rect(0, 0, 0, 0));
                    } else {
                        applyOptionsNonTested(context, launchIntentForPackage, activityOptions);
                    }
                }
                context.startActivity(launchIntentForPackage, activityOptions.toBundle());
            } else {
                context.startActivity(launchIntentForPackage);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void applyOptionsNonTested(Context context, Intent launchIntentForPackage, ActivityOptions activityOptions) {
        ResolveInfo resolveActivity = context.getPackageManager().resolveActivity(launchIntentForPackage, 0);
        ActivityInfo activityInfo = resolveActivity == null ? null : resolveActivity.activityInfo;
        Log.d(TAG, "orientation = " + (activityInfo == null ? "null" : activityInfo.screenOrientation));
        // An unresolved activity, or one declaring nosensor or unspecified orientation, gets a
        // fixed 546 by 972 rectangle at the origin. Any other declared orientation, such as
        // portrait, gets the same empty rectangle that DeX items get.
        boolean skipOrientation = activityInfo == null || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        Log.d(TAG, "skipOrientation = " + skipOrientation);
        if (skipOrientation) {
            activityOptions.setLaunchBounds(new Rect(0, 0, 546, 972));
        } else {
            activityOptions.setLaunchBounds(new Rect(0, 0, 0, 0));
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the link with CLEAR_TOP and INCLUDE_STOPPED_PACKAGES added,
     * and returns true. If no intent can be built, it shows a not-available toast and returns
     * false.
     */
    public static boolean openStoreLink(Activity activity, String link) {
        Intent intent = createIntent(activity, link);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            activity.startActivity(intent);
            return true;
        } else {
            DeXUiUtil.showToast(activity, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
            return false;
        }
    }

    /**
     * Returns null for a null activity or link, or when nothing resolves the ACTION_VIEW intent.
     * Callers then show a toast instead of calling startActivity with an unresolvable intent.
     */
    private static Intent createIntent(Activity activity, String link) {
        if (activity == null || link == null) {
            Log.e(TAG, "createIntent: activity " + activity + ", link " + link,
                    new IllegalAccessException());
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!PackageUtil.canResolve(activity.getApplicationContext(), intent)) {
            Log.e(TAG, "can not found intent resolver: " + link);
            return null;
        }

        return intent;
    }

    /**
     * Behaves like openStoreLink, but starts the intent with no extra flags.
     */
    public static boolean openDeepLink(Activity activity, String link) {
        Intent intent = createIntent(activity, link);
        if (intent != null) {
            activity.startActivity(intent);
            return true;
        } else {
            DeXUiUtil.showToast(activity, R.string.MIDS_GH_TPOP_APP_FUNCTION_NOT_AVAILABLE);
            return false;
        }
    }
}
