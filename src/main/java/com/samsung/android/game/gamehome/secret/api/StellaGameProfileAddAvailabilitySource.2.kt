package com.samsung.android.game.gamehome.secret.api

import android.content.Context

import kotlinx.coroutines.withTimeoutOrNull

import app.stella.model.StellaSessionInfo

class StellaGameProfileAddAvailabilitySource(
    private val context: Context,
) {
    suspend fun get(): StellaSessionInfo? {
        // Each call uses its own connection, and finally closes it even after a timeout or
        // exception.
        val sdk = StellaApi(context)
        return try {
            // Returns null if the status call takes longer than 5 seconds.
            withTimeoutOrNull(5000L) {
                sdk.getSessionStatus()
            }
        } finally {
            sdk.close()
        }
    }
}
