/*
 * Stand-in for the consent vendor SDK's reader of the UI properties its host sets for its mobile
 * screens (the SDK's UI, which no registry serves), written once for the packages its screens
 * import it from (uiproperty, app.consent2.text/properties, styles). The properties are the SDK's
 * mobile UI data (OT_MOBILE_DATA in its preference file, written when the vendor's server
 * answers); this stand-in reads them under the names the screens give them. Without such data,
 * building throws and the screens keep the preference center's own colours.
 */
package app.consent2.uiproperty;

import android.content.Context;

import app.consent2.model.UiProperties;

import buttons.ButtonStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import styles.TextStyle;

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

    /** The groups that filter the lists: the preference center's groups. */
    public static JSONArray parseGroups(JSONArray groups) throws JSONException {
        return new JSONArray(groups.toString());
    }
}
