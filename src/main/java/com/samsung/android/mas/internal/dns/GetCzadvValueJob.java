/*
 * Fetches the Czadv consent value and stores it in PrivacyConfig as one step of the job chain. The
 * request is skipped when SA info isn't provided or there is no access token, leaving the flag as
 * it was. Every path ends by calling onDone, so the chain continues even when the request fails. A
 * failure only sets the context's CzadvFailed flag.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;

import com.samsung.android.mas.internal.dns.cms.ConsentRequest;
import com.samsung.android.mas.internal.dns.cms.model.AgreementItem;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.Logger;

import java.util.List;

public final class GetCzadvValueJob implements DnsJob {
    private final PrivacyConfig settings = PrivacyConfig.getInstance();
    private final Context context;

    public GetCzadvValueJob(Context context) {
        this.context = context;
    }

    @Override
    public void execute(DnsJobContext jobContext, JobCallback callback) {
        if (!settings.isSaInfoProvided() || settings.getAccessToken() == null) {
            Logger.debug("GetCzadvValueJob", "Skip GetCzadvValueJob because SA Info isn't provided or SA accessToken is null");
            callback.onDone();
            return;
        }

        fetchCzadv(jobContext, callback);
    }

    private void fetchCzadv(DnsJobContext jobContext, JobCallback callback) {
        RequestDispatcher.getInstance().submit(this.context, new ConsentRequest(new DnsCallback<List<AgreementItem>>() {
            @Override
            public void onSuccess(List<AgreementItem> result) {
                // Only the first agreement item is read, and its status becomes the consent flag.
                settings.setConsentAgreed(result.get(0).getAgreementStatus());
                jobContext.setCzadvFailed(false);
                callback.onDone();
            }

            @Override
            public void onFailure() {
                Logger.debug("GetCzadvValueJob", "Fail to get CZADV value..");
                jobContext.setCzadvFailed(true);
                callback.onDone();
            }
        }));
    }
}
