/*
 * Listens for locale changes and SIM state changes, and in either case drops the cached notices
 * and asks the network layer to fetch them again, so notices can follow the new locale or SIM.
 * Both triggers share one refresh routine.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.network.NetworkManager;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhoneStateChangedReceiver extends BroadcastReceiver {
    private static final String INTENT_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
    private static final String INTENT_LOCALE_CHANGED = "android.intent.action.LOCALE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions other than the two constants fall to the default branch and are ignored.
        switch (intent.getAction()) {
            case INTENT_LOCALE_CHANGED:
                SLog.i("Locale Changed : " + Locale.getDefault().toString());
                doAfterPhoneStateChanged(context);
                break;
            case INTENT_SIM_STATE_CHANGED:
                String simState = intent.getStringExtra("ss");
                // Only the LOADED SIM state triggers a refresh; other states pass through without
                // any work.
                if (simState.equals("LOADED")) {
                    SLog.i("SIM Loaded");
                    doAfterPhoneStateChanged(context);
                }
                break;
            default:
                // Nothing to do
        }
    }

    /**
     * Package-private helper that both broadcast branches call to run the same refresh.
     */
    void doAfterPhoneStateChanged(Context context) {
        // Clear notices cache data
        CacheManager.init(context);
        CacheManager.putObject("notice", null);

        // The list holds only NOTICES, so the request below refreshes just that category.
        List<NetworkManager.Category> categories = new ArrayList<>();
        categories.add(NetworkManager.Category.NOTICES);

        // update notices data
        NetworkManager.request(context, categories);
    }
}
