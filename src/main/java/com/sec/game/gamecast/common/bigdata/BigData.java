package com.sec.game.gamecast.common.bigdata;

import android.os.Bundle;

import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * BIGDATA LOG
 */
public class BigData {

    /**
     * Null, not an empty code. HashMap allows a null key and FB_Map holds none, so FB_Map.get with
     * this returns null instead of throwing.
     */
    public static final String BIGDATA_NONE = null;

    /**
     * GL and GT codes form a separate set from the numeric SA_SC_ and SA_EV_ codes. None of them
     * is a key in FB_Map, so passing one to sendSALog sends the code to Samsung Analytics and a
     * null name to FBUtil.
     */
    public static final String BIGDATA_UNINSTALL = "GL00";                          // Uninstall Game Launcher
    public static final String BIGDATA_REMOVE_NORMAL_ITEM = "GL01";                // Remove normal stub icon
    public static final String BIGDATA_REMOVE_SPECIAL_ITEM = "GL02";               // Remove special stub icon
    public static final String BIGDATA_STATUS_POWERSAVEDURINGGAME = "GL03";        // Change status power save during game
    public static final String BIGDATA_FEATURED_VIDEOS = "GL04";                    // Featured Videos
    public static final String BIGDATA_TOP_CHARTS = "GL05";                         // Top Charts
    public static final String BIGDATA_TOP_CHARTS_GAME_CLICK_ = "GL06";             // Top charts - Game click
    public static final String BIGDATA_TOP_CHARTS_FEATURED = "GL07";               // Top charts - Featured
    public static final String BIGDATA_SHOW_GAME_TOOLS = "GL08";                    // Show Game Tools
    public static final String BIGDATA_TOP_CHARTS_VIEW_RATE = "GL09";              // Top charts - View rate
    public static final String BIGDATA_GAMELAUNCHEROPEN = "GL10";                   // Game launcher open
    public static final String BIGDATA_STATUS_SHOWGAMETOOLS = "GL11";             // Change status show Game Tools
    public static final String BIGDATA_STATUS_SHOWNOALERTSDURINGGAME = "GL12";    // Change status no alerts during game
    public static final String BIGDATA_CLICK_STUB_ICON = "GL13";                    // Click stub icon
    public static final String BIGDATA_CLICK_NO_ALERT_DURING_GAME = "GL14";         // Click no alerts during game
    public static final String BIGDATA_CLICK_LAUNCHER_SETTING = "GL15";             // Click launcher setting
    public static final String BIGDATA_CLICK_ADD_GAMEICON = "GL16";                 // Click add game icon
    public static final String BIGDATA_GAMETOOLS_ACTIVE = "GT05";                   // Game Tools active when launching game
    public static final String BIGDATA_GAME_VIDEOS_INSTALL = "GL17";                // Game Videos - Click install
    public static final String BIGDATA_GAME_VIDEOS_FEATURED_YOUTUBE = "GL18";      // Game Videos - Featured Youtube
    public static final String BIGDATA_CLICK_POWER_SAVE_DURING_GAME = "GL19";      // Click power save during game
    public static final String BIGDATA_GAME_VIDEOS_NORMAL_YOUTUBE = "GL20";        // Game Videos - Normal Youtube
    public static final String BIGDATA_GAME_VIDEOS_MORE = "GL21";                   // Game Videos - more
    public static final String BIGDATA_TOS_HURDLE = "GL22";                         // TOS hurdle first launch
    public static final String BIGDATA_GAME_LAUNCHER_MAINOPEN = "GL23";           // Game Launcher main open
    public static final String BIGDATA_STUB_GAME_SHOW = "GL24";                     // Show stub game

    /**
     * These codes run downward from GL48 to GL41, unlike the block above. Check both blocks before
     * picking a new code, since declaration order says nothing about which codes are taken.
     */
    public static final String BIGDATA_GAMEHOME_ADD_TO_HOME = "GL48";                          // Tap Add to home from featured slide.
    public static final String BIGDATA_GAMEHOME_GAME_LIST_COUNT = "GL47";
    public static final String BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY = "GL46";
    public static final String BIGDATA_GAMEHOME_SETTINGS_HELP = "GL45";
    public static final String BIGDATA_GAMEHOME_SETTINGS_MEMBERS_CONTACT_US = "GL44";
    public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_CONTACT_US = "GL43";
    public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_FAQ = "GL42";           // 설정 > 도움말 > 자주 묻는 질문 탭
    public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_MY_QUESTION =  "GL41";  // 설정 > 도움말 > 내 질문 탭

    /**
     * GL25 to GL33 continue the numbering after GL24 on the block above.
     */
    public static final String BIGDATA_GL_POWER_CUSTOM_GQC = "GL25";                // Tap GQC slide from power custom panel.
    public static final String BIGDATA_GL_POWER_CUSTOM_FRAME = "GL26";              // Tap frame rate slide from power custom panel.
    public static final String BIGDATA_GL_POWER_CUSTOM_RESOLUTION = "GL27";         // Tap resolution slide from power custom panel.
    public static final String BIGDATA_GL_GAME_VIDEO_RECORD_EDIT = "GL28";         // 게임 영상 편집 화면 진입시
    public static final String BIGDATA_GL_GAME_VIDEO_RECORD_ENTER = "GL29";         // 게임 동영상 목록 화면 진입시
    public static final String BIGDATA_GL_ADD_GAME_KEYWORD_SEARCH = "GL30";         // 게임 추가 화면에서 게임을 검색했을 때
    public static final String BIGDATA_GL_HUN_CHOICE = "GL31";                      // Hun 화면에 있는 OK,Cancel 버튼을 눌렀을 때
    public static final String BIGDATA_GL_ADD_GAME_ADD_SUCCESS = "GL32";            // Success to added game
    public static final String BIGDATA_GL_GAME_VIDEO_RECORD_PLAY = "GL33";          // 게임 동영상 목록 화면 재생시

    /**
     * These are plain words, not codes, and FB_Map has no entry for them. Passed as a detail, they
     * go out exactly as written.
     */
    public static final String BIGDATA_AGREE = "Agree";                                         // Agree
    public static final String BIGDATA_DISAGREE = "Disagree";                                   // Disagree

