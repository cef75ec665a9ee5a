/*
 * Error result holding the thrown cause and an optional HTTP status code.
 */
package com.samsung.android.game.gamehome.network

data class ApiErrorResponse(
    val error: Throwable,
    val errorCode: Int? = null
): ApiResponse<Nothing>()
