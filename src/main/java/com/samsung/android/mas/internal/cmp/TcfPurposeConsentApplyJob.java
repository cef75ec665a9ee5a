/*
 * Turns the stored "pcUIData" purpose tree into two JSON maps from group id to 0 or 1. One map is
 * built from consentStatus and one from legIntStatus, and they are saved as the OT group consents
 * and OT group LI consents. execute parses the preference, flattens the purposes with their direct
 * children, and builds each map. applyConsents then writes both strings and clears the store's
 * dirty flag. Unparseable data or an empty purpose list ends execute before any write, so the flag
 * is not cleared.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.MasLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcfPurposeConsentApplyJob extends BaseCmpJob {
    private final ConsentStore store;

    public TcfPurposeConsentApplyJob(Context context, ConsentStore store) {
        super(context);
        this.store = store;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        JsonElement uiDataJson = getPcUiData();
        if (uiDataJson == null) return;

        // Children follow their parents in this list, so if a groupId repeats, the status seen
        // last wins in the map.
        List<JsonObject> allPurposes = ConsentJsonUtil.extractPurposeEntries(uiDataJson, true);
        if (allPurposes.isEmpty()) return;

        Map<String, Integer> pcConsentMap = buildConsentMap(allPurposes, "consentStatus");
        Map<String, Integer> pcLiConsentMap = buildConsentMap(allPurposes, "legIntStatus");

        applyConsents(buildConsentString(pcConsentMap), buildConsentString(pcLiConsentMap));
    }

    public JsonElement getPcUiData() {
        String json = CmpConfigPreferences.getPreference(context, "pcUIData");
        return ConsentJsonUtil.parseJson(json);
    }

    private Map<String, Integer> buildConsentMap(List<JsonObject> purposes, String statusKey) {
        Map<String, Integer> map = new HashMap<>();
        for (JsonObject purpose : purposes) {
            JsonElement groupIdElem = purpose.get("groupId");
            // Entries without a primitive groupId or status are left out of the map rather than
            // failing the run.
            if (groupIdElem == null || !(groupIdElem instanceof JsonPrimitive))
                continue;

            String groupId = groupIdElem.getAsString();
            JsonElement statusElem = purpose.get(statusKey);
            if (statusElem == null || !(statusElem instanceof JsonPrimitive))
                continue;

            // A status string that is not a number throws NumberFormatException here, and it is
            // not caught in this class.
            int status = statusElem.getAsInt();
            // A status of -1 means no choice was made, so that group is left out of the output
            // entirely.
            if (isUnset(status))
                continue;

            map.put(groupId, status);
        }
        return map;
    }

    private boolean isUnset(int status) {
        return status == -1;
    }

    /**
     * Writes only the values 0 and 1, and any other status is dropped. The map {C2=1, C3=0, C4=2}
     * becomes {"C2":1,"C3":0}. Because the map is a HashMap, the key order in the output is not
     * fixed.
     */
    private String buildConsentString(Map<String, Integer> consentMap) {
        final int CONSENT_DENIED = 0;
        final int CONSENT_ACCEPTED = 1;

        JsonObject resultJson = new JsonObject();
        for (String groupId : consentMap.keySet()) {
            int value = consentMap.get(groupId);

            if (value == CONSENT_DENIED) {
                resultJson.addProperty(groupId, 0);
            } else if (value == CONSENT_ACCEPTED) {
                resultJson.addProperty(groupId, 1);
            }
        }
        return resultJson.toString();
    }

    public void applyConsents(String pcConsentStr, String pcLiConsentStr) {
        MasLogger.logDebug(
                "TcfPurposeConsentValueApplyJob", "OT_GroupConsents: " + pcConsentStr + ", OT_GroupLIConsents: " + pcLiConsentStr);
        ConsentPrefs.setOtGroupConsents(context, pcConsentStr);
        ConsentPrefs.setOtGroupLiConsents(context, pcLiConsentStr);
        // The flag is cleared only after both preferences have been written.
        store.clearDirtyFlag();
    }
}
