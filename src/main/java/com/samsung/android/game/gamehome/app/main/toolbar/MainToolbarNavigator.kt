package com.samsung.android.game.gamehome.app.main.toolbar

import android.content.Intent
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.app.event.EventActivity
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import app.analytics.events.GH8MainEvents
import app.ui2.FragmentUtils.startActivitySafely

/**
 * Where the main toolbar's entries lead: the events entry to the events screen, the profile entry
 * to the profile screen, and the sign-in entry to the Samsung account sign-in, whose result the
 * fragment's sign-in launcher takes (the start popups run again after it). The events and profile
 * clicks are logged with their main-screen events.
 */
class MainToolbarNavigator(val fragment: MainFragment) {

    fun onMoreMenuClick(type: MainMoreMenuType) {
        when (type) {
            MainMoreMenuType.Events -> onEventClick()
        }
    }

    fun onEventClick() {
        fragment.mainMenuLogger.logEvents()
        fragment.startActivitySafely(Intent(fragment.context, EventActivity::class.java))
    }

    fun onProfileClick() {
        fragment.mainLogger.bigData.newEventBuilder(GH8MainEvents.profile).send()
        fragment.startActivitySafely(Intent(fragment.context, ProfileActivity::class.java))
    }

    fun onSignInClick() {
        runCatching { fragment.signInLauncher.launch(SamsungAccountIntents.createSignInPopupIntent()) }
    }
}
