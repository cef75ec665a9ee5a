package com.samsung.android.game.gamehome.settings.observer

/**
 * Observation of settings: an observer registers and unregisters its listener; a provider is
 * acquired and released by its users, and observes while it is held.
 */
interface SettingLifecycle {
    fun registerObserver() {}

    fun unregisterObserver() {}

    fun acquire() {}

    fun release() {}
}
