/*
 * Collects shared constant strings: package names, a store detail URI prefix and an app resource
 * URI prefix, plus two store URIs built from them when the class loads.
 */
package com.samsung.android.game.gamehome.define;

import android.net.Uri;

public class Define {
    public static final String GALAXY_STORE_DETAIL_URI = "samsungapps://ProductDetail/";
    public static final String GOS_PACKAGE_NAME = "com.samsung.android.game.gos";
    public static final String GAME_HOME_PACKAGE_NAME = "com.samsung.android.game.gamehome";
    public static final String GAME_HOME_RESOURCE_URI_STRING = "android.resource://" + GAME_HOME_PACKAGE_NAME + "/";

    public static final String GOS_PACKAGE_NAME_BEFORE_P_OS = "com.dorlerio.gameservice";

    public static final Uri GALAXY_STORE_GAME_LAUNCHER_URI = Uri.parse(GALAXY_STORE_DETAIL_URI + GAME_HOME_PACKAGE_NAME);
    /**
     * The GOS store URI is built from GOS_PACKAGE_NAME_BEFORE_P_OS, not from GOS_PACKAGE_NAME.
     */
    public static final Uri GALAXY_STORE_GOS_URI = Uri.parse(GALAXY_STORE_DETAIL_URI + GOS_PACKAGE_NAME_BEFORE_P_OS);
}
