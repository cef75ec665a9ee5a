/*
 * Lets a single class stand in for many value suppliers. Each instance holds a ConsentUiText and
 * an integer kind, and get dispatches to one static accessor of ConsentUiText for that kind. The
 * accessor is called again on every get, so nothing is cached here.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.DataUtil;

/**
 * Supplies one of {@link ConsentUiText}'s texts, selected by {@code kind}.
 */
public final class ConsentTextSupplier implements DataUtil.ValueSupplier {

    public final ConsentUiText owner;
    public final int kind;

    /**
     * kind is not checked; any value is accepted and only decides the accessor when get runs.
     */
    public ConsentTextSupplier(ConsentUiText owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {

        // Kinds 0 through 25 each map to one accessor; any other value, negative or above 25,
        // falls to allVendorsTitleOf. Example: kind 11 calls searchPlaceholderTextOf2 while kind
        // 17 calls searchPlaceholderTextOf, so the two search placeholder kinds are not
        // interchangeable.
        return switch (kind) {
            case 0 -> ConsentUiText.lifespanDayUiOf(this.owner);
            case 1 -> ConsentUiText.specialPurposesUiOf(this.owner);
            case 2 -> ConsentUiText.consentToggleUiOf(this.owner);
            case 3 -> ConsentUiText.disclosureTitleOf(this.owner);
            case 4 -> ConsentUiText.dataRetentionUiOf(this.owner);
            case 5 -> ConsentUiText.legitInterestToggleUiOf(this.owner);
            case 6 -> ConsentUiText.readGeneralAllowAllConsentOf(this.owner);
            case 7 -> ConsentUiText.legitimateInterestPurposesUiOf(this.owner);
            case 8 -> ConsentUiText.googleVendorsTitleUiOf(this.owner);
            case 9 -> ConsentUiText.specialFeaturesUiOf(this.owner);
            case 10 -> ConsentUiText.lifespanUiOf(this.owner);
            case 11 -> ConsentUiText.searchPlaceholderTextOf2(this.owner);
            case 12 -> ConsentUiText.savePreferencesButtonChainOf(this.owner);
            case 13 -> ConsentUiText.storageDomainUiOf(this.owner);
            case 14 -> ConsentUiText.nonCookieUsageUiOf(this.owner);
            case 15 -> ConsentUiText.legIntClaimPolicyOf(this.owner);
            case 16 -> ConsentUiText.storageIdentifierUiOf(this.owner);
            case 17 -> ConsentUiText.searchPlaceholderTextOf(this.owner);
            case 18 -> ConsentUiText.storagePurposesUiOf(this.owner);
            case 19 -> ConsentUiText.vendorsPolicyTextOf(this.owner);
            case 20 -> ConsentUiText.dataStdRetentionUiOf(this.owner);
            case 21 -> ConsentUiText.iabVendorsTitleUiOf(this.owner);
            case 22 -> ConsentUiText.readConsentPurposesOf(this.owner);
            case 23 -> ConsentUiText.featuresUiOf(this.owner);
            case 24 -> ConsentUiText.pageHeaderTitleOf(this.owner);
            case 25 -> ConsentUiText.dataDeclarationUiOf(this.owner);
            default -> ConsentUiText.allVendorsTitleOf(this.owner);
        };
    }
}
