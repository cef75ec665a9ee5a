/*
 * Sends the consent update request for the TCF flow and applies the server response. The request
 * carries the value from consentStore.getCountry() as its consent string. The response's
 * otConsentString is written back through setCountry, so the next request sends it, and every
 * entry of storageKeys is copied into ConsentPrefs. The callback gets true only after the storage
 * keys have been saved.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.cmp.server.SaveLogConsentRequest;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.Result2;

import java.io.Serializable;

public class TcfConsentUpdateJob extends ConsentUpdateRequestJob {
    public TcfConsentUpdateJob(Context context, ConsentStore consentStore, CmpConfig config) {
        super(context, consentStore, config);
    }

    @Override
    public SaveLogConsentRequest buildRequest(String payload) {
        SaveLogConsentRequest request = super.buildRequest(payload);
        // With a LocalConsentStore this reads the OT consent string slot, the same slot
        // saveOtConsentString writes.
        String country = getCountry();
        request.setConsentString(country);
        return request;
    }

    private String getCountry() {
        return consentStore.getCountry();
    }

    @Override
    public void onValueApplied(Result2 result) {
        MasLogger.logDebug("TcfConsentUpdateRequestJob", "response failed to get");
        // The start path of the request always reports failure.
        callback.onResult(false);
    }

    @Override
    public void onValueReverted(Result2 result) {
        // The saved payload is cleared before the response is checked, so it is gone even when
        // parsing fails below.
        clearConsentPayload();

        JsonElement resultJson = ConsentJsonUtil.parseJson((String) result.value);
        if (isInvalidJson(resultJson)) {
            MasLogger.logDebug("TcfConsentUpdateRequestJob", "response parsing error");
            callback.onResult(false);
            return;
        }

        JsonObject resultJsonObj = resultJson.getAsJsonObject();

        JsonElement otConsentString = resultJsonObj.get("otConsentString");
        // The OT consent string is stored whenever present and primitive, even if the storageKeys
        // check below then fails.
        if (isPrimitive(otConsentString)) {
            saveOtConsentString(otConsentString.getAsString());
        }

        JsonElement storageKeys = resultJsonObj.get("storageKeys");
        // A missing or non-object storageKeys reports false, with no storage keys saved.
        if (isInvalidJson(storageKeys)) {
            MasLogger.logDebug("TcfConsentUpdateRequestJob", "storageKeys parsing error");
            callback.onResult(false);
            return;
        }

        saveStorageKeys(storageKeys.getAsJsonObject());
        MasLogger.logDebug("TcfConsentUpdateRequestJob", "all storageKeys saved successfully");
        callback.onResult(true);
    }

    private boolean isPrimitive(JsonElement otConsentString) {
        return otConsentString != null && otConsentString instanceof JsonPrimitive;
    }

    private void saveStorageKeys(JsonObject storageKeys) {
        for (String key : storageKeys.keySet()) {
            JsonElement valueElem = storageKeys.get(key);
            if (valueElem == null) {
                continue;
            } else if (valueElem instanceof JsonObject) {
                putString(key, valueElem.toString());
            } else if (valueElem instanceof JsonPrimitive) {
                JsonPrimitive valuePrimitiveElem = valueElem.getAsJsonPrimitive();
                // Strings are saved as strings and numbers through getAsInt, while booleans match
                // neither type and are skipped, as are arrays and JSON nulls, which are neither
                // object nor primitive.
                Serializable value = valuePrimitiveElem.isString() ? (Serializable) valuePrimitiveElem.getAsString()
                        : valuePrimitiveElem.isNumber() ? (Serializable) valuePrimitiveElem.getAsNumber()
                        : (Serializable) valuePrimitiveElem.getAsBoolean();
                if (value instanceof String) {
                    putString(key, valuePrimitiveElem.getAsString());
                } else if (value instanceof Number) {
                    putInt(key, valuePrimitiveElem.getAsInt());
                }
            }
        }
    }

    public void putString(String key, String value) {
        ConsentPrefs.putString2(context, key, value);
    }

    public void putInt(String key, int value) {
        ConsentPrefs.putInt2(context, key, value);
    }

    private void saveOtConsentString(String otConsentString) {
        // The OT consent string goes into the store's country slot, which buildRequest reads for
        // the next request.
        consentStore.setCountry(otConsentString);
    }

    private boolean isInvalidJson(JsonElement resultJson) {
        return resultJson == null || !(resultJson instanceof JsonObject);
    }
}
