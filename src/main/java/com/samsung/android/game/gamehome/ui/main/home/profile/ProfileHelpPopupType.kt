/*
 * Help popup cases the profile toolbar can show.
 */
package com.samsung.android.game.gamehome.ui.main.home.profile

enum class ProfileHelpPopupType {
    NO_GUID,
    SIGN_OUT,
    SIGN_IN_NEED_TUTORIAL,
    SIGN_IN_NEED_TO_COMPLETE_MISSION,
    SIGN_IN_NEED_TO_HATCH_AN_EGG
}
