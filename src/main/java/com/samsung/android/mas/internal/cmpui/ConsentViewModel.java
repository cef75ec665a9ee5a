/*
 * Parses the consent configuration text into a JsonObject, builds the purpose groups and reads all
 * display texts once, in the constructor. Purposes come from ConsentJsonUtil's purpose entries,
 * filtered through withoutGroup with "COPPA", and each is wrapped in a ConsentGroup with null as
 * its second argument. Texts are read through DataUtil.getOrNull, each paired with a private
 * reader that walks a fixed key path; eight feed the OptionItem and seven are kept as fields. The
 * three set*Enabled methods flip consent and legInt flags on every group and its children.
 */
package com.samsung.android.mas.internal.cmpui;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.android.mas.internal.cmp.ConsentJsonUtil;
import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;
import com.samsung.android.mas.internal.cmpui.model.DataUtil;
import com.samsung.android.mas.internal.cmpui.model.OptionItem;

import androidx.lifecycle.ViewModel;

public class ConsentViewModel extends ViewModel {
    /**
     * Never null: loadConfig substitutes an empty JsonObject when parsing gives nothing usable.
     */
    final JsonObject consentConfig;
    /**
     * Built from consentConfig and changed in place by the set*Enabled methods.
     */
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
     * The static *Of methods call the raw readers directly and bypass getOrNull, so a missing key
     * path surfaces as the reader's own exception.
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

    private JsonObject loadConfig(String consentText) {
        JsonElement config = ConsentJsonUtil.parseJson(consentText);
        // An array, a primitive or a null parse result falls back to an empty object, so every
        // reader path then starts from an object with no members.
        if (config != null && config instanceof JsonObject) {
            return config.getAsJsonObject();
        }
        return new JsonObject();
    }

