/*
 * Lifecycle observer contract that pairs registering and unregistering a setting observer.
 */
package com.samsung.android.game.gamehome.settings.observer

import androidx.lifecycle.LifecycleObserver

interface SettingObserver : LifecycleObserver {

    fun registerSettingObserver()

    fun unregisterSettingObserver()
}
