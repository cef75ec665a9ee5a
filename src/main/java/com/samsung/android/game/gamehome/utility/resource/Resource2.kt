package com.samsung.android.game.gamehome.utility.resource

/**
 * A result that carries its failure as an exception, where [Resource] carries an error type:
 * the status, the data and, for an error, the exception that caused it.
 */
data class Resource2<out T>(
    val status: ResourceStatus,
    val data: T?,
    val exception: Throwable?
) {
    val error: Throwable?
        get() = exception

    fun exception(): Throwable? = exception

    /** The data of a success, which carries it. */
    @Suppress("UNCHECKED_CAST")
    fun data(): T = data as T

    fun isSuccess(): Boolean = status === ResourceStatus.SUCCESS
    fun isError(): Boolean = status === ResourceStatus.ERROR
    fun isLoading(): Boolean = status === ResourceStatus.LOADING

    companion object ResourceFactory {
        /** Callers name the value data or result. */
        @JvmStatic
        fun <T> success(data: T? = null, result: T? = data): Resource2<T> =
            Resource2(ResourceStatus.SUCCESS, result, null)

        /** Callers name the exception cause, exception or error. */
        @JvmStatic
        fun <T> error(cause: Throwable? = null, exception: Throwable? = cause, error: Throwable? = exception): Resource2<T> =
            Resource2(ResourceStatus.ERROR, null, error)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource2<T> = Resource2(ResourceStatus.LOADING, data, null)

        @JvmStatic
        fun <T> createResource(data: T?): Resource2<T> = success(data)
    }

    object Factory {
        fun <T> success(result: T?): Resource2<T> = ResourceFactory.success(result)

        fun <T> error(error: Throwable?): Resource2<T> = ResourceFactory.error(error)
    }
}
