/*
 * Holds only constant data for usage logging: short string codes, display labels and tracking
 * settings that other code hands over when it records a screen or an event. Nothing here runs or
 * keeps state. The codes group by the shape of their value: "GL" and "GT" codes, three-digit
 * screen codes, four-digit event codes and a "40xx" tools range. The label arrays give readable
 * text for settings picked by position. Each String field set from a literal is a compile-time
 * constant that Java copies into the classes that read it, so a changed value only reaches callers
 * once they are recompiled.
 */
package com.sec.game.gamecast.common.constant;

/**
 * Every member is static and final, so an instance would carry no data; fields are read through
 * the class name, for example BigData.BIGDATA_TOS_HURDLE.
 */
public class BigData {
	/**
	 * Null is not a constant expression, so unlike the literal strings this field is read at run
	 * time. Compare it with == or Objects.equals, because calling equals or any other method on it
	 * throws NullPointerException.
	 */
	public static final String BIGDATA_NONE = null;
	    
		/**
		 * Labels in a fixed order: position 0 gives "Microphone" and position 1 gives "Game
		 * audio". Any other index throws ArrayIndexOutOfBoundsException, and swapping the entries
		 * changes which label a given index yields.
		 */
		public static final String[] BIGDATA_AUDIOSOURCE_LIST = 
	        {
	            "Microphone",
	            "Game audio",
	        };
		
		public static final int BIGDATA_1TH = 1000; 
		
	  //Feature Tab
	    public static final String BIGDATA_FEATURED_VIDEOS = "GL04";
	    //Popular List
        public static final String BIGDATA_TOP_CHARTS = "GL05";
	    public static final String BIGDATA_TOP_CHARTS_GAME_CLICK_ = "GL06";
	    public static final String BIGDATA_TOP_CHARTS_FEATURED = "GL07";
	    /**
	     * The GL codes are declared out of numeric order (GL08 and GL10 sit further down, and GL45
	     * comes before GL41), so search the whole class before adding a code to keep every value
	     * distinct.
	     */
	    public static final String BIGDATA_TOP_CHARTS_VIEW_RATE = "GL09";
	    
	    //Launcher
	    //for Uninstall
	    public static final String BIGDATA_UNINSTALL = "GL00";
	    //for Remove
	    //normal item
	    public static final String BIGDATA_REMOVE_NORMAL_ITEM = "GL01";
	    //special item
	    public static final String BIGDATA_REMOVE_SPECIAL_ITEM = "GL02";
	    
	    //status
	    //Power saving mode
	    public static final String BIGDATA_STATUS_POWERSAVEDURINGGAME = "GL03";
	    
        //show gte tools
        public static final String BIGDATA_SHOW_GAME_TOOLS = "GL08"; 
        
        //Status
        public static final String BIGDATA_STATUS_SHOWGAMETOOLS = "GL11";
        /**
         * GL11 and GL12 are declared here, just before GL13 and GL14, so the status codes and the
         * click codes alternate in the file.
         */
        public static final String BIGDATA_STATUS_SHOWNOALERTSDURINGGAME = "GL12";
        //game tools hidden stub
        public static final String BIGDATA_CLICK_STUB_ICON = "GL13";
        
        public static final String BIGDATA_CLICK_NO_ALERT_DURING_GAME = "GL14";
	    
        public static final String BIGDATA_CLICK_LAUNCHER_SETTING = "GL15";
        
        /**
         * With GL10 placed here, the run GL00 through GL33 has no gap. GL34 to GL40 are not used
         * in this class, and the next group starts at GL41.
         */
        public static final String BIGDATA_GAMELAUNCHEROPEN = "GL10";
        
        //ADD GAME 
        public static final String BIGDATA_CLICK_ADD_GAMEICON = "GL16";
        
        //Game Videos
        public static final String BIGDATA_GAME_VIDEOS_INSTALL = "GL17";
        public static final String BIGDATA_GAME_VIDEOS_FEATURED_YOUTUBE = "GL18";
        //Launcher:for power
        public static final String BIGDATA_CLICK_POWER_SAVE_DURING_GAME = "GL19";
        
