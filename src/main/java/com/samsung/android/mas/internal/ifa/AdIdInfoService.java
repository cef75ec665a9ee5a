/*
 * Process-wide holder for the advertising ID. It fetches the ID from Play services, keeps the
 * latest value in memory and in AdIdInfoCache, and runs at most one background refresh at a time.
 * requestRefresh starts an AdIdFetchTask on the shared executor with onRefreshResult as its
 * callback. That callback publishes a success or a failure through resultObservable and clears the
 * in-progress flag. cachedInfo and fetchInProgress are read and written only under the instance
 * lock.
 */
package com.samsung.android.mas.internal.ifa;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.ObservableValue;
import com.samsung.android.mas.utils.ResultFactory;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

public class AdIdInfoService {
    private static AdIdInfoService instance;
    private AdIdInfo cachedInfo;
    private boolean fetchInProgress;
    private final ObservableValue resultObservable = new ObservableValue();

    private AdIdInfoService() {
        fetchInProgress = false;
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still share one instance.
     */
    public synchronized static AdIdInfoService getInstance() {
        if (instance == null) {
            instance = new AdIdInfoService();
        }
        return instance;
    }

    public AdIdInfo fetchAdIdInfo(Context context) {
        // This call blocks until Play services answers; requestRefresh runs it on the executor
        // through AdIdFetchTask.
        AdvertisingIdClient.Info adIdResult = fetchGoogleAdId(context);
        if (adIdResult == null) {
            return null;
        }
        AdIdInfo adIdInfo = new AdIdInfo(adIdResult);
        cacheAdIdInfo(adIdInfo, context);
        return adIdInfo;
    }

    /**
     * Only the three listed exceptions become null; anything else thrown by the client propagates
     * to the caller.
     */
    private AdvertisingIdClient.Info fetchGoogleAdId(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException |
                IOException e) {
            MasLogger.logErrorThrowable("AdIdInfoService", e);
            return null;
        }
    }

    public ObservableValue getResultObservable() {
        return resultObservable;
    }

    /**
     * Disk is read only while the memory copy is null; when nothing is stored it stays null and
     * disk is read again on the next call.
     */
    public synchronized AdIdInfo getCachedAdIdInfo(Context context) {
        if (cachedInfo == null) {
            cachedInfo = AdIdInfoCache.loadAdIdInfo(context);
        }
        return cachedInfo;
    }

    private synchronized void cacheAdIdInfo(AdIdInfo adIdInfo, Context context) {
        cachedInfo = adIdInfo;
        AdIdInfoCache.saveAdIdInfo(context, adIdInfo);
    }

    public synchronized void requestRefresh(Context context, AdIdInfo previousAdIdInfo) {
        // A call made while a fetch runs is dropped along with its previousAdIdInfo; the flag is
        // cleared only in onRefreshResult.
        if (!fetchInProgress) {
            fetchInProgress = true;
            ExecutorHolder.getInstance().getExecutor().execute(
                    new AdIdFetchTask(context, previousAdIdInfo, this::onRefreshResult));
        }
    }

    public synchronized void onRefreshResult(Boolean refreshed) {
        ResultFactory<Boolean> resultFactory = new ResultFactory<>();
        // A null result counts as failure; only true, which AdIdFetchTask returns when the fetched
        // info matched previousAdIdInfo, is published as success.
        if (refreshed != null && refreshed) {
            getResultObservable().revertValue(resultFactory.success(null));
        } else {
            getResultObservable().applyValue(resultFactory.failure(0));
        }
        fetchInProgress = false;
    }
}
