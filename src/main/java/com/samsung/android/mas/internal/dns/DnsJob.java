/*
 * Chain job that obtains the DNS flag and stores it in DnsValueHolder. It does nothing when an
 * earlier job marked the CZADV or access token step as failed. Otherwise
 * DnsConfigState.isDnsSkipped picks one of two routes: a LegalRightRequest sent straight through
 * RequestDispatcher, or an ad id lookup on a background executor. When ad tracking is not limited,
 * that lookup is followed by a mobile status request built with the JobState. Both routes treat a
 * "Y" status as enabled, and each outcome handled here ends by calling the chain callback.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;

import com.samsung.android.mas.internal.dns.cms.LegalRightRequest;
import com.samsung.android.mas.internal.dns.cms.model.ExerciseItem;
import com.samsung.android.mas.internal.dns.privacybackend.GetMobileStatusHelper;
import com.samsung.android.mas.internal.dns.privacybackend.model.MobileStatusResponse;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.ifa.AdIdInfoService;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.AsyncCallback;
import com.samsung.android.mas.utils.BackgroundTask;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;

import java.util.List;
import java.util.concurrent.Executor;

public final class DnsJob implements Job {
    private final Context context;

    @Override
    public void run(final JobState jobState, final JobCallback jobCallback) {
        // These flags are set by CzadvJob and SaAccessTokenJob; skipping leaves DnsValueHolder as
        // it was.
        if (jobState.isCzadvFailed() || jobState.isAccessTokenFailed()) {
            MasLogger.logDebug("GetDnsValueJob",
                    "Skip GetDnsValueJob because failed to get czadv value or accessToken ");
            jobCallback.onDone();
            return;
        }

        // dnsSkipped is true only after CzadvJob saw status "A"; ResetDnsValueJob sets it back to
        // false.
        if (DnsConfigState.getInstance().isDnsSkipped()) {
            requestCmsDns(jobCallback);
        } else {
            enqueueDnsJob(jobState, jobCallback);
        }
    }

    private void requestCmsDns(final JobCallback jobCallback) {
        RequestDispatcher.getInstance().submit(context, new LegalRightRequest(new DnsCallback<List<ExerciseItem>>() {
            @Override
            public void onSuccess(List<ExerciseItem> responseList) {
                // Only the first exercise item is read; any status other than "Y", including null,
                // stores false.
                ExerciseItem response = responseList.get(0);
                String dnsValue = response.getExerciseStatus();
                boolean dnsEnabled = DnsUtils.isYes(dnsValue);

                DnsValueHolder.getInstance().setDnsEnabled(dnsEnabled);

                jobCallback.onDone();
            }

            @Override
            public void onFailure() {
                MasLogger.logDebug("GetDnsValueJob", "Fail to get DNS value..");
                // No value is stored on failure, so hasDnsValue keeps its previous answer, and
                // isDnsEnabled still returns true if nothing was stored before.
                jobCallback.onDone();
            }
        }));
    }

    /**
     * The JobState passed to the helper already carries the AdIdInfo stored by createAdIdCallback.
     */
    private void requestPrivacyDns(final JobCallback jobCallback, JobState jobState) {
        RequestDispatcher.getInstance().submit(context, new GetMobileStatusHelper(jobState, new DnsCallback<MobileStatusResponse>() {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                String dnsValue = response.getStatus();
                boolean dnsEnabled = DnsUtils.isYes(dnsValue);
                DnsValueHolder.getInstance().setDnsEnabled(dnsEnabled);

                jobCallback.onDone();
            }

            @Override
            public void onFailure() {
                MasLogger.logDebug("GetDnsValueJob", "Fail to get DNS value..");
                jobCallback.onDone();
            }
        }));
    }

    public DnsJob(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the callback for the background ad id fetch. It records the result in the JobState
     * before deciding, so the value is kept even when the request is skipped.
     */
    public AsyncCallback<AdIdInfo> createAdIdCallback(final JobState jobState, final JobCallback jobCallback){

        return new AsyncCallback<AdIdInfo>() {
            @Override
            public void onSuccess(AdIdInfo adIdInfo) {
                jobState.setAdIdInfo(adIdInfo);
                // A null result or limited ad tracking ends the job without any DNS request.
                if (adIdInfo != null && !adIdInfo.isLimitAdTracking()) {
                    MasLogger.logDebug("GetDnsValueJob", "Finish to update AdIdInfo, Start to request dns value to Privacy-Backend server");

                    startPrivacyRequest(DnsJob.this, jobState, jobCallback);
                } else {
                    MasLogger.logDebug("GetDnsValueJob", "Fail to update AdIdInfo, dns request will be skipped");
                    jobCallback.onDone();
                }
            }
        };
    }

    private void enqueueDnsJob(JobState jobState, JobCallback jobCallback) {
            // The ad id fetch runs on the shared executor. The job completes only when the
            // callback above calls onDone or the privacy request answers.
            Executor executor = ExecutorHolder.getInstance().getExecutor();
            executor.execute(new GetAdIdInfoJob(context, createAdIdCallback(jobState, jobCallback)));
    }

    /**
     * Static forwarder used from the anonymous callback to reach the private requestPrivacyDns.
     */
    public static void startPrivacyRequest(DnsJob dnsJob, JobState jobState, JobCallback jobCallback) {
        dnsJob.requestPrivacyDns(jobCallback, jobState);
    }

    /**
     * Background task wrapping AdIdInfoService.fetchAdIdInfo; its callback is handed to the
     * BackgroundTask constructor.
     */
    public static class GetAdIdInfoJob extends BackgroundTask<AdIdInfo> {
        private final Context context;

        public GetAdIdInfoJob(Context context, AsyncCallback<AdIdInfo> callback) {
            super(callback);
            this.context = context;
        }

        @Override
        public AdIdInfo compute() {
            return AdIdInfoService.getInstance().fetchAdIdInfo(context);
        }
    }
}
