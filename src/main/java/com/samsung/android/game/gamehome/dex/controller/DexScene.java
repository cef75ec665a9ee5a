package com.samsung.android.game.gamehome.dex.controller;

/**
 * The scenes a DexNavigator shows.
 */
public enum DexScene {
    About
}
