package com.samsung.android.mas.internal.cmpui;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uimodel.BaseUiModel;

/**
 * Consent UI model built once from three JSON strings: UI texts, purposes and vendors. Every field
 * is final and filled in the constructor.
 */
public class ColorUtils extends BaseUiModel {
    final JsonObject rootJson;
    final JsonObject purposesJson;
    final JsonObject vendorsJson;

    final String mainTitle;
    final String iabVendorsTitle;
    final String googleVendorsTitle;
    final String savePreferencesButtonText;
    final String allowAllText;
    final String searchBarHolder;
    final List<ConsentItem> purposes;
    final List<Vendor> vendors;

    final String privacyPolicyLink;
    final String legIntClaimText;
    final String consentToggleText;
    final String legitInterestToggleText;
    final String lifeSpanText;
    final String lifespanDayText;
    final String lifespanDaysText;
    final String nonCookieUsageText;
    final String dataDeclarationText;

    final Map<Integer, String> iabDataCategories;
    final String consentPurposeText;
    final Map<Integer, String> purposeNames;
    final String specialPurposesName;
    final Map<Integer, String> specialPurposeNames;
    final String featuresText;
    final Map<Integer, String> featureNames;
    final String specialFeaturesText;
    final Map<Integer, String> specialFeatureNames;
    final String legintPurposesText;
    final String dataRetentionText;
    final String dataStdRetentionText;
    final String disclosureText;
    final String storageIdentifierText;
    final String storageIdentifierTypeText;
    final String storagePurposesText;
    final String storageDomainText;

    /**
     * The three JSON objects are assigned first because every text, list and map below is read
     * from them.
     */
    public ColorUtils(String root, String purposes, String vendors){
        // Input that does not parse to a JSON object becomes an empty object, so the readers below
        // never see a null root.
        rootJson=parseJsonObject(root);
        purposesJson=parseJsonObject(purposes);
        vendorsJson=parseJsonObject(vendors);

        mainTitle=readMainTitleText();
        iabVendorsTitle=readIabVendorsTitleText();
        googleVendorsTitle=readGoogleVendorsTitleText();
        savePreferencesButtonText=readSavePreferencesButtonText();
        allowAllText=readAllowAllText();
        searchBarHolder=readSearchBarHolderText();
        this.purposes=parsePurposeList(purposesJson);
        this.vendors=parseVendors(vendorsJson);

        privacyPolicyLink=readPrivacyPolicyLink();
        legIntClaimText=readLegIntClaimText();
        consentToggleText=readConsentToggleText();
        legitInterestToggleText=readLegitInterestToggleText();
        lifeSpanText=readLifeSpanText();
        lifespanDayText=readLifespanDayText();
        lifespanDaysText=readLifespanDaysText();
        nonCookieUsageText=readNonCookieUsageText();
        dataDeclarationText=readDataDeclarationText();

        // The id-to-name maps are all read from vendorsJson, not from purposesJson.
        iabDataCategories=parseIabDataCategories(vendorsJson);
        consentPurposeText=readConsentPurposeText();
        purposeNames=parsePurposes(vendorsJson);
        specialPurposesName=readSpecialPurposesName();
        specialPurposeNames=parseSpecialPurposes(vendorsJson);
        featuresText=readFeaturesText();
        featureNames=parseFeatures(vendorsJson);
        specialFeaturesText=readSpecialFeaturesText();
        specialFeatureNames=parseSpecialFeatures(vendorsJson);
        legintPurposesText=readLegintPurposesText();
        dataRetentionText=readDataRetentionText();
        dataStdRetentionText=readDataStdRetentionText();
        disclosureText=readDisclosureText();
        storageIdentifierText=readStorageIdentifierText();
        storageIdentifierTypeText=readStorageIdentifierTypeText();
        storagePurposesText=readDisclosureTitle();
        storageDomainText=readStorageDomainText();
    }

    // Static entry points used by the lazily evaluated text suppliers.
    public static String loadDisclosureUi(ColorUtils model) {
        return model.readDisclosureUi();
    }

    public static String loadSavePreferencesButtonChain(ColorUtils model) {
        return model.readSavePreferencesButtonChain();
    }

    public static String loadVendorsPolicyText(ColorUtils model) {
        return model.readVendorsPolicyText();
    }

    public static String loadNonCookieUsageUi(ColorUtils model) {
        return model.readNonCookieUsageUi();
    }

