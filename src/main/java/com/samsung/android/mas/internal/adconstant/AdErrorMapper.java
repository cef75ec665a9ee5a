/*
 * Folds the HTTP redirect statuses 301 through 307 into error code 203 and passes every other code
 * through unchanged, so 404 stays 404.
 */
package com.samsung.android.mas.internal.adconstant;

import com.samsung.android.mas.ads.AdError;

final public class AdErrorMapper extends AdError {
  public static int mapErrorCode(int httpErrorCode) {
    switch(httpErrorCode) {
      case 301:
      case 302:
      case 303:
      case 304:
      case 305:
      case 306:
      case 307: return 203;
      // Return existing error
      default: return httpErrorCode;
    }
  }
}
