package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaBaseActivity;
import com.samsung.android.game.gamehome.gamelab.R;

/**
 * Settings screen with a toolbar, a collapsed app bar and a content container.
 */
public final class GotchaSettingsActivity extends GotchaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar and findViewById, which look up views inside
        // it.
        setContentView(R.layout.activity_gotcha_settings);
        initToolbar(R.id.toolbar);
        ((AppBarLayout) findViewById(R.id.app_bar)).setExpanded(false);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new GotchaPreferenceFragment())
                    .commit();
        }
    }
}
