/*
 * Stand-in for the consent vendor SDK's IAB facts its banner reads (the SDK's UI, which no
 * registry serves): whether the preference center has an IAB type, and the vendor counts.
 */
package app.consent2.iab;

import android.content.Context;

import app.consent.UserPreferenceStore;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import consent.ConsentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IabVendorInfo {
    private final Context context;

    public IabVendorInfo(Context context) {
        this.context = context;
    }

    public boolean hasIabType() {
        try {
            JSONObject data = new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
            return data != null && !ConsentUtils.isNullOrEmpty(data.optString("IabType"));
        } catch (JSONException e) {
            return false;
        }
    }

    public JSONObject getVendorCountForCategories() {
        return new UserPreferenceStore(context, "OTT_DEFAULT_USER").getVendorCountForCategories();
    }
}
