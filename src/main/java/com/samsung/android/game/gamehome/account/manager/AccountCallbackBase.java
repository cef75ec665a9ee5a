/*
 * Base for the account service's AIDL callback stub. It gives empty bodies to eight result
 * callbacks, so results such as auth codes or disclaimer agreement are received and dropped unless
 * a subclass overrides them. Each callback carries the request code, a success flag and a result
 * bundle.
 */
package com.samsung.android.game.gamehome.account.manager;

import android.os.Bundle;

import com.solvalor.sa.aidl.ISACallback;

public abstract class AccountCallbackBase extends ISACallback.Stub {

  @Override
  public void onReceiveChecklistValidation(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveAuthCode(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveSCloudAccessToken(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveRubinRequest(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveClearConsentData(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveRLControlFMM(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceivePasswordConfirmation(int requestCode, boolean success, Bundle data) { }

  @Override
  public void onReceiveDisclaimerAgreement(int requestCode, boolean success, Bundle data) { }
}
