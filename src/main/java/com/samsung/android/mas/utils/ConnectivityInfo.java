/*
 * Reports on the device's active network through the Android ConnectivityManager, which is fetched
 * on first use from the inherited context and kept in a field. getNetworkTypeCode turns the active
 * network's type and mobile subtype into the small codes listed above it. isConnected, isMobile
 * and isWifi answer yes/no questions about the same network. When the manager or the active
 * network is missing, they return 0 or false.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityInfo extends TelephonyInfo {

  private ConnectivityManager connectivityManager = null;

  /**
   * Caches the service on first call and tries again on later calls while it is still null, so
   * callers must check the result before using the field.
   */
  private boolean ensureConnectivityManager() {
    if (connectivityManager == null) {
      connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    return (connectivityManager != null) ? true : false;
  }

  public ConnectivityInfo(Context context) {
    super(context.getApplicationContext());
  }

  private int getActiveNetworkType() {
    if (ensureConnectivityManager()) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null) {
        // Integer.MIN_VALUE marks "no active network". It never equals TYPE_MOBILE (0) or
        // TYPE_WIFI (1), so isMobile and isWifi then return false.
        return Integer.MIN_VALUE;
      }
      return networkInfo.getType();
    }
    return Integer.MIN_VALUE;
  }
  /*
  * 0 : unavailable or other
  * 1 : ethernet
  * 2 : wifi
  * 3 : mobile, other
  * 4 : mobile, EDGE
  * 5 : mobile, HSPA family
  * 6 : mobile, LTE
  * 7 : mobile, NR
   */
  public int getNetworkTypeCode() {
    if (!ensureConnectivityManager()) {
      return 0;
    }

    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    if (info != null) {
      int networkType = info.getType();
      // Raw types follow the ConnectivityManager constants: 1 is TYPE_WIFI, 9 is TYPE_ETHERNET and
      // 0 is TYPE_MOBILE.
      if (networkType == 1) {
        return 2;
      } else if (networkType == 9) {
        return 1;
      } else if (networkType == 0) {
        int subType = info.getSubtype();
        switch (subType) {
          case TelephonyManager.NETWORK_TYPE_EDGE:
            return 4;
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
            return 5;
          case TelephonyManager.NETWORK_TYPE_LTE:
            return 6;
          // Subtype 20 gives code 7, the NR entry in the table above.
          case 20:
            return 7;
        }
        // Any other mobile subtype, for example UMTS, falls through to 3.
        return 3;
      }
    }
    // Reached for a null network and also for any type other than the three above, and both give
    // 0.
    Logger.debug("NetworkConnectivity", "Network Info is null");
    return 0;
  }

  public boolean isConnected() {
    if (ensureConnectivityManager()) {
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // A network that is still connecting already counts as connected.
      return (activeNetworkInfo != null) && activeNetworkInfo.isConnectedOrConnecting();
    }
    return false;
  }

  public boolean isMobile() {
    return isConnected() && (getActiveNetworkType() == ConnectivityManager.TYPE_MOBILE);
  }

  public boolean isWifi() {
    return isConnected() && (getActiveNetworkType() == ConnectivityManager.TYPE_WIFI);
  }
}
