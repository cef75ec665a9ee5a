package com.samsung.android.sdk.spage.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.sdk.spage.card.event.Event;

/**
 * Stand-in for the card SDK of Samsung's home-screen card host (Bixby Home / Samsung Free), which
 * is not on this machine: a card provider is a receiver whose hooks the host's broadcasts would
 * call. With no host nothing is sent, so onReceive has nothing to route.
 */
public abstract class CardProvider extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    protected void onUpdate(Context context, CardContentManager manager, int[] cardIds) {
    }

    protected void onReceiveEvent(Context context, CardContentManager manager, int cardId, Event event) {
    }

    protected void onEnabled(Context context, int[] cardIds) {
    }

    protected void onDisabled(Context context, int[] cardIds) {
    }

    protected void onInstantUpdate(Context context, CardContentManager manager, int cardId, int category) {
    }
}
