/*
 * Declares the string keys that name feature settings, grouped by prefix into home, labs, drawer,
 * upload and data collection, marketing, ad and video entries. Each key appears twice with the
 * same text: once as an implicitly public static final field of the annotation interface, and once
 * as a field of the nested Companion class, reached through COMPANION. All values are compile-time
 * String constants, so changing one means recompiling its callers, and both copies must be edited
 * together to stay equal.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops the annotation itself, so no reflection or runtime
 * check can see FeatureType on an element; only its constants remain, inlined at each use site.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeatureType {
    /**
     * Interface fields are implicitly static final, so COMPANION is the same single object that
     * Companion.INSTANCE holds, assigned once the classes are initialised.
     */
    Companion COMPANION = Companion.INSTANCE;

    String YOUTUBE_AUTO_PLAY = "Home_Youtube Auto Play";
    String HOME_GMP_SUPPORT = "Home_GMP Support";
    String HOME_RECENT_NUM = "Home_RecentNum";

    String LABS_VOTE = "Labs_Vote";
    String LABS_GOTCHA = "Labs_Gotcha";
    String LABS_PET = "Labs_Pet";
    String LABS_CUSTOM_LIBRARY = "Labs_CustomLibrary";
    String LABS_NEW_PLAY_TIME = "Labs_NewPlayTime";

    String SEARCH = "Drawer_Search";
    String DRAWER_DISCORD = "Drawer_Discord";
    String DRAWER_LABS = "Drawer_Labs";
    String DRAWER_GAME_PERFORMANCE = "Drawer_Game Performrance";

    String HOME_TARGETED_DYNAMIC_CARDS = "Home_Targeted Dycards";

    String PLAY_TIME_UPLOAD = "Playtime Upload_KSH";
    String PLAYTIME_LOG_UPLOAD_MAX_DAY_COUNT = "Upload Playtime Max Day Count_Time";
    String DATA_COLLECT_GUID = "DataCollect_01";
    String DATA_COLLECT_HI = "DataCollect_03";
    String MARKETING_USER_SEG_COUPON_ENABLED = "Marketing_UserSeg Coupon";
    String PLAY_LOG_ALARM_KEY = "PlaylogAlarm_KEY";
    String STELLA_ACTIVATION = "Stella_Activation";
    String HOME_TOP_AD = "Home_Top ADs";

    String HOME_SMAX_SUPPORT = "Home_SMAX Support";
    String HUN_OOBE = "Home_HUN OOBE";

    String AD_PORTION = "AD_Portion";
    String AD_CLOUD_ENABLED = "AD_Cloud Enable";
    String AD_FOR_YOU_6_ENABLED = "AD_Foryou6";
    String AD_FOR_YOU_12_ENABLED = "AD_Foryou6";

    String INSTANT_GAMES_VIDEO = "BraveFen_Video";

    /**
     * Copies every key above with an identical value, as ordinary static fields of a final class,
     * so code that goes through the companion object reads the same strings.
     */
    final class Companion {
        public static final String YOUTUBE_AUTO_PLAY = "Home_Youtube Auto Play";
        public static final String HOME_GMP_SUPPORT = "Home_GMP Support";
        public static final String HOME_RECENT_NUM = "Home_RecentNum";

        public static final String LABS_VOTE = "Labs_Vote";
        public static final String LABS_GOTCHA = "Labs_Gotcha";
        public static final String LABS_PET = "Labs_Pet";
        public static final String LABS_CUSTOM_LIBRARY = "Labs_CustomLibrary";
        public static final String LABS_NEW_PLAY_TIME = "Labs_NewPlayTime";

        public static final String SEARCH = "Drawer_Search";
        public static final String DRAWER_DISCORD = "Drawer_Discord";
        public static final String DRAWER_LABS = "Drawer_Labs";
        public static final String DRAWER_GAME_PERFORMANCE = "Drawer_Game Performrance";

        public static final String HOME_TARGETED_DYNAMIC_CARDS = "Home_Targeted Dycards";

        public static final String PLAY_TIME_UPLOAD = "Playtime Upload_KSH";
        public static final String PLAYTIME_LOG_UPLOAD_MAX_DAY_COUNT = "Upload Playtime Max Day Count_Time";
        public static final String DATA_COLLECT_GUID = "DataCollect_01";
        public static final String DATA_COLLECT_HI = "DataCollect_03";
        public static final String MARKETING_USER_SEG_COUPON_ENABLED = "Marketing_UserSeg Coupon";
        public static final String PLAY_LOG_ALARM_KEY = "PlaylogAlarm_KEY";
        public static final String STELLA_ACTIVATION = "Stella_Activation";
        public static final String HOME_TOP_AD = "Home_Top ADs";

        public static final String HOME_SMAX_SUPPORT = "Home_SMAX Support";
        public static final String HUN_OOBE = "Home_HUN OOBE";

        public static final String AD_PORTION = "AD_Portion";
        public static final String AD_CLOUD_ENABLED = "AD_Cloud Enable";
        public static final String AD_FOR_YOU_6_ENABLED = "AD_Foryou6";
        public static final String AD_FOR_YOU_12_ENABLED = "AD_Foryou6";

        public static final String INSTANT_GAMES_VIDEO = "BraveFen_Video";

        /**
         * Package-private single instance; the private constructor makes it the only Companion,
         * and it carries no state because every field is static.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
