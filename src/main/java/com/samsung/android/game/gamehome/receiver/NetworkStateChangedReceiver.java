/*
 * Watches connectivity broadcasts through one process-wide receiver and passes the current network
 * type to registered observers, but only when it differs from the last type seen. registerReceiver
 * must be called before any notifications arrive. Registration, observer changes and notification
 * all hold the same class lock, so the observer list never changes during a notification pass.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;

import java.util.ArrayList;

public class NetworkStateChangedReceiver {

    /**
     * Starts at NONE, so a first broadcast that also reports NONE notifies nobody.
     */
    private static NetworkUtil.NetworkType currentNetworkType = NetworkUtil.NetworkType.NONE;

    private static NetworkBroadCastReceiver sNetworkBroadcastReceiver = new NetworkBroadCastReceiver();
    public interface NetworkObserver {
        void update (NetworkUtil.NetworkType networkType);
    }

    /**
     * Duplicates are allowed and are each notified; deleteObserver removes only the first matching
     * entry.
     */
    private static final ArrayList<NetworkObserver> observers = new ArrayList<>();
    /**
     * Prevents registering twice and prevents unregistering a receiver that isn't registered,
     * which would throw IllegalArgumentException.
     */
    private static boolean isRegistered = false;


    public static synchronized void registerReceiver(Context context) {
        if (isRegistered == false) {
            // Uses the application context so the registration is not tied to the caller's
            // lifecycle.
            context.getApplicationContext().registerReceiver(sNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isRegistered = true;
        }
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (isRegistered) {
            context.getApplicationContext().unregisterReceiver(sNetworkBroadcastReceiver);
            isRegistered = false;
        }
    }

    public static synchronized void addObserver(NetworkObserver observer) {
        observers.add(observer);
    }

    public static synchronized void deleteObserver(NetworkObserver observer) {
        observers.remove(observer);
    }

    private static class NetworkBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            synchronized (NetworkStateChangedReceiver.class) {
                NetworkUtil.NetworkType networkType = NetworkUtil.INSTANCE.getNetworkType(context);

                // Notify observers only when the network type actually changed
                if (networkType != currentNetworkType) {
                    LogUtil.d("changedNetworkType type : " + networkType);
                    currentNetworkType = networkType;

                    // Observers run on the broadcast thread while the class lock is held.
                    for (NetworkObserver observer : observers) {
                        observer.update(networkType);
                    }
                }

            }
        }
    }

}