    public ConsentViewModel(String consentText) {
        this.consentConfig = loadConfig(consentText);
        // Must run after consentConfig is set, because buildPurposes reads the field rather than
        // taking a parameter.
        this.purposes = buildPurposes();

        // Each getter calls its reader while the constructor is still running.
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

        // OptionItem takes its eight strings by position: the fourth is the voice-over text and
        // the sixth and seventh are the allow-all and reject-all labels, so reordering the locals
        // swaps what the UI shows.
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

    private List<ConsentGroup> buildPurposes() {
        List<ConsentGroup> groups = new ArrayList<>();
        for (JsonObject raw : findPurposes(consentConfig)) {
            // The list keeps the order returned by findPurposes.
            groups.add(new ConsentGroup(raw, null));
        }
        return groups;
    }

    /**
     * Sets only the consent flags, on each group and its children; legInt flags keep their values.
     */
    public void setConsentEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setConsent(value);
            group.setChildrenConsent(value);
        }
    }

    /**
     * Despite the name, this changes only the legInt flags; consent flags keep their values.
     */
    public void setPurposesEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setLegInt(value);
            group.setChildrenLegInt(value);
        }
    }

    /**
     * Combines both toggles, setting legInt and then consent on each group and its children in a
     * single pass.
     */
    public void setAllPurposesEnabled(boolean value) {
        for (ConsentGroup group : purposes) {
            group.setLegInt(value);
            group.setChildrenLegInt(value);
            group.setConsent(value);
            group.setChildrenConsent(value);
        }
    }

    private List<JsonObject> findPurposes(JsonElement root) {
        return ConsentJsonUtil.withoutGroup(ConsentJsonUtil.extractPurposeEntries(root, false), "COPPA");
    }

    /**
     * Each getter pairs a key with its own reader.
     */
    private String readMainTitleText() {
        // Resolves through readSummaryTitle, the same summary > title > text path the banner
        // reads; the (String) cast needs getOrNull's Object result to be a String or null.
        return (String) DataUtil.getOrNull("mainTitleText", this::readSummaryTitle);
    }

    private String readAlwaysActiveText() {
        return (String) DataUtil.getOrNull("alwaysActiveText", this::readAlwaysActiveLabel);
    }

    private String readSavePreferencesButtonText() {
        return (String) DataUtil.getOrNull("savePreferencesButtonText", this::readSavePreferencesButton);
    }

    private String readConsentText() {
        // Reads general > consentText, a two-level path with no "text" leaf.
        return (String) DataUtil.getOrNull("consentText", this::readGeneralConsentText);
    }

    private String readLegitInterestText() {
        return (String) DataUtil.getOrNull("legitInterestText", this::readLegitInterestLabel);
    }

    private String readVendorListLinkText() {
        return (String) DataUtil.getOrNull("vendorListLinkText", this::readItemVendorListText);
    }

    private String readFullLegalLinkText() {
        return (String) DataUtil.getOrNull("fullLegalLinkText", this::readFullLegalText);
    }

    private String readDescriptionText() {
        return (String) DataUtil.getOrNull("descriptionText", this::readSummaryDescription);
    }

    private String readPolicyLinkText() {
        return (String) DataUtil.getOrNull("policyLinkText", this::readPolicyLinkLabel);
    }

    private String readPolicyLinkUrlText() {
        return (String) DataUtil.getOrNull("policyLinkUrlText", this::readPolicyLinkUrl);
    }

    private String readPolicyLinkVoiceOverText() {
        return (String) DataUtil.getOrNull("policyLinkVoiceOverText", this::readPolicyLinkVoiceOverLabel);
    }

    private String readVendorListText() {
        // Pairing to watch: vendorListText uses readVendorsListLabel (general > vendorsListLabel),
        // while vendorListLinkText uses readItemVendorListText under purposeTree.
        return (String) DataUtil.getOrNull("vendorListText", this::readVendorsListLabel);
    }

    private String readAllowAllButtonText() {
        // allowAllButtonText reads the acceptAll button, the same path as BannerTexts' acceptAll
        // reader but taken from this view model's own config.
        return (String) DataUtil.getOrNull("allowAllButtonText", this::readAcceptAllButton);
    }

    private String readRejectAllButtonText() {
        return (String) DataUtil.getOrNull("rejectAllButtonText", this::readRejectAllButton);
    }

    private String readPurposeTitleText() {
        return (String) DataUtil.getOrNull("purposeTitleText", this::readPurposeTitle);
    }

    /**
     * The readers take a three-key or a two-key path under consentConfig; this one reads
     * summary > description > text.
     */
    private String readSummaryDescription() {
        // Example: {"summary":{"description":{"text":"We use data"}}} yields "We use data";
        // without "summary", getAsJsonObject returns null and the chain throws
        // NullPointerException.
        return consentConfig.getAsJsonObject("summary").getAsJsonObject("description").get("text").getAsString();
    }

    private String readRejectAllButton() {
        return consentConfig.getAsJsonObject("buttons").getAsJsonObject("rejectAll").get("text").getAsString();
    }

    private String readAlwaysActiveLabel() {
        // Walks purposeTree > styling > alwaysActiveLabel > text through chained JsonObject calls.
        return consentConfig.get("purposeTree").getAsJsonObject().get("styling").getAsJsonObject().get("alwaysActiveLabel").getAsJsonObject().get("text").getAsString();
    }

    private String readGeneralConsentText() {
        return consentConfig.getAsJsonObject("general").get("consentText").getAsString();
    }

    private String readLegitInterestLabel() {
        return consentConfig.getAsJsonObject("general").get("legitInterestText").getAsString();
    }

    private String readPolicyLinkUrl() {
        // The three policyLink readers share links > policyLink and differ only in the leaf they
        // read: url, linkVoiceOverText or text.
        return consentConfig.getAsJsonObject("links").getAsJsonObject("policyLink").get("url").getAsString();
    }

    private String readPolicyLinkVoiceOverLabel() {
        return consentConfig.getAsJsonObject("links").getAsJsonObject("policyLink").get("linkVoiceOverText").getAsString();
    }

    private String readPolicyLinkLabel() {
        return consentConfig.getAsJsonObject("links").getAsJsonObject("policyLink").get("text").getAsString();
    }

    private String readSummaryTitle() {
        return consentConfig.getAsJsonObject("summary").getAsJsonObject("title").get("text").getAsString();
    }

    private String readPurposeTitle() {
        // purposeTree readers use get followed by getAsJsonObject, so a missing member gives null
        // and a NullPointerException, while a member that is not an object makes getAsJsonObject
        // throw IllegalStateException.
        return consentConfig.get("purposeTree").getAsJsonObject().get("styling").getAsJsonObject().get("headerTitle").getAsJsonObject().get("text").getAsString();
    }

    private String readSavePreferencesButton() {
        return consentConfig.getAsJsonObject("buttons").getAsJsonObject("savePreferencesButton").get("text").getAsString();
    }

    private String readItemVendorListText() {
        // vendorListText and fullLegalText are direct string members of purposeTree > styling >
        // itemDetailsLinks.
        return consentConfig.get("purposeTree").getAsJsonObject().get("styling").getAsJsonObject().get("itemDetailsLinks").getAsJsonObject().get("vendorListText").getAsString();
    }

    private String readVendorsListLabel() {
        return consentConfig.getAsJsonObject("general").get("vendorsListLabel").getAsString();
    }

    private String readFullLegalText() {
        return consentConfig.get("purposeTree").getAsJsonObject().get("styling").getAsJsonObject().get("itemDetailsLinks").getAsJsonObject().get("fullLegalText").getAsString();
    }

    private String readAcceptAllButton() {
        return consentConfig.getAsJsonObject("buttons").getAsJsonObject("acceptAll").get("text").getAsString();
    }

}
