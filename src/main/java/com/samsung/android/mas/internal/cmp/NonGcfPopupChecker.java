/*
 * Consent checker built on EuConsentSource; it keeps the base onReconsentCheck, which does
 * nothing.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

class NonGcfPopupChecker extends ConsentCheckerBase {
    public NonGcfPopupChecker(Context context, CmpConfig config) {
        this.config = new EuConsentSource(context);
        // The cast holds because the field was just given an EuConsentSource.
        consentFlag = new ReconsentDueCondition(context, (EuConsentSource) this.config);
        statusChecker = new AlwaysDueCondition(this.config, config.updateInterval);
        reconsentRule = new AlwaysTrueCondition();
    }
}
