package com.samsung.android.game.gamehome.app.detail

import analytics.EventKey
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.gametype.LaunchInstantGameModel
import kotlinx.coroutines.launch
import app.logging.Forest
import navigation.navControllerOf
import uiutil.startActivitySafely

/**
 * Button handlers for the detail screen. Each call reads the fragment's view model and args when
 * it runs, so those must already be available.
 */
class DetailActions(val fragment: DetailFragment) {

    fun updateGamerPeriod(expandPlaytimefolding: Int, entry: String) {
        val viewModel = fragment.viewModel
        // Runs asynchronously. The analytics event below is sent right away and does not wait for
        // this update to finish.
        viewModel.viewModelScope.launch {
            updateGalaxyGamerPeriod(viewModel, expandPlaytimefolding)
        }

        val detailLogger = fragment.detailLogger
        val packageName = fragment.args.packageName
        val event = detailLogger.bigData.createEvent(EventKey.GALAXY_GAMER_PERIOD)
        event.setPackageName(packageName)
        // The caller's entry string is the dimension key and "Detail" is its value.
        event.addDimension(entry, "Detail")
        event.send()
    }

    fun launchInstantPlays2Game() {
        val detailSharedViewModel: DetailViewModel = fragment.viewModel
        val gameDetail = detailSharedViewModel.uiState.value.gameDetail
        // Does nothing, with no log, while the detail has not loaded.
        if (gameDetail != null) {
            // Throws if this fragment has no parent. Navigation uses the parent's controller.
            val parentFragment = fragment.requireParentFragment()
            val navController = parentFragment.navControllerOf()
            val params =
                gameDetail.run {
                    // Fields the detail does not supply are passed as empty strings. contentIds
                    // repeats the single contentId.
                    LaunchInstantGameModel(
                        packageName = packageName,
                        contentId = contentId,
                        title = title,
                        orientation = orientation,
                        badge = "",
                        iconUrl = "",
                        companyName = companyName,
                        screenShotUrlList = "",
                        gameType = GameType.IP2,
                        restrictedAge = restrictedAge,
                        trialContentIds = "",
                        contentIds = contentId,
                    )
                }
            detailSharedViewModel.viewModelScope.launch {
                launchInstantPlays2GameInViewModel(
                    params,
                    detailSharedViewModel,
                    navController
                )
            }
        }
    }

    // detail install button / 설치 및 다운로드
    suspend fun startDownload(link: String) {
        // A non-blank link from the fragment arguments takes priority. The parameter is used only
        // when that one is blank.
        val link = fragment.args.link.let {
            if (it.isBlank()) link else it
        }
        val bigData = fragment.detailLogger.bigData
        val packageName = fragment.args.packageName

        // big data
        val event = bigData.createEvent(EventKey.DOWNLOAD)
        event.setPackageName(packageName)
        event.send()
        // The last argument is the literal text "null", not a null reference.
        if (bigData.enabled) {
            bigData.logSender.sendLog(
                "DOWNLOAD_BUTTON_KEY",
                "detail",
                packageName,
                0.toString(),
                link,
                "null"
            )
        }

        if (link.isBlank()) {
            Forest.error("link is empty")
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }
        fragment.startActivitySafely(intent)
    }

    fun launchGame(packageName: String) {
        // Logged synchronously, before the launch coroutine starts.
        fragment.detailLogger.logGameTypeDetail(packageName, "0.0")
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            launchGameInViewModel(viewModel, packageName)
        }
    }
}
