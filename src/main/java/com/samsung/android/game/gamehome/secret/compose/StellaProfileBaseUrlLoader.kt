/*
 * Suspends to fetch the repository's base URL, then writes it into the given state.
 */
package com.samsung.android.game.gamehome.secret.compose

import w0.f1_2

internal suspend fun StellaProfileWebController.loadBaseUrl(baseUrlState: f1_2<String>) {
    val token = repository.fetchBaseUrl()
    baseUrlState.setValue(token)
}
