package com.samsung.android.game.gamehome.network

/**
 * Typed as ApiResponse<Nothing>, so callers must cast body themselves.
 */
data class ApiSuccessResponse(
    val body: Any?
): ApiResponse<Nothing>()