    public static final String SA_SC_HOME_GUIDE_BUILTIN = "125";                                        // GL Discovery에 Built-in 버튼 설명 Popup 노출
    /**
     * Same code as SA_SC_HOME_GUIDE_BUILTIN. Both constants log as one screen and map to
     * "Guide_Built_in".
     */
    public static final String SA_SC_GAME_DESCRIPTION = "125";
    public static final String SA_SC_HOME_GUIDE_OPENGAMESMUTED = "116";                                 // SETTING 값 설명을 위한 Popup 노출
    public static final String SA_SC_HOME_GUIDE_NOALERT = "102";                                        // SETTING 값 설명을 위한 Popup 노출
    public static final String SA_SC_HOME_GUIDE_GAMETOOLS = "103";                                      // SETTING 값 설명을 위한 Popup 노출
    public static final String SA_SC_HOME_GUIDE_PERFORMANCETUNING = "123";                              // SETTING 값 설명을 위한 Popup 노출
    public static final String SA_SC_HOME_MYDIARY = "117";                                              // MyDiary Tab
    public static final String SA_SC_FAVORITE_GENRE = "118";                                            // Favorite Genre Select Screen
    public static final String SA_SC_MYDIARY_PLAYLOG = "119";                                           // My diary History
    public static final String SA_SC_DISCOVERY_MAIN = "120";                                            // Discovery
    public static final String SA_SC_GAME_DISCOVERY_THEME = "121";                                      // More from Discovery (Theme)
    public static final String SA_SC_DISCOVERY_GAME_DETAILS = "122";                                    // Game details screen (Discovery)
    public static final String SA_SC_SAVE_POWER_DURING_GAME = "105";                                    // HOME - Save power during game
    /**
     * Leading zeros are part of these codes. They stay strings throughout, so "006" and "6" would
     * be different FB_Map keys and different screen values in the SA log.
     */
    public static final String SA_SC_ENABLE_GUIDE = "006";                                              // Game Launcher enable guide
    public static final String SA_SC_TNC = "002";                                                       // T&C Scene

    public static final String SA_SC_HUN = "001";                                                       // HUN
    public static final String SA_SC_SETTINGS = "805";
    public static final String SA_SC_ABOUT_GAME_LAUNCHER = "804";
    public static final String SA_SC_SETTINGS_GAME_ICON_DISPLAY_OPTION = "802";     // 홈 화면의 갤러리 더보기 -> 설정 -> Game Launcher 설정 -> 게임 아이콘 표시 옵션
    public static final String SA_SC_GUIDE_GAME_ICON_DISPLAY_OPTION = "124";
    public static final String SA_SC_PUSH = "004";
    public static final String SA_SC_MAIN = "101";
    public static final String SA_SC_MORE_ANNOUNCEMENT = "115";
    public static final String SA_SC_ADD_APPS = "104";
    public static final String SA_SC_TOPCHART_PLAYTIME = "108";
    public static final String SA_SC_TOPCHART_PLAYTIME_NEW = "109";
    public static final String SA_SC_TOPCHART_NUMBER = "106";
    public static final String SA_SC_TOPCHART_NUMBER_NEW = "107";
    public static final String SA_SC_OVERLAY_MUTE_GAME = "154";     // 스텁이 없을때 뜨는 Mute game popoup

    /**
     * DEX screens take 400 to 407 and DEX events take 4000 to 4031, apart from the phone codes.
     * This keeps their FB_Map keys separate even where the names repeat.
     */
    public static final String SA_SC_DEX_FIRST_SCREEN = "400";
    /**
     * Maps to "TNC", the same FBUtil name as SA_SC_TNC, so on that side the two screens look
     * alike. Only the SA log keeps their codes apart.
     */
    public static final String SA_SC_DEX_TERMS_AND_CONDITIONS = "401";
    public static final String SA_SC_DEX_LAUNCHER = "402";
    public static final String SA_SC_DEX_ANNOUNCEMENTS = "403";
    public static final String SA_SC_DEX_SETTINGS = "404";
    /**
     * Maps to "About_Game_Launcher", the same FBUtil name as SA_SC_ABOUT_GAME_LAUNCHER. The SA
     * codes 405 and 804 still differ.
     */
    public static final String SA_SC_DEX_ABOUT_GAME_LAUNCHER = "405";
    public static final String SA_SC_DEX_DISCOVERY = "406";
    public static final String SA_SC_DEX_CABINET = "407";

    //GameVideo
    public static final String SA_SC_GAMEVIDEO_RELATED = "110";     //Related video
    public static final String SA_SC_GAMEVIDEO_POPULAR = "111";    //Popular video
    public static final String SA_SC_GAMEVIDEO_RECORED = "112";

    //RecordedVideo
    public static final String SA_SC_RECORDED_VIDEO = "113";
    public static final String SA_SC_RECORDED_VIDEO_EDIT = "114";

    // 08
    public static final String SA_EV_UPDATE_GAME_LAUNCHER = "8041";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_OPEN_SOURCE_AT_ABOUT = "8043";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_PRIVACY_POLICY_AT_ABOUT = "8044";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_TNC_AT_ABOUT = "8042";

    public static final String SA_EV_CHANGE_APP_NOTIFICATION = "8025";

    // 9. Events
    //09-02. HUN

    public static final String SA_EV_HUN_OPEN = "0001";          // click HUN Hun_body
    public static final String SA_EV_HUN_CLOSE = "0002";         // Close
    public static final String SA_EV_HUN_LATER = "0003";         // 나중에
    public static final String SA_EV_HUN_ENABLE = "0004";        // 설정하기

    //09-02. T&C
    public static final String SA_EV_TNC_NEXT = "0005";
    public static final String SA_EV_AGREE_TO_TNC = "0006";
    public static final String SA_EV_SEE_TOS = "0007";
    public static final String SA_EV_SEE_PRIVACY_NOTICE = "0008";
    public static final String SA_EV_AGREE_TO_MARKETING_INFORMATION = "0011";
    public static final String SA_EV_DISAGREE_TO_TNC = "0013";

    //09-03. Push
    public static final String SA_EV_PUSH_BODY = "0041";
    public static final String SA_EV_PUSH_CLOSE_SWIPE = "0042";

    //09-05. Overlay_Home
    public static final String SA_EV_CLICK_GAME_LAUNCHER_GUIDE_NEXT = "0012";  // 버튼 클릭
    public static final String SA_EV_SEE_ABOUT_GAME_LAUNCHER = "8014"; //About Game Launcher 텍스트 클릭
    public static final String SA_EV_CHANGE_MARKETING_INFORMATION_OPTION = "8024";
    public static final String SA_EV_CHANGE_GAME_ICON_DISPLAY_OPTION = "8023";

    //09-06. Overlay Settings
    public static final String SA_EV_SETTINGS_GAME_ICON_DISPLAY_OPTION = "8013";  // 게임 아이콘 표시 옵션 버튼 클릭
    public static final String SA_EV_SETTINGS_DISPLAY_GAME_ICON_CANCEL = "8021"; // 팝업에서 cancel 버튼 클릭
    public static final String SA_EV_SETTINGS_DISPLAY_GAME_ICON_DONE = "8022"; // 팝업에서 done 버튼 클릭

    //09-07. Overlay Rader chart
    public static final String SA_EV_APPEAR_ON_TOP = "1017";

    //09-08. Overlay Banner
    public static final String SA_EV_CLICK_STUB = "1005";    // 버튼 클릭
    public static final String SA_EV_DOWNLOAD_GAME_VIA_STUB = "1006";
    public static final String SA_EV_CHANGE_NO_ALERT_OPTION = "1007";
    public static final String SA_EV_HOME_TOGGLE_GAMETOOL = "1008";
    public static final String SA_EV_HOME_TOPCHART = "1009";
    public static final String SA_EV_HOME_GAMEVIDEO = "1010";
    public static final String SA_EV_HOME_ITEM_ADDTOHOME = "1011";
    public static final String SA_EV_HOME_ITEM_REMOVE = "1012";
    public static final String SA_EV_HOME_ITEM_UNINSTALL = "1013";
    public static final String SA_EV_CHANGE_ICON_LOCATION = "1014";
    public static final String SA_EV_CLICK_ANNOUNCEMENT = "1016";

