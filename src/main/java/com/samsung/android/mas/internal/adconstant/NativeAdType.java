/*
 * Maps a native ad type string to a number: "native video" is 1, "native image" is 2, "native
 * icon" is 3, and any other value, null included, is 0. Matching is exact and case-sensitive.
 */
package com.samsung.android.mas.internal.adconstant;

final public class NativeAdType {
  public static int getAdType(String adType) {
    if (isNativeVideo(adType)) return 1;
    if (isNativeImage(adType)) return 2;
    if (isNativeIcon(adType)) return 3;
    return 0;
  }

  public static boolean isNativeIcon(String adType) {
    return "native icon".equals(adType);
  }

  public static boolean isNativeImage(String adType) {
    return "native image".equals(adType);
  }

  public static boolean isNativeVideo(String adType) {
    return "native video".equals(adType);
  }
}
