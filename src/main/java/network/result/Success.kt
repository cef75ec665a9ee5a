package network.result

/**
 * A successful response that carries a body (an HTTP 2xx other than 204 with a non-null body).
 */
data class Success(@JvmField val data: Any?) : ResultBase(0)
