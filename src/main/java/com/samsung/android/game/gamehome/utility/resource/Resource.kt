/*
 * Wraps a result with a status, optional data and an error type. The companion factories build
 * success, error and loading instances and log the success and error ones.
 */
package com.samsung.android.game.gamehome.utility.resource

import com.samsung.android.game.gamehome.log.logger.GLog

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val error: IErrorType
) {

    fun isSuccess(): Boolean = status === Status.SUCCESS
    fun isLoading(): Boolean = status === Status.LOADING
    fun isError(): Boolean = status === Status.ERROR
    /**
     * True once a request has finished either way; only LOADING gives false.
     */
    fun hasResult(): Boolean = status === Status.SUCCESS || status === Status.ERROR

    companion object {
        @JvmStatic
        fun <T> success(data: T?, type: IErrorType = ErrorType.NONE): Resource<T> {
            GLog.dd("RESOURCE RESULT SUCCESS")
            return Resource(Status.SUCCESS, data, type)
        }

        @JvmStatic
        fun <T> error(type: IErrorType, data: T? = null): Resource<T> {
            GLog.ee("RESOURCE RESULT ERROR TYPE : $type")
            return Resource(Status.ERROR, data, type)
        }

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> {
            // Loading always carries ErrorType.NONE, whatever data is passed.
            return Resource(Status.LOADING, data, ErrorType.NONE)
        }
    }


}
