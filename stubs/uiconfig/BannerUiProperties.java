/*
 * Stand-in for the consent vendor SDK's theme of its mobile screens (the SDK's UI, which no
 * registry serves), written once for the names and packages its screens import it under
 * (BannerUiProperties in uiconfig, uiproperties, lj; LinkStyle in app.consent2.theme/model,
 * properties): when enabled, the links' colour and underline and the themed backgrounds.
 */
package uiconfig;

import org.json.JSONObject;

public class BannerUiProperties {
    public boolean enabled;
    public String textColor;
    public boolean underline = true;
    public String backgroundColor;
    public String borderColor;
    public boolean transparentBackground;

    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the screens keep their own background under the theme. */
    public boolean usesTransparentBackground() {
        return transparentBackground;
    }

    /** Reads the properties under their own names. */
    public static BannerUiProperties parse(JSONObject theme) {
        BannerUiProperties properties = new BannerUiProperties();
        if (theme != null) {
            properties.enabled = theme.optBoolean("enabled");
            properties.textColor = theme.optString("textColor");
            properties.underline = theme.optBoolean("underline", true);
            properties.backgroundColor = theme.optString("backgroundColor");
            properties.borderColor = theme.optString("borderColor");
            properties.transparentBackground = theme.optBoolean("transparentBackground");
        }
        return properties;
    }
}
