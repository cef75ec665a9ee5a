package com.samsung.android.game.gamehome.benefit;

/**
 * The icon of the game whose gifts the gift list shows.
 */
class AppIconRequest {
    final String iconUrl;

    AppIconRequest(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
