/*
 * Copies menu resource IDs from R.menu into int constants, which are used when inflating menus.
 */
package com.samsung.android.game.gamehome.gmp;

public abstract class MenuRes {
    public static final int gmp_menu_coupons = R.menu.gmp_menu_coupons;
    public static final int gmp_menu_promotions = R.menu.gmp_menu_promotions;
    public static final int nv_dummy_overflow_menu_icon = R.menu.nv_dummy_overflow_menu_icon;
}
