/*
 * Compile-time constants identifying this SDK build: application ID, build type, version code and
 * version name.
 */
package com.samsung.android.sdk.gmp.data;

public final class GmpConfig {
  public static final String APPLICATION_ID = "com.samsung.android.sdk.gmp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "3.13";
}
