/*
 * Base for per-card handlers. Subclasses must implement onUpdate, and every other lifecycle hook
 * defaults to an empty body, so a subclass overrides only what it needs.
 */
package com.samsung.android.game.gamehome.bixbycard;

import android.content.Context;

import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.event.Event;

public abstract class ProviderDelegate {
    public abstract void onUpdate(Context context, CardContentManager manager, int cardId);

    public void onEnabled(Context context, int cardId) {

    }

    public void onDisabled(Context context, int cardId) {

    }

    /**
     * The provider classes pass their category value in as method.
     */
    public void onInstantUpdate(Context context, CardContentManager manager, int cardId, int method) {

    }

    public void onReceiveEvent(Context context, CardContentManager manager, int cardId, Event event) {

    }

    public void onPreferenceRequested(Context context, CardContentManager manager, int cardId) {

    }
}
