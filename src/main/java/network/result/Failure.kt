package network.result

/**
 * A failed call: the exception it ended with and, for an HTTP error, the status code.
 */
data class Failure(@JvmField val cause: Throwable, @JvmField val httpStatus: Int?) : ResultBase(0)
