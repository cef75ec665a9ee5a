/*
 * Shows the consent banner of the headless consent SDK over a transparent activity as soon as that
 * activity is created.
 */
package com.samsung.android.mas.internal.cmp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ot.OneTrustSdkProvider;

public class CmpTransparentActivity extends FragmentActivity {
  private void showConsentBanner(final boolean isUiInitialized, final boolean reportingEnabled) {
    OTPublishersHeadlessSDK otPublishersHeadlessSDK = OneTrustSdkProvider.getSdk(getApplicationContext());
    // The event listener is registered before showBannerUI so it is in place for the banner's
    // events; onCreate passes true for both flags.
    otPublishersHeadlessSDK.addEventListener(CmpEventListenerFactory.createListener(otPublishersHeadlessSDK,
        CmpTransparentActivity.this, CmpEventListenerFactory.getCallback(), isUiInitialized, reportingEnabled));
    otPublishersHeadlessSDK.showBannerUI(CmpTransparentActivity.this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cmp_transparent);
    showConsentBanner(true, true);
  }
}
