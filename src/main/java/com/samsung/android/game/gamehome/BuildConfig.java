package com.samsung.android.game.gamehome;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.samsung.android.game.gamehome";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";

  public static final boolean DEX_LAUNCHER_DISABLE = Boolean.parseBoolean("false");

  public static final boolean RESTART_DEBUG_ENABLE = Boolean.parseBoolean("false");
}
