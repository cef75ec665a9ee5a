/*
 * Stand-in for the consent vendor SDK's settings of its TV vendor list (the SDK's UI, which no
 * registry serves), written once for the packages its screens import it from (jj, tvdata,
 * prefcenter): colours and texts taken from the preference center's data.
 */
package jj;

import org.json.JSONObject;

public class HybridSettingHolder {
    private static final HybridSettingHolder INSTANCE = new HybridSettingHolder();

    public JSONObject preferenceCenterData;
    public String backgroundColor;
    public String textColor;
    /** The colour of the focusable cards (the buttons' colour). */
    public String layoutColor;
    public String allowAllLabel;
    public String vendorListTitle;

    public static HybridSettingHolder getInstance() {
        return INSTANCE;
    }

    public void setPreferenceCenterData(JSONObject data) {
        preferenceCenterData = data;
        if (data != null) {
            backgroundColor = data.optString("PcBackgroundColor");
            textColor = data.optString("PcTextColor");
            layoutColor = data.optString("PcButtonColor");
            allowAllLabel = data.optString("PCenterAllowAllConsentText");
            vendorListTitle = data.optString("PCenterVendorsListText");
        }
    }
}