    // Bubble
    public static final String SA_EV_BUBBLE_BANNER_OPEN = "1140";
    public static final String SA_EV_BUBBLE_BANNER_CLOSE = "1141";
    public static final String SA_EV_BUBBLE_BANNER_CLICK = "1142";
    public static final String SA_EV_BUBBLE_MY_GAMES_OPEN = "1151";
    public static final String SA_EV_BUBBLE_GAME_INFO_OPEN = "1152";
    public static final String SA_EV_BUBBLE_SAVE_POWER_OPEN = "1153";
    public static final String SA_EV_BUBBLE_PERFORMANCE_OPEN = "1154";
    public static final String SA_EV_BUBBLE_FIND_MORE_GAMES_OPEN = "1155";
    public static final String SA_EV_BUBBLE_MY_GAMES_CLOSE = "1161";
    public static final String SA_EV_BUBBLE_GAME_INFO_CLOSE = "1162";
    public static final String SA_EV_BUBBLE_SAVE_POWER_CLOSE = "1163";
    public static final String SA_EV_BUBBLE_PERFORMANCE_CLOSE = "1164";
    public static final String SA_EV_BUBBLE_FIND_MORE_GAMES_CLOSE = "1165";

    //09-09. Overlay Launch
    public static final String SA_EV_BUILT_IN_GAME_DOWNLOAD_POPUP = "1252";
    public static final String SA_EV_BUILT_IN_GAME_DOWNLOAD = "1251";
    public static final String SA_EV_BUILT_IN_GAME_STOP = "1253";

    //09-10. Overlay Game State
    public static final String SA_EV_HOME_BATTERYSAVE_HD_POPUP = "1018";          // 게임 실행 경고
    public static final String SA_EV_HOME_BATTERYSAVE_GAMETUNER_POPUP = "1019";  // 배터리 경고 끄기 버튼 클릭


    //09-02. Overlay Expanded View
    public static final String SA_EV_TOPCHART_ITEM_CHOOSE = "1040";
    public static final String SA_EV_ENABLE_GAME_ICON_DISPLAY_OPTION = "1041";
    public static final String SA_EV_CANCEL_GAME_ICON_DISPLAY_OPTION = "1042";

    //09-03. Add Game
    public static final String SA_EV_CANCEL_ADD_APPS = "1020";
    public static final String SA_EV_ADD_APPS = "1021";
    public static final String SA_EV_SEARCH_APP = "1023";
    public static final String SA_EV_NUMBER_OF_GAMES = "1024";

    public static final String SA_EV_VOICE_SEARCH = "1106";

    //09-04. Setting
    public static final String SA_EV_CANCEL_SAVE_POWER = "1030";
    public static final String SA_EV_CHANGE_SAVE_POWER_OPTION = "1031";
    public static final String SA_EV_APPLY_SAVE_POWER_OPTION = "1033";
    public static final String SA_EV_APPLY_SAVE_POWER_OPTION_MINIMIZE = "1034";

    //09-06. Launch More Menu
    public static final String SA_EV_MORE_MENU = "1001";

    //09-08. Launch
    public static final String SA_EV_LAUNCH_GAME = "1004";

    //09-11. Discovery
    public static final String SA_EV_CLICK_DISCOVERY = "1100";      // 디스커버리 탭 클릭

    //09-12. Details
    public static final String SA_EV_CHANGE_MUTE_LAUNCHING_OPTION = "1101";   // 뮤트 런칭 on/off
    public static final String SA_EV_CLICK_LONG_PRESS_MENU = "1102";
    public static final String SA_EV_REMOVE_STUB = "1103";

    //09-06. Draggable Panel
    public static final String SA_EV_CHANGE_PERFORMANCE_MODE = "1105";        // 게임 퍼포먼스 모드 설정


    //09-01. StartState(Main)
    public static final String SA_EV_START_STATE_NO_ALERT = "1108";           // 시작 상태 노 알림
    public static final String SA_EV_START_STATE_MUTE_GAME = "1109";          // 시작 상태 뮤트 게임
    public static final String SA_EV_START_STATE_PERFORMANCE = "1110";        // 시작 상태 퍼포먼스 모드

    //09-13. DetailMyDiary
    public static final String SA_EV_CHANGE_TAB = "1111";                    // 탭 변경
    public static final String SA_EV_BACK_FROM_MY_DIARY = "1110";
    public static final String SA_EV_CHANGE_HISTORY_PERIOD = "1113";        //  기간변경
    public static final String SA_EV_CLICK_GAME_GENRE = "1112";             // 게임 장르
    public static final String SA_EV_CLICK_RECORDED_VIDEO_FOLDER = "1053";  // 녹화된 동영상 폴더 클릭
    public static final String SA_EV_REFRESH_GAME_PLAY_HISTORY = "1115";    // 새로고침을 눌렀을때
    public static final String SA_EV_MYDIARY_REFRESH = SA_EV_REFRESH_GAME_PLAY_HISTORY;

    //09-14. Detail Favorite Genre
    public static final String SA_EV_CLICK_GAME_TITLE  = "1114";            // 게임 타이틀 클릭
    public static final String SA_EV_CLICK_GAME_TITLE_ON_FAVORITE_GENRE  = "1116";
    public static final String SA_EV_BACK_FROM_FAVORITE_GENRE  = "1132";    // 뒤로가기

    //09-20. DetailMyDiary
    public static final String SA_EV_BACK_FROM_DETAILED_GAME_HISTORY = "1117";
    public static final String SA_EV_CLEAR_GAME_HISTORY = "1118";
    public static final String SA_EV_OPEN_GAME_FROM_MY_DIARY = "1119";
    public static final String SA_EV_DELETE_GAME_HISTORY = "1120";

    //09-21. Recoded video
    public static final String SA_EV_EDIT_RECORDED_VIDEO = "1061";
    public static final String SA_EV_CLICK_RECORDED_VIDEO = "1062";
    public static final String SA_EV_CHECK_SELECT_ALL = "1063";
    public static final String SA_EV_SHARE_VIDEOS = "1064";
    public static final String SA_EV_DELETE_VIDEOS_POPUP = "1067";
    public static final String SA_EV_DELETE_VIDEOS = "1065";
    public static final String SA_EV_SEE_VIDEO_DETAILS = "1066";
    public static final String SA_EV_BACK_FROM_RECORDED_VIDEO = "1060";

    //09-22. Back from Discovery
    public static final String SA_EV_CLICK_THEME_TITLE = "1121";
    public static final String SA_EV_THEME_GAME = "1122";
    /**
     * SA_EV_THEME_GAME, SA_EV_THEME_PACKAGE_TITLE and SA_EV_DISCOVERY_GAME all use 1122. They
     * share one FB_Map entry and log as "Click_game_title".
     */
    public static final String SA_EV_THEME_PACKAGE_TITLE = "1122";       // 게임을 클릭했을 때
    public static final String SA_EV_BANNER = "1123";           // 배너를 클릭 했을때
    public static final String SA_EV_DISCOVERY_GAME = "1122";

