/*
 * Entry point for card lifecycle callbacks from the spage card SDK. Each callback looks up a
 * ProviderDelegate for the card ID through ProviderDelegateFactory and forwards the call to it
 * unchanged. Update, enable and disable loop over every ID, so an unknown ID is only logged and
 * does not stop the rest of the batch. Event and instant-update callbacks do the same lookup once.
 * The factory builds a fresh delegate per lookup, so no state carries between callbacks.
 */
package com.samsung.android.game.gamehome.bixbycard;

import android.content.Context;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardProvider;
import com.samsung.android.sdk.spage.card.event.Event;

public class GameLauncherCardProvider extends CardProvider {

    @Override
    protected void onUpdate(Context context, CardContentManager mgr, int[] ids) {
        LogUtil.i("GameLauncherCardProvider onUpdate.");
        // Each ID gets its own delegate; an ID with no delegate is logged as an error and skipped.
        for (int id : ids) {

            ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
            if (delegate != null) {
                delegate.onUpdate(context, mgr, id);
            } else {
                LogUtil.e("onUpdate Unknown ID:" + id);
            }
        }
    }

    @Override
    protected void onReceiveEvent(Context context, CardContentManager mgr, int id, Event e) {
        ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
        if (delegate != null) {
            delegate.onReceiveEvent(context, mgr, id, e);
        } else {
            LogUtil.e("onReceiveEvent Unknown ID:" + id);
        }
    }

    @Override
    protected void onEnabled(Context context, int[] ids) {
        for (int id : ids) {
            ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
            if (delegate != null) {
                delegate.onEnabled(context, id);
            } else {
                LogUtil.e("onEnabled Unknown ID:" + id);
            }
        }
    }

    @Override
    protected void onDisabled(Context context, int[] ids) {
        for (int id : ids) {
            ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
            if (delegate != null) {
                delegate.onDisabled(context, id);
            } else {
                LogUtil.e("onDisabled Unknown ID:" + id);
            }
        }
    }

    /**
     * The category is passed through unchanged as the delegate's method argument.
     */
    @Override
    protected void onInstantUpdate(Context context, CardContentManager mgr, int id, int category) {
        ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
        if (delegate != null) {
            delegate.onInstantUpdate(context, mgr, id, category);
        } else {
            LogUtil.e("onInstantUpdate Unknown ID:" + id);
        }
    }
}
