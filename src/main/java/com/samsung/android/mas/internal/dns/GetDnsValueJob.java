/*
 * Fetches the current DNS value and stores it in DnsSettingStore as one step of a DnsJob sequence.
 * execute first skips when the shared DnsJobContext reports a failed czadv lookup or a needed
 * update. Otherwise the consent stored in PrivacyConfig picks the route. With consent, a
 * LegalRightRequest goes to the CMS server. Without it, the advertising ID is fetched on the
 * thread pool and saved into the job context, and then a GetMobileStatusHelper request goes to the
 * privacy backend. Every path through execute and its callbacks ends with one callback.onDone()
 * call, including skips and failures.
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
import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.Callback;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ThreadPoolHolder;

import java.util.List;

public final class GetDnsValueJob implements DnsJob {

    private final Context context;

    public GetDnsValueJob(Context context) {
        this.context = context;
    }

    @Override
    public void execute(DnsJobContext jobContext, JobCallback callback) {
        // When either flag is set no request is made, but onDone is still called so the caller is
        // not left waiting.
        if (jobContext.isCzadvFailed() || jobContext.isNeedsUpdate()) {
            Logger.debug(LOG_TAG, "Skip GetDnsValueJob because failed to get czadv value or accessToken ");
            callback.onDone();
            return;
        }

        // An unset consent value reads as false in PrivacyConfig, so unknown consent takes the
        // advertising-ID route.
        if (PrivacyConfig.getInstance().isConsentAgreed()) {
            requestCmsDns(callback);
        } else {
            fetchAdIdThenRequestDns(jobContext, callback);
        }
    }

    private void requestCmsDns(JobCallback callback) {
        RequestDispatcher.getInstance().submit(
                this.context,
                new LegalRightRequest(
                        new DnsCallback<List<ExerciseItem>>() {
                            @Override
                            public void onSuccess(List<ExerciseItem> response) {
                                // Only the first exercise item's status is kept; LegalRightRequest
                                // calls onSuccess only for a list that isNullResponse does not
                                // flag.
                                DnsSettingStore.getInstance()
                                        .setDnsValue(response.get(0).getExerciseStatus());
                                callback.onDone();
                            }

                            @Override
                            public void onFailure() {
                                Logger.debug(LOG_TAG, "Fail to get DNS value..");
                                callback.onDone();
                            }
                        }));
    }

    /**
     * The constructor hands the Callback to BaseTask, and execute returns the AdIdInfo fetched by
     * AdIdInfoService for this context.
     */
    public static class AdIdInfoTask extends BaseTask<AdIdInfo> {

        private final Context context;

        public AdIdInfoTask(Context context,
                     Callback<AdIdInfo> callback) {
            super(callback);
            this.context = context;
        }

        @Override
        public AdIdInfo execute() {
            return AdIdInfoService.getInstance().fetchAdIdInfo(context);
        }
    }

    private void fetchAdIdThenRequestDns(DnsJobContext jobContext, JobCallback callback) {
        ThreadPoolHolder.getInstance()
                .getExecutor()
                .execute(
                        new AdIdInfoTask(this.context, new Callback<AdIdInfo>() {
                            @Override
                            public void onResult(AdIdInfo val) {
                                // The AdIdInfo is stored in the job context before the check
                                // below, even when null or limited; GetMobileStatusHelper later
                                // receives this same context.
                                jobContext.setAdIdInfo(val);
                                // A missing ID or an enabled limit-ad-tracking setting ends the
                                // job without any privacy-backend request.
                                if (val == null || val.isLimitAdTrackingEnabled()) {
                                    Logger.debug(
                                            LOG_TAG,
                                            "Fail to update AdIdInfo, dns request will be skipped");
                                    callback.onDone();
                                    return;
                                }

                                Logger.debug(
                                        LOG_TAG,
                                        "Finish to update AdIdInfo, Start to request dns value to Privacy-Backend server");
                                sendPrivacyDnsRequest(callback, jobContext);
                            }
                        }));
    }

    private void sendPrivacyDnsRequest(JobCallback callback, DnsJobContext jobContext) {
        RequestDispatcher.getInstance()
                .submit(
                        this.context,
                        new GetMobileStatusHelper(
                                jobContext,
                                new DnsCallback<MobileStatusResponse>() {
                                    @Override
                                    public void onSuccess(MobileStatusResponse response) {
                                        // The status from the privacy backend becomes the DNS
                                        // value, in the same store the CMS route writes to.
                                        DnsSettingStore.getInstance().setDnsValue(response.getStatus());
                                        callback.onDone();
                                    }

                                    @Override
                                    public void onFailure() {
                                        Logger.debug(LOG_TAG, "Fail to get DNS value..");
                                        callback.onDone();
                                    }
                                }));
    }

    private static final String LOG_TAG = "GetDnsValueJob";
}
