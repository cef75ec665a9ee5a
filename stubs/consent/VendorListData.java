/*
 * Stand-in for the consent vendor SDK's vendor list model (the SDK's UI, which no registry
 * serves), written once for the packages its screens import it from (consent, common): the
 * vendors of one list ("iab" or "google") as the SDK holds them, and whether all are consented.
 */
package consent;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class VendorListData {
    private final OTPublishersHeadlessSDK sdk;
    private String mode = "iab";
    public VendorSelectionListener listener;

    public VendorListData(OTPublishersHeadlessSDK sdk) {
        this.sdk = sdk;
    }

    public void setVendorListMode(String mode) {
        this.mode = mode;
        updateVendorList(mode);
    }

    /** Tells the listener whether every vendor of the list is consented now. */
    public void updateVendorList(String mode) {
        this.mode = mode;
        if (listener == null) {
            return;
        }
        JSONObject vendors = sdk.getVendorListUI();
        JSONArray ids = vendors.names();
        boolean allConsented = ids != null;
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject vendor = vendors.optJSONObject(ids.optString(i));
            allConsented &= vendor != null && vendor.optInt("consent") == 1;
        }
        listener.onVendorToggled(null, allConsented);
    }

    /** The vendors whose ids the selection holds. */
    public JSONObject filterVendors(Map selected, JSONObject vendors) {
        JSONObject filtered = new JSONObject();
        JSONArray ids = vendors.names();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            String id = ids.optString(i);
            if (selected != null && selected.containsKey(id)) {
                try {
                    filtered.put(id, vendors.get(id));
                } catch (org.json.JSONException e) {
                    // vendors holds the id it listed
                }
            }
        }
        return filtered;
    }
}
