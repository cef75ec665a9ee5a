/*
 * Stand-in for the consent vendor SDK's style of one button (the SDK's UI, which no registry
 * serves), written once for the packages its screens import it from (buttons,
 * app.consent2.button/buttons): text colour and font, background and border colours.
 */
package buttons;

import com.google.android.gms.cloudmessaging.k_2;

import org.json.JSONObject;

public class ButtonStyle {
    public String textColor;
    public String backgroundColor;
    public String borderColor;
    public k_2 textConfig;

    /** Reads "textColor", "backgroundColor", "borderColor" and "font" from the style's JSON. */
    public static ButtonStyle parse(JSONObject style) {
        ButtonStyle buttonStyle = new ButtonStyle();
        if (style != null) {
            buttonStyle.textColor = style.optString("textColor");
            buttonStyle.backgroundColor = style.optString("backgroundColor");
            buttonStyle.borderColor = style.optString("borderColor");
        }
        buttonStyle.textConfig = k_2.parse(style == null ? null : style.optJSONObject("font"));
        return buttonStyle;
    }
}
