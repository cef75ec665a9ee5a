/*
 * Decides which one-time guide bubble, if any, to show on the main screen, by testing candidate
 * keys one at a time in the fixed order of checkBubbleKeyList. Each test either reports a bubble
 * through IBubbleCallBack and ends the chain, or calls needToCheckAnother so the next index is
 * tried. Some tests finish asynchronously, after a package size query or a game detail request.
 * Keys marked by expire are stored as true in a private preferences file and skipped from then on.
 * If every key is skipped or fails its test, the chain ends without any callback.
 */
package com.samsung.android.game.gamehome.event.bubble;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.IPackageSizeObserver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;

public class BubbleController {
    /**
     * Order here is the priority order: the first key whose condition holds wins.
     * KEY_BUBBLE_NOTHING and KEY_BUBBLE_SWIPE_IN_TABLET are not listed, so the main check never
     * offers them.
     */
    static BubbleEventKey checkBubbleKeyList[] = {
            BubbleEventKey.KEY_BUBBLE_HIGH_PERFORMANCE,
            BubbleEventKey.KEY_BUBBLE_SAVE_POWER,
            BubbleEventKey.KEY_BUBBLE_GAME_DETAILS,
            BubbleEventKey.KEY_BUBBLE_MY_GAMES,
            BubbleEventKey.KEY_BUBBLE_DISCOVER_GAMES
    };

    private static final String BUBBLE_GUIDE_USED_LIST_PREF = "bubble_guide_used_list";

    /**
     * An index past the end stops the chain; otherwise the key at checkIndex is tested and, when
     * asked, this recurses with checkIndex + 1. With five keys the deepest call is index 5, which
     * returns at once.
     */
    private static void checkMakeBubbleGuideCondition(Context context, IBubbleCallBack bubbleCallBack, int checkIndex) {
        if (checkBubbleKeyList.length <= checkIndex)
            return;

        BubbleEventKey checkBubbleKey = checkBubbleKeyList[checkIndex];
        LogUtil.d(checkBubbleKey.getKeyName());
        checkDetailMakeBubbleGuideCondition(context, checkBubbleKey, bubbleCallBack, new IBubbleDetailCallBack() {
            @Override
            public void needToCheckAnother() {
                checkMakeBubbleGuideCondition(context, bubbleCallBack, checkIndex + 1);
            }
        });
    }

    /**
     * An already expired key moves straight on to the next one without its condition being
     * evaluated.
     */
    private static void checkDetailMakeBubbleGuideCondition(Context context, BubbleEventKey checkBubbleKey, IBubbleCallBack bubbleCallBack, IBubbleDetailCallBack bubbleDetailCallBack) {
        if(getUsedFlag(context, checkBubbleKey)) {
            bubbleDetailCallBack.needToCheckAnother();
            return;
        }
        checkBubbleGuideDetailCondition(context, checkBubbleKey, bubbleCallBack, bubbleDetailCallBack);
    }

