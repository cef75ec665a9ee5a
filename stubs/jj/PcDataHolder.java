/*
 * Stand-in for the consent vendor SDK's holder of the preference center's data on TV (the SDK's
 * UI, which no registry serves), written once for the packages its screens import it from (jj,
 * tvdata, prefcenter). TvPreferenceCenterDialog fills it from the data.
 */
package jj;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PcDataHolder {
    private static final PcDataHolder INSTANCE = new PcDataHolder();

    public JSONObject data;
    public String backgroundColor;
    public String textColor;
    public String buttonColor;
    public String buttonTextColor;
    public String mainText;
    public String mainInfoText;
    public String confirmText;
    public String rejectAllButtonText;
    public String preferenceCenterConfirmText;
    public int confirmButtonVisibility;
    public int rejectAllButtonVisibility;
    public String alwaysActiveText;
    public String logoUrl;
    public JSONArray groups;
    public boolean isIabEnabled;
    public String consentText;
    public String legitInterestText;
    public boolean allowLegitInterest;
    public String vendorListText;

    public static PcDataHolder getInstance() {
        return INSTANCE;
    }

    /** The preference center's data the SDK holds, or null. */
    public JSONObject loadPreferenceCenterData(Context context) throws JSONException {
        return new OTPublishersHeadlessSDK(context).getPreferenceCenterData();
    }

    /** The groups the TV preference center lists; none when the data has none. */
    public JSONArray parseGroups(JSONArray groups) {
        return groups != null ? groups : new JSONArray();
    }
}
