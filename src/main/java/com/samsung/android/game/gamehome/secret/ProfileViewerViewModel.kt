package com.samsung.android.game.gamehome.secret

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfig
import app.logging.Forest
import app.profile.StellaWebLoadState
import app.stella.model.ProfileActivitiesItem
import app.stella.model.ProfileInfoListItem
import app.stella.model.StellaGameProfileInfoName
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import com.samsung.android.game.gamehome.secret.settings.StellaSettingsCacheStore
import com.samsung.android.game.gamehome.secret.usecase.RecordViewedStellaGameUseCase
import com.samsung.android.game.gamehome.secret.usecase.ShouldShowProfileViewerColdStartTipUseCase
import com.samsung.android.stella.sdk.model.StellaServerEnvironment
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import profilestate.LinkedGamesState
import profilestate.NoLinkedGames

/**
 * ViewModel of the Stella profile viewer screen.
 *
 * Exposes [profileItems], [profileSelecting], [loading], [stellaTimedOut],
 * [webViewState], [retryCount] and [coldStartTipVisible] to the fragment.
 */
class ProfileViewerViewModel(
    application: Application,
    private val profileSelectionUseCase: RecordViewedStellaGameUseCase,
    private val profileInfoUseCase: ShouldShowProfileViewerColdStartTipUseCase,
    private val appConfig: AppConfig,
    private val dataStore: StellaSettingsCacheStore,
) : AndroidViewModel(application) {

    /**
     * Incremented whenever the selected profile changes.
     */
    var profileChangeCount: Long = 0

    private var refreshJob: Job? = null

    private var coldStartTipShown = false
    private var characterCardShown = false

    /**
     * Lazy, so the backing flow declared further down is initialized before it is first read.
     */
    val loading: StateFlow<Boolean> by lazy { _loading.asStateFlow() }

    /**
     * Set to true when a Stella data request exceeds [STELLA_DATA_TIMEOUT_MS]
     * and the caller's timeout condition holds.
     */
    private val _stellaTimedOut = MutableStateFlow(false)

    val stellaTimedOut: StateFlow<Boolean> by lazy { _stellaTimedOut.asStateFlow() }

    /**
     * Emits [NoLinkedGames] when a refresh finds no linked profile to show; the activity then
     * closes.
     */
    private val _requestFlow = MutableSharedFlow<LinkedGamesState>(replay = 1)

    val requestFlow: SharedFlow<LinkedGamesState> = _requestFlow

    /**
     * Items shown by the profile viewer (profile list, viewer card, activities).
     */
    private val _profileItems = MutableStateFlow<List<Any>?>(emptyList())

    val profileItems: StateFlow<List<Any>?> by lazy { _profileItems.asStateFlow() }

    /**
     * Lazy for the same reason: _profileSelecting is declared later in the class.
     */
    val profileSelecting: StateFlow<Boolean> by lazy { _profileSelecting.asStateFlow() }

    // ── WebView state ─────────────────────────────────────────────────────
    private val _webViewState = MutableStateFlow<StellaWebLoadState>(StellaWebLoadState.SdkLoading)
    val webViewState: StateFlow<StellaWebLoadState> by lazy { _webViewState.asStateFlow() }
    private val _retryCount = MutableStateFlow(0)

    val stellaApi: StellaApi by lazy {
        StellaApi(getApplication())
    }

    val retryCount: MutableStateFlow<Int> by lazy { _retryCount }

    private val _selectedProfile = MutableStateFlow<StellaGameProfileInfoName?>(null)
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val _profileSelecting = MutableStateFlow(false)
    private var sortedProfiles: List<StellaGameProfileInfoName> = emptyList()

    // ── Cold start tip state ────────────────────────────────────────────
    val coldStartTipVisible: MutableStateFlow<Boolean> by lazy { _coldStartTipVisible }
    private val _coldStartTipVisible = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Starts false and becomes visible only once the use case answers.
            _coldStartTipVisible.value = profileInfoUseCase()
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Public API
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Re-fetches the SDK game profile list, resolves the profile to show
     * (current selection, then [characterKey], then [gameId], then the first one)
     * and publishes the resulting items.
     */
    private suspend fun refreshProfileInfoList(gameId: String, characterKey: String) {
        // Takes only the first emission; a flow that completes without emitting yields an empty
        // list.
        val allProfiles = stellaApi.fetchProfiles().firstOrNull() ?: emptyList()
        // Profiles with activation disabled or a blank character key are never shown or
        // selectable.
        val profiles = allProfiles.filter { gp ->
            gp.stellaGameProfile.isActivationEnabled &&
                !gp.stellaGameProfile.characterKey.isBlank()
        }
        val beforeSort = profiles.joinToString(" -> ") {
            it.stellaGameProfile.characterKey
        }.ifEmpty { "empty" }
        Forest.info("[Stella] ProfileViewer tab order before linkedAtMillis sort: $beforeSort")
        // Sort by linkedAtMillis ascending (oldest first).
        // SortedBy is stable: equal-linkedAtMillis characters retain their
        // relative order from the SDK API response.
        val sorted = profiles.sortedBy { it.stellaGameProfile.linkedAtMillis }
        val afterSort = sorted.joinToString(" -> ") {
            it.stellaGameProfile.characterKey
        }.ifEmpty { "empty" }
        Forest.info("[Stella] ProfileViewer tab order after linkedAtMillis sort: $afterSort")
        sortedProfiles = sorted

        // Prefer the current selection over the navigation key, so a refresh keeps the profile the
        // user is already viewing.
        val key = _selectedProfile.value?.stellaGameProfile?.characterKey ?: characterKey

        val target = sorted.find {
            // A blank key never matches, so resolution falls through to the gameId match.
            !key.isBlank() && it.stellaGameProfile.characterKey == key
        }
            ?: sorted.find {
                it.stellaGameProfile.gameId.toString() == gameId
            }
            ?: sorted.firstOrNull()
            ?: return _requestFlow.emit(NoLinkedGames)

        // Record only when the resolved target belongs to a different game
        // than the current selection.
        val currentGame = _selectedProfile.value?.stellaGameProfile
        val targetGame = target.stellaGameProfile
        // With no current selection (first load), this is always true, so the first resolved game
        // is always recorded.
        val isGameChanged = currentGame == null ||
            currentGame.companyId != targetGame.companyId ||
            currentGame.gameId != targetGame.gameId
        updateSelectedProfile(target, record = isGameChanged)

        emitProfileItems(sorted, target)
    }

    /**
     * Builds the profile list, viewer and activity items for [target] and
     * publishes them if [target] is still the selected profile.
     */
    private suspend fun emitProfileItems(profiles: List<StellaGameProfileInfoName>, target: StellaGameProfileInfoName) {
        // Viewer and activities load concurrently; if either call throws, the other is cancelled
        // and the exception propagates out of this function.
        val (profileViewerItem, activities) = coroutineScope {
            val lastActivities = async { stellaApi.fetchLastActivities(target.stellaGameProfile.gameId) }
            stellaApi.fetchMyGameProfile(target.stellaGameProfile) to lastActivities.await()
        }
        val items = ArrayList<Any>()
        items.add(ProfileInfoListItem(profiles))
        profileViewerItem?.let(items::add)
        // The activities item is left out when there are no activities.
        if (activities.isNotEmpty()) {
            items.add(ProfileActivitiesItem(activities))
        }
        // Publish only if target is still the selection, so a slower fetch for an earlier profile
        // cannot overwrite the items of a newer one.
        if (_selectedProfile.value?.stellaGameProfile?.characterKey ==
                target.stellaGameProfile.characterKey
        ) {
            _profileItems.value = items
        }
    }

    /**
     * Returns the StellaWebView base URL based on the StellaSDK server environment.
     */
    suspend fun getStellaWebBaseUrl(): String {
        val env = stellaApi.getServerEnvironment()
        val url = when (env) {
            StellaServerEnvironment.PROD -> STELLA_WEB_PROD_BASE_URL
            StellaServerEnvironment.TEST,
            StellaServerEnvironment.SANDBOX,
            -> STELLA_WEB_SANDBOX_BASE_URL

            null -> STELLA_WEB_SANDBOX_BASE_URL.also {
                Forest.warn("[Stella] SDK Response none -> webView load to default PROD url")
            }
        }
        env?.let { Forest.info("[Stella] SDK Response $env -> webView load to $it url") }
        return url
    }

    fun issueWebViewTokens(companyId: String, gameId: String) = flow {
        // Cold flow: tokens are issued again on each collection.
        emitAll(stellaApi.issueWebViewTokens(companyId, gameId))
    }

    fun onCharacterCardDisplayed() {
        // Marks the card as displayed at most once per ViewModel instance.
        if (characterCardShown) return
        characterCardShown = true
        viewModelScope.launch { dataStore.markCharacterCardDisplayed() }
    }

    fun onColdStartTipShown() {
        // Marks the tip only if it was shown as visible, and only once per instance.
        if (_coldStartTipVisible.value && !coldStartTipShown) {
            coldStartTipShown = true
            viewModelScope.launch { profileInfoUseCase.markColdStartTipAsShown() }
        }
    }

    /**
     * Cancels any running refresh and reloads the profile list for [args]
     * within the Stella data timeout.
     */
    fun refreshProfileViewer(args: ProfileViewerNavArgs) {
        // Only one refresh or selection job runs at a time; a newer call cancels the older one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            withStellaDataTimeout(appConfig::hasHandleTimeoutExpired) {
                refreshProfileInfoList(args.gameId, args.characterKey)
            }
        }
    }

    fun selectGameProfile(profile: StellaGameProfileInfoName) {
        // Snapshot of the last refreshed list; while it is empty, no refresh has finished yet, so
        // the selection is ignored.
        val profiles = sortedProfiles
        if (profiles.isEmpty()) return
        // Cancel any running refresh or selection first, so only the latest request can publish
        // items.
        refreshJob?.cancel()
        updateSelectedProfile(profile, record = true)
        _profileSelecting.value = true
        refreshJob = viewModelScope.launch {
            try {
                withStellaDataTimeout(appConfig::hasHandleTimeoutExpired) {
                    emitProfileItems(profiles, profile)
                }
            } finally {
                // Runs however the job ends: data in time, timeout, exception or cancellation.
                _profileSelecting.value = false
            }
        }
    }

    /**
     * Sets [_selectedProfile] to [item], incrementing [profileChangeCount] when
     * the selected profile changes. When [record] is true, the viewed game is
     * recorded via [RecordViewedStellaGameUseCase].
     */
    private fun updateSelectedProfile(item: StellaGameProfileInfoName, record: Boolean) {
        val prev = _selectedProfile.value?.stellaGameProfile
        val next = item.stellaGameProfile
        // Counts only when the profile value differs, so selecting the same profile again does not
        // increment.
        if (prev != next) profileChangeCount += 1
        _selectedProfile.value = item
        if (record) {
            profileSelectionUseCase(
                next.companyId.toString(),
                next.gameId.toString(),
            )
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // Timeout guard
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Executes [block] inside a [STELLA_DATA_TIMEOUT_MS] deadline.
     *
     * When the deadline expires and [userTimeoutExpired] returns true,
     * [stellaTimedOut] is set to true.
     */
    private suspend fun withStellaDataTimeout(userTimeoutExpired: () -> Boolean, block: suspend () -> Unit) {
        val completed = withTimeoutOrNull(STELLA_DATA_TIMEOUT_MS) {
            block()
            // Returning true makes a null result mean only that the deadline expired.
            true
        }
        // A timeout with a false predicate is silent; an exception from block is not caught here
        // and skips this check.
        if (completed == null && userTimeoutExpired()) {
            Forest.warn("[Stella] ProfileViewer data request timed out")
            _stellaTimedOut.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        Forest.debug("[Stella] ProfileViewerViewModel.onCleared()")
        stellaApi.disconnect()
    }

    private companion object {
        /**
         * 30 seconds.
         */
        const val STELLA_DATA_TIMEOUT_MS = 30_000L
        const val STELLA_WEB_PROD_BASE_URL = "https://profile-web.example"
        const val STELLA_WEB_SANDBOX_BASE_URL = "https://test.profile-web.example"
    }
}
