/*
 * Keeps the last known advertising ID info and lets callers learn whether it changed.
 * requestAdIdInfo queues a listener and starts one AdIdInfoTask at a time, guarded by the
 * retrieving flag. The task calls fetchAdIdInfo in the background, which also writes a successful
 * result to shared preferences, and then calls notifyListeners. notifyListeners compares the new
 * info with the held adIdInfo, tells each queued listener, and only then replaces adIdInfo.
 * loadAdIdInfo seeds the held value from storage; without it the held value is null and the first
 * comparison reports a change.
 */
package com.samsung.android.mas.internal.adid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.ExecutorManager;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.SharedPrefsManager;

import java.io.IOException;
import java.util.ArrayList;

public class AdIdManager {

    private static AdIdManager instance;
    private AdIdInfo adIdInfo;
    private boolean retrieving = false;
    private ArrayList<AdIdChangeListener> listeners = new ArrayList<>();

    private AdIdManager() {
        // Avoids object creation.
    }

    public synchronized static AdIdManager getInstance() {
        if (instance == null) {
            instance = new AdIdManager();
        }

        return instance;
    }

    private synchronized void saveAdIdInfo(AdIdInfo adIdInfo, Context context) {
        SharedPrefsManager store = new SharedPrefsManager("adIdInfo", context);
        store.writeAdIdInfo(adIdInfo);
    }

    private boolean isEqual(String a, String b) {
        // Two nulls count as different, so a missing ID never matches.
        return a != null && b != null && a.equals(b);
    }

    private boolean isSameAdIdInfo(AdIdInfo newInfo) {
        // False when either side is null, so the first check without a loaded or fetched value
        // reports a change.
        return newInfo != null && this.adIdInfo != null
                && isEqual(newInfo.getAdId(), this.adIdInfo.getAdId())
                && newInfo.getLimitAdTracking() == this.adIdInfo.getLimitAdTracking();
    }

    public AdIdInfo loadAdIdInfo(Context context) {
        SharedPrefsManager store = new SharedPrefsManager("adIdInfo", context);
        adIdInfo = store.readAdIdInfo();

        return (adIdInfo != null) ? adIdInfo : null;
    }

    void notifyListeners(AdIdInfo updatedAgIdInfo) {
        DebugLog.debugLog("AdIdInfoService", "AdIdInfo retrieved from ad client");
        // Cleared before notifying, so a listener that calls requestAdIdInfo from its callback
        // starts a new task.
        retrieving = false;
        ArrayList<AdIdChangeListener> tempList = listeners;
        // The list is swapped for a fresh one, so listeners added during the callbacks wait for
        // the next fetch instead of hearing about this one.
        listeners = new ArrayList<>();
        for (AdIdChangeListener listener : tempList) {
            listener.onAdIdChecked(isSameAdIdInfo(updatedAgIdInfo));
        }
        tempList.clear();
        // Replaced after the loop, so every listener compares against the old value; a null result
        // also replaces it.
        this.adIdInfo = updatedAgIdInfo;
    }

    public void requestAdIdInfo(AdIdChangeListener listener, Context context) {
        this.listeners.add(listener);

        // While a task runs, later callers only join the listener list and are told by the same
        // result.
        if (!retrieving) {
            new AdIdInfoTask().executeOnExecutor(ExecutorManager.getInstance().getExecutor(), context);
            retrieving = true;
        }
    }

    public AdIdInfo fetchAdIdInfo(Context context) {
        AdIdInfo adIdInfo;
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo == null) {
                return null;
            }
            adIdInfo = new AdIdInfo(idInfo);
            // Only successful fetches reach storage; on failure the stored copy stays as it was.
            saveAdIdInfo(adIdInfo, context);
        } catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e) {
            Logger.logException("AdIdInfoService", e);
            return null;
        }

        return adIdInfo;
    }
}
