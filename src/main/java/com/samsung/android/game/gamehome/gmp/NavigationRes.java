/*
 * Copies the navigation-graph resource ID from R.navigation into a constant.
 */
package com.samsung.android.game.gamehome.gmp;

public abstract class NavigationRes {
    public static final int nav_graph_promotions = R.navigation.nav_graph_promotions;
}
