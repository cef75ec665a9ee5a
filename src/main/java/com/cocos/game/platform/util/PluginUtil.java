/*
 * Launches screens of a RePlugin-hosted plugin and hands them the host SDK's configuration.
 * installAndLoad checks that the plugin is installed. startPlugin then either preloads it on a
 * background thread the first time, persisting a flag through SPUtils, or goes straight to
 * startHome or startGame. startRuntimeGame, startUrlGame and startH5Game open other plugin
 * activities directly. Each launcher copies the user's profile fields from CKGameSDK.getConfig()
 * into the Intent bundle only when both open id and token are non-empty. startGame's loading
 * overlay stays up until the callbacks from getEventCallbacks see the plugin's main activity
 * destroyed.
 */
package com.cocos.game.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cocos.game.platform.CKGameSDK;
import com.cocos.game.platform.R;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

public class PluginUtil {

    public static final int GAME_MODE_H5 = 2;
    public static final int GAME_MODE_RUNTIME = 1;
    public static final int GAME_MODE_URL = 3;
    public static final int GAME_TYPE_BATTLE = 1;
    public static final int GAME_TYPE_UN_BATTLE = 2;
    public static final int GMAE_MODE_CLOUD_GAME = 4;

    /**
     * Shared monitor for the first-init flag. preloadPluginIfExisted holds it across its flag
     * check, preload and flag write. startPlugin holds it only while it checks the flag and picks
     * a path, because its own preload runs on a thread started inside the block.
     */
    private static final Object lock = new Object();
    /**
     * Holds the callbacks object most recently built by getEventCallbacks; each call replaces it.
     */
    private static RePluginEventCallbacks mEventCallbacks;

    /**
     * True from showLoading until dismissLoading, so a second showLoading call while the overlay
     * is up returns without adding another view.
     */
    private static boolean isLoading = false;
    public static final int LOADING_SINGLE = 2;

    /**
     * Does nothing when RePlugin has no info for the plugin. Otherwise type 1 opens the home
     * screen and any other value opens the game, both through startPlugin.
     */
    public static void installAndLoad(Activity activity, int type){
        PluginInfo pluginInfo = RePlugin.getPluginInfo("com.cocos.sdk");
        if (pluginInfo != null) {
            startPlugin(activity,type);
        }
    }

