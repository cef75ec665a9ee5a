/*
 * Captures an immutable snapshot of consent flags and strings read from the preferences kept by
 * ConsentPrefs. EuConsentBuilder.build reads the OT_GroupConsents JSON and turns chosen keys into
 * booleans. It then reads the TC and additional-consent strings, asks a LocalConsentStore for the
 * consent time, and hands itself to the private constructor, whose static getters copy each
 * builder field into the final fields. The builder is the only way to create an instance, and
 * later changes to the stored preferences do not alter an instance already built.
 */
package com.samsung.android.mas.internal.euconsent;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.samsung.android.mas.internal.cmp.ConsentStore;
import com.samsung.android.mas.internal.cmp.LocalConsentStore;

import com.google.gson.JsonParser;

public class EuConsentInfo {
    public final boolean purposeOneConsent;
    public final boolean basicConsentGranted;
    public final boolean purposeFiveConsent;
    public final boolean purposeSixConsent;
    public final String tcString;
    public final String additionalConsent;
    public final long cacheTime;

    private EuConsentInfo(final EuConsentBuilder euConsentBuilder) {
        this.purposeOneConsent = getPurposeOneConsent(euConsentBuilder);
        this.basicConsentGranted = getBasicConsentGranted(euConsentBuilder);
        this.purposeFiveConsent = getPurposeFiveConsent(euConsentBuilder);
        this.purposeSixConsent = getPurposeSixConsent(euConsentBuilder);
        this.tcString = getTcString(euConsentBuilder);
        this.additionalConsent = getAdditionalConsent(euConsentBuilder);
        this.cacheTime = getCacheTime(euConsentBuilder);
    }

    /**
     * Its fields are overwritten on every build call, so one builder can be reused; each call
     * returns a new instance.
     */
    public static class EuConsentBuilder {
        private boolean purposeOneConsent;
        private boolean basicConsentGranted;
        private boolean purposeFiveConsent;
        private boolean purposeSixConsent;
        private String tcString;
        private String additionalConsent;
        private long cacheTime;

    public EuConsentInfo build(Context context) {
        // An unset preference yields an empty string, which parseJson turns into an empty object,
        // so every flag below comes out false.
        JsonObject groupConsent = parseJson(readOtGroupConsents(context));
        purposeOneConsent = readConsentFlag(groupConsent, "IAB2V2_1");
        // All three keys must read as 1; for example {"IAB2V2_1":1,"IAB2V2_4":1,"ISF2V2_1":0}
        // gives purposeOneConsent true but basicConsentGranted false.
        basicConsentGranted = readConsentFlag(groupConsent, "IAB2V2_1")
                && readConsentFlag(groupConsent, "IAB2V2_4")
                && readConsentFlag(groupConsent, "ISF2V2_1");
        purposeFiveConsent = readConsentFlag(groupConsent, "IAB2V2_5");
        purposeSixConsent = readConsentFlag(groupConsent, "IAB2V2_6");
        tcString = readTcString(context);
        additionalConsent = readAdditionalConsent(context);
        ConsentStore cmpClient = createCmpClient(context);
        // The time is read after all preference values, from a new store object created on each
        // build.
        cacheTime = cmpClient.getConsentTime();

        return new EuConsentInfo(this);
    }

    /**
     * These public instance methods are the only points where build touches storage, so a subclass
     * can override them to supply other sources.
     */
    public ConsentStore createCmpClient(Context context) {
        return new LocalConsentStore(context);
    }

    public String readOtGroupConsents(Context context) {
        return ConsentPrefs.getOtGroupConsents(context);
    }

    public String readTcString(Context context) {
        return ConsentPrefs.getTcString(context);
    }

    public String readAdditionalConsent(Context context) {
        return ConsentPrefs.getAdditionalConsent(context);
    }

    /**
     * Any parse failure, or JSON whose top level is not an object, is caught and replaced by an
     * empty object instead of failing build.
     */
    private JsonObject parseJson(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    /**
     * A key counts as granted only when it is present and its value's getAsInt() equals 1; an absent key
     * gives false.
     */
    private boolean readConsentFlag(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // A string value "1" also counts, since getAsInt parses a string primitive. A present
        // value that getAsInt cannot read, such as letters or a JSON null, throws, and build does
        // not catch it.
        return element != null && element.getAsInt() == 1;
    }
}

    private static boolean getPurposeOneConsent(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.purposeOneConsent;
    }

    private static boolean getBasicConsentGranted(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.basicConsentGranted;
    }

    private static boolean getPurposeFiveConsent(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.purposeFiveConsent;
    }

    private static boolean getPurposeSixConsent(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.purposeSixConsent;
    }

    private static String getTcString(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.tcString;
    }

    private static String getAdditionalConsent(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.additionalConsent;
    }

    private static long getCacheTime(EuConsentBuilder euConsentBuilder) {
        return euConsentBuilder.cacheTime;
    }
}
