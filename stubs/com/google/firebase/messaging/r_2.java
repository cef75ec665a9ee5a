/*
 * Stand-in for the consent vendor SDK's close control settings (the SDK's UI, which no registry
 * serves; its screens import it under this shrunk name): the text colour, the text, whether the
 * text replaces the icon ("true") and the icon's colour.
 */
package com.google.firebase.messaging;

import org.json.JSONObject;

public class r_2 {
    /** Text colour. */
    public String b;
    /** Text. */
    public String c;
    /** "true" when the text is shown in place of the icon. */
    public String d;
    /** Icon colour. */
    public String e;

    /** Reads "textColor", "text", "showText" and "iconColor". */
    public static r_2 parse(JSONObject close) {
        r_2 settings = new r_2();
        if (close != null) {
            settings.b = close.optString("textColor");
            settings.c = close.optString("text");
            settings.d = close.optString("showText");
            settings.e = close.optString("iconColor");
        }
        return settings;
    }
}
