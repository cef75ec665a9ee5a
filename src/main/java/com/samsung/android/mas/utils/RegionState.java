/*
 * Holds one process-wide region setting in static fields, replaced as a whole by setRegion, and
 * decides from it whether something is allowed.
 */
package com.samsung.android.mas.utils;

public final class RegionState {
  private static String countryCode;
  private static boolean flagB;
  private static boolean flagC;

  public static void setRegion(String countryCode, boolean flagB, boolean flagC) {
    RegionState.countryCode = countryCode;
    RegionState.flagB = flagB;
    RegionState.flagC = flagC;
  }

  public static String getCountryCode() {
    return countryCode;
  }

  public static boolean isEnabled() {
    return flagB;
  }

  public static boolean isAgreed() {
    return flagC;
  }

  /**
   * For "KOR" both flags must be true. Anywhere else, including a null country code, only flagB
   * counts.
   */
  public static boolean isAllowedInRegion() {
    if ("KOR".equals(countryCode)) {
      return flagB & flagC;
    } else {
      return flagB;
    }
  }
}
