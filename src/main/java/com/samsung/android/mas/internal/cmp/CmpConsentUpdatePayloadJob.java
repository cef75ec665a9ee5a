/*
 * Builds the consent-update body for one UI interaction and passes the string Gson makes from it
 * to ConsentSource.setConsentData. start() always sets the interaction type. For banner and
 * allow/reject-all actions it sends only that type. For any other action it reads three stored
 * JSON preferences (pcUIData, iab2V2Vendors, googleVendors), turns each usable entry into a
 * PurposeStatus or VendorStatus, and attaches each non-empty list to one ConsentPayload. Entries
 * that lack a consent status or an id are dropped one by one and do not stop the rest. start()
 * does not call the callback it receives; its only output is the saved body.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.samsung.android.mas.internal.cmp.server.model.request.ConsentPayload;
import com.samsung.android.mas.internal.cmp.server.model.request.InteractionRequest;
import com.samsung.android.mas.internal.cmp.server.model.request.PurposeStatus;
import com.samsung.android.mas.internal.cmp.server.model.request.VendorStatus;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CmpConsentUpdatePayloadJob extends CmpJobBase {
    private final String uiType;
    private final ConsentSource consentStore;

    public CmpConsentUpdatePayloadJob(Context context, String uiType, ConsentSource consentStore) {
        super(context);
        this.uiType = uiType;
        this.consentStore = consentStore;
    }

    /**
     * The match is exact and case-sensitive. Objects.equals makes a null uiType return false, so a
     * null type takes the full-payload path.
     */
    private boolean isBannerAction(String actionType) {
        return Objects.equals(actionType, "BANNER_ALLOW_ALL")
                || Objects.equals(actionType, "BANNER_REJECT_ALL")
                || Objects.equals(actionType, "BANNER_CONTINUE_WITHOUT_ACCEPTING")
                || Objects.equals(actionType, "PREFERENCE_CENTER_ALLOW_ALL")
                || Objects.equals(actionType, "PREFERENCE_CENTER_REJECT_ALL");
    }

    /**
     * Only the code 1 counts as allowed; 0, 2 or any other value maps to false.
     */
    private boolean isAllowed(int status) {
        return status == 1;
    }

    private String serializePayload(InteractionRequest payload) {
        return new Gson().r(payload);
    }

    private String getGroupId(JsonObject purpose) {
        JsonElement groupIdElement = purpose.v("groupId");
        return groupIdElement == null ? null : groupIdElement.m();
    }

    private String getVendorId(JsonObject purpose) {
        JsonElement vendorIdElement = purpose.v("id");
        return vendorIdElement == null ? null : vendorIdElement.m();
    }

    /**
     * Returns null when v gives no element for consentStatus, and every builder then skips that
     * entry.
     */
    private Integer getConsentStatus(JsonObject purpose) {
        JsonElement consentStatusElement = purpose.v("consentStatus");
        return consentStatusElement == null ? null : consentStatusElement.e();
    }

    private Integer getLegIntStatus(JsonObject purpose) {
        JsonElement legIntStatusElement = purpose.v("legIntStatus");
        return legIntStatusElement == null ? null : legIntStatusElement.e();
    }

    /**
     * A purpose needs both consentStatus and groupId, or it yields null and is left out. liStatus
     * is set only when legIntStatus is present; otherwise it keeps PurposeStatus's default.
     * Example: {groupId "G1", consentStatus 1, legIntStatus 0} gives groupId G1, status true,
     * liStatus false.
     */
    private PurposeStatus buildPurposeRequest(JsonObject purpose) {
        PurposeStatus purposeStatus = new PurposeStatus();

        Integer consentStatus = getConsentStatus(purpose);
        if (consentStatus == null) return null;

        String groupIdStr = getGroupId(purpose);
        if (groupIdStr == null) return null;

        Integer legIntStatus = getLegIntStatus(purpose);
        if (legIntStatus != null) purposeStatus.setLiStatus(isAllowed(legIntStatus));

        purposeStatus.setGroupId(groupIdStr);
        purposeStatus.setStatus(isAllowed(consentStatus));
        return purposeStatus;
    }

    private VendorStatus buildIabVendorRequest(JsonObject vendor) {
        VendorStatus vendorStatus = new VendorStatus();

        Integer consentStatus = getConsentStatus(vendor);
        if (consentStatus == null) return null;

        String vendorId = getVendorId(vendor);
        if (vendorId == null) return null;

        Integer legIntStatus = getLegIntStatus(vendor);
        if (legIntStatus != null) vendorStatus.setLiStatus(isAllowed(legIntStatus));

        vendorStatus.setVId(vendorId);
        vendorStatus.setStatus(isAllowed(consentStatus));
        return vendorStatus;
    }

    /**
     * Works like the IAB builder but never sets liStatus, even when legIntStatus is present.
     */
    private VendorStatus buildGoogleVendorRequest(JsonObject vendor) {
        VendorStatus vendorStatus = new VendorStatus();

        Integer consentStatus = getConsentStatus(vendor);
        if (consentStatus == null) return null;

        String vendorId = getVendorId(vendor);
        if (vendorId == null) return null;

        vendorStatus.setVId(vendorId);
        vendorStatus.setStatus(isAllowed(consentStatus));
        return vendorStatus;
    }

    /**
     * Returns null when the stored string does not parse, because parseJson turns a
     * JsonParseException into null.
     */
    public JsonElement getPcUiData() {
        String pcUiData = CmpPreferences.getPreference(context, "pcUIData");
        return ConsentJsonHelper.parseJson(pcUiData);
    }

    public JsonElement getIab2V2Vendors() {
        String iabVendors = CmpPreferences.getPreference(context, "iab2V2Vendors");
        return ConsentJsonHelper.parseJson(iabVendors);
    }

    public JsonElement getGoogleVendors() {
        String googleVendors = CmpPreferences.getPreference(context, "googleVendors");
        return ConsentJsonHelper.parseJson(googleVendors);
    }

    private void saveConsentUpdateBody(String serializedPayload) {
        Logger.debug("CmpCreateConsentUpdatePayloadJob", "ConsentUpdateBody: " + serializedPayload);
        consentStore.setConsentData(serializedPayload);
    }

    /**
     * Returns early and leaves the payload untouched if the data is missing, no purposes are
     * found, or none of them builds. So setPurposesStatus only receives a non-empty list. With
     * includeChildren set to true, each direct child purpose gets its own PurposeStatus right
     * after its parent's.
     */
    private void addPurposes(ConsentPayload payload) {
        JsonElement pcUiData = getPcUiData();
        if (pcUiData == null) return;

        List<JsonObject> purposeList = ConsentJsonHelper.getPurposeList(pcUiData, true);
        if (purposeList.isEmpty()) return;

        List<PurposeStatus> purposeStatusList = new ArrayList<>();
        for (JsonObject purpose : purposeList) {
            PurposeStatus s = buildPurposeRequest(purpose);
            if (s != null) purposeStatusList.add(s);
        }

        if (!purposeStatusList.isEmpty()) {
            payload.setPurposesStatus(purposeStatusList);
        }
    }

    /**
     * Vendors come from the values of the "vendors" object, in that object's key order.
     */
    private void addIabVendors(ConsentPayload payload) {
        JsonElement iab2V2Vendors = getIab2V2Vendors();
        if (iab2V2Vendors == null) return;

        List<JsonObject> vendorList = ConsentJsonHelper.getVendorList(iab2V2Vendors);
        if (vendorList.isEmpty()) return;

        List<VendorStatus> vendorStatusList = new ArrayList<>();
        for (JsonObject vendor : vendorList) {
            VendorStatus vs = buildIabVendorRequest(vendor);
            if (vs != null) vendorStatusList.add(vs);
        }

        if (!vendorStatusList.isEmpty()) {
            payload.setIabVendorsStatus(vendorStatusList);
        }
    }

    /**
     * Uses the same flow as addIabVendors, but the builder ignores legitimate-interest status.
     */
    private void addGoogleVendors(ConsentPayload payload) {
        JsonElement googleVendors = getGoogleVendors();
        if (googleVendors == null) return;

        List<JsonObject> vendorList = ConsentJsonHelper.getVendorList(googleVendors);
        if (vendorList.isEmpty()) return;

        List<VendorStatus> vendorStatusList = new ArrayList<>();
        for (JsonObject vendor : vendorList) {
            VendorStatus vs = buildGoogleVendorRequest(vendor);
            if (vs != null) vendorStatusList.add(vs);
        }

        if (!vendorStatusList.isEmpty()) {
            payload.setGoogleVendorsStatus(vendorStatusList);
        }
    }

    @Override
    public void start(JobCallback callback) {
        InteractionRequest interactionRequest = new InteractionRequest();
        interactionRequest.setInteractionType(uiType);

        // Banner and allow/reject-all actions send only the interaction type
        if (isBannerAction(uiType)) {
            String serializedPayload = serializePayload(interactionRequest);
            saveConsentUpdateBody(serializedPayload);
            return;
        }

        // If none of the three sources gives a usable entry, the payload has no lists set. It is
        // still attached and saved.
        ConsentPayload payload = new ConsentPayload();
        addPurposes(payload);
        addIabVendors(payload);
        addGoogleVendors(payload);

        interactionRequest.setConsent(payload);

        String serializedPayload = serializePayload(interactionRequest);
        saveConsentUpdateBody(serializedPayload);
    }
}
