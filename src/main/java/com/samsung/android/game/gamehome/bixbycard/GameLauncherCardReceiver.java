/*
 * Routes card SDK callbacks, received here as a CardContentProvider, to per-card ProviderDelegate
 * objects obtained from ProviderDelegateFactory. Update, enable and disable arrive with an array
 * of IDs and are dispatched one ID at a time. Event and instant-update calls carry a single ID. An
 * ID with no delegate produces an error log and nothing else. Delegates are created anew on every
 * lookup, so each callback works with its own instance.
 */
package com.samsung.android.game.gamehome.bixbycard;

import android.content.Context;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardContentProvider;
import com.samsung.android.sdk.spage.card.event.Event;

public class GameLauncherCardReceiver extends CardContentProvider {

    @Override
    protected void onUpdate(Context context, CardContentManager mgr, int[] ids) {
        LogUtil.i("GameLauncherCardReceiver onUpdate.");
        // An empty ids array does nothing beyond the info log.
        for (int id : ids) {

            ProviderDelegate delegate = ProviderDelegateFactory.getDelegate(id);
            if (delegate != null) {
                delegate.onUpdate(context, mgr, id);
            } else {
                LogUtil.e("onUpdate Unknown ID:" + id);
            }
        }
    }

    /**
     * The event is handed over as is; ShortcutDelegate keeps the base class's empty handler, so
     * events for the shortcut card have no effect.
     */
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
