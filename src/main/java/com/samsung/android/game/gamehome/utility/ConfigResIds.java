/*
 * Holds Android resource id constants. eu_gdpr_country_iso is set in the static initializer, so it
 * is not a compile-time constant.
 */
package com.samsung.android.game.gamehome.utility;

public abstract class ConfigResIds {

    public static final int csc_korea = 0x7f030000;

    public static final int eu_gdpr_country_iso;

    public static final int pref_test_server_select = 0x7f030009;

    public static final int pref_test_server_select_values = 0x7f03000a;

    static {
        eu_gdpr_country_iso = 0x7f030004;
    }
}