    public static String loadStoragePurposesUi(ColorUtils model) {
        return model.readStoragePurposesUi();
    }

    public static String loadFeaturesUi(ColorUtils model) {
        return model.readFeaturesUi();
    }

    public static String loadLegIntClaimPolicy(ColorUtils model) {
        return model.readLegIntClaimPolicy();
    }

    public static String loadGeneralAllowAllConsent(ColorUtils model) {
        return model.readGeneralAllowAllConsent();
    }

    public static String loadLifespanDayUi(ColorUtils model) {
        return model.readLifespanDayUi();
    }

    public static String loadLifespanUi(ColorUtils model) {
        return model.readLifespanUi();
    }

    public static String loadLegitInterestToggleUi(ColorUtils model) {
        return model.readLegitInterestToggleUi();
    }

    public static String loadSpecialFeaturesUi(ColorUtils model) {
        return model.readSpecialFeaturesUi();
    }

    public static String loadPageHeaderTitle(ColorUtils model) {
        return model.readPageHeaderTitle();
    }

    public static String loadStorageDomainUi(ColorUtils model) {
        return model.readStorageDomainUi();
    }

    public static String loadGoogleVendorsTitleUi(ColorUtils model) {
        return model.readGoogleVendorsTitleUi();
    }

    public static String loadSpecialPurposesUi(ColorUtils model) {
        return model.readSpecialPurposesUi();
    }

    public static String loadConsentPurposes(ColorUtils model) {
        return model.readConsentPurposes();
    }

    public static String loadDataStdRetentionUi(ColorUtils model) {
        return model.readDataStdRetentionUi();
    }

    public static String loadStorageIdentifierUi(ColorUtils model) {
        return model.readStorageIdentifierUi();
    }

    public static String loadDataDeclarationUi(ColorUtils model) {
        return model.readDataDeclarationUi();
    }

    public static String loadSearchPlaceholderText(ColorUtils model) {
        return model.readSearchPlaceholderText();
    }

    public static String loadLifespanDaysUi(ColorUtils model) {
        return model.readLifespanDaysUi();
    }

    public static String loadIabVendorsTitleUi(ColorUtils model) {
        return model.readIabVendorsTitleUi();
    }

    public static String loadStorageIdentifierTypeUi(ColorUtils model) {
        return model.readStorageIdentifierTypeUi();
    }

    public static String loadLegitimateInterestPurposesUi(ColorUtils model) {
        return model.readLegitimateInterestPurposesUi();
    }

    public static String loadConsentToggleUi(ColorUtils model) {
        return model.readConsentToggleUi();
    }

    public static String loadDataRetentionUi(ColorUtils model) {
        return model.readDataRetentionUi();
    }

    private String readGeneralAllowAllConsent() {
        return c_2.i(rootJson, "general", "allowAllConsentText");
    }

    private String readConsentPurposes() {
        return c_2.i(rootJson, "vendorDetailsUIData", "consentPurposes");
    }

