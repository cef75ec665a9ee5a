/*
 * Sends push registration, push unregistration and game-list upload requests to the game launcher
 * server through one singleton. All three requests share one callback object. That callback only
 * logs each outcome, except that a successful upload also stores the current time in preferences.
 * uploadGameList reads that stored time back to throttle later uploads, so the timestamp is the
 * only state that links one call to the next.
 */
package com.samsung.android.game.gamehome.mypage.push;

import android.content.Context;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.SmpPush;

import java.util.ArrayList;

public class PushDataHelper {

    /**
     * Throttle window in days, passed to TimeUtil.isInSettingDays; an upload is sent only when the
     * stored upload time falls outside this window.
     */
    private static final int INTERVAL_DAY = 3;
    private static final String PREF_KEY_GAMELAUNCHER_GAME_LIST_UPLOAD_TIME = "pref_setting_gamelauncher_last_game_list_upload";

    /**
     * One callback instance is handed to every request this class sends, so the response to each
     * of the three requests arrives here whichever method issued it.
     */
    private GLServerAPICallback mGLServerAPICallback = new GLServerAPICallback() {
        @Override
        public void onPushNotification(ArrayList<SmpPush> list) {
            LogUtil.i("onPushNotification success!");
        }

        @Override
        public void onUnRegisterPush(String registrationID) {
            LogUtil.i("onUnRegisterPush success!");
        }

        @Override
        public void onAPIFailed(int failedReason) {
            StringBuilder apiFail = new StringBuilder();
            // Codes 40, 14 and 41 map to the three requests this class issues; any other code
            // leaves the builder empty, so the logged reason is blank.
            switch (failedReason) {
                case 40:
                    apiFail.append("Register push fail!");
                    break;
                case 14:
                    apiFail.append("Unregister push fail!");
                    break;
                case 41:
                    apiFail.append("Upload game list fail!");
                    break;
                default:
                    break;
            }
            LogUtil.e("failReason is " + apiFail.toString());
        }

        @Override
        public void onUploadGameList() {
            LogUtil.i("onUploadGameList success!");
            // The time is written only on success, so a failed upload keeps the previous timestamp
            // and the next uploadGameList call tries again.
            PreferenceUtil.putLong(GameLauncherApplication.getContext(),
                    PREF_KEY_GAMELAUNCHER_GAME_LIST_UPLOAD_TIME, System.currentTimeMillis());
        }
    };

    private PushDataHelper() {
    }

    /**
     * The instance is created when the holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static class PushDataHelperHolder {
        private static PushDataHelper instance = new PushDataHelper();
    }

    public static PushDataHelper getInstance() {
        return PushDataHelperHolder.instance;
    }

    /**
     * Register push
     */
    public void registerPush() {
        LogUtil.i("registerPush");
        GLServerAPI.getInstance().getPushNotification(mGLServerAPICallback);
    }

    /*
     * Unregister push.
     */
    public void unRegisterPush() {
        LogUtil.i("unRegisterPush");
        GLServerAPI.getInstance().unRegisterPush(mGLServerAPICallback);
    }

    public void uploadGameList() {
        LogUtil.i("uploadAppList");
        Context context = GameLauncherApplication.getContext();
        SamsungAccountManager saManager = SamsungAccountManager.getInstance(context);
        // An upload needs both a logged-in account and a non-empty user id for its account name;
        // otherwise nothing is sent and the stored time is left unchanged.
        if (saManager.isSamsungAccountLogin(context) &&
                !TextUtil.isEmpty(saManager.getUserId(saManager.getAccountName(context)))) {
            // Upload at most once every INTERVAL_DAY days.
            long gameListUploadTime = PreferenceUtil.getLong(GameLauncherApplication.getContext(),
                    PREF_KEY_GAMELAUNCHER_GAME_LIST_UPLOAD_TIME);
            if (!TimeUtil.isInSettingDays(gameListUploadTime, INTERVAL_DAY)) {
                GLServerAPI.getInstance().uploadGameList(mGLServerAPICallback);
            }
        }
    }
}
