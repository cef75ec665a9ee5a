/*
 * Static, non-final field holding the fully qualified EventViewModel class name.
 */
package com.samsung.android.game.gamehome.app.event.list;

public abstract class EventViewModelClassNames {
  public static String viewModelClassName = "com.samsung.android.game.gamehome.app.event.list.EventViewModel";
}
