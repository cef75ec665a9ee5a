/*
 * Holds string feature keys as constants in the companion of an annotation type with SOURCE
 * retention, so the annotation itself is not kept in compiled output. The keys are plain strings
 * grouped by prefix, such as Drawer_, Labs_, Home_ and AD_.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class FeatureType {

    /**
     * These are const val values, so each use site gets the string inlined at compile time, and a
     * changed value only reaches code that is recompiled against it.
     */
    companion object {

        // Drawer
        const val DRAWER_GAME_PERFORMANCE = "Drawer_Game Performrance"
        const val DRAWER_LABS = "Drawer_Labs"

        const val SEARCH = "Drawer_Search"

        const val LABS_GOTCHA = "Labs_Gotcha"
        const val LABS_CUSTOM_LIBRARY = "Labs_CustomLibrary"
        const val LABS_VOTE = "Labs_Vote"
        const val LABS_NEW_PLAY_TIME = "Labs_NewPlayTime"
        const val LABS_PET = "Labs_Pet"
        const val DRAWER_DISCORD = "Drawer_Discord"

        // Home
        const val HOME_RECENT_NUM = "Home_RecentNum"
        const val HOME_GMP_SUPPORT = "Home_GMP Support"
        /**
         * Several values contain spaces, and any change in spacing or case gives a different key
         * string.
         */
        const val HUN_OOBE  = "Home_HUN OOBE"
        const val HOME_SMAX_SUPPORT = "Home_SMAX Support"
        const val YOUTUBE_AUTO_PLAY = "Home_Youtube Auto Play"
        const val HOME_TARGETED_DYNAMIC_CARDS = "Home_Targeted Dycards"
        const val HOME_TOP_AD = "Home_Top ADs"

        const val AD_PORTION = "AD_Portion"
        const val AD_FOR_YOU_6_ENABLED = "AD_Foryou6"
        const val AD_FOR_YOU_12_ENABLED = "AD_Foryou6"
        const val AD_CLOUD_ENABLED = "AD_Cloud Enable"

        // User Segmentation
        const val MARKETING_USER_SEG_COUPON_ENABLED = "Marketing_UserSeg Coupon"

        const val DATA_COLLECT_GUID = "DataCollect_01"
        const val DATA_COLLECT_HI = "DataCollect_03"

        // Instant Games
        const val INSTANT_GAMES_VIDEO = "BraveFen_Video"

        const val PLAY_LOG_ALARM_KEY = "PlaylogAlarm_KEY"

        // PlayTimeUpload
        const val PLAY_TIME_UPLOAD = "Playtime Upload_KSH"
    }
}
