package com.samsung.android.game.gamehome.activity;

import com.samsung.android.game.gamehome.base.GameLauncherBaseActivity;

/**
 * The old China version's screens' base: the launcher base activity (safe, desktop and easy mode
 * checks, default font scale, day/night foreground) under the name these screens extend.
 */
public class GameHomeBaseActivity extends GameLauncherBaseActivity {
}
