/*
 * Fetches preference-center UI data from the server and saves its pcUIData object under the
 * "pcUIData" preference key, where PurposeConsentApplyJob later reads it. execute submits a
 * GetPcRequestHelper through RequestDispatcher, and the listener built by resultListener sends
 * onStart to onValueApplied and onStop to onValueReverted. The job reports false on the start path
 * and true only once the data has been saved.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.GetPcRequestHelper;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ValueListener;

public class PcUiDataRequestJob extends BaseCmpJob implements ValueListener {
    private final CmpConfig config;
    private CmpJob.JobCallback callback;

    public PcUiDataRequestJob(Context context, CmpConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // Without a callback the request is not sent at all, so this job does nothing if placed in
        // lastJobs.
        if (callback == null) {
            return;
        }

        // The callback is kept in a field because the result arrives later through the listener.
        this.callback = callback;

        // ConsentSession.getCurrentId() is null until the session is initialised, and that null is
        // then passed on to the request.
        GetPcRequestHelper request = new GetPcRequestHelper(config.consentKey, config.defaultLanguage, ConsentSession.getCurrentId());
        request.getResultHolder().addListener(resultListener());
        RequestDispatcher.getInstance().submit(context, request);
    }

    public void savePcUiData(String pcUiData) {
        CmpConfigPreferences.putPreference(context, "pcUIData", pcUiData);
    }

    @Override
    public void onValueApplied(Result2 result) {
        MasLogger.logDebug("PcUiDataRequestJob", "response failed to get");
        // The request's onStart path always reports failure to the callback.
        callback.onResult(false);
    }

    @Override
    public void onValueReverted(Result2 result) {
        JsonElement resultJson = ConsentJsonUtil.parseJson((String) result.value);
        // A response that is not a JSON object, or cannot be parsed, reports false and saves
        // nothing.
        if (resultJson == null || !(resultJson instanceof JsonObject)) {
            MasLogger.logDebug("PcUiDataRequestJob", "response parsing error");
            callback.onResult(false);
            return;
        }

        JsonObject resultJsonObject = (JsonObject) resultJson;
        JsonElement pcUiData = resultJsonObject.get("pcUIData");
        // Only an object value is saved; a missing pcUIData, a string or an array reports false
        // and leaves the previous saved data unchanged.
        if (pcUiData != null && pcUiData instanceof JsonObject) {
            savePcUiData(pcUiData.toString());
            MasLogger.logDebug("PcUiDataRequestJob", "pcUiData saved successfully");
            callback.onResult(true);
        } else {
            MasLogger.logDebug("PcUiDataRequestJob", "response parsing error");
            callback.onResult(false);
        }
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
