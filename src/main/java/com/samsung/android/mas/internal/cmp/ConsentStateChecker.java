/*
 * Decides whether the user must give consent again by combining a consent store with three
 * pluggable conditions, which subclasses assign in their constructors. needsReconsent checks them
 * in a fixed order and returns on the first that triggers. onConsentReset is a hook that
 * subclasses may override.
 */
package com.samsung.android.mas.internal.cmp;

/**
 * Evaluates whether a reconsent is needed based on the stored consent record and its conditions.
 */
abstract class ConsentStateChecker {

  ConsentStore consentData;

  ReconsentCondition popupCondition;

  IntervalCondition configCondition;

  CmpEnabledCheck consentCondition;

  public ConsentStateChecker() {}

  public boolean hasConsentRecord() {
    // A consent time of zero or below counts as no record.
    return consentData.getConsentTime() > 0;
  }

  public boolean isConfigConditionMet() {
    return configCondition.isDue();
  }

  public boolean isConsentInvalid() {
    return !consentCondition.isEnabled();
  }

  public boolean isPopupConditionMet() {
    return popupCondition.check();
  }


  public void onConsentReset() {}


  public boolean needsReconsent() {
    if (!hasConsentRecord()) return true;
    if (isPopupConditionMet()) return true;
    if (isConfigConditionMet()) return true;
    return isConsentInvalid();
  }
}
