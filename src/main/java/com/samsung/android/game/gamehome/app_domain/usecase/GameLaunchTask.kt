/*
 * Serves two separate jobs, picked by the constructor and fixed in mode. Mode 0 builds a list of
 * launcher packages that are not yet game items. Mode 1 starts a game's launch activity, then
 * applies the stored game mute setting and sends a log event. createFlow reads param only in mode
 * 1, where it must be a PopupParam. Each constructor sets the fields of the other mode to null,
 * and the !! reads throw when a member is used in the wrong mode.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import app.common.setAppMute
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.media.SemSoundAssistantManager
import logging.Logger
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import app.games.list.PopupParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import app.flow.switching.SettingsRepositoryOps as SettingsRepository
import app.store.PackageLists
import app.util8.getLauncherPackageNames
import app.util8.getPreloadedPackageNames

/**
 * Mode 0 lists the launcher apps that can be added as games,
 * mode 1 launches a game.
 */
open class GameLaunchTask : UseCase<Any, Any?> {
    /**
     * 0 or 1, set once by the constructor; createFlow treats any value other than 0 as launch
     * mode.
     */
    private val mode: Int
    private val gameItemRepository: GameItemRepository?
    private val context: Context?
    private val appNamePairList: ArrayList<Any>?
    private val bigDataLogger: BigDataLogger?
    private val packageManager: PackageManager
    private var soundAssistantManager: SemSoundAssistantManager?
    private val _packageNameFlow: MutableStateFlow<String>?
    private val gosRepository: AidlGosManager?
    private val settingRepository: SettingsRepository

    /**
     * List mode: only the fields needed by the filtered app list and its locale-driven refresh are
     * set.
     */
    constructor(
        gameItemRepository: GameItemRepository,
        settingRepository: SettingsRepository,
        packageManager: PackageManager,
    ) : super() {
        mode = 0
        this.gameItemRepository = gameItemRepository
        this.settingRepository = settingRepository
        this.packageManager = packageManager
        appNamePairList = ArrayList()
        _packageNameFlow = MutableStateFlow("")
        context = null
        bigDataLogger = null
        soundAssistantManager = null
        gosRepository = null
    }

    /**
     * Launch mode: holds the context and the services that postLaunch and tryUpdatePackageVolume
     * use after the activity starts.
     */
    constructor(
        context: Context,
        bigDataLogger: BigDataLogger,
        packageManager: PackageManager,
        soundAssistantManager: SemSoundAssistantManager,
        gosRepository: AidlGosManager,
        settingRepository: SettingsRepository,
    ) : super() {
        mode = 1
        this.context = context
        this.bigDataLogger = bigDataLogger
        this.packageManager = packageManager
        this.soundAssistantManager = soundAssistantManager
        this.gosRepository = gosRepository
        this.settingRepository = settingRepository
        gameItemRepository = null
        appNamePairList = null
        _packageNameFlow = null
    }

    override fun createFlow(param: Any): Flow<Any?> = when (mode) {
        0 -> {
            val localeFlow = settingRepository.getLocaleData()
            val packageNameFlow = _packageNameFlow!!.asStateFlow()

            // Both inputs are StateFlows, so combine emits once at start, and the list is
            // recomputed on each later locale or package-name emission; the values themselves are
            // ignored.
            combine(localeFlow, packageNameFlow) { _, _ ->
                getFilteredAppList()
            }.flowOn(Dispatchers.Default)
        }

        else -> {
            // In launch mode, any param type other than PopupParam fails here with a
            // ClassCastException, before a flow is returned.
            val popupParam = param as PopupParam
            flow {
                val packageName = popupParam.packageName
                val view = popupParam.anchorView
                // error throws IllegalStateException, which ends the flow without emitting; an
                // empty name and a package without a launch intent fail the same way.
                if (packageName.isEmpty()) error("Cannot found package in launchGame")
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                    ?: error("Cannot launch game $packageName")
                // With an anchor view, the activity starts from that view's context with a
                // scale-up animation from the view's full bounds; without one, the stored context
                // is used, which needs NEW_TASK.
                if (view != null) {
                    val options = ActivityOptions.makeScaleUpAnimation(
                        view,
                        0,
                        0,
                        view.width,
                        view.height
                    )
                    view.context.startActivity(intent, options.toBundle())
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context!!.startActivity(intent)
                }

                // Runs only after startActivity returns without throwing, so volume and logging
                // are skipped for a failed launch.
                postLaunch(packageName)
                emit(true)
            }.onCompletion { cause ->
                if (cause != null) {
                    // onCompletion only logs; the exception still reaches the collector.
                    Logger.info("Cannot launch game ${popupParam.packageName}")
                }
            }.flowOn(Dispatchers.Default)
        }
    }

    /**
     * Pending items (item type 10 or 11) are left out, so their packages can still be offered.
     */
    private suspend fun getGameItemPackageNameSet(): Set<String> =
        gameItemRepository!!.getAllItems()
            .filterNot(GameItem::isPendingItem)
            .map(GameItem::packageName)
            .toSet()

    fun launchGame(packageName: String, view: View? = null) = invoke(
        PopupParam(packageName = packageName, anchorView = view)
    )

    /**
     * Example: launcher apps [a, b, c], b preloaded and a partner game, c already a game item:
     * ignore = tools + {b} - {b} + {c}, so the result is [a, b].
     */
    open suspend fun getFilteredAppList(): List<String> {
        val filterSet = getGameItemPackageNameSet()
        val launcherAppSet = getLauncherPackageNames(packageManager)
        val preloadPackages = getPreloadedPackageNames(packageManager)
        // Order matters: partner games are removed after preloads are added, so preloaded partner
        // games stay offered, and existing game items are added last so they are excluded even
        // when they are partner games.
        val ignorePackages = PackageLists.gameToolPackages
            .plus(preloadPackages)
            .minus(PackageLists.partnerGames)
            .plus(filterSet)
        return launcherAppSet.filter { it !in ignorePackages }
    }

    private suspend fun postLaunch(packageName: String) {
        tryUpdatePackageVolume(packageName)

        val bigDataLogger = bigDataLogger!!
        if (bigDataLogger.isEnable) {
            bigDataLogger.serverLogger.sendInstallEvent(packageName)
        }
    }

    /**
     * The GOS package list is read first and the service is unbound right after, before the check,
     * so it is unbound whether or not the package qualifies.
     */
    private suspend fun tryUpdatePackageVolume(packageName: String) {
        val gosRepository = gosRepository!!
        val supportedPackages = gosRepository.getPackageNameList()

        gosRepository.unbindGosService()

        // A null list and a package missing from it both skip the mute update.
        if (supportedPackages?.contains(packageName) != true) {
            return
        }

        val isMuteOn = settingRepository.isGameMuteOn()
        Logger.info("set GameVolume muteOn $isMuteOn")
        packageManager.setAppMute(
            soundAssistantManager,
            packageName,
            isMuteOn,
            false
        )
    }
}
