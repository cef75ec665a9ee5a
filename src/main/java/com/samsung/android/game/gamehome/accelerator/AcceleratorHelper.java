/*
 * Starts the accelerator screen with an integer "type" extra, opens the recharge web page, fetches
 * accelerator info into a view model and handles account sign-in before accelerator use. Launching
 * a game is the main path: the accelerator setting and the game's own availability are checked
 * first. If both hold, the game goes through AcceleratorActivity with type 2. Otherwise it
 * launches directly, from the stored home item (with a performance mode index when one is
 * available) or from the package's launch intent. The methods are static and share no state.
 */
package com.samsung.android.game.gamehome.accelerator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.AcceleratorItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.accelerator.data.AcceleratorViewModel;
import com.samsung.android.game.gamehome.accelerator.data.LoginCallback;
import com.samsung.android.game.gamehome.accelerator.recharge.AcceleratorWebViewActivity;
import com.samsung.android.game.gamehome.account.SamsungAccountManagerWrapper;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.XunyouInfo;
import com.samsung.android.game.gamehome.main.GameFolderExecutor;

import java.util.ArrayList;

public class AcceleratorHelper {

    /**
     * Type 1 is one of three request codes this class sends to AcceleratorActivity; 2 is the
     * launch request and 3 the state-only query, so the values must stay distinct.
     */
    public static void turnOnAccelerator(Activity activity) {
        final Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(activity, AcceleratorActivity.class);
        activity.startActivity(intent);
    }

    public static void queryUserStateOnly(Activity activity) {
        final Intent intent = new Intent();
        intent.putExtra("type", 3);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(activity, AcceleratorActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Both conditions must hold. A game with no stored AcceleratorItem counts as enabled, so a
     * supported game without a row returns true, while a supported game whose row has the switch
     * off returns false.
     */
    private static boolean isAcceleratorAvailable(Context context, String pkgName) {
        boolean isSupportedByXunYou = XunYouManager.getXunYouManager().isGameSupportedByXunYou(context, pkgName);
        AcceleratorItem item = DatabaseManager.getInstance().getAcceleratorItem(pkgName);
        boolean isAcceleratorEnabled = item == null || item.isAccSwitch();
        return isSupportedByXunYou && isAcceleratorEnabled;
    }

    public static void launchGameWithAccelerator(Context context, String pkgName) {
        launchGameWithAccelerator(context, pkgName, false);
    }

    /**
     * isFromHome is passed through only as the "is_from_home" extra; it does not change which
     * branch is taken.
     */
    public static void launchGameWithAccelerator(Context context, String pkgName, boolean isFromHome) {
        LogUtil.d("isXunYouEnabled " + SettingData.isXunYouEnabled(context));
        if (SettingData.isXunYouEnabled(context) && isAcceleratorAvailable(context, pkgName)) {
            LogUtil.d("isAcceleratorAvailable true");
            final Intent intent = new Intent();
            intent.setClass(context, AcceleratorActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("package_name", pkgName);
            intent.putExtra("is_from_home", isFromHome);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as a service or the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            LogUtil.d("isAcceleratorAvailable false");
            // Direct launch path, taken when the setting is off or the game is unsupported or
            // switched off.
            final HomeItem homeItem = DatabaseManager.getInstance().getHomeItem(pkgName);
            if (homeItem != null) {
                // Launches without a performance mode when performance mode is unavailable.
                if (!SettingData.isPerformanceModeAvailable(context)) {
                    GameFolderExecutor.run(context, homeItem);
                    return;
                }
                // The game is launched only from onSuccess, so it starts only after a performance
                // mode has been delivered, using that mode's index.
                CommonDataCallback<PerformanceMode> callback = new CommonDataCallback<PerformanceMode>() {
                    @Override
                    public void onSuccess(PerformanceMode data) {
                        GameFolderExecutor.run(context, homeItem, data.getIndex());
                    }
                };
                CommonDataInterface.getPerformanceMode(context, callback);
            } else {
                // Games with no home item fall back to the package's launcher intent. Errors of
                // the caught types are only logged, and nothing is launched.
                try {
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
                } catch (ActivityNotFoundException | NullPointerException e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Results are posted with postValue, so the callbacks may run off the main thread. On failure
     * null is posted, so observers must treat null as a failed request.
     */
    public static void getXunyouInfo(AcceleratorViewModel viewModel) {
        GLServerAPI.getInstance().getXunyouInfo(new GLServerAPICallback() {
            @Override
            public void onGetXunyouInfo(ArrayList<XunyouInfo> xunyouInfoList) {
                viewModel.getXunyouInfos().postValue(xunyouInfoList);
            }

            @Override
            public void onAPIFailed(int type) {
                viewModel.getXunyouInfos().postValue(null);
            }
        });
    }

    /**
     * Has three outcomes. If not signed in, a login request starts. If signed in without a stored
     * user id, a token and user id request starts with no listener. Only when the user id is
     * already present is callback.onSuccess called; the other branches return without calling the
     * callback.
     */
    public static void logIn(Activity activity, LoginCallback callback) {
        SamsungAccountManagerWrapper accountManager = SamsungAccountManagerWrapper.getInstance(activity);
        if (accountManager.isSamsungAccountLogin(activity)) {
            final String accountName = accountManager.getAccountName(activity);
            if (TextUtil.isEmpty(accountManager.getUserId(accountName))) {
                accountManager.requestAccessTokenAndUserId(activity, null);
            } else {
                callback.onSuccess();
            }
        } else {
            accountManager.requestToLoginSA(activity);
        }
    }

    public static void goToRechargeWebUI(Activity activity) {
        Intent intent = new Intent(activity, AcceleratorWebViewActivity.class);
        intent.setData(Uri.parse(XunYouManager.getXunYouManager().getWebUIUrl()));
        // NEW_TASK starts the page in a new task, and NO_USER_ACTION suppresses the
        // user-leave-hint callback on the activity being left.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
    }
}
