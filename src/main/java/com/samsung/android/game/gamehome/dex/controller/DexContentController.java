package com.samsung.android.game.gamehome.dex.controller;

/**
 * The controller of a DeX host's content area.
 */
public interface DexContentController {
}
