/*
 * Holds the same EventViewModel class name as EventViewModelClassNames, in a mutable field.
 */
package com.samsung.android.game.gamehome.app.event.list;

public abstract class EventViewModelNames {
  public static String viewModelClassName = "com.samsung.android.game.gamehome.app.event.list.EventViewModel";
}