    //09-23. Game More Theme
    public static final String SA_EV_CLICK_GAME_SECTION = "1131";  // 게임 섹션
    /**
     * Same code as SA_EV_CLICK_GAME_SECTION, so it logs as "Click_game_section".
     */
    public static final String SA_EV_THEME_PACKAGE_SECTION = "1131";  // 게임 섹션

    //09-24. Discovery Game Details
    public static final String SA_EV_BACK_FROM_DETAILS = "1125";            // 뒤로가기
    public static final String SA_EV_DISCOVERY_GAME_LIST_BACK = "1124";     // 뒤로가기
    public static final String SA_EV_CLICK_STORE = "1127";
    public static final String SA_EV_CLICK_YOUTUBE_VIDEO = "1051";         // 비디오를 클릭했을때
    public static final String SA_EV_CLICK_MORE_YOUTUBE = "1129";
    /**
     * Same code as SA_EV_CLICK_MORE_YOUTUBE, so it logs as "Click_more_YouTube".
     */
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_YOUTUBE_MORE = "1129";
    public static final String SA_EV_CLICK_RELATED_GAME_TITLE = "1128";
    public static final String SA_EV_CLICK_GALAXY_GAMER_DATA_INFORMATION = "1130";  //Galaxy gamer data scenario

    //09-25. GameVideo
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_CHOOSE = "1051";
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_MORE = "1050";
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_INSTALL = "1052";


    public static final String SA_EV_TURN_OFF_GAME_MUTE = "1541";

    //US: DEX Story
    public static final String SA_EV_DEX_TERMS_OF_SERVICE  = "4000";
    public static final String SA_EV_DEX_PRIVACY_NOTICE = "4001";
    public static final String SA_EV_DEX_AGREE_TO_ALL = "4002";
    public static final String SA_EV_DEX_AGREE_TOS_PRIVACY_AND_PERMISSIONS = "4003";
    public static final String SA_EV_DEX_AGREE_RECIEVE_MARKETING_INFORMATION = "4004";
    public static final String SA_EV_DEX_START = "4005";
    public static final String SA_EV_DEX_NEXT = "4006";
    public static final String SA_EV_DEX_OPEN_DISCOVERY = "4007";
    public static final String SA_EV_DEX_CLICK_LAUNCHABLE_ITEM = "4008";
    public static final String SA_EV_DEX_CLICK_NO_LAUNCHABLE_ITEM = "4009";
    public static final String SA_EV_DEX_CLICK_MENU = "4010";
    public static final String SA_EV_DEX_LONG_PRESS_AND_DRAG = "4011";
    public static final String SA_EV_DEX_RIGHT_MOUSE_CLICK = "4012";
    public static final String SA_EV_DEX_DELETE_APP = "4013";
    public static final String SA_EV_DEX_CLICK_ANNOUNCEMENT = "4014";
    public static final String SA_EV_DEX_CHANGE_APP_NOTIFICATIONS = "4015";
    public static final String SA_EV_DEX_CHANGE_MARKETING_INFORMATION = "4016";
    public static final String SA_EV_DEX_SEE_ABOUT_GL = "4017";
    public static final String SA_EV_DEX_UPDATE_GL = "4018";
    public static final String SA_EV_DEX_SEE_TNC = "4019";
    public static final String SA_EV_DEX_SEE_PRIVACY_POLICY = "4020";
    public static final String SA_EV_DEX_SEE_OSL = "4021";
    public static final String SA_EV_DEX_CLICK_ITEM_IN_CAROUSEL = "4022";
    public static final String SA_EV_DEX_CLICK_ITEM_INDICATOR = "4023";
    public static final String SA_EV_DEX_CLICK_GAME_TITLE = "4024";
    public static final String SA_EV_DEX_LAUNCH_GAME_FROM_CAROUSEL = "4025";
    public static final String SA_EV_DEX_BACK_FROM_GAME_CABINET = "4026";
    public static final String SA_EV_DEX_OPEN_STORE = "4027";
    public static final String SA_EV_DEX_CLICK_MORE_YOUTUBE = "4028";
    public static final String SA_EV_DEX_WATCH_YOUTUBE_VIDEO = "4029";
    public static final String SA_EV_DEX_CLICK_MORE_INFORMATION = "4030";
    public static final String SA_EV_DEX_CLICK_RELATED_GAME_TITLE = "4031";


    // Tracking ID
    public static final String SA_TRACKINGID_GL = "SA_TRACKING_ID_PLACEHOLDER";
    // App version
    public static final String SA_UI_VERSION_GL = "0.1";

    /**
     * Maps each SA screen or event code to the name FBUtil receives. The codes are the keys, so
     * constants that share a code share one entry, and a later put with the same key replaces the
     * earlier name. A code with no put here comes back as null from get. The map is written only
     * in the static block below. Class initialization finishes before any caller can reach
     * sendSALog, so later reads from any thread see every entry without a lock.
     */
    private static final Map<String, String> FB_Map = new HashMap<>();

