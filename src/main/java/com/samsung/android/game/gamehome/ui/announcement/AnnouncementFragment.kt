/*
 * Hosts an announcement preference screen and can give its last entry a rounded background.
 */
package com.samsung.android.game.gamehome.ui.announcement

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.seslSetRoundedBg

class AnnouncementFragment : PreferenceFragmentCompat() {
    /**
     * Starts with an empty screen created from the fragment's own preference manager.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager?.apply {
            this.createPreferenceScreen(this.context)?.let {
                this@AnnouncementFragment.preferenceScreen = it
            }
        }
    }

    /**
     * This assumes at least one preference is on the screen, since it reads index preferenceCount
     * - 1.
     */
    fun setLastItemPadding() {
        preferenceManager?.preferenceScreen?.apply {
            val lastItem = this.getPreference(this.preferenceCount - 1)
            lastItem.seslSetRoundedBg(12)
        }
    }
}
