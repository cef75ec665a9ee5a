/*
 * Supplies one ConsentViewModel value lazily through DataUtil.ValueSupplier. The index fixed at
 * construction picks which of fifteen static getters get() calls, so a single class stands in for
 * fifteen suppliers. Each get() reads the view model when it is called, so later changes to the
 * model are seen. The result is returned as a plain Object, and callers cast it to what they
 * expect.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public final class ModelValueProvider implements DataUtil.ValueSupplier {
    public final int index;
    public final ConsentViewModel viewModel;

    public ModelValueProvider(ConsentViewModel consentViewModel, int i) {
        this.index = i;
        this.viewModel = consentViewModel;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return ConsentViewModel.getRejectAllButton(this.viewModel);
            case 1:
                return ConsentViewModel.getAcceptAllButton(this.viewModel);
            case 2:
                return ConsentViewModel.getSummaryDescription(this.viewModel);
            case 3:
                return ConsentViewModel.getPurposeTitle(this.viewModel);
            case 4:
                return ConsentViewModel.getPolicyLinkVoiceOverLabel(this.viewModel);
            case 5:
                return ConsentViewModel.getVendorListText(this.viewModel);
            case 6:
                return ConsentViewModel.getGeneralConsentText(this.viewModel);
            case 7:
                return ConsentViewModel.getPolicyLinkLabel(this.viewModel);
            case 8:
                return ConsentViewModel.getSavePreferencesButton(this.viewModel);
            case 9:
                return ConsentViewModel.getAlwaysActiveLabel(this.viewModel);
            case 10:
                return ConsentViewModel.getFullLegalText(this.viewModel);
            case 11:
                return ConsentViewModel.getLegitInterestText(this.viewModel);
            case 12:
                return ConsentViewModel.getSummaryTitle(this.viewModel);
            case 13:
                return ConsentViewModel.getVendorsListLabel(this.viewModel);
            // Any index outside 0 to 13, including negatives, falls here and returns the policy
            // link URL.
            default:
                return ConsentViewModel.getPolicyLinkUrl(this.viewModel);
        }
    }
}
