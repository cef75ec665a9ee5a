/*
 * Stand-in for the consent vendor SDK's UI properties of its vendor list and purpose filter (the
 * SDK's UI, which no registry serves), written once for the packages its screens import it from
 * (uiproperties, properties, lj): the host's colours and the styles of titles, texts, buttons and
 * the search bar.
 */
package uiproperties;

import buttons.ButtonStyle;

import header.HeaderProperties;

import org.json.JSONObject;

import styles.TextStyle;

public class NavBarSettings {
    public String backgroundColor;
    public String dividerColor;
    public String backIconColor;
    public String filterOnColor;
    public String filterOffColor;
    public HeaderProperties titleProperties;
    public TextStyle allowAllTextStyle;
    public TextStyle textStyle;
    public ButtonStyle buttonStyle;
    public SearchBarProperties searchBarProperties;

    public static NavBarSettings parse(JSONObject data) {
        NavBarSettings settings = new NavBarSettings();
        settings.backgroundColor = data.optString("backgroundColor");
        settings.dividerColor = data.optString("dividerColor");
        settings.backIconColor = data.optString("backIconColor");
        settings.filterOnColor = data.optString("filterOnColor");
        settings.filterOffColor = data.optString("filterOffColor");
        settings.titleProperties = HeaderProperties.parse(data.optJSONObject("title"));
        settings.allowAllTextStyle = TextStyle.parse(data.optJSONObject("allowAll"));
        settings.textStyle = TextStyle.parse(data.optJSONObject("text"));
        settings.buttonStyle = ButtonStyle.parse(data.optJSONObject("button"));
        settings.searchBarProperties = SearchBarProperties.parse(data.optJSONObject("searchBar"));
        return settings;
    }
}
