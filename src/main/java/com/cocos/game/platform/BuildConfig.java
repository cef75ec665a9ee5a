package com.cocos.game.platform;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cocos.game.platform";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "samsung";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.6";
}
