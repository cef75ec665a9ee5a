/*
 * Stand-in for the consent vendor SDK's UI configuration (no registry serves the SDK): the
 * typefaces its host hands the SDK's screens by font name.
 */
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {
    private final Map<String, Typeface> typefaces = new HashMap<>();

    /** The host's typeface for the font name, or null when the host gave none. */
    public Typeface getOtTypeFaceMap(String fontName) {
        return typefaces.get(fontName);
    }
}
