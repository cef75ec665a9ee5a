/*
 * Parses three JSON strings once into final fields for a consent settings screen: display texts
 * from the UI JSON, a purpose list from the purposes JSON, and a vendor list plus five id-to-name
 * maps from the vendors JSON. Each cached text pairs a DataUtil lookup key with a private raw
 * reader that walks rootJson, while the static load methods run those raw readers again on every
 * call. After construction, the public setters flip consent and legitimate-interest flags on the
 * parsed purpose and vendor objects in place; the texts and maps are left as they are.
 */
package com.samsung.android.mas.internal.cmpui;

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

import androidx.lifecycle.ViewModel;

/**
 * Consent UI model built once from three JSON strings: UI texts, purposes and vendors. Every field
 * is final and filled in the constructor.
 */
public class ConsentUiText extends ViewModel {
    /**
     * Never null, because parseJsonObject falls back to an empty object; the member lookups the
     * readers make on it can still fail when a key is absent.
     */
    final JsonObject rootJson;
    /**
     * Read only by parsePurposeList during construction; nothing else in the class uses it.
     */
    final JsonObject purposesJson;
    /**
     * Source of the vendor list and of all five id-to-name maps.
     */
    final JsonObject vendorsJson;

    /**
     * Each text field pairs a lookup key with a raw reader over rootJson; for example mainTitle
     * uses key mainTitleText and reads general.pageHeaderTitle, so the key and the JSON path need
     * not match.
     */
    final String mainTitle;
    final String iabVendorsTitle;
    final String googleVendorsTitle;
    final String savePreferencesButtonText;
    final String allowAllText;
    final String searchBarHolder;
    /**
     * Final references only: the ArrayLists built by parsePurposeList and parseVendors are kept as
     * built, and the setters below change their elements in place.
     */
    final List<ConsentItem> purposes;
    final List<Vendor> vendors;

    /**
     * Filled from vendorDetailsUIData.vendorsPolicyText under lookup key privacyPolicyLink.
     */
    final String privacyPolicyLink;
    final String legIntClaimText;
    /**
     * Both toggle texts are read from vendorDetailsUIData under member names equal to their field
     * names.
     */
    final String consentToggleText;
    final String legitInterestToggleText;
    final String lifeSpanText;
    final String lifespanDayText;
    final String lifespanDaysText;
    final String nonCookieUsageText;
    final String dataDeclarationText;

    /**
     * HashMaps keyed by integer id; a get with an id absent from the vendors JSON returns null.
     */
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
    public ConsentUiText(String root, String purposes, String vendors){
        // Input that does not parse to a JSON object becomes an empty object, so the readers below
        // never see a null root.
        rootJson=parseJsonObject(root);
        // The three strings are parsed separately, so a bad purposes or vendors string empties
        // only its own object and leaves the others as parsed.
        purposesJson=parseJsonObject(purposes);
        vendorsJson=parseJsonObject(vendors);

        // The text readers called from here read only rootJson, already assigned above, and never
        // the fields still being filled; every final field must be assigned exactly once before
        // the constructor ends.
        mainTitle=readMainTitleText();
        iabVendorsTitle=readIabVendorsTitleText();
        googleVendorsTitle=readGoogleVendorsTitleText();
        savePreferencesButtonText=readSavePreferencesButtonText();
        allowAllText=readAllowAllText();
        searchBarHolder=readSearchBarHolderText();
        // The purpose list uses ConsentJsonUtil.extractVendors too, the same extractor
        // parseVendors uses, but on purposesJson, wrapping each node as a ConsentItem.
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
        // The text fields in this group still come from rootJson; only the maps use vendorsJson.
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
        // storagePurposesText comes from readDisclosureTitle, whose supplier reads
        // vendorDetailsUIData.storagePurposes, while disclosureText above is the field read from
        // vendorDetailsUIData.disclosureTitle.
        storagePurposesText=readDisclosureTitle();
        storageDomainText=readStorageDomainText();
    }

    // Static entry points used by the lazily evaluated text suppliers.
    public static String loadDisclosureUi(ConsentUiText model) {
        // Each load method forwards to its raw reader, so it walks rootJson again on every call
        // instead of returning the cached field, and a missing key throws at call time.
        return model.readDisclosureUi();
    }

    public static String loadSavePreferencesButtonChain(ConsentUiText model) {
        // Returns general.buttons.savePreferencesButton.text, the deepest path this class reads.
        return model.readSavePreferencesButtonChain();
    }

    public static String loadVendorsPolicyText(ConsentUiText model) {
        return model.readVendorsPolicyText();
    }

    public static String loadNonCookieUsageUi(ConsentUiText model) {
        return model.readNonCookieUsageUi();
    }

