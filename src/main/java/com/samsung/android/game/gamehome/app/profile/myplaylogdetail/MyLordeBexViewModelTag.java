/*
 * Holds the same class name string as MyLordeBexViewModelKey, in a separate public static field.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail;

public abstract class MyLordeBexViewModelTag {
  public static String value =
      "com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexViewModel";
}
