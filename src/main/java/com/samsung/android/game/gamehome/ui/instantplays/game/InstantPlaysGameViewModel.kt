/*
 * Holds the state behind a screen that plays an instant game from a web link, and drives that
 * game's play lifecycle. initInstantGameInfo must run first: it resolves the content id, link and
 * source from whichever launch input is present, then looks up a stored game item and calls
 * requestDetailInfo. requestDetailInfo fills instantGame from the server detail, a test
 * placeholder or the stored item. loadGame, startPlay and stopPlay send play-log events keyed by
 * contentId, and a start may set needToShowToolTip. UI actions go through an optional navigator,
 * which onCleared drops along with the two long-lived tasks.
 */
package com.samsung.android.game.gamehome.ui.instantplays.game

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.account.domain.GetSamsungAccountSignInDataTask
import com.samsung.android.game.gamehome.account.model.Account
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.domain.interactor.AddInstantGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.GetGameItemByPackageNameTask
import com.samsung.android.game.gamehome.domain.interactor.GetGoogleAdIdTask
import com.samsung.android.game.gamehome.domain.interactor.GetInstantGameDetailTask
import com.samsung.android.game.gamehome.domain.interactor.GetUserSegmentDataTask
import com.samsung.android.game.gamehome.domain.interactor.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.domain.interactor.SetGameVolumeTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateGameItemTask
import com.samsung.android.game.gamehome.domain.interactor.UpdatePlayLogDataTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.instantplays.InstantPlaysSource
import com.samsung.android.game.gamehome.ui.instantplays.SmartTipType
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource

