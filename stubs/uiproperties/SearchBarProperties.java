/*
 * Stand-in for the consent vendor SDK's search bar settings of its vendor list (the SDK's UI,
 * which no registry serves; its screens read them under shrunk names): a fill colour, text colour,
 * hint colour, search icon colour, border colour, close icon colour, border width and radius.
 */
package uiproperties;

import org.json.JSONObject;

public class SearchBarProperties {
    /** Fill colour. */
    public String a;
    /** Text colour. */
    public String b;
    /** Hint colour. */
    public String c;
    /** Search icon colour. */
    public String d;
    /** Border colour. */
    public String e;
    /** Close icon colour. */
    public String f;
    /** Border width in pixels. */
    public String g;
    /** Corner radius in pixels. */
    public String h;

    public static SearchBarProperties parse(JSONObject bar) {
        SearchBarProperties properties = new SearchBarProperties();
        JSONObject data = bar != null ? bar : new JSONObject();
        properties.a = data.optString("fillColor");
        properties.b = data.optString("textColor");
        properties.c = data.optString("hintColor");
        properties.d = data.optString("iconColor");
        properties.e = data.optString("borderColor");
        properties.f = data.optString("closeIconColor");
        properties.g = data.optString("borderWidth");
        properties.h = data.optString("borderRadius");
        return properties;
    }
}
