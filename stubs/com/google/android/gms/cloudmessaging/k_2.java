/*
 * Stand-in for the consent vendor SDK's font settings of one text (the SDK's UI, which no registry
 * serves; its screens import it under this shrunk name): the style (-1 keeps the view's), the
 * font's name, the size in sp and the family the host's typefaces are looked up by.
 */
package com.google.android.gms.cloudmessaging;

import org.json.JSONObject;

public class k_2 {
    /** Typeface style, -1 for none. */
    public int b = -1;
    /** Font name. */
    public String c;
    /** Text size in sp. */
    public String d;
    /** Font family, the key of the host's typefaces (OTConfiguration). */
    public String e;

    /** Reads "style", "name", "size" and "family" from the settings' JSON. */
    public static k_2 parse(JSONObject font) {
        k_2 settings = new k_2();
        if (font != null) {
            settings.b = font.optInt("style", -1);
            settings.c = font.optString("name");
            settings.d = font.optString("size");
            settings.e = font.optString("family");
        }
        return settings;
    }
}
