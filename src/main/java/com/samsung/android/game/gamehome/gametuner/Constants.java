/*
 * Holds the shared preference names, package names, bundle keys, a notification ID and the default
 * frame rate used by the tuner screens and receivers.
 */
package com.samsung.android.game.gamehome.gametuner;

public class Constants {

    public static final String SP_FILE_NAME = "SP_FILE";
    public static final String SP_KEY_IS_EULA_AGREED = "SP_KEY_IS_EULA_AGREED";

    public static final String PKGNAME_GAMESERVICE = "com.dorlerio.gameservice";
    public static final String PKGNAME_GAME_HOME = "com.samsung.android.game.gamehome";
    public static final String PKGNAME_GAME_TOOLS = "com.samsung.android.game.gametools";

    public static final String BUNDLEKEY_APP_NAME = "APP_NAME";
    public static final String BUNDLEKEY_APP_ICON = "APP_ICON";
    public static final String BUNDLEKEY_PACKAGE_NAME = "PACKAGE_NAME";

    // Notification ID
    public static final int NOTIFI_ID_GAMESERVICE_NEEDS_UPDATE = 1001;

    /**
     * GameListActivity uses this as the frame rate it reads out for the standard and low
     * power-saving rows.
     */
    public static final int DEFAULT_FPS = 60;
}
