/*
 * Success result that wraps the decoded body of a response.
 */
package com.samsung.android.game.gamehome.network

data class ApiSuccessResponse<T>(
    val body: T
): ApiResponse<T>()