    static {
        // 1. T&Cs Scene - HUN
        FB_Map.put(BigData.SA_SC_HUN, "Enable_HUN");
        // 2. T&Cs Scene - GL enable guide
        FB_Map.put(BigData.SA_SC_ENABLE_GUIDE, "Game_Launcher_enable_guide");
        // 3. T&Cs Scene - T&Cs
        FB_Map.put(BigData.SA_SC_TNC, "TNC");

        // 4. Overlay Scene - GL main
        FB_Map.put(BigData.SA_SC_MAIN, "Game_Launcher_main");
        // 5. Overlay Scene - More - Announcement
        FB_Map.put(BigData.SA_SC_MORE_ANNOUNCEMENT, "More_Announcement");
        // 6. Overlay Scene - Guide - Launch game muted
        FB_Map.put(BigData.SA_SC_HOME_GUIDE_OPENGAMESMUTED, "Guide_Launch_game_muted");
        // 7. Overlay Scene - Guide - No alert during game
        FB_Map.put(BigData.SA_SC_HOME_GUIDE_NOALERT, "Guide_No_alert_during_game");
        // 8. Overlay Scene - Guide - Performance mode
        FB_Map.put(BigData.SA_SC_HOME_GUIDE_PERFORMANCETUNING, "Guide_Performance_mode");
        // 9. Overlay Scene - More - Add apps
        FB_Map.put(BigData.SA_SC_ADD_APPS, "More_Add_apps");
        // 10. Overlay Scene - Save power during game
        FB_Map.put(BigData.SA_SC_SAVE_POWER_DURING_GAME, "Save_power_during_game");
        // 11. Overlay Scene - More - My diary
        FB_Map.put(BigData.SA_SC_HOME_MYDIARY, "More_My_diary");
        // 12. Overlay Scene - Favorite genre
        FB_Map.put(BigData.SA_SC_FAVORITE_GENRE, "Favorite_genre");
        // 13. Overlay Scene - My diary - Game details
        FB_Map.put(BigData.SA_SC_MYDIARY_PLAYLOG, "My_diary_game_details");
        // 14. Overlay Scene - RecordedVideo
        FB_Map.put(BigData.SA_SC_RECORDED_VIDEO, "Recorded_video");
        // 15. Overlay Scene - RecordedVideo_Edit
        FB_Map.put(BigData.SA_SC_RECORDED_VIDEO_EDIT, "Recorded_video_Edit");
        // 16. Overlay Scene - Game Discovery - main
        FB_Map.put(BigData.SA_SC_DISCOVERY_MAIN, "Game_Discovery_main");
        // 17. Overlay Scene - More from Discovery (Theme)
        FB_Map.put(BigData.SA_SC_GAME_DISCOVERY_THEME, "Game_Discovery_Theme");
        // 18. Overlay Scene - Game details screen (Discovery)
        FB_Map.put(BigData.SA_SC_DISCOVERY_GAME_DETAILS, "Game_Discovery_Details");
        // 20. Overlay Scene - Game Launcher settings
        FB_Map.put(BigData.SA_SC_SETTINGS, "Game_Launcher_settings");
        // 21. Overlay Scene - About Game Launcher
        FB_Map.put(BigData.SA_SC_ABOUT_GAME_LAUNCHER, "About_Game_Launcher");
        // 22. Overlay Scene - Game icon display option
        FB_Map.put(BigData.SA_SC_GUIDE_GAME_ICON_DISPLAY_OPTION, "Guide_Game_icon_display_option");
        // 23. Others Scene - Game Launcher push notification
        FB_Map.put(BigData.SA_SC_PUSH, "Game_Launcher_push_notification");
        // 24. Overlay SCene - Guide - Built in
        FB_Map.put(BigData.SA_SC_HOME_GUIDE_BUILTIN, "Guide_Built_in");
        // 25. Overlay Scene - Overlay Mute game
        FB_Map.put(BigData.SA_SC_OVERLAY_MUTE_GAME, "Overlay_Game_Mute");

        // 1. T&Cs Scene- Click HUN Body
        FB_Map.put(BigData.SA_EV_HUN_OPEN, "Click_HUN_Body");
        // 2. T&Cs Scene- Click HUN Close
        FB_Map.put(BigData.SA_EV_HUN_CLOSE, "Click_HUN_Close");
        // 3. T&Cs Scene- Click HUN Later
        FB_Map.put(BigData.SA_EV_HUN_LATER, "Click_HUN_Later");
        // 4. T&Cs Scene- Click HUN Enable
        FB_Map.put(BigData.SA_EV_HUN_ENABLE, "Click_HUN_Enable");

        // 5. T&Cs Scene- Click Game Launcher guide next
        FB_Map.put(BigData.SA_EV_CLICK_GAME_LAUNCHER_GUIDE_NEXT, "Click_Game_Launcher_guide_next");
        // 6. T&Cs Scene- Agree to T&Cs
        FB_Map.put(BigData.SA_EV_AGREE_TO_TNC, "Agree_to_TNC");
        // 7. T&Cs Scene- See ToS
        FB_Map.put(BigData.SA_EV_SEE_TOS, "See_TOS");
        // 8. T&Cs Scene- See Privacy Notice
        FB_Map.put(BigData.SA_EV_SEE_PRIVACY_NOTICE, "See_privacy_notice");
        // 9. T&Cs Scene- Agree to Marketing Information
        FB_Map.put(BigData.SA_EV_AGREE_TO_MARKETING_INFORMATION, "Agree_to_marketing_information");
        // 10. T&Cs Scene- Disagree to T&Cs
        FB_Map.put(BigData.SA_EV_DISAGREE_TO_TNC, "Disagree_to_TNC");

        // 11. Overlay Scene- Launch game
        FB_Map.put(BigData.SA_EV_LAUNCH_GAME, "Launch_game");
        // 12. Overlay Scene- Click stub
        FB_Map.put(BigData.SA_EV_CLICK_STUB, "Click_stub");
        // 13. Overlay Scene- Download game via stub
        FB_Map.put(BigData.SA_EV_DOWNLOAD_GAME_VIA_STUB, "download_game_via_stub");
        // 14. Overlay Scene- Click More menu
        FB_Map.put(BigData.SA_EV_MORE_MENU, "Click_more_menu");
        // 15. Overlay Scene- Click discovery
        FB_Map.put(BigData.SA_EV_CLICK_DISCOVERY, "Click_discovery");
        // 16. Overlay Scene- Change no alert option
        FB_Map.put(BigData.SA_EV_CHANGE_NO_ALERT_OPTION, "Change_no_alert_option_GL");
        // 17. Overlay Scene- Change mute launching option
        FB_Map.put(BigData.SA_EV_CHANGE_MUTE_LAUNCHING_OPTION, "Change_mute_launching_option");
        // 18. Overlay Scene- Change performance mode
        FB_Map.put(BigData.SA_EV_CHANGE_PERFORMANCE_MODE, "Change_performance_mode");
        // 20. Overlay Scene- Start state No alert
        FB_Map.put(BigData.SA_EV_START_STATE_NO_ALERT, "Start_state_No_alert");
        // 21. Overlay Scene- Start state mute game
        FB_Map.put(BigData.SA_EV_START_STATE_MUTE_GAME, "Start_state_mute_game");
        // 22. Overlay Scene- Start state performance
        FB_Map.put(BigData.SA_EV_START_STATE_PERFORMANCE, "Start_state_performance");
        // 25. Overlay Scene- Click long press menu
        FB_Map.put(BigData.SA_EV_CLICK_LONG_PRESS_MENU, "Click_long_press_menu");
        // 27. Overlay Scene- Remove stub
        FB_Map.put(BigData.SA_EV_REMOVE_STUB, "Remove_stub");
        // 28. Overlay Scene- Change icon location
        FB_Map.put(BigData.SA_EV_CHANGE_ICON_LOCATION, "Change_icon_location");
        // 30. Overlay Scene- Click announcement
        FB_Map.put(BigData.SA_EV_CLICK_ANNOUNCEMENT, "Click_announcement");
        // 31. Overlay Scene- Appear on top
        FB_Map.put(BigData.SA_EV_APPEAR_ON_TOP, "Appear on top");

        // 32. Overlay Scene- Bubble banner open
        FB_Map.put(BigData.SA_EV_BUBBLE_BANNER_OPEN, "Bubble_banner_open");
        // 33. Overlay Scene- Bubble banner close
        FB_Map.put(BigData.SA_EV_BUBBLE_BANNER_CLOSE, "Bubble_banner_close");
        // 34. Overlay Scene- Bubble banner click
        FB_Map.put(BigData.SA_EV_BUBBLE_BANNER_CLICK, "Bubble_banner_click");

        // 35. Overlay Scene- Bubble My games_open
        FB_Map.put(BigData.SA_EV_BUBBLE_MY_GAMES_OPEN, "Bubble_My games_open");
        // 36. Overlay Scene- Bubble game info_open
        FB_Map.put(BigData.SA_EV_BUBBLE_GAME_INFO_OPEN, "Bubble_game info_open");
        // 37. Overlay Scene- Bubble save power_open
        FB_Map.put(BigData.SA_EV_BUBBLE_SAVE_POWER_OPEN, "Bubble_save power_open");
        // 38. Overlay Scene- Bubble performance_open
        FB_Map.put(BigData.SA_EV_BUBBLE_PERFORMANCE_OPEN, "Bubble_performance_open");
        // 39. Overlay Scene- Bubble find more games_open
        FB_Map.put(BigData.SA_EV_BUBBLE_FIND_MORE_GAMES_OPEN, "Bubble_find more games_open");
        // 40. Overlay Scene- Bubble My games_close
        FB_Map.put(BigData.SA_EV_BUBBLE_MY_GAMES_CLOSE, "Bubble_My games_close");
        // 41. Overlay Scene- Bubble game info_close
        FB_Map.put(BigData.SA_EV_BUBBLE_GAME_INFO_CLOSE, "Bubble_game info_close");
        // 42. Overlay Scene- Bubble save power_close
        FB_Map.put(BigData.SA_EV_BUBBLE_SAVE_POWER_CLOSE, "Bubble_save power_close");
        // 43. Overlay Scene- Bubble performance_close
        FB_Map.put(BigData.SA_EV_BUBBLE_PERFORMANCE_CLOSE, "Bubble_performance_close");
        // 44. Overlay Scene- Bubble find more games_close
        FB_Map.put(BigData.SA_EV_BUBBLE_FIND_MORE_GAMES_CLOSE, "Bubble_find more games_close");
        // 46. Overlay Scene- Built in game download popup
        FB_Map.put(BigData.SA_EV_BUILT_IN_GAME_DOWNLOAD_POPUP, "Built_in_game_download_popup");
        // 47. Overlay Scene- Built in Game download
        FB_Map.put(BigData.SA_EV_BUILT_IN_GAME_DOWNLOAD, "Built in Game download");
        // 48. Overlay Scene- Built in game stop
        FB_Map.put(BigData.SA_EV_BUILT_IN_GAME_STOP, "Built in game stop");

// 49. Overlay Scene- Enable game icon display option
        FB_Map.put(BigData.SA_EV_ENABLE_GAME_ICON_DISPLAY_OPTION, "Enable_game_icon_display_option");
        // 50. Overlay Scene- Cancel game icon display option
        FB_Map.put(BigData.SA_EV_CANCEL_GAME_ICON_DISPLAY_OPTION, "Cancel_game_icon_display_option");

        // 51. Overlay Scene- Cancel add apps
        FB_Map.put(BigData.SA_EV_CANCEL_ADD_APPS, "Cancel_add_apps");
        // 52. Overlay Scene- Add apps
        FB_Map.put(BigData.SA_EV_ADD_APPS, "Add_apps");
        // 54. Overlay Scene- Search app
        FB_Map.put(BigData.SA_EV_SEARCH_APP, "Search_app");
        // 55. Overlay Scene- Number of games
        FB_Map.put(BigData.SA_EV_NUMBER_OF_GAMES, "Number_of_games");
        // 59. Overlay Scene- Voice search
        FB_Map.put(BigData.SA_EV_VOICE_SEARCH, "Voice search");
        // 60. Overlay Scene- Turn off mute game
        FB_Map.put(BigData.SA_EV_TURN_OFF_GAME_MUTE, "Turn_off_mute_game");

        // 61. Overlay Scene- Cancel save power
        FB_Map.put(BigData.SA_EV_CANCEL_SAVE_POWER, "Cancel_save_power");
        // 62. Overlay Scene- Change save power option
        FB_Map.put(BigData.SA_EV_CHANGE_SAVE_POWER_OPTION, "Change_save_power_option");
        // 64. Overlay Scene- Apply save power option
        FB_Map.put(BigData.SA_EV_APPLY_SAVE_POWER_OPTION, "Apply_save_power_option");
        // 65. Overlay Scene- Apply sav power option(minimize)
        FB_Map.put(BigData.SA_EV_APPLY_SAVE_POWER_OPTION_MINIMIZE, "Apply save power option(minimize)");

        // 66. Overlay Scene- Back from favorite genre
        FB_Map.put(BigData.SA_EV_BACK_FROM_FAVORITE_GENRE, "Back_from_favorite_genre");
        // 67. Overlay Scene- Back from My diary
        FB_Map.put(BigData.SA_EV_BACK_FROM_MY_DIARY, "Back_from_My_diary");
        // 68. Overlay Scene- Change tab
        FB_Map.put(BigData.SA_EV_CHANGE_TAB, "Change_tab");
        // 69. Overlay Scene- Click game genre
        FB_Map.put(BigData.SA_EV_CLICK_GAME_GENRE, "Click_game_genre");
        // 70. Overlay Scene- Refresh game play history
        FB_Map.put(BigData.SA_EV_MYDIARY_REFRESH, "Refresh_game_play_history");
        // 71. Overlay Scene- Click game title
        FB_Map.put(BigData.SA_EV_CLICK_GAME_TITLE, "Click_game_title");
        // 72. Overlay Scene- Change history period
        FB_Map.put(BigData.SA_EV_CHANGE_HISTORY_PERIOD, "Change_history_period");
        // 73. Overlay Scene- Click recorded video folder
        FB_Map.put(BigData.SA_EV_CLICK_RECORDED_VIDEO_FOLDER, "Click_recorded_video_folder");
        // 74. Overlay Scene- Refresh game play history
        FB_Map.put(BigData.SA_EV_REFRESH_GAME_PLAY_HISTORY, "Refresh_game_play_history");
        // 75. Overlay Scene- Click game title on favorite genre
        FB_Map.put(BigData.SA_EV_CLICK_GAME_TITLE_ON_FAVORITE_GENRE, "Click_game_title_on_favorite_genre");
        // 76. Overlay Scene- Back from detailed game history
        FB_Map.put(BigData.SA_EV_BACK_FROM_DETAILED_GAME_HISTORY, "Back_from_detailed_game_history");
        // 77. Overlay Scene- Clear game history
        FB_Map.put(BigData.SA_EV_CLEAR_GAME_HISTORY, "Clear_game_history");
        // 78. Overlay Scene- Open game from my diary
        FB_Map.put(BigData.SA_EV_OPEN_GAME_FROM_MY_DIARY, "Open_game_from_my_diary");
        // 79. Overlay Scene- Delete game history
        FB_Map.put(BigData.SA_EV_DELETE_GAME_HISTORY, "Delete_game_history");
        // 82. Overlay Scene- Back from recorded video
        FB_Map.put(BigData.SA_EV_BACK_FROM_RECORDED_VIDEO, "Back_from_recorded_video");
        // 83. Overlay Scene- Edit recorded video
        FB_Map.put(BigData.SA_EV_EDIT_RECORDED_VIDEO, "Edit_recorded_video");
        // 84. Overlay Scene- Click recorded video
        FB_Map.put(BigData.SA_EV_CLICK_RECORDED_VIDEO, "Click_recorded_video");
        // 85. Overlay Scene- check select all
        FB_Map.put(BigData.SA_EV_CHECK_SELECT_ALL, "Check_select_all");
        // 86. Overlay Scene- Share videos
        FB_Map.put(BigData.SA_EV_SHARE_VIDEOS, "Share_videos");
        // 87. Overlay Scene- Delete videos
        FB_Map.put(BigData.SA_EV_DELETE_VIDEOS, "Delete_videos");
        // 88. Overlay Scene- See video details
        FB_Map.put(BigData.SA_EV_SEE_VIDEO_DETAILS, "See_video_details");
        // 89. Overlay Scene- Delete videos pop up
        FB_Map.put(BigData.SA_EV_DELETE_VIDEOS_POPUP, "Delete_videos_popup");
        // 90. Overlay Scene- Click theme title
        FB_Map.put(BigData.SA_EV_CLICK_THEME_TITLE, "Click_theme_title");
        // 91. Overlay Scene- Click game title
        FB_Map.put(BigData.SA_EV_THEME_GAME, "Click_game_title");
        // 92. Overlay Scene- Click game section
        FB_Map.put(BigData.SA_EV_CLICK_GAME_SECTION, "Click_game_section");
        // 93. Overlay Scene- Click banner
        FB_Map.put(BigData.SA_EV_BANNER, "Click_banner");
        // 94. Overlay Scene- Back from theme
        FB_Map.put(BigData.SA_EV_DISCOVERY_GAME_LIST_BACK, "Back_from_theme");
        // 95. Overlay Scene- Back from detail
        FB_Map.put(BigData.SA_EV_BACK_FROM_DETAILS, "Back_from_details");
        // 96. Overlay Scene- Click store
        FB_Map.put(BigData.SA_EV_CLICK_STORE, "Click_store");
        // 97. Overlay Scene- Click more youtube
        FB_Map.put(BigData.SA_EV_CLICK_MORE_YOUTUBE, "Click_more_YouTube");
        // 98. Overlay Scene- Click youtube video
        FB_Map.put(BigData.SA_EV_CLICK_YOUTUBE_VIDEO, "Click_YouTube_video");
        // 99. Overlay Scene- Click Galaxy gamer data information
        FB_Map.put(BigData.SA_EV_CLICK_GALAXY_GAMER_DATA_INFORMATION, "Click_Galaxy_gamer_data_information");
        // 100. Overlay Scene- Click related game title
        FB_Map.put(BigData.SA_EV_CLICK_RELATED_GAME_TITLE, "Click_related_game_title");

    // 101. Others Scene- Change game icon display option
        FB_Map.put(BigData.SA_EV_CHANGE_GAME_ICON_DISPLAY_OPTION, "Change_game_icon_display_option");
        // 102. Others Scene- Change marketing information option
        FB_Map.put(BigData.SA_EV_CHANGE_MARKETING_INFORMATION_OPTION, "Change_marketing_information_option");
        // 103. Others Scene- See about Game Launcher
        FB_Map.put(BigData.SA_EV_SEE_ABOUT_GAME_LAUNCHER, "See_about_Game_Launcher");
        // 104. Others Scene- Change app notifications
        FB_Map.put(BigData.SA_EV_CHANGE_APP_NOTIFICATION, "Change_app_notifications");
        // 105. Others Scene- Update Game Launcher
        FB_Map.put(BigData.SA_EV_UPDATE_GAME_LAUNCHER, "Update_Game_Launcher");
        // 106. Others Scene- See privacy notice at about
        FB_Map.put(BigData.SA_EV_SETTINGS_ABOUT_LAUNCHER_PRIVACY_POLICY_AT_ABOUT, "See_privacy_notice_at_about");
        // 106. Others Scene- See TOS at about
        FB_Map.put(BigData.SA_EV_SETTINGS_ABOUT_LAUNCHER_TNC_AT_ABOUT, "See_TOS_at_about");
        // 107. Others Scene- See open source license at about
        FB_Map.put(BigData.SA_EV_SETTINGS_ABOUT_LAUNCHER_OPEN_SOURCE_AT_ABOUT, "See_open_source_license_at_about");


        //US: DEX Story
        // 108. Others Scene- Welcome scene of DEX
        FB_Map.put(BigData.SA_SC_DEX_FIRST_SCREEN, "Welcome");
        // 109. Others Scene- T&Cs scene of DEX
        FB_Map.put(BigData.SA_SC_DEX_TERMS_AND_CONDITIONS, "TNC");
        // 110. Others Scene- Game Launcher scene of DEX
        FB_Map.put(BigData.SA_SC_DEX_LAUNCHER, "Game_Launcher");
        // 111. Others Scene- Announcements scene of DEX
        FB_Map.put(BigData.SA_SC_DEX_ANNOUNCEMENTS, "Announcements");
        // 113. Others Scene- About Game Launcher scene of DEX
        FB_Map.put(BigData.SA_SC_DEX_ABOUT_GAME_LAUNCHER, "About_Game_Launcher");
        // 114. Others Scene- Slide - GameDiscovery
        FB_Map.put(BigData.SA_SC_DEX_DISCOVERY, "GameDiscovery");
        // 115. Others Scene- Game Cabinet
        FB_Map.put(BigData.SA_SC_DEX_CABINET, "GameCabinet");
        // DEX event names reuse several phone names, such as "See_TOS", "Click_announcement" and
        // "Update_Game_Launcher". On the FBUtil side such events differ only by the "screenName"
        // extra. That extra is null when the screen passed has no FB_Map entry.
        FB_Map.put(BigData.SA_EV_DEX_TERMS_OF_SERVICE, "See_TOS");
        FB_Map.put(BigData.SA_EV_DEX_PRIVACY_NOTICE, "See_Privacy");
        FB_Map.put(BigData.SA_EV_DEX_AGREE_TO_ALL, "Click_checkbox_Agree_to_all");
        FB_Map.put(BigData.SA_EV_DEX_AGREE_TOS_PRIVACY_AND_PERMISSIONS, "Click_checkbox_(not_optional)");
        FB_Map.put(BigData.SA_EV_DEX_AGREE_RECIEVE_MARKETING_INFORMATION, "Click_checkbox_(optional)");
        FB_Map.put(BigData.SA_EV_DEX_START, "Agree_to_T&C");
        FB_Map.put(BigData.SA_EV_DEX_NEXT, "Get_started");
        FB_Map.put(BigData.SA_EV_DEX_OPEN_DISCOVERY, "Open_Discovery");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_LAUNCHABLE_ITEM, "Click_launchable_item");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_NO_LAUNCHABLE_ITEM, "Click_no-launchable_item");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_MENU, "Click_menu");
        FB_Map.put(BigData.SA_EV_DEX_LONG_PRESS_AND_DRAG, "Long_press_and_drag");
        FB_Map.put(BigData.SA_EV_DEX_RIGHT_MOUSE_CLICK, "Right_mouse_click");
        FB_Map.put(BigData.SA_EV_DEX_DELETE_APP, "Delete_app");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_ANNOUNCEMENT, "Click_announcement");
        FB_Map.put(BigData.SA_EV_DEX_CHANGE_APP_NOTIFICATIONS, "Change_app_notifications");
        FB_Map.put(BigData.SA_EV_DEX_CHANGE_MARKETING_INFORMATION, "Change_marketing_information_option");
        FB_Map.put(BigData.SA_EV_DEX_SEE_ABOUT_GL, "See_about_Game_Launcher");
        FB_Map.put(BigData.SA_EV_DEX_UPDATE_GL, "Update_Game_Launcher");
        FB_Map.put(BigData.SA_EV_DEX_SEE_TNC, "See_TNC");
        FB_Map.put(BigData.SA_EV_DEX_SEE_PRIVACY_POLICY, "See_Privacy_Policy");
        FB_Map.put(BigData.SA_EV_DEX_SEE_OSL, "See_OSL");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_ITEM_IN_CAROUSEL, "Click_item_in_carousel");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_ITEM_INDICATOR, "Click_item_indicator");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_GAME_TITLE, "Click_game_title");
        FB_Map.put(BigData.SA_EV_DEX_LAUNCH_GAME_FROM_CAROUSEL, "Launch_game_from_carousel");
        FB_Map.put(BigData.SA_EV_DEX_BACK_FROM_GAME_CABINET, "Back_from_Game_Cabinet");
        FB_Map.put(BigData.SA_EV_DEX_OPEN_STORE, "Open_store");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_MORE_YOUTUBE, "Click_more_Youtube");
        FB_Map.put(BigData.SA_EV_DEX_WATCH_YOUTUBE_VIDEO, "Watch_Youtube_video");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_MORE_INFORMATION, "Click_more_information");
        FB_Map.put(BigData.SA_EV_DEX_CLICK_RELATED_GAME_TITLE, "Click_related_game_title");
        // Push events sit after the DEX block. Put order matters only for a repeated key, and 0041
        // and 0042 appear nowhere else in the map.
        FB_Map.put(BigData.SA_EV_PUSH_BODY, "Click_Push_notification_Body");
        FB_Map.put(BigData.SA_EV_PUSH_CLOSE_SWIPE, "Click_Push_notification_Close_Swipe");
    }

    /**
     * Logs a screen view. Samsung Analytics gets the raw code. FBUtil gets the mapped name and an
     * empty Bundle, never a null one. For a code that FB_Map lacks, the SA log still carries the
     * code, but the FBUtil name is null.
     */
    public static void sendSALog(String screen) {
        sendSamsungAnalyticsPageLog(screen);
        FBUtil.sendLog(FB_Map.get(screen), new Bundle());
    }

    /**
     * Logs an event on a screen. Both codes go to Samsung Analytics unchanged. FBUtil instead gets
     * the event's mapped name, with the screen's mapped name under "screenName". An unmapped
     * screen still adds that key, because Bundle.putString stores a null value. An unmapped event
     * gives FBUtil a null name.
     */
    public static void sendSALog(String screen, String event) {
        sendSamsungAnalyticsLog(screen, event);
        Bundle bundle = new Bundle();
        bundle.putString("screenName", FB_Map.get(screen));
        FBUtil.sendLog(FB_Map.get(event), bundle);
    }

    /**
     * The detail text goes out unchanged, as the SA event detail and under "detail"; it is never
     * looked up in FB_Map. A null literal as the third argument selects this overload, because
     * null can't convert to long.
     */
    public static void sendSALog(String screen, String event, String detail) {
        sendSamsungAnalyticsDetailLog(screen, event, detail);
        Bundle bundle = new Bundle();
        bundle.putString("screenName", FB_Map.get(screen));
        bundle.putString("detail", detail);
        FBUtil.sendLog(FB_Map.get(event), bundle);
    }

    /**
     * An int argument such as 3 widens to long and lands here, not in the String overload. The
     * same value goes to SA as the event value and to FBUtil under "value".
     */
    public static void sendSALog(String screen, String event, long value) {
        sendSamsungAnalyticsValueLog(screen, event, value);
        Bundle bundle = new Bundle();
        bundle.putString("screenName", FB_Map.get(screen));
        bundle.putLong("value", value);
        FBUtil.sendLog(FB_Map.get(event), bundle);
    }

    /**
     * Carries both extras. The Bundle keys match those of the shorter overloads, so "screenName",
     * "detail" and "value" read the same whichever overload sent them.
     */
    public static void sendSALog(String screen, String event, String detail, long value) {
        sendSamsungAnalyticsDetailValueLog(screen, event, detail, value);
        Bundle bundle = new Bundle();
        bundle.putString("screenName", FB_Map.get(screen));
        bundle.putString("detail", detail);
        bundle.putLong("value", value);
        FBUtil.sendLog(FB_Map.get(event), bundle);
    }

    /**
     * Only screen views use ScreenViewBuilder. Every other SA log below is an EventBuilder tied to
     * its screen through setScreenView.
     */
    private static void sendSamsungAnalyticsPageLog(String page) {
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.ScreenViewBuilder().setScreenView(page).build());
    }

    /**
     * Event with no detail and no value; the name is the raw code, not the FB_Map name.
     */
    private static void sendSamsungAnalyticsLog(String page, String eventName) {
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
                .setScreenView(page)
                .setEventName(eventName)
                .build());
    }

    /**
     * The detail is passed to the builder unchanged.
     */
    private static void sendSamsungAnalyticsDetailLog(String page, String eventName, String eventDetail) {
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
                .setScreenView(page)
                .setEventName(eventName)
                .setEventDetail(eventDetail)
                .build());
    }

    /**
     * The value travels as a long; there is no int or double variant.
     */
    private static void sendSamsungAnalyticsValueLog(String page, String eventName, long eventValue) {
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
                .setScreenView(page)
                .setEventName(eventName)
                .setEventValue(eventValue)
                .build());
    }

    /**
     * Sets both detail and value on a single event, so they arrive together in one SA log entry
     * rather than as two logs.
     */
    private static void sendSamsungAnalyticsDetailValueLog(String page, String eventName, String eventDetail, long eventValue) {
        SamsungAnalytics.getInstance().sendLog(new LogBuilders.EventBuilder()
                .setScreenView(page)
                .setEventName(eventName)
                .setEventDetail(eventDetail)
                .setEventValue(eventValue)
                .build());
    }


    /**
     * Entries are English text. The array reference is final but its elements are not, so a write
     * to an element changes it for every reader.
     */
    public static final String[] BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE = {
            "Display game icons on both Apps and Game Launcher",
            "Display game icons on Game Launcher only"};

    /**
     * Same rule as above: the elements can be reassigned even though the field is final.
     */
    public static final String[] BIGDATA_GL_RECORDED_MENU_LIST = {
            "Delete",
            "Share",
            "Video Edit",
            "Details",
            "Edit"};

    public static final int BIGDATA_1TH = 1000;

}
