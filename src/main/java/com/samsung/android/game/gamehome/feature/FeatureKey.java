package com.samsung.android.game.gamehome.feature;

public enum FeatureKey {
    /**
     * Home
     */
    HOME_TOP_AD,
    HOME_TARGETED_DYNAMIC_CARDS,
    HOME_GMP_SUPPORT,
    HOME_SMAX_SUPPORT,
    // The coupons' bubble on the home toolbar (server config "Marketing_Bubbletip Coupon").
    HOME_GMP_COUPON_BUBBLE,

    /**
     * Drawer
     */
    DRAWER_PERFORMANCE,
    DRAWER_LABS,
    DRAWER_DISCORD,

    /**
     * Labs
     */
    LABS_PET,
    LABS_VOTE,
    LABS_NEW_PLAY_TIME,
    LABS_CUSTOM_LIBRARY,

    /**
     * Misc
     */
    AD_PORTION,
    INSTANT_PLAYS_VIDEO,
    DATA_COLLECT_GUID,
    DATA_COLLECT_HI,
    /**
     * Declared after the Misc group, so its ordinal follows DATA_COLLECT_HI rather than the other
     * LABS keys.
     */
    LABS_GOTCHA,

    /**
     * Keys the providers and screens also read: the instant games' button style, the drawer's
     * Google Play entry and the Stella profile service.
     */
    INSTANT_GAMES_YELLOW_BUTTON,
    INSTANT_GAMES_BETA,
    DRAWER_GOOGLE_PLAY,
    STELLA_ACTIVATION,

    /**
     * The server config's flags the config task maps (UpdateAppConfigTask's feature maps) and the
     * play time workers read.
     */
    HERO_AD_CLOUD_ENABLED,
    AD_FOR_YOU_6_ENABLED,
    AD_FOR_YOU_12_ENABLED,
    MARKETING_USER_SEG_COUPON_ENABLED,
    PLAY_TIME_UPLOAD,
    PLAY_LOG_ALARM_KEY;

    /**
     * Hand-written list: a new key must be added here too, or callers of getAll never see it.
     */
    public static final FeatureKey[] getAll() {
        return new FeatureKey[]{
                HOME_TOP_AD,
                HOME_TARGETED_DYNAMIC_CARDS,
                HOME_GMP_SUPPORT,
                HOME_SMAX_SUPPORT,
                HOME_GMP_COUPON_BUBBLE,
                DRAWER_PERFORMANCE,
                DRAWER_LABS,
                DRAWER_DISCORD,
                LABS_PET,
                LABS_VOTE,
                LABS_NEW_PLAY_TIME,
                LABS_CUSTOM_LIBRARY,
                AD_PORTION,
                INSTANT_PLAYS_VIDEO,
                DATA_COLLECT_GUID,
                DATA_COLLECT_HI,
                LABS_GOTCHA,
                INSTANT_GAMES_YELLOW_BUTTON,
                INSTANT_GAMES_BETA,
                DRAWER_GOOGLE_PLAY,
                STELLA_ACTIVATION,
                HERO_AD_CLOUD_ENABLED,
                AD_FOR_YOU_6_ENABLED,
                AD_FOR_YOU_12_ENABLED,
                MARKETING_USER_SEG_COUPON_ENABLED,
                PLAY_TIME_UPLOAD,
                PLAY_LOG_ALARM_KEY
        };
    }
}
