/*
 * Stand-in for the consent vendor SDK's reader of the UI properties its host sets for its mobile
 * screens (the SDK's UI, which no registry serves), written once for the packages its screens
 * import it from (uiproperty, app.consent2.text/properties, styles). The properties are the SDK's
 * mobile UI data (OT_MOBILE_DATA in its preference file, written when the vendor's server
 * answers); this stand-in reads them under the names the screens give them. Without such data,
 * the SDK list's properties can't be built (the screens then keep the preference center's own
 * colours), and the preference center's hold only its texts.
 */
package app.consent2.uiproperty;

import android.content.Context;

import app.consent2.model.UiProperties;

import app.consent2.links.LinkTextHolder;
import app.content.PreferenceCenterTexts;

import buttons.ButtonStyle;

import com.google.android.gms.ads.internal.util.s0_2;
import com.google.firebase.messaging.r_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import styles.TextStyle;

import uiconfig.BannerUiProperties;
import uiconfig.NavBarConfig;

import uiproperties.NavBarSettings;

public class UiPropertyBuilder {
    private final Context context;
    private final int screen;

    public UiPropertyBuilder(Context context, int screen) {
        this.context = context;
        this.screen = screen;
    }

    private JSONObject mobileData() throws JSONException {
        return new JSONObject(context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE).getString("OT_MOBILE_DATA", ""));
    }

    /** The properties of the SDK list's screens. */
    public UiProperties build() throws JSONException {
        JSONObject data = mobileData().getJSONObject("sdkListData");
        UiProperties properties = new UiProperties();
        properties.backgroundColor = data.optString("backgroundColor");
        properties.dividerColor = data.optString("dividerColor");
        properties.textStyle = TextStyle.parse(data.optJSONObject("textStyle"));
        properties.buttonStyle = ButtonStyle.parse(data.optJSONObject("buttonStyle"));
        return properties;
    }

    /** The mobile data's section, empty without such data. */
    private JSONObject section(String name) {
        try {
            return mobileData().optJSONObject(name) != null ? mobileData().getJSONObject(name) : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The preference center's properties; its texts are the preference center's own. */
    public NavBarConfig buildUiProperty(PreferenceCenterTexts texts) throws JSONException {
        JSONObject data = section("preferenceCenterData");
        NavBarConfig config = new NavBarConfig();
        config.customUiEnabled = data.length() > 0;
        config.backgroundColor = data.optString("backgroundColor");
        config.dividerColor = data.optString("dividerColor");
        config.closeButtonProperty = r_2.parse(data.optJSONObject("closeButton"));
        config.logoProperty = new s0_2();
        config.logoProperty.url = texts.logo;
        config.mainTextStyle = TextStyle.parse(data.optJSONObject("mainText"));
        config.mainTextStyle.text = texts.mainText;
        config.mainInfoTextStyle = TextStyle.parse(data.optJSONObject("mainInfoText"));
        config.mainInfoTextStyle.text = texts.mainInfoText;
        config.preferencesHeaderStyle = TextStyle.parse(data.optJSONObject("preferencesHeader"));
        config.titleProperty = TextStyle.parse(data.optJSONObject("groupTitle"));
        config.vendorCountProperty = TextStyle.parse(data.optJSONObject("vendorCount"));
        config.alwaysActiveProperty = TextStyle.parse(data.optJSONObject("alwaysActive"));
        config.vendorListLink = LinkTextHolder.parse(data.optJSONObject("vendorListLink"));
        config.policyLink = LinkTextHolder.parse(data.optJSONObject("policyLink"));
        config.allowAllButtonStyle = ButtonStyle.parse(data.optJSONObject("allowAllButton"));
        config.confirmButtonStyle = ButtonStyle.parse(data.optJSONObject("confirmButton"));
        config.rejectAllButtonStyle = ButtonStyle.parse(data.optJSONObject("rejectAllButton"));
        return config;
    }

    /** The theme of the mobile screens; disabled without one. */
    public BannerUiProperties buildThemeProperty() {
        return BannerUiProperties.parse(section("theme"));
    }

    /** The banner's properties, its texts from the banner's data (which may be null). */
    public UiProperties buildBanner(JSONObject banner) throws JSONException {
        JSONObject data = section("bannerData");
        JSONObject texts = banner != null ? banner : new JSONObject();
        UiProperties properties = new UiProperties();
        properties.enabled = data.length() > 0;
        properties.backgroundColor = data.optString("backgroundColor");
        properties.title = TextStyle.parse(data.optJSONObject("title"));
        properties.title.text = texts.optString("BannerTitle");
        properties.alertNotice = TextStyle.parse(data.optJSONObject("alertNotice"));
        properties.alertNotice.text = texts.optString("AlertNoticeText");
        properties.iabTitle = TextStyle.parse(data.optJSONObject("iabTitle"));
        properties.iabDescription = TextStyle.parse(data.optJSONObject("iabDescription"));
        properties.additionalDescription = TextStyle.parse(data.optJSONObject("additionalDescription"));
        properties.additionalDescription.text = texts.optString("BannerAdditionalDescription");
        properties.closeButton = r_2.parse(data.optJSONObject("closeButton"));
        properties.logo = new s0_2();
        properties.logo.url = texts.optString("OptanonLogo");
        properties.logo.b = data.optString("showLogo", "true");
        properties.logo.settings = data.optJSONObject("logo");
        properties.vendorListLink = LinkTextHolder.parse(data.optJSONObject("vendorListLink"));
        properties.policyLink = LinkTextHolder.parse(data.optJSONObject("policyLink"));
        properties.acceptButton = ButtonStyle.parse(data.optJSONObject("acceptButton"));
        properties.rejectButton = ButtonStyle.parse(data.optJSONObject("rejectButton"));
        properties.preferenceButton = ButtonStyle.parse(data.optJSONObject("preferenceButton"));
        return properties;
    }

    /** The properties of the vendor list and its purpose filter. */
    public NavBarSettings buildNavBarSettings() throws JSONException {
        return NavBarSettings.parse(mobileData().getJSONObject("vendorListData"));
    }

    /** The groups that filter the lists: the preference center's groups. */
    public static JSONArray parseGroups(JSONArray groups) throws JSONException {
        return new JSONArray(groups.toString());
    }
}
