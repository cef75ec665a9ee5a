package com.samsung.android.game.gamehome.app.setting

import androidx.appcompat.app.AppCompatDelegate

/**
 * SettingsActivity sets the app's night mode from the stored theme, and AppCompat applies a new night mode to every
 * activity whose delegate it holds. Robolectric never destroys the activities of earlier tests, so their delegates
 * stay in that set and would be recreated in a torn-down environment: a test that opens the settings forgets them first.
 */
internal fun forgetEarlierTestsActivities() {
    val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
    (delegates.get(null) as MutableCollection<*>).clear()
}
