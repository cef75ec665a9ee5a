package com.samsung.android.game.gamehome.settings.gamelauncher.entity

/**
 * The stored state of the main screen's inline cue guide: whether it was shown and whether the
 * user dismissed it (kept as JSON by GameLauncherSettingProviderImpl).
 */
data class CueGuideState(
    private var shown: Boolean = false,
    private var dismissed: Boolean = false,
) {
    fun isCueGuideShown(): Boolean = shown

    fun setCueGuideShown(shown: Boolean) {
        this.shown = shown
    }

    fun isCueGuideDismissed(): Boolean = dismissed

    fun setCueGuideDismissed(dismissed: Boolean) {
        this.dismissed = dismissed
    }
}
