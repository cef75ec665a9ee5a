/*
 * Stand-in for the consent vendor SDK's holder of its banner's data on TV (the SDK's UI, which no
 * registry serves). TvPreferenceCenterDialog fills it from the banner data the SDK keeps (its
 * domain data, which the vendor's server writes into the SDK's preference file).
 */
package jj;

import android.content.Context;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerDataHolder {
    private static final BannerDataHolder INSTANCE = new BannerDataHolder();

    public JSONObject data;
    public String backgroundColor;
    public String textColor;
    public String bannerTitle;
    public String alertNoticeText;
    public String allowCookiesText;
    public String rejectAllButtonText;
    public String moreInfoText;
    public boolean showAcceptButton;
    public int acceptButtonVisibility;
    public int rejectAllButtonVisibility;
    public int cookieSettingsVisibility;
    public int closeButtonVisibility;
    public String buttonColor;
    public String secondButtonColor;
    public String managePreferencesButtonColor;
    public String buttonTextColor;
    public String managePreferencesButtonTextColor;
    public boolean isIabEnabled;
    public String dpdTitle;
    public String dpdDescription;
    public int dpdTitleVisibility;
    public int dpdDescriptionVisibility;
    public String logoUrl;
    public String additionalDescription;
    public String additionalDescriptionPlacement;
    public String iabPartnersLink;

    public static BannerDataHolder getInstance() {
        return INSTANCE;
    }

    /** The banner's data, empty while the SDK holds none. */
    public JSONObject loadBannerData(Context context) throws JSONException {
        return new OTPublishersHeadlessSDK(context).getBannerData();
    }
}
