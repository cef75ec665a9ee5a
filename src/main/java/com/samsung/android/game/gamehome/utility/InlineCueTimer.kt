package com.samsung.android.game.gamehome.utility

import android.content.Context
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The time in which the home list offers its inline cues: a cue (marketing, add shortcut) is offered for 24 hours
 * from its first showing (InlineCueData). Completed once no cue is offered any more, or after cancel.
 */
class InlineCueTimer(private val contextProvider: () -> Context) : KoinComponent {
    private val settingProvider: GameLauncherSettingProvider by inject()
    private var isCancelled = false

    val isCompleted: Boolean
        get() {
            if (isCancelled) return true
            val data = settingProvider.getInlineCueGuideData() ?: return false
            return !data.enableMarketingGuide() && !data.enableAddShortcutGuide()
        }

    fun cancel() {
        isCancelled = true
    }
}
