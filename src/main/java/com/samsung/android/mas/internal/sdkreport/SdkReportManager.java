/*
 * Turns an image-download listener's metadata and status into an SdkReport and passes it to
 * ServerManager for sending. send calls buildReport. buildReport returns null when the listener,
 * its metadata or the context is null, and no request is made in that case. A non-null report is
 * wrapped in an SdkReportRequestHelper and executed. The report carries the ad identifiers from
 * the metadata, plus the connection type, package name, SDK version, the caller's retry count and
 * the listener's status.
 */
package com.samsung.android.mas.internal.sdkreport;

import android.content.Context;

import com.samsung.android.mas.internal.model.AdMetadata;
import com.samsung.android.mas.internal.model.ImageDownloadListener;
import com.samsung.android.mas.internal.model.SdkReport;
import com.samsung.android.mas.internal.utils.SdkInfoUtils;
import com.samsung.android.mas.server.ServerManager;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.NetworkConnectivity;

public class SdkReportManager {

    /**
     * Fills the report in two stages: first the ad fields from metadata, then the device fields
     * that need a context. A null at any stage gives null, which send treats as nothing to send.
     */
    private SdkReport buildReport(Context context, ImageDownloadListener requestStatus, int retryCount) {
        if (requestStatus == null) {
            MasLogger.logError("SdkReportManager", "RequestStatus is null. No need to send SdkReport");
            return null;
        }

        AdMetadata metadata = requestStatus.getMetadata();
        if (metadata == null) {
            MasLogger.logDebug("SdkReportManager", "RequestId is not created. No need to send SdkReport");
            return null;
        }

        SdkReport report = new SdkReport();
        report.setAdId(metadata.adId);
        report.setRequestId(metadata.requestId);
        report.setAdFormat(metadata.adFormat);
        report.setAdType(metadata.adType);
        report.setAdSource(metadata.adSource);

        // This check comes after the metadata fields are copied, so a null context throws away the
        // partly filled report.
        if (context == null) {
            MasLogger.logDebug("SdkReportManager", "Context null, return!");
            return null;
        }

        NetworkConnectivity networkConnectivity = new NetworkConnectivity(context);
        report.setConnectionType(networkConnectivity.getConnectionType());
        report.setPackageName(context.getPackageName());
        report.setSdkVersion(SdkInfoUtils.getSdkVersion(context));
        report.setRetryCount(retryCount);
        report.setStatus(requestStatus.getStatus());
        return report;
    }


    /**
     * retryCount is copied into the report unchanged. A null from buildReport means no request is
     * built.
     */
    public void send(Context context, ImageDownloadListener requestStatus, int retryCount) {
        SdkReport report = buildReport(context, requestStatus, retryCount);
        if (report != null) {
            SdkReportRequestHelper requestHelper = new SdkReportRequestHelper(report);
            ServerManager.getInstance().execute(context, requestHelper);
        }
    }
}
