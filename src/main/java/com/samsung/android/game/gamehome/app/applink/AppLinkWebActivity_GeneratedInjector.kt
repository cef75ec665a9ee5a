package com.samsung.android.game.gamehome.app.applink

/** Injects the app-link page's fields; the activity component implements it. */
interface AppLinkWebActivity_GeneratedInjector {
    fun injectAppLinkWebActivity(activity: AppLinkWebActivity)
}