        //for  YouTube
        public static final String BIGDATA_GAME_VIDEOS_NORMAL_YOUTUBE = "GL20";
      //Game Videos
        public static final String BIGDATA_GAME_VIDEOS_MORE = "GL21";
      //For TOS Pop-up 
        public static final String BIGDATA_TOS_HURDLE = "GL22";
        /**
         * GL23 and GL24 follow GL22 directly and continue the single numeric sequence that the GL
         * click codes share.
         */
        public static final String BIGDATA_GAME_LAUNCHER_MAINOPEN = "GL23";
        public static final String BIGDATA_STUB_GAME_SHOW = "GL24";
      //For Gamefamily point
        public static final String BIGDATA_GL_POWER_CUSTOM_GQC = "GL25";
        
        /**
         * GL25 (just above) through GL27 form the power-custom group, numbered one after another,
         * and the video-record codes carry on from GL28.
         */
        public static final String BIGDATA_GL_POWER_CUSTOM_FRAME = "GL26";
        public static final String BIGDATA_GL_POWER_CUSTOM_RESOLUTION = "GL27";
        
        public static final String BIGDATA_GL_GAME_VIDEO_RECORD_EDIT = "GL28";
        public static final String BIGDATA_GL_GAME_VIDEO_RECORD_ENTER = "GL29";
        
        public static final String BIGDATA_GL_ADD_GAME_KEYWORD_SEARCH = "GL30";
        public static final String BIGDATA_GL_HUN_CHOICE = "GL31";
        
        public static final String BIGDATA_GL_ADD_GAME_ADD_SUCCESS = "GL32";
        public static final String BIGDATA_GL_GAME_VIDEO_RECORD_PLAY = "GL33";
        
        //Game Home Drawer Menu
        //Launcher-GameHome-Side Menu
        //Settings
        //Settings-Settings_GameIconDisplayOption
        public static final String BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY ="GL46";
        /**
         * Two labels declared right after GL46: position 0 is the "both Apps and Game Launcher"
         * text and position 1 is the "Game Launcher only" text, so only 0 and 1 are valid indexes.
         */
        public static final String[] BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE =
            {
                "Display game icons on both Apps and Game Launcher",
                "Display game icons on Game Launcher only",
            };
        //Settings-Help
        public static final String BIGDATA_GAMEHOME_SETTINGS_HELP = "GL45";
        /**
         * Together with GL45 above, these fill GL41 to GL44, so the help group takes the five
         * consecutive codes GL41 to GL45, written out of order.
         */
        public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_MY_QUESTION = "GL41";
        public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_FAQ = "GL42";
        public static final String BIGDATA_GAMEHOME_SETTINGS_HELP_CONTACT_US = "GL43";
        public static final String BIGDATA_GAMEHOME_SETTINGS_MEMBERS_CONTACT_US ="GL44";
        
        //Game Home
        public static final String BIGDATA_GAMEHOME_GAME_LIST_COUNT = "GL47";
        //Add to Home
        public static final String BIGDATA_GAMEHOME_ADD_TO_HOME ="GL48";
    
	
	/**
	 * Three labels at positions 0 to 2. "None" at index 2 is an ordinary four-letter string that
	 * gets logged like any other label; it is not the null held in BIGDATA_NONE.
	 */
	public static final String[] BIGDATA_PROFILESOURCE_LIST = 
        {
            "Front camera",
            "Image",
            "None"
        };
    
	/* Correspond to server.  valid value 1080p 720p 540p 480p 360p */
	public static final String[] BIGDATA_RESOLUTION_LIST = 
        {
            "1080p",
            "720p",
            "540p",
            "480p",
            "360p",
        };
	
	/**
	 * Five labels, "Auto" at index 0 and then fixed rates falling from "6Mbps" at index 1 to
	 * "1Mbps" at index 4. A caller that picks a label by position must stay within 0 to 4.
	 */
	public static final String[] BIGDATA_BITRATE_LIST = 
        {
            "Auto",
            "6Mbps",
            "5Mbps",
            "3Mbps",
            "1Mbps"
        };
	
    /**
     * The GT codes here continue from GT00 to GT04, which are declared further down, and together
     * they run without a gap from GT00 to GT24.
     */
    public static final String BIGDATA_GAMETOOLS_ACTIVE = "GT05";
    public static final String BIGDATA_GAMETOOLS_SETTING = "GT06";
    public static final String BIGDATA_GAMELAUNCHER_SETTING = "GT07";
    public static final String BIGDATA_RECORD_TO_GALLERY = "GT08";
    
