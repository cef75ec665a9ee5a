package com.samsung.android.game.gamehome.app_domain.model;

/**
 * The version strings run "0.0" to "5.0" in declaration order; getAll returns a new array.
 */
public enum GameType
{
    INSTALLED("0.0"),
    IP1("1.0"),
    IP2("2.0"),
    NON_GAME("3.0"),
    SHELL_APK("4.0"),
    STORE_GAME("5.0");

    public final String version;

    GameType(String version)
    {
        this.version = version;
    }

    public final String getVersion()
    {
        return version;
    }

    public static final GameType[] getAll()
    {
        return new GameType[]{INSTALLED, IP1, IP2, NON_GAME, SHELL_APK, STORE_GAME};
    }
}
