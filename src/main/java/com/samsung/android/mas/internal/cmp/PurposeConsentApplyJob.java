/*
 * Reads the saved pcUIData, pulls the consent status of the PERSO and THIRD purpose groups from
 * its purpose entries, and saves two accepted flags to the consent store. Nothing is saved when
 * the data is missing or no purpose entries are found, and the callback is never called, so the
 * job is meant to be run from lastJobs.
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

public class PurposeConsentApplyJob extends BaseCmpJob {
    private static final List<String> PURPOSE_GROUP_IDS = List.of("PERSO", "THIRD");
    /**
     * Compared with equals, so only a status of exactly 1 counts as granted.
     */
    private static final Integer CONSENT_GRANTED = 1;

    private final ConsentStore consentStore;
    private final String profileId;

    public PurposeConsentApplyJob(Context context, ConsentStore consentStore, String profileId) {
        super(context);
        this.consentStore = consentStore;
        this.profileId = profileId;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        JsonElement pcUiData = loadPcUiData();
        // When no pcUIData has been saved or it fails to parse, the store is left untouched.
        if (pcUiData == null) {
            return;
        }

        List<JsonObject> purposeEntries = ConsentJsonUtil.extractPurposeEntries(pcUiData, true);

        if (purposeEntries.isEmpty()) {
            return;
        }

        Map<String, Integer> consentStatuses = parseConsentStatuses(purposeEntries);
        applyConsentStatuses(consentStatuses);
    }

    public JsonElement loadPcUiData() {
        String pcUiData = CmpConfigPreferences.getPreference(context, "pcUIData");
        return ConsentJsonUtil.parseJson(pcUiData);
    }

    private Map<String, Integer> parseConsentStatuses(List<JsonObject> purposeEntries) {
        Map<String, Integer> consentStatuses = new HashMap<>();
        for (JsonObject purposeEntry : purposeEntries) {
            JsonElement groupIdElem = purposeEntry.get("groupId");
            if (groupIdElem == null || !(groupIdElem instanceof JsonPrimitive)) {
                // Entries with a missing or non-primitive groupId, a group outside PERSO and
                // THIRD, or a missing status are skipped.
                continue;
            }
            String groupId = groupIdElem.getAsString();
            if (!PURPOSE_GROUP_IDS.contains(groupId)) {
                continue;
            }

            JsonElement consentStatusElem = purposeEntry.get("consentStatus");
            if (consentStatusElem == null || !(consentStatusElem instanceof JsonPrimitive)) {
                continue;
            }

            // If a group appears twice, the later entry's status replaces the earlier one.
            consentStatuses.put(groupId, consentStatusElem.getAsInt());
        }
        return consentStatuses;
    }

    private void applyConsentStatuses(Map<String, Integer> consentStatuses) {
        Integer perso = consentStatuses.get("PERSO");
        Integer third = consentStatuses.get("THIRD");
        MasLogger.logDebug("GcfPurposeConsentValueApplyJob", "perso: " + perso + ", third: " + third);

        boolean persoAccepted = CONSENT_GRANTED.equals(perso);
        // A missing THIRD falls back to the PERSO result: {PERSO:1} saves true, true; {PERSO:1,
        // THIRD:0} saves true, false; an empty map saves false, false.
        boolean thirdAccepted = third != null ? CONSENT_GRANTED.equals(third) : persoAccepted;

        consentStore.saveConsent(persoAccepted, thirdAccepted, profileId);
    }
}
