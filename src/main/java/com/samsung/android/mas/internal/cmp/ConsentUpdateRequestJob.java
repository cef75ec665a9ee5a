package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.server.ConsentServerRequest;
import com.samsung.android.mas.server.ServerManager;
import com.samsung.android.mas.utils.ValueListener;

/**
 * Sends the saved consent body to the server. The result arrives later through the ValueListener
 * methods, which report to the stored callback.
 */
public abstract class ConsentUpdateRequestJob extends BaseCmpJob implements ValueListener {
    final CmpConfig requestConfig;
    final ConsentStore consentStore;
    CmpJob.JobCallback callback;

    public ConsentUpdateRequestJob(Context context, ConsentStore consentStore,
                                   CmpConfig requestConfig) {
        super(context);
        this.consentStore = consentStore;
        this.requestConfig = requestConfig;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // Without a callback nothing can be reported, so no request is made.
        if (callback == null) {
            return;
        }
        this.callback = callback;

        String consentData = getConsentData();
        // Stores that keep no body always return "" and end here with false.
        if (consentData.isEmpty()) {
            this.callback.onResult(false);
            return;
        }

        ConsentServerRequest request = buildRequest(consentData);
        request.getCallbackHolder().setListener(this);
        ServerManager.getInstance().execute(context, request);
    }

    private String getConsentData() {
        return consentStore.getConsentString();
    }

    public String getServerUrl() {
        return CmpPreferences.getCmpUserId(context);
    }

    public ConsentServerRequest buildRequest(String consentData) {
        return new ConsentServerRequest(
                consentData,
                requestConfig.host,
                requestConfig.appId,
                requestConfig.appVersion,
                getServerUrl()
        );
    }

    /**
     * After this, execute reports false without a request until a new body is saved.
     */
    public void clearConsentPayload() {
        consentStore.saveConsentPayload("");
    }
}
