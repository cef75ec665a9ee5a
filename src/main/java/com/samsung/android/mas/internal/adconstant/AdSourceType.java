/*
 * Maps an ad source string to a numeric type: "roadblock" is 1, "pmp" is 2, and anything else,
 * including null or other casing, is 0.
 */
package com.samsung.android.mas.internal.adconstant;

final public class AdSourceType {
  public static int getSourceType(String source) {
    if (isRoadblock(source)) return 1;
    if (isPmp(source)) return 2;
    return 0;
  }

  public static boolean isPmp(String source) {
    return "pmp".equals(source);
  }

  public static boolean isRoadblock(String source) {
    return "roadblock".equals(source);
  }
}
