package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.utils.MasLogger;

/** Reconsent checker used in GCF mode. */
class GcfConsentChecker extends ConsentStateChecker {

  /**
   * Popups never trigger a reconsent here. The config and version conditions decide.
   */
  public GcfConsentChecker(Context context, CmpConfig config) {
    consentData = new DelegatingConsentStore(context, config.languageCode);
    popupCondition = new AlwaysFalseCondition();
    configCondition = new ConsentMissingCondition(consentData, config.updateInterval);
    consentCondition = new ConsentVersionCondition(config.configVersion, consentData);
  }

  /** Clears the stored consent when a consent record exists and a reconsent is needed. */
  @Override
  public void onConsentReset() {
    // With no record there is nothing to clear.
    if (!hasConsentRecord()) {
      return;
    }

    // Same conditions as needsReconsent, apart from the missing-record case.
    if (isPopupConditionMet() || isConfigConditionMet() || isConsentInvalid()) {
      MasLogger.logDebug("CmpPopupCheckerForGcf", "Need reconsent, resetConsentValue");
      consentData.reset();
    }
  }
}
