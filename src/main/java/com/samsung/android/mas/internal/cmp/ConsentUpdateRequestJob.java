/*
 * Sends the stored consent update body to the server and turns the dispatcher's callbacks into a
 * job result. execute reads the body from the ConsentStore and builds a SaveLogConsentRequest from
 * it, the CmpConfig key and language, the current ConsentSession id and the stored CMP user id. It
 * then attaches a listener and submits the request. The listener maps onStart to onValueApplied
 * and onStop to onValueReverted, and subclasses define what each means.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.server.SaveLogConsentRequest;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.ValueListener;

public abstract class ConsentUpdateRequestJob extends BaseCmpJob implements ValueListener {
    final CmpConfig requestConfig;
    final ConsentStore consentStore;
    /**
     * Set in execute before the request is submitted, so subclass listener methods can report
     * through it.
     */
    CmpJob.JobCallback callback;

    public ConsentUpdateRequestJob(Context context, ConsentStore consentStore,
                                   CmpConfig requestConfig) {
        super(context);
        this.consentStore = consentStore;
        this.requestConfig = requestConfig;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // Without a callback no result could be reported, so nothing is sent.
        if (callback == null) {
            return;
        }
        this.callback = callback;

        String consentData = getConsentData();
        // An empty body means no payload was prepared, or it was cleared after an earlier send;
        // the job reports false without a network call.
        if (consentData.isEmpty()) {
            this.callback.onResult(false);
            return;
        }

        SaveLogConsentRequest request = buildRequest(consentData);
        request.getDispatcher().addListener(resultListener());
        RequestDispatcher.getInstance().submit(context, request);
    }

    private String getConsentData() {
        return consentStore.getConsentString();
    }

    public String getServerUrl() {
        return CmpPreferences.getCmpUserId(context);
    }

    public SaveLogConsentRequest buildRequest(String consentData) {
        return new SaveLogConsentRequest(
                consentData,
                requestConfig.consentKey,
                requestConfig.defaultLanguage,
                ConsentSession.getCurrentId(),
                getServerUrl()
        );
    }

    public void clearConsentPayload() {
        consentStore.saveConsentPayload("");
    }

    private StateListener resultListener() {
        return new StateListener() {
            @Override
            public void onStart(CodedValue result) {
                onValueApplied(new Result2<>(result.value, result.code));
            }

            @Override
            public void onStop(CodedValue result) {
                onValueReverted(new Result2<>(result.value, result.code));
            }
        };
    }
}
