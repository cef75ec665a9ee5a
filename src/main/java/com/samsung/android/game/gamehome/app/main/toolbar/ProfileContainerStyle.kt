package com.samsung.android.game.gamehome.app.main.toolbar

/** Which of the toolbar's profile entries shows (MainToolbar): the profile, the sign-in entry, or neither. */
enum class ProfileContainerStyle {
    Profile,
    SignIn,
    Hidden,
}
