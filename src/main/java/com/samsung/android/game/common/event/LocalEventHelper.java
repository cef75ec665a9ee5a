/*
 * Delivers events inside the app over broadcasts. sendEvent packs an EventKey name and string
 * parameters into an intent whose action is a FilterKey name, and limits that intent to the app's
 * own package. Each LocalEventHelper registers a receiver for one FilterKey, unpacks those extras
 * and passes them to its callback. A helper listens from construction until dispose is called.
 */
package com.samsung.android.game.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

public class LocalEventHelper {

    /**
     * Reads the same two extras that sendEvent writes. params is empty when sendEvent got no
     * parameters. eventType is the raw key name, so listeners compare it with
     * EventKey.getKeyName().
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String eventType = intent.getStringExtra("key");
            String[] params = intent.getStringArrayExtra("params");
            if (mILocalEventCallback != null)
                mILocalEventCallback.onEvent(eventType, params);
        }
    };

    private ILocalEventCallback mILocalEventCallback;

    private FilterKey mFilterKey;


    public LocalEventHelper(@NonNull Context context,
                            @NonNull FilterKey filterKey,
                            @NonNull ILocalEventCallback localEventCallback) {
        mILocalEventCallback = localEventCallback;
        mFilterKey = filterKey;

        // Only the action string selects events, so every helper built with the same FilterKey
        // receives every event sent under it, whatever its EventKey.
        IntentFilter intentFilter = new IntentFilter(mFilterKey.getKeyName());
        // Not exported, so it takes only broadcasts from this app, which matches the package that
        // sendEvent sets.
        ContextCompat.registerReceiver(
                context, mMessageReceiver, intentFilter, null, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void sendEvent(Context context,
                                 FilterKey filterKey,
                                 EventKey eventKey,
                                 String... params) {
        Intent intent = new Intent(filterKey.getKeyName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("key", eventKey.getKeyName());
        intent.putExtra("params", params);
        context.sendBroadcast(intent);
    }

    public void dispose(Context context) {
        // The receiver is registered once per helper, so a second dispose call makes the platform
        // throw IllegalArgumentException.
        context.unregisterReceiver(mMessageReceiver);
    }

    /**
     * Each name becomes an intent action. EventKey names instead travel in the "key" extra.
     */
    public enum FilterKey {
        DB_CHANGED("DB_CHANGED"),
        MY_GAMES_REFRESH("MY_GAMES_REFRESH"),
        VOLUME_CHANGED("VOLUME_CHANGED"),
        DEX_STATUS_CHANGED("DEX_STATUS_CHANGED"),
        BACK_PRESSED("BACK_PRESSED"),
        AD_LIST_CHANGE("AD_LIST_CHANGE"),
        GAME_RUNNING_STATUS("GAME_RUNNING_STATUS");

        private String keyName;

        FilterKey(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

    public enum EventKey {
        KEY_DB_ADDED("KEY_DB_ADDED"),
        KEY_DB_REMOVED("KEY_DB_REMOVED"),
        KEY_DB_CATEGORY_CHANGED("KEY_DB_CATEGORY_CHANGED"),
        KEY_MY_GAMES_REFRESH("KEY_MY_GAMES_REFRESH"),
        KEY_VOLUME_CHANGED("KEY_VOLUME_CHANGED"),
        KEY_BACK_PRESSED("KEY_BACK_PRESSED"),
        KEY_DEX_STATUS_CHANGED("KEY_DEX_STATUS_CHANGED"),
        KEY_SSECURE_EVENT("KEY_SSECURE_EVENT"),
        KEY_KT_GAME_REFRESH_EVENT("KEY_KT_GAME_REFRESH_EVENT"),
        KEY_AD_ICON_HIDDEN("KEY_AD_ICON_HIDDEN"),
        KEY_GAME_PAUSED("KEY_GAME_PAUSED"),
        KEY_GAME_RESUMED("KEY_GAME_RESUMED");


        private String keyName;

        EventKey(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }


}
