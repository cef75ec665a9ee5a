package com.samsung.android.mas.internal.cmpui;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.ads.c_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;
import com.samsung.android.mas.internal.cmpui.model.OptionItem;

import androidx.lifecycle.ViewModel;

/**
 * Holds the texts and purpose groups parsed from one consent config string. The label fields are
 * read once in the constructor, while the static xxxOf accessors read consentConfig again on every
 * call.
 */
public class ConsentViewModel extends ViewModel {
    final JsonObject consentConfig;
    final List<ConsentGroup> purposes;

    final String mainTitle;
    final String alwaysActiveText;
    final String savePreferencesButtonText;
    final String consentText;
    final String legitInterestText;
    final String vendorListLinkText;
    final String fullLegalLinkText;

    final OptionItem uiModel;

    /**
     * Static bridges to the private readers, one per text. None caches its result, so each call
     * walks consentConfig again.
     */
    public static String policyLinkLabelOf(ConsentViewModel model) {
        return model.readPolicyLinkLabel();
    }

    public static String summaryTitleOf(ConsentViewModel model) {
        return model.readSummaryTitle();
    }

    public static String purposeTitleOf(ConsentViewModel model) {
        return model.readPurposeTitle();
    }

    public static String acceptAllButtonOf(ConsentViewModel model) {
        return model.readAcceptAllButton();
    }

    public static String vendorsListLabelOf(ConsentViewModel model) {
        return model.readVendorsListLabel();
    }

    public static String policyLinkVoiceOverLabelOf(ConsentViewModel model) {
        return model.readPolicyLinkVoiceOverLabel();
    }

    public static String alwaysActiveLabelOf(ConsentViewModel model) {
        return model.readAlwaysActiveLabel();
    }

    public static String rejectAllButtonOf(ConsentViewModel model) {
        return model.readRejectAllButton();
    }

    public static String policyLinkUrlOf(ConsentViewModel model) {
        return model.readPolicyLinkUrl();
    }

    public static String summaryDescriptionOf(ConsentViewModel model) {
        return model.readSummaryDescription();
    }

    public static String fullLegalTextOf(ConsentViewModel model) {
        return model.readFullLegalText();
    }

    public static String savePreferencesButtonOf(ConsentViewModel model) {
        return model.readSavePreferencesButton();
    }

    public static String itemVendorListTextOf(ConsentViewModel model) {
        return model.readItemVendorListText();
    }

    public static String generalConsentTextOf(ConsentViewModel model) {
        return model.readGeneralConsentText();
    }

    public static String legitInterestLabelOf(ConsentViewModel model) {
        return model.readLegitInterestLabel();
    }

    /**
     * Falls back to an empty JsonObject when parseJson returns null or a non-object element such
     * as an array. consentConfig is therefore never null.
     */
    private JsonObject loadConfig(String consentText) {
        JsonElement config = ConsentJsonUtil.parseJson(consentText);
        if (config != null && config instanceof JsonObject) {
            return config.o();
        }
        return new JsonObject();
    }

    public ConsentViewModel(String consentText) {
        // buildPurposes and the readers below all read consentConfig, so this assignment must come
        // first.
        this.consentConfig = loadConfig(consentText);
        this.purposes = buildPurposes();

        // Each reader hands `this` to a ModelValueProvider while the constructor is still running.
        // consentConfig and purposes are already set at this point.
        this.mainTitle = readMainTitleText();
        this.alwaysActiveText = readAlwaysActiveText();
        this.savePreferencesButtonText = readSavePreferencesButtonText();
        this.consentText = readConsentText();
        this.legitInterestText = readLegitInterestText();
        this.vendorListLinkText = readVendorListLinkText();
        this.fullLegalLinkText = readFullLegalLinkText();

        String description = readDescriptionText();
        String policyLinkLabel = readPolicyLinkText();
        String policyLinkUrl = readPolicyLinkUrlText();
        String policyLinkVoiceOver = readPolicyLinkVoiceOverText();
        String vendorListText = readVendorListText();
        String allowAllLabel = readAllowAllButtonText();
        String rejectAllLabel = readRejectAllButtonText();
        String purposeTitle = readPurposeTitleText();

        // The eight texts must follow OptionItem's parameter order. They are all Strings, so
        // swapping two still compiles but shows the wrong labels.
        this.uiModel = new OptionItem(
                description,
                policyLinkLabel,
                policyLinkUrl,
                policyLinkVoiceOver,
                vendorListText,
                allowAllLabel,
                rejectAllLabel,
                purposeTitle
        );
    }

    /**
     * One top-level ConsentGroup per purpose entry, in the order findPurposes returns them.
     */
    private List<ConsentGroup> buildPurposes() {
        List<ConsentGroup> groups = new ArrayList<>();
        for (JsonObject raw : findPurposes(consentConfig)) {
            groups.add(new ConsentGroup(raw, null));
        }
        return groups;
    }

