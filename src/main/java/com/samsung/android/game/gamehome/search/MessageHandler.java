package com.samsung.android.game.gamehome.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The search screen's network change receiver: picks the starting layout for the new network
 * state.
 */
class MessageHandler extends BroadcastReceiver {
    private final SearchActivityCHN activity;

    MessageHandler(SearchActivityCHN activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initMainUi();
    }
}
