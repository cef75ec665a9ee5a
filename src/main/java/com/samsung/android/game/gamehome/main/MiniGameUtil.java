/*
 * Connects the launcher to the Cocos mini-game SDK and to a home-screen card that lists mini
 * games. startMiniGame initializes the SDK with a device id, registers the navigation bar and game
 * listeners, then opens either the SDK's home or a single game. refreshBixbyHomeCardDataWrapper
 * runs refreshBixbyHomeCardData on a new thread; that method builds a game list through
 * DiscoveryDataHelper, lays out at most five entries as card slots, and pushes the card. A game
 * list can be cached in CacheManager under "minigame_recommend_list", with its save time kept
 * under the same key in preferences, and is returned from the cache only while that time is within
 * 24 hours.
 */
package com.samsung.android.game.gamehome.main;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.cocos.game.platform.CKGameSDK;
import com.cocos.game.platform.CocosGameManager;
import com.cocos.game.platform.NavigationBarManager;
import com.cocos.game.platform.config.CocosConfig;
import com.samsung.android.game.common.cache.CacheManager;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.foundmore.DiscoveryDataHelper;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.live.LiveSharedPrefUtil;
import com.samsung.android.game.gamehome.minigame.MiniGameListener;
import com.samsung.android.game.libwrapper.PlatformUtils;
import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.ImageData;
import com.samsung.android.sdk.spage.card.RectData;
import com.samsung.android.sdk.spage.card.TextData;

import java.security.MessageDigest;
import java.util.ArrayList;

public class MiniGameUtil {
    /**
     * Source tags handed to the SDK to tell card launches from launcher launches; startMiniGame
     * uses the launcher tag when no source is given.
     */
    public static final String SOURCE_TYPE_BIXBY_HOME = "bixbycard";
    public static final String SOURCE_TYPE_GAME_LAUNCHER = "gamelauncher";

    public static final String COCOS_CHANNEL_ID = "160740";
    public static final String COCOS_URL = "https://api.gamebox.cocos.com/cocosGame/api/recommendGameList";

    /**
     * Must run before any CKGameSDK start call, which is why startMiniGame calls it on every
     * launch.
     */
    public static void initCKGameSDK(Context context) {
        String uuid = getDeviceIdFormat(context);
        LogUtil.i("initCKGameSDK uuid = " + uuid);
        CKGameSDK.init(new CocosConfig().setChannelId(COCOS_CHANNEL_ID)
                .setDeviceId(uuid)
                .build());
    }

