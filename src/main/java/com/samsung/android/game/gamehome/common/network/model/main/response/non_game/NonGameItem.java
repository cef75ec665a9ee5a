/*
 * Main-response entry pairing a package name with an in-launcher flag string.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.non_game;

import java.io.Serializable;

public class NonGameItem implements Serializable
{
    /**
     * Both fields are package-private, and this class has no accessors for them.
     */
    String pkg_name;
    String in_launcher_yn;
}