class InstantPlaysGameViewModel(
    application: Application,
    private val settingProvider: GameLauncherSettingProvider,
    private val featureProvider: FeatureProvider
) : AndroidViewModel(application) {

    val onBackPressedEvent = MutableLiveData<Unit>()
    /**
     * Set to Unit only when the detail lookup fails for a non-test link and no stored game item
     * exists.
     */
    val onHandleErrorEvent = MutableLiveData<Unit>()
    /**
     * Replaced by requestDetailInfo; startPlay and addShortcut read it and act differently when it
     * is null.
     */
    val instantGame = MutableLiveData<InstantGame>()
    /**
     * Null when no launch input was usable; isQaMode, isBetaUrl and the test-game check in
     * requestDetailInfo all read it.
     */
    val link = MutableLiveData<String>()
    /**
     * Starts false and only checkShortcutSuggestionTime sets it, always to true; nothing here
     * resets it.
     */
    val needToShowToolTip = MutableLiveData<Boolean>(false)

    var contentId: String? = null
    /**
     * Empty until initInstantGameInfo runs; isFromGameLauncher matches its "GL_" prefix ignoring
     * case.
     */
    var source: String = ""
        private set
    var smartTipType = SmartTipType.NONE

    /**
     * Created once per view model and released in onCleared, unlike the other tasks, which are
     * built fresh on each call.
     */
    private val getGoogleAdIdTask = GetGoogleAdIdTask(Unit)
    private val getSamsungAccountSignInDataTask = GetSamsungAccountSignInDataTask(Unit)

    private var navigator: InstantPlaysGameNavigator? = null
    private var gameItem: GameItem? = null
    /**
     * Set true when the stored item lacks play time or its lookup errors; loadGame clears it.
     */
    var isFirstLaunching = false

    private var userSegmentData: UserSegmentData? = null

    /**
     * Play counts at which a shortcut tip is shown, taken from a successful detail response; null
     * until then.
     */
    private var shortcutSuggestionTime: List<Int>? = null
    /**
     * Counts stopPlay calls in this view model, because the stored item's playCount is not
     * reloaded after each play.
     */
    private var playCountOffset = 0

    /**
     * Gates startPlay and stopPlay so no play-log event is sent before loadGame.
     */
    private var isGameStarted = false

    fun isInstantPlayBeta(): Boolean {
        return featureProvider.isSupported(FeatureKey.INSTANT_GAMES_BETA)
    }

    fun isYellowButton(): Boolean {
        return featureProvider.isSupported(FeatureKey.INSTANT_GAMES_YELLOW_BUTTON)
    }

    fun isQaMode(): Boolean {
        // With no link, an empty string is checked.
        return InstantPlaysUrlUtil.isQaUrl(link.value ?: "")
    }

    override fun onCleared() {
        // With navigator null, task callbacks that finish after clearing reach no screen.
        navigator = null
        getGoogleAdIdTask.release()
        getSamsungAccountSignInDataTask.release()
    }

    fun initInstantGameInfo(
        instantGame: InstantGame?,
        contentId: String?,
        appLinkData: Uri?,
        intentSource: String?
    ) {
        // Priority: a passed game, then a non-blank content id, then the app link. With no game
        // and contentId "abc", the link comes from convertToUrlFromContentId("abc"). For an app
        // link the full link string is kept, and contentId is set only when one can be parsed from
        // it.
        val validLink = when {
            instantGame != null -> {
                this.contentId = instantGame.id
                instantGame.link
            }
            !contentId.isNullOrBlank() -> {
                this.contentId = contentId
                InstantPlaysUrlUtil.convertToUrlFromContentId(contentId)
            }
            appLinkData != null -> {
                val data = appLinkData.toString()
                InstantPlaysUrlUtil.parseContentId(data)?.let {
                    this.contentId = it
                }
                data
            }
            else -> null
        }
        // When no input is usable this stores null and leaves contentId as it was.
        link.value = validLink

        // An intent source wins even when an app link is present; an app link without a parsable
        // source gives the APP_LINK value, and anything else gives ETC.
        source = when {
            intentSource != null -> intentSource
            appLinkData != null -> {
                InstantPlaysUrlUtil.parseSource(appLinkData)
                    ?: InstantPlaysSource.APP_LINK.value
            }
            else -> InstantPlaysSource.ETC.value
        }

        // Reads the property, not the argument, so a content id set earlier still triggers the
        // lookup. The detail request starts once the lookup leaves loading, whatever its outcome.
        this.contentId?.let { it ->
            GetGameItemByPackageNameTask(it).observeResultOnce { resource ->
                if (!resource.isLoading()) {
                    requestDetailInfo(it)
                    if (!resource.isError()) {
                        resource.data?.let {
                            // A stored item with no play time marks a first launch; a successful
                            // lookup with no item leaves the flag unchanged.
                            if (!it.hasPlayTime()) {
                                isFirstLaunching = true
                            }
                        }
                    } else {
                        isFirstLaunching = true
                    }
                    gameItem = resource.data
                    // A passed game is published only after the lookup finishes, so detail results
                    // that arrive later can replace it.
                    if (instantGame != null) {
                        this@InstantPlaysGameViewModel.instantGame.value = instantGame
                    }
                }
            }
        }
    }

    fun setNavigator(navigator: InstantPlaysGameNavigator?) {
        this.navigator = navigator
    }

    fun needToShowWelcomePage(): Boolean {
        return settingProvider.needToShowWelcomePage()
    }

    fun isOnHideHomeAndApps(): Boolean {
        return settingProvider.isGameIconsHidden()
    }

    fun isGameMuteOn(): Boolean {
        return settingProvider.isGameMuteOn()
    }

    /**
     * Clears the mute setting, unmutes the launcher's own volume, then turns all game volumes back
     * on.
     */
    fun setGameUnMute() {
        settingProvider.setGameMuteOn(false)
        setGameLauncherVolumeMute(false)
        setAllGamesVolumeOn()
    }

    fun setGameLauncherVolumeMute(on: Boolean) {
        // Targets the launcher's own package name; the result is only logged.
        SetGameVolumeTask("com.samsung.android.game.gamehome", on).observeResultOnce {
            GLog.d("setGameLauncherVolumeMute Success : is Mute? $on")
        }
    }

    private fun setAllGamesVolumeOn() {
        SetAllGameVolumeTask(Unit).observeResultOnce { result ->
            result?.let {
                if (it.hasResult()) {
                    GLog.d("Done")
                }
            }
        }
    }

    fun needToShowAddShortcutSmartTip(): Boolean {
        return settingProvider.needToShowFrvrAddShortcutSmartTip()
    }

    fun isFromGameLauncher(): Boolean {
        return source.startsWith("GL_", true)
    }

    fun isValidUrl(url: String): Boolean {
        return InstantPlaysUrlUtil.inValidUrl(url)
    }

    fun isBetaUrl(): Boolean {
        return link.value?.let { InstantPlaysUrlUtil.isBetaUrl(it) } ?: false
    }

    fun observeGoogleAdIdAndSamsungAccountGuid(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Resource<Pair<String?, Account?>>>
    ) {
        // The sign-in task gives Resource2 and fails when no account is signed in: its first result
        // pairs with the ad id's first result, a failed sign-in as no account ("none_guid" on the page).
        val result = MutableLiveData<Resource<Pair<String?, Account?>>>()
        // The ad id request is made only once sign-in has left loading, so the combined result
        // takes the ad id's status and error.
        getSamsungAccountSignInDataTask.observeResultOnce { signIn ->
            if (!signIn.isLoading()) {
                getGoogleAdIdTask.observeResultOnce(Observer { adId ->
                    result.value = Resource(adId.status, Pair(adId.data, signIn.data), adId.error)
                })
            }
        }
        // A new LiveData is built on each call, and the observer is bound to the given lifecycle.
        result.observe(lifecycleOwner, observer)
    }

    /**
     * Returns the cached data at once after the first success; a failure never calls the callback
     * and leaves the cache empty, so a later call tries again.
     */
    fun requestUserSegmentData(callback: (UserSegmentData) -> Unit) {
        userSegmentData?.let {
            callback(it)
            return
        }
        GetUserSegmentDataTask(Unit).observeResultOnce {
            if (it.isSuccess()) {
                it.data?.run {
                    userSegmentData = this
                    callback(this)
                }
            }
        }
    }

    fun loadGame() {
        // Runs only once per view model, so repeated calls start no second play.
        if (!isGameStarted) {
            isGameStarted = true
            isFirstLaunching = false
            startPlay()
        }
    }

    fun startPlay() {
        if (isGameStarted) {
            // With a known game, the game is first added to stored games, and the start event
            // (7000) and the shortcut check follow only when the add has a result; with no game,
            // the start event is sent directly.
            instantGame.value?.let { game ->
                AddInstantGameItemTask(game).observeResultOnce { result ->
                    if (result.hasResult()) {
                        updatePlayTime(7000)
                        checkShortcutSuggestionTime()
                    }
                }
            } ?: updatePlayTime(7000)
        }
    }

    fun stopPlay() {
        if (isGameStarted) {
            // Event 7001 marks a stop, and the offset makes the next start count one more play.
            updatePlayTime(7001)
            playCountOffset++
        }
    }

    private fun updatePlayTime(eventType: Int) {
        // Nothing is sent while contentId is null.
        contentId?.let {
            GLog.d("UpdatePlayLogDataTask content id $contentId $eventType")
            UpdatePlayLogDataTask(eventType, it).observeResultOnce {}
        }
    }

    fun getScreenOrientation(type: String): Int {
        // "01" gives portrait and "02" landscape; any other value, including the "03" used by the
        // fallbacks below, leaves the orientation unspecified.
        return when (type) {
            "01" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "02" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    internal fun requestDetailInfo(contentId: String) {
        // Evaluated from the link at call time, before the request runs.
        val isTestGame = link.value?.let { InstantPlaysUrlUtil.isTestUrl(it) } ?: false

        GetInstantGameDetailTask(contentId).observeResultOnce { resource ->
            if (resource.isLoading()) return@observeResultOnce

            // recommendationId and tag come from the game already published, because the detail
            // does not supply them; they are empty when there is none.
            val recommendationId = instantGame.value?.recommendationId ?: ""
            val tag = instantGame.value?.tag ?: ""

            when {
                resource.isSuccess() -> {
                    resource.data?.let { detail ->
                        val privacyPolicyUrl = detail.meta?.privacyPolicyUrl ?: ""
                        instantGame.value = InstantGame(
                            id = detail.id,
                            name = detail.name,
                            link = detail.link,
                            iconUrl = detail.iconUrl,
                            recommendationId = recommendationId,
                            orientation = detail.orientation,
                            company = detail.company,
                            genre = detail.genre,
                            privacyPolicyUrl = privacyPolicyUrl,
                            tag = tag
                        )
                        // Suggestion times and the stored item update only on success with data; a
                        // success with null data changes nothing.
                        shortcutSuggestionTime = detail.shortcutSuggestionTime
                        updateGameItem(detail)
                    }
                }
                // The placeholder is used only on error for a test link; every other non-success
                // falls to the stored-item branch.
                resource.isError() && isTestGame -> {
                    instantGame.value = InstantGame(
                        id = contentId,
                        name = "Test game",
                        link = link.value ?: "",
                        recommendationId = recommendationId,
                        orientation = "03",
                        tag = tag
                    )
                }
                else -> {
                    GLog.e("$contentId's Instant plays Detail info is not exist : $contentId")
                    if (gameItem != null) {
                        gameItem?.apply {
                            // Link order: the stored item's link, then the current link, then an
                            // empty string.
                            val validLink = link ?: this@InstantPlaysGameViewModel.link.value ?: ""
                            instantGame.value = InstantGame(
                                id = packageName,
                                name = safeGameName,
                                link = validLink,
                                iconUrl = gameIconUrl ?: "",
                                genre = genre ?: "",
                                orientation = "03",
                                recommendationId = recommendationId,
                                tag = tag
                            )
                        }
                    } else {
                        GLog.e("Error ${resource.error}")
                        onHandleErrorEvent.value = Unit
                    }
                }
            }
        }
    }

    /**
     * Copies name, icon, link and genre from the detail into the stored item and saves it; does
     * nothing when no item was found.
     */
    private fun updateGameItem(detail: InstantGameDetail) {
        gameItem?.let { item ->
            with(detail) {
                item.gameName = name
                item.gameIconUrl = iconUrl
                item.link = link
                item.genre = genre
            }
            UpdateGameItemTask(item).observeResultOnce {
                GLog.d("UpdateGameItemTask ${item.packageName}")
            }
        }
    }

    private fun checkShortcutSuggestionTime() {
        // Both the stored item and the suggestion list must exist; either may still be missing
        // when a play starts.
        if (gameItem == null || shortcutSuggestionTime == null) return
        // Skips the tip when game icons are hidden and the stored item is not hidden on the
        // library.
        if (isOnHideHomeAndApps() && !gameItem!!.isHiddenOnLibrary()) {
            return
        }
        // Example: stored playCount 4 with offset 0 gives 5; a list [5, 10] then sets the tip.
        val playCount = gameItem!!.playCount.toInt() + 1 + playCountOffset
        GLog.d("playCount $playCount / $shortcutSuggestionTime")
        shortcutSuggestionTime?.forEach {
            if (it == playCount) {
                needToShowToolTip.value = true
            }
        }
    }

    fun startShare(title: String, url: String, uri: Uri) {
        navigator?.let {
            it.startShare(title = title, url = url, uri = uri)
        }
    }

    fun addShortcut() {
        instantGame.value?.let {
            // The true flag is passed in addition to the game; the navigator gets the result, with
            // isAddToHome the inverse of the hidden-icons setting.
            AddInstantGameItemTask(it, true).observeResultOnce { resource ->
                navigator?.showAddShortcutToLibraryResult(
                    instantGame = it,
                    isSuccess = resource.isSuccess(),
                    isAddToHome = !isOnHideHomeAndApps()
                )
            }
        }
    }

    fun goToMainActivity() {
        navigator?.let {
            it.startMainActivity()
        }
    }

    /**
     * Both overloads wrap the target in an ACTION_VIEW intent and do nothing without a navigator.
     */
    fun startExternalBrowser(url: String) {
        navigator?.let {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            it.startExternalBrowser(intent)
        }
    }

    fun startExternalBrowser(uri: Uri) {
        navigator?.let {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            it.startExternalBrowser(intent)
        }
    }
}
