/*
 * Stand-in for the consent vendor's headless SDK (OTPublishersHeadlessSDK), which no registry
 * serves. It keeps the listeners its host registers; the vendor's banner UI is part of an ad
 * service's consent and is not rebuilt, so showBannerUI shows nothing and tells each listener that
 * the banner closed. The preference center's data is what the SDK keeps in its preference file
 * (OTT_PC_DATA, written when the vendor's server answers; nothing here fetches it), and so are
 * its banner and common data and its active vendor lists. The consent a screen sets per purpose and per
 * vendor is kept on this object; saving records the interaction (there is no server to send the
 * consent to).
 */
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import consent.VendorListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OTPublishersHeadlessSDK {
    private static final String PREFERENCES = "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER";

    private final List<OTEventListener> listeners = new ArrayList<>();
    private final Map<String, Integer> purposeConsent = new HashMap<>();
    private final Map<String, Integer> purposeLegitInterest = new HashMap<>();
    private final Map<String, Integer> vendorConsent = new HashMap<>();
    private final Map<String, Integer> vendorLegitInterest = new HashMap<>();
    private JSONObject vendors;
    private final Context context;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void showBannerUI(FragmentActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onHideBanner();
        }
    }

    /** The preference center's data, or null while the SDK holds none. */
    public JSONObject getPreferenceCenterData() throws JSONException {
        String data = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("OTT_PC_DATA", null);
        return data == null ? null : new JSONObject(data);
    }

    public void updatePurposeConsent(String groupId, boolean consent) {
        purposeConsent.put(groupId, consent ? 1 : 0);
    }

    /**
     * The consent set for the purpose on this SDK, else the status its group has in the
     * preference center's data: 1 given (active or always active), 0 refused, -1 unknown.
     */
    public int getPurposeConsentLocal(String groupId) {
        Integer consent = purposeConsent.get(groupId);
        if (consent != null) {
            return consent;
        }
        try {
            JSONObject data = getPreferenceCenterData();
            JSONArray groups = data == null ? null : data.optJSONArray("Groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (groupId.equals(group.optString("CustomGroupId"))) {
                    String status = group.optString("Status");
                    return status.contains("inactive") ? 0 : status.contains("active") ? 1 : -1;
                }
            }
        } catch (JSONException e) {
            return -1;
        }
        return -1;
    }

    public void updatePurposeLegitInterest(String groupId, boolean allowed) {
        purposeLegitInterest.put(groupId, allowed ? 1 : 0);
    }

    public void updateVendorConsent(String vendorId, boolean consent) {
        vendorConsent.put(vendorId, consent ? 1 : 0);
    }

    public void updateVendorLegitInterest(String vendorId, boolean allowed) {
        vendorLegitInterest.put(vendorId, allowed ? 1 : 0);
    }

    /** Sets the consent of every vendor of the list. */
    public void updateAllVendorsConsentLocal(String listType, boolean consent) {
        JSONArray ids = getVendorListUI(listType).names();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            updateVendorConsent(ids.optString(i), consent);
        }
    }

    /** Records which control saved the consent the screens set on this SDK. */
    public void saveConsent(String interaction) {
        Log.d("OneTrust", "consent saved: " + interaction + ", purposes " + purposeConsent + ", vendors " + vendorConsent);
    }

    /**
     * The active IAB vendors by id, each with the consent and legitimate interest set on this SDK
     * in place of the stored ones; empty while the SDK holds none.
     */
    public JSONObject getVendorListUI() {
        if (vendors == null) {
            reInitVendorArray();
        }
        JSONObject list = new JSONObject();
        try {
            JSONArray ids = vendors.names();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String id = ids.getString(i);
                JSONObject vendor = new JSONObject(vendors.getJSONObject(id).toString());
                if (vendorConsent.containsKey(id)) {
                    vendor.put("consent", vendorConsent.get(id));
                }
                if (vendorLegitInterest.containsKey(id)) {
                    vendor.put("legIntStatus", vendorLegitInterest.get(id));
                }
                list.put(id, vendor);
            }
        } catch (JSONException e) {
            Log.e("OneTrust", "vendor list: " + e.getMessage());
        }
        return list;
    }

    /** The IAB list, or Google's ("google") from its active list in the SDK's preference file. */
    public JSONObject getVendorListUI(String listType) {
        if (!"google".equalsIgnoreCase(listType)) {
            return getVendorListUI();
        }
        JSONObject google = readJson("OT_GOOGLE_ACTIVE_VENDOR_LIST");
        JSONArray ids = google.names();
        try {
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String id = ids.getString(i);
                if (vendorConsent.containsKey(id) && google.optJSONObject(id) != null) {
                    google.getJSONObject(id).put("consent", vendorConsent.get(id));
                }
            }
        } catch (JSONException e) {
            Log.e("OneTrust", "google vendor list: " + e.getMessage());
        }
        return google;
    }

    /** One vendor of the list, or null. */
    public JSONObject getVendorDetails(int vendorId) {
        return getVendorListUI().optJSONObject(String.valueOf(vendorId));
    }

    /** Reads the active vendor list again from the SDK's preference file. */
    public void reInitVendorArray() {
        vendors = readJson("OT_IAB_ACTIVE_VENDORLIST");
    }

    public VendorListData getVendorArray() {
        return new VendorListData(this);
    }

    /** The banner's data (the SDK's domain data); empty while the SDK holds none. */
    public JSONObject getBannerData() {
        return readJson("OTT_CULTURE_DOMAIN_DATA");
    }

    public JSONObject getCommonData() {
        return readJson("OTT_CULTURE_COMMON_DATA");
    }

    private JSONObject readJson(String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        try {
            return new JSONObject(preferences.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
