/*
 * Builds the non-GCF checker from a LocalConsentStore, a ReconsentDateCheck popup condition and an
 * AlwaysDueCondition interval condition. Its enabled check always returns true, so
 * isConsentInvalid never causes reconsent here.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

/** Reconsent checker used outside GCF mode. */
class NonGcfConsentChecker extends ConsentStateChecker {

  public NonGcfConsentChecker(Context context, CmpConfig config) {
    consentData = new LocalConsentStore(context);
    popupCondition = new ReconsentDateCheck(context, (LocalConsentStore) consentData);
    configCondition = new AlwaysDueCondition(consentData, config.updateInterval);
    consentCondition = new AlwaysTrueCondition();
  }
}
