/*
 * Reports whether the active network uses any transport type from a fixed list, checking
 * ConnectivityManager capabilities on each isOnline call. The constructor seeds a
 * MediatorStateLiveData with the result at that moment and exposes that same object as
 * currentState. It also creates an m_2 from this and 1.
 */
package app.network.state;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.logging.Forest;

import fb.m_2;

import java.util.ArrayList;
import java.util.Iterator;

import app.util8.l_2;

public final class NetworkStateMonitor implements ConnectivityProvider {
    public final ConnectivityManager connectivityManager;
    public final m_2 networkCallback;
    public final MediatorStateLiveData onlineState;
    public final ArrayList transports;
    public final MediatorStateLiveData currentState;

    public NetworkStateMonitor(final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
        // Transport types that count as being online
        final ArrayList transports = l_2.W(new Integer[]{1, 0, 3, 2, 4});
        transports.add(8);
        // transports is assigned before isOnline runs below, since isOnline iterates it; swapping
        // the order would throw NullPointerException.
        this.transports = transports;
        this.onlineState = new MediatorStateLiveData(this, this.isOnline());
        this.networkCallback = new m_2(this, 1);
        this.currentState = this.onlineState;
    }

    @Override
    public final MediatorStateLiveData getCurrentState() {
        return this.currentState;
    }

    public final boolean isOnline() {
        final ConnectivityManager connectivityManager = this.connectivityManager;
        final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Null capabilities count as offline. Otherwise the first listed transport the network has
        // returns true, and only the offline path logs.
        if (networkCapabilities != null) {
            final Iterator iterator = this.transports.iterator();
            while (iterator.hasNext()) {
                if (networkCapabilities.hasTransport(((Number) iterator.next()).intValue())) {
                    return true;
                }
            }
        }
        Forest.debug("is not online");
        return false;
    }
}
