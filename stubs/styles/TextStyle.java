/*
 * Stand-in for the consent vendor SDK's style of one text (the SDK's UI, which no registry
 * serves), written once for the packages its screens import it from (styles, app.consent2.text,
 * properties, uiproperty): colour, alignment (a View text-alignment constant) and font.
 */
package styles;

import com.google.android.gms.cloudmessaging.k_2;

import org.json.JSONObject;

public class TextStyle {
    public String textColor;
    public String textAlignment;
    public k_2 textConfig;
    public String text;
    public boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    /** Reads "textColor", "textAlignment", "text", "visible" and "font" from the style's JSON. */
    public static TextStyle parse(JSONObject style) {
        TextStyle textStyle = new TextStyle();
        if (style != null) {
            textStyle.textColor = style.optString("textColor");
            textStyle.textAlignment = style.optString("textAlignment");
            textStyle.text = style.optString("text");
            textStyle.visible = style.optBoolean("visible", true);
        }
        textStyle.textConfig = k_2.parse(style == null ? null : style.optJSONObject("font"));
        return textStyle;
    }
}
