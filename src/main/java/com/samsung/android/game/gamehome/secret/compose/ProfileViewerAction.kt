/*
 * Turns a profile viewer click into work, using a kind code fixed at construction to pick one of
 * three branches in invoke. Kinds 0 and 1 log a click with the given profile and then launch a
 * view model call in the supplied coroutine scope. Any other kind reads the current profile
 * content from a State and builds an optional launch request from its homepage or package data. It
 * then logs that request and starts it inside the scope.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import logging.GameLog
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreIntents
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.stella.model.ProfileViewerLaunchRequest
import app.profile.ProfileViewerContentState

/**
 * Click actions of the profile viewer: 0 adds a game shortcut, 1 adds more games,
 * 2 launches the game of the shown profile.
 */
internal class ProfileViewerAction private constructor(
    private val kind: Int,
    private val eventLogger: ProfileViewerEventLogger,
    private val target: Any?,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val viewModel: ProfileViewerViewModel,
) : () -> Unit {

    /**
     * Play-click form: it fixes kind 2 and stores the State object itself rather than its value,
     * so each invoke reads the content current at click time.
     */
    constructor(
        viewModel: ProfileViewerViewModel,
        context: Context,
        coroutineScope: CoroutineScope,
        profileContentState: State<ProfileViewerContentState>,
        eventLogger: ProfileViewerEventLogger,
    ) : this(2, eventLogger, profileContentState, coroutineScope, context, viewModel)

    /**
     * Profile form used for kinds 0 and 1; the given kind picks the invoke branch, and a null
     * profile is passed to the logger unchanged.
     */
    constructor(
        eventLogger: ProfileViewerEventLogger,
        profile: StellaGameProfileBasic?,
        coroutineScope: CoroutineScope,
        context: Context,
        viewModel: ProfileViewerViewModel,
        kind: Int,
    ) : this(kind, eventLogger, profile, coroutineScope, context, viewModel)

    /**
     * The branch choice and the launch request are computed on the calling thread, while view
     * model calls, play logging and activity starts are launched in coroutineScope and end with
     * it.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val profile = target as StellaGameProfileBasic?
                eventLogger.logClickEvent(ProfileViewerEventLogger.ClickEvent.AddGameShortcut, profile)
                // The click is logged before the launch, so it is recorded even if the scope is
                // cancelled before addGameShortcut runs.
                coroutineScope.launch { viewModel.addGameShortcut(context) }
            }
            1 -> {
                val profile = target as StellaGameProfileBasic?
                eventLogger.logClickEvent(ProfileViewerEventLogger.ClickEvent.MoreAddGame, profile)
                coroutineScope.launch { viewModel.addMoreGame(context) }
            }
            else -> {
                // This branch expects target to be the State stored by the play constructor.
                @Suppress("UNCHECKED_CAST")
                val launchGameInfo = (target as State<ProfileViewerContentState>).value.characterInfo
                val ctx = context
                val stellaHomepageWeb = launchGameInfo?.homepage
                // A homepage wins over package data: when characterInfo has a homepage, the
                // request is an ACTION_VIEW of its URL with 0L, and packageInfo is not read.
                val playRequest: ProfileViewerLaunchRequest? = if (launchGameInfo != null && stellaHomepageWeb != null) {
                    ProfileViewerLaunchRequest(Intent(Intent.ACTION_VIEW, Uri.parse(stellaHomepageWeb.url)), 0L)
                } else {
                    val storeInfo = launchGameInfo?.packageInfo
                    if (storeInfo != null) {
                        val storePackageName = storeInfo.galaxyStorePackageName
                        // First installed package wins; the Galaxy Store package is tried before the launch package.
                        val intent = listOfNotNull(storePackageName, storeInfo.launchPackageName)
                            .filter { !it.isBlank() }
                            .firstNotNullOfOrNull { pkg -> ctx.packageManager.getLaunchIntentForPackage(pkg) }
                        when {
                            // Example: with store package "a" not installed and launch package "b"
                            // installed, the filter chain yields b's launch intent, and the
                            // request carries 1L.
                            intent != null -> ProfileViewerLaunchRequest(intent, 1L)
                            // When no listed package is installed but the store package is not
                            // blank, the request opens the store's product detail page for it,
                            // with 0L.
                            !storePackageName.isBlank() -> ProfileViewerLaunchRequest(
                                GalaxyStoreIntents.buildProductDetailIntent(storePackageName),
                                0L,
                            )
                            else -> {
                                // With both packages unusable, no request is built and only a
                                // warning is logged.
                                GameLog.warn("[Stella] getLaunchRequest: Galaxy Store package is blank")
                                null
                            }
                        }
                    } else {
                        null
                    }
                }
                // Logging comes before startActivity in the same coroutine and also runs when
                // playRequest is null, so a play click is logged even when nothing starts.
                coroutineScope.launch {
                    eventLogger.logPlayClick(launchGameInfo, playRequest)
                    playRequest?.let { ctx.startActivity(it.intent) }
                }
            }
        }
    }
}
