package com.samsung.android.game.gamehome.app_domain.usecase.instant

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.usecase.LaunchGameTask
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import com.samsung.android.game.gamehome.utility.galaxystore.putGrowthLogData
import com.samsung.android.game.gamehome.utility.resource.NeedToShowAdultPopupException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.net.URLEncoder

/**
 * Launches an instant game (IP1 through the store's instant play, IP2 as a cloud game or, when its
 * package is installed, as an installed game), or throws NeedToShowAdultPopupException with the
 * prepared intent when the game's age limit is above the user's age (the caller shows the age
 * dialog, which starts it).
 */
class LaunchInstantGameTask(
    private val context: Context,
    private val saSettingProvider: SamsungAccountSettingProvider,
    private val launchUseCase: LaunchGameTask,
    private val updateInstantRecentGamesDataUseCase: UpdateInstantRecentGamesDataUseCase
) : UseCase<LaunchInstantGameModel, Any?>() {
    override fun createFlow(param: LaunchInstantGameModel) = flow {
        // An installed IP2 game starts by its package name, without the age check.
        if (param.gameType == GameType.IP2 && context.packageManager.isPackageInstalled(param.packageName)) {
            // The launch use case's flow stays open: its first value marks the launch.
            launchUseCase.launchGame(param.packageName).first()
            emit(Result.success(Unit))
            return@flow
        }
        val intent = when (param.gameType) {
            GameType.IP1 -> createInstantPlayIntent(param)
            GameType.IP2 -> createCloudPlayIntent(param)
            else -> {
                AppLogger2.error("gameType is illegalArgument " + param.gameType)
                throw IllegalArgumentException()
            }
        }
        putComponentId(intent, param.componentId)
        // The prepared intent goes out inside the exception instead of being started.
        if (needToShowAdultPopup(param.restrictedAge)) {
            throw NeedToShowAdultPopupException(intent)
        }
        context.startActivity(intent)
        // An IP1 game played without an account is kept in the local recent games.
        if (param.gameType == GameType.IP1 && !AccountUtil.isSignedIn(context) &&
            NetworkHelper.isNetworkConnected(context)
        ) {
            updateInstantRecentGamesDataUseCase(listOf(param.toRecentModel()))
        }
        emit(Result.success(Unit))
    }.flowOn(Dispatchers.IO)

    /**
     * With no stored birthday no popup is shown.
     */
    private fun needToShowAdultPopup(appAgeLimit: Int): Boolean {
        val userBirthday = saSettingProvider.getUserBirthday()
            ?.let { app.account.UserBirthDay(it.dd, it.mm, it.yyyy, it.yyyyMMdd) } ?: return false

        // Strictly greater: limit 18 with age 17 outside the US gives true, age 18 gives false.
        // Country "US" always gives false.
        return if (appAgeLimit > AccountUtil.getAges(userBirthday) && DeviceRegion.getCountryIso2() != "US") {
            true
        } else {
            false
        }
    }

    private fun LaunchInstantGameModel.toRecentModel() = RecentModel(
        packageName, itemId, title, gameType, link, iconUrl,
        lastPlayTime = System.currentTimeMillis(), totalPlayTime = 0L, installTime = 0L,
        restrictedAge = restrictedAge, isGame = true, isInstantPlay = true, isGalaxyStoreApp = false,
        orientation = orientation, company = company, utmInfo = utmInfo, loopBack = loopBack
    )

    companion object {
        // Adds the component id to the intent's growth log data; an empty id is only logged.
        @JvmStatic
        fun putComponentId(intent: Intent, componentId: String) {
            if (componentId.isEmpty()) {
                AppLogger2.info("$componentId is null")
                return
            }
            intent.putGrowthLogData(componentId)
        }

        /** samsungapps://instantplays/play with the game's fields; "%CID" in the UTM text becomes the id. */
        private fun createInstantPlayIntent(model: LaunchInstantGameModel): Intent {
            val uri = Uri.Builder().scheme("samsungapps").authority("instantplays").path("play")
                .appendQueryParameter("id", model.itemId)
                .appendQueryParameter("title", encode(model.title))
                .appendQueryParameter("orientation", model.orientation)
                .appendQueryParameter("icon", encode(model.iconUrl))
                .appendQueryParameter("link", encode(model.link))
                .appendQueryParameter("source", "Game Launcher")
                .appendQueryParameter("company", encode(model.company))
                .build()
            val utm = model.utmInfo.replace("%CID", model.itemId)
            return newTaskIntent(if (utm.isEmpty()) uri else Uri.parse("$uri&$utm"))
        }

        /** samsungapps://cloudgame/play?content_id=...; the UTM text travels as one utm_url value. */
        private fun createCloudPlayIntent(model: LaunchInstantGameModel): Intent {
            val builder = Uri.Builder().scheme("samsungapps").authority("cloudgame").path("play")
                .appendQueryParameter("content_id", model.itemId)
            val utm = model.utmInfo.replace("%CID", model.itemId)
            if (utm.isNotEmpty()) builder.appendQueryParameter("utm_url", utm)
            builder.appendQueryParameter("orientation", model.orientation)
                .appendQueryParameter("company", model.company)
            return newTaskIntent(builder.build())
        }

        private fun newTaskIntent(uri: Uri) = Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        private fun encode(s: String) = URLEncoder.encode(s, "utf-8")
    }
}
