/*
 * Maps each bindable property name to a distinct int id, counting up from zero.
 */
package com.samsung.android.game.gamehome;

public class BR {
  /**
   * Zero stands for all properties at once.
   */
  public static final int _all = 0;

  public static final int jump_url = 1;

  public static final int image_url = 2;

  public static final int image_resID = 3;

  public static final int layoutVisible = 4;

  public static final int timeValue = 5;

  public static final int launchingADViewModel = 6;
}
