/*
 * Composes the profile viewer route by collecting three view model flows as lifecycle-aware State
 * and building click actions and a ProfileViewerState holder. It passes these, together with the
 * current values, into ProfileViewerScreen. Activity and permission launchers report their results
 * back to the holder and the view model. Effects tied to the lifecycle owner refresh the launch
 * state while resumed, log one screen view, ask for wallpaper permission, forward later resumes
 * and load-state changes, and run the holder's event loop.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import config.AppConfig
import dimens.dimensionDp
import profilestate.ProfileLoadState
import screenstate.rememberProfileScreenState

/**
 * Profile viewer body: collects the view model state, wires the launchers and effects
 * and renders [ProfileViewerScreen].
 */
@Composable
fun ProfileViewerRouteContent(
    viewModel: ProfileViewerViewModel,
    eventLogger: ProfileViewerEventLogger,
    navArgs: ProfileViewerNavArgs,
    showTopBarApplyWallpaperButton: Boolean,
    onNavigateBack: () -> Unit,
    appConfig: AppConfig,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    val loadState = viewModel.loadState.collectAsStateWithLifecycle()
    val profileContentState = viewModel.profileContentLazy.collectAsStateWithLifecycle()
    val showColdStartTip = viewModel.coldStartTipVisible.collectAsStateWithLifecycle()
    // profile is non-null only when the top bar button is shown and loading has finished;
    // otherwise the clicks below log and share with null.
    val profile = profileContentState.value.characterInfo?.basic
        .takeIf { showTopBarApplyWallpaperButton && loadState.value == ProfileLoadState.Loaded }

    val profileScreenState = rememberProfileScreenState()

    // Keyed on the State object rather than its value, so content updates reuse the same action,
    // which reads the newest value when clicked.
    val onPlayClick: () -> Unit = remember(profileContentState, viewModel, context, coroutineScope, eventLogger) {
        ProfileViewerAction(viewModel, context, coroutineScope, profileContentState, eventLogger)
    }

    // The state holder reads its own context and scope and always calls the latest play action.
    val currentOnLaunchGame = rememberUpdatedState(onPlayClick)
    val stateContext = LocalContext.current
    val stateScope = rememberCoroutineScope()
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val profileViewerWebViewHeight = dimensionDp(R.dimen.profile_game_webview_height)
    // The launch lambda reads currentOnLaunchGame at call time, so a rebuilt onPlayClick reaches
    // the holder without recreating it and losing its state.
    val profileViewerState = remember(stateContext, viewModel, navArgs, stateScope, onBackPressedDispatcher) {
        ProfileViewerState(
            stateContext,
            viewModel,
            navArgs,
            stateScope,
            onBackPressedDispatcher,
            { currentOnLaunchGame.value() },
            profileViewerWebViewHeight,
        )
    }

    val gameLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> profileViewerState.onActivityResult(result) }
    // Reassigned on every recomposition, so the holder always starts activities through the
    // launcher registered in this composition.
    profileViewerState.activityLauncher = gameLauncher

    val isProfileReady = profile != null &&
        !profileContentState.value.isLoading &&
        !profileViewerState.isWebViewShown.value
    // The effect restarts whenever readiness flips; while ready, refreshLaunchState runs on each
    // return to RESUMED, and the loop is cancelled once the profile loads again or the web view
    // opens.
    LaunchedEffect(isProfileReady, lifecycleOwner) {
        if (isProfileReady) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.refreshLaunchState()
            }
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> viewModel.onPermissionResult(granted, navArgs) }

    // Saved across recreation, so a configuration change does not log the screen view a second
    // time.
    val hasLoggedView = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(
        lifecycleOwner,
        showTopBarApplyWallpaperButton,
        loadState.value,
        profileContentState.value,
        navArgs.entryPath,
    ) {
        // Logging waits until the lifecycle reaches RESUMED, whether that happens before or after
        // the keys change.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Every key change restarts the loop, and the flag keeps it to one log per screen even
            // when the content changes after loading.
            if (showTopBarApplyWallpaperButton && !hasLoggedView.value &&
                loadState.value == ProfileLoadState.Loaded
            ) {
                hasLoggedView.value = true
                eventLogger.logScreenView(navArgs.entryPath, profileContentState.value.characterInfo?.basic)
            }
        }
    }

    // Runs only when the flag turns on, using the content value of that moment; later content
    // changes do not ask again.
    LaunchedEffect(showTopBarApplyWallpaperButton) {
        if (showTopBarApplyWallpaperButton) {
            viewModel.checkWallpaperPermission(context, permissionLauncher, navArgs, profileContentState.value)
        }
    }

    // hasResumed skips the first ON_RESUME, which the lifecycle delivers as soon as the observer
    // is added to a resumed owner, so onResumed sees only returns to the screen.
    val hasResumed = remember { mutableStateOf(false) }
    // hasResumed outlives key changes, so a new observer added after a key change calls onResumed
    // at once with the new flag.
    DisposableEffect(lifecycleOwner, showTopBarApplyWallpaperButton) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (hasResumed.value) {
                    viewModel.onResumed(navArgs, showTopBarApplyWallpaperButton)
                }
                hasResumed.value = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The holder's event collection lives as long as this holder instance and is cancelled when it
    // is replaced.
    LaunchedEffect(profileViewerState) {
        profileViewerState.observeEvents()
    }

    // Each distinct load state is passed once to the view model together with the screen state it
    // may act on.
    LaunchedEffect(loadState.value) {
        viewModel.onLoadStateChanged(loadState.value, profileScreenState)
    }

    ProfileViewerScreen(
        profileScreenState,
        loadState.value,
        profileContentState.value,
        showTopBarApplyWallpaperButton,
        showColdStartTip.value,
        viewModel::dismissColdStartTip,
        viewModel::onColdStartTipShown,
        profileViewerState,
        onNavigateBack,
        remember(eventLogger, profile, coroutineScope, context, viewModel) {
            // Kind 1 selects the "add more games" branch of ProfileViewerAction.
            ProfileViewerAction(eventLogger, profile, coroutineScope, context, viewModel, 1)
        },
        { eventLogger.logProfileShare(profile, context) },
        { appConfig.openSettings(context, loadState.value) },
        viewModel::updateScrollAmount,
        { url: String -> profileViewerState.openUrl(url, viewModel) },
        remember(eventLogger, profile, coroutineScope, context, viewModel) {
            // Kind 0 selects the "add game shortcut" branch.
            ProfileViewerAction(eventLogger, profile, coroutineScope, context, viewModel, 0)
        },
        { appConfig.openSupport(context, profileContentState.value, eventLogger) },
        { appConfig.onPlay(onPlayClick) },
        { url: String -> appConfig.openLink(url, context, profile, profileContentState.value, eventLogger) },
    )
}