    public static final String BIGDATA_GAMETOOLS_TO_REMOVE = "GT09";
    
    //game tools menu clicks
    public static final String BIGDATA_GAMETOOLS_TO_SETTING = "GT10";
    /**
     * The menu click codes take GT10 to GT14 in a row, so a new menu entry needs the next free GT
     * number, which is GT25 because GT15 to GT24 are already taken.
     */
    public static final String BIGDATA_GAMETOOLS_TO_RECORD = "GT11";
    public static final String BIGDATA_GAMETOOLS_TO_SCREENSHOT = "GT12";
    public static final String BIGDATA_GAMETOOLS_TO_MINIMIZE = "GT13";
    public static final String BIGDATA_GAMETOOLS_TO_NOALERT = "GT14";
    
    public static final String BIGDATA_GAMETOOLS_GUIDE_CANCLE = "GT15";
    
    /**
     * GT16 sits between the guide-cancel code GT15 and the no-alert status code GT17, so the GT
     * numbers follow declaration order in this part of the class.
     */
    public static final String BIGDATA_GAMELAUNCHER_SETTING_ON = "GT16";
    
    //noalert
    public static final String BIGDATA_GAMETOOLS_NOALERT_STATUS = "GT17";
    
    //keylock
    public static final String BIGDATA_GAMETOOLS_KEY_LOCK = "GT18";
    /**
     * The key-lock pair takes GT18 and GT19. The key-lock settings code is the separate GT46
     * further down.
     */
    public static final String BIGDATA_GAMETOOLS_KEY_LOCK_STATUS = "GT19";
    
    public static final String BIGDATA_GAMETOOLS_FLOATING = "GT20";
    
    public static final String BIGDATA_GAMETOOLS_NO_ALERT_STATUS_END_GAME = "GT21";
    
    public static final String BIGDATA_GAMETOOLS_PRESS_SHOW_NOTI = "GT22";
    public static final String BIGDATA_GAMETOOLS_PRESS_SAVE_ON_NOTI = "GT23";
    /**
     * GT24 is the highest of the low GT codes; the settings block jumps straight to GT41 to GT47.
     */
    public static final String BIGDATA_GAMETOOLS_IS_FLOATING = "GT24";
    
    //Game tools settings
    public static final String BIGDATA_GAMETOOLS_SETTINGS_HELP = "GT45";
    /**
     * These help codes reuse the same numeric endings 41 to 45 as the GL help group above and
     * differ from it only in the "GT" prefix, so that prefix is what keeps the two apart.
     */
    public static final String BIGDATA_GAMETOOLS_SETTINGS_HELP_MY_QUESTION = "GT41";
    public static final String BIGDATA_GAMETOOLS_SETTINGS_HELP_FAQ = "GT42";
    public static final String BIGDATA_GAMETOOLS_SETTINGS_HELP_CONTACT_US = "GT43";
    public static final String BIGDATA_GAMETOOLS_SETTINGS_MEMBERS_CONTACT_US = "GT44";
    public static final String BIGDATA_GAMETOOLS_SETTINGS_KEY_LOCK = "GT46";
    public static final String BIGDATA_GAMETOOLS_SETTINGS_BITRATE = "GT47";
     
    //GL settings constraint
    public static final String BIGDATA_BITRATE = "GT00";
    /**
     * GT00 to GT04 are declared here at the bottom of the GT block, but numerically they come
     * before GT05.
     */
    public static final String BIGDATA_RESOLUTION = "GT01";
    public static final String BIGDATA_AUDIOSOURCE = "GT02";
    public static final String BIGDATA_PROFILESOURCE = "GT03";
    public static final String BIGDATA_RECSETTING = "GT04";
    
    //hun
    public static final String BIGDATA_AGREE = "Agree";
    /**
     * Plain words rather than codes, logged as the value of a choice; "Agree" and "Disagree"
     * differ in case and spelling, so matching them is case-sensitive under String.equals.
     */
    public static final String BIGDATA_DISAGREE = "Disagree";
    
    //GT Tools
    //Gametool in game screen
    public static final String[] BIGDATA_GAMETOOLS_GUIDE_CANCLE_LIST = 
        {
            "CANCEL",
            "ENABLE",
        };
    