    public static String loadStoragePurposesUi(ConsentUiText model) {
        return model.readStoragePurposesUi();
    }

    public static String loadFeaturesUi(ConsentUiText model) {
        return model.readFeaturesUi();
    }

    public static String loadLegIntClaimPolicy(ConsentUiText model) {
        return model.readLegIntClaimPolicy();
    }

    public static String loadGeneralAllowAllConsent(ConsentUiText model) {
        return model.readGeneralAllowAllConsent();
    }

    public static String loadLifespanDayUi(ConsentUiText model) {
        return model.readLifespanDayUi();
    }

    public static String loadLifespanUi(ConsentUiText model) {
        return model.readLifespanUi();
    }

    public static String loadLegitInterestToggleUi(ConsentUiText model) {
        return model.readLegitInterestToggleUi();
    }

    public static String loadSpecialFeaturesUi(ConsentUiText model) {
        return model.readSpecialFeaturesUi();
    }

    public static String loadPageHeaderTitle(ConsentUiText model) {
        // Reads the same value as mainTitle, general.pageHeaderTitle, without the DataUtil step.
        return model.readPageHeaderTitle();
    }

    public static String loadStorageDomainUi(ConsentUiText model) {
        return model.readStorageDomainUi();
    }

    public static String loadGoogleVendorsTitleUi(ConsentUiText model) {
        return model.readGoogleVendorsTitleUi();
    }

    public static String loadSpecialPurposesUi(ConsentUiText model) {
        return model.readSpecialPurposesUi();
    }

    public static String loadConsentPurposes(ConsentUiText model) {
        return model.readConsentPurposes();
    }

    public static String loadDataStdRetentionUi(ConsentUiText model) {
        return model.readDataStdRetentionUi();
    }

    public static String loadStorageIdentifierUi(ConsentUiText model) {
        return model.readStorageIdentifierUi();
    }

    public static String loadDataDeclarationUi(ConsentUiText model) {
        return model.readDataDeclarationUi();
    }

    public static String loadSearchPlaceholderText(ConsentUiText model) {
        // Reads general.searchBar.searchPlaceholderText, two objects deep.
        return model.readSearchPlaceholderText();
    }

    public static String loadLifespanDaysUi(ConsentUiText model) {
        return model.readLifespanDaysUi();
    }

    public static String loadIabVendorsTitleUi(ConsentUiText model) {
        return model.readIabVendorsTitleUi();
    }

    public static String loadStorageIdentifierTypeUi(ConsentUiText model) {
        return model.readStorageIdentifierTypeUi();
    }

    public static String loadLegitimateInterestPurposesUi(ConsentUiText model) {
        return model.readLegitimateInterestPurposesUi();
    }

    public static String loadConsentToggleUi(ConsentUiText model) {
        return model.readConsentToggleUi();
    }

    public static String loadDataRetentionUi(ConsentUiText model) {
        return model.readDataRetentionUi();
    }

    private String readGeneralAllowAllConsent() {
        // Gson's getAsJsonObject(name) casts the member: an absent general gives null and the
        // chained get throws NullPointerException, and a general that is not an object throws
        // ClassCastException. An absent text key throws NullPointerException at getAsString, and a
        // JSON null value throws UnsupportedOperationException. Every one-level reader below fails
        // the same way.
        return rootJson.getAsJsonObject("general").get("allowAllConsentText").getAsString();
    }

