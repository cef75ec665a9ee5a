package com.samsung.android.game.gamehome.secret

/** Injects the profile viewer's fields; the activity component implements it. */
interface ProfileViewerActivity_GeneratedInjector {
    fun injectProfileViewerActivity(activity: ProfileViewerActivity)
}