    /**
     * Five menu labels by position, "Delete" at 0 through "Edit" at 4. "Video Edit" and "Edit" are
     * separate entries, so a caller must pick by the exact index.
     */
    public static final String[] BIGDATA_GL_RECORDED_MENU_LIST =
        {
            "Delete",
            "Share",
            "Video Edit",
            "Details",
            "Edit",
        };
    
    /**
     * Tracking settings for the GT group, a tracking id and a UI version string. A separate pair
     * below with the same version "0.1" serves GL, so the two groups are told apart by their
     * tracking ids.
     */
    public static final String SA_TRACKINGID_GT = "TRACKING_ID_GT_PLACEHOLDER";
    public static final String SA_UI_VERSION_GT = "0.1";
    
    //Launcher
    public static final String SA_TRACKINGID_GL = "TRACKING_ID_GL_PLACEHOLDER";
    public static final String SA_UI_VERSION_GL = "0.1";
    
    /**
     * The codes stay Strings because their leading zeros matter: "0005" parsed to an int would
     * become 5 and could no longer be told apart from a code written "5".
     */
    public static final String SA_SC_TNC = "002";
    public static final String SA_SC_HUN = "001";
    /**
     * The event codes 0001 to 0005 here continue with TOOLS_DISCLAIMER_CONFIRM, which is "0006",
     * further down.
     */
    public static final String SA_EV_TNC_NEXT = "0005";
    public static final String SA_EV_HUN_OPEN = "0001";
    public static final String SA_EV_HUN_CLOSE = "0002";
    public static final String SA_EV_HUN_LATER = "0003";
    public static final String SA_EV_HUN_ENABLE = "0004";
    
    //============ GT =================
    public static final String SA_SETTINGS_GAMES_SCREEN_ID = "800";
    /**
     * Some four-digit codes extend the screen code they belong to: "904" is followed by "9041" to
     * "9046", and "903" by "9031" and "9032". The help screen "902" instead uses "9011" and
     * "9012", so the pattern cannot be relied on to derive a code.
     */
    public static final String SA_SETTINGS_GAME_TOOLS_SCREEN_ID = "901";
    public static final String SA_SETTINGS_GAME_TOOLS_ABOUT = "9005";
    public static final String SA_SETTINGS_GAME_TOOLS_CONTACT_US = "9006";
    public static final String SA_SETTINGS_GAME_TOOLS_HELP = "9004"; 
    public static final String SA_SETTINGS_GAME_TOOLS_RECORD = "9003";
    public static final String SA_SETTINGS_HELP_SCREEN_ID = "902";
    public static final String SA_SETTINGS_HELP_FAQ = "9012";
    public static final String SA_SETTINGS_HELP_MY_QUESTION = "9011";
    public static final String SA_SETTINGS_ABOUT_TOOLS_SCREEN_ID = "903";
    public static final String SA_SETTINGS_ABOUT_TOOLS_UPGRADE = "9031";
    public static final String SA_SETTINGS_ABOUT_TOOLS_OPEN_SOURCE = "9032";
    public static final String SA_SETTINGS_RECORD_SCREEN_ID = "904";
    public static final String SA_SETTINGS_RECORD_SET_PROFILE_DIALOG = "9041";
    public static final String SA_SETTINGS_RECORD_SEEK_BAR = "9042";
    public static final String SA_SETTINGS_RECORD_SELECT_PROFILE_SOURCE = "9043";
    public static final String SA_SETTINGS_RECORD_SELECT_AUDIO_SOURCE = "9044";
    public static final String SA_SETTINGS_RECORD_RESOLUTION = "9045";
    public static final String SA_SETTINGS_RECORD_BITRATE = "9046";
    
