/*
 * Starts a game's activity and then does the post-launch work. createFlow looks up a launch intent
 * and checks that it resolves. It then starts the intent from the anchor view's context, or from
 * the app context, with optional transition options. After that it sets the game's mute state and
 * records the play event. The flow runs on the IO dispatcher, and an exception thrown inside it is
 * caught by clearing the Param's view and bundle, so the flow ends without emitting.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.SettingsIntents
import com.samsung.android.game.gamehome.utility.extension.isKnownVersion
import com.samsung.android.game.gamehome.utility.extension.setAppMute
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LaunchGameTask(
    private val appContext: Context,
    private val bigData: BigData,
    private val packageManager: PackageManager,
    private val semSoundAssistantManager: SemSoundAssistantManager,
    private val gosManager: GosService,
    private val settingRepository: SettingsRepositoryOps
) : UseCase<LaunchGameTask.Param, Unit>() {

    override fun createFlow(
        param: Param
    ): Flow<Unit> = flow {
        // Destructuring follows Param's constructor order, so this takes packageName and
        // anchorView.
        val (packageName, anchorView) = param
        val launchIntent = getLaunchIntent(packageName)

        // A null intent means neither the known-package path nor the package manager produced one.
        if (launchIntent == null) {
            val errorMsg = "Can not found LaunchIntent of $packageName"
            AppLogger2.error(errorMsg)
            param.clearViews()
            throw WrongParamException(errorMsg)
        }

        // The check happens before startActivity, so an unresolvable intent fails with a logged
        // message.
        if (!canResolveIntent(launchIntent)) {
            val errorMsg = "Can not resolve LaunchIntent of $packageName"
            AppLogger2.error(errorMsg)
            param.clearViews()
            throw NotSupportedStateException(errorMsg)
        }

        AppLogger2.info("launch $packageName")

        (anchorView?.context ?: appContext).startActivity(
            launchIntent, param.getLaunchOptions()
        )
        // Runs only when startActivity returned without throwing, so a failed launch neither
        // changes volume nor records a play event.
        postLaunch(packageName)

        emit(Unit)
    }.catch {
        // Swallows the exceptions thrown above and does not rethrow them, so collectors see
        // completion with no value. Clearing drops the View and Bundle references held by Param.
        param.clearViews()
    }.flowOn(Dispatchers.IO)

    fun canResolveIntent(intent: Intent) = SettingsIntents.canResolve(appContext, intent)

    /**
     * An explicit bundle takes precedence; without one, a scale-up animation from the anchor view
     * is used; with neither, null gives the default launch transition.
     */
    private fun Param.getLaunchOptions(): Bundle? {
        return optionBundle
            ?: anchorView?.let(::makeScaleUpOptions)
    }

    fun getLaunchIntent(packageName: String): Intent? {
        // Known packages get an explicit ACTION_MAIN intent; any other package falls back to the
        // package manager's launcher intent, which can be null.
        if (packageManager.isKnownVersion(packageName)) {
            return createMainIntent(packageName)
        }
        return packageManager.getLaunchIntentForPackage(packageName)
    }

    private fun createMainIntent(packageName: String): Intent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // A package missing from appsByPackage gets an intent with only the action and the
        // new-task flag, and no target class.
        PackageLists.appsByPackage[packageName]?.let {
            intent.setClassName(packageName, it.activityName)
        }
        return intent
    }

    fun launchGame(
        packageName: String,
        anchorView: View? = null,
        anchorViewIntentOption: Bundle? = null
    ): Flow<Unit> {
        return invoke(
            Param(
                packageName,
                anchorView,
                anchorViewIntentOption
            )
        )
    }

    /**
     * anchorView and optionBundle are var so that clearViews can release them after a failure.
     */
    data class Param(
        val packageName: String,
        var anchorView: View?,
        var optionBundle: Bundle?,
    ) {
        fun clearViews() {
            anchorView = null
            optionBundle = null
        }
    }

    /**
     * The animation grows from a 0x0 size at the view's centre. For example, a 200x120 view starts
     * it at (100, 60) relative to the view.
     */
    private fun makeScaleUpOptions(anchorView: View): Bundle {
        return ActivityOptions.makeScaleUpAnimation(
            anchorView,
            anchorView.width / 2,
            anchorView.height / 2,
            0,
            0
        ).toBundle()
    }

    internal suspend fun postLaunch(packageName: String) {
        // Volume is set before the play event is sent; a failure in the volume step skips
        // recording.
        tryUpdatePackageVolume(packageName)
        recordLaunch(packageName)
    }

    private suspend fun recordLaunch(packageName: String) =
        bigData.gameLauncherServerLogger.sendGamePlayClickEvent(packageName)

    private fun setGameVolume(
        packageName: String,
        muteOn: Boolean
    ) = packageManager.setAppMute(
        semSoundAssistantManager,
        packageName,
        muteOn
    )

    internal suspend fun tryUpdatePackageVolume(packageName: String) {
        // A null result counts as "no auto mute". release runs after every fetch that returns,
        // whether or not the package is listed.
        val needAutoMute = (gosManager.fetchForPackage("game") as List<*>?)?.contains(packageName) ?: false
        gosManager.release()

        // Only packages in the fetched list have their mute state changed.
        if (!needAutoMute) return

        // The mute state follows the game mute setting.
        val muteOn = settingRepository.isGameMuteOn()
        AppLogger2.info("set GameVolume muteOn $muteOn")
        setGameVolume(packageName, muteOn)
    }
}
