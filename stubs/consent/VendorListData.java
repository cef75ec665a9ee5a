/*
 * Stand-in for the consent vendor SDK's vendor list model (the SDK's UI, which no registry
 * serves), written once for the packages its screens import it from (consent, common): the
 * vendors of one list ("iab" or "google") as the SDK holds them, optionally narrowed to some
 * purposes, and whether all are consented.
 */
package consent;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class VendorListData {
    private final OTPublishersHeadlessSDK sdk;
    private String mode = "iab";
    private JSONObject vendors = new JSONObject();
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
        notifyListener(sdk.getVendorListUI(mode));
    }

    /** The vendors of the list as loaded. */
    public JSONObject getVendors(String mode) {
        return mode.equals(this.mode) ? vendors : sdk.getVendorListUI(mode);
    }

    public void loadVendors(String mode) {
        loadVendors(mode, null, true);
    }

    /** Loads the list's vendors that serve one of the purposes (all without a purpose filter). */
    public void loadVendors(String mode, Map purposeFilter, boolean notify) {
        JSONObject all = sdk.getVendorListUI(mode);
        JSONObject loaded = new JSONObject();
        JSONArray ids = all.names();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject vendor = all.optJSONObject(ids.optString(i));
            if (purposeFilter == null || purposeFilter.isEmpty() || servesOneOf(vendor, purposeFilter)) {
                try {
                    loaded.put(ids.optString(i), vendor);
                } catch (org.json.JSONException e) {
                    // the id is a plain key
                }
            }
        }
        updateVendors(mode, loaded, notify);
    }

    private static boolean servesOneOf(JSONObject vendor, Map purposes) {
        JSONArray served = vendor == null ? null : vendor.optJSONArray("purposes");
        for (int i = 0; served != null && i < served.length(); i++) {
            // a purpose group's id ends with the purpose's number (e.g. "..._3"), or is the number
            String number = String.valueOf(served.opt(i));
            for (Object id : purposes.keySet()) {
                if (number.equals(id) || String.valueOf(id).endsWith("_" + number)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateVendors(String mode, JSONObject vendors, boolean notify) {
        this.mode = mode;
        this.vendors = vendors;
        if (notify) {
            notifyListener(vendors);
        }
    }

    private void notifyListener(JSONObject vendors) {
        if (listener == null) {
            return;
        }
        JSONArray ids = vendors.names();
        boolean allConsented = ids != null;
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject vendor = vendors.optJSONObject(ids.optString(i));
            allConsented &= vendor != null && vendor.optInt("consent") == 1;
        }
        listener.onVendorToggled(mode, allConsented);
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
