/*
 * Fetches vendor list data from a server and stores three sections of the response in
 * CmpConfigPreferences. execute keeps the callback in a field and builds a
 * GetVendorListRequestHelper from the config's consent key, its default language and the current
 * ConsentSession id. It then adds a StateListener and submits the request to RequestDispatcher.
 * The listener sends onStart to onValueApplied, which reports false, and onStop to
 * onValueReverted, which parses the body. Those handlers use the callback field, so execute must
 * set it before any result arrives.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.GetVendorListRequestHelper;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ValueListener;

public class VendorUiDataRequestJob extends BaseCmpJob implements ValueListener {
    private CmpConfig config;
    private CmpJob.JobCallback callback;

    public VendorUiDataRequestJob(Context context, CmpConfig config) {
        super(context);
        this.config = config;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        // With a null callback no request is sent, so there is nowhere to report a result.
        if (callback == null) return;

        // Kept in a field because the result arrives later through the listener. A second execute
        // on the same instance replaces it.
        this.callback = callback;
        GetVendorListRequestHelper request
                = new GetVendorListRequestHelper(config.consentKey, config.defaultLanguage, ConsentSession.getCurrentId());

        request.getResultHolder().addListener(resultListener());
        RequestDispatcher.getInstance().submit(context, request);
    }

    @Override
    public void onValueReverted(Result2 result) {
        // The result value is treated as the raw response text. Text that cannot be parsed gives
        // null and reports false.
        JsonElement json = ConsentJsonUtil.parseJson((String) result.value);
        if (isInvalidJson(json)) {
            MasLogger.logDebug("VendorUiDataRequestJob", "response parsing error");
            callback.onResult(false);
            return;
        }
        JsonObject jsonObj = json.getAsJsonObject();
        JsonElement vendorListElement = jsonObj.get("vendorListUIData");
        if (isInvalidJson(vendorListElement)) {
            MasLogger.logDebug("VendorUiDataRequestJob", "vendorList parsing error");
            callback.onResult(false);
            return;
        }
        // All three sections must be JSON objects; an array, primitive or JsonNull counts as a
        // failure.
        JsonElement iabVendorsElement = jsonObj.get("iab2V2Vendors");
        if (isInvalidJson(iabVendorsElement)) {
            MasLogger.logDebug("VendorUiDataRequestJob", "iabVendors parsing error");
            callback.onResult(false);
            return;
        }
        JsonElement googleVendorsElement = jsonObj.get("googleVendors");
        if (isInvalidJson(googleVendorsElement)) {
            MasLogger.logDebug("VendorUiDataRequestJob", "googleVendors parsing error");
            callback.onResult(false);
            return;
        }
        // Nothing is written until every check has passed, so a bad response leaves the previously
        // saved sections untouched.
        saveVendorListUiData(vendorListElement.toString());
        saveIab2V2Vendors(iabVendorsElement.toString());
        saveGoogleVendors(googleVendorsElement.toString());
        MasLogger.logDebug("VendorUiDataRequestJob",
                "vendorListUiData, iab2V2Vendors and googleVendors saved successfully");
        callback.onResult(true);
    }

    @Override
    public void onValueApplied(Result2 result) {
        // Reports failure without reading the result's value or code.
        MasLogger.logDebug("VendorUiDataRequestJob", "response failed to get");
        callback.onResult(false);
    }

    public void saveVendorListUiData(String json) {
        CmpConfigPreferences.putPreference(context, "vendorListUIData", json);
    }

    public void saveIab2V2Vendors(String json) {
        CmpConfigPreferences.putPreference(context, "iab2V2Vendors", json);
    }

    public void saveGoogleVendors(String json) {
        CmpConfigPreferences.putPreference(context, "googleVendors", json);
    }

    private boolean isInvalidJson(JsonElement json) {
        return json == null || !(json instanceof JsonObject);
    }

    private StateListener resultListener() {
        return new StateListener() {
            @Override
            public void onStart(CodedValue result) {
                // onStart turns the coded value into a Result2 and takes the failure path.
                onValueApplied(new Result2<>(result.value, result.code));
            }

            @Override
            public void onStop(CodedValue result) {
                // onStop passes the coded value on as a Result2 to be parsed and saved.
                onValueReverted(new Result2<>(result.value, result.code));
            }
        };
    }
}
