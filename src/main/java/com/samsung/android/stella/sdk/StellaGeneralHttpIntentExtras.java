/*
 * Holds four string constants for Intent extra keys, all under one general_http prefix; the
 * private constructor leaves INSTANCE as the only instance.
 */
package com.samsung.android.stella.sdk;

public final class StellaGeneralHttpIntentExtras {
   public static final String EXTRA_CLIENT_REQUEST_ID = "com.samsung.android.stella.sdk.general_http.CLIENT_REQUEST_ID";
   public static final String EXTRA_ERROR_CODE = "com.samsung.android.stella.sdk.general_http.ERROR_CODE";
   public static final String EXTRA_ERROR_MESSAGE = "com.samsung.android.stella.sdk.general_http.ERROR_MESSAGE";
   public static final String EXTRA_RESPONSE = "com.samsung.android.stella.sdk.general_http.RESPONSE";
   public static final StellaGeneralHttpIntentExtras INSTANCE = new StellaGeneralHttpIntentExtras();

   private StellaGeneralHttpIntentExtras() {
   }
}
