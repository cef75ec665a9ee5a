/*
 * Chain job that submits a ConsentRequest through RequestDispatcher and records in DnsConfigState
 * whether DnsJob should take its skipped path. It runs only when SA info was provided and an
 * access token is held. It ends by calling the chain callback, either at once or when the request
 * answers.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;

import com.samsung.android.mas.internal.dns.cms.ConsentRequest;
import com.samsung.android.mas.internal.dns.cms.model.AgreementItem;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.MasLogger;

import java.util.List;

public final class CzadvJob implements Job {
    /**
     * Shared singleton; the flag written here is read later by DnsJob.
     */
    private final DnsConfigState dnsState = DnsConfigState.getInstance();
    private final Context context;

    public CzadvJob(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DnsConfigState getDnsState(CzadvJob czadvJob) {
        return czadvJob.dnsState;
    }

    public static boolean checkCzadvValue(CzadvJob czadvJob, String czadvValue) {
        return czadvJob.isValidCzadv(czadvValue);
    }

    @Override
    public void run(JobState jobState, JobCallback jobCallback) {
        // Skipping leaves czadvFailed untouched, so this job does not block DnsJob on this path.
        if (!dnsState.isSaInfoProvided() || dnsState.getAccessToken() == null) {
            MasLogger.logDebug("GetCzadvValueJob", "Skip GetCzadvValueJob because SA Info isn't provided or SA accessToken is null");
            jobCallback.onDone();
            return;
        }
        requestCzadv(jobState, jobCallback);
    }

    private void requestCzadv(final JobState jobState, final JobCallback jobCallback){
        RequestDispatcher.getInstance().submit(context, new ConsentRequest(new DnsCallback<List<AgreementItem>>() {
            @Override
            public void onSuccess(List<AgreementItem> responseList) {
                // Only the first agreement item is read.
                AgreementItem response = responseList.get(0);
                String czadvValue = response.getAgreementStatus();
                // Status "A" sets dnsSkipped to true, which sends DnsJob to its LegalRightRequest
                // path; any other value, including null, sets it to false.
                boolean dnsSkipped = checkCzadvValue(CzadvJob.this, czadvValue);
                getDnsState(CzadvJob.this).setDnsSkipped(dnsSkipped);
                jobState.setCzadvFailed(false);
                jobCallback.onDone();
            }

            @Override
            public void onFailure() {
                MasLogger.logDebug("GetCzadvValueJob", "Fail to get CZADV value..");
                // DnsJob checks this flag and skips its own request when it is set.
                jobState.setCzadvFailed(true);
                jobCallback.onDone();
            }
        }));
    }

    private boolean isValidCzadv(String czadvValue){
        return "A".equals(czadvValue);
    }
}
