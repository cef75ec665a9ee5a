package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.euconsent.ConsentPrefs;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies Google Vendor consent.
 */
public class GoogleVendorConsentJob extends CmpJobBase {

    /**
     * Constructs the job and passes context to the base.
     */
    public GoogleVendorConsentJob(Context context) {
        super(context);
    }

    @Override
    public void start(JobCallback callback) {
        // Nothing stored or an unparseable preference leaves the current additional consent
        // unchanged. The callback is not used on any path.
        JsonElement element = getGoogleVendors();
        if (element == null) {
            return;
        }
        // Extract vendor list from JSON
        List<JsonObject> vendors = ConsentJsonHelper.getVendorList(element);
        // An empty vendor list also writes nothing, while vendors with none consented still write
        // "1~".
        if (vendors.isEmpty()) {
            return;
        }

        // Gather consented vendor IDs and build addtlConsent string
        List<String> consentedVendorIds = collectVendorIds(vendors);
        String addtlConsent = buildAddtlConsent(consentedVendorIds);

        // Apply the additional consent string
        applyAddtlConsent(addtlConsent);
    }

    private String buildAddtlConsent(List<String> consentedVendorIds) {
        // Build addtlConsent string
        StringBuilder builder = new StringBuilder();
        builder.append("1~"); // Header indicator
        // Ids are joined with dots in list order and duplicates are kept, so ids "7" and "12" give
        // "1~7.12".
        for (int i = 0; i < consentedVendorIds.size(); i++) {
            builder.append(consentedVendorIds.get(i));
            if (i != consentedVendorIds.size() - 1) {
                builder.append(".");
            }
        }
        String addtlConsent = builder.toString();
        return addtlConsent;
    }

    public JsonElement getGoogleVendors() {
        String preference = CmpPreferences.getPreference(context, "googleVendors");
        JsonElement element = ConsentJsonHelper.parseJson(preference);
        return element;
    }

    /**
     * Extracts consented vendor IDs from the vendor JSON array.
     */
    private List<String> collectVendorIds(List<JsonObject> vendors) {
        List<String> consentedVendorIds = new ArrayList<>();
        for (JsonObject vendor : vendors) {
            addVendorIfConsented(vendor, consentedVendorIds);
        }
        return consentedVendorIds;
    }

    private void addVendorIfConsented(JsonObject vendor, List<String> consentedVendorIds) {
        // Get and validate consent status
        String consentStatus = getConsentStatus(vendor);
        if (consentStatus == null) {
            return;
        }
        // Check if consent is granted
        if (!isConsentGranted(consentStatus)) {
            return;
        }
        // Extract and add vendor ID if present
        String vendorId = getVendorId(vendor);
        // A consented vendor without a primitive id is left out.
        if (vendorId != null) {
            consentedVendorIds.add(vendorId);
        }
    }

    /**
     * Returns the vendor's "consentStatus" value or null if absent / not a primitive.
     */
    private String getConsentStatus(JsonObject vendor) {
        JsonElement consentStatusElement = vendor.get("consentStatus");
        if (consentStatusElement == null || !consentStatusElement.isJsonPrimitive()) {
            return null;
        }
        return consentStatusElement.getAsString();
    }

    private boolean isConsentGranted(String consentStatus) {
        // Only the exact text "1" counts. A JSON number 1 also reads as "1".
        return consentStatus.equals("1");
    }

    private String getVendorId(JsonObject vendor) {
        JsonElement idElement = vendor.get("id");
        if (idElement == null || !idElement.isJsonPrimitive()) {
            return null;
        }
        return idElement.getAsString();
    }

    public void applyAddtlConsent(String addtlConsent) {
        Logger.debug("TcfGoogleVendorConsentValueApplyJob", "IABTCF_AddtlConsent: " + addtlConsent);
        ConsentPrefs.setAddtlConsent(context, addtlConsent);
    }
}
