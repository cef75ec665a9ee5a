/*
 * Builds and sends reports about one ad request with a reason code, by two routes. The
 * RequestState route copies ids from the request's AdDetails, adds country, package name, time and
 * metrics, and hands an SdkReport to NetworkTaskRunner. The AdLoadTimer route reads the ids from
 * the timer's AdInfo2 model and submits a ReportData wrapped in SdkReportRequest through
 * RequestDispatcher. Both drop the report without notice when the ids or the context are missing.
 */
package com.samsung.android.mas.internal.report;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.RequestState;
import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.internal.model.ReportData;
import com.samsung.android.mas.internal.sdkreport.SdkReportRequest;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;
import com.samsung.android.mas.network.NetworkTaskRunner;
import com.samsung.android.mas.server.RequestDispatcher;

public class SdkReportManager {
    private static final String TAG = "SdkReportManager";

    private SdkReport createReport(Context context, RequestState requestState, int errorCode) {
        if (requestState == null) {
            Logger.error(TAG, "RequestStatus is null. No need to send SdkReport");
            return null;
        }

        // AdDetails supplies the ids: its value is used as the request id, its token as the ifa,
        // and its extra as the bid id that AdResponse set.
        AdDetails adDetails = requestState.getCallback();
        if (adDetails == null) {
            Logger.debug(TAG, "RequestId is not created. No need to send SdkReport");
            return null;
        }

        SdkReport report = new SdkReport(0);
        report.setRequestId(adDetails.getValue());
        report.setIfa(adDetails.getToken());
        report.setBidid(adDetails.getExtra());

        // Context is checked only after the ids are copied; a null context still yields no report.
        if (context == null) {
            Logger.debug(TAG, "Context null, return!");
            return null;
        }

        NetworkInfoProvider provider = new NetworkInfoProvider(context);
        report.setCountry(provider.getNetworkCountryCode());

        AdConfigManager configManager = AdConfigManager.getInstance();
        String packageName = configManager.getPackageName(context);
        report.setApp(packageName);
        // Time comes from AdConfigManager here, while the timer route uses
        // System.currentTimeMillis.
        report.setTimestamp(context);

        report.setReasonCode(errorCode);
        report.setInfo(requestState.getMetrics());
        return report;
    }

    public void sendReport(Context context, RequestState requestState, int errorCode) {
        SdkReport sdkReport = createReport(context, requestState, errorCode);
        // A null report means one of the checks failed; nothing is sent and the caller is not
        // told.
        if (sdkReport != null) {
            NetworkTaskRunner.getInstance().executeSdkReport(context, sdkReport);
        }
    }

    /**
     * The same report for a load timed by an AdLoadTimer (internal/adrequest/AdLoader): the ids come
     * from the request model the timer holds, and it goes out as a ReportData.
     */
    public void sendReport(Context context, AdLoadTimer timer, int errorCode) {
        // A null timer is treated the same as a timer with no model.
        AdInfo2 model = timer == null ? null : timer.getListener();
        if (model == null) {
            Logger.debug(TAG, "RequestId is not created. No need to send SdkReport");
            return;
        }
        if (context == null) {
            Logger.debug(TAG, "Context null, return!");
            return;
        }

        ReportData report = new ReportData();
        report.setRequestid(model.id);
        report.setIfa(model.ifa);
        // This route also carries the limit-ad-tracking flag and the placement id, which the
        // SdkReport route does not set.
        report.setLmt(model.lmt);
        report.setBidid(model.bidId);
        report.setPlacementid(model.tagId);
        report.setCountry(new NetworkInfoProvider(context).getNetworkCountryCode());
        // Package name comes from the context directly, not through AdConfigManager as in
        // createReport.
        report.setApp(context.getPackageName());
        report.setTimestamp(System.currentTimeMillis());
        report.setReasonCode(errorCode);
        report.setInfo(timer.getInfoCopy());
        RequestDispatcher.getInstance().submit(context, new SdkReportRequest(report));
    }
}