    //GMS tools
    public static final String TOOLS_GUIDE_CONFIRM = "4001";
    /**
     * This value follows the 000x run of the SA event codes, not the 40xx range of the other tools
     * codes around it.
     */
    public static final String TOOLS_DISCLAIMER_CONFIRM = "0006";
    /**
     * The tools codes group by tens within the 4000s: 4001, then 4010 to 4019, the buttons 4021 to
     * 4026, the toasts 4031 and 4032, and the recording codes 4041 to 4044.
     */
    public static final String TOOLS_CALL_TOAST_ONCLICK = "4031";
    public static final String TOOLS_HANDLE_ONCLICK = "4011";
    public static final String TOOLS_NOTIFICATION_SHOW_GAMETOOLS_ONCLICK = "4010";
    public static final String  TOOLS_NOTIFICATION_SCREENSHOT_ONCLICK = "4032";
    //keylock
    public static final String TOOLS_KEYLOCK_ONRESUME = "4013";
    public static final String TOOLS_NO_ALERTS_ONRESUME = "4012";
    public static final String TOOLS_SHOW_HANDLE = "4014";
    public static final String TOOLS_PACKAGENAME_ONRESUME = "4015";
    public static final String TOOLS_PACKAGENAME_ONHIDE = "4016";
    public static final String TOOLS_MOVECNT_ONPAUSE = "4017";
    
    
    public static final String TOOLS_KEYLOCK_TYPE_ONPRESS = "4018";
    public static final String TOOLS_KEYLOCK_PRESSCNT_ONPAUSE = "4019";
    
    //GT satellite button
    public static final String TOOLS_SATELITE_KEYLOCK_ONCLICK = "4022";
    /**
     * The button codes are declared out of numeric order, but each value from 4021 to 4026 appears
     * once.
     */
    public static final String TOOLS_SATELITE_MINIMIZE_ONCLICK = "4023";
    public static final String TOOLS_SATELITE_NOALERT_ONCLICK = "4021";
    public static final String TOOLS_SATELITE_RECORD_ONCLICK = "4025";
    public static final String TOOLS_SATELITE_SCREENSHOT_ONCLICK = "4024";
    public static final String TOOLS_SATELITE_SETTINGS_ONCLICK = "4026";
    
    //recording GT add statusbar
    public static final String TOOLS_RECORDING_FLAOTING_MOVECNT = "4042";
    /**
     * The recording group takes 4041 to 4044, with its move-count code, 4042, declared first, just
     * above.
     */
    public static final String TOOLS_RECORDING_RECORD_COMPLETED = "4041";
    public static final String TOOLS_RECORDING_TOAST_ONCLICK = "4043";
    public static final String TOOLS_NOTIFICATION_STOP_RECORDING_ONCLICK = "4044";
    
    //============ GL =================
    //game launcher
    public static final String SA_SC_ADDGAME = "104";
    /**
     * Events for screen "104" use 1020, 1021 and 1024, and a further add-game event, "1104", is
     * declared further down, so the event numbers do not follow the screen number.
     */
    public static final String SA_EV_ADDGAME_CANCEL = "1020";
    public static final String SA_EV_ADDGAME_DONE = "1021";
    public static final String SA_EV_ADDGAME_LIST_COUNT = "1024";
    
    /**
     * Screen "105" pairs with 1030 and 1031 here, and the warning popup event, "1033", sits among
     * the home events below.
     */
    public static final String SA_SC_BATTERYSAVE = "105";
    public static final String SA_EV_BATTERYSAVE_CANCEL = "1030";
    public static final String SA_EV_BATTERYSAVE_DONE = "1031";
    
    /**
     * The discovery screens take 120 to 122, and their detail and list events lie in the 1121 to
     * 1130 range.
     */
    public static final String SA_SC_DISCOVERY_GAME_DETAILS = "122";
    public static final String SA_SC_DISCOVERY_GAME_LIST = "121";
    public static final String SA_SC_DISCOVERY_MAIN = "120";
    
    /**
     * The game-launcher screen codes are three digits from 101 to 122, while the settings screens
     * use the 800s, such as "805".
     */
    public static final String SA_SC_GAMEVIDEO_POPULAR = "111";
    public static final String SA_SC_GAMEVIDEO_RECORED = "112";
    public static final String SA_SC_GAMEVIDEO_RECORED_RECOREDITEM = "113";
    public static final String SA_SC_GAMEVIDEO_RECORED_RECOREDITEM_EDIT = "114";
    public static final String SA_SC_GAMEVIDEO_RELATED = "110";
    public static final String SA_SC_HOME_ANNOUNCE = "115";
    public static final String SA_SC_HOME = "101";
    public static final String SA_SC_HOME_GUIDE_GAMETOOLS = "103";
    public static final String SA_SC_HOME_GUIDE_NOALERT = "102";
    
