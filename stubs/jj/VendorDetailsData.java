/*
 * Stand-in for the consent vendor SDK's data of the TV vendor details screen (the SDK's UI, which
 * no registry serves), written once for the packages its screens import it from (jj, tvdata):
 * the vendor shown and its texts, which VendorDetailsFragment fills from the preference center's
 * data.
 */
package jj;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorDetailsData {
    private static final VendorDetailsData INSTANCE = new VendorDetailsData();

    public JSONObject pcData;
    public JSONObject vendor;
    public String vendorName;
    public String lifespanLabel;
    public String lifespanValue;
    public String privacyNotice;
    public String nonCookieUsage;
    public String deviceStorageUrl;
    public String disclosuresKey;
    public String consentPurposesKey;
    public String legIntPurposesKey;
    public String specialFeaturesKey;
    public String specialPurposesKey;
    public String featuresKey;
    public String storageIdentifierLabel;
    public String storageTypeLabel;
    public String storageLifespanLabel;
    public String storageDomainLabel;
    public String storagePurposesLabel;

    public static VendorDetailsData getInstance() {
        return INSTANCE;
    }

    /** Loads the preference center's data when none was handed over. */
    public void initialize(Context context) throws JSONException {
        if (pcData == null) {
            pcData = PcDataHolder.getInstance().loadPreferenceCenterData(context);
        }
    }
}
