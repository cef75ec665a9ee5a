package com.samsung.android.game.gamehome.util

/**
 * The welcome page's flags in the app's settings DataStore that NotificationListenerStateUpdater
 * watches: games found installed on the first open, and games offered while scrolling.
 */
object WelcomePagePresenter {
    const val INIT_INSTALLED_GAMES_WHEN_FIRST_OPEN = "INIT_INSTALLED_GAMES_WHEN_FIRST_OPEN"
    const val SCROLLING_OFFER_GAMES = "SCROLLING_OFFER_GAMES"
}