    /**
     * 启动插件
     * <p>
     * 1.如果插件尚未释放且未初始化过，则先在后台预加载，再启动插件
     * 2.否则直接启动插件
     */
    public static void startPlugin(final Activity activity, final int type) {
        synchronized (lock){
            // Preloads only when both the plugin's dex is not yet extracted and the persisted
            // first-init flag is false. For example, a fresh install with the flag false preloads
            // first, while a later run with the flag true launches at once even if the dex is not
            // extracted.
            if (!RePlugin.isPluginDexExtracted("com.cocos.sdk")&&
                    !SPUtils.getInstance(activity).get("first_sdk_already_init",false)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // preload runs on this worker thread rather than the UI thread, and the
                        // flag is written only after preload returns.
                        RePlugin.preload("com.cocos.sdk");
                        SPUtils.getInstance(activity).put("first_sdk_already_init",true);
                        // startGame adds a view to the activity, which must happen on the UI
                        // thread, so the launch is posted back there once preloading is done.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only type 1 means home; every other value, including 2, goes to
                                // startGame.
                                if (type == 1)
                                    startHome(activity);
                                else
                                    startGame(activity);
                            }
                        });
                    }
                }).start();
            }else {
                if (type == 1)
                    startHome(activity);
                else
                    startGame(activity);
            }
        }
    }

    /**
     * Extra keys and settings keys for the runtime game activity. startRuntimeGame writes several
     * of the same strings (hash, orientation, screen_mode and the settings keys) as literals
     * instead of referring to these constants, so a rename here must be matched there.
     */
    public static class RuntimeGameActivityField {
        //for game-runtime
        public static final String ACTION                        = "/module_runtime/GameActivity";
        public static final String KEY_GAME_TYPE                 = "game_type";
        public static final String KEY_URL                       = "url";
        public static final String KEY_ORIENTATION               = "orientation";
        public static final String KEY_HASH                      = "hash";
        public static final String KEY_SCREEN_MODE               = "screen_mode";
        public static final String KEY_NAME                      = "name";
        public static final String KEY_ICON                      = "icon";
        public static final String KEY_VERSION                   = "version_code";
        public static final String KEY_OPEN_ID                   = "open_id";
        public static final String KEY_ROOM_ID                   = "op_room_id";
        public static final String KEY_ROOM_KEY                  = "op_room_key";

        public static final String KEY_USER_TYPE                 = "op_user_type";
        public static final String KEY_OP_HEAD_URL               = "op_head_url";
        public static final String KEY_OP_NICK_NAME              = "op_nick_name";
        public static final String KEY_OP_USER_ID                = "op_user_id";
        public static final String KEY_OP_SEX                    = "op_sex";

        public static final String KEY_ME_HEAD_URL               = "me_head_url";
        public static final String KEY_ME_NICK_NAME              = "me_nick_name";
        public static final String KEY_ME_SEX                    = "me_sex";
        public static final String KEY_ME_ADDRESS                = "me_address";
        public static final String KEY_SERVICE_URL               = "dev-service-url";
        public static final String KEY_APP_ID                    = "app_id";


        // for gameSetting
        public static final String SP_CORE_SELECTED_OBJECT           = "core-selected-object";
        public static final String SP_KEY_ENABLE_DEBUGGER            = "enable-debugger";
        public static final String SP_KEY_USER_ID                    = "user-id";
        public static final String SP_KEY_SHOW_FPS                   = "show-fps";
        public static final String SP_KEY_SKIPPED_FRAME_WARNING_LIMIT= "skipped-frame-warning-limit";
        public static final String SP_SDK_LAUNCH_TEST                = "sdk_launch_test";
        public static final String SP_KEY_SHOW_LOADING_TIME_LOG      = "show-loading-time-log";
    }


    /**
     * Opens the plugin's main activity without the loading overlay. Logged-in users (open id and
     * token both non-empty) get their profile fields plus channel id. Others get only channel and
     * device id. Test-ad flag, density, pay source and bar height are sent in both cases, and the
     * density is also persisted by saveDensity first.
     */
    private static void startHome(Activity activity) {
        saveDensity(activity);
        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.sdk.module.MainActivity");
        Bundle bundle = new Bundle();
        float density = activity.getResources().getDisplayMetrics().density;
        if (!TextUtils.isEmpty(CKGameSDK.getConfig().getOpenId()) && !TextUtils.isEmpty(CKGameSDK.getConfig().getToken())){
            bundle.putString("openId",CKGameSDK.getConfig().getOpenId());
            bundle.putString("token", CKGameSDK.getConfig().getToken());
            bundle.putString("cocosgame_channel_id", CKGameSDK.getConfig().getChannelId());
            bundle.putString("headPortraitUrl", CKGameSDK.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CKGameSDK.getConfig().getUserName());
            bundle.putString("userSex", CKGameSDK.getConfig().getUserSex());
            bundle.putString("userAge", CKGameSDK.getConfig().getUserAge());
            bundle.putString("userAddress", CKGameSDK.getConfig().getUserAddress());
        }else {
            bundle.putString("cocosgame_channel_id", CKGameSDK.getConfig().getChannelId());
            bundle.putString("cocosgame_device_id", CKGameSDK.getConfig().getDeviceId());
        }
        bundle.putBoolean("open_test_ad", CKGameSDK.getConfig().getShowTestAd());
        bundle.putFloat("ad_density",density);
        bundle.putString("pay_source_type",CKGameSDK.getConfig().getPaySourceType());
        bundle.putString("bar_height", CKGameSDK.getConfig().getBarHeight());
        intent.putExtras(bundle);

        RePlugin.startActivity(activity, intent);
    }

    /**
     * Launches the plugin's runtime game activity. Unlike startHome, device, channel and game ids
     * and login state are sent whether or not the user is logged in; profile fields still need
     * both open id and token.
     */
    public static void startRuntimeGame(Context context, String gameType, String gameUrl, String gameParams) {
        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.vs.runtime.GameActivity");
        Bundle bundle = new Bundle();
        float density = context.getResources().getDisplayMetrics().density;
        if (!TextUtils.isEmpty(CKGameSDK.getConfig().getOpenId()) &&!TextUtils.isEmpty(CKGameSDK.getConfig().getToken())){
            bundle.putString("openId",CKGameSDK.getConfig().getOpenId());
            bundle.putString("token", CKGameSDK.getConfig().getToken());
            bundle.putString("headPortraitUrl", CKGameSDK.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CKGameSDK.getConfig().getUserName());
            bundle.putString("userSex", CKGameSDK.getConfig().getUserSex());
            bundle.putString("userAge", CKGameSDK.getConfig().getUserAge());
            bundle.putString("userAddress", CKGameSDK.getConfig().getUserAddress());
        }
        bundle.putString("cocosgame_device_id", CKGameSDK.getConfig().getDeviceId());
        bundle.putString("cocosgame_channel_id", CKGameSDK.getConfig().getChannelId());
        bundle.putString("cocosgame_game_id", CKGameSDK.getConfig().getGameId());
        bundle.putString("pay_source_type", CKGameSDK.getConfig().getPaySourceType());
        bundle.putString("is_login_state", CKGameSDK.getConfig().getIsLoginState());
        bundle.putFloat("ad_density",density);
        bundle.putString("bar_height", CKGameSDK.getConfig().getBarHeight());
        bundle.putBoolean("open_test_ad", CKGameSDK.getConfig().getShowTestAd());

        // Fixed runtime settings: empty hash, orientation 1, screen mode 0, a skipped-frame
        // warning limit of 0, FPS display, debugger and loading-time log off, and null service URL
        // and core selection.
        bundle.putString("hash", "");
        bundle.putInt("orientation", 1);
        bundle.putInt("screen_mode", 0);
        bundle.putBoolean("show-fps", false);
        bundle.putInt("skipped-frame-warning-limit", 0);
        bundle.putBoolean("enable-debugger", false);
        bundle.putString("dev-service-url", null);
        bundle.putSerializable("core-selected-object", null);
        bundle.putBoolean("sdk_launch_test", false);
        bundle.putBoolean("show-loading-time-log", false);

        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        RePlugin.startActivity(context, intent);
    }

    /**
     * Opens the plugin's single-game web activity. The gameId argument travels as an int extra
     * alongside the configured game id string, and profile fields follow the same
     * open-id-and-token rule.
     */
    public static void startUrlGame(Context context, int gameId){
        Intent intent = RePlugin.createIntent("com.cocos.sdk","com.cocos.vs.h5.module.singlegame.SingleGameWebActivity");
        Bundle bundle = new Bundle();
        bundle.putInt("gameId",gameId);
        float density = context.getResources().getDisplayMetrics().density;

        if (!TextUtils.isEmpty(CKGameSDK.getConfig().getOpenId()) && !TextUtils.isEmpty(CKGameSDK.getConfig().getToken())){
            bundle.putString("openId",CKGameSDK.getConfig().getOpenId());
            bundle.putString("token", CKGameSDK.getConfig().getToken());
            bundle.putString("headPortraitUrl", CKGameSDK.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CKGameSDK.getConfig().getUserName());
            bundle.putString("userSex", CKGameSDK.getConfig().getUserSex());
            bundle.putString("userAge", CKGameSDK.getConfig().getUserAge());
            bundle.putString("userAddress", CKGameSDK.getConfig().getUserAddress());
        }
        bundle.putString("cocosgame_channel_id", CKGameSDK.getConfig().getChannelId());
        bundle.putString("cocosgame_game_id", CKGameSDK.getConfig().getGameId());
        bundle.putString("cocosgame_device_id", CKGameSDK.getConfig().getDeviceId());
        bundle.putString("pay_source_type", CKGameSDK.getConfig().getPaySourceType());
        bundle.putBoolean("open_test_ad", CKGameSDK.getConfig().getShowTestAd());
        bundle.putFloat("ad_density", density);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RePlugin.startActivity(context,intent);
    }

    /**
     * Opens the plugin's game loading activity. The gameId extra is parsed from the configured
     * game id, so that value must be a decimal int string; otherwise Integer.valueOf throws
     * NumberFormatException before anything launches.
     */
    public static void startH5Game(Context context, String game_name, String game_url, String game_img_url){
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", Integer.valueOf(CKGameSDK.getConfig().getGameId()));
        bundle.putInt("where", 2);
        bundle.putString("imgUrl", game_img_url);
        bundle.putString("gameName", game_name);
        bundle.putString("cocosgame_device_id", CKGameSDK.getConfig().getDeviceId());


        if (!TextUtils.isEmpty(CKGameSDK.getConfig().getOpenId()) && !TextUtils.isEmpty(CKGameSDK.getConfig().getToken())){
            bundle.putString("openId",CKGameSDK.getConfig().getOpenId());
            bundle.putString("token", CKGameSDK.getConfig().getToken());
            bundle.putString("headPortraitUrl", CKGameSDK.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CKGameSDK.getConfig().getUserName());
            bundle.putString("userSex", CKGameSDK.getConfig().getUserSex());
            bundle.putString("userAge", CKGameSDK.getConfig().getUserAge());
            bundle.putString("userAddress", CKGameSDK.getConfig().getUserAddress());
        }
        bundle.putBoolean("open_test_ad", CKGameSDK.getConfig().getShowTestAd());

        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.vs.manager.module.gameloading.GameLoadingActivity");
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RePlugin.startActivity(context, intent);
    }

    /**
     * Shows the loading overlay on the calling activity before launching the plugin's main
     * activity. The overlay goes away only when the callbacks from getEventCallbacks see that
     * activity destroyed. Device id is sent only to logged-out users, while game id, pay source
     * and login state always go.
     */
    private static void startGame(Activity activity) {
        showLoading(activity);

        saveDensity(activity);
        Intent intent = RePlugin.createIntent("com.cocos.sdk", "com.cocos.sdk.module.MainActivity");

        Bundle bundle = new Bundle();
        float density = activity.getResources().getDisplayMetrics().density;
        if (!TextUtils.isEmpty(CKGameSDK.getConfig().getOpenId()) && !TextUtils.isEmpty(CKGameSDK.getConfig().getToken())){
            bundle.putString("openId",CKGameSDK.getConfig().getOpenId());
            bundle.putString("token", CKGameSDK.getConfig().getToken());
            bundle.putString("headPortraitUrl", CKGameSDK.getConfig().getHeadPortraitUrl());
            bundle.putString("userName", CKGameSDK.getConfig().getUserName());
            bundle.putString("userSex", CKGameSDK.getConfig().getUserSex());
            bundle.putString("userAge", CKGameSDK.getConfig().getUserAge());
            bundle.putString("userAddress", CKGameSDK.getConfig().getUserAddress());
        }else {
            bundle.putString("cocosgame_device_id", CKGameSDK.getConfig().getDeviceId());
        }
        bundle.putBoolean("open_test_ad", CKGameSDK.getConfig().getShowTestAd());
        bundle.putString("cocosgame_channel_id", CKGameSDK.getConfig().getChannelId());
        bundle.putString("cocosgame_game_id", CKGameSDK.getConfig().getGameId());
        bundle.putString("pay_source_type", CKGameSDK.getConfig().getPaySourceType());
        bundle.putString("is_login_state", CKGameSDK.getConfig().getIsLoginState());
        bundle.putFloat("ad_density",density);
        intent.putExtras(bundle);

        RePlugin.startActivity(activity, intent);
    }

    /**
     * Persists the screen density under cocos_density and prints it. For example, a 480 dpi screen
     * gives 480 / 160 = 3.0.
     */
    private static void saveDensity(Activity activity){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float density = dm.density;
        System.out.println("AD_DENSITY" + density);
        SPUtils.getInstance(activity).put("cocos_density",density);
    }

    /**
     * 如果插件尚未初始化过，则在后台进行预加载。
     */
    public static void preloadPluginIfExisted(final Context context) {
        // Runs on its own thread and holds lock across the flag check, preload and flag write.
        // Once the flag is set, later calls return without preloading. Unlike startPlugin, it does
        // not look at dex extraction, and any exception is printed with the flag left unset.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        if (SPUtils.getInstance(context).get("first_sdk_already_init", false))
                            return;
                        RePlugin.preload("com.cocos.sdk");
                        SPUtils.getInstance(context).put("first_sdk_already_init", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ).start();
    }

    /**
     * Builds callbacks for RePlugin. When the plugin's main activity, which startHome and
     * startGame open, is destroyed, they clear the loading overlay; other activities are ignored.
     * Each call creates a new object.
     */
    public static RePluginEventCallbacks getEventCallbacks(final Context context) {
        mEventCallbacks = new RePluginEventCallbacks(context) {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Calls the base handler first so RePlugin's own handling still runs before the
                // overlay check.
                super.onActivityDestroyed(activity);
                if (TextUtils.equals(activity.getClass().getName(), "com.cocos.sdk.module.MainActivity")) {
                    dismissLoading();
                }
            }
        };
        return mEventCallbacks;
    }

    /**
     * The inflated overlay, attached to the activity that called showLoading. dismissLoading hides
     * it and drops the reference, so the next showLoading inflates a fresh view on its own
     * activity.
     */
    private static View sView;

    /**
     * Lays a full-screen loading view over the activity's content through addContentView. It must
     * run on the UI thread, which is why startPlugin posts startGame there.
     */
    public static void showLoading(Activity activity) {
        if (isLoading){
            return;
        }
        isLoading = true;
        if (sView == null) {
            sView = LayoutInflater.from(activity)
                    .inflate(R.layout.vs_game_loading_view, null);
            RelativeLayout.LayoutParams DParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(sView,DParams);
        } else
            sView.setVisibility(View.VISIBLE);
    }

    /**
     * Resets isLoading even when no view exists, so a later showLoading will show the overlay
     * again.
     */
    private static void dismissLoading() {
        isLoading = false;
        if (sView != null) {
            sView.setVisibility(View.GONE);
            sView = null;
        }
    }

    /**
     * Builds the game info query by plain concatenation with no URL encoding. For example, channel
     * 12 and game 34 give the query c=12&g=34.
     */
    public static String getGameContentUrl(String channelId, String gameId){
        return "https://api.gamecenter.example/game/api/gameInfo?" + "c=" + channelId + "&g=" + gameId;
    }

    /**
     * Callback carrying a game's url, name, version code and image url, all as strings.
     */
    public interface IGameInfoContent{
        void callBackGameInfo(String game_url, String game_name, String game_version_code, String game_img_url);
    }
}
