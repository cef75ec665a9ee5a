/*
 * Empty marker type that lets stub and game entries share one recent list.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

public interface RecentItem {
}
