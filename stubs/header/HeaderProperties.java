/*
 * Stand-in for the consent vendor SDK's properties of a screen's title (the SDK's UI, which no
 * registry serves): its text style.
 */
package header;

import org.json.JSONObject;

import styles.TextStyle;

public class HeaderProperties {
    public TextStyle textStyle;

    public static HeaderProperties parse(JSONObject header) {
        HeaderProperties properties = new HeaderProperties();
        properties.textStyle = TextStyle.parse(header);
        return properties;
    }
}
