package com.samsung.android.game.gamehome.app.detail

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import app.logging.Forest
import app.ui2.FragmentUtils.startActivitySafely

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
            viewModel.updateGalaxyGamerPeriod(expandPlaytimefolding)
        }

        val detailLogger = fragment.detailLogger
        val packageName = fragment.args.packageName
        // The caller's entry string is the period the event carries.
        detailLogger.logDetailPeriod(packageName, entry)
    }

    fun launchInstantPlays2Game() {
        val detailSharedViewModel: DetailViewModel = fragment.viewModel
        val gameDetail = detailSharedViewModel.uiState.value?.gameDetail
        // Does nothing, with no log, while the detail has not loaded.
        if (gameDetail != null) {
            // Throws if this fragment has no parent. Navigation uses the parent's controller.
            val parentFragment = fragment.requireParentFragment()
            val navController = NavHostFragment.findNavController(parentFragment)
            val params =
                gameDetail.run {
                    // Fields the detail does not supply are passed as empty strings.
                    LaunchInstantGameModel(
                        packageName = packageName,
                        itemId = contentId,
                        title = title,
                        orientation = orientation,
                        iconUrl = "",
                        link = link,
                        source = "",
                        company = companyName,
                        utmInfo = "",
                        gameType = GameType.IP2,
                        restrictedAge = restrictedAge,
                        loopBack = "",
                    )
                }
            detailSharedViewModel.viewModelScope.launch {
                detailSharedViewModel.launchInstantPlays2GameInViewModel(
                    params,
                    navController
                )
            }
        }
    }

    // detail install button / 설치 및 다운로드
    suspend fun startDownload(link: String) {
        // A non-blank link from the fragment arguments takes priority. The parameter is used only
        // when that one is blank.
        val link = fragment.args.downloadLink.let {
            if (it.isBlank()) link else it
        }
        val packageName = fragment.args.packageName

        // big data: the download event and the button's exposure log with the link
        fragment.detailLogger.logDownloadButton(packageName, link)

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
            viewModel.launchGameInViewModel(packageName)
        }
    }

    // The sections' events (Galaxy gamers shown, daily play time shown and flung, a video or
    // screenshot shown and tapped), each with the game's package.
    fun logDetailEvent() = fragment.detailLogger.logDetailEvent(fragment.args.packageName)

    fun logFavorite() = fragment.detailLogger.logFavorite(fragment.args.packageName)

    fun logCancel() = fragment.detailLogger.logCancel(fragment.args.packageName)

    fun logClick() = fragment.detailLogger.logClick(fragment.args.packageName)

    /** position is one-based: the tapped video or screenshot's place in the row. */
    fun logRating(position: Int) = fragment.detailLogger.logRating(fragment.args.packageName, position)

    /** Opens the screenshot pager at the tapped image. */
    fun openScreenshots(clickedImageUrl: String, imageUrlList: List<Any?>?) {
        val intent = Intent(fragment.requireContext(), DetailScreenShotListActivity::class.java)
            .putStringArrayListExtra("ImageUrlList", ArrayList(imageUrlList.orEmpty().map { it.toString() }))
            .putExtra("ClickedImageUrl", clickedImageUrl)
        fragment.startActivitySafely(intent)
    }
}
