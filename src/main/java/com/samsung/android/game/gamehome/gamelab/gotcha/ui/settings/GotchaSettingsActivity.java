package com.samsung.android.game.gamehome.gamelab.gotcha.ui.settings;

import android.os.Bundle;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.BaseActivity;
import com.samsung.android.game.gamehome.gamelab.GamelabIds;
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts;

/**
 * Settings screen with a toolbar, a collapsed app bar and a content container.
 */
public final class GotchaSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and findViewById, which look up views inside
        // it.
        setContentView(GamelabLayouts.activity_gotcha_settings);
        setupToolbar(GamelabIds.toolbar);
        ((AppBarLayout) findViewById(GamelabIds.app_bar)).setExpanded(false);
        setupContent(GamelabIds.container);
    }
}
