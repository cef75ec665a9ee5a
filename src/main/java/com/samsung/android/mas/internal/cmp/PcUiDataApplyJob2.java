/*
 * Writes the store's current personalized and third-party flags into the saved purpose-group JSON.
 * execute reads pcUIData from CmpConfigPreferences and extracts the purpose entries. It sets
 * consentStatus on the PERSO and THIRD groups from the ConsentStore, then stores the whole parsed
 * document back under the same key.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.utils.MasLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PcUiDataApplyJob2 extends BaseCmpJob {

    private final ConsentStore consentStore;

    public PcUiDataApplyJob2(Context context, ConsentStore store) {
        super(context);
        consentStore = store;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        JsonElement pcUiData = getPcUiData();
        // Data that is missing, unparsable or has no purpose entries leaves the preference
        // untouched.
        if (pcUiData == null) {
            return;
        }

        List<JsonObject> entries = ConsentJsonUtil.extractPurposeEntries(pcUiData, true);
        if (entries.isEmpty()) {
            return;
        }

        applyGroupConsents(entries, buildConsentMap());
        savePcUiData(pcUiData.toString());
    }

    public JsonElement getPcUiData() {
        return ConsentJsonUtil.parseJson(
                CmpConfigPreferences.getPreference(context, "pcUIData"));
    }

    /**
     * Only these two group ids are updated. For example, personalized true and third party false
     * make PERSO consentStatus 1 and THIRD 0.
     */
    private Map<String, Boolean> buildConsentMap() {
        boolean performanceConsent = consentStore.isPersonalizedConsented();
        boolean thirdPartyConsent = consentStore.isThirdPartyConsented();

        Map<String, Boolean> consentByGroupId = new HashMap<>();
        consentByGroupId.put("PERSO", performanceConsent);
        consentByGroupId.put("THIRD", thirdPartyConsent);
        return consentByGroupId;
    }

    private void applyGroupConsents(List<JsonObject> entries,
                                    Map<String, Boolean> consentByGroupId) {
        for (JsonObject entry : entries) {
            JsonElement groupIdElement = entry.get("groupId");
            // A missing or non-primitive groupId, such as an object or array, is skipped because
            // it cannot be looked up as a string.
            if (groupIdElement == null || !(groupIdElement instanceof JsonPrimitive)) {
                continue;
            }
            String groupId = groupIdElement.getAsString();
            // Entries of other groups keep their stored consentStatus.
            if (!consentByGroupId.containsKey(groupId)) {
                continue;
            }
            setConsentFlag(entry, groupId, consentByGroupId, "consentStatus");
        }
    }

    private void setConsentFlag(JsonObject entry,
                                String groupId,
                                Map<String, Boolean> consentByGroupId,
                                String propertyName) {
        Boolean consentGranted = consentByGroupId.get(groupId);
        // A missing map value counts as false, so the written value is always 0 or 1.
        boolean status = Boolean.TRUE.equals(consentGranted);
        int intValue = status ? 1 : 0;
        // addProperty replaces an existing consentStatus and adds one where it was absent.
        entry.addProperty(propertyName, intValue);
    }

    public void savePcUiData(String data) {
        MasLogger.logDebug("GcfPcUiDataApplyJob", data);
        CmpConfigPreferences.putPreference(
                context, "pcUIData", data);
    }
}
