/*
 * Posts an SdkReport as JSON with up to three attempts and only logs the outcome, returning null
 * either way.
 */
package com.samsung.android.mas.network;

import android.content.Context;

import com.samsung.android.mas.internal.report.SdkReport;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;

import java.net.HttpURLConnection;

public class SdkReportTask extends PostRequestTask {
    private SdkReport report;

    @Override
    String buildUrl(Context context) {
        return "https://api.example/SdkReport";
    }

    protected Void handleResponse(Context context, int responseCode) {
        // A status other than 200 reads and logs the error body; the result carries no data in
        // either case.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            logErrorResponse(responseCode);
        } else {
            Logger.debug(logTag, "HTTP_OK");
        }
        return null;
    }

    @Override
    void prepareParams(Object... objects) {
        logTag = "SendSdkReport";
        // Expects objects[1] to be the SdkReport. setRetries(3) takes effect because
        // doInBackground calls prepareParams before its loop.
        report = (SdkReport) objects[1];
        setRetries(3);
    }

    @Override
    protected Object processResponse(Context context, int responseCode) {
        return handleResponse(context, responseCode);
    }

    @Override
    protected String buildPayload(Context context) {
        // Without a report there is no payload, so null is returned.
        if (report == null)
            return null;
        JsonConverter converter = new JsonConverter();
        return converter.toJson(report);
    }
}
