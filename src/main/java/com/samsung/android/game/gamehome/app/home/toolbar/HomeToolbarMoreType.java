/*
 * Names eight overflow entries. getAll returns a freshly built array of all of them in declaration
 * order, so callers may change it freely.
 */
package com.samsung.android.game.gamehome.app.home.toolbar;

public enum HomeToolbarMoreType {
    Bookmarks,
    Events,
    GameBooster,
    GamePlugins,
    Discord,
    Notices,
    Community,
    Settings;

    public static final HomeToolbarMoreType[] getAll() {
        return new HomeToolbarMoreType[] {Bookmarks, Events, GameBooster, GamePlugins, Discord, Notices, Community, Settings};
    }
}
