package com.samsung.android.game.gamehome.dex.controller;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * What a DeX scene controller gets from the window that hosts it: its activity and context, the
 * navigator between scenes, the host's fragment manager and area controllers, and the navigation
 * handlers it registers. A stand-alone host (one screen, no DeX window) says so in isStandalone.
 */
public interface DexHost {
    FragmentManager getFragmentManager();

    void addNavigationHandler(DexNavigationHandler navigationHandler);

    void removeNavigationHandler(DexNavigationHandler navigationHandler);

    boolean isStandalone();

    DexContentController getContentController();

    DexWindowController getWindowController();

    DexPanelController getPanelController();

    Context getContext();

    Activity getActivity();

    DexNavigator getNavigator();
}