    private String readConsentToggleUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "consentToggleText");
    }

    private String readDataDeclarationUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "dataDeclarationText");
    }

    private String readDataRetentionUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "dataRetentionText");
    }

    private String readDataStdRetentionUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "dataStdRetentionText");
    }

    private String readDisclosureUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "disclosureTitle");
    }

    private String readFeaturesUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "features");
    }

    private String readGoogleVendorsTitleUi() {
        return c_2.i(rootJson, "general", "googleVendorsTitle");
    }

    private String readIabVendorsTitleUi() {
        return c_2.i(rootJson, "general", "iabVendorsTitle");
    }

    private String readLegIntClaimPolicy() {
        return c_2.i(rootJson, "vendorDetailsUIData", "legIntClaimPolicyText");
    }

    private String readLegitimateInterestPurposesUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "legitimateInterestPurposesText");
    }

    private String readLegitInterestToggleUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "legitInterestToggleText");
    }

    private String readLifespanDayUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "lifespanDay");
    }

    private String readLifespanDaysUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "lifespanDays");
    }

    private String readLifespanUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "lifespan");
    }

    private String readPageHeaderTitle() {
        return c_2.i(rootJson, "general", "pageHeaderTitle");
    }

    private String readNonCookieUsageUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "nonCookieUsageText");
    }

    private String readVendorsPolicyText() {
        return c_2.i(rootJson, "vendorDetailsUIData", "vendorsPolicyText");
    }

    /**
     * Unlike the other readers, this one walks general, buttons, savePreferencesButton and text
     * directly. A missing level gives null from get, and the next getAsJsonObject call then throws
     * NullPointerException. A level that is present but not an object throws
     * IllegalStateException.
     */
    private String readSavePreferencesButtonChain() {
        return rootJson.get("general").getAsJsonObject().get("buttons").getAsJsonObject().get("savePreferencesButton").getAsJsonObject().get("text").getAsString();
    }

    private String readSearchPlaceholderText() {
        return c_2.j(rootJson, "general", "searchBar", "searchPlaceholderText");
    }

    private String readSpecialFeaturesUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "specialFeatures");
    }

    private String readSpecialPurposesUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "specialPurposes");
    }

    private String readStorageDomainUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "storageDomain");
    }

    private String readStorageIdentifierUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "storageIdentifierText");
    }

    private String readStorageIdentifierTypeUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "storageIdentifierType");
    }

    private String readStoragePurposesUi() {
        return c_2.i(rootJson, "vendorDetailsUIData", "storagePurposes");
    }

    private String readDisclosureTitle() {
        return (String) DataUtil.getOrNull("storagePurposesText", new UiTextSupplier(this, 18));
    }


    /**
     * A null result or any non-object JSON, such as an array, yields an empty JsonObject.
     */
    private JsonObject parseJsonObject(String json) {
        JsonElement jRoot = ConsentJsonUtil.parseJson(json);
        return jRoot != null && jRoot instanceof JsonObject ? jRoot.getAsJsonObject() : new JsonObject();
    }
    /**
     * The cast to String throws ClassCastException if getOrNull returns any other type.
     */
    private String readConsentToggleText() {
        return (String) DataUtil.getOrNull("consentToggleText", new UiTextSupplier(this, 2));

    }
    private Map<Integer, String> parseSpecialFeatures(JsonObject root) {
        return parseIdNameMap(root, "specialFeatures");
    }
     private Map<Integer, String> parseSpecialPurposes(JsonObject root) {
        return parseIdNameMap(root, "specialPurposes");
    }
     /**
      * Vendors are kept in the order the nodes are returned, one Vendor per node.
      */
     private List<Vendor> parseVendors(JsonObject root) {
        List<Vendor> vendors = new ArrayList();
        for (JsonObject node : ConsentJsonUtil.extractVendors(root)) {
            vendors.add(new Vendor(node));
        }
        return vendors;
    }
     private String readFeaturesText() {
        return (String) DataUtil.getOrNull("featuresText", new UiTextSupplier(this, 23));
    }
    private String readGoogleVendorsTitleText() {
        return (String) DataUtil.getOrNull("googleVendorsTitleText", new UiTextSupplier(this, 8));
    }
    private String readIabVendorsTitleText() {
        return (String) DataUtil.getOrNull("iabVendorsTitleText", new UiTextSupplier(this, 21));
    }
    private String readLegIntClaimText() {
        return (String) DataUtil.getOrNull("legIntClaimText", new UiTextSupplier(this, 15));
    }
    private String readLegintPurposesText() {
        return (String) DataUtil.getOrNull("legintPurposesText", new UiTextSupplier(this, 7));
    }
    private String readLegitInterestToggleText() {
        return (String) DataUtil.getOrNull("legitInterestToggleText", new UiTextSupplier(this, 5));
    }
    /**
     * Uses getOrDefault with an empty-string fallback, where the neighbouring readers use
     * getOrNull.
     */
    private String readLifespanDayText() {
        return DataUtil.getOrDefault("lifespanDayText", "", new UiTextSupplier(this, 0));
    }
    private String readLifespanDaysText() {
        return DataUtil.getOrDefault("lifespanDaysText", "", new UiTextSupplier(this, 26));
    }
    private String readLifeSpanText() {
        return (String) DataUtil.getOrNull("lifeSpanText", new UiTextSupplier(this, 10));

    }
