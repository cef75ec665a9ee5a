/*
 * Stand-in for the consent vendor's headless SDK (OTPublishersHeadlessSDK), which no registry
 * serves. It keeps the listeners its host registers; the vendor's banner UI is part of an ad
 * service's consent and is not rebuilt, so showBannerUI shows nothing and tells each listener that
 * the banner closed. The preference center's data is what the SDK keeps in its preference file
 * (OTT_PC_DATA, written when the vendor's server answers; nothing here fetches it); the consent a
 * screen sets per purpose is kept locally until it is saved.
 */
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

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
}
