package com.samsung.android.game.gamehome.dex.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A DeX host activity that its fragments tell when their views are created and destroyed.
 */
public interface DexController {
    void onFragmentViewCreated(Fragment fragment);

    void onFragmentViewDestroyed(Fragment fragment, View view);
}