    private String readConsentPurposes() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("consentPurposes").getAsString();
    }

    private String readConsentToggleUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("consentToggleText").getAsString();
    }

    private String readDataDeclarationUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("dataDeclarationText").getAsString();
    }

    private String readDataRetentionUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("dataRetentionText").getAsString();
    }

    private String readDataStdRetentionUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("dataStdRetentionText").getAsString();
    }

    private String readDisclosureUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("disclosureTitle").getAsString();
    }

    private String readFeaturesUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("features").getAsString();
    }

    private String readGoogleVendorsTitleUi() {
        return rootJson.getAsJsonObject("general").get("googleVendorsTitle").getAsString();
    }

    private String readIabVendorsTitleUi() {
        return rootJson.getAsJsonObject("general").get("iabVendorsTitle").getAsString();
    }

    private String readLegIntClaimPolicy() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("legIntClaimPolicyText").getAsString();
    }

    private String readLegitimateInterestPurposesUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("legitimateInterestPurposesText").getAsString();
    }

    private String readLegitInterestToggleUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("legitInterestToggleText").getAsString();
    }

    private String readLifespanDayUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("lifespanDay").getAsString();
    }

    private String readLifespanDaysUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("lifespanDays").getAsString();
    }

    private String readLifespanUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("lifespan").getAsString();
    }

    private String readPageHeaderTitle() {
        return rootJson.getAsJsonObject("general").get("pageHeaderTitle").getAsString();
    }

    private String readNonCookieUsageUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("nonCookieUsageText").getAsString();
    }

    private String readVendorsPolicyText() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("vendorsPolicyText").getAsString();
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
        // As with the one-level readers, a missing searchBar gives null and the final get throws
        // NullPointerException.
        return rootJson.getAsJsonObject("general").getAsJsonObject("searchBar").get("searchPlaceholderText").getAsString();
    }

    private String readSpecialFeaturesUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("specialFeatures").getAsString();
    }

    private String readSpecialPurposesUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("specialPurposes").getAsString();
    }

    private String readStorageDomainUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("storageDomain").getAsString();
    }

    private String readStorageIdentifierUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("storageIdentifierText").getAsString();
    }

    private String readStorageIdentifierTypeUi() {
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("storageIdentifierType").getAsString();
    }

    private String readStoragePurposesUi() {
        // Supplier for both readDisclosureTitle and loadStoragePurposesUi.
        return rootJson.getAsJsonObject("vendorDetailsUIData").get("storagePurposes").getAsString();
    }

    private String readDisclosureTitle() {
        // Its lookup key storagePurposesText matches the field it fills, even though the method
        // name speaks of a disclosure title.
        return (String) DataUtil.getOrNull("storagePurposesText", this::readStoragePurposesUi);
    }


    /**
     * A null result or any non-object JSON, such as an array, yields an empty JsonObject.
     */
    private JsonObject parseJsonObject(String json) {
        JsonElement jRoot = ConsentJsonUtil.parseJson(json);
        // Each call creates its own empty JsonObject, so the three fallback objects are distinct.
        return jRoot != null && jRoot instanceof JsonObject ? jRoot.getAsJsonObject() : new JsonObject();
    }
    /**
     * The cast to String throws ClassCastException if getOrNull returns any other type.
     */
    private String readConsentToggleText() {
        return (String) DataUtil.getOrNull("consentToggleText", this::readConsentToggleUi);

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
        // These same Vendor objects later receive the flag changes from the three vendor setters.
        for (JsonObject node : ConsentJsonUtil.extractVendors(root)) {
            vendors.add(new Vendor(node));
        }
        return vendors;
    }
     private String readFeaturesText() {
        // Key featuresText, path vendorDetailsUIData.features; the id-to-name map of features is
        // separate and comes from vendorsJson.
        return (String) DataUtil.getOrNull("featuresText", this::readFeaturesUi);
    }
    private String readGoogleVendorsTitleText() {
        return (String) DataUtil.getOrNull("googleVendorsTitleText", this::readGoogleVendorsTitleUi);
    }
    private String readIabVendorsTitleText() {
        return (String) DataUtil.getOrNull("iabVendorsTitleText", this::readIabVendorsTitleUi);
    }
    private String readLegIntClaimText() {
        // Key legIntClaimText, path vendorDetailsUIData.legIntClaimPolicyText.
        return (String) DataUtil.getOrNull("legIntClaimText", this::readLegIntClaimPolicy);
    }
    private String readLegintPurposesText() {
        return (String) DataUtil.getOrNull("legintPurposesText", this::readLegitimateInterestPurposesUi);
    }
    private String readLegitInterestToggleText() {
        // The key equals the member name here, as it also does for consentToggleText,
        // nonCookieUsageText, dataDeclarationText, storageIdentifierText, dataRetentionText and
        // dataStdRetentionText; every other text uses a key that differs from its path.
        return (String) DataUtil.getOrNull("legitInterestToggleText", this::readLegitInterestToggleUi);
    }
    /**
     * Uses getOrDefault with an empty-string fallback, where the neighbouring readers use
     * getOrNull.
     */
    private String readLifespanDayText() {
        return DataUtil.getOrDefault("lifespanDayText", "", this::readLifespanDayUi);
    }
    private String readLifespanDaysText() {
        // Same empty-string fallback as readLifespanDayText; getOrDefault already gives a String
        // here, so no cast is needed.
        return DataUtil.getOrDefault("lifespanDaysText", "", this::readLifespanDaysUi);
    }
    private String readLifeSpanText() {
        // Key lifeSpanText with a capital S, path vendorDetailsUIData.lifespan.
        return (String) DataUtil.getOrNull("lifeSpanText", this::readLifespanUi);

    }