    /**
     * Touches only the consent flags on each group and its children; legitimate-interest flags
     * keep their values.
     */
    public void setConsentEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setConsent(value);
            group.setChildrenConsent(value);
        }
    }

    /**
     * Touches only the legInt flags on each group and its children; consent flags keep their
     * values.
     */
    public void setPurposesEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setLegInt(value);
            group.setChildrenLegInt(value);
        }
    }

    /**
     * Sets both legInt and consent, on the groups and their children.
     */
    public void setAllPurposesEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setLegInt(value);
            group.setChildrenLegInt(value);
            group.setConsent(value);
            group.setChildrenConsent(value);
        }
    }

    /**
     * Entries of the "COPPA" group are dropped, so they never become ConsentGroups.
     */
    private List<JsonObject> findPurposes(JsonElement root) {
        return ConsentJsonUtil.withoutGroup(ConsentJsonUtil.extractPurposeEntries(root, false), "COPPA");
    }

    /**
     * Each reader pairs a key with its own ModelValueProvider kind, covering 0 to 14 with each
     * used once. Keep the kinds distinct when adding a reader.
     */
    private String readMainTitleText() {
        return (String) DataUtil.getOrNull("mainTitleText", new ModelValueProvider(this, 12));
    }

    private String readAlwaysActiveText() {
        return (String) DataUtil.getOrNull("alwaysActiveText", new ModelValueProvider(this, 9));
    }

    private String readSavePreferencesButtonText() {
        return (String) DataUtil.getOrNull("savePreferencesButtonText", new ModelValueProvider(this, 8));
    }

    private String readConsentText() {
        return (String) DataUtil.getOrNull("consentText", new ModelValueProvider(this, 6));
    }

    private String readLegitInterestText() {
        return (String) DataUtil.getOrNull("legitInterestText", new ModelValueProvider(this, 11));
    }

    private String readVendorListLinkText() {
        return (String) DataUtil.getOrNull("vendorListLinkText", new ModelValueProvider(this, 5));
    }

    private String readFullLegalLinkText() {
        return (String) DataUtil.getOrNull("fullLegalLinkText", new ModelValueProvider(this, 10));
    }

    private String readDescriptionText() {
        return (String) DataUtil.getOrNull("descriptionText", new ModelValueProvider(this, 2));
    }

    private String readPolicyLinkText() {
        return (String) DataUtil.getOrNull("policyLinkText", new ModelValueProvider(this, 7));
    }

    private String readPolicyLinkUrlText() {
        return (String) DataUtil.getOrNull("policyLinkUrlText", new ModelValueProvider(this, 14));
    }

    private String readPolicyLinkVoiceOverText() {
        return (String) DataUtil.getOrNull("policyLinkVoiceOverText", new ModelValueProvider(this, 4));
    }

    private String readVendorListText() {
        return (String) DataUtil.getOrNull("vendorListText", new ModelValueProvider(this, 13));
    }

    private String readAllowAllButtonText() {
        return (String) DataUtil.getOrNull("allowAllButtonText", new ModelValueProvider(this, 1));
    }

    private String readRejectAllButtonText() {
        return (String) DataUtil.getOrNull("rejectAllButtonText", new ModelValueProvider(this, 0));
    }

    private String readPurposeTitleText() {
        return (String) DataUtil.getOrNull("purposeTitleText", new ModelValueProvider(this, 3));
    }

    /**
     * c_2.j readers take a three-key path under consentConfig and c_2.i readers a two-key path;
     * this one reads summary > description > text.
     */
    private String readSummaryDescription() {
        return c_2.j(consentConfig, "summary", "description", "text");
    }

    private String readRejectAllButton() {
        return c_2.j(consentConfig, "buttons", "rejectAll", "text");
    }

    private String readAlwaysActiveLabel() {
        // Walks purposeTree > styling > alwaysActiveLabel > text through chained JsonObject calls
        // rather than c_2.
        return consentConfig.y("purposeTree").o().y("styling").o().y("alwaysActiveLabel").o().y("text").t();
    }

    private String readGeneralConsentText() {
        return c_2.i(consentConfig, "general", "consentText");
    }

    private String readLegitInterestLabel() {
        return c_2.i(consentConfig, "general", "legitInterestText");
    }

    private String readPolicyLinkUrl() {
        return c_2.j(consentConfig, "links", "policyLink", "url");
    }

    private String readPolicyLinkVoiceOverLabel() {
        return c_2.j(consentConfig, "links", "policyLink", "linkVoiceOverText");
    }

    private String readPolicyLinkLabel() {
        return c_2.j(consentConfig, "links", "policyLink", "text");
    }

    private String readSummaryTitle() {
        return c_2.j(consentConfig, "summary", "title", "text");
    }

    private String readPurposeTitle() {
        return consentConfig.y("purposeTree").o().y("styling").o().y("headerTitle").o().y("text").t();
    }

    private String readSavePreferencesButton() {
        return c_2.j(consentConfig, "buttons", "savePreferencesButton", "text");
    }

    private String readItemVendorListText() {
        return consentConfig.y("purposeTree").o().y("styling").o().y("itemDetailsLinks").o().y("vendorListText").t();
    }

    private String readVendorsListLabel() {
        return c_2.i(consentConfig, "general", "vendorsListLabel");
    }

    private String readFullLegalText() {
        return consentConfig.y("purposeTree").o().y("styling").o().y("itemDetailsLinks").o().y("fullLegalText").t();
    }

    private String readAcceptAllButton() {
        return c_2.j(consentConfig, "buttons", "acceptAll", "text");
    }

}
