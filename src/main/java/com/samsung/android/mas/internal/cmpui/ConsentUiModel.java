/*
 * Builds the consent screen's data model from two raw JSON strings: the banner text and the
 * preference-center text. Each string is parsed into a JsonObject, or an empty one when it is not
 * an object, and wrapped in a ConsentTextModel whose getters read nested text through DataUtil
 * with "" as the default. Two ConsentGroupModels are picked out of the preference-center purpose
 * entries by the type codes "PERSO" and "THIRD", and they carry the per-group consent status.
 * updateConsent sends the choice to the server through CMP jobs and logs the outcome. savePcUiData
 * writes the preference-center JSON back under the same "pcUIData" key the Context constructor
 * reads.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.CmpJobFactory;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;
import com.samsung.android.mas.utils.MasLogger;

import java.util.List;
import java.util.Objects;

class ConsentUiModel {

    /**
     * The four fields are package-private and final; the banner fragments read them directly.
     */
    final ConsentTextModel bannerData;
    final ConsentTextModel pcData;
    final ConsentGroupModel personalizedGroup;
    final ConsentGroupModel thirdPartyGroup;

    /**
     * Reads both raw strings from CmpConfigPreferences under "bannerUIData" and "pcUIData" and
     * delegates to the string constructor.
     */
    public ConsentUiModel(@NonNull Context context) {
        this(readPreference(context, "bannerUIData"),
                readPreference(context, "pcUIData")
        );
    }

    public ConsentUiModel(@NonNull String bannerRawUiData,
                          @NonNull String pcRawUiData
    ) {

        JsonObject bannerJson = parseConsentJson(bannerRawUiData);
        bannerData = new ConsentTextModel(bannerJson);

        JsonObject pcJson = parseConsentJson(pcRawUiData);
        pcData = new ConsentTextModel(pcJson);

        // Groups come only from the preference-center JSON; the banner JSON is never searched for
        // them.
        List<JsonObject> groups = extractGroups(pcJson);
        // Both groups are looked up in the same list, by type code.
        personalizedGroup = new ConsentGroupModel(groups, "PERSO");
        thirdPartyGroup = new ConsentGroupModel(groups, "THIRD");
    }
    public static String readPreference(@NonNull Context context, String key) {
        return CmpConfigPreferences.getPreference(context, key);
    }

    @NonNull
    private JsonObject parseConsentJson(String data) {
        JsonElement parsed = ConsentJsonUtil.parseJson(data);

        // Null results, JSON arrays and primitives all become a new empty object, so later path
        // reads always start from an object.
        if(parsed == null || !(parsed instanceof JsonObject)) {
            return new JsonObject();
        } else {
            return parsed.getAsJsonObject();
        }
    }

     private List<JsonObject> extractGroups(JsonObject pcJson) {
         return ConsentJsonUtil.extractPurposeEntries(pcJson, true);
    }

    /**
     * The result of the CMP jobs goes to logConsentUpdate.
     */
    public void updateConsent(Context context, String language, boolean accepted) {

        // The config comes from CmpConfigFactory; language and the accepted flag are passed on
        // unchanged, and runAll reports a single success boolean.
        CmpJobFactory.createRequestJobs(context,
                        CmpConfigFactory.create(context),
                        language,
                        accepted)
                .runAll(ConsentUiModel::logConsentUpdate);
    }

    public void savePcUiData(@NonNull Context context) {
        // Serializes the object held by pcData itself, so whatever that object contains at this
        // moment is what the Context constructor will later read.
        CmpConfigPreferences.putPreference(context, "pcUIData", ConsentTextModel.jsonOf(pcData).toString());
    }

    private static void logUpdateResult(boolean success) {
        if (success) {
            MasLogger.logDebug("GcfUiModel", "Consent is updated into Server successfully");
        } else {
            MasLogger.logError("GcfUiModel", "Consent is failed to update into Server");
        }
    }

    public static void logConsentUpdate(boolean success) {
        logUpdateResult(success);
    }

    public static class ConsentGroupModel {

        private final JsonObject groupData;
        private final JsonObject prefData;

        public ConsentGroupModel(List<JsonObject> groups, String type) {
            // groupData must be assigned before readGroup runs, because readChildren reads it.
            this.groupData = ConsentJsonUtil.findGroup(groups, type);
            this.prefData = readGroup(type);
        }
        /**
         * Returns whether this consent category is active.
         * A category is considered active when its consent status
         * indicates consent has been granted.
         *
         * @return {@code true} if the consent status is {@code 1}
         *         (consent given), {@code false} otherwise.
         */
        public boolean isConsented() {
            // A null status, as well as 0 or any value other than 1, counts as not consented.
            return Objects.equals(getConsentStatus(), Integer.valueOf(1));
        }

        public void setConsent(boolean consent) {
            // 1 for consent and 0 for refusal, matching the value isConsented compares against.
            int status = consent ? 1 : 0;
            // Writes to both the group object and its first child, so the group and the status
            // that getConsentStatus reads stay in step.
            groupData.addProperty("consentStatus", status);
            prefData.addProperty("consentStatus", status);
        }

        private JsonObject readGroup(String type) {
            // When the default is returned, prefData is a new object held only by this model, so
            // statuses written to it appear nowhere else.
            return DataUtil.getOrDefault(
                    type,
                    new JsonObject(),
                    this::readChildren
            );
        }

        private JsonObject readChildren() {
            // Only the first entry of the group's "children" array is used.
            return groupData.getAsJsonArray("children").get(0).getAsJsonObject();
        }

        private Integer readConsentStatus() {
            return prefData.get("consentStatus").getAsInt();
        }

        public Integer getConsentStatus() {
            return DataUtil.getOrNull("if Consent is given", this::readConsentStatus);
        }

        private String readGroupName() {
            return groupData.get("groupName").getAsString();
        }

        private String readGroupDescription() {
            return groupData.get("groupDescription").getAsString();
        }

        public String getGroupName() {
            return DataUtil.getOrDefault("groupName", "", this::readGroupName);
        }

        public String getGroupDescription() {
            return DataUtil.getOrDefault("groupDescription", "", this::readGroupDescription);
        }

        /**
         * The static accessors call the raw readers directly, without DataUtil, so a missing key
         * surfaces as the Gson exception or NullPointerException thrown by that read.
         */
        public static String groupNameOf(ConsentGroupModel model) {
            return model.readGroupName();
        }

        public static Integer consentStatusOf(ConsentGroupModel model) {
            return model.readConsentStatus();
        }

        public static String groupDescriptionOf(ConsentGroupModel model) {
            return model.readGroupDescription();
        }

        public static JsonObject childrenOf(ConsentGroupModel model) {
            return model.readChildren();
        }
    }
    public static class ConsentTextModel {

        private final JsonObject json;

        public ConsentTextModel(JsonObject json) {
            this.json = json;
        }

        private String readTitle() {
            // Path is summary.title.text; the other readers follow the same pattern with their own
            // keys.
            return json.getAsJsonObject("summary").getAsJsonObject("title").get("text").getAsString();
        }

        public String getTitleText() {
            return DataUtil.getOrDefault("titleText", "", this::readTitle);
        }
        private String readShowPreferencesText() {
            return json.getAsJsonObject("buttons").getAsJsonObject("showPreferences").get("text").getAsString();
        }

        public String getShowPreferencesText() {
            return DataUtil.getOrDefault(
                    "showPreferencesText",
                    "",
                    this::readShowPreferencesText
            );
        }
        private String readDescription() {
            return json.getAsJsonObject("summary").getAsJsonObject("description").get("text").getAsString();
        }

        public String getDescriptionText() {
            return DataUtil.getOrDefault("descriptionText", "", this::readDescription);
        }
        private String readPolicyLinkUrl() {
            return json.getAsJsonObject("links").getAsJsonObject("policyLink").get("url").getAsString();
        }

        public String getPolicyLinkUrl() {
            return DataUtil.getOrDefault("policyLinkUrl", "", this::readPolicyLinkUrl);
        }

        private String readPolicyLinkText() {
            return json.getAsJsonObject("links").getAsJsonObject("policyLink").get("text").getAsString();
        }

        public String getPolicyLinkText() {
            return DataUtil.getOrDefault("policyLinkText", "", this::readPolicyLinkText);
        }

        private String readAcceptAllText() {
            String result = json.getAsJsonObject("buttons").getAsJsonObject("acceptAll").get("text").getAsString();
            return result;
        }

        public String getAcceptAllText() {
            String result = DataUtil.getOrDefault("acceptAllText", "", this::readAcceptAllText);
            return result;
        }

        /**
         * Serializes the current contents, including any changes made to the wrapped object.
         */
        public String toJson() {
            return json.toString();
        }
        public static String titleOf(ConsentTextModel model) {
            return model.readTitle();
        }

        public static String showPreferencesOf(ConsentTextModel model) {
            return model.readShowPreferencesText();
        }

        public static String descriptionOf(ConsentTextModel model) {
            return model.readDescription();
        }

        public static String policyUrlOf(ConsentTextModel model) {
            return model.readPolicyLinkUrl();
        }

        public static String policyTextOf(ConsentTextModel model) {
            return model.readPolicyLinkText();
        }

        public static String acceptAllOf(ConsentTextModel model) {
            return model.readAcceptAllText();
        }

        /**
         * Returns the wrapped object itself, so changes made by the caller change this model.
         */
        public static JsonObject jsonOf(ConsentTextModel model) {
            return model.json;
        }
    }


}
