/*
 * Implemented by the component that Hilt_MarketingAgreementFragment casts to inject that fragment.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree;

public interface MarketingAgreementFragmentGeneratedInjector {
  void injectMarketingAgreementFragment(MarketingAgreementFragment marketingAgreementFragment);
}
