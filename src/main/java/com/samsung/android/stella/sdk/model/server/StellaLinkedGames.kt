/*
 * Wraps the server's list of linked games, which defaults to an empty list.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaLinkedGames(
    @field:AlternateNames("linkedGames") val linkedGames: List<StellaLinkedGame> = emptyList(),
)
