/*
 * Builds the JSON body for a consent update and stores it through ConsentStore.saveConsentPayload,
 * where ConsentUpdateRequestJob later reads it. The request always carries the UI action, plus the
 * request token as user agent when one is given. For the five bulk banner and preference-center
 * actions it stops there. For any other action it adds a payload built from three JSON strings in
 * CmpConfigPreferences: purpose groups, IAB vendors and Google vendors. Each source is parsed and
 * its entries converted one by one, and a list is attached only if at least one entry survived.
 */
package com.samsung.android.mas.internal.cmp;

import com.samsung.android.mas.utils.MasLogger;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.server.model.request.ConsentPayload;
import com.samsung.android.mas.internal.cmp.server.model.request.ConsentRequest;
import com.samsung.android.mas.internal.cmp.server.model.request.PurposeStatus;
import com.samsung.android.mas.internal.cmp.server.model.request.VendorStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateConsentUpdatePayloadJob extends BaseCmpJob {
    private final String uiAction;
    private final ConsentStore consentStore;
    private final String requestToken;

    public CreateConsentUpdatePayloadJob(Context context, String uiAction, ConsentStore consentStore, String requestToken) {
        super(context);
        this.uiAction = uiAction;
        this.consentStore = consentStore;
        this.requestToken = requestToken;
    }

    @Override
    public void execute(CmpJob.JobCallback callback) {
        ConsentRequest consentRequest = new ConsentRequest();
        consentRequest.setInteractionType(uiAction);

        // A null or empty token leaves the user agent unset.
        if (!TextUtils.isEmpty(requestToken)) {
            consentRequest.setUserAgent(requestToken);
        }

        // "accept all" / "reject all" style actions are sent without per-item statuses
        if (isConsentActionValid(uiAction)) {
            logConsentUpdateBody(toJson(consentRequest));
            return;
        }

        // Sections are added in a fixed order, but each adder returns early when its preference
        // parses to null or has no entries, leaving that section unset.
        ConsentPayload consentPayload = new ConsentPayload();
        addPcUiEntries(consentPayload);
        addIabVendors(consentPayload);
        addGoogleVendors(consentPayload);
        consentRequest.setConsent(consentPayload);

        // Also reached when all three sections were skipped, so a non-bulk action still stores a
        // body holding only the interaction type and user agent.
        logConsentUpdateBody(toJson(consentRequest));
    }

    public JsonElement getPcUiData() {
        return ConsentJsonUtil.parseJson(
                CmpConfigPreferences.getPreference(context, "pcUIData"));
    }

    private void addPcUiEntries(ConsentPayload consentPayload) {
        JsonElement pcUiData = getPcUiData();
        if (pcUiData == null) {
            return;
        }

        // Same call that PcUiDataApplyJob2 makes on the same preference, so both jobs work on the
        // same entries.
        List<JsonObject> entries = ConsentJsonUtil.extractPurposeEntries(pcUiData, true);
        if (entries.isEmpty()) {
            return;
        }

        List<PurposeStatus> pcUiEntries = new ArrayList<>();
        for (JsonObject entry : entries) {
            PurposeStatus pcUiEntry = toPcUiEntry(entry);
            // Entries missing consentStatus or groupId are dropped rather than sent with partial
            // data.
            if (pcUiEntry != null) {
                pcUiEntries.add(pcUiEntry);
            }
        }

        // If every entry was dropped, the payload's purposes field is left as it was constructed.
        if (!pcUiEntries.isEmpty()) {
            consentPayload.setPurposesStatus(pcUiEntries);
        }
    }

    public JsonElement getIabVendors() {
        return ConsentJsonUtil.parseJson(
                CmpConfigPreferences.getPreference(context, "iab2V2Vendors"));
    }

    private void addIabVendors(ConsentPayload consentPayload) {
        JsonElement iabVendorsData = getIabVendors();
        if (iabVendorsData == null) {
            return;
        }

        List<JsonObject> vendors = ConsentJsonUtil.extractVendors(iabVendorsData);
        if (vendors.isEmpty()) {
            return;
        }

        List<VendorStatus> iabVendors = new ArrayList<>();
        for (JsonObject vendor : vendors) {
            VendorStatus iabVendor = toIabVendor(vendor);
            // Same filtering as for purposes: a vendor needs both consentStatus and id.
            if (iabVendor != null) {
                iabVendors.add(iabVendor);
            }
        }

        if (!iabVendors.isEmpty()) {
            consentPayload.setIabVendorsStatus(iabVendors);
        }
    }

    public JsonElement getGoogleVendors() {
        return ConsentJsonUtil.parseJson(
                CmpConfigPreferences.getPreference(context, "googleVendors"));
    }

    private void addGoogleVendors(ConsentPayload consentPayload) {
        JsonElement googleVendorsData = getGoogleVendors();
        if (googleVendorsData == null) {
            return;
        }

        List<JsonObject> vendors = ConsentJsonUtil.extractVendors(googleVendorsData);
        if (vendors.isEmpty()) {
            return;
        }

        List<VendorStatus> googleVendors = new ArrayList<>();
        for (JsonObject vendor : vendors) {
            VendorStatus googleVendor = toGoogleVendor(vendor);
            if (googleVendor != null) {
                googleVendors.add(googleVendor);
            }
        }

        if (!googleVendors.isEmpty()) {
            consentPayload.setGoogleVendorsStatus(googleVendors);
        }
    }

    /**
     * For example, {groupId:"PERSO", consentStatus:1, legIntStatus:0} gives groupId PERSO, status
     * true and liStatus false; without legIntStatus the LI status is not set at all.
     */
    private PurposeStatus toPcUiEntry(JsonObject data) {
        PurposeStatus status = new PurposeStatus();
        Integer consentStatus = getConsentStatus(data);
        if (consentStatus == null) {
            return null;
        }

        String groupId = getGroupId(data);
        if (groupId == null) {
            return null;
        }

        Integer legIntStatus = getLegIntStatus(data);
        if (legIntStatus != null) {
            status.setLiStatus(isConsentGranted(legIntStatus));
        }

        status.setGroupId(groupId);
        status.setStatus(isConsentGranted(consentStatus));
        return status;
    }

    /**
     * Unlike toIabVendor, legIntStatus is ignored; only id and consentStatus are copied.
     */
    private VendorStatus toGoogleVendor(JsonObject data) {
        VendorStatus status = new VendorStatus();
        Integer consentStatus = getConsentStatus(data);
        if (consentStatus == null) {
            return null;
        }

        String vendorId = getVendorId(data);
        if (vendorId == null) {
            return null;
        }

        status.setVId(vendorId);
        status.setStatus(isConsentGranted(consentStatus));
        return status;
    }

    /**
     * For example, {id:755, consentStatus:2, legIntStatus:1} gives vId "755", status false and
     * liStatus true, since only 1 counts as granted.
     */
    private VendorStatus toIabVendor(JsonObject data) {
        VendorStatus status = new VendorStatus();
        Integer consentStatus = getConsentStatus(data);
        if (consentStatus == null) {
            return null;
        }

        String vendorId = getVendorId(data);
        if (vendorId == null) {
            return null;
        }

        Integer legIntStatus = getLegIntStatus(data);
        if (legIntStatus != null) {
            status.setLiStatus(isConsentGranted(legIntStatus));
        }

        status.setVId(vendorId);
        status.setStatus(isConsentGranted(consentStatus));
        return status;
    }

    /**
     * Any value other than 1, including 0 and 2, counts as not granted.
     */
    private boolean isConsentGranted(int status) {
        return status == 1;
    }

    /**
     * Exact, case-sensitive match; null or any other action falls through to the full payload.
     */
    private boolean isConsentActionValid(String action) {
        return Objects.equals(action, "BANNER_ALLOW_ALL")
                || Objects.equals(action, "BANNER_REJECT_ALL")
                || Objects.equals(action, "BANNER_CONTINUE_WITHOUT_ACCEPTING")
                || Objects.equals(action, "PREFERENCE_CENTER_ALLOW_ALL")
                || Objects.equals(action, "PREFERENCE_CENTER_REJECT_ALL");
    }

    /**
     * Only a missing key yields null. A JSON null or non-numeric value makes getAsInt throw, and
     * the exception leaves execute before anything is saved.
     */
    private Integer getConsentStatus(JsonObject data) {
        JsonElement consentStatusElement = data.get("consentStatus");
        return consentStatusElement == null ? null : consentStatusElement.getAsInt();
    }

    /**
     * A numeric id is accepted and returned as its decimal string.
     */
    private String getVendorId(JsonObject data) {
        JsonElement vendorIdElement = data.get("id");
        return vendorIdElement == null ? null : vendorIdElement.getAsString();
    }

    private Integer getLegIntStatus(JsonObject data) {
        JsonElement legIntStatusElement = data.get("legIntStatus");
        return legIntStatusElement == null ? null : legIntStatusElement.getAsInt();
    }

    private String getGroupId(JsonObject data) {
        JsonElement groupIdElement = data.get("groupId");
        return groupIdElement == null ? null : groupIdElement.getAsString();
    }

    private String toJson(ConsentRequest consentRequest) {
        // Default Gson settings omit fields whose value is null.
        return new Gson().toJson(consentRequest);
    }

    /**
     * Logs the full body at debug level, then hands it to the store as the pending payload.
     */
    private void logConsentUpdateBody(String consentUpdateBody) {
        MasLogger.logDebug("CmpCreateConsentUpdatePayloadJob", "ConsentUpdateBody: " + consentUpdateBody);
        consentStore.saveConsentPayload(consentUpdateBody);
    }
}