    public static final String SA_SC_HOME_MYDIARY = "117";
    public static final String SA_SC_MYDIARY_GENRE = "118";
    public static final String SA_SC_MYDIARY_PLAYLOG = "119";
    
    public static final String SA_SC_TOPCHART_NUMBER = "106";
    public static final String SA_SC_TOPCHART_NUMBER_NEW = "107";
    public static final String SA_SC_TOPCHART_PLAYTIME = "108";
    public static final String SA_SC_TOPCHART_PLAYTIME_NEW = "109";
    /**
     * The top-chart screens take 106 to 109 in pairs, and their item event is 1040.
     */
    public static final String SA_EV_TOPCHART_ITEM_CHOOSE = "1040";
    
    public static final String SA_SC_SETTINGS = "805";
    public static final String SA_EV_MYDIARY_REFRESH = "1154";
    public static final String SA_EV_DISCOVERY_BANNER = "1123";
    public static final String SA_EV_DISCOVERY_GAME = "1122";
    /**
     * Home events mostly fall between 1001 and 1019, though a few home codes sit in the 1100s,
     * such as 1100 to 1103.
     */
    public static final String SA_EV_HOME_BATTERYSAVE = "1006";
    public static final String SA_EV_HOME_BATTERYSAVE_GAMETUNER_POPUP = "1019";
    public static final String SA_EV_HOME_BATTERYSAVE_HD_POPUP = "1018";
    public static final String SA_EV_BATTERYSAVE_WARNING_POPUP = "1033";
    public static final String SA_EV_HOME_GAMEVIDEO = "1010";
    public static final String SA_EV_HOME_GAME_COUNT = "1003";
    public static final String SA_EV_HOME_GO_DISCOVERY = "1100";
    public static final String SA_EV_HOME_ITEM_ADDTOHOME = "1011";
    public static final String SA_EV_HOME_ITEM_CHOOSE = "1004";
    public static final String SA_EV_HOME_ITEM_DO_MOVE = "1014";
    public static final String SA_EV_HOME_ITEM_REMOVE = "1012";
    public static final String SA_EV_HOME_ITEM_UNINSTALL = "1013";
    public static final String SA_EV_HOME_MORE_ANNOUNCE_ITEM = "1016";
    public static final String SA_EV_HOME_MORE_MENU = "1001";
    public static final String SA_EV_HOME_MORE_MENU2 = "1002";
    public static final String SA_EV_HOME_POP_MENU = "1102";
    public static final String SA_EV_HOME_SETTING_POPUP = "1017";
    public static final String SA_EV_HOME_STUB_POP_MENU = "1103";
    public static final String SA_EV_HOME_TOGGLE_GAMETOOL = "1008";
    public static final String SA_EV_HOME_TOGGLE_OPENGAMESMUTED = "1101";
    public static final String SA_EV_HOME_TOPCHART = "1009";
    
    /**
     * Together with 1123 and 1129 these detail events fill the run from 1125 to 1130.
     */
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_BACK = "1125";
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_MORE = "1126";
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_STORE = "1127";
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_RELATED_GAME = "1128";
    public static final String SA_EV_DISCOVERY_BANNER_PARTNER = "1129";
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_GALAXY_OF_GAMES = "1130";
    
    public static final String SA_EV_DISCOVERY_GAME_LIST = "1121";
    public static final String SA_EV_DISCOVERY_GAME_LIST_BACK = "1124";
    public static final String SA_EV_DISCOVERY_GAME_DETAILS_YOUTUBE = "1051";
    
    public static final String SA_EV_GAMEVIDEO_RECORD_ITEM_CHOOSE = "1053";
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_CHOOSE = "1051";
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_INSTALL = "1052";
    public static final String SA_EV_GAMEVIDEO_VIDEOITEM_MORE = "1050";
    
    /**
     * The record-page events take 1060 to 1067 consecutively, each code used once within this
     * group.
     */
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_ALLSELECT = "1063";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_CHOOSE = "1062";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_DELETE = "1065";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_DELETE_DIALOG = "1067";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_DETAILS = "1066";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_EDIT = "1061";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_HOME = "1060";
    public static final String SA_EV_GAMEVIDEO_RECORDPAGE_SHARE = "1064";
    