private String readMainTitleText() {
    // Key mainTitleText, path general.pageHeaderTitle, the same value loadPageHeaderTitle returns.
    return (String) DataUtil.getOrNull("mainTitleText", this::readPageHeaderTitle);

    }
    private String readNonCookieUsageText() {
        return (String) DataUtil.getOrNull("nonCookieUsageText", this::readNonCookieUsageUi);
    }

    private String readPrivacyPolicyLink() {
        return (String) DataUtil.getOrNull("privacyPolicyLink", this::readVendorsPolicyText);
    }
    private String readSavePreferencesButtonText() {
        // The supplier is the three-level chain, so its failures are NullPointerException or
        // IllegalStateException rather than the ClassCastException a one-level reader can give.
        return (String) DataUtil.getOrNull("savePreferencesButtonText", this::readSavePreferencesButtonChain);
    }
    private String readSearchBarHolderText() {
        return (String) DataUtil.getOrNull("searchBarHolderText", this::readSearchPlaceholderText);
    }

    private String readSpecialFeaturesText() {
        return (String) DataUtil.getOrNull("specialFeaturesText", this::readSpecialFeaturesUi);
    }

    private String readSpecialPurposesName() {
        // specialPurposesName holds the text read from vendorDetailsUIData.specialPurposes in
        // rootJson, while specialPurposeNames is the id-to-name map from vendorsJson.
        return (String) DataUtil.getOrNull("specialPurposesName", this::readSpecialPurposesUi);
    }

    private String readStorageDomainText() {
        return (String) DataUtil.getOrNull("storageDomainText", this::readStorageDomainUi);
    }
    private String readStorageIdentifierText() {
        return (String) DataUtil.getOrNull("storageIdentifierText", this::readStorageIdentifierUi);
    }
    private String readStorageIdentifierTypeText() {
        return (String) DataUtil.getOrNull("storageIdentifierTypeText", this::readStorageIdentifierTypeUi);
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
        return (String) DataUtil.getOrNull("dataRetentionText", this::readDataRetentionUi);
    }

    private String readDataStdRetentionText() {
        // One of three texts, with lifespanDayText and lifespanDaysText, that fall back to an
        // empty string instead of going through getOrNull.
        return DataUtil.getOrDefault("dataStdRetentionText", "", this::readDataStdRetentionUi);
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
        // Entries under iabDataCategories in vendorsJson, under the same rules as parseIdNameMap.
        return parseIdNameMap(root, "iabDataCategories");
    }

    private String readConsentPurposeText() {
        // Key consentPurposeText, singular, for the plural member
        // vendorDetailsUIData.consentPurposes.
        return (String) DataUtil.getOrNull("consentPurposeText", this::readConsentPurposes);
    }

    private Map<Integer, String> parseFeatures(JsonObject root) {
        return parseIdNameMap(root, "features");
    }

    private String readDataDeclarationText() {
        return (String) DataUtil.getOrNull("dataDeclarationText", this::readDataDeclarationUi);
    }

    private String readAllowAllText() {
        // Key allowAllText, path general.allowAllConsentText.
        return (String) DataUtil.getOrNull("allowAllText", this::readGeneralAllowAllConsent);
    }

    private Map<Integer, String> parsePurposes(JsonObject root) {
        // The purposes id-to-name map, separate from the ConsentItem list parsed from
        // purposesJson.
        return parseIdNameMap(root, "purposes");
    }

    private String readDisclosureText() {
        // Key disclosureText, supplier readDisclosureUi, which reads the disclosureTitle member.
        return (String) DataUtil.getOrNull("disclosureText", this::readDisclosureUi);
    }

    private List<ConsentItem> parsePurposeList(JsonObject root) {
        // Built in extraction order from purposesJson and not cross-checked against the purposes
        // id-to-name map, which comes from vendorsJson.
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
        // A new HashMap per call, so the five maps share no storage.
        Map<Integer, String> result = new HashMap();
        // root is always vendorsJson here, since each of the five map parsers is called only from
        // the constructor with that object.
        for (JsonObject node : ConsentJsonUtil.extractEntries((JsonElement) root, key)) {
            JsonElement idElement = node.get("id");
            JsonElement nameElement = node.get("name");
            // The double negation reduces to: store only when id and name are both present JSON
            // primitives.
            if (!(idElement == null || nameElement == null || !(idElement instanceof JsonPrimitive) || !(nameElement instanceof JsonPrimitive))) {
                // getAsInt parses a string primitive such as "3" to 3 and truncates a JSON number
                // such as 3.7 to 3, while a boolean id throws NumberFormatException; a numeric
                // name such as 5 is stored as the string "5".
                result.put(Integer.valueOf(idElement.getAsInt()), nameElement.getAsString());
            }
        }
        // An empty map, never null, when no entry qualifies.
        return result;
    }
}
