package com.samsung.android.game.gamehome.dex.controller;

/**
 * A handler that a scene controller registers with its DexHost for the host's navigation events.
 */
public interface DexNavigationHandler {
}
