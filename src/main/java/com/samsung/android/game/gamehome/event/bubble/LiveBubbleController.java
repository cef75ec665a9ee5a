/*
 * Decides whether to show one of two live page bubbles, a notice to follow on first entry to the
 * live page and a followed bubble on the first follow click, using timestamps in the "GameLiveH5"
 * preferences file where a value above 0 means the event has happened. For example, a first entry
 * with nothing stored records the entry time and reports KEY_BUBBLE_NOTICE_FOLLOWING; a second
 * entry returns with no callback; the first follow click records its time and reports
 * KEY_BUBBLE_FOLLOWED, and later clicks do nothing.
 */
package com.samsung.android.game.gamehome.event.bubble;

import android.content.Context;
import android.content.SharedPreferences;

public class LiveBubbleController {
    private static final String FIRST_ENTER_LIVE_H5 = "FIRST_ENTER_LIVE_H5";
    private static final String FIRST_CLICK_FOLLOW_BUTTON = "FIRST_CLICK_FOLLOW_BUTTON";

    /**
     * Index 0 serves page entry and index 1 serves follow clicks.
     */
    static LiveBubbleEventKey checkBubbleKeyList[] = {
            LiveBubbleEventKey.KEY_BUBBLE_NOTICE_FOLLOWING,
            LiveBubbleEventKey.KEY_BUBBLE_FOLLOWED
    };

    public static void checkLiveCondition(Context context, boolean isEnterLivePage, ILiveBubbleCallBack result) {
        LiveBubbleEventKey key;
        if (isEnterLivePage) {
            key = checkBubbleKeyList[0];
            // Once a follow click has been recorded, the notice is never shown again, yet the
            // stored entry time is still reset to now on each such entry.
            long firstTime = getLastTime(context, FIRST_CLICK_FOLLOW_BUTTON);
            if (firstTime > 0) {
                setLastTime(context, FIRST_ENTER_LIVE_H5);
                return;
            }

            long entered = getLastTime(context, FIRST_ENTER_LIVE_H5);
            if (entered > 0) {
                return;
            }

            setLastTime(context, FIRST_ENTER_LIVE_H5);
        } else {
            key = checkBubbleKeyList[1];
            long entered = getLastTime(context, FIRST_CLICK_FOLLOW_BUTTON);
            if (entered > 0) {
                return;
            }

            setLastTime(context, FIRST_CLICK_FOLLOW_BUTTON);
        }

        result.onMakeBubbleEvent(key);
    }

    /**
     * Returns 0 for a name never recorded, which callers read as not yet happened.
     */
    private static long getLastTime(Context context, String name) {
        SharedPreferences sharedPref = context.getSharedPreferences("GameLiveH5",
                Context.MODE_PRIVATE);
        return sharedPref.getLong(name, 0);
    }

    private static void setLastTime(Context context, String name) {
        SharedPreferences sharedPref = context.getSharedPreferences("GameLiveH5",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong(name, System.currentTimeMillis());
        editor.apply();
    }

    public static void expire(Context context, LiveBubbleEventKey key) {

    }


    public enum LiveBubbleEventKey {
        KEY_BUBBLE_NOTHING("bubble_key_to_use_nothing"),
        KEY_BUBBLE_NOTICE_FOLLOWING("bubble_key_notice_following"),
        KEY_BUBBLE_FOLLOWED("bubble_key_followed");

        private String keyName;

        LiveBubbleEventKey(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

    public interface ILiveBubbleCallBack {
        void onMakeBubbleEvent(LiveBubbleEventKey key);
    }
}