private String readMainTitleText() {
    return (String) DataUtil.getOrNull("mainTitleText", new UiTextSupplier(this, 24));

    }
    private String readNonCookieUsageText() {
        return (String) DataUtil.getOrNull("nonCookieUsageText", new UiTextSupplier(this, 14));
    }

    private String readPrivacyPolicyLink() {
        return (String) DataUtil.getOrNull("privacyPolicyLink", new UiTextSupplier(this, 19));
    }
    private String readSavePreferencesButtonText() {
        return (String) DataUtil.getOrNull("savePreferencesButtonText", new UiTextSupplier(this, 12));
    }
    private String readSearchBarHolderText() {
        return (String) DataUtil.getOrNull("searchBarHolderText", new UiTextSupplier(this, 11));
    }

    private String readSpecialFeaturesText() {
        return (String) DataUtil.getOrNull("specialFeaturesText", new UiTextSupplier(this, 17));
    }

    private String readSpecialPurposesName() {
        return (String) DataUtil.getOrNull("specialPurposesName", new UiTextSupplier(this, 9));
    }

    private String readStorageDomainText() {
        return (String) DataUtil.getOrNull("storageDomainText", new UiTextSupplier(this, 13));
    }
    private String readStorageIdentifierText() {
        return (String) DataUtil.getOrNull("storageIdentifierText", new UiTextSupplier(this, 16));
    }
    private String readStorageIdentifierTypeText() {
        return (String) DataUtil.getOrNull("storageIdentifierTypeText", new UiTextSupplier(this, 1));
    }
    /**
     * Sets consent only; each vendor's legitimate-interest flag is left unchanged.
     */
    public void setVendorsConsent(boolean accepted) {
        for (Vendor vendor : vendors) {
            vendor.setConsent(accepted);
        }
    }
    /**
     * Applies one value to both consent and legitimate interest for every vendor.
     */
    public void setVendorsConsentAndInterest(boolean accepted) {
        for (Vendor vendor : vendors) {
            vendor.setConsent(accepted);
            vendor.setLegIntAccepted(accepted);
        }
    }
    private String readDataRetentionText() {
        return (String) DataUtil.getOrNull("dataRetentionText", new UiTextSupplier(this, 4));
    }

    private String readDataStdRetentionText() {
        return DataUtil.getOrDefault("dataStdRetentionText", "", new UiTextSupplier(this, 20));
    }
    /**
     * Sets legitimate interest only; consent is left unchanged.
     */
    public void setVendorsLegitimateInterest(boolean accepted) {
        for (Vendor vendor : vendors) {
            vendor.setLegIntAccepted(accepted);
        }
    }

    private Map<Integer, String> parseIabDataCategories(JsonObject root) {
        return parseIdNameMap(root, "iabDataCategories");
    }

    private String readConsentPurposeText() {
        return (String) DataUtil.getOrNull("consentPurposeText", new UiTextSupplier(this, 22));
    }

    private Map<Integer, String> parseFeatures(JsonObject root) {
        return parseIdNameMap(root, "features");
    }

    private String readDataDeclarationText() {
        return (String) DataUtil.getOrNull("dataDeclarationText", new UiTextSupplier(this, 25));
    }

    private String readAllowAllText() {
        return (String) DataUtil.getOrNull("allowAllText", new UiTextSupplier(this, 6));
    }

    private Map<Integer, String> parsePurposes(JsonObject root) {
        return parseIdNameMap(root, "purposes");
    }

    private String readDisclosureText() {
        return (String) DataUtil.getOrNull("disclosureText", new UiTextSupplier(this, 3));
    }

    private List<ConsentItem> parsePurposeList(JsonObject root) {
        List<ConsentItem> result = new ArrayList();
        for (JsonObject node : ConsentJsonUtil.extractVendors(root)) {
            result.add(new ConsentItem(node));
        }
        return result;
    }
    /**
     * Sets consent on every purpose in the parsed list. The id-to-name maps are not affected.
     */
    public void setPurposesConsent(boolean accepted) {
        for (ConsentItem purpose : purposes) {
            purpose.setConsent(accepted);
        }
    }

    /**
     * Builds an id-to-name map from the entries under key. Entries whose id or name is missing or
     * not a primitive are skipped; JSON null is not a primitive, so it is skipped too. For
     * example, {"id":3,"name":"X"} maps 3 to "X". With duplicate ids, the later entry overwrites
     * the earlier one. A non-numeric id throws NumberFormatException. The map keeps no entry
     * order.
     */
    private Map<Integer, String> parseIdNameMap(JsonObject root, String key) {
        Map<Integer, String> result = new HashMap();
        for (JsonObject node : ConsentJsonUtil.extractEntries((JsonElement) root, key)) {
            JsonElement idElement = node.get("id");
            JsonElement nameElement = node.get("name");
            if (!(idElement == null || nameElement == null || !(idElement instanceof JsonPrimitive) || !(nameElement instanceof JsonPrimitive))) {
                result.put(Integer.valueOf(idElement.getAsInt()), nameElement.getAsString());
            }
        }
        return result;
    }
}
