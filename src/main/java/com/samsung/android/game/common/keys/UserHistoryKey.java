/*
 * Gives the history screens and the store jump logic one shared set of string keys for UserHistory
 * entries. The first group keys the last time each screen was used; the second keys where the user
 * left for the store. Some constants take their value from UserHistory and the rest are literal
 * strings defined only here. The class holds constants alone.
 */
package com.samsung.android.game.common.keys;

import com.samsung.android.game.gamehome.data.UserHistory;

/**
 * Names of the user's history entries in UserHistory: when a screen was last used, and from which
 * place the user went to the store for a game.
 */
public final class UserHistoryKey {
    /**
     * These four take their text from UserHistory, so any change to their text belongs there and
     * both classes keep naming the same entry.
     */
    public static final String KEY_GAMELAUNCHER_ENTER_TIME = UserHistory.KEY_GAMELAUNCHER_ENTER_TIME;
    public static final String KEY_PERFORMANCE_LAST_USETIME = UserHistory.KEY_PERFORMANCE_LAST_USETIME;
    public static final String KEY_BATTERYSAVE_LAST_USETIME = UserHistory.KEY_BATTERYSAVE_LAST_USETIME;
    public static final String KEY_DISCOVERY_LAST_USETIME = UserHistory.KEY_DISCOVERY_LAST_USETIME;
    /**
     * From here on the keys are literals kept only in this class; a changed string no longer
     * matches entries written under the old one.
     */
    public static final String KEY_DISCOVERY_DETAIL_LAST_USETIME = "discovery_detail_lastusetime";
    public static final String KEY_MYGAMES_LAST_USETIME = "mygames_lastusetime";

    public static final String KEY_JUMP_TO_STORE_VIA_DISCOVER = UserHistory.KEY_JUMP_TO_STORE_VIA_DISCOVERY;
    public static final String KEY_JUMP_TO_STORE_VIA_POPUP_BANNER = "popupbanner_jumptostore";
    public static final String KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME = "button_jumptostore";
    public static final String KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_DISCOVERY = "discovery_button_jumptostore";
    public static final String KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_GAMELIST = "gamelist_button_jumptostore";
    public static final String KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_LIVEH5PAGE = "liveh5page_button_jumptostore";
    public static final String KEY_JUMP_TO_STORE_DETAIL_PACKAGENAME = "detail_jumptostore";
    public static final String KEY_JUMP_TO_STORE_DETAIL_PACKAGENAME_DISCOVERY = "discovery_detail_jumptostore";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private UserHistoryKey() {
    }
}
