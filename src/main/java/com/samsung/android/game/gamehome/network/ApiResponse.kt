/*
 * Turns Retrofit responses into a sealed result that is a success, empty or error, and keeps the
 * status code for errors. There are two parallel factories. create builds the top-level
 * ApiSuccessResponse and ApiErrorResponse classes, while fromResponse builds the nested Success,
 * Error and Empty variants. Both log failed HTTP calls through logHttpError before returning.
 */
package com.samsung.android.game.gamehome.network

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import retrofit2.Response

sealed class ApiResponse<out T> {

    data class Success<T>(
        val body: T
    ) : ApiResponse<T>()

    data class Error(
        val exception: Throwable,
        val code: Int? = null,
    ) : ApiResponse<Nothing>()

    data object Empty : ApiResponse<Nothing>()

    companion object {
        fun wrapError(error: Throwable): ApiErrorResponse {
            return ApiErrorResponse(error)
        }

        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 2xx with no body counts as empty, and so does a 204 even if a body was parsed.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                // 에러의 request URL / code / body 남기기
                val errorJson = response.errorBody()?.string()
                // Only a null or empty error body falls back to the HTTP reason phrase, so
                // whitespace-only text is kept, unlike in fromResponse.
                val errorMessage = errorJson?.takeIf { it.isNotEmpty() } ?: response.message()
                logHttpError(response, errorMessage)

                ApiErrorResponse(Exception(errorMessage ?: "unknown error"), response.code())
            }
        }

        fun exceptionResponse(exception: Throwable) =
            Error(exception)

        fun <T> fromResponse(response: Response<T>): ApiResponse<T> {
            if (!response.isSuccessful) {
                val errorJson = response.errorBody()?.string()
                // Null, empty or blank error text falls back to the reason phrase. For example, a
                // 404 whose body is a single space reports the reason phrase.
                val errorMessage = if (errorJson.isNullOrBlank()) response.message() else errorJson

                // 공통 HTTP 에러 로깅
                logHttpError(response, errorMessage)

                return Error(Exception(errorMessage ?: "Unknown error"), response.code())
            }

            val body = response.body()
            return if (body != null && response.code() != 204) {
                Success(body)
            } else {
                Empty
            }
        }

        /** HTTP 에러 로깅 공통화 */
        fun logHttpError(response: Response<*>, message: String?) {
            // The message is capped at 500 characters, and null logs as empty.
            val safeMsg = message?.take(500) ?: ""
            AppLogger2.log("HTTP ${response.code()} ${response.raw().request.url} message=$safeMsg")
        }
    }
}
