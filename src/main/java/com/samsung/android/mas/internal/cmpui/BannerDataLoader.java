/*
 * Loads the stored consent banner configuration as JSON and exposes its display strings through a
 * text holder. The constructor reads the "bannerUIData" preference once, so textData holds the
 * value stored at construction time and does not see later preference changes. Each getter of the
 * inner holder walks a fixed path such as buttons.acceptAll.text or summary.title.text. It hands
 * that reader, along with a label and an empty-string default, to DataUtil.getOrDefault.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public class BannerDataLoader {
    /**
     * Built once in the constructor and never null, because an unreadable preference still yields
     * an empty JSON object.
     */
    final BannerUiText textData;

    /**
     * Falls back to an empty JsonObject when parsing returns null or gives an array or primitive,
     * so BannerUiText always receives an object and never a null reference.
     */
    private JsonObject loadCmpData(Context context, String key) {
        String jsonString = CmpConfigPreferences.getPreference(context, key);
        JsonElement jsonElement = ConsentJsonUtil.parseJson(jsonString);
        return jsonElement != null && jsonElement.isJsonObject() ? jsonElement.getAsJsonObject() : new JsonObject();
    }

    /**
     * Non-static inner class, so each instance also holds a reference to its enclosing loader.
     */
    public class BannerUiText {
        private final JsonObject json;

        public String getAcceptAllButtonText() {
            return DataUtil.getOrDefault("acceptAllButtonText", "", this::readAcceptAllText);
        }

        public String getAdditionalDescription() {
            return DataUtil.getOrDefault("additionalDescription", "", this::readAdditionalDescription);
        }

        /**
         * The text for continuing without accepting is read from the closeButton entry under
         * buttons.
         */
        public String getContinueWithoutAcceptText() {
            return DataUtil.getOrDefault("continueWithoutAcceptText", "", this::readCloseButtonText);
        }

        public String getDescriptionText() {
            return DataUtil.getOrDefault("descriptionText", "", this::readDescription);
        }

        public String getDpdDescriptionText() {
            return DataUtil.getOrDefault("dpdDescriptionText", "", this::readDpdDescription);
        }

        public String getDpdTitleText() {
            return DataUtil.getOrDefault("dpdTitleText", "", this::readDpdTitle);
        }

        public String getShowPcButtonText() {
            return DataUtil.getOrDefault("showPCButtonText", "", this::readShowPreferencesText);
        }

        public String getTitleText() {
            return DataUtil.getOrDefault("titleText", "", this::readTitle);
        }

        public String getVendorListLinkButtonText() {
            return DataUtil.getOrDefault("vendorListLinkButtonText", "", this::readVendorListText);
        }

        public BannerUiText(JsonObject json) {
            this.json = json;
        }

        /**
         * Each reader throws rather than returning null when a step is absent. Gson's get returns
         * null and the next call fails with a NullPointerException, and getAsJsonObject on a
         * non-object or getAsString on a non-primitive also throws. For example, an empty stored
         * object makes json.get("buttons") null.
         */
        private String readAcceptAllText() {
            return json.get("buttons").getAsJsonObject().get("acceptAll").getAsJsonObject().get("text").getAsString();
        }

        private String readAdditionalDescription() {
            return json.get("summary").getAsJsonObject().get("additionalDescription").getAsJsonObject().get("text").getAsString();
        }

        private String readCloseButtonText() {
            return json.get("buttons").getAsJsonObject().get("closeButton").getAsJsonObject().get("text").getAsString();
        }

        private String readDescription() {
            return json.get("summary").getAsJsonObject().get("description").getAsJsonObject().get("text").getAsString();
        }

        private String readDpdDescription() {
            return json.get("summary").getAsJsonObject().get("dpdDescription").getAsJsonObject().get("text").getAsString();
        }

        private String readDpdTitle() {
            return json.get("summary").getAsJsonObject().get("dpdTitle").getAsJsonObject().get("text").getAsString();
        }

        private String readShowPreferencesText() {
            return json.get("buttons").getAsJsonObject().get("showPreferences").getAsJsonObject().get("text").getAsString();
        }

        private String readTitle() {
            return json.get("summary").getAsJsonObject().get("title").getAsJsonObject().get("text").getAsString();
        }

        private String readVendorListText() {
            return json.get("buttons").getAsJsonObject().get("vendorList").getAsJsonObject().get("text").getAsString();
        }
    }

    /**
     * All loading happens here, before any getter runs, so the Context is used only during
     * construction.
     */
    public BannerDataLoader(Context context) {
        JsonObject json = loadCmpData(context, "bannerUIData");
        textData = new BannerUiText(json);
    }
}
