/*
 * Wraps one cookie disclosure entry taken from a Gson JsonObject. The constructor pulls the
 * identifier, type, max age in seconds, domain and purposes array out of the object, passing each
 * read to DataUtil.getOrNull together with its key name. The getters return the stored values
 * unchanged.
 */
package com.samsung.android.mas.internal.cmpui.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Internal representation of the cookie disclosure (domain, max-age etc.)
 */
public class CookieDisclosure {

    final String identifier;

    final String type;

    final Integer maxAgeSeconds;

    final String domain;

    final JsonArray purposes;

    public String getDomain() {
        return domain;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Integer getMaxAgeSeconds() {
        return maxAgeSeconds;
    }

    public JsonArray getPurposes() {
        return purposes;
    }

    public String getType() {
        return type;
    }

    /**
     * Each reader throws instead of returning null when its key is absent, because Gson's get
     * returns null and the chained getAs call then fails. A value of the wrong JSON kind also
     * throws, which is why every read is handed to DataUtil.getOrNull as a lambda rather than
     * called directly.
     */
    private static String readIdentifier(JsonObject json) {
        return json.get("identifier").getAsString();
    }

    private static String readType(JsonObject json) {
        return json.get("type").getAsString();
    }

    private static Integer readMaxAgeSeconds(JsonObject json) {
        return json.get("maxAgeSeconds").getAsInt();
    }

    private static String readDomain(JsonObject json) {
        return json.get("domain").getAsString();
    }

    private static JsonArray readPurposes(JsonObject json) {
        return json.get("purposes").getAsJsonArray();
    }

    public CookieDisclosure(JsonObject json) {
        this.identifier = DataUtil.getOrNull("identifier", () -> readIdentifier(json));
        this.type = DataUtil.getOrNull("type", () -> readType(json));
        this.maxAgeSeconds = DataUtil.getOrNull("maxAgeSeconds", () -> readMaxAgeSeconds(json));
        this.domain = DataUtil.getOrNull("domain", () -> readDomain(json));
        this.purposes = DataUtil.getOrNull("purposes", () -> readPurposes(json));
    }
}