    /**
     * Does nothing until a game launcher enter time has been recorded as a nonzero timestamp; then
     * starts the chain at index 0.
     */
    public static void checkMainBubbleGuideCondition(Context context, IBubbleCallBack bubbleCallBack) {
        if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_GAMELAUNCHER_ENTER_TIME) == 0L) {
            return;
        }

        checkMakeBubbleGuideCondition(context, bubbleCallBack, 0);
    }

    /**
     * Bubble kinds whose name strings also serve as the preference keys for the used flags.
     */
    public enum BubbleEventKey {
        KEY_BUBBLE_NOTHING("bubble_key_to_use_nothing"),
        KEY_BUBBLE_HIGH_PERFORMANCE("bubble_key_to_use_high_performance"),
        KEY_BUBBLE_SAVE_POWER("bubble_key_to_use_save_power"),
        KEY_BUBBLE_GAME_DETAILS("bubble_key_to_use_game_details"),
        KEY_BUBBLE_MY_GAMES("bubble_key_to_use_my_games"),
        KEY_BUBBLE_DISCOVER_GAMES("bubble_key_to_use_discover_games"),
        KEY_BUBBLE_SWIPE_IN_TABLET("bubble_key_to_use_swipe_in_tablet");

        private String keyName;

        BubbleEventKey(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

    /**
     * Each case whose condition fails breaks to the final needToCheckAnother call, while each case
     * that fires or hands off to an asynchronous callback returns first, so the chain advances at
     * most once per key.
     */
    private static void checkBubbleGuideDetailCondition(Context context, BubbleEventKey checkBubbleKey, IBubbleCallBack bubbleCallBack, IBubbleDetailCallBack bubbleDetailCallBack) {
        switch (checkBubbleKey) {
            case KEY_BUBBLE_HIGH_PERFORMANCE:
                if(!SettingData.isPerformanceModeAvailable(context))
                    break;
                if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_PERFORMANCE_LAST_USETIME) == 0L) {
                    String lastPlayedGameName = UserHistory.getLastPlayGameFromQueue(context);
                    if(!lastPlayedGameName.isEmpty()) {
                        // The chain is ended or continued only inside the observer, which is why
                        // the branch returns instead of falling through to needToCheckAnother.
                        PackageUtil.getApplicationSize(context, lastPlayedGameName, new IPackageSizeObserver() {
                            @Override
                            public void onGetApplicationSizeComplete(long size) {
                                // The threshold is 1024 * 1024 * 1024 = 1073741824 bytes, which
                                // still fits in an int; a game of exactly that size does not
                                // qualify.
                                if (size > 1024 * 1024 * 1024) {
                                    bubbleCallBack.onMakeBubbleEvent(checkBubbleKey);
                                } else {
                                    bubbleDetailCallBack.needToCheckAnother();
                                }
                            }
                        });
                        return;
                    }
                }
                break;
            case KEY_BUBBLE_SAVE_POWER:
                if(!SettingData.isPerformanceModeAvailable(context))
                    break;
                // Both conditions are needed: battery saving never used and a battery level at or
                // below 30, so a level of 31 moves on.
                if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_BATTERYSAVE_LAST_USETIME) == 0L &&
                        DeviceUtil.getBatteryLevel(context) <= 30) {
                    bubbleCallBack.onMakeBubbleEvent(checkBubbleKey);
                    return;
                }
                break;
            case KEY_BUBBLE_GAME_DETAILS:
                if (DeviceUtil.isChinaCountryIso())
                    break;
                if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_DISCOVERY_DETAIL_LAST_USETIME) == 0L) {
                    String lastPlayedGameName = UserHistory.getLastPlayGameFromQueue(context);
                    if(!lastPlayedGameName.isEmpty()) {
                        // Any successful detail lookup for the last played game shows the bubble;
                        // a failure moves on to the next key.
                        CommonDataInterface.getGamesDetailInfo(context, null, lastPlayedGameName, new CommonDataCallback<DetailInfoResult>() {
                            @Override
                            public void onSuccess(DetailInfoResult result) {
                                bubbleCallBack.onMakeBubbleEvent(checkBubbleKey);
                            }

                            @Override
                            public void onFail(CommonDataError e) {
                                super.onFail(e);
                                bubbleDetailCallBack.needToCheckAnother();
                            }
                        });
                        return;
                    }
                }
                break;
            case KEY_BUBBLE_MY_GAMES:
                if (DeviceUtil.isChinaCountryIso())
                    break;
                if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_MYGAMES_LAST_USETIME) == 0L) {
                    bubbleCallBack.onMakeBubbleEvent(checkBubbleKey);
                    return;
                }
                break;
            case KEY_BUBBLE_DISCOVER_GAMES:
                if (DeviceUtil.isChinaCountryIso())
                    break;
                // Shown only when neither the discovery detail page nor the discovery page has a
                // recorded use time.
                if (UserHistory.getTimeStamp(context, UserHistoryKey.KEY_DISCOVERY_DETAIL_LAST_USETIME) == 0L &&
                        UserHistory.getTimeStamp(context, UserHistoryKey.KEY_DISCOVERY_LAST_USETIME) == 0L) {
                    bubbleCallBack.onMakeBubbleEvent(checkBubbleKey);
                    return;
                }
                break;
            default:
                break;
        }
        bubbleDetailCallBack.needToCheckAnother();
    }

    /**
     * Writes true under the key name; apply() persists it asynchronously.
     */
    private static void putPref(Context context, BubbleEventKey key) {
        SharedPreferences pref = context.getSharedPreferences(BUBBLE_GUIDE_USED_LIST_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key.getKeyName(), true);
        editor.apply();
    }

    private static boolean getPref(Context context, BubbleEventKey key) {
        SharedPreferences pref = context.getSharedPreferences(BUBBLE_GUIDE_USED_LIST_PREF, Context.MODE_PRIVATE);
        return pref.getBoolean(key.getKeyName(), false);
    }

    private static boolean getUsedFlag(Context context, BubbleEventKey key) {
        return getPref(context, key);
    }

    /**
     * Marks the key as used so later chains skip it. The chain itself never calls this, so a shown
     * bubble keeps being offered until the caller expires it; a key already marked is left
     * untouched.
     */
    public static void expire(Context context, BubbleEventKey key) {
        boolean isUsed = getUsedFlag(context, key);
        if(isUsed)
            return;
        putPref(context,key);
    }

    public interface IBubbleCallBack {
        void onMakeBubbleEvent(BubbleEventKey key);
    }

    /**
     * Package-private continuation used only to advance the chain to the next index.
     */
    interface IBubbleDetailCallBack {
        void needToCheckAnother();
    }
}
