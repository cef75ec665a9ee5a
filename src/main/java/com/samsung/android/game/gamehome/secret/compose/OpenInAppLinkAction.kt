/*
 * Opens a link from the page in an in-app web screen. It builds the navigation intent from the
 * item, source and url plus the currently viewed profile's game id and character key, then hands
 * the intent to the controller's launcher.
 */
package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import kotlinx.coroutines.CoroutineScope
import app.consent3.NavigationHelper

internal class OpenInAppLinkAction(
    private val controller: StellaProfileWebController,
    private val itemId: String,
    private val sourceId: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a viewer session or profile, nothing is launched.
        val profile = controller.viewModel.viewerSession.value?.profile ?: return
        val tokens = controller.webViewTokens
        // Cached tokens are only passed on when they were issued for the current profile.
        val matchedTokens = if (tokens == null || controller.tokenProfile != profile) null else tokens
        val launcher = controller.inAppLinkLauncher
        val context = controller.context
        val gameId = profile.getGameId().toString()
        val characterKey = profile.getCharacterKey()
        // When the cached tokens are missing or belong to another profile, empty strings are
        // passed in place of both tokens.
        val accessToken = matchedTokens?.accessToken ?: ""
        val refreshToken = matchedTokens?.refreshToken ?: ""
        launcher.launch(
            NavigationHelper.createProfileWebLinkIntent(
                context,
                ProfileWebLinkNavArgs(itemId, sourceId, url, gameId, characterKey, accessToken, refreshToken),
            ),
        )
    }
}
