package com.samsung.android.game.gamehome.dex;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.dex.controller.DexController;

/**
 * The base of the DeX screens that host fragments: the fragments tell it when their views are
 * created and destroyed (DexController). The hooks do nothing here; a screen that wires a
 * fragment's views overrides them.
 */
public class DexBaseActivity extends AppCompatActivity implements DexController {

    @Override
    public void onFragmentViewCreated(Fragment fragment) {
    }

    @Override
    public void onFragmentViewDestroyed(Fragment fragment, View view) {
    }
}
