package com.samsung.android.game.gamehome.app.main

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.app.profile.ProfileActivity
import fragmentutil.startActivitySafely
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainContentsNavigator(
    val fragment: MainContentsFragment,
    private val toolbar: ToolbarViewModel
) {
    /**
     * The profile screen opens at most once per call, because first { it } stops collecting at the
     * first true value. The coroutine is cancelled with the view lifecycle, so nothing opens after
     * the view is gone.
     */
    fun handleMainContentsExternalEvent() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Waits until either state requests the profile screen.
            combine(toolbar.openSettingsState, toolbar.drawerSettingOpenedState) { openSettings, drawerSettingOpened ->
                openSettings || drawerSettingOpened
            }.first { it }
            fragment.startActivitySafely(Intent(fragment.context, ProfileActivity::class.java))
        }
    }
}
