package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.PcUiDataServerRequest;
import com.samsung.android.mas.server.ServerManager;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ValueListener;

/**
 * Requests pcUIData for the configured region, domain and language and stores the pcUIData object
 * under the "pcUIData" preference.
 */
public class PcUiDataRequestJob extends BaseCmpJob implements ValueListener {
    private final CmpConfig config;
    private CmpJob.JobCallback callback;

    public PcUiDataRequestJob(Context context, CmpConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // A null callback makes the job do nothing, so run as a last or toggle job it sends no
        // request.
        if (callback == null) {
            return;
        }

        // Kept for the response; a second execute before the response replaces it.
        this.callback = callback;

        PcUiDataServerRequest request = new PcUiDataServerRequest(config.region, config.domainId, config.language);
        request.getResponseHandler().setListener(this);
        ServerManager.getInstance().send(context, request);
    }

    public void savePcUiData(String pcUiData) {
        CmpConfigPreferences.putPreference(context, "pcUIData", pcUiData);
    }

    @Override
    public void onValueApplied(Result2 result) {
        MasLogger.logDebug("PcUiDataRequestJob", "response failed to get");
        // This path always reports false.
        callback.onResult(false);
    }

    @Override
    public void onValueReverted(Result2 result) {
        // The response value is cast to String, and only a JSON object is accepted.
        JsonElement resultJson = JsonHelper.parseJson((String) result.value);
        if (resultJson == null || !(resultJson instanceof JsonObject)) {
            MasLogger.logDebug("PcUiDataRequestJob", "response parsing error");
            callback.onResult(false);
            return;
        }

        JsonObject resultJsonObject = (JsonObject) resultJson;
        JsonElement pcUiData = resultJsonObject.get("pcUIData");
        // Only an object-valued pcUIData is stored; PurposeConsentApplyJob reads this same
        // preference back.
        if (pcUiData != null && pcUiData instanceof JsonObject) {
            savePcUiData(pcUiData.toString());
            MasLogger.logDebug("PcUiDataRequestJob", "pcUiData saved successfully");
            callback.onResult(true);
        } else {
            MasLogger.logDebug("PcUiDataRequestJob", "response parsing error");
            callback.onResult(false);
        }
    }
}
