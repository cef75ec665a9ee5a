package com.samsung.android.mas.internal.cmpui.model;

/**
 * The texts of the consent footer: the description, the policy link and the button and title
 * labels. ConsentViewModel builds it, ConsentFooterAdapter binds it.
 */
public final class OptionItem {
    public final String description;
    public final String policyLinkText;
    public final String policyUrl;
    public final String policyContentDescription;
    public final String vendorListText;
    public final String allowAllText;
    public final String rejectAllText;
    public final String preferencesTitle;

    public OptionItem(String description, String policyLinkText, String policyUrl,
                      String policyContentDescription, String vendorListText, String allowAllText,
                      String rejectAllText, String preferencesTitle) {
        this.description = description;
        this.policyLinkText = policyLinkText;
        this.policyUrl = policyUrl;
        this.policyContentDescription = policyContentDescription;
        this.vendorListText = vendorListText;
        this.allowAllText = allowAllText;
        this.rejectAllText = rejectAllText;
        this.preferencesTitle = preferencesTitle;
    }
}
