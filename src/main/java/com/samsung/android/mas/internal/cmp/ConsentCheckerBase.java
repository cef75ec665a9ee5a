/*
 * Base consent checker; subclass constructors must fill all four fields, as every method reads
 * them without null checks.
 */
package com.samsung.android.mas.internal.cmp;

abstract class ConsentCheckerBase {
    ConsentSource config;
    ConsentFlag consentFlag;
    ExpiryCondition statusChecker;
    Checkable reconsentRule;

    public ConsentCheckerBase() {}

    public boolean hasConfigUpdate() {
        return config.getConsentTime() != 0L;
    }

  public boolean needsReconsent() {
      // A consent time of 0 counts as no stored consent, so reconsent is needed before the other
      // tests run.
      if (!hasConfigUpdate()) return true;
      if (isFlagSet()) return true;
      if (isStatusSet()) return true;
      return isReconsentRequired();
    }

  public void onReconsentCheck() {
      return;
  }

    public boolean isReconsentRequired() {
        return !reconsentRule.isAvailable();
    }

    public boolean isStatusSet() {
        return statusChecker.isDue();
    }

    public boolean isFlagSet() {
        return consentFlag.isSet();
    }
}
