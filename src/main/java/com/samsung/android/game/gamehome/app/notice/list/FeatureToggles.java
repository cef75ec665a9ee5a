/*
 * Reports a feature as enabled: isEnabled returns true on every call.
 */
package com.samsung.android.game.gamehome.app.notice.list;

public abstract class FeatureToggles {
   public static boolean isEnabled() {
      return true;
   }
}
