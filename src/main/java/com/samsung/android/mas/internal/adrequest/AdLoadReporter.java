/*
 * Builds and sends a load report once an ad load ends. When a response arrives it is kept along
 * with the elapsed-realtime moment. A later result code triggers a report built from the
 * AdLoadTimer given through setState; code 0 first copies view infos into that timer and drops the
 * stored ad. startTimeout posts a report of code 0 on the main looper after 1100 ms, unless
 * stopTimeoutAndReport runs first and reports at once.
 */
package com.samsung.android.mas.internal.adrequest;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.ReportData;
import com.samsung.android.mas.internal.sdkreport.SdkReportRequest;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.ConnectivityInfo;
import com.samsung.android.mas.utils.Logger;

import java.util.List;

class AdLoadReporter {
    private final Handler handler;
    private final Context context;
    /**
     * One instance is kept so that removeCallbacks in cancelTimeout matches the exact object
     * postDelayed queued; when it fires it runs stopTimeoutAndReport.
     */
    private final Runnable runnable = this::stopTimeoutAndReport;
    private com.samsung.android.mas.internal.model.ViewInfoProvider ad;
    private AdLoadTimer state;
    private long loadTime;
    private boolean timeoutRunning;

    public AdLoadReporter(Context context) {
        this.context = context;
        // Timeout callbacks run on the main looper of the given context.
        handler = new Handler(context.getMainLooper());
    }

    private List<com.samsung.android.mas.internal.model.ViewInfo> getAdFormatsList() {
        // View infos are computed against the moment the ad arrived; the result is null when no ad
        // was stored.
        return ad != null ? ad.getViewInfos(loadTime) : null;
    }

    // Result codes that are not reported
    private boolean isNoAdCode(int errorCode) {
        return errorCode == 202
                || errorCode == 208
                || errorCode == 209
                || errorCode == 210;
    }

    private void applyAdFormats() {
        List<com.samsung.android.mas.internal.model.ViewInfo> viewInfos = getAdFormatsList();
        // setState must have been called first; a null list is passed on as is when no
        // ViewInfoProvider ad was received.
        state.setViewInfos(viewInfos);
    }

    public void setState(AdLoadTimer state) {
        this.state = state;
    }

    /**
     * Hands the state and the result code to an SdkReportManager.
     */
    public void reportResult(int resultCode) {
        if (isNoAdCode(resultCode)) {
            return;
        }
        // Only success copies view infos and forgets the ad, so a second success without a new
        // onAdReceived stores null view infos.
        if (resultCode == 0) {
            applyAdFormats();
            clearAd();
        }
        sendReport(resultCode);
    }

    /**
     * Start countdown after which the result is reported
     */
    public void startTimeout() {
        timeoutRunning = true;
        handler.postDelayed(runnable, 1100L);
    }

    /**
     * If the countdown is running, cancel it
     * and report immediately.
     */
    public void stopTimeoutAndReport() {
        // The flag limits each startTimeout to one report: whichever comes first, the delayed post
        // or a direct call, clears it, and the other returns here.
        if (!timeoutRunning) {
            return;
        }
        timeoutRunning = false;
        cancelTimeout();
        reportResult(0);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(runnable);
    }

    public void onAdFinished() {
        state.markPrefetched();
    }

    public void onAdReceived(AdResponse adContent) {
        // Elapsed realtime is not affected by changes to the wall clock.
        loadTime = SystemClock.elapsedRealtime();
        storeAd(adContent);
    }

    private void clearAd() {
        ad = null;
    }

    private void storeAd(AdResponse adContent) {
        // Responses that are not view-info providers are ignored, and any ad stored earlier stays
        // in place.
        if (adContent instanceof com.samsung.android.mas.internal.model.ViewInfoProvider) {
            ad = (com.samsung.android.mas.internal.model.ViewInfoProvider) adContent;
        }
    }

    /**
     * Sends the load report: the ids of the request model the timer holds, the load timings and
     * the result code. Nothing is sent before a request model exists.
     */
    private void sendReport(int resultCode) {
        AdInfo2 model = state == null ? null : state.getListener();
        // This also returns when setState was never called.
        if (model == null) {
            Logger.debug("AdLoadReporter", "RequestId is not created. No need to send SdkReport");
            return;
        }
        ReportData report = new ReportData();
        report.setRequestid(model.id);
        report.setIfa(model.ifa);
        report.setLmt(model.lmt);
        report.setBidid(model.bidId);
        report.setPlacementid(model.tagId);
        // The country is read again from connectivity info for every report.
        report.setCountry(new ConnectivityInfo(context).getCountryIso3());
        report.setApp(context.getPackageName());
        report.setTimestamp(System.currentTimeMillis());
        report.setReasonCode(resultCode);
        report.setInfo(state.getInfoCopy());
        RequestDispatcher.getInstance().submit(context, new SdkReportRequest(report));
    }
}
