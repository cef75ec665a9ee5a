/*
 * Supplies one banner text lazily through DataUtil.ValueSupplier, choosing among nine BannerTexts
 * getters by the index fixed at construction. Each get() reads the BannerTexts object when it is
 * called and returns the value as a plain Object.
 */
package com.samsung.android.mas.internal.cmpui;

import com.samsung.android.mas.internal.cmpui.model.DataUtil;

public final class TabValueProvider implements DataUtil.ValueSupplier {
    public final int index;
    public final BannerData.BannerTexts texts;

    public TabValueProvider(BannerData.BannerTexts bannerTexts, int i) {
        this.index = i;
        this.texts = bannerTexts;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return BannerData.BannerTexts.getVendorListButton(this.texts);
            case 1:
                return BannerData.BannerTexts.getSummaryTitle(this.texts);
            case 2:
                return BannerData.BannerTexts.getShowPreferencesButton(this.texts);
            case 3:
                return BannerData.BannerTexts.getCloseButton(this.texts);
            case 4:
                return BannerData.BannerTexts.getAdditionalDescription(this.texts);
            case 5:
                return BannerData.BannerTexts.getDpdDescription(this.texts);
            case 6:
                return BannerData.BannerTexts.getAcceptAllButton(this.texts);
            case 7:
                return BannerData.BannerTexts.getDescription(this.texts);
            // Any index other than 0 to 7, including negatives, falls here and returns the DPD
            // title.
            default:
                return BannerData.BannerTexts.getDpdTitle(this.texts);
        }
    }
}
