/*
 * Pairs a webview access token with a refresh token; neither has a default, so both must be given.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaWebviewTokens(
    @AlternateNames("webviewAccessToken") val webviewAccessToken: String,
    @AlternateNames("webviewRefreshToken") val webviewRefreshToken: String,
)
