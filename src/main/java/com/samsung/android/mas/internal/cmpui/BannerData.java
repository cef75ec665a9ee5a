/*
 * Loads the stored banner configuration and exposes its texts. The constructor reads the
 * preference under "bannerUIData" and parses it through ConsentJsonUtil. It wraps the resulting
 * object in a BannerTexts, or an empty JsonObject when nothing usable is stored. BannerTexts reads
 * each text by walking a fixed key path under "summary" or "buttons" that ends in "text". Public
 * getters wrap each path in DataUtil.getOrDefault, while the static *Of methods call the same
 * readers directly.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public class BannerData {
    /**
     * Built once in the constructor and holds the parsed config used by every banner text lookup.
     */
    final BannerTexts bannerData;

    public BannerData(Context context) {
        JsonObject uiJson = loadBannerJson(context, "bannerUIData");
        this.bannerData = new BannerTexts(uiJson);
    }

    /**
     * Returns the parse result only when it is a JSON object; a null result or an array or
     * primitive yields a new empty JsonObject, so config is never null.
     */
    private JsonObject loadBannerJson(Context context, String key) {
        String stored = CmpConfigPreferences.getPreference(context, key);
        JsonElement element = ConsentJsonUtil.parseJson(stored);
        if (element != null && element instanceof JsonObject) {
            return element.getAsJsonObject();
        }
        return new JsonObject();
    }

    public class BannerTexts {
        /**
         * Holds the caller's JsonObject as is, so later changes to that object show up in the
         * texts read afterwards.
         */
        private final JsonObject config;

        /**
         * The static *Of methods call the private readers directly and skip getOrDefault, so a
         * missing key path surfaces as the reader's own exception instead of the "" default.
         */
        public static String additionalDescriptionOf(BannerTexts texts) {
            return texts.readAdditionalDescriptionFromConfig();
        }

        public static String vendorListButtonOf(BannerTexts texts) {
            return texts.readVendorListButtonFromConfig();
        }

        public static String titleOf(BannerTexts texts) {
            return texts.readTitleFromConfig();
        }

        public static String dpdDescriptionOf(BannerTexts texts) {
            return texts.readDpdDescriptionFromConfig();
        }

        public static String descriptionOf(BannerTexts texts) {
            return texts.readDescriptionFromConfig();
        }

        public static String acceptAllButtonOf(BannerTexts texts) {
            return texts.readAcceptAllButtonFromConfig();
        }

        public static String dpdTitleOf(BannerTexts texts) {
            return texts.readDpdTitleFromConfig();
        }

        public static String showPreferencesButtonOf(BannerTexts texts) {
            return texts.readShowPreferencesButtonFromConfig();
        }

        public static String closeButtonOf(BannerTexts texts) {
            return texts.readCloseButtonFromConfig();
        }

        public BannerTexts(JsonObject json) {
            this.config = json;
        }

        /**
         * Each getter falls back to "" through getOrDefault, never null. Every getter pairs its
         * key with its own reader.
         */
        public String getVendorListLinkButtonText() {
            // The getter keys differ from the JSON names, so match a getter to its path by the
            // reader it passes: this one reads buttons > vendorList > text.
            return DataUtil.getOrDefault("vendorListLinkButtonText", "", this::readVendorListButtonFromConfig);
        }

        public String getShowPCButtonText() {
            return DataUtil.getOrDefault("showPCButtonText", "", this::readShowPreferencesButtonFromConfig);
        }

        public String getContinueWithoutAcceptText() {
            // Despite the key name, this reads the closeButton entry under buttons.
            return DataUtil.getOrDefault("continueWithoutAcceptText", "", this::readCloseButtonFromConfig);
        }

        public String getDpdDescriptionText() {
            return DataUtil.getOrDefault("dpdDescriptionText", "", this::readDpdDescriptionFromConfig);
        }

        public String getTitleText() {
            return DataUtil.getOrDefault("titleText", "", this::readTitleFromConfig);
        }

        public String getAdditionalDescriptionText() {
            return DataUtil.getOrDefault("additionalDescription", "", this::readAdditionalDescriptionFromConfig);
        }

        public String getDescriptionText() {
            return DataUtil.getOrDefault("descriptionText", "", this::readDescriptionFromConfig);
        }

        public String getAcceptAllButtonText() {
            return DataUtil.getOrDefault("acceptAllButtonText", "", this::readAcceptAllButtonFromConfig);
        }

        public String getDpdTitleText() {
            return DataUtil.getOrDefault("dpdTitleText", "", this::readDpdTitleFromConfig);
        }

        /**
         * Button readers walk buttons > name > text. Example: with
         * {"buttons":{"acceptAll":{"text":"Accept"}}} this returns "Accept"; if "buttons" or
         * "acceptAll" is absent, getAsJsonObject returns null and the next call throws
         * NullPointerException.
         */
        private String readAcceptAllButtonFromConfig() {
            return config.getAsJsonObject("buttons").getAsJsonObject("acceptAll").get("text").getAsString();
        }

        /**
         * Summary readers walk summary > name > text; a non-object at either level makes
         * getAsJsonObject throw ClassCastException, and a "text" that is an object makes
         * getAsString throw.
         */
        private String readTitleFromConfig() {
            return config.getAsJsonObject("summary").getAsJsonObject("title").get("text").getAsString();
        }

        private String readShowPreferencesButtonFromConfig() {
            return config.getAsJsonObject("buttons").getAsJsonObject("showPreferences").get("text").getAsString();
        }

        private String readVendorListButtonFromConfig() {
            return config.getAsJsonObject("buttons").getAsJsonObject("vendorList").get("text").getAsString();
        }

        private String readAdditionalDescriptionFromConfig() {
            return config.getAsJsonObject("summary").getAsJsonObject("additionalDescription").get("text").getAsString();
        }

        private String readCloseButtonFromConfig() {
            return config.getAsJsonObject("buttons").getAsJsonObject("closeButton").get("text").getAsString();
        }

        private String readDescriptionFromConfig() {
            return config.getAsJsonObject("summary").getAsJsonObject("description").get("text").getAsString();
        }

        private String readDpdDescriptionFromConfig() {
            return config.getAsJsonObject("summary").getAsJsonObject("dpdDescription").get("text").getAsString();
        }

        private String readDpdTitleFromConfig() {
            return config.getAsJsonObject("summary").getAsJsonObject("dpdTitle").get("text").getAsString();
        }

    }
}
