/*
 * Reads two string values, a consent status and a data subject identifier, from one app-private
 * SharedPreferences file. Each getter opens that file through the shared helper and reads its own
 * key.
 */
package com.samsung.android.mas.internal.ot;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class OneTrustConsentStore {
  private static final String KEY_CONSENT = "OTT_CONSENT_STATUS";
  private static final String KEY_DATA_SUBJECT = "OTT_DATA_SUBJECT_IDENTIFIER";
  private static final String PREFERENCE_NAME =
      "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER";

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  @Nullable
  public static String getConsentStatus(Context context) {
    // When the key was never written, this returns the empty string rather than null.
    return getPreferences(context).getString(KEY_CONSENT, "");
  }

  @Nullable
  public static String getDataSubjectIdentifier(Context context) {
    return getPreferences(context).getString(KEY_DATA_SUBJECT, "");
  }
}
