package com.samsung.android.game.gamehome.domain.interactor

import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.GameLauncherExtensions
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.extension.isKnownVersion
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.media.SemSoundAssistantManager
import org.koin.core.component.inject

class LaunchGameTask(params: EventParams?) : LaunchAppTask(params) {

    private val packageManager: PackageManager by inject()
    private val soundAssistantManager by inject<SemSoundAssistantManager>()
    private val gameRepository by inject<GameItemRepository>()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    private fun applyGameVolume(game: GameEntity) {
        // Mute only a game item (no non-game app) and only when the launcher setting is on. Otherwise an
        // explicit unmute is sent, so a game muted earlier gets its sound back.
        val mute: Boolean = if (game.isGame()) gameLauncherSettings.isGameMuteOn() else false
        Logger.info("set GameVolume muteOn $mute")
        setVolumeMuted(game.packageName, mute)
    }

    internal fun setVolumeMuted(packageName: String, mute: Boolean): Boolean {
        return packageManager.setAppMute(
                soundAssistantManager,
                packageName,
                mute)
    }

    private fun buildMainIntent(packageName: String): Intent {
        val launchIntent = Intent(Intent.ACTION_MAIN)
        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Only packages listed in PackageLists.appsByPackage get an explicit activity class. Any
        // other package keeps a bare ACTION_MAIN intent with no component.
        PackageLists.appsByPackage[packageName]?.let {
            launchIntent.setClassName(packageName, it.activityName)
        }
        return launchIntent
    }

    override fun onLaunched(packageName: String) {
        super.onLaunched(packageName)

        // Volume is applied before the refresh, so it reads the mute setting as it stood before
        // refreshLauncherSettings runs. A package with no game entity skips the volume step but
        // still refreshes.
        onIoThread {
            gameRepository.getItemByPackageName(packageName)?.let {
                applyGameVolume(it)
            }
            refreshLauncherSettings()
        }
        runOnFinish {
            reportLaunch(packageName)
            addLaunchMission()
        }
    }

    internal fun reportLaunch(packageName: String) {
        BigDataLogger.logLaunch(packageName)
    }

    internal fun refreshLauncherSettings() {
        GameLauncherExtensions.refresh(gameLauncherSettings)
    }

    internal fun isSpecialGame(packageName: String): Boolean = packageManager.isKnownVersion(packageName)

    internal fun addLaunchMission() {
        // Mission "D01" is requested only while the mute setting is on. Its result is ignored.
        if (gameLauncherSettings.isGameMuteOn()) {
            UseCaseRunner.run(AddSuccessGamificationMissionTask("D01")) { result -> onMissionResult(result) }
        }
    }

    private fun onMissionResult(result: Resource2<Unit>) {
        // The result is not used
    }

    override fun getLaunchIntent(packageName: String): Intent? {
        // isSpecialGame is true for a listed package at its listed version, which gets
        // buildMainIntent. Other packages fall back to getLaunchIntentForPackage, which can return
        // null.
        return if (isSpecialGame(packageName)) {
            buildMainIntent(packageName)
        } else packageManager.getLaunchIntentForPackage(packageName)
    }
}
