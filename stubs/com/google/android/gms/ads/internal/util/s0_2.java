/*
 * Stand-in for the consent vendor SDK's logo settings (the SDK's UI, which no registry serves; its
 * screens import it under this shrunk name): the logo's address, the host's own ("url" of its logo
 * settings) over the data's, and whether it shows ("false" hides it).
 */
package com.google.android.gms.ads.internal.util;

import org.json.JSONException;
import org.json.JSONObject;

public class s0_2 {
    public String url;
    public JSONObject settings;
    /** "false" hides the logo. */
    public String b = "true";

    /** The logo's address. */
    public String a() throws JSONException {
        return settings != null && settings.has("url") ? settings.getString("url") : url;
    }
}
