/*
 * Returns true unconditionally; it reads no state and checks no condition.
 */
package com.samsung.android.game.gamehome.app.event.list;

public abstract class EventFlags {
  public static boolean isEnabled() {
    return true;
  }
}
