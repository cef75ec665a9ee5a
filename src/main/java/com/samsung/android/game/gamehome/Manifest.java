/*
 * Holds the app's custom permission names as string constants, each built from the application
 * package plus a permission segment.
 */
package com.samsung.android.game.gamehome;

public final class Manifest {
  public static final class permission {
    /**
     * Permission names are compared as whole strings, so each value must stay identical to what
     * callers request.
     */
    public static final String C2D_MESSAGE="com.samsung.android.game.gamehome.permission.C2D_MESSAGE";

    /**
     * Permission required to enable Game Home
     */
    public static final String ENABLE_GAMEHOME="com.samsung.android.game.gamehome.permission.ENABLE_GAMEHOME";

    public static final String INVOKE="com.samsung.android.game.gamehome.permission.INVOKE";

    public static final String READ_CONTENT="com.samsung.android.game.gamehome.permission.READ_CONTENT";

    public static final String WRITE_CONTENT="com.samsung.android.game.gamehome.permission.WRITE_CONTENT";
  }
}
