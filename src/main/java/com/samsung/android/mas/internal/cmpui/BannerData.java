package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;

/**
 * Banner texts come from the JSON stored under the "bannerUIData" preference, read once at
 * construction.
 */
public class BannerData {
    final BannerTexts bannerData;

    public BannerData(Context context) {
        JsonObject uiJson = loadBannerJson(context, "bannerUIData");
        this.bannerData = new BannerTexts(uiJson);
    }

    /**
     * When parseJson returns null or a non-object, an empty JsonObject is used, so BannerTexts
     * always gets a non-null config.
     */
    private JsonObject loadBannerJson(Context context, String key) {
        String stored = CmpConfigPreferences.getPreference(context, key);
        JsonElement element = ConsentJsonUtil.parseJson(stored);
        if (element != null && element instanceof JsonObject) {
            return element.o();
        }
        return new JsonObject();
    }

    /**
     * An inner class, so each instance keeps a reference to its BannerData. The static xxxOf
     * bridges reach the private readers and read config on every call.
     */
    public class BannerTexts {
        private final JsonObject config;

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
         * key with a distinct TabValueProvider kind, 0 to 8.
         */
        public String getVendorListLinkButtonText() {
            return DataUtil.getOrDefault("vendorListLinkButtonText", "", new TabValueProvider(this, 0));
        }

        public String getShowPCButtonText() {
            return DataUtil.getOrDefault("showPCButtonText", "", new TabValueProvider(this, 2));
        }

        public String getContinueWithoutAcceptText() {
            return DataUtil.getOrDefault("continueWithoutAcceptText", "", new TabValueProvider(this, 3));
        }

        public String getDpdDescriptionText() {
            return DataUtil.getOrDefault("dpdDescriptionText", "", new TabValueProvider(this, 5));
        }

        public String getTitleText() {
            return DataUtil.getOrDefault("titleText", "", new TabValueProvider(this, 1));
        }

        public String getAdditionalDescriptionText() {
            return DataUtil.getOrDefault("additionalDescription", "", new TabValueProvider(this, 4));
        }

        public String getDescriptionText() {
            return DataUtil.getOrDefault("descriptionText", "", new TabValueProvider(this, 7));
        }

        public String getAcceptAllButtonText() {
            return DataUtil.getOrDefault("acceptAllButtonText", "", new TabValueProvider(this, 6));
        }

        public String getDpdTitleText() {
            return DataUtil.getOrDefault("dpdTitleText", "", new TabValueProvider(this, 8));
        }

        /**
         * The readers take three-key paths under config: buttons > <name> > text for buttons and
         * summary > <name> > text for summary texts.
         */
        private String readAcceptAllButtonFromConfig() {
            return c_2.j(config, "buttons", "acceptAll", "text");
        }

        private String readTitleFromConfig() {
            return c_2.j(config, "summary", "title", "text");
        }

        private String readShowPreferencesButtonFromConfig() {
            return c_2.j(config, "buttons", "showPreferences", "text");
        }

        private String readVendorListButtonFromConfig() {
            return c_2.j(config, "buttons", "vendorList", "text");
        }

        private String readAdditionalDescriptionFromConfig() {
            return c_2.j(config, "summary", "additionalDescription", "text");
        }

        private String readCloseButtonFromConfig() {
            return c_2.j(config, "buttons", "closeButton", "text");
        }

        private String readDescriptionFromConfig() {
            return c_2.j(config, "summary", "description", "text");
        }

        private String readDpdDescriptionFromConfig() {
            return c_2.j(config, "summary", "dpdDescription", "text");
        }

        private String readDpdTitleFromConfig() {
            return c_2.j(config, "summary", "dpdTitle", "text");
        }

    }
}
