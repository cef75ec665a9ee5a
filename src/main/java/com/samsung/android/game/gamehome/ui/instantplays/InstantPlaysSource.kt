/*
 * Lists the places an instant game can be launched from. Each constant carries the string that is
 * passed along, for example in the deep link that the home-screen shortcut builds with
 * OUI_HOME_ICON.
 */
package com.samsung.android.game.gamehome.ui.instantplays

enum class InstantPlaysSource(val value: String) {
    GL_MAIN_RECENT("GL_Main_Recent"),
    GL_MAIN_FEATURED("GL_Main_Featured"),
    GL_RECENT_LIST("GL_Recent_List"),
    GL_LIBRARY_ICON("GL_Library_Icon"),
    GL_SEARCH("GL_Search"),
    GL_INSTANT_PLAYS_SEARCH("GL_InstantPlays_Search"),
    GL_INSTANT_PLAYS_FEATURED("GL_InstantPlays_Featured"),
    GL_INSTANT_PLAYS_LIST("GL_InstantPlays_List"),
    GL_GAME_DETAILS_PLAY("GL_GameDetails_Play"),
    GL_PLAY_HISTORY_LIST("GL_PlayHistory_List"),
    GL_RECORDS_LIST("GL_Records_List"),
    OUI_HOME_ICON("OUI_Home_Icon"),
    APP_LINK("AppLink"),
    ETC("ETC")
}