    public static final String SA_EV_MYDIARY_GAMEITEM = "1114";
    //STORE MY GENRE- equals -   HOME GENRE 
    public static final String SA_EV_GENRE_GAMEITEM = "1116";
    public static final String SA_EV_MYDIARY_GENRELIST = "1112";
    public static final String SA_EV_MYDIARY_HOME = "1110";
    public static final String SA_EV_MYDIARY_PERIOD = "1113";
    public static final String SA_EV_MYDIARY_TWOTAB = "1111";
    
    // HOME GENRE - equals - STORE MY GENRE
    public static final String SA_EV_GENRE_HOME = "1115";
    public static final String SA_EV_PLAYLOG_DELETE = "1120";
    public static final String SA_EV_PLAYLOG_DELETE_DIALOG = "1122";
    public static final String SA_EV_PLAYLOG_HOME = "1117";
    public static final String SA_EV_PLAYLOG_INITIALIZE = "1118";
    public static final String SA_EV_PLAYLOG_INITIALIZE_DIALOG = "1121";
    public static final String SA_EV_PLAYLOG_OPEN = "1119";
    
    /**
     * This add-game event lies in the 1100s, apart from the 1020s used by the other add-game
     * events.
     */
    public static final String SA_EV_ADDGAME_ADDED_AS_NON_GAME = "1104";
    
    public static final String SA_EV_SETTINGS_ABOUT_GAME_LAUNCHER = "8014";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_UPDATE = "8041";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_TNC = "8042";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_OPEN_SOURCE = "8043";
    /**
     * Holds the same value as the SA_EV_ constant just above. Both names log the identical code,
     * so a receiver comparing values cannot tell which name was used.
     */
    public static final String SA_SETTINGS_ABOUT_LAUNCHER_OPEN_SOURCE = "8043";
    public static final String SA_EV_SETTINGS_ABOUT_LAUNCHER_PRIVACY_POLICY = "8044";
    public static final String SA_SETTINGS_ABOUT_LAUNCHER_TNC = "8042";
    public static final String SA_SETTINGS_ABOUT_LAUNCHER_UPGRADE = "8041";
    public static final String SA_EV_SETTINGS_GAME_ICON_DISPLAY_OPTION = "8013";
    public static final String SA_SC_SETTINGS_GAME_ICON_DISPLAY_OPTION = "802";
    public static final String SA_EV_SETTINGS_DISPLAY_GAME_ICON_CANCEL = "8021";
    public static final String SA_EV_SETTINGS_DISPLAY_GAME_ICON_DONE = "8022";
    public static final String SA_SC_SETTINGS_ABOUT_GAME_LAUNCHER = "804";
    /**
     * Same value "804" as SA_SC_SETTINGS_ABOUT_GAME_LAUNCHER above, and likewise "802" is held by
     * two names; either name sends the same code.
     */
    public static final String SA_SETTINGS_ABOUT_LAUNCHER_SCREEN_ID = "804";
    public static final String SA_SETTINGS_DISPLAY_GAME_ICON_SCREEN_ID = "802";
    /**
     * These repeat the values "8021" and "8022" held by the SA_EV_ names a few lines up.
     */
    public static final String SA_SETTINGS_DISPLAY_GAME_ICON_CANCEL = "8021";
    public static final String SA_SETTINGS_DISPLAY_GAME_ICON_DONE = "8022";
    /**
     * The settings event codes extend their screen codes: "800" is followed by "8001" to "8004",
     * and "801" by "8012" to "8014".
     */
    public static final String SA_SETTINGS_GAME_LAUNCHER_SCREEN_ID = "801";
    public static final String SA_SETTINGS_GAMES_GAME_LAUNCHER = "8001";
    public static final String SA_SETTINGS_GAMES_GAME_LAUNCHER_SWITCH = "8002";
    public static final String SA_SETTINGS_GAMES_GAME_TOOLS = "8003";
    public static final String SA_SETTINGS_GAMES_GAME_TOOLS_SWITCH = "8004";
    public static final String SA_SETTINGS_GAME_LAUNCHER_HIDDEN_ICON = "8013";
    public static final String SA_SETTINGS_GAME_LAUNCHER_IMAGE_CHANGE = "8012";
    /**
     * Shares "8014" with SA_EV_SETTINGS_ABOUT_GAME_LAUNCHER at the top of this block.
     */
    public static final String SA_SETTINGS_GAME_LAUNCHER_ABOUT = "8014";
    
}
