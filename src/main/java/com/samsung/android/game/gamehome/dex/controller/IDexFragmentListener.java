/*
 * Callbacks for fragment view creation and destruction. onDestroyView also receives a view
 * argument.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface IDexFragmentListener {
    void onCreateView(Fragment fragment);
    void onDestroyView(Fragment fragment, View fragmentView);
}