    /**
     * When the permission is held, the result is Base64 (NO_WRAP) of the MD5 of the raw id, a
     * 24-character string from the 16 digest bytes; if hashing throws, "" is returned.
     */
    public static String getDeviceIdFormat(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, the raw ANDROID_ID is returned unhashed, so its format differs
        // from the hashed result below.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String deviceId = "test";
        // Only SEM devices read the telephony device id; a null or empty result falls back to
        // ANDROID_ID just below.
        if (PlatformUtils.isSemDevice()) {
            deviceId = telephonyManager.getDeviceId();
        }
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // iso-8859-1 encodes each char as one byte, so deviceId.length() equals the number of
            // bytes fed to the digest.
            messageDigest.update(deviceId.getBytes("iso-8859-1"), 0, deviceId.length());
            deviceId = Base64.encodeToString(messageDigest.digest(),Base64.NO_WRAP);
            return deviceId;
        } catch (Exception e) {
            LogUtil.e("getEncImei() Exception.");
        }
        return "";
    }

    /**
     * Fills the given intent in place and returns it; with a null gameInfo the bundle stays empty
     * but the component is still set, so the activity opens without a game id.
     */
    public static Intent getOpenMiniGamesIntent(GameInfo gameInfo, Intent intent) {
        ComponentName componentName = new ComponentName("com.samsung.android.game.gamehome", "com.samsung.android.game.gamehome.bixbycard.OpenMiniGamesActivity");
        Bundle bundle = new Bundle();
        if (gameInfo != null) {
            bundle.putString("game_id", gameInfo.getGameID());
            bundle.putString("game_name", gameInfo.getGameTitle());
            bundle.putString("game_icon_url", gameInfo.getGameIconUrl());
            bundle.putString("source", SOURCE_TYPE_BIXBY_HOME);
            LogUtil.i("gameId = " + gameInfo.getGameID());
        }
        intent.putExtras(bundle);
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * Maps list entries 0 to 4 onto fixed card keys in groups of three (icon, title, tap target):
     * entry i uses tag_data_(3+3i) through tag_data_(5+3i), so entry 2 fills 9, 10 and 11. Later
     * entries are ignored, and a null entry leaves its three keys unset.
     */
    public static CardContent getMiniGameListContent(Context context, int cardContentId, ArrayList<GameInfo> gameInfoList) {
        LogUtil.i("getMiniGameListContent id = " + cardContentId);
        Intent intent = new Intent();
        CardContent cardContent = new CardContent(cardContentId);
        // A null list returns a card holding only its id, without the view-more link.
        if (gameInfoList == null) {
            return cardContent;
        }
        if (gameInfoList.size() > 0 && gameInfoList.get(0) != null) {
            cardContent.put("tag_data_3", new ImageData().setImageUri(gameInfoList.get(0).getGameIconUrl()));
            cardContent.put("tag_data_4", new TextData().setText(gameInfoList.get(0).getGameTitle()));
            // Each slot gets a fresh Intent, so one slot's game extras never show up on another
            // slot.
            cardContent.put("tag_data_5", new RectData().setIntent(getOpenMiniGamesIntent(gameInfoList.get(0), new Intent())));
        }
        if (gameInfoList.size() > 1 && gameInfoList.get(1) != null) {
            cardContent.put("tag_data_6", new ImageData().setImageUri(gameInfoList.get(1).getGameIconUrl()));
            cardContent.put("tag_data_7", new TextData().setText(gameInfoList.get(1).getGameTitle()));
            cardContent.put("tag_data_8", new RectData().setIntent(getOpenMiniGamesIntent(gameInfoList.get(1), new Intent())));
        }
        if (gameInfoList.size() > 2 && gameInfoList.get(2) != null) {
            cardContent.put("tag_data_9", new ImageData().setImageUri(gameInfoList.get(2).getGameIconUrl()));
            cardContent.put("tag_data_10", new TextData().setText(gameInfoList.get(2).getGameTitle()));
            cardContent.put("tag_data_11", new RectData().setIntent(getOpenMiniGamesIntent(gameInfoList.get(2), new Intent())));
        }
        if (gameInfoList.size() > 3 && gameInfoList.get(3) != null) {
            cardContent.put("tag_data_12", new ImageData().setImageUri(gameInfoList.get(3).getGameIconUrl()));
            cardContent.put("tag_data_13", new TextData().setText(gameInfoList.get(3).getGameTitle()));
            cardContent.put("tag_data_14", new RectData().setIntent(getOpenMiniGamesIntent(gameInfoList.get(3), new Intent())));
        }
        if (gameInfoList.size() > 4 && gameInfoList.get(4) != null) {
            cardContent.put("tag_data_15", new ImageData().setImageUri(gameInfoList.get(4).getGameIconUrl()));
            cardContent.put("tag_data_16", new TextData().setText(gameInfoList.get(4).getGameTitle()));
            cardContent.put("tag_data_17", new RectData().setIntent(getOpenMiniGamesIntent(gameInfoList.get(4), new Intent())));
        }
        // The view-more link uses its own intent object, separate from the slots, targeted at the
        // discover tab. MainActivity is used once the welcome marketing has been shown,
        // StartActivityCN before that.
        ComponentName mCN = SettingData.isAlreadyShownWelcomeMarketing(context) ?
                new ComponentName("com.samsung.android.game.gamehome", "com.samsung.android.game.gamehome.main.MainActivity") :
                new ComponentName("com.samsung.android.game.gamehome", "com.samsung.android.game.gamehome.activity.StartActivityCN");
        Bundle bundle = new Bundle();
        bundle.putString("tab_type", "discover");
        intent.putExtras(bundle);
        intent.setComponent(mCN);
        // The view-more link goes under tag_data_18, after the last game slot, and carries the
        // tab_type=discover intent built above.
        cardContent.put("tag_data_18", new TextData().setText(context.getString(R.string.IDS_SM_OPT_VIEW_MORE)).setIntent(intent));
        return cardContent;
    }

    /**
     * The list is built synchronously on the calling thread, which is why
     * refreshBixbyHomeCardDataWrapper runs this method on a thread of its own.
     */
    public static void refreshBixbyHomeCardData(Context context) {
        LogUtil.i("refreshBixbyHomeCardData");
        // Card content id of the mini games card
        CardContent cardContent = MiniGameUtil.getMiniGameListContent(context,
                849679089,
                DiscoveryDataHelper.makeMiniGameInfosForBixbyCard(context, COCOS_URL));
        CardContentManager.getInstance().updateCardContent(context, cardContent);
    }

    public static void refreshBixbyHomeCardDataWrapper(final Context context) {
        LogUtil.i("refreshBixbyHomeCardDataWrapper");
        // Each call starts a new thread, so overlapping calls can each push a card, and whichever
        // update runs last is the one the card keeps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshBixbyHomeCardData(context);
            }
        }).start();
    }

    /**
     * A null list only resets the saved time to 0 and leaves the cached object in CacheManager; a
     * non-null list records the current time and stores the list.
     */
    public static void saveMiniGameInfoToCache(Context context, ArrayList<GameInfo> miniGameInfo) {
        if (miniGameInfo == null) {
            LogUtil.d("clear mini game list cache");
            setLastSuccessfulRequestTime(context, 0L, "minigame_recommend_list");
        } else {
            LogUtil.d("save mini game info to cache");

            setLastSuccessfulRequestTime(context, System.currentTimeMillis(), "minigame_recommend_list");
            CacheManager.putCustomObject("minigame_recommend_list", miniGameInfo);
        }
    }

    private static boolean isRequestIn24Hours(Context context, String key) {
        return TimeUtil.isIn24Hour(getLastSuccessfulRequestTime(context, key));
    }

    /**
     * A missing key reads as 0, and a NullPointerException, such as one from a null context, also
     * yields 0.
     */
    private static long getLastSuccessfulRequestTime(Context context, String key) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L);
        } catch (NullPointerException e) {
            LogUtil.e("getSharedPreferenceLong " + e);
            return 0L;
        }
    }

    private static void setLastSuccessfulRequestTime(Context context, long time, String key) {
        LiveSharedPrefUtil.putSharedPreferenceLong(context, key, time);
    }

    /**
     * The list starts empty, so outside the 24-hour window callers get an empty list rather than
     * the cached one; inside it, the CacheManager object is cast unchecked to the list type.
     */
    public static ArrayList<GameInfo> getMiniGameListCache(Context context) {
        ArrayList<GameInfo> list = new ArrayList<>();
        if (isRequestIn24Hours(context, "minigame_recommend_list")) {
            LogUtil.d("Cache in 24 hours, use cache instead");
            list = (ArrayList<GameInfo>) CacheManager.getCustomObject("minigame_recommend_list");
        }
        return list;
    }

    /**
     * Order matters here: the SDK is initialized first, then the listeners are registered, and the
     * start call comes last, so the SDK is configured before it launches any activity.
     */
    public static void startMiniGame(Activity activity, String sourceType, String gameId) {
        LogUtil.d("init mini game sdk");
        MiniGameUtil.initCKGameSDK(activity);
        // Report the system navigation bar height to the Cocos SDK
        NavigationBarManager.registNavigationBarListener(new NavigationBarManager.NavigationBarHeightListener() {
            @Override
            public void NavigationBarHeight(NavigationBarManager.NavigationBarCallBack callback) {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    int result =  resources.getDimensionPixelSize(resourceId);
                    callback.setNavigationBarHeight(result);
                } else {
                    callback.setNavigationBarHeight(0);
                }
            }
        });

        LogUtil.d("Unregister listener");
        // Removing the same instance before registering it keeps repeated startMiniGame calls from
        // stacking registrations of that listener.
        CocosGameManager.unregistGameListener(MiniGameListener.getInstance());

        LogUtil.d("Register listener");
        CocosGameManager.registGameListener(MiniGameListener.getInstance());

        if (sourceType == null) {
            sourceType = MiniGameUtil.SOURCE_TYPE_GAME_LAUNCHER;
        }

        // A null gameId opens the SDK's game home; otherwise that single game starts directly with
        // the resolved source type.
        if (gameId == null) {
            CKGameSDK.startHomeActivity(activity, sourceType);
        } else {
            CKGameSDK.startGameActivity(activity, gameId, sourceType);
        }
    }
}
