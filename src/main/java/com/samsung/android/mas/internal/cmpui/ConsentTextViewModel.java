/*
 * Parses three raw JSON strings (UI texts, purposes, vendors) once in the constructor and keeps
 * the results as final fields: item lists, id-to-name maps and the screen's label strings. Each
 * label comes from a private read method that passes a fixed sequence of string keys down from
 * uiJson. A lookup method hands a label name and that reader to DataUtil. The only state that
 * changes afterwards is the flags on the item objects, set through the four public setters.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.ViewModel;

import com.google.gson.h;
import com.google.gson.j;
import com.samsung.android.mas.internal.cmp.ConsentJsonHelper;
import com.samsung.android.mas.internal.cmpui.model.ConsentItem;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;
import com.samsung.android.mas.internal.cmpui.model.Vendor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsentTextViewModel extends ViewModel {
    /**
     * The three parsed documents; parseJson never leaves them null.
     */
    final j uiJson;
    final j purposesJson;
    final j vendorsJson;
    /**
     * Label texts, each filled once in the constructor from uiJson.
     */
    final String mainTitle;
    final String iabVendorsTitle;
    final String googleVendorsTitle;
    final String saveButtonText;
    final String allowAllText;
    final String searchPlaceholder;
    /**
     * Item lists whose objects the public setters below mutate in place.
     */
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
    /**
     * Id-to-name maps; all four are built from vendorsJson, each under a different key.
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
    final String legIntPurposesText;
    final String dataRetentionText;
    final String dataStdRetentionText;
    final String disclosureText;
    final String storageIdentifierText;
    final String storageIdentifierTypeText;
    final String storagePurposesText;
    final String storageDomainText;

    /**
     * Falls back to a newly constructed j when the helper returns null or the parsed root fails
     * q(), so the fields stay non-null even for unparseable input.
     */
    private j parseJson(String raw) {
        h root = ConsentJsonHelper.parseJson(raw);
        return root != null && root.q() ? root.g() : new j();
    }

    /**
     * Sets both the consent and the legitimate-interest flag on every vendor; purposes are left
     * unchanged and need setPurposeConsents.
     */
    public void setAllConsents(boolean value) {
        for (Vendor vendor : vendors) {
            vendor.setConsent(value);
            vendor.setLegIntStatus(value);
        }
    }

    /**
     * Same pattern as every lookup: the first argument names the label and the second is the
     * reader that produces it.
     */
    private String lookupStoragePurposesText() {
        return DataUtil.getOrNull("storagePurposesText", this::readStoragePurposes);
    }

    /**
     * Readers start from either "general" or "vendorDetailsUIData"; only the page title, the two
     * vendor titles, allow-all, save-button and search-placeholder texts come from "general".
     */
    private String readAllowAllConsentText() {
        return uiJson.v("general").g().v("allowAllConsentText").m();
    }

    private String readConsentPurposesText() {
        return uiJson.v("vendorDetailsUIData").g().v("consentPurposes").m();
    }

    private String lookupConsentToggleText() {
        return DataUtil.getOrNull("consentToggleText", this::readConsentToggleText);
    }

    /**
     * Like the other build*Names helpers, reads the vendor document passed in, here under
     * "specialFeatures".
     */
    private Map<Integer, String> buildSpecialFeatureNames(j vendors) {
        return buildLookup(vendors, "specialFeatures");
    }

    private Map<Integer, String> buildSpecialPurposeNames(j vendors) {
        return buildLookup(vendors, "specialPurposes");
    }

    /**
     * One Vendor per entry returned by ConsentJsonHelper.getVendorList, in that order; no entries
     * gives an empty list.
     */
    private List<Vendor> buildVendors(j vendorsJson) {
        List<Vendor> vendors = new ArrayList<>();
        for (j entry : ConsentJsonHelper.getVendorList(vendorsJson)) {
            vendors.add(new Vendor(entry));
        }
        return vendors;
    }

    private String lookupFeaturesText() {
        return DataUtil.getOrNull("featuresText", this::readFeaturesText);
    }

    private String lookupGoogleVendorsTitle() {
        return DataUtil.getOrNull("googleVendorsTitleText", this::readGoogleVendorsTitle);
    }

    private String lookupIabVendorsTitle() {
        return DataUtil.getOrNull("iabVendorsTitleText", this::readIabVendorsTitle);
    }

    /**
     * The label "legIntClaimText" is produced from the key "legIntClaimPolicyText"; several
     * lookups use a label that differs from the uiJson key, so check both when renaming.
     */
    private String lookupLegIntClaimText() {
        return DataUtil.getOrNull("legIntClaimText", this::readLegIntClaimPolicyText);
    }

    /**
     * Label "legintPurposesText" (lowercase i) differs from both the field name and the key
     * "legitimateInterestPurposesText".
     */
    private String lookupLegIntPurposesText() {
        return DataUtil.getOrNull("legintPurposesText", this::readLegitimateInterestPurposesText);
    }

    private String lookupLegitInterestToggleText() {
        return DataUtil.getOrNull("legitInterestToggleText", this::readLegitInterestToggleText);
    }

    /**
     * One of only three lookups, with lifespanDaysText and dataStdRetentionText, that use
     * getOrDefault with an explicit default; all others use getOrNull.
     */
    private String lookupLifespanDayText() {
        return DataUtil.getOrDefault("lifespanDayText", "", this::readLifespanDay);
    }

    private String lookupLifespanDaysText() {
        return DataUtil.getOrDefault("lifespanDaysText", "", this::readLifespanDays);
    }

    private String lookupLifeSpanText() {
        return DataUtil.getOrNull("lifeSpanText", this::readLifespan);
    }

    /**
     * Label "mainTitleText" comes from the "general" key "pageHeaderTitle".
     */
    private String lookupMainTitleText() {
        return DataUtil.getOrNull("mainTitleText", this::readPageHeaderTitle);
    }

    private String lookupNonCookieUsageText() {
        return DataUtil.getOrNull("nonCookieUsageText", this::readNonCookieUsageText);
    }

    /**
     * privacyPolicyLink is filled from the "vendorsPolicyText" key under "vendorDetailsUIData".
     */
    private String lookupPrivacyPolicyLink() {
        return DataUtil.getOrNull("privacyPolicyLink", this::readVendorsPolicyText);
    }

    private String lookupSavePreferencesButtonText() {
        return DataUtil.getOrNull("savePreferencesButtonText", this::readSavePreferencesButton);
    }

    private String lookupSearchBarHolderText() {
        return DataUtil.getOrNull("searchBarHolderText", this::readSearchPlaceholderText);
    }

    private String lookupSpecialFeaturesText() {
        return DataUtil.getOrNull("specialFeaturesText", this::readSpecialFeaturesText);
    }

    private String lookupSpecialPurposesName() {
        return DataUtil.getOrNull("specialPurposesName", this::readSpecialPurposesText);
    }

    private String lookupStorageDomainText() {
        return DataUtil.getOrNull("storageDomainText", this::readStorageDomain);
    }

    private String lookupStorageIdentifierText() {
        return DataUtil.getOrNull("storageIdentifierText", this::readStorageIdentifierText);
    }

    private String lookupStorageIdentifierTypeText() {
        return DataUtil.getOrNull("storageIdentifierTypeText", this::readStorageIdentifierType);
    }

    /**
     * Changes only the consent flag of every vendor, leaving legitimate-interest flags as they
     * are.
     */
    public void setVendorConsents(boolean value) {
        for (Vendor vendor : vendors) vendor.setConsent(value);
    }

    private String lookupDataRetentionText() {
        return DataUtil.getOrNull("dataRetentionText", this::readDataRetentionText);
    }

    private String lookupDataStdRetentionText() {
        return DataUtil.getOrDefault("dataStdRetentionText", "", this::readDataStdRetentionText);
    }

    /**
     * Counterpart to setVendorConsents that changes only the legitimate-interest flag.
     */
    public void setVendorLegitInterests(boolean value) {
        for (Vendor vendor : vendors) vendor.setLegIntStatus(value);
    }

    private Map<Integer, String> buildIabDataCategories(j vendors) {
        return buildLookup(vendors, "iabDataCategories");
    }

    private String lookupDataDeclarationText() {
        return DataUtil.getOrNull("dataDeclarationText", this::readDataDeclarationText);
    }

    private String lookupAllowAllText() {
        return DataUtil.getOrNull("allowAllText", this::readAllowAllConsentText);
    }

    private String lookupConsentPurposeText() {
        return DataUtil.getOrNull("consentPurposeText", this::readConsentPurposesText);
    }

    private Map<Integer, String> buildFeatureNames(j vendors) {
        return buildLookup(vendors, "features");
    }

    private Map<Integer, String> buildPurposeNames(j vendors) {
        return buildLookup(vendors, "purposes");
    }

    /**
     * Purposes are collected with the same ConsentJsonHelper.getVendorList call as vendors, each
     * entry wrapped in a plain ConsentItem.
     */
    private List<ConsentItem> buildPurposes(j purposesJson) {
        List<ConsentItem> purposes = new ArrayList<>();
        for (j e : ConsentJsonHelper.getVendorList(purposesJson)) purposes.add(new ConsentItem(e));
        return purposes;
    }

    /**
     * Label "disclosureText" is read from the key "disclosureTitle".
     */
    private String lookupDisclosureText() {
        return DataUtil.getOrNull("disclosureText", this::readDisclosureTitle);
    }

    /**
     * Affects purposes only; vendor consent flags are untouched.
     */
    public void setPurposeConsents(boolean value) {
        for (ConsentItem purpose : purposes) purpose.setConsent(value);
    }

    // Maps each entry's "id" to its "name" under the given key, skipping entries without primitive values.
    private Map<Integer, String> buildLookup(j vendors, String key) {
        // When two entries share an id, the later one overwrites the earlier in the map, so the
        // last name wins.
        Map<Integer, String> map = new HashMap<>();
        for (j e : ConsentJsonHelper.getVendorListByKey(vendors, key)) {
            h idElem = e.v("id");
            h nameElem = e.v("name");
            if (idElem != null && idElem.r() && nameElem != null && nameElem.r()) {
                map.put(idElem.e(), nameElem.m());
            }
        }
        return map;
    }

    private String readConsentToggleText() {
        return uiJson.v("vendorDetailsUIData").g().v("consentToggleText").m();
    }

    private String readDataDeclarationText() {
        return uiJson.v("vendorDetailsUIData").g().v("dataDeclarationText").m();
    }

    private String readDataRetentionText() {
        return uiJson.v("vendorDetailsUIData").g().v("dataRetentionText").m();
    }

    private String readDataStdRetentionText() {
        return uiJson.v("vendorDetailsUIData").g().v("dataStdRetentionText").m();
    }

    /**
     * The three JSON fields must be assigned first: every lookup reads this.uiJson and the build
     * helpers receive the parsed fields, so moving a lookup above these lines would hit a null
     * field. The remaining assignments do not depend on each other.
     */
    public ConsentTextViewModel(String uiJson, String purposesJson, String vendorsJson) {
        this.uiJson = parseJson(uiJson);
        this.purposesJson = parseJson(purposesJson);
        this.vendorsJson = parseJson(vendorsJson);
        mainTitle = lookupMainTitleText();
        iabVendorsTitle = lookupIabVendorsTitle();
        googleVendorsTitle = lookupGoogleVendorsTitle();
        saveButtonText = lookupSavePreferencesButtonText();
        allowAllText = lookupAllowAllText();
        searchPlaceholder = lookupSearchBarHolderText();
        purposes = buildPurposes(this.purposesJson);
        vendors = buildVendors(this.vendorsJson);
        privacyPolicyLink = lookupPrivacyPolicyLink();
        legIntClaimText = lookupLegIntClaimText();
        consentToggleText = lookupConsentToggleText();
        legitInterestToggleText = lookupLegitInterestToggleText();
        lifeSpanText = lookupLifeSpanText();
        lifespanDayText = lookupLifespanDayText();
        lifespanDaysText = lookupLifespanDaysText();
        nonCookieUsageText = lookupNonCookieUsageText();
        dataDeclarationText = lookupDataDeclarationText();
        iabDataCategories = buildIabDataCategories(this.vendorsJson);
        consentPurposeText = lookupConsentPurposeText();
        purposeNames = buildPurposeNames(this.vendorsJson);
        specialPurposesName = lookupSpecialPurposesName();
        specialPurposeNames = buildSpecialPurposeNames(this.vendorsJson);
        featuresText = lookupFeaturesText();
        featureNames = buildFeatureNames(this.vendorsJson);
        specialFeaturesText = lookupSpecialFeaturesText();
        specialFeatureNames = buildSpecialFeatureNames(this.vendorsJson);
        legIntPurposesText = lookupLegIntPurposesText();
        dataRetentionText = lookupDataRetentionText();
        dataStdRetentionText = lookupDataStdRetentionText();
        disclosureText = lookupDisclosureText();
        storageIdentifierText = lookupStorageIdentifierText();
        storageIdentifierTypeText = lookupStorageIdentifierTypeText();
        storagePurposesText = lookupStoragePurposesText();
        storageDomainText = lookupStorageDomainText();
    }

    private String readDisclosureTitle() {
        return uiJson.v("vendorDetailsUIData").g().v("disclosureTitle").m();
    }

    private String readFeaturesText() {
        return uiJson.v("vendorDetailsUIData").g().v("features").m();
    }

    private String readGoogleVendorsTitle() {
        return uiJson.v("general").g().v("googleVendorsTitle").m();
    }

    private String readIabVendorsTitle() {
        return uiJson.v("general").g().v("iabVendorsTitle").m();
    }

    private String readLegIntClaimPolicyText() {
        return uiJson.v("vendorDetailsUIData").g().v("legIntClaimPolicyText").m();
    }

    private String readLegitimateInterestPurposesText() {
        return uiJson.v("vendorDetailsUIData").g().v("legitimateInterestPurposesText").m();
    }

    private String readLegitInterestToggleText() {
        return uiJson.v("vendorDetailsUIData").g().v("legitInterestToggleText").m();
    }

    private String readLifespanDay() {
        return uiJson.v("vendorDetailsUIData").g().v("lifespanDay").m();
    }

    private String readLifespanDays() {
        return uiJson.v("vendorDetailsUIData").g().v("lifespanDays").m();
    }

    private String readLifespan() {
        return uiJson.v("vendorDetailsUIData").g().v("lifespan").m();
    }

    private String readPageHeaderTitle() {
        return uiJson.v("general").g().v("pageHeaderTitle").m();
    }

    private String readNonCookieUsageText() {
        return uiJson.v("vendorDetailsUIData").g().v("nonCookieUsageText").m();
    }

    private String readVendorsPolicyText() {
        return uiJson.v("vendorDetailsUIData").g().v("vendorsPolicyText").m();
    }

    /**
     * Passes four string keys down the chain instead of the usual two: "general", "buttons",
     * "savePreferencesButton", then "text".
     */
    private String readSavePreferencesButton() {
        return uiJson.v("general").g().v("buttons").g().v("savePreferencesButton").g().v("text").m();
    }

    /**
     * Uses three keys: "general", "searchBar", then "searchPlaceholderText".
     */
    private String readSearchPlaceholderText() {
        return uiJson.v("general").g().v("searchBar").g().v("searchPlaceholderText").m();
    }

    private String readSpecialFeaturesText() {
        return uiJson.v("vendorDetailsUIData").g().v("specialFeatures").m();
    }

    /**
     * Label "specialPurposesName" is read from the key "specialPurposes", the same key name
     * buildSpecialPurposeNames uses in vendorsJson.
     */
    private String readSpecialPurposesText() {
        return uiJson.v("vendorDetailsUIData").g().v("specialPurposes").m();
    }

    private String readStorageDomain() {
        return uiJson.v("vendorDetailsUIData").g().v("storageDomain").m();
    }

    private String readStorageIdentifierText() {
        return uiJson.v("vendorDetailsUIData").g().v("storageIdentifierText").m();
    }

    private String readStorageIdentifierType() {
        return uiJson.v("vendorDetailsUIData").g().v("storageIdentifierType").m();
    }

    /**
     * Read for the "storagePurposesText" label; like the other storage readers it starts from
     * "vendorDetailsUIData".
     */
    private String readStoragePurposes() {
        return uiJson.v("vendorDetailsUIData").g().v("storagePurposes").m();
    }
}
